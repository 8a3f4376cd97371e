/*
 * An Android screen that derives age facts from a birth date. It starts with today's date and lets
 * the user pick a solar or lunar date, optionally with a time, through a picker dialog. It then
 * fills a result panel with the Western and Chinese zodiac signs, the lunar and solar dates, the
 * time elapsed, the current age as a share of 80 years, the nominal age and the next birthday. The
 * Calendar field holds the chosen Gregorian moment and the CalendarDate field holds the birthday
 * in its own calendar system. Both must be set before refreshResult runs, which initToday ensures
 * during onCreate.
 */
package com.u.calculator.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.u.calculator.tools.birthday.BirthdayHelper;
import com.u.calculator.tools.age.BirthdayValidator;
import com.u.calculator.tools.age.ZodiacHelper;
import com.calculator.tools.datepicker.DatePickerDialog;
import com.calculator.tools.datepicker.LunarDate;
import com.u.calculator.tools.birthday.CalendarDate;
import com.u.calculator.tools.birthday.DayCounter;
import com.calculator.theme.DateUtils;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AgeCalculatorActivity extends ThemeAppCompatActivity {

    @BindView(R.id.age_text)
    TextView ageText;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.nominal_age_text)
    TextView nominalAgeText;
    @BindView(R.id.count_day_text)
    TextView countDayText;
    @BindView(R.id.constellation_text)
    TextView constellationText;
    @BindView(R.id.chinese_horoscope_text)
    TextView chineseHoroscopeText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.lunar_date_text)
    TextView lunarDateText;
    @BindView(R.id.solar_date_text)
    TextView solarDateText;
    @BindView(R.id.next_birthday_text)
    TextView nextBirthdayText;
    @BindView(R.id.next_birthday_date)
    TextView nextBirthdayDate;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.next_birthday_day)
    TextView nextBirthdayDay;
    @BindView(R.id.next_birthday)
    TextView nextBirthday;
    /**
     * Used for solar dates when the time is hidden; the next format is used when a time was
     * picked.
     */
    private SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Birthday as year, month and day in the chosen calendar system, tagged "S" for solar or "L"
     * for lunar; when filled by initToday the month comes straight from Calendar.MONTH and so is
     * zero-based.
     */
    private CalendarDate birthDate;
    boolean isSolar = true;
    /**
     * When true, the time of day is ignored: the elapsed span is shown in whole days and the
     * picker is opened with hour and minute set to -1.
     */
    boolean isTimeHidden = true;
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Multiplies by 100 and rounds to a whole percent, e.g. 30 / 80f = 0.375 prints as "38%".
     */
    DecimalFormat percentFormat = new DecimalFormat("#%");
    /**
     * Chosen birth moment in Gregorian terms; it is null until initToday runs, so onClick's date
     * branch and refreshResult rely on it being called first.
     */
    Calendar calendar;

    /**
     * Seeds both the moment and birthDate with today; isSolar is still true here, so the type is
     * "S" and the label is formatted as a solar date.
     */
    private void initToday() {
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        birthDate = new CalendarDate();
        birthDate.setYear(year);
        birthDate.setMonth(month);
        birthDate.setDay(day);
        birthDate.setType(isSolar ? "S" : "L");
        dateText.setText("阳历: " + BirthdayHelper.formatBirthdayDate(this, year, month, day, !isSolar));
        refreshResult();
    }

    @OnClick({R.id.back_bt, R.id.query_bt, R.id.date_choose_layout})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.query_bt:
                refreshResult();
                break;
            case R.id.date_choose_layout:
                // Seeds the picker from the current selection, so reopening it shows the last
                // chosen date.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                if (isTimeHidden) {
                    hour = -1;
                    min = -1;
                }
                DatePickerDialog dialog = new DatePickerDialog(this, isSolar, year, month, day, hour, min, true);
                dialog.setConfirmListener(new DatePickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DatePickerDialog picker) {
                        int year = picker.getYear();
                        int month = picker.getMonth();
                        int day = picker.getDay();
                        int hour = picker.getHour();
                        int min = picker.getMinute();
                        // In lunar mode the picker's fields are read as a Gregorian moment and
                        // replaced by the matching LunarDate fields, so birthDate ends up holding
                        // lunar values; this local Calendar shadows the field, which stays
                        // untouched here.
                        if (!picker.isSolarMode()) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, month, day, hour, min, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            LunarDate lunar = new LunarDate(calendar);
                            year = lunar.getYear();
                            month = lunar.getMonth();
                            day = lunar.getDay();
                        }
                        // A rejected date returns before any field or label changes, so the
                        // previous selection and results stay in place.
                        boolean isLegalDate = BirthdayValidator.isBirthdayAllowed(AgeCalculatorActivity.this, year, month, day, hour, min, !picker.isSolarMode(), picker.isLeapMonth());
                        if (!isLegalDate) {
                            return;
                        }
                        isSolar = picker.isSolarMode();
                        isTimeHidden = picker.isAllDay();
                        birthDate.setYear(year);
                        birthDate.setMonth(month);
                        birthDate.setDay(day);
                        birthDate.setType(picker.isSolarMode() ? "S" : "L");
                        // The field is set from the picker's selected Calendar, which is the
                        // moment that refreshResult reads for signs, dates and elapsed time.
                        calendar.setTime(picker.getSelectedCalendar().getTime());
                        String lunarDate = new LunarDate(calendar).getLunarDate();
                        if (isSolar) {
                            if (isTimeHidden) {
                                dateText.setText("阳历: " + chineseDateFormat.format(calendar.getTime()));
                            } else {
                                dateText.setText("阳历: " + chineseDateTimeFormat.format(calendar.getTime()));
                            }
                        } else {
                            if (isTimeHidden) {
                                dateText.setText("阴历: " + lunarDate);
                            } else {
                                // Hour and minute are not zero-padded, so 9 and 5 print as "9:5".
                                dateText.setText("阴历: " + lunarDate + " " + hour + ":" + min);
                            }
                        }
                        refreshResult();
                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * Recomputes every result view from the calendar field (zodiac signs, dates, elapsed span) and
     * from birthDate (age and next birthday).
     */
    private void refreshResult() {
        resultLayout.setVisibility(View.VISIBLE);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so one is added before passing the month to the zodiac
        // helpers.
        int constellationNameRes = ZodiacHelper.getConstellationResId(month + 1, day);
        constellationText.setText(getResources().getString(constellationNameRes) + "座");
        int chineseZodiacRes = ZodiacHelper.getZodiacResId(this, year, month + 1, day);
        String string = getResources().getString(chineseZodiacRes);
        // Only the text after the first character is shown; a blank or one-character string leaves
        // the previous text in place.
        if (!StringUtils.isBlank(string) && string.length() > 1) {
            chineseHoroscopeText.setText(string.substring(1));
        }

        int currentLunarYear = new LunarDate(Calendar
                .getInstance()).getYear();
        LunarDate lunarCalendar = new LunarDate(calendar);
        int birthLunarYear = lunarCalendar.getYear();
        lunarDateText.setText(BirthdayHelper.formatBirthdayDate(this, birthLunarYear, lunarCalendar.getMonth(), lunarCalendar.getDay(), true));
        solarDateText.setText(displayDateFormat.format(calendar.getTime()));

        // Whole days between the birth moment and now; it is also the fallback if the detailed
        // split below throws.
        int daysTotol = DateUtils.daysBetweenCalendars(calendar, Calendar.getInstance());
        if (isTimeHidden) {
            countDayText.setText(daysTotol + "天");
        } else {
            // Splits the millisecond gap with integer division, e.g. 90,061,000 ms gives 1 day
            // (86,400,000), then 1 hour from 3,661,000, then 1 minute from the remaining 61,000; a
            // future moment yields negative parts.
            try {
                long timeBetween = System.currentTimeMillis() - calendar.getTimeInMillis();
                long days = timeBetween / (1000 * 60 * 60 * 24);
                long hours = (timeBetween - (1000 * 60 * 60 * 24) * days) / (1000 * 60 * 60);
                long mins = (timeBetween - (1000 * 60 * 60 * 24) * days - (1000 * 60 * 60) * hours) / (1000 * 60);

                countDayText.setText(days + " 天  " + hours + " 小时  " + mins + " 分");

            } catch (Exception e) {
                countDayText.setText(daysTotol + "天");
            }
        }

        // A result of 0 means the birthday falls on today, which selects both the age formula and
        // the next-birthday layout below.
        int daysLeft = new DayCounter(this, Calendar.getInstance(), birthDate).getDaysLeft();
        // 0: 今天生日
        if (daysLeft == 0) {
            int curAge = BirthdayHelper.getAge(this, birthDate.getYear(), birthDate.getMonth(), birthDate.getDay(), !isSolar);
            ageText.setText(curAge + "");
            progressText.setText(percentFormat.format(curAge / 80f));
        } else {
            // Away from the birthday, the helper's value is clamped to at least 1 and then reduced
            // by one, so the displayed age is never negative; e.g. 31 shows as 30 and 38%.
            int curAge = BirthdayHelper.getAgeAfterDays(this, birthDate.getYear(), birthDate.getMonth(), birthDate.getDay(), !isSolar);
            curAge = curAge < 1 ? 1 : curAge;
            ageText.setText((curAge - 1) + "");
            progressText.setText(percentFormat.format((curAge - 1) / 80f));
        }

        // Nominal age counts lunar years inclusively, so someone born in the current lunar year
        // shows 1.
        int lunarAge = currentLunarYear - birthLunarYear + 1;
        nominalAgeText.setText(lunarAge + "");

        // On the birthday itself the countdown views are hidden, and the date line shows today's
        // solar date and weekday, with the lunar date on a second line.
        if (daysLeft == 0) {
            nextBirthday.setVisibility(View.GONE);
            nextBirthdayDay.setVisibility(View.GONE);
            nextBirthdayText.setText("今天生日");
            Calendar cal = Calendar.getInstance();
            nextBirthdayDate.setText(isoDateFormat.format(cal.getTime()));
            String lunarDate = "生日阴历：" + new LunarDate(cal).getLunarDate();
            nextBirthdayDate.setText("生日阳历：" + isoDateFormat.format(cal.getTime()) + "  " + DateUtils.getWeekdayName(cal)
                    + "\n" + lunarDate);
        } else {
            nextBirthdayDay.setVisibility(View.VISIBLE);
            nextBirthday.setVisibility(View.VISIBLE);
            // Otherwise today's date is moved forward by the countdown to get the next birthday,
            // shown as an ISO solar date with its weekday and a lunar date below it.
            int nextDays = BirthdayHelper.getDaysUntilBirthday(this, birthDate);
            nextBirthdayText.setText(nextDays + "");
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, nextDays);
            String lunarDate = "下一个生日阴历：" + new LunarDate(cal).getLunarDate();
            nextBirthdayDate.setText("下一个生日阳历：" + isoDateFormat.format(cal.getTime()) + "  " + DateUtils.getWeekdayName(cal)
                    + "\n" + lunarDate);
        }

    }

    /**
     * The order matters: the view must be bound before initToday, because initToday and
     * refreshResult write to the bound TextViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.age_calculator_layout);
        ButterKnife.bind(this);
        initToday();
    }

}
