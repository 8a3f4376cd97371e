/*
 * Drives a history round trip across activities. StartActivity hands on to MainActivity, two
 * calculations are keyed in, and the history button starts HistoryActivity for a result. Choosing
 * a stored result there brings it back into MainActivity's input. The keypad helper clicks keys by
 * label and waits for each calculation through MainActivityTest.settle, and the result is passed
 * back between the separately built activities by hand.
 */
package com.u.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.settings.AppPreferences;
import com.u.calculator.history.HistoryActivity;
import com.u.calculator.model.KeyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The history from the home screen: two calculations show in the history, and a used result comes back. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRoundTripTest {
    private MainActivity main;

    private void settle() throws Exception {
        MainActivityTest.settle(main);
    }

    /**
     * Clicks every key whose label matches, not only the first, then waits once per label. The
     * keypad must already have bound a view holder for that position.
     */
    private void keys(String... labels) throws Exception {
        for (String label : labels) {
            List<KeyItem> keys = main.simpleKeys;
            for (int i = 0; i < keys.size(); i++) {
                if (keys.get(i).getLabel().equals(label)) {
                    main.simpleRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            settle();
        }
    }

    @Test
    public void calculateTwice_openHistory_useAResult() throws Exception {
        // Turning off the agreement makes StartActivity hand on without showing its consent
        // dialog.
        new AppPreferences(RuntimeEnvironment.getApplication()).setShowAgreement(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // MainActivity is built from the intent StartActivity started during the 100 ms idle.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        keys("1", "+", "2", "=");
        keys("C", "3", "*", "4", "=");
        // After C only the second calculation stays in the input: 3*4 gives 12.
        assertEquals("12", main.inText.getText().toString());

        main.historyBt.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, opened.requestCode);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, opened.intent).setup().get();
        RecyclerView list = history.findViewById(R.id.historyRecycler);
        // The list gets an exact 1080 by 1920 size and a layout so its rows are bound and
        // findViewHolderForAdapterPosition finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        View first = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView input = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_input);
            // Rows without a txt_input view are skipped; first keeps the first row that has one.
            if (input != null) {
                shown.add(input.getText().toString());
                first = first == null ? list.findViewHolderForAdapterPosition(i).itemView : first;
            }
        }
        assertTrue(shown.toString(), shown.contains("1+2") && shown.contains("3*4"));

        first.performClick();
        // Clicking a row opens a dialog whose user_result view chooses that row's result.
        ShadowDialog.getLatestDialog().findViewById(R.id.user_result).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.isFinishing());
        // The two activities were built separately, so the code and intent HistoryActivity set are
        // handed to MainActivity here.
        shadowOf(main).receiveResult(opened.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        // "3" is the result of 1+2, so the first row with an input held that calculation.
        assertEquals("3", main.inText.getText().toString());
    }
}
