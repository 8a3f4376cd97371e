/*
 * Finds the day of the month on which each of the 24 solar terms falls, and uses one of them to
 * decide the zodiac year branch of a date. Term days come from a base instant, a fixed per-year
 * length in milliseconds and a per-term offset in minutes, then pass through a table of
 * corrections kept as JSON in a private file. Every static path reads the context stored by the
 * constructor, so an instance must be created before getYearBranch runs.
 */
package com.calculator.tools.datepicker;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SolarTermCalculator
{

    /**
     * Shared by all instances; each constructor call replaces it.
     */
    private static Context context;

    public SolarTermCalculator( Context context)
    {
        SolarTermCalculator.context=context;
    }

    /**
     * Minutes from the start of each term cycle to term n; index 0 matches the base instant used
     * in getSolarTermDay.
     */
    static final long[] solarTermOffsets =
            {
                    0L, 21208L, 42467L, 63836L, 85337L, 107014L,
                    128867L, 150921L, 173149L, 195551L, 218072L, 240693L,
                    263343L, 285989L, 308563L, 331033L, 353350L, 375494L,
                    397447L, 419210L, 440795L, 462224L, 483532L, 504758L
            };

    /**
     * Correction table keyed by year, then one-based month, then computed day, with the corrected
     * day as the value.
     */
    static JSONObject cache;
    /**
     * Reloads the table on every call, from the file or from built-in defaults.
     */
    private static JSONObject loadCache()
    {
        SharedPreferences shared=context.getSharedPreferences("jieqi_ver", Context.MODE_PRIVATE);

        // The first run with version 0 stores version 1 and deletes any existing file, so the
        // defaults below are written again.
        if(shared.getInt("ver",0)==0)
        {
            shared.edit().putInt("ver",1).apply();
            File file = context.getApplicationContext().getFileStreamPath("SolarTermException");
            if (file.exists())
            {
                try
                {
                    file.delete();
                }
                catch (Exception e)
                {

                }
            }
        }

        // Stays empty when the file is missing, unreadable or not valid JSON, and an empty file
        // also ends up here, which sends control to the defaults.
        String json="";
        try {
            FileInputStream inputStream = context.openFileInput("SolarTermException");
            InputStreamReader inputstreamreader = new InputStreamReader(inputStream);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            String receiveString = "";
            StringBuilder stringbuilder = new StringBuilder();
            while ((receiveString = bufferedreader.readLine()) != null)
            {
                stringbuilder.append(receiveString);
            }
            bufferedreader.close();
            inputstreamreader.close();
            inputStream.close();
            json = stringbuilder.toString();
            cache=new JSONObject(json);

        }
        catch (Exception e)
        {
            json="";
        }

        // Rebuilds the default table and tries to save it; a failed write is ignored, and the
        // table is still returned.
        if(json.equals(""))
        {

            cache=new JSONObject();
            try {
                // Each entry means: in that year and month, a computed day equal to the inner key
                // is replaced by the inner value.
                cache.put("1990",new JSONObject().put("6",new JSONObject().put("22",21)));
                cache.put("2008",new JSONObject().put("2",new JSONObject().put("4",5)));
                cache.put("2009",new JSONObject().put("2",new JSONObject().put("3",4)));
                cache.put("2007",new JSONObject().put("2",new JSONObject().put("4",5)));
                cache.put("2004",new JSONObject().put("2",new JSONObject().put("4",5)));
                cache.put("2003",new JSONObject().put("2",new JSONObject().put("4",5)));
                cache.put("2011",new JSONObject().put("11",new JSONObject().put("22",23)));
                cache.put("2010",new JSONObject().put("2",new JSONObject().put("5",4)).put("8",new JSONObject().put("8",7)));
                cache.put("2000",new JSONObject().put("2",new JSONObject().put("4",5)));
                cache.put("2013",new JSONObject().put("2",new JSONObject().put("3",4)).put("7",new JSONObject().put("23",22)).put("12",new JSONObject().put("21",22)));
                cache.put("2012",new JSONObject().put("5",new JSONObject().put("21",20)).put("12",new JSONObject().put("6",7)).put("1",new JSONObject().put("20",21)));
                cache.put("2014",new JSONObject().put("3",new JSONObject().put("5",6)));
                cache.put("2015",new JSONObject().put("1",new JSONObject().put("5",6)));
                cache.put("2016",new JSONObject().put("2",new JSONObject().put("5",4)).put("12",new JSONObject().put("6",7)));
                cache.put("2017",new JSONObject().put("7",new JSONObject().put("23",22)).put("12",new JSONObject().put("21",22)));
                cache.put("2018",new JSONObject().put("2",new JSONObject().put("18",19)).put("3",new JSONObject().put("20",21)));
                cache.put("2019",new JSONObject().put("6",new JSONObject().put("22",21)));
                cache.put("2020",new JSONObject().put("7",new JSONObject().put("7",6)).put("8",new JSONObject().put("23",22)).put("12",new JSONObject().put("6",7)));
                String outstr=cache.toString();
                FileOutputStream fs = context.openFileOutput("SolarTermException", Context.MODE_PRIVATE);
                OutputStreamWriter osw = new OutputStreamWriter(fs);
                osw.write(outstr);
                osw.close();
                fs.close();




            }
            catch (Exception e)
            {

            }

        }

        return cache;

    }

    // 获得指定年份第n个节气（0为小寒）所在的日，优先使用例外表中的修正值
    private static int getSolarTermDay( int y, int n)
    {
        // n counts terms from 0 in year y; the month key used for the lookup is n/2 + 1.
        Calendar c = Calendar.getInstance();
        //1900年1月6日2时5分为小寒
        c.set(1900, Calendar.JANUARY, 6, 2, 5, 0);
        long baseMillis = c.getTime().getTime();

        // Estimated term instant: whole years since 1900 times the per-year length, plus the term
        // offset in minutes, plus the base instant.
        c.setTime(new Date((long) ((y - 1900) * 31556925974.7 + solarTermOffsets[n] * 60000L + baseMillis)));
        JSONObject json=loadCache();

        try
        {
            // For 2008 and n = 2, a computed day of 4 looks up year 2008, month 2, key 4 and
            // returns 5.
            return json.getJSONObject(y+"").getJSONObject(((n/2)+1)+"").getInt(c.get(Calendar.DAY_OF_MONTH)+"");
        }
        catch (JSONException e)
        {
            // A missing year, month or day key throws JSONException, and the computed day is used
            // unchanged.
            return c.get(Calendar.DAY_OF_MONTH);
        }

    }

    /**
     * m is one-based; the result is (y - 4) mod 12 after moving dates before the February term
     * back one year.
     */
    public int getYearBranch(int y, int m, int d)
    {
        // January always belongs to the previous year here.
        if (m == 1)
        {
            y = y - 1;
        }
        // Dates in February before term 2 also stay in the previous year.
        if (m == 2 && d < getSolarTermDay( y, 2)) // 立春开始，老农历年的结束
        {
            y = y - 1;
        }
        // For 2024-03-01, y stays 2024 and (2024 - 4) % 12 is 4.
        y = y - 4;
        return y % 12;
    }

}
