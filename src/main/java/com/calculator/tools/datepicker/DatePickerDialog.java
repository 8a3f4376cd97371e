/*
 * Shows a dialog anchored to the bottom of the screen with wheel pickers for a date, and
 * optionally an hour and minute. The date can be shown in the solar calendar or in the lunar
 * calendar. The constructors pass a solar date to init, which wires the buttons and the
 * solar/lunar and all-day toggles. Each toggle rebuilds every wheel through setDate from the date
 * currently shown. In lunar mode the month and day wheels hold names built from LunarDate, and
 * getYear, getMonth and getDay convert the wheel positions back with CalendarConverter, so callers
 * read a solar date with a zero-based month in either mode. The confirm button passes the dialog
 * to an OnConfirmListener, which reads the result through these getters or getSelectedCalendar.
 */
package com.calculator.tools.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.u.calculator.R;
import com.u.calculator.core.SkinManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the five wheels and the current mode. The wheel fields are looked up again on every
 * setDate call, so the getters work only after init has run setDate once.
 */
public class DatePickerDialog extends Dialog {

    /**
     * The year wheel spans MIN_YEAR to MAX_YEAR, and a wheel index is the year minus MIN_YEAR; for
     * example, 2024 sits at index 123.
     */
    private static int MIN_YEAR = 1901;
    private static int MAX_YEAR = 2048;

    /**
     * True while the hour and minute wheels are hidden; setDate uses it to decide their
     * visibility, and getHour and getMinute then return 0.
     */
    private boolean allDay;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hour;
    private WheelView wv_min;
    /**
     * After init only the hour and minute are updated: the solar/lunar toggles store the wheel
     * values here so the all-day toggle can restore them when the time wheels come back.
     */
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private int selectedHour;
    private int selectedMinute;
    /**
     * The getters interpret the wheel positions by this flag, so it may change only after the
     * current date has been read from the wheels.
     */
    private boolean isSolar;
    private OnConfirmListener confirmListener;
    /**
     * Set by enableFutureCheck; makes the confirm button refuse dates later than the current
     * moment.
     */
    private boolean checkFuture;
    /**
     * When true, a lunar year's leap month gets its own entry in the month wheel, directly after
     * the regular month of the same number.
     */
    private boolean leapEnabled = true;
    private OnDeadLineListener deadLineListener;
    private boolean deadLineMode = false;
    private boolean showAllDayOption = false;
    /**
     * When false, the year wheel is hidden and the lunar month and day lists are built as if the
     * year had no leap month.
     */
    private boolean showYear = true;
    int wheelTextColor;

    /**
     * Builds a date-only picker with m as a zero-based month. Hour and minute are passed as -1, so
     * init starts in all-day mode with the time wheels hidden.
     */
    public DatePickerDialog(Context context, boolean isSolar, int y, int m, int d) {
        super(context);
        // Set before init because init reads it to show or hide the all-day row.
        showAllDayOption = false;
        // A year past MAX_YEAR has no solar wheel position, so lunar mode is used, where the year
        // wheel is placed by the lunar year of the date.
        if (y > MAX_YEAR)
            isSolar = false;
        init(isSolar, y, m, d, -1, -1);
        // Looked up after init, since the views exist only once init has set the content view.
        findViewById(R.id.year_select_layout).setVisibility(View.GONE);
    }

    /**
     * Like the date-only constructor but with a time; allDay only decides whether the all-day row
     * is shown, and a negative h or min still starts with the time wheels hidden.
     */
    public DatePickerDialog(Context context, boolean isSolar, int y, int m, int d, int h, int min, boolean allDay) {
        super(context);
        showAllDayOption = allDay;
        if (y > MAX_YEAR)
            isSolar = false;
        init(isSolar, y, m, d, h, min);
        findViewById(R.id.year_select_layout).setVisibility(View.GONE);
    }

