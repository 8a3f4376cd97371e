/*
 * Drives the age calculator through its date-picker dialog and reads every result field. Expected
 * values are worked out with java.time and LunarDate at run time, so the assertions hold whatever
 * today is. The pick helper opens the dialog with the idling click, optionally switches it to
 * lunar, sets the year, month and day wheels and confirms, and tests then read the text views. One
 * test calls DayCounter directly with a fixed today instead of going through the screen.
 */
package com.u.calculator.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calculator.tools.datepicker.LunarDate;
import com.calculator.tools.datepicker.WheelView;
import com.u.calculator.R;
import com.u.calculator.tools.birthday.CalendarDate;
import com.u.calculator.tools.birthday.DayCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/** Age, nominal age, days lived, star sign, zodiac, lunar birth date and next birthday. */
@RunWith(RobolectricTestRunner.class)
public class AgeCalculatorActivityTest {

    /**
     * ButterKnife's debounced listeners take the next click only after the main looper has run
     * (a click left pending at the end of a test would block the clicks of the next one).
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AgeCalculatorActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the picker and confirms the date; a lunar month is its wheel slot + 1. */
    private static void pick(AgeCalculatorActivity a, boolean lunar, int year, int month, int day) {
        // Uses the idling click because the date layout's listener is debounced; the dialog's own
        // buttons below are clicked directly.
        click(a.findViewById(R.id.date_choose_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (lunar) {
            // Switching to lunar comes before the wheels are set, so the slots below index lunar
            // months and days.
            dialog.findViewById(R.id.lunar_text).performClick();
        }
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(year - 1901);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(day - 1);
        // The wheels above put the year at slot year − 1901 (89 for 1990) and the month and day
        // one below their numbers; confirming writes that date back to the screen.
        dialog.findViewById(R.id.positive_button).performClick();
        // Idling lets the screen apply the confirmed date before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bornOn1990_05_20() {
        AgeCalculatorActivity a = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();
        pick(a, false, 1990, 5, 20);

        LocalDate today = LocalDate.now();
        LocalDate birth = LocalDate.of(1990, 5, 20);
        assertEquals("阳历: 1990年05月20日", text(a, R.id.date_text));
        // Expects the full years between birth and today, as java.time counts them.
        assertEquals(String.valueOf(ChronoUnit.YEARS.between(birth, today)), text(a, R.id.age_text));
        int lunarYearNow = new LunarDate(Calendar.getInstance()).getYear();
        // The nominal age is the current lunar year − 1990 + 1, so the birth year itself counts as
        // one.
        assertEquals(String.valueOf(lunarYearNow - 1990 + 1), text(a, R.id.nominal_age_text));
        assertEquals(ChronoUnit.DAYS.between(birth, today) + "天", text(a, R.id.count_day_text));
        assertEquals("金牛座", text(a, R.id.constellation_text));
        assertEquals("马", text(a, R.id.chinese_horoscope_text));
        assertEquals("1990年05月20日", text(a, R.id.solar_date_text));
        assertEquals("1990年四月廿六", text(a, R.id.lunar_date_text));

        // The next birthday is this year's 05-20, moved a year on if it has passed; when it falls
        // today the screen shows 今天生日 instead of a count.
        LocalDate next = birth.withYear(today.getYear());
        if (next.isBefore(today)) {
            next = next.plusYears(1);
        }
        if (next.equals(today)) {
            assertEquals("今天生日", text(a, R.id.next_birthday_text));
        } else {
            assertEquals(String.valueOf(ChronoUnit.DAYS.between(today, next)), text(a, R.id.next_birthday_text));
            // LocalDate prints as yyyy-MM-dd, so the label must start with the date in that form.
            assertEquals(true, text(a, R.id.next_birthday_date).startsWith("下一个生日阳历：" + next));
        }
    }

    @Test
    public void aLunarBirthDate_countsToTheNextLunarBirthday() {
        AgeCalculatorActivity a = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();
        // 1990 四月廿六 (= 1990-05-20); 1990's leap month comes after 五月, so 四月 is slot 4
        pick(a, true, 1990, 4, 26);

        // The lunar pick is echoed with the 阴历 prefix and converted back to its solar date.
        assertEquals("阴历: 1990年四月廿六", text(a, R.id.date_text));
        assertEquals("1990年05月20日", text(a, R.id.solar_date_text));
        assertEquals("马", text(a, R.id.chinese_horoscope_text));
        String next = text(a, R.id.next_birthday_date);
        // The label itself is the assertion message, so a failure shows what the screen wrote.
        assertEquals(next, true, next.endsWith("四月廿六"));
    }

    @Test
    public void aFeb29BirthdayPassedInALeapYearCountsToTheNextLeapDay() {
        // Born 1996-02-29 with today fixed at 2024-06-01: that year's leap day has passed and 2025
        // to 2027 have none, so the count runs to 2028-02-29.
        CalendarDate birthday = new CalendarDate();
        birthday.setYear(1996);
        birthday.setMonth(Calendar.FEBRUARY);
        birthday.setDay(29);
        Calendar today = Calendar.getInstance();
        today.set(2024, Calendar.JUNE, 1, 10, 0, 0);
        int days = new DayCounter(RuntimeEnvironment.getApplication(), today, birthday).getDaysLeft();
        assertEquals(ChronoUnit.DAYS.between(LocalDate.of(2024, 6, 1), LocalDate.of(2028, 2, 29)), days);
    }

    @Test
    public void theAllDaySwitchKeepsTheScrolledDate() {
        AgeCalculatorActivity a = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();
        click(a.findViewById(R.id.date_choose_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(1990 - 1901);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(19);
        // The all-day toggle is pressed after the wheels are set and must keep the scrolled
        // 1990-05-20; the trailing space in the expected prefix means more text follows the date.
        dialog.findViewById(R.id.allday_bt).performClick();
        dialog.findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, text(a, R.id.date_text).startsWith("阳历: 1990年05月20日 "));
    }

    @Test
    public void aFutureBirthDateIsRefused() {
        AgeCalculatorActivity a = Robolectric.buildActivity(AgeCalculatorActivity.class).setup().get();
        String before = text(a, R.id.date_text);
        // 2048-01-01 lies in the future, so a toast refuses it and the date text stays as it was
        // before the pick.
        pick(a, false, 2048, 1, 1);
        assertEquals(a.getString(R.string.birthday_future_birthday_not_allowed), ShadowToast.getTextOfLatestToast());
        assertEquals(before, text(a, R.id.date_text));
    }
}
