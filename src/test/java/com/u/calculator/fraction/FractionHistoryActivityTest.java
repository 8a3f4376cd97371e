/*
 * Seeds FractionDao with three entries, one from a day earlier and two from the last second, then
 * opens FractionHistoryActivity. Its RecyclerView is measured and laid out so the rows exist as
 * child views. The adapter interleaves day titles with entries, newest first, for five items:
 * today's title, the two recent entries, yesterday's date title, then yesterday's entry. The tests
 * tap a row to hand its expression back, delete one entry through a long-press dialog, and clear
 * the whole store.
 */
package com.u.calculator.fraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.fraction.db.dao.FractionDao;
import com.u.calculator.fraction.db.entity.HistoryEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The fraction history grouped by day, tap to reuse, long-press delete and clear all. */
@RunWith(RobolectricTestRunner.class)
public class FractionHistoryActivityTest {
    private FractionDao dao;
    /**
     * This timestamp is also formatted as yyyy-MM-dd to build the date title the test expects.
     */
    private long yesterday;

    private void save(String expression, String result, long time) {
        HistoryEntry entry = new HistoryEntry();
        entry.setExpression(expression);
        entry.setResult(result);
        entry.setTimestamp(time);
        dao.insert(entry);
    }

    @Before
    public void fill() {
        dao = new FractionDao(RuntimeEnvironment.getApplication());
        // Clearing first leaves only the three entries seeded here.
        dao.clearAll();
        Calendar c = Calendar.getInstance();
        // Moving the day back one keeps the clock time, so the entry falls under a date title
        // rather than the today title.
        c.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = c.getTimeInMillis();
        save("1/2 + 1/3", "5/6", yesterday);
        // This entry is one second older than the next, so newest-first order puts "3/4 S 1" above
        // it.
        save("1_1/2 × 2", "3", System.currentTimeMillis() - 1000);
        save("3/4 S 1", "-_1/4", System.currentTimeMillis());
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.history_recycler_view);
        // The RecyclerView creates child views only during layout; without measure and layout,
        // getChildAt would return null. The 1920 px height gives room for all five items.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(View row, int include, int cell) {
        return ((TextView) row.findViewById(include).findViewById(cell)).getText().toString();
    }

    @Test
    public void groupedByDayNewestFirstAndTapHandsTheExpressionBack() {
        FractionHistoryActivity a = Robolectric.buildActivity(FractionHistoryActivity.class).setup().get();
        RecyclerView rv = list(a);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("今天", ((TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
        View newest = rv.getChildAt(1);
        // Child 1 is "3/4 S 1": its first numerator is 3, the S shows as "-", and the "-_1/4"
        // result shows a bare "-" whole part.
        assertEquals("3", text(newest, R.id.include_1, R.id.tv_2));
        assertEquals("-", ((TextView) newest.findViewById(R.id.tv_symbol)).getText().toString());
        assertEquals("-", text(newest, R.id.include_3, R.id.tv_1));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday),
                ((TextView) rv.getChildAt(3).findViewById(R.id.title)).getText().toString());
        // Child 2 is "1_1/2 × 2"; tapping it finishes the screen with RESULT_OK and the stored
        // expression string unchanged.
        rv.getChildAt(2).findViewById(R.id.item_layout).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1_1/2 × 2", shadowOf(a).getResultIntent().getStringExtra("expression"));
    }

    @Test
    public void longPressDeletesOneEntryFromListAndStore() {
        FractionHistoryActivity a = Robolectric.buildActivity(FractionHistoryActivity.class).setup().get();
        RecyclerView rv = list(a);
        // Child 4 is yesterday's only entry; the dialog's positive button confirms the delete.
        rv.getChildAt(4).findViewById(R.id.item_layout).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
        // yesterday's only entry goes, and its date title with it
        assertEquals(3, rv.getAdapter().getItemCount());
        // The delete reaches the store as well as the adapter.
        assertEquals(2, dao.findAll().size());
        for (HistoryEntry e : dao.findAll()) {
            assertTrue(!e.getExpression().equals("1/2 + 1/3"));
        }
    }

    @Test
    public void clearAllEmptiesTheStoreThenToastsWhenEmpty() {
        FractionHistoryActivity a = Robolectric.buildActivity(FractionHistoryActivity.class).setup().get();
        // btn_delete asks for confirmation; the positive button empties both the list and the
        // store.
        a.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(0, list(a).getAdapter().getItemCount());
        assertEquals(0, dao.findAll().size());
        // idle() runs what the first clear posted to the main looper before the second press.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_delete).performClick();
        // With nothing stored, a second press on btn_delete shows the empty-history toast.
        assertEquals("暂无历史记录", ShadowToast.getTextOfLatestToast());
        // the back button closes the screen
        a = Robolectric.buildActivity(FractionHistoryActivity.class).setup().get();
        // A fresh activity is opened so the back button is tested on a screen that is not already
        // finishing.
        a.findViewById(R.id.back_bt).performClick();
        assertTrue(a.isFinishing());
    }
}