    /**
     * Takes the solar year, zero-based month, day, hour and minute; the final parameters are
     * captured by the cancel listener so it can restore them later.
     */
    private void init(final boolean solar, final int year, final int month, final int day, final int hour, final int minute, boolean... lunarByDefault) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        this.selectedHour = hour;
        this.selectedMinute = minute;
        isSolar = solar;

        // A negative hour or minute means no time of day was given
        if (hour >= 0 && minute >= 0)
            allDay = false;
        else
            allDay = true;

        // Must come before setContentView, as Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.picker_date_layout);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Full width with bottom gravity makes the dialog lie along the bottom edge of the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Deadline mode replaces the solar/lunar switch with a deadline row, which closes the
        // dialog before notifying the deadline listener.
        if (deadLineMode) {
            findViewById(R.id.dead_line_select_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (null != deadLineListener)
                        deadLineListener.onDeadLine(DatePickerDialog.this);
                }
            });
            findViewById(R.id.lunar_select_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lunar_select_layout).setVisibility(View.VISIBLE);
            final TextView solarTV = findViewById(R.id.solar_text);
            final TextView lunarTV = findViewById(R.id.lunar_text);
            // The active tab gets the skin's highlight background and main text colour; the other
            // gets a transparent background and the muted colour.
            if (isSolar) {
                solarTV.setBackground(SkinManager.getInstance().getSkinDrawable("picker_dialog_solar_bg", R.drawable.picker_dialog_solar_bg));
                lunarTV.setBackgroundColor(Color.TRANSPARENT);
                solarTV.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                lunarTV.setTextColor(SkinManager.getInstance().getSkinColor("des_color", R.color.des_color));
            } else {
                lunarTV.setBackground(SkinManager.getInstance().getSkinDrawable("picker_dialog_lunar_bg", R.drawable.picker_dialog_lunar_bg));
                solarTV.setBackgroundColor(Color.TRANSPARENT);
                lunarTV.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                solarTV.setTextColor(SkinManager.getInstance().getSkinColor("des_color", R.color.des_color));
            }
            solarTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date is read before isSolar changes, because the getters decode the
                    // wheels by the current mode; the values are solar either way, which is what
                    // setDate expects.
                    final int y = getYear();
                    final int m = getMonth();
                    final int d = getDay();
                    selectedHour = getHour();
                    selectedMinute = getMinute();
                    isSolar = true;
                    solarTV.setBackground(SkinManager.getInstance().getSkinDrawable("picker_dialog_solar_bg", R.drawable.picker_dialog_solar_bg));
                    lunarTV.setBackgroundColor(Color.TRANSPARENT);
                    solarTV.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                    lunarTV.setTextColor(SkinManager.getInstance().getSkinColor("des_color", R.color.des_color));
                    // Rebuilds every wheel for the new mode from the same solar date, so switching
                    // modes keeps the same day selected.
                    setDate(y, m, d, selectedHour, selectedMinute);
                }
            });
            lunarTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the solar handler: reading first makes the getters still decode the
                    // wheels in the old mode.
                    final int y = getYear();
                    final int m = getMonth();
                    final int d = getDay();
                    selectedHour = getHour();
                    selectedMinute = getMinute();
                    isSolar = false;
                    lunarTV.setBackground(SkinManager.getInstance().getSkinDrawable("picker_dialog_lunar_bg", R.drawable.picker_dialog_lunar_bg));
                    solarTV.setBackgroundColor(Color.TRANSPARENT);
                    lunarTV.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                    solarTV.setTextColor(SkinManager.getInstance().getSkinColor("des_color", R.color.des_color));
                    setDate(y, m, d, selectedHour, selectedMinute);
                }
            });

            findViewById(R.id.dead_line_select_layout).setVisibility(View.GONE);


        }
        findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel restores the mode, date and time given to the constructor, then closes.
                isSolar = solar;
                setDate(year, month, day, hour, minute);
                DatePickerDialog.this.dismiss();
            }
        });
        // The box shows as checked while allDay is true.
        final ImageView allDayIcon = findViewById(R.id.allday_switch_icon);

        if (allDay) {
            allDayIcon.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box_checked", R.drawable.picker_box_checked));
        } else
            allDayIcon.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box", R.drawable.picker_box));

        RelativeLayout allDayLayout = findViewById(R.id.allday_bt);

        // The row can be hidden even while allDay is true; for example, the date-only constructor
        // starts all-day and offers no way to bring the time wheels back.
        if (showAllDayOption)
            allDayLayout.setVisibility(View.VISIBLE);
        else
            allDayLayout.setVisibility(View.GONE);

        allDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allDay) {
                    allDay = false;
                    allDayIcon.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box", R.drawable.picker_box));
                } else {
                    allDay = true;
                    allDayIcon.setBackground(SkinManager.getInstance().getSkinDrawable("picker_box_checked", R.drawable.picker_box_checked));
                }
                // Rebuilding is needed to show or hide the hour and minute wheels. The date is
                // read from the wheels, so the chosen date is kept.
                setDate(getYear(), getMonth(), getDay(), selectedHour, selectedMinute);
            }
        });

        findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A future date shows a toast and keeps the dialog open without calling the
                // confirm listener.
                if (checkFuture) {
                    // Compares against the current moment in milliseconds, so at 15:20 a choice of
                    // today at 15:30 is refused. In all-day mode the chosen time counts as 00:00.
                    Calendar current = Calendar.getInstance();
                    if (getSelectedCalendar().getTimeInMillis() > current.getTimeInMillis()) {
                        Toast.makeText(getContext(), "选择日期不能超过今天", Toast.LENGTH_LONG).show();
                        return;
                    } else
                        dismiss();
                } else
                    dismiss();
                // Runs only after dismiss; the listener reads the result through the getters.
                if (null != confirmListener)
                    confirmListener.onConfirm(DatePickerDialog.this);
            }
        });
        // Builds the wheels for the given date; until this runs, the wheel fields are null.
        setDate(year, month, day, hour, minute);
    }

    /**
     * Called after setDate and after every wheel change; it only runs the three getters for the
     * current positions.
     */
    private void refreshWheels() {
        getYear();
        getMonth();
        getDay();
    }

    /**
     * Lists twelve month names, plus a leap entry after month m when leapEnabled is set. With leap
     * month 4 the list is months 1 to 4, leap 4, then 5 to 12, so every position after the leap
     * entry is shifted by one.
     */
    private String[] getMonthItems(int year) {
        List<String> monthItems = new ArrayList<String>();


        int m = LunarDate.getLeapMonth(year);
        // Hiding the year also removes the leap entry, as if the year had no leap month.
        if (!showYear)
            m = 0;
        for (int i = 1; i <= 12; i++) {
            monthItems.add(LunarDate.getMonthName(i, false));
            if (leapEnabled && i == m)
                monthItems.add(LunarDate.getMonthName(i, true));
        }
        String[] months = new String[monthItems.size()];
        monthItems.toArray(months);
        return months;
    }

    /**
     * month is the 1-based position on the month wheel, not the month number; it is mapped back to
     * a month before the day count is looked up.
     */
    private String[] getDayItems(final int year, int month) {
        List<String> dayItems = new ArrayList<String>();
        int numberOfDays;
        int leapMonth = LunarDate.getLeapMonth(year);
        if (!showYear)
            leapMonth = 0;
        // With leap month 4, position 5 is the leap entry and takes its length from
        // getLeapMonthDays, while position 6 goes to the else branch and is looked up as month 5.
        if (leapEnabled && leapMonth != 0 && month == (leapMonth + 1)) {
            numberOfDays = LunarDate.getLeapMonthDays(year);
        } else {
            if (leapMonth != 0 && month > leapMonth)
                month--;
            numberOfDays = LunarDate.getMonthDays(year, month);
        }

        for (int i = 1; i <= numberOfDays; i++) {
            dayItems.add(LunarDate.getDayName(i));
        }
        String[] days = new String[dayItems.size()];
        dayItems.toArray(days);
        return days;
    }

    /**
     * In solar mode the wheels hold the date directly. In lunar mode the lunar year, month
     * position and day are converted to a solar date and the year of the result is returned.
     */
    public int getYear() {
        if (isSolar)
            return wv_year.getCurrentItem() + MIN_YEAR;
        else {
            // Maps the wheel position to the month code passed to lunarToSolar: positions up to
            // the leap month keep their number, the leap entry becomes l plus 12, and later
            // positions drop by one. With l = 4, index 4 gives rm 5, then 4, then 16; index 5
            // gives rm 6, then 5.
            int rm = wv_month.getCurrentItem() + 1;
            if (leapEnabled) {
                int l = LunarDate.getLeapMonth(wv_year.getCurrentItem() + MIN_YEAR);
                if (l > 0 && rm > l) {
                    rm--;
                    if (rm == l) {
                        rm += 12;
                    }
                }
            }
            int[] solar = CalendarConverter.lunarToSolar(wv_year.getCurrentItem() + MIN_YEAR, rm, wv_day.getCurrentItem() + 1);
            return solar[0];
        }
    }

    /**
     * Returns a zero-based month, as Calendar uses: the solar wheel index directly, or the
     * converted month minus one.
     */
    public int getMonth() {
        if (isSolar)
            return wv_month.getCurrentItem();
        else {
            int rm = wv_month.getCurrentItem() + 1;
            if (leapEnabled) {
                int l = LunarDate.getLeapMonth(wv_year.getCurrentItem() + MIN_YEAR);
                if (l > 0 && rm > l) {
                    rm--;
                    if (rm == l) {
                        rm += 12;
                    }
                }
            }
            int[] solar = CalendarConverter.lunarToSolar(wv_year.getCurrentItem() + MIN_YEAR, rm, wv_day.getCurrentItem() + 1);
            return solar[1] - 1;
        }
    }

    /**
     * Returns a 1-based day of the month; in lunar mode this is the day of the converted solar
     * date.
     */
    public int getDay() {
        if (isSolar)
            return wv_day.getCurrentItem() + 1;
        else {
            int rm = wv_month.getCurrentItem() + 1;
            if (leapEnabled) {
                int l = LunarDate.getLeapMonth(wv_year.getCurrentItem() + MIN_YEAR);
                if (l > 0 && rm > l) {
                    rm--;
                    if (rm == l) {
                        rm += 12;
                    }
                }
            }
            int[] solar = CalendarConverter.lunarToSolar(wv_year.getCurrentItem() + MIN_YEAR, rm, wv_day.getCurrentItem() + 1);
            return solar[2];
        }

    }

    /**
     * Returns 0 while the time wheels are hidden, so an all-day selection reads as midnight.
     */
    public int getHour() {
        if (wv_hour.getVisibility() == View.VISIBLE) {
            return wv_hour.getCurrentItem();
        } else
            return 0;
    }

    public int getMinute() {
        if (wv_min.getVisibility() == View.VISIBLE) {
            return wv_min.getCurrentItem();
        } else
            return 0;
    }

    /**
     * Only year through minute are set, so seconds and milliseconds keep the values of the moment
     * this runs.
     */
    public Calendar getSelectedCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(getYear(), getMonth(), getDay(), getHour(), getMinute());
        return calendar;
    }

    /**
     * Takes a solar date with a zero-based month and rebuilds all five wheels for the current
     * mode. It then attaches change listeners that keep the day list matching the chosen month and
     * year. Lunar wheel positions come from a LunarDate built from the solar date.
     */
    public void setDate(int y, int m, int d, int h, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m, d);
        final LunarDate lunarDate = new LunarDate(calendar);
        // Month numbers with 31 days and with 30 days; February falls through to the leap-year
        // test.
        final List<String> bigList = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
        final List<String> smallList = Arrays.asList("4", "6", "9", "11");
        wv_year = findViewById(R.id.year);
        if (!showYear)
            wv_year.setVisibility(View.GONE);
        else
            wv_year.setVisibility(View.VISIBLE);
        wv_year.setAdapter(new NumericWheelAdapter(MIN_YEAR, MAX_YEAR));
        wv_year.setCyclic(false);

        // In lunar mode the wheel shows the lunar year of the date, which may differ from y.
        if (isSolar)
            wv_year.setCurrentItem(y - MIN_YEAR);
        else
            wv_year.setCurrentItem(lunarDate.getYear() - MIN_YEAR);

        wv_month = findViewById(R.id.month);
        if (isSolar) {
            wv_month.setAdapter(new NumericWheelAdapter(1, 12));
            wv_month.setCurrentItem(m);
        } else {
            wv_month.setAdapter(new ArrayWheelAdapter<String>(getMonthItems(lunarDate.getYear())));
            // If rm is 5 in a year whose leap month is 4, it becomes 6 and selects index 5, the
            // regular fifth month; a date in leap month 4 gets rm 5 and selects index 4, the leap
            // entry.
            int rm = lunarDate.getMonth() + 1;
            if (leapEnabled && ((rm > LunarDate.getLeapMonth(lunarDate.getYear()) && LunarDate.getLeapMonth(lunarDate.getYear()) > 0) || lunarDate.isLeapMonth()))
                rm++;
            wv_month.setCurrentItem(rm - 1);
        }
        // The month and day wheels wrap around; the year wheel does not.
        wv_month.setCyclic(true);
        wv_day = findViewById(R.id.day);
        wv_day.setCyclic(true);
        if (isSolar) {
            if (bigList.contains(String.valueOf(m + 1))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (smallList.contains(String.valueOf(m + 1))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // Gregorian leap rule: 2000 and 2024 get 29 days, while 2023 gets 28.
                if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0)
                    wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                else
                    wv_day.setAdapter(new NumericWheelAdapter(1, 28));
            }
            wv_day.setCurrentItem(d - 1);
        } else {
            // Uses the month position just set, so getDayItems receives the leap-shifted position.
            wv_day.setAdapter(new ArrayWheelAdapter<String>(getDayItems(wv_year.getCurrentItem() + MIN_YEAR, wv_month.getCurrentItem() + 1)));
            wv_day.setCurrentItem(lunarDate.getDay() - 1);
        }
        System.out.println("@@@@ h " + " " + h + "    " + min);
        wv_hour = findViewById(R.id.hour);
        wv_min = findViewById(R.id.min);

        // The time wheels get adapters only when shown, which is why getHour and getMinute check
        // visibility instead of reading the wheels.
        if (!allDay) {
            wv_hour.setVisibility(View.VISIBLE);
            wv_min.setVisibility(View.VISIBLE);
            wv_hour.setAdapter(new NumericWheelAdapter(0, 23));
            wv_hour.setCyclic(true);
            wv_hour.setLabel("");
            wv_hour.setCurrentItem(h);
            wv_min.setAdapter(new NumericWheelAdapter(0, 59));
            wv_min.setCyclic(true);
            wv_min.setLabel("");
            wv_min.setCurrentItem(min);
        } else {
            wv_hour.setVisibility(View.GONE);
            wv_min.setVisibility(View.GONE);
        }
        wv_hour.setValueTextColor(0, wheelTextColor);
        wv_min.setValueTextColor(0, wheelTextColor);
        wv_year.setValueTextColor(0, wheelTextColor);
        wv_month.setValueTextColor(0, wheelTextColor);
        wv_day.setValueTextColor(0, wheelTextColor);
        refreshWheels();
        // A year change rebuilds the day list. In solar mode only February can change length; in
        // lunar mode the month list is rebuilt too, since a leap month can appear or vanish.
        OnWheelChangedListener wheelListenerYear = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year = newValue + MIN_YEAR;
                if (isSolar) {
                    if (bigList.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (smallList.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    } else {
                        if ((year % 4 == 0 && year % 100 != 0)
                                || year % 400 == 0)
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        else
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                } else {
                    wv_month.setAdapter(new ArrayWheelAdapter<String>(getMonthItems(year)));
                    wv_day.setAdapter(new ArrayWheelAdapter<String>(getDayItems(year, wv_month.getCurrentItem() + 1)));
                }
                // Keeps the month index inside a shorter list; for example, index 12 in a 13-entry
                // year becomes 11 when the new year has 12 months.
                if (wv_month.getCurrentItem() >= wv_month.getAdapter().getItemsCount()) {
                    wv_month.setCurrentItem(wv_month.getAdapter().getItemsCount() - 1, true);
                }
                wv_day.getCurrentItem();
                wv_day.getAdapter().getItemsCount();
                refreshWheels();
            }
        };
        wv_year.addChangingListener(wheelListenerYear);
        OnWheelChangedListener wheelListenerMonth = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue plus one is the solar month number, or in lunar mode the wheel position
                // that getDayItems maps back to a month.
                int month = newValue + 1;
                if (isSolar) {
                    if (bigList.contains(String.valueOf(month))) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (smallList.contains(String.valueOf(month))) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    } else {
                        if (((wv_year.getCurrentItem() + MIN_YEAR)
                                % 4 == 0 && (wv_year.getCurrentItem()
                                + MIN_YEAR)
                                % 100 != 0)
                                || (wv_year.getCurrentItem() + MIN_YEAR)
                                % 400 == 0)
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        else
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                } else {
                    wv_day.setAdapter(new ArrayWheelAdapter<String>(getDayItems(wv_year.getCurrentItem() + MIN_YEAR, month)));
                }
                wv_day.getCurrentItem();
                wv_day.getAdapter().getItemsCount();
                refreshWheels();
            }
        };
        wv_month.addChangingListener(wheelListenerMonth);
        OnWheelChangedListener wheelListenerDay = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A day change affects no other wheel; only the getters run again.
                refreshWheels();
            }
        };
        wv_day.addChangingListener(wheelListenerDay);
    }

    public boolean isAllDay() {
        return allDay;
    }

    /**
     * True when the lunar month wheel stands on the year's leap month, which sits right after its
     * regular month.
     */
    public boolean isLeapMonth() {
        // With leap month 4, indices 0 to 3 hold months 1 to 4, so index 4 is the leap entry; in a
        // year without a leap month l is 0, which the l > 0 test rejects.
        int l = LunarDate.getLeapMonth(wv_year.getCurrentItem() + MIN_YEAR);
        return !isSolar && leapEnabled && l > 0 && wv_month.getCurrentItem() == l;
    }

    public boolean isYearHidden() {
        return !showYear;
    }

    public boolean isSolarMode() {
        return isSolar;
    }

    /**
     * Enables the check that the confirm button makes against the current moment.
     */
    public void enableFutureCheck() {
        this.checkFuture = true;
    }

    /**
     * Returns this so the call can be chained after a constructor.
     */
    public DatePickerDialog setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /**
     * Hides the solar/lunar switch; the current mode stays as it is.
     */
    public void hideLunarLayout() {
        findViewById(R.id.lunar_select_layout).setVisibility(View.GONE);
    }


    /**
     * Called once the confirm button has closed the dialog; the dialog is passed so the listener
     * can read the selection.
     */
    public interface OnConfirmListener {
        void onConfirm(DatePickerDialog dialog);
    }

    /**
     * Called after the deadline row has closed the dialog in deadline mode.
     */
    public interface OnDeadLineListener {
        void onDeadLine(DatePickerDialog dialog);
    }
}
