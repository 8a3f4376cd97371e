/*
 * Tests SettingActivity's rows against the stored preferences and the screens they open. These are
 * the auto-calculate switch, the decimal places popup, the theme dialog with back handling, and
 * the help, privacy and agreement rows. Preferences are read straight from the
 * calculatorPreferences file to check keys and values. Some tests build a MainActivity to show it
 * follows what the settings stored. Clicks idle the main looper so each next click is accepted.
 */
package com.u.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings and the pages it opens (manifest channel "samsung"). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Opens the preferences file directly so tests check raw stored keys and values.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("calculatorPreferences", Context.MODE_PRIVATE);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ButterKnife drops clicks until the main looper runs its re-enable post. */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into MainActivity's input and waits for its calculation thread, if one runs. */
    private String typeIntoMain(MainActivity main, String expression) throws Exception {
        // Setting the text alone starts the calculation; settle waits for its result before the
        // output is read.
        main.inText.setText(expression);
        MainActivityTest.settle(main);
        return main.outText.getText().toString();
    }

    @Test
    public void mainActivityFollowsTheAutoCalculateSwitch() throws Exception {
        // MainActivity is built before the switch changes, so a pass shows it reads the setting
        // when it calculates, not only at creation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.auto_switch));
        // The first click turns auto-calculate off, so 1+2 gives no output; the second turns it
        // back on, and 2+3 gives 5.
        assertEquals("", typeIntoMain(main, "1+2"));
        click(settings.findViewById(R.id.auto_switch));
        assertEquals("5", typeIntoMain(main, "2+3"));
    }

    @Test
    public void decimalPlaces_savedFromThePopupAndShown_mainActivityFollows() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Five places is the default, shown with its unit suffix.
        assertEquals("5位", text(activity, R.id.decima_point_num));
        click(activity.findViewById(R.id.decima_point_layout));
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.recycler_view);
        // Measuring with unspecified specs and laying out at 720 by 2000 binds enough rows for
        // position 3 to have a holder.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(popup.findViewById(R.id.save_button));
        assertEquals("3位", text(activity, R.id.decima_point_num));
        // Position 3 stores 3 under decimal_point_num; the default of 5 would come back if nothing
        // were saved.
        assertEquals(3, prefs().getInt("decimal_point_num", 5));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity rounds 1÷3 to the stored 3 places.
        assertEquals("0.333", typeIntoMain(main, "1÷3"));
    }

    @Test
    public void themeDialog_pickIsStoredAndReturnsOkThroughTheTitleButtonOrTheBackKey() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        assertEquals("白色主题", text(activity, R.id.theme_result));
        click(activity.findViewById(R.id.theme_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.black_theme));
        assertEquals("黑色主题", text(activity, R.id.theme_result));
        // The black theme is stored as 0; the default argument of 1 makes a missing key fail the
        // check.
        assertEquals(0, prefs().getInt("theme_type", 1));
        click(activity.findViewById(R.id.title_left_button));
        // The title's left button sets RESULT_OK and finishes the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // A second activity checks that the back key gives the same result.
        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(second.findViewById(R.id.theme_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.white_theme));
        // Back is sent as a down and up pair, the way a key press arrives.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(second.isFinishing());
    }

    @Test
    public void helpAndPolicyRows_openTheirScreens_withSamsungPages() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.findViewById(R.id.help_layout));
        // The help row starts HelpActivity.
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.privacy_policy_layout));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        // The policy and agreement rows both open WebViewActivity, told what to load by KEY_URL;
        // the agreement row also sets KEY_TITLE.
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/llwggPrivacyPolicy.html", privacy.getStringExtra("KEY_URL"));

        click(activity.findViewById(R.id.user_agreement_layout));
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals("file:///android_asset/wggagereement.html", agreement.getStringExtra("KEY_URL"));
        assertEquals("用户协议", agreement.getStringExtra("KEY_TITLE"));
    }
}
