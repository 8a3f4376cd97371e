/*
 * Shows a bottom-anchored wheel picker for a date, and optionally a time, in either Gregorian or
 * lunar form, and reports the choice as a Gregorian date. init builds the window and buttons, then
 * setupWheels fills the year, month, day, hour and minute wheels and attaches change listeners
 * that rebuild the day list, and in lunar mode the month list. The getters read wheel positions
 * back, converting lunar positions through CalendarConverter.lunarToSolar. The year to minute
 * fields hold the last confirmed selection; both cancel paths rebuild the wheels from them, and
 * the confirm button overwrites them before notifying the listener.
 */
package com.calculator.tools.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.u.calculator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateTimePickerDialog extends Dialog implements DialogInterface.OnCancelListener {

    public interface OnDateSetListener {

        /**
         * Called only from the confirm button, after the dialog is dismissed; the receiver reads
         * the result through getSelectedCalendar or the getters.
         */
        void onDateSet(DateTimePickerDialog picker);
    }

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private OnDateSetListener listener;
    /**
     * Last confirmed selection, in Gregorian terms: month is zero-based as in Calendar, and hour
     * and minute are -1 when the picker is all-day.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Derived from hour and minute: false only when both are zero or more; it decides whether
     * setupWheels shows the hour and minute wheels.
     */
    private boolean allDay;
    /**
     * When false, the year, month and day wheels show lunar values and every date getter converts
     * them back to Gregorian.
     */
    private boolean solarMode;
    /**
     * Year wheel positions are year minus minYear, so 1901 to 2049 gives 149 items and 2024 sits
     * at index 123.
     */
    private static int minYear = 1901;
    private static int maxYear = 2049;

    /**
     * When true, setupWheels turns scrolling off on all five wheels.
     */
    private boolean scrollLocked = false;
    int textColor;

    /**
     * Passing -1 for hour and minute is how all-day mode reaches init; Calendar.MONTH is already
     * zero-based, matching the month field.
     */
    public DateTimePickerDialog(Context context, boolean isSolar, boolean allDay, Calendar calendar, boolean lockscroll, int mTextColor) {
        super(context);
        textColor = mTextColor;
        if (allDay) {
            init(isSolar, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), -1, -1, lockscroll);
        } else {
            init(isSolar, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), lockscroll);
        }
    }


    private void init(final boolean isSolar, final int inityear, final int initmonth, final int initdate, final int inithour, final int initminute, boolean lockscroll) {

        setCanceledOnTouchOutside(true);

        // Back presses and touches outside the dialog reach onCancel, which undoes unconfirmed
        // wheel movement the same way the cancel button does.
        setOnCancelListener(this);

        year = inityear;
        month = initmonth;
        day = initdate;
        hour = inithour;
        minute = initminute;
        solarMode = isSolar;
        // A negative hour or minute marks all-day, so the same test works for constructor input
        // and for values read back from hidden wheels.
        if (hour >= 0 && minute >= 0)
            allDay = false;
        else
            allDay = true;

        Window window;

        // Android requires the feature request before setContentView, or the call fails at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        this.setContentView(R.layout.picker_date_time_allday_layout);

        window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Sets full width, content height and bottom gravity on the window's attribute object, so
        // the picker spans the bottom of the screen.
        WindowManager.LayoutParams the_params = window.getAttributes();
        the_params.width = WindowManager.LayoutParams.MATCH_PARENT;
        the_params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        the_params.gravity = Gravity.BOTTOM;
        TextView cancel = findViewById(R.id.negative_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the wheels from the stored selection, so scrolling done before
                // cancelling does not show up when the dialog is shown again.
                if (hour >= 0 && minute >= 0)
                    allDay = false;
                else
                    allDay = true;
                setupWheels(year, month, day, hour, minute);
                dismiss();
            }


        });

        TextView submit = findViewById(R.id.positive_button);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the current wheel positions as the new confirmed selection; hidden time
                // wheels yield -1, which keeps the picker all-day on the next rebuild.
                year = getSelectedYear();
                month = getSelectedMonth();
                day = getSelectedDay();
                hour = getSelectedHour();
                minute = getSelectedMinute();
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack it under this one.
                dismiss();
                if (listener != null) {
                    listener.onDateSet(DateTimePickerDialog.this);
                }
            }
        });


        setupWheels(inityear, initmonth, initdate, inithour, initminute);

    }

    /**
     * Run after every wheel change; it evaluates the three date getters against the current
     * positions and keeps none of the results.
     */
    private void syncFields() {
        getSelectedYear();
        getSelectedMonth();
        getSelectedDay();
    }

    /**
     * month is the one-based month wheel position, which counts an inserted leap month, and the
     * result holds one lunar day name per day of that month.
     */
    private String[] buildDayItems(int year, int month) {
        List<String> list = new ArrayList<>();
        // With leap month 4 the wheel reads 1, 2, 3, 4, leap 4, 5 and so on, so position 5 is the
        // leap month and takes the leap month's day count.
        if (LunarDate.getLeapMonth(year) != 0 && month == LunarDate.getLeapMonth(year) + 1) {
            int days = LunarDate.getLeapMonthDays(year);
            for (int d = 1; d <= days; d++) {
                list.add(LunarDate.getDayName(d));
            }
        } else {
            // Positions after the leap month are one ahead of the real month number, so with leap
            // month 4, position 6 is looked up as month 5.
            int displayMonth = (LunarDate.getLeapMonth(year) != 0) && (month > LunarDate.getLeapMonth(year)) ? month - 1 : month;
            int days = LunarDate.getMonthDays(year, displayMonth);
            for (int d = 1; d <= days; d++) {
                list.add(LunarDate.getDayName(d));
            }
        }
        String[] items = new String[list.size()];
        items = list.toArray(items);
        return items;
    }

    /**
     * Gives 12 names, or 13 when the year has a leap month, with the leap name placed right after
     * the ordinary month of the same number.
     */
    private String[] buildMonthItems(int year) {
        List<String> list = new ArrayList<>();
        int leap = LunarDate.getLeapMonth(year);
        for (int m = 1; m <= 12; m++) {
            // The trailing month character is removed from each lunar name.
            list.add(LunarDate.getMonthName(m, false).replaceAll("月", ""));
            if (m == leap) {
                list.add(LunarDate.getMonthName(m, true).replaceAll("月", ""));
            }
        }
        String[] items = new String[list.size()];
        items = list.toArray(items);
        return items;
    }

    /**
     * In all-day mode the time is fixed at 09:00:00; otherwise it comes from the hour and minute
     * wheels.
     */
    public Calendar getSelectedCalendar() {
        Calendar c = Calendar.getInstance();
        // Calendar.set with date and time fields leaves milliseconds untouched, so they are
        // cleared here to avoid carrying the current instant's value.
        c.set(Calendar.MILLISECOND, 0);
        if (allDay)
            c.set(getSelectedYear(), getSelectedMonth(), getSelectedDay(), 9, 0, 0
            );
        else
            c.set(getSelectedYear(), getSelectedMonth(), getSelectedDay(), getSelectedHour(), getSelectedMinute(), 0
            );
        return c;
    }

    /**
     * In lunar mode the Gregorian year can differ from the lunar year shown, so the year comes
     * from a full conversion of year, month and day.
     */
    public int getSelectedYear() {
        if (solarMode)
            return yearWheel.getCurrentItem() + minYear;
        else {
            int month = monthWheel.getCurrentItem() + 1;
            int leapMonth = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
            // Turns a month wheel position into a lunar month, passing a leap month as its number
            // plus 12; with leap month 4, position 5 becomes 16, and position 6 is decremented to
            // 5 inside the condition and passed as 5.
            if ((leapMonth > 0 && month > leapMonth && --month == leapMonth))
                month += 12;
            int[] solar = CalendarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, month, dayWheel.getCurrentItem() + 1);
            return solar[0];
        }
    }

    public int getSelectedMonth() {
        if (solarMode)
            return monthWheel.getCurrentItem();
        else {
            int month = monthWheel.getCurrentItem() + 1;
            int leapMonth = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
            if ((leapMonth > 0 && month > leapMonth && --month == leapMonth))
                month += 12;
            int[] solar = CalendarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, month, dayWheel.getCurrentItem() + 1);
            // The conversion returns a one-based month; subtracting 1 gives the Calendar
            // convention used by the month field and getSelectedCalendar.
            return solar[1] - 1;
        }
    }

    public int getSelectedDay() {
        if (solarMode)
            return dayWheel.getCurrentItem() + 1;
        else {
            int month = monthWheel.getCurrentItem() + 1;
            int leapMonth = LunarDate.getLeapMonth(yearWheel.getCurrentItem() + minYear);
            if ((leapMonth > 0 && month > leapMonth && --month == leapMonth))
                month += 12;
            int[] solar = CalendarConverter.lunarToSolar(yearWheel.getCurrentItem() + minYear, month, dayWheel.getCurrentItem() + 1);
            return solar[2];
        }
    }

    /**
     * Returns -1 while the wheel is hidden, which is how all-day mode is read back.
     */
    public int getSelectedHour() {
        if (hourWheel.getVisibility() == View.VISIBLE)
            return hourWheel.getCurrentItem();
        else
            return -1;
    }

    public int getSelectedMinute() {
        if (minuteWheel.getVisibility() == View.VISIBLE)
            return minuteWheel.getCurrentItem();
        else
            return -1;
    }


    /**
     * Finds the wheel views, sets their adapters and positions from a Gregorian year, zero-based
     * month and day, and adds change listeners to each date wheel.
     */
    public void setupWheels(int year, int month, int day, int hour, int minute) {

        final Calendar c = Calendar.getInstance();

        // The Gregorian input is converted once to a lunar date, and lunar mode places every wheel
        // from that.
        c.set(year, month, day);
        final LunarDate mLunarDate = new LunarDate(c);
        final List<String> longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
        final List<String> shortMonths = Arrays.asList("4", "6", "9", "11");

        yearWheel = findViewById(R.id.year);
        yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
        yearWheel.setCyclic(false);
        yearWheel.setVisibleItems(5);
        if (solarMode) {
            yearWheel.setCurrentItem(year - minYear);
        } else {
            // The lunar year can be one lower than the Gregorian year for dates early in January
            // or February.
            yearWheel.setCurrentItem(mLunarDate.getYear() - minYear);
        }

        monthWheel = findViewById(R.id.month);
        if (solarMode) {
            monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
            monthWheel.setCurrentItem(month);
        } else {
            monthWheel.setAdapter(new ArrayWheelAdapter<String>(this.buildMonthItems(mLunarDate.getYear())));
            // 这里是根据农历的年、月、日来设置月wheel的currentItem
            // 先取出月份，并比较与闰月的大小，如果大于，则说明已经经过闰月了，就+1；如果当月是闰月，也+1
            int monthOfMonthWheel;

            if (((mLunarDate.getMonth() + 1) > LunarDate.getLeapMonth(mLunarDate.getYear()) && LunarDate.getLeapMonth(mLunarDate.getYear()) > 0)
                    || mLunarDate.isLeapMonth()) {
                monthOfMonthWheel = mLunarDate.getMonth() + 1 + 1;
            } else {
                monthOfMonthWheel = mLunarDate.getMonth() + 1;
            }

            monthWheel.setCurrentItem(monthOfMonthWheel - 1);
        }
        monthWheel.setCyclic(true);
        monthWheel.setVisibleItems(5);


        dayWheel = findViewById(R.id.day);
        dayWheel.setCyclic(true);
        dayWheel.setVisibleItems(5);
        if (solarMode) {
            // Solar day counts come from the month number lists, with February checked separately.
            if (longMonths.contains(String.valueOf(month + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortMonths.contains(String.valueOf(month + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // Gregorian leap rule: 2024 and 2000 give 29 days, 2023 gives 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                } else {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
            dayWheel.setCurrentItem(day - 1);
        } else {
            // The day list is built from the month wheel position just set, so a leap month gets
            // its own day count.
            dayWheel.setAdapter(new ArrayWheelAdapter<String>(buildDayItems(yearWheel.getCurrentItem() + minYear, monthWheel.getCurrentItem() + 1)));
            dayWheel.setCurrentItem(mLunarDate.getDay() - 1);
        }
        syncFields();

        hourWheel = findViewById(R.id.hour);
        minuteWheel = findViewById(R.id.min);
        hourWheel.setVisibleItems(5);
        minuteWheel.setVisibleItems(5);

        // Only the hour and minute wheels change visibility; the year and month wheels are shown
        // in both modes.
        if (!allDay) {
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);

            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            hourWheel.setCyclic(true);
            hourWheel.setCurrentItem(hour);

            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
            minuteWheel.setCyclic(true);
            minuteWheel.setCurrentItem(minute);
        } else {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
        }

        // A new year changes February's length in solar mode, and both the leap month and month
        // lengths in lunar mode, so the lists are rebuilt and then clamped.
        final OnWheelChangedListener wheelListenerYear = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year_num = newValue + minYear;
                if (solarMode) {
                    if (longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    } else {
                        if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        } else {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        }
                    }
                } else {
                    // The month list is rebuilt first, since its length, 12 or 13, decides which
                    // month the day list is built for.
                    monthWheel.setAdapter(new ArrayWheelAdapter<String>(buildMonthItems(year_num)));
                    dayWheel.setAdapter(new ArrayWheelAdapter<String>(buildDayItems(year_num, monthWheel.getCurrentItem() + 1)));
                }

                // 同步闰月标记
                if (monthWheel.getCurrentItem() >= monthWheel.getAdapter().getItemsCount()) {
                    // 说明目标年份没有闰月
                    monthWheel.setCurrentItem(monthWheel.getAdapter().getItemsCount() - 1, true);
                }
                // Keeps the selection inside a shorter list: day 29 of February 2024 becomes day
                // 28 after switching to 2023.
                if (dayWheel.getCurrentItem() >= dayWheel.getAdapter().getItemsCount()) {
                    dayWheel.setCurrentItem(dayWheel.getAdapter().getItemsCount() - 1);
                }

                syncFields();
            }
        };
        yearWheel.addChangingListener(wheelListenerYear);

        // newValue is the zero-based wheel position, so month_num is one-based and, in lunar mode,
        // counts an inserted leap month.
        final OnWheelChangedListener wheelListenerMonth = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // month out of max days of the month
                if (solarMode) {
                    if (longMonths.contains(String.valueOf(month_num))) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (shortMonths.contains(String.valueOf(month_num))) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    } else {
                        if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0) || (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        } else {
                            dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        }
                    }
                } else {
                    // buildDayItems applies the leap month offset to this position.
                    dayWheel.setAdapter(new ArrayWheelAdapter<String>(buildDayItems(yearWheel.getCurrentItem() + minYear, month_num)));
                }

                if (dayWheel.getCurrentItem() >= dayWheel.getAdapter().getItemsCount()) {
                    dayWheel.setCurrentItem(dayWheel.getAdapter().getItemsCount() - 1);
                }
                syncFields();
            }
        };

        monthWheel.addChangingListener(wheelListenerMonth);
        // A day change alters no other wheel.
        final OnWheelChangedListener wheelListenerDay = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                syncFields();
            }
        };
        dayWheel.addChangingListener(wheelListenerDay);

        // A locked picker gets scrolling turned off on every wheel and a fixed value color;
        // otherwise the wheels scroll and use textColor.
        if (scrollLocked) {
            yearWheel.setIsScroll(false);
            monthWheel.setIsScroll(false);
            dayWheel.setIsScroll(false);
            hourWheel.setIsScroll(false);
            minuteWheel.setIsScroll(false);
            yearWheel.setValueTextColor(1, 0);
            monthWheel.setValueTextColor(1, 0);
            dayWheel.setValueTextColor(1, 0);
            hourWheel.setValueTextColor(1, 0);
            minuteWheel.setValueTextColor(1, 0);
        } else {
            yearWheel.setIsScroll(true);
            monthWheel.setIsScroll(true);
            dayWheel.setIsScroll(true);
            hourWheel.setIsScroll(true);
            minuteWheel.setIsScroll(true);
            yearWheel.setValueTextColor(0, textColor);
            monthWheel.setValueTextColor(0, textColor);
            dayWheel.setValueTextColor(0, textColor);
            hourWheel.setValueTextColor(0, textColor);
            minuteWheel.setValueTextColor(0, textColor);
        }
    }


    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public DateTimePickerDialog setOnDateSetListener(OnDateSetListener callBack) {
        listener = callBack;
        return this;
    }

    /**
     * Same reset as the cancel button: allDay is derived again and the wheels are rebuilt from the
     * last confirmed values.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (hour >= 0 && minute >= 0)
            allDay = false;
        else
            allDay = true;
        setupWheels(year, month, day, hour, minute);
        dismiss();
    }

}
