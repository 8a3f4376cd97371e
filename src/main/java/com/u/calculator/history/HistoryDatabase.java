/*
 * Stores calculation history in a SQLite database named history_manager at schema version 1. It
 * holds a tbl_history table keyed by each entry's time and a tbl_variable table of name/value
 * pairs. toContentValues and getAllItems map a HistoryItem to and from a row, with the item's type
 * kept in the colorINTEGER column. deleteByTime and update find a row by its time value.
 */
package com.u.calculator.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calculator.theme.StringUtils;

import java.util.ArrayList;

public class HistoryDatabase extends SQLiteOpenHelper {
    private String logTag = HistoryDatabase.class.getName();

    public HistoryDatabase(Context context) {
        // Raising the version number runs onUpgrade, which drops both tables and all stored
        // history.
        super(context, "history_manager", null, 1);
    }

    /**
     * Returns the number of rows deleted, or -1 if the delete throws.
     */
    public long deleteByTime(long time) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            return database.delete("tbl_history", "time=?",
                    new String[]{String.valueOf(time)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public long insert(HistoryItem historyItem) {
        SQLiteDatabase database = getWritableDatabase();
        // SQLiteDatabase.insert returns the new row ID, or -1 on failure, such as a time value
        // that already exists as a key.
        return database.insert("tbl_history", null,
                toContentValues(historyItem));
    }

    public void insertAll(ArrayList<HistoryItem> historyItems) {
        // Each insert runs on its own, so a failed row does not stop the rest, and its result is
        // discarded.
        for (HistoryItem historyItem : historyItems) {
            insert(historyItem);
        }
    }

    public long update(HistoryItem item) {
        // The time value is both the lookup key and one of the columns written, so the entry keeps
        // the same time after the update.
        long time = item.getTime();
        SQLiteDatabase database = getWritableDatabase();
        try {
            return database.update("tbl_history", toContentValues(item), "time=?",
                    new String[]{String.valueOf(time)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public long clearAll() {
        SQLiteDatabase database = getWritableDatabase();
        return database.delete("tbl_history", null, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tbl_history"
                + "(time LONG PRIMARY KEY, math TEXT, result TEXT, remarks TEXT, password TEXT, color INTEGER" + "," + "colorINTEGER" + ")");
        db.execSQL("CREATE TABLE tbl_variable" + "(name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tbl_history");
        db.execSQL("DROP TABLE IF EXISTS tbl_variable");
        onCreate(db);
    }

    public ArrayList<HistoryItem> getAllItems() {
        ArrayList<HistoryItem> items = new ArrayList<HistoryItem>();

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM tbl_history", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        long time = cursor.getLong(cursor.getColumnIndex("time"));
                        String math = cursor.getString(cursor.getColumnIndex("math"));
                        String result = cursor.getString(cursor.getColumnIndex("result"));
                        // A row whose column lookup or read throws is skipped by the inner catch,
                        // so one unreadable row does not empty the whole result.
                        int color = cursor.getInt(cursor.getColumnIndex("color"));
                        int type = cursor.getInt(cursor.getColumnIndex("colorINTEGER"));
                        String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                        String password = cursor.getString(cursor.getColumnIndex("password"));
                        // Whether a password is present is passed as the locked flag of the new
                        // item.
                        boolean hasPassword = !StringUtils.isBlank(password);

                        items.add(new HistoryItem(math, result, remarks, password, color, time, type, hasPassword));
                        try {
                            Log.d(logTag,"getAllItemHistory: "+time+ " "+ math+ " "+result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * These column names must match the ones created in onCreate and read in getAllItems.
     */
    public ContentValues toContentValues(HistoryItem historyItem) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("time", historyItem.getTime());
        contentValues.put("math", historyItem.getMath());
        contentValues.put("result", historyItem.getResult());
        contentValues.put("color", historyItem.getColor());
        contentValues.put("colorINTEGER", historyItem.getType());
        contentValues.put("remarks", historyItem.getRemarks());
        contentValues.put("password", historyItem.getPassword());
        return contentValues;
    }
}
