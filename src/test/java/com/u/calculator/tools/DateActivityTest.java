/*
 * Exercises the date calculator's three pager pages under Robolectric: the interval between two
 * dates, adding or subtracting days from a base date, and solar–lunar conversion. It also covers
 * rebuilding after recreation and switching tabs. A test clicks a row on a page to open a picker,
 * and pick then sets the wheels of the newest dialog and confirms it, so each pick must follow the
 * click that opened its dialog. click and open drain the main looper so posted work and debounced
 * listeners settle between steps.
 */
package com.u.calculator.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calculator.tools.datepicker.WheelView;
import com.u.calculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.TimeZone;

/** The date calculator's three pages (interval, add/subtract, solar ↔ lunar) and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {

    private DateActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(DateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Page views in tab order: 日期间隔, 日期推算, 日期转换. */
    private View page(int index) {
        // Reads the fragment through the activity's pagerAdapter field; its view exists only after
        // setup and the idle in open have created it.
        return activity.pagerAdapter.getItem(index).getView();
    }

    /**
     * ButterKnife's debounced listeners take the next click only after the main looper has run
     * (a click left pending at the end of a test would block the clicks of the next one).
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Turns the open picker's wheels and confirms; month 1..12 or a lunar month slot + 1. */
    private static void pick(int year, int month, int day, int hour, int minute) {
        // Works on whichever dialog was shown last. The wheels take zero-based items, so item 0 of
        // the year wheel is 1901 and month and day shift down by one; for example, 2024-03-01 sets
        // items 123, 2 and 0.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(year - 1901);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(day - 1);
        // A negative hour means a date-only picker, so its time wheels are left alone; the
        // add-days and conversion pages pass -1.
        if (hour >= 0) {
            ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(hour);
            ((WheelView) dialog.findViewById(R.id.min)).setCurrentItem(minute);
        }
        dialog.findViewById(R.id.positive_button).performClick();
    }

    @Test
    public void interval_2024_01_01_to_03_01_andIncludeEndDate() {
        View p = page(0);
        click(p.findViewById(R.id.linearLayout_beginTime));
        pick(2024, 1, 1, 0, 0);
        click(p.findViewById(R.id.linear_end_time));
        pick(2024, 3, 1, 0, 0);

        assertEquals("2024年01月01日 00:00", text(p, R.id.date_tv_beginTime));
        // 2024 is a leap year, so January's 31 days plus February's 29 give 60. The lines below
        // restate that as 8 weeks 4 days, 1440 hours (60 × 24) and 86400 minutes (1440 × 60).
        assertEquals("60天", text(p, R.id.date_tv_day));
        // 44 matches 8 × 5 + 4: five weekdays in each of the eight whole weeks from Monday 1
        // January, plus Monday to Thursday of the ninth.
        assertEquals("44天", text(p, R.id.date_tv_day1));
        assertEquals("8周4天", text(p, R.id.date_tv_week));
        assertEquals("2月0天", text(p, R.id.date_tv_month));
        assertEquals("0年2月0天", text(p, R.id.date_tv_year));
        assertEquals("1440小时0分钟", text(p, R.id.date_tv_hour));
        assertEquals("86400分钟", text(p, R.id.date_tv_minute));

        // Counting the end date as well adds one day, turning 60 into 61.
        click(p.findViewById(R.id.contain_switch));
        assertEquals("61天", text(p, R.id.date_tv_day));
    }

    @Test
    public void interval_inAMondayFirstLocaleAcrossTheSpringForwardDay() {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // The defaults are changed before open runs again so that the rebuilt activity uses a
        // locale whose weeks start on Monday and a zone whose clocks change inside this span.
        Locale.setDefault(Locale.UK);
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            open();
            View p = page(0);
            click(p.findViewById(R.id.linearLayout_beginTime));
            pick(2024, 3, 3, 0, 0);
            click(p.findViewById(R.id.linear_end_time));
            pick(2024, 4, 1, 0, 0);
            // 3 March to 1 April is 29 calendar days even though one of those days is an hour
            // short. 20 covers Monday 4 to Friday 29 March, four full weeks; Sunday 3 March and
            // the final weekend are not counted.
            assertEquals("29天", text(p, R.id.date_tv_day));
            assertEquals("20天", text(p, R.id.date_tv_day1));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void addDays_solarBaseAfterAndBefore_lunarBase_andMissingInput() {
        View p = page(1);
        EditText input = p.findViewById(R.id.date_et_input);
        click(p.findViewById(R.id.linearLayout_beginTime));
        // 10 February 2024 plus 100 days: 19 days reach the end of February, then 31, 30 and 20
        // more end on 20 May.
        pick(2024, 2, 10, -1, -1);
        input.setText("100");
        click(p.findViewById(R.id.btn_calculation_result));
        assertEquals("2024年05月20日", text(p, R.id.tv_show_calculation_result));
        assertEquals(View.VISIBLE, p.findViewById(R.id.linear_result).getVisibility());

        click(p.findViewById(R.id.before_layout));
        click(p.findViewById(R.id.btn_calculation_result));
        // Counting backwards instead: 10 days reach 31 January, then 31, 31 and 28 more land on 2
        // November 2023.
        assertEquals("2023年11月02日", text(p, R.id.tv_show_calculation_result));

        // a lunar base (2024 正月初一) gives a lunar result
        click(p.findViewById(R.id.after_layout));
        click(p.findViewById(R.id.linearLayout_beginTime));
        // Switching the open dialog to lunar first makes the following pick read its wheels as a
        // lunar date.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lunar_text));
        pick(2024, 1, 1, -1, -1);
        assertEquals("农历 2024年正月初一", text(p, R.id.date_tv_beginTime));
        click(p.findViewById(R.id.btn_calculation_result));
        // Lunar 2024 正月初一 is 10 February, as the conversion test shows, so the same 100 days reach
        // 20 May, which is shown as lunar 四月十三.
        assertEquals("农历 2024年四月十三", text(p, R.id.tv_show_calculation_result));

        // With an empty count no result is computed; only the unit_date_title_4_5 toast appears.
        input.setText("");
        click(p.findViewById(R.id.btn_calculation_result));
        assertEquals(activity.getString(R.string.unit_date_title_4_5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingRebuildsThePagesInTheirModes() {
        // recreate destroys and rebuilds the activity, so the pages are read from the fragment
        // manager rather than the adapter. After the rebuild the interval page starts at 0天 and
        // the add-days page still hides its end-time row.
        activity = Robolectric.buildActivity(DateActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        View interval = activity.getSupportFragmentManager().getFragments().get(0).getView();
        View addDays = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("0天", text(interval, R.id.date_tv_day));
        assertEquals(View.GONE, addDays.findViewById(R.id.linear_end_time).getVisibility());
    }

    @Test
    public void conversion_solarToLunar_andLunarLeapMonthToSolar() {
        View p = page(2);
        click(p.findViewById(R.id.linearLayout_beginTime));
        pick(2024, 2, 10, -1, -1);
        assertEquals("公历 2024年02月10日", text(p, R.id.date_tv_beginTime));
        assertEquals("农历 2024年正月初一", text(p, R.id.date_tv_endTime));

        // lunar 2023 闰二月初一: the leap month sits in the slot after 二月
        click(p.findViewById(R.id.linearLayout_beginTime));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lunar_text));
        // Month 3 selects slot index 2. In lunar 2023 that slot holds the leap second month, right
        // after 二月.
        pick(2023, 3, 1, -1, -1);
        assertEquals("农历 2023年闰二月初一", text(p, R.id.date_tv_beginTime));
        assertEquals("公历 2023年03月22日", text(p, R.id.date_tv_endTime));
    }

    @Test
    public void tappingATabShowsItsPage() {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView first = findText(activity.findViewById(R.id.magic_indicator), "日期间隔");
        TextView third = findText(activity.findViewById(R.id.magic_indicator), "日期转换");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.main_text_color), first.getCurrentTextColor());

        // the click listener sits on the title view that holds the inflated title layout
        ((View) third.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.main_text_color), third.getCurrentTextColor());
        // The tapped tab takes main_text_color and the tab it left takes des_color.
        assertEquals(activity.getColor(R.color.des_color), first.getCurrentTextColor());
    }

    /**
     * Searches the view tree depth first for the first TextView whose text equals the string. It
     * returns null when nothing matches, and the caller would then fail on the null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
