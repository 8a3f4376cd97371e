/*
 * Checks the More screen, which Robolectric builds as an activity, by clicking its rows and
 * reading what each click starts. Screen rows are matched by target class name, page rows by their
 * KEY_URL extra, feedback by a SENDTO mail intent and the rate row by a VIEW market intent. The
 * theme switch starts nothing, so its test reads the stored preference and the latest broadcast
 * instead. Each test opens a fresh screen, and clicks go through click(), which idles the main
 * looper before reading the next started intent.
 */
package com.u.calculator.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.u.calculator.AlgorithmSortActivity;
import com.u.calculator.MainActivity;
import com.u.calculator.R;
import com.u.calculator.RecordNumWebViewActivity;
import com.u.calculator.SettingActivity;
import com.u.calculator.WebViewActivity;
import com.u.calculator.fraction.FractionActivity;
import com.u.calculator.record.fragment.RecordFragment;
import com.u.calculator.tools.AgeCalculatorActivity;
import com.u.calculator.tools.BMICalculatorActivity;
import com.u.calculator.tools.CapitaActivity;
import com.u.calculator.tools.DateActivity;
import com.u.calculator.tools.RelativeActivity;
import com.u.calculator.tools.TaxExchangeActivity;
import com.u.calculator.tools.UnitToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The More screen's rows, theme switch, feedback, rating and version. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /** ButterKnife drops clicks until the main looper runs its re-enable post. */
    private Intent click(MoreFragment activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one entry from the shadow's queue of started intents, so every click
        // must be read before the next one, and null means the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private MoreFragment open() {
        // setup() runs the lifecycle through resume and visible, so views exist and click
        // listeners are bound before any test looks them up.
        return Robolectric.buildActivity(MoreFragment.class).setup().get();
    }

    @Test
    public void menuButtonOfMainActivity_opensMore_whichShowsTheVersionName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The class is compared by name because the started intent's component holds only a class
        // name string.
        assertEquals(MoreFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MoreFragment more = open();
        // The expected text comes from the package manager, so the check holds whatever
        // versionName the build sets.
        assertEquals(more.getPackageManager().getPackageInfo(more.getPackageName(), 0).versionName, ((TextView) more.findViewById(R.id.version_code_text)).getText().toString());
    }

    @Test
    public void eachToolRow_startsItsScreen() {
        MoreFragment activity = open();
        // Each row pairs a view id with the class its click should start; one screen is reused for
        // all of them, which only works because click() idles the looper between clicks.
        Object[][] rows = {
                {R.id.date_conversion, DateActivity.class}, {R.id.unit_conversion, UnitToolActivity.class},
                {R.id.tax_exchange, TaxExchangeActivity.class}, {R.id.setting_layout, SettingActivity.class},
                {R.id.age_calculator_layout, AgeCalculatorActivity.class}, {R.id.bmi_calculator_layout, BMICalculatorActivity.class},
                {R.id.relative_layout, RelativeActivity.class}, {R.id.capital_layout, CapitaActivity.class},
                {R.id.fraction_layout, FractionActivity.class}, {R.id.record_layout, RecordFragment.class}};
        for (Object[] row : rows) {
            Intent started = click(activity, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
        activity.findViewById(R.id.algorithm_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This row starts for a result, so it lands in the for-result queue, and only its request
        // code is checked.
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pageRows_openTheSamsungPrivacyPage_theAgreement_andTheRecordSite() {
        MoreFragment activity = open();
        Intent privacy = click(activity, R.id.privacy_policy_layout);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/samsungPrivacyPolicy.html", privacy.getStringExtra("KEY_URL"));
        assertEquals("file:///android_asset/agereement.html", click(activity, R.id.user_agreement_layout).getStringExtra("KEY_URL"));

        Intent record = click(activity, R.id.record_number_text);
        assertEquals(RecordNumWebViewActivity.class.getName(), record.getComponent().getClassName());
        // The started intent is handed to the new activity so it sees the same extras; the check
        // is the URL its web view last loaded, read from the WebView shadow.
        RecordNumWebViewActivity web = Robolectric.buildActivity(RecordNumWebViewActivity.class, record).setup().get();
        assertEquals("https://beian.miit.gov.cn/", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void feedback_startsMailto_orToastsWithoutAMailApp() {
        MoreFragment activity = open();
        Intent mail = click(activity, R.id.feedback_layout);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("U计算器意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With activity checking on, a start that no installed activity can handle fails, so the
        // second feedback click starts nothing and the screen shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(activity, R.id.feedback_layout));
        assertEquals("手机尚未安装邮件客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateRow_opensTheMarketPage() {
        MoreFragment activity = open();
        Intent market = click(activity, R.id.haoping);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.u.calculator", market.getDataString());
    }

    @Test
    public void themeSwitch_togglesBlackTheme_andTellsOpenScreens() {
        MoreFragment activity = open();
        click(activity, R.id.change_theme_switch);
        Context app = RuntimeEnvironment.getApplication();
        // The default given to getInt is the opposite of the expected value, so this fails if the
        // key was never written; the first toggle stores 0.
        assertEquals(0, app.getSharedPreferences("calculatorPreferences", Context.MODE_PRIVATE).getInt("theme_type", 1));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, so other broadcasts sent earlier do not matter.
        assertEquals("com.u.calculator.theme.update", sent.get(sent.size() - 1).getAction());
        click(activity, R.id.change_theme_switch);
        // A second toggle writes 1 back, again read with the opposite default.
        assertEquals(1, app.getSharedPreferences("calculatorPreferences", Context.MODE_PRIVATE).getInt("theme_type", 0));
    }
}
