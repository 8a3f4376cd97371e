/*
 * Tests the currency converter and its currency list (TaxChoose), either against a local
 * RateServer or with no server at all. Opening the converter starts a rate fetch off the main
 * thread. waitFor polls a condition while advancing the main looper so that posted results are
 * applied. Tests wait either for the net_check toast (the fetch failed) or for rate2 to appear in
 * the app_tax preferences (the fetch succeeded). Those preferences hold per-slot codes, names and
 * rates, so tests read them to see what was saved; stopServer shuts the server down after each
 * test.
 */
package com.u.calculator.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.server.RateServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Currency exchange with online rates, and its currency list (TaxChoose). */
@RunWith(RobolectricTestRunner.class)
public class TaxExchangeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("app_tax", Context.MODE_PRIVATE);
    private RateServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private void startServer() throws Exception {
        // Starts the local server at the tax_api_base resource string, the same base the app's
        // requests use.
        server = RateServer.start(context.getString(R.string.tax_api_base));
    }

    /** Lets the rate workers finish and the main looper (messages, binding frames) run. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 200 rounds of a 25 ms sleep plus 20 ms of looper time, about 5 s in total,
        // and stops early once the condition holds. The final 100 ms lets the last posted frames
        // run before the assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int... keys) {
        for (int key : keys) {
            // performClick returns false when the view has no click listener, so this assertion
            // catches a key that does nothing.
            assertTrue(activity.findViewById(key).performClick());
        }
    }

    private static String latestToast() {
        // Returns an empty string when no toast has been shown, so callers can compare with equals
        // without a null check.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    /** The list row that shows the currency with this code. */
    private static View row(TaxChoose choose, RecyclerView list, String code) {
        for (int i = 0; i < choose.taxItems.size(); i++) {
            if (code.equals(choose.taxItems.get(i).getCode())) {
                // Walks taxItems to turn a code into an adapter position; a view holder exists
                // only for rows that are laid out, which is why the tests measure and lay out the
                // list first.
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(code + " is not in the list");
    }

    @Test
    public void hundredYuanShowsTheFourConversionsWithTheDefaultRates() throws Exception {
        TaxExchangeActivity activity = Robolectric.buildActivity(TaxExchangeActivity.class).setup().get();
        // no server: the fetch on open fails, and the default rates stay
        waitFor(() -> context.getString(R.string.net_check).equals(latestToast()));
        assertEquals("CNY", text(activity, R.id.title_1));
        assertEquals("美元", text(activity, R.id.title_4));
        // Slot four's hint already reads 122.62, the same figure that 100 yuan produces there.
        assertEquals("122.62", ((TextView) activity.findViewById(R.id.edit_4)).getHint().toString());

        type(activity, R.id.num_1, R.id.num_0, R.id.num_0);
        assertEquals("100", text(activity, R.id.edit_1));
        // Each slot shows the yuan amount times that slot's rate; for example, 100 × 0.1557 gives
        // 15.57 in slot two.
        assertEquals("15.57", text(activity, R.id.edit_2));
        assertEquals("13.41", text(activity, R.id.edit_3));
        assertEquals("122.62", text(activity, R.id.edit_4));
        assertEquals("1805.03", text(activity, R.id.edit_5));

        // typing in slot two converts the others through slot one
        type(activity, R.id.edit_2);
        // Selecting slot two clears slot one. Typing 10 there then gives 10 / 0.1557 = 64.23 yuan
        // in slot one.
        waitFor(() -> text(activity, R.id.edit_1).isEmpty());
        type(activity, R.id.num_1, R.id.num_0);
        assertEquals("64.23", text(activity, R.id.edit_1));
        type(activity, R.id.num_del, R.id.num_del);
        waitFor(() -> text(activity, R.id.edit_2).isEmpty());
        assertEquals("", text(activity, R.id.edit_1));

        // a second dot is dropped; more than 14 characters are cut to 14
        type(activity, R.id.num_1, R.id.num_dot, R.id.num_5, R.id.num_dot);
        assertEquals("1.5", text(activity, R.id.edit_2));
        // The second dot is refused with the individual_check toast.
        assertEquals(context.getString(R.string.individual_check), latestToast());
        type(activity, R.id.num_c);
        waitFor(() -> text(activity, R.id.edit_2).isEmpty());
        // Fifteen nines keep fourteen and show the 14-character toast.
        for (int i = 0; i < 15; i++) {
            type(activity, R.id.num_9);
        }
        assertEquals("99999999999999", text(activity, R.id.edit_2));
        assertEquals("最多只能输入14位", latestToast());
    }

    @Test
    public void choosingGbpInSlotTwoFetchesItsRateFromTheServer() throws Exception {
        startServer();
        TaxExchangeActivity activity = Robolectric.buildActivity(TaxExchangeActivity.class).setup().get();
        // rate2 appearing in the preferences marks the end of the initial fetch, so later waits
        // only see the new fetch.
        waitFor(() -> prefs.contains("rate2"));

        type(activity, R.id.name_2);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaxChoose.class.getName(), pick.getComponent().getClassName());

        // Builds the picker from the very intent the converter started, so it gets the extras the
        // converter sent.
        TaxChoose choose = Robolectric.buildActivity(TaxChoose.class, pick).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Lays the list out on a 480 × 2000 area so that row views exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        row(choose, list, "GBP").performClick();
        assertTrue(choose.isFinishing());
        // Tapping a row finishes the picker with result code 65, and the currency's name is in the
        // extras.
        assertEquals(65, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("英镑", result.getStringExtra("name"));

        // Passing the result back to the converter starts a fetch; slot two's code then lands in
        // title3 and its name in title4.
        shadowOf(activity).receiveResult(pick, 65, result);
        waitFor(() -> "GBP".equals(prefs.getString("title3", null)));
        assertEquals("英镑", prefs.getString("title4", null));
        // With the server's GBP rate of 0.1172, 100 yuan becomes 11.72 in slot two.
        assertEquals("0.1172", prefs.getString("rate2", null));
        assertEquals("GBP", text(activity, R.id.title_3));
        type(activity, R.id.num_1, R.id.num_0, R.id.num_0);
        assertEquals("11.72", text(activity, R.id.edit_2));
    }

    @Test
    public void choosingUsdInSlotOneConvertsEverySlotFromUsd() throws Exception {
        startServer();
        TaxExchangeActivity activity = Robolectric.buildActivity(TaxExchangeActivity.class).setup().get();
        waitFor(() -> prefs.contains("rate2"));

        type(activity, R.id.name_1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 65,
                new Intent().putExtra("code", "USD").putExtra("name", "美元"));
        waitFor(() -> "USD".equals(prefs.getString("title1", null)));
        type(activity, R.id.num_1, R.id.num_0, R.id.num_0);
        // With USD as the base, slot two, also USD, shows 100.00. The other slots scale by their
        // rate divided by the base's rate.
        assertEquals("100.00", text(activity, R.id.edit_2));
        // 100 dollars in Hong Kong dollars, at the server's rate 1.2262 / 0.1557
        assertEquals("787.54", text(activity, R.id.edit_4));
    }

    @Test
    public void aFailedFetchToastsAndRestoresTheOldCurrency() throws Exception {
        startServer();
        TaxExchangeActivity activity = Robolectric.buildActivity(TaxExchangeActivity.class).setup().get();
        waitFor(() -> prefs.contains("rate2"));

        // the server refuses a currency it doesn't know
        type(activity, R.id.name_2);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 65,
                new Intent().putExtra("code", "XYZ").putExtra("name", "未知"));
        // After the server refuses XYZ, slot two keeps USD in both taxData and the title.
        waitFor(() -> context.getString(R.string.tax_server).equals(latestToast()));
        assertEquals("USD", activity.taxData.getCodeTwo());
        assertEquals("USD", text(activity, R.id.title_3));

        // the server is down
        server.stop();
        server = null;
        ShadowToast.reset();
        Intent pick = new Intent(activity, TaxChoose.class);
        activity.startActivityForResult(pick, 899);
        shadowOf(activity).receiveResult(pick, 65, new Intent().putExtra("code", "GBP").putExtra("name", "英镑"));
        // With the server stopped, the reply to request 899 ends in the net_check toast. Slot five
        // keeps JPY, its name and its flag, and nothing is saved under title9.
        waitFor(() -> context.getString(R.string.net_check).equals(latestToast()));
        assertEquals("JPY", text(activity, R.id.title_9));
        assertEquals("日元", text(activity, R.id.title_10));
        assertEquals(R.drawable.country_jpy,
                shadowOf(activity.findViewById(R.id.national_flag_five).getBackground()).getCreatedFromResId());
        assertFalse(prefs.contains("title9"));
    }

    @Test
    public void currencyListComesFromTheServerOrToastsWhenItIsDown() throws Exception {
        TaxChoose offline = Robolectric.buildActivity(TaxChoose.class).setup().get();
        waitFor(() -> context.getString(R.string.net_check).equals(latestToast()));
        // Offline, the list is still empty once the toast has appeared.
        assertEquals(0, offline.taxItems.size());

        startServer();
        TaxChoose choose = Robolectric.buildActivity(TaxChoose.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View usd = row(choose, list, "USD");
        assertEquals("USD", ((TextView) usd.findViewById(R.id.code)).getText().toString());
        assertEquals("美元", ((TextView) usd.findViewById(R.id.name)).getText().toString());

        assertTrue(choose.findViewById(R.id.individual_tax).performClick());
        // The individual_tax view closes the list with result code 60 instead of a currency.
        assertEquals(60, shadowOf(choose).getResultCode());
    }
}
