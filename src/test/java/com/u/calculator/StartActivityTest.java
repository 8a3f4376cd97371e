/*
 * Tests StartActivity's first-start consent flow: the agreement dialog, its OK and cancel buttons,
 * the policy link in its text, and the visitor mode choice. Each outcome is checked in the stored
 * preferences and in the next started activity. When the agreement is already accepted, it hands
 * on to MainActivity without a dialog. Before each test a static preferences cache in
 * PrivacyDialog is cleared by reflection.
 */
package com.u.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calculator.settings.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The first start asks for consent; later starts hand on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void forgetCachedPreferences() throws Exception {
        // PrivacyDialog keeps the preferences of the first context it saw; each test has a new
        // application.
        java.lang.reflect.Field settings = com.calculator.theme.PrivacyDialog.class.getDeclaredField("settings");
        settings.setAccessible(true);
        // The field is static, so null is set with no instance.
        settings.set(null, null);
    }

    private StartActivity start() {
        // A fresh StartActivity shows the dialog at once unless the agreement was accepted.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static String nextScreen(StartActivity activity) {
        // A null next intent throws here, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStart_agreementDialog_okStoresTheChoiceAndOpensMain() {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_ok).performClick();
        // OK stores that the agreement need not show again, opens MainActivity and finishes the
        // start screen.
        assertFalse(prefs.isShowAgreement());
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStart_opensMainWithoutAsking() {
        prefs.setShowAgreement(false);
        StartActivity activity = start();
        // The looper idles 100 ms so the hand-on can run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void privacyLink_opensTheChannelsPolicyPage() {
        StartActivity activity = start();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        ((Spanned) content.getText()).getSpans(51, 57, ClickableSpan.class)[0].onClick(content);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/samsungPrivacyPolicy.html", page.getStringExtra("KEY_URL"));
    }

    @Test
    public void cancel_onSamsung_offersVisitorMode_whichStoresTheModeAndOpensMain() {
        StartActivity activity = start();
        // Cancel on the manifest's own channel shows a second dialog instead of closing.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        Dialog visitor = ShadowDialog.getLatestDialog();
        assertTrue(visitor.isShowing());
        // That dialog's cancel chooses visitor mode, which stores the mode, marks the agreement as
        // handled and opens MainActivity.
        visitor.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(prefs.isVisitorMode());
        assertFalse(prefs.isShowAgreement());
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void cancel_onAnotherChannel_closes() {
        // Changing the CHANNEL meta-data in the installed package info before start makes
        // StartActivity see another channel.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "huawei");
        StartActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        // On that channel cancel finishes the start screen.
        assertTrue(activity.isFinishing());
    }
}
