/*
 * Fills in height and weight on the BMI screen, presses query and reads the value, the body-type
 * label and the echoed inputs, switching the standard through its popup where a test needs it. A
 * fresh activity is built before every test, and each click idles the main looper so the screen's
 * work has run before anything is read. The expected values follow BMI = weight ÷ height², with
 * the height entered in centimetres.
 */
package com.u.calculator.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.u.calculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** BMI from height and weight, by the picked standard. */
@RunWith(RobolectricTestRunner.class)
public class BMICalculatorActivityTest {
    private BMICalculatorActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(BMICalculatorActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void query(String height, String weight) {
        ((EditText) activity.findViewById(R.id.edit_stature)).setText(height);
        ((EditText) activity.findViewById(R.id.edit_weight)).setText(weight);
        click(R.id.query_bt);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chinaStandard_170cm65kg_isNormal() {
        assertEquals("中国标准", text(R.id.standard));
        // 65 ÷ 1.70² = 65 ÷ 2.89 ≈ 22.49, shown rounded to one decimal as 22.5.
        query("170", "65");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
        assertEquals("22.5", text(R.id.bmi_value));
        assertEquals("正常", text(R.id.shencai_text));
        assertEquals("170", text(R.id.shengao_text));
        assertEquals("65", text(R.id.tizhong_text));
        // 24.2 is overweight in China's bands but normal in WHO's.
        query("170", "70");
        // 70 ÷ 2.89 ≈ 24.22, shown as 24.2.
        assertEquals("24.2", text(R.id.bmi_value));
        assertEquals("偏重", text(R.id.shencai_text));
    }

    @Test
    public void standardPopup_switchesTheBands() {
        click(R.id.standard);
        // The standard picker is a PopupWindow, fetched from the application's shadow, and its
        // option is clicked directly.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.who_standar).performClick();
        assertEquals("WHO标准", text(R.id.standard));
        query("170", "70");
        assertEquals("正常", text(R.id.shencai_text));
        query("170", "100");
        // 100 ÷ 2.89 ≈ 34.60, which the WHO bands label 1类肥胖.
        assertEquals("34.6", text(R.id.bmi_value));
        assertEquals("1类肥胖", text(R.id.shencai_text));
    }

    @Test
    public void singaporeStandard_over40_pointsAtTheLastBand() {
        click(R.id.standard);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.singapore_standar).performClick();
        query("150", "100");
        // 100 ÷ 1.50² = 100 ÷ 2.25 ≈ 44.44.
        assertEquals("44.4", text(R.id.bmi_value));
        // The needle angle is then read by reflection: five full bands of 30 plus half of the
        // sixth gives 5 × 30 + 15 = 165.
        assertEquals("3类肥胖", text(R.id.shencai_text));
        // six bands of 30 degrees: the middle of the last one
        assertEquals(165f, (float) ReflectionHelpers.getField(activity.chartView, "pointAngle"), 0f);
    }

    @Test
    public void emptyFields_toastAndShowNoResult() {
        // With both fields empty, height is checked first, so its toast comes before the weight
        // toast.
        click(R.id.query_bt);
        assertEquals("身高不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_stature)).setText("170");
        click(R.id.query_bt);
        assertEquals("体重不能为空", ShadowToast.getTextOfLatestToast());
        // After the failed checks the result block stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.result_layout).getVisibility());
    }

    @Test
    public void input_keepsTwoDecimalsAndSixCharacters() {
        EditText height = activity.findViewById(R.id.edit_stature);
        // Input is filtered as it is set: a third decimal is cut with a toast, a seventh character
        // is cut, and a leading zero followed by a digit keeps only the 0.
        height.setText("170.555");
        assertEquals("170.55", height.getText().toString());
        assertEquals("只保留两位小数", ShadowToast.getTextOfLatestToast());
        height.setText("1234567");
        assertEquals("123456", height.getText().toString());
        height.setText("05");
        assertEquals("0", height.getText().toString());
    }
}
