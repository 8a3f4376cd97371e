/*
 * Decides whether a chosen birth date and time lies in the past, and shows a short toast when it
 * does not. Lunar dates are first converted to solar through CalendarConverter, and a date with an
 * unknown time passes as long as its day is positive.
 */
package com.u.calculator.tools.age;

import android.content.Context;
import android.widget.Toast;

import com.u.calculator.R;
import com.calculator.tools.datepicker.CalendarConverter;

import java.util.Calendar;

public class BirthdayValidator {
    public static boolean isBirthdayAllowed(Context context,
                                            int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute,
                                            boolean lunar, boolean timeUnknown) {
        boolean allowed = true;
        Calendar dateTime = Calendar.getInstance();
        // Count the current minute as already passed
        dateTime.set(Calendar.SECOND, 59);
        // A day of zero or below is always rejected, whatever the calendar.
        if (dayOfMonth > 0) {
            if (!lunar) {
                if (!timeUnknown) {
                    Calendar selectedTime = Calendar.getInstance();
                    selectedTime.set(year, monthOfYear, dayOfMonth, hourOfDay, minute, 0);
                    // The chosen time has seconds of zero and now has seconds of 59, so a time
                    // within the current minute, say 10:15 when it is 10:15:20, is allowed.
                    allowed = selectedTime.before(dateTime);
                }
            } else {
                if (!timeUnknown) {
                    // toSolar takes a month counted from one and returns the year, a month counted
                    // from one and the day, hence the +1 here and the -1 below.
                    int[] dt = CalendarConverter.toSolar(year, monthOfYear + 1, dayOfMonth);

                    Calendar selectedTime = Calendar.getInstance();
                    selectedTime.set(dt[0],
                            dt[1] - 1,
                            dt[2],
                            hourOfDay, minute, 0);
                    allowed = selectedTime.before(dateTime);
                }
            }
        } else {
            allowed = false;
        }
        if (!allowed) {
            Toast.makeText(context,
                    R.string.birthday_future_birthday_not_allowed,
                    Toast.LENGTH_SHORT).show();
        }
        return allowed;
    }
}
