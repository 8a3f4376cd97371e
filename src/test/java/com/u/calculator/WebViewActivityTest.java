/*
 * Opens WebViewActivity with an intent that carries a URL and a title. Robolectric shadows then
 * show what the WebView loaded and which of the WebView and the error layout lay_content is
 * visible. One test calls the WebViewClient with an error for a request that is not the main
 * frame, then calls onPageFinished. Another clears the active network before opening. A @Before
 * resets ButterKnife's static click flag so the back-button click registers.
 */
package com.u.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** The policy and agreement pages open in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Sent as KEY_URL, and compared with the WebView's last loaded URL.
     */
    private static final String PAGE = "file:///android_asset/cePrivacyPolicy.html";

    @Before
    public void enableButterKnifeClicks() throws Exception {
        // ButterKnife ignores clicks until its re-enable message runs; one left over from an
        // earlier test would swallow this test's click.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setAccessible(true) lets reflection write the field regardless of its access modifier;
        // set(null, ...) works because the field is static.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    private WebViewActivity open() {
        // The title text view is asserted to show exactly the KEY_TITLE extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("KEY_URL", PAGE).putExtra("KEY_TITLE", "隐私政策");
        // setup() runs through resume, so the activity has already decided between loading and
        // showing the error layout when this returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void online_loadsThePageUnderTheGivenTitle_andBackCloses() {
        WebViewActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.title_text_button)).getText().toString());
        // With the test environment's default network state, the URL from the extra is loaded as
        // given.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_content).getVisibility());

        activity.findViewById(R.id.title_left_button).performClick();
        // idle() runs whatever the click posted to the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedImageOfTheLoadedPage_leavesThePageOnScreen() {
        WebViewActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Every call on this proxy returns false, so isForMainFrame() reports a sub-resource such
        // as an image rather than the page itself.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        // The client's callbacks are called directly: an error first, then onPageFinished for the
        // same URL.
        client.onReceivedError(webView, image, new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(webView, PAGE);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_content).getVisibility());
    }

    @Test
    public void offline_showsTheErrorLayoutAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network must be set before open(), because the activity checks
        // connectivity while it is being created.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebViewActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.web_view).getVisibility());
        // A null last-loaded URL shows that loadUrl was never called.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
