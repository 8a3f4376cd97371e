/*
 * Drives the capital-amount screen through its keypad under Robolectric. It checks the typed entry
 * in the input view against the amount written in capital numerals in the result view. Each test
 * starts from a fresh activity built in open, and press clicks the keys one at a time.
 */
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

/** The capital screen's keypad and the amount in capital numerals. */
@RunWith(RobolectricTestRunner.class)
public class CapitaActivityTest {
    private CapitaActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(CapitaActivity.class).setup().get();
    }

    /**
     * The main looper is drained after every click, so a listener's posted work has run before the
     * next key is pressed or an assertion reads the views.
     */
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
    public void typedAmountIsShownInCapitals() {
        press(R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_dot, R.id.num_5, R.id.num_6);
        assertEquals("1234.56", text(R.id.input));
        // 1234.56 is written as 1 thousand, 2 hundreds, 3 tens and 4 yuan, then 5 jiao and 6 fen
        // for the two decimal places.
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", text(R.id.output_result));
        press(R.id.num_dot);
        assertEquals("1234.56", text(R.id.input));
        // num_00 appends two zeros, so 1 then 00 gives 100; with no fraction the text ends in 元整.
        press(R.id.num_c, R.id.num_1, R.id.num_00);
        assertEquals("壹佰元整", text(R.id.output_result));
        press(R.id.num_0, R.id.num_5);
        assertEquals("10005", text(R.id.input));
        assertEquals("壹万零伍元整", text(R.id.output_result));
        // A lone zero is replaced by the next digit.
        press(R.id.num_c, R.id.num_0, R.id.num_5);
        assertEquals("5", text(R.id.input));
        press(R.id.num_c, R.id.num_1, R.id.num_00, R.id.num_00, R.id.num_00, R.id.num_00);
        assertEquals("壹亿元整", text(R.id.output_result));
        // These keys type 100010000: the empty thousands between the 亿 part and the 万 part
        // collapse to a single 零.
        press(R.id.num_c, R.id.num_1, R.id.num_0, R.id.num_0, R.id.num_0, R.id.num_1, R.id.num_00, R.id.num_00);
        assertEquals("壹亿零壹万元整", text(R.id.output_result));
        press(R.id.num_c, R.id.num_8, R.id.num_pn);
        assertEquals("-8", text(R.id.input));
        assertEquals("负捌元整", text(R.id.output_result));
        press(R.id.num_c, R.id.num_dot, R.id.num_2, R.id.num_9);
        // The leading dot leaves an empty integer part, which is written as 零元 before 贰角玖分.
        assertEquals("零元贰角玖分", text(R.id.output_result));
        press(R.id.num_c);
        assertEquals("", text(R.id.output_result));
    }

    @Test
    public void lengthAndDecimalLimitsToast() {
        press(R.id.num_dot, R.id.num_dot);
        assertEquals("0.", text(R.id.input));
        // Nine nines fill every allowed decimal place; the tenth press is refused and only raises
        // the toast.
        for (int i = 0; i < 9; i++) {
            press(R.id.num_9);
        }
        press(R.id.num_9);
        assertEquals("0.999999999", text(R.id.input));
        assertEquals("小数点后最多只能输入9位", ShadowToast.getTextOfLatestToast());
        press(R.id.num_c);
        // Fourteen presses keep thirteen digits; the last one is dropped and the 13-digit toast is
        // shown.
        for (int i = 0; i < 14; i++) {
            press(R.id.num_1);
        }
        assertEquals("1111111111111", text(R.id.input));
        assertEquals("最多只能输入13位数字", ShadowToast.getTextOfLatestToast());
        assertEquals("壹万壹仟壹佰壹拾壹亿壹仟壹佰壹拾壹万壹仟壹佰壹拾壹元整", text(R.id.output_result));
    }
}
