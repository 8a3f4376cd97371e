/*
 * Drives AlgorithmSortActivity under Robolectric and checks the results in the shared preferences,
 * where each key list is a JSON array of objects with a "label" field. The helpers find a key's
 * row by its algorithm name, lay the RecyclerView out at a fixed size so that row's holder exists,
 * and click it. The tests cover opening the screen from MainActivity through MoreFragment, adding
 * and removing keys, drag reordering, and replacing a simple key from the popup.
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.fragment.MoreFragment;
import com.u.calculator.touch.DragScaleCallback;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Choosing, removing and ordering the science keys, and one simple key swapped in. */
@RunWith(RobolectricTestRunner.class)
public class AlgorithmSortActivityTest {

    private SharedPreferences prefs() {
        // This must be the file the app writes, or every labels call sees the "[]" default.
        return RuntimeEnvironment.getApplication().getSharedPreferences("calculatorPreferences", Context.MODE_PRIVATE);
    }

    /** The labels stored under a key-list pref, in order. */
    private String labels(String pref) throws Exception {
        JSONArray keys = new JSONArray(prefs().getString(pref, "[]"));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length(); i++) {
            sb.append(keys.getJSONObject(i).getString("label")).append(' ');
        }
        return sb.toString().trim();
    }

    private int position(AlgorithmSortActivity activity, String key) {
        for (int i = 0; i < activity.items.size(); i++) {
            if (key.equals(activity.items.get(i).getAlgorithm())) {
                return i;
            }
        }
        return -1;
    }

    private RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolling and a forced 720 by 1280 layout bind the target row before it is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    private void tap(AlgorithmSortActivity activity, String key) {
        RecyclerView list = activity.findViewById(R.id.algorithm_recycler_view);
        holder(list, position(activity, key)).itemView.performClick();
    }

    @Test
    public void addingGcdFromMore_savesItAfterTheDefaultKeys_andMainActivityShowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_button).performClick();
        // Runs the click's posted work, so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragment more = Robolectric.buildActivity(MoreFragment.class, shadowOf(main).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.algorithm_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(more).getNextStartedActivityForResult().intent;
        AlgorithmSortActivity activity = Robolectric.buildActivity(AlgorithmSortActivity.class, open).setup().get();
        // Pressing the right title button first makes a tap add or remove the key, instead of
        // opening the simple-key popup as in the last test.
        activity.findViewById(R.id.title_right_button).performClick();
        tap(activity, "gcd");
        activity.findViewById(R.id.title_left_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // gcd joins the end of the science list and leaves the function list. MainActivity's
        // science keypad then has 22 keys, with gcd at position 21.
        assertEquals(", √ ³√ lg ln log sin cos tan asin acos atan ^ ! ° X | | min max π e gcd", labels("my_algorithm_data"));
        assertFalse(labels("function_algorithm_data").contains("gcd"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        RecyclerView keys = main.findViewById(R.id.science_recycler);
        assertEquals(22, keys.getAdapter().getItemCount());
        TextView last = holder(keys, 21).itemView.findViewById(R.id.textview);
        assertEquals("gcd", last.getText().toString());
    }

    @Test
    public void removingKeys_returnsThemToTheirLists_butKeepsEleven() throws Exception {
        AlgorithmSortActivity activity = Robolectric.buildActivity(AlgorithmSortActivity.class).setup().get();
        activity.findViewById(R.id.title_right_button).performClick();
        tap(activity, "π");
        // Each tap removes the first key after the header at position 0. Ten taps take "," through
        // asin and leave eleven keys, so the last two taps change nothing.
        for (int i = 0; i < 12; i++) {
            tap(activity, activity.items.get(1).getAlgorithm());
        }
        activity.finish();

        assertEquals("acos atan ^ ! ° X | | min max e", labels("my_algorithm_data"));
        // Removed keys return to the front of their own list, the latest first: asin comes before
        // tan, and π before ans.
        assertTrue(labels("function_algorithm_data").startsWith("asin tan cos sin log ln lg ³√ √ , re im"));
        assertTrue(labels("constant_algorithm_data").startsWith("π ans"));
    }

    @Test
    public void dragCallback_movesAddedKeysOnly_andTheOrderIsSaved() throws Exception {
        AlgorithmSortActivity activity = Robolectric.buildActivity(AlgorithmSortActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.algorithm_recycler_view);
        DragScaleCallback callback = new DragScaleCallback(activity.adapter, activity.items);
        RecyclerView.ViewHolder comma = holder(list, 1);
        RecyclerView.ViewHolder sqrt = holder(list, 2);
        RecyclerView.ViewHolder header = holder(list, 0);
        // The header at position 0 is no drop target, while another added key is.
        assertFalse(callback.canDropOver(list, comma, header));
        assertTrue(callback.canDropOver(list, comma, sqrt));
        callback.onMove(list, comma, sqrt);
        activity.finish();

        assertTrue(labels("my_algorithm_data").startsWith("√ , ³√ lg"));
    }

    @Test
    public void simplePopup_replacesTheTappedSimpleKeyOnOk() throws Exception {
        AlgorithmSortActivity activity = Robolectric.buildActivity(AlgorithmSortActivity.class).setup().get();
        tap(activity, "sin");
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView keys = popup.findViewById(R.id.simple_recycler_view);
        // The pick moves from row 1 to row 0 before OK, and the saved simple list then starts with
        // sin.
        holder(keys, 1).itemView.performClick();
        holder(keys, 0).itemView.performClick();
        popup.findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(labels("simple_algorithm_data").startsWith("sin m+ m- mr () % C del 7"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // OK's last broadcast carries this action for listeners of the simple keypad.
        assertEquals("com.u.calculator.simple.algorithm.sort", sent.get(sent.size() - 1).getAction());
        assertFalse(popup.isShowing());
    }
}
