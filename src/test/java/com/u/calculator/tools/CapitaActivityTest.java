package com.u.calculator.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.u.calculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J20: the capital screen's keypad and the formatted amount. */
@RunWith(RobolectricTestRunner.class)
public class CapitaActivityTest {
    private CapitaActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(CapitaActivity.class).setup().get();
    }

    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typedAmountIsShownFormatted() {
        press(R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_dot, R.id.num_5);
        assertEquals("1234.5", text(R.id.input));
        assertEquals("1234.5", text(R.id.output_result));
        press(R.id.num_6, R.id.num_7, R.id.num_pn);
        assertEquals("-1234.567", text(R.id.input));
        assertEquals("-1234.57", text(R.id.output_result));
        press(R.id.num_del, R.id.num_del, R.id.num_del, R.id.num_del, R.id.num_00);
        assertEquals("-123400", text(R.id.input));
        assertEquals("-123400", text(R.id.output_result));
        press(R.id.num_c);
        assertEquals("", text(R.id.output_result));
    }

    @Test
    public void lengthAndDecimalLimitsToast() {
        press(R.id.num_dot, R.id.num_dot);
        assertEquals("0.", text(R.id.input));
        for (int i = 0; i < 9; i++) {
            press(R.id.num_9);
        }
        press(R.id.num_9);
        assertEquals("0.999999999", text(R.id.input));
        assertEquals("小数点后最多只能输入9位", ShadowToast.getTextOfLatestToast());
        press(R.id.num_c);
        for (int i = 0; i < 14; i++) {
            press(R.id.num_1);
        }
        assertEquals("1111111111111", text(R.id.input));
        assertEquals("最多只能输入13位数字", ShadowToast.getTextOfLatestToast());
        // from 1E9 on the amount is shown in scientific notation
        assertEquals("1.111111111E12", text(R.id.output_result));
    }
}
