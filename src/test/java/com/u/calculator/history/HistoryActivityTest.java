/*
 * Tests the history screen against a HistoryDatabase filled before each test with three items, two
 * on one day a minute apart and one on the next day. The list puts a date header before each day's
 * items, so the adapter has five positions, with headers at 0 and 3. Row taps open an edit popup,
 * or a password dialog for a locked row, both reached through ShadowDialog.getLatestDialog.
 * Results come back as the finishing activity's result intent, and deletions are checked in the
 * adapter count and again in the store.
 */
package com.u.calculator.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The history list, its edit popup (reuse, lock), deleting and clearing. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private HistoryDatabase db;
    /**
     * Item times are kept so a test can find or rebuild an item of the first day by its time.
     */
    private long day1;
    private long day2;

    @Before
    public void fillStore() {
        db = new HistoryDatabase(RuntimeEnvironment.getApplication());
        Calendar c = Calendar.getInstance();
        // Calendar.getInstance starts from the current time and set leaves its millisecond field
        // alone, so stored times shift by under a second between runs; the headers only use the
        // day.
        c.set(2026, Calendar.MARCH, 1, 10, 0, 0);
        day1 = c.getTimeInMillis();
        c.set(2026, Calendar.MARCH, 2, 9, 0, 0);
        day2 = c.getTimeInMillis();
        db.insert(new HistoryItem("1+2", "3", day1));
        db.insert(new HistoryItem("2*3", "6", day1 + 60000));
        db.insert(new HistoryItem("9÷3", "3", day2));
    }

    /**
     * Kept so a test can pause the activity before reading the store.
     */
    private ActivityController<HistoryActivity> controller;

    private HistoryActivity open() {
        controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        return controller.get();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.historyRecycler);
        // An exact 1080 by 1920 measure and layout makes the RecyclerView bind its holders,
        // because findViewHolderForAdapterPosition only returns laid-out holders; running it on
        // every lookup keeps rows current after adapter changes.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(Activity a, int position) {
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the latest dialog (the edit popup or a CustomDialog). */
    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private static void answerInputDialog(String input) {
        // The input dialog is taken as the latest dialog, so it must be the one opened by the
        // preceding click.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_text)).setText(input);
        d.findViewById(R.id.positiveButton).performClick();
        idle();
    }

    @Test
    public void itemsUnderDateHeaders_tapUseResult_returnsUserResult() {
        HistoryActivity a = open();
        // Three items plus one header for each of the two days give five positions.
        assertEquals(5, list(a).getAdapter().getItemCount());
        assertEquals("2026-03-01", text(row(a, 0), R.id.title));
        assertEquals("1+2", text(row(a, 1), R.id.txt_input));
        assertEquals("6", text(row(a, 2), R.id.txt_result));
        assertEquals("2026-03-02", text(row(a, 3), R.id.title));
        assertEquals("9÷3", text(row(a, 4), R.id.txt_input));

        // Position 2 is the second item of the first day, 2*3 with result 6.
        row(a, 2).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("2*3", text(popup.findViewById(R.id.layout), R.id.txt_input));
        clickInDialog(R.id.user_result);
        // Choosing the result finishes the screen with RESULT_OK and puts the result text in the
        // userResult extra.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("6", shadowOf(a).getResultIntent().getStringExtra("userResult"));
    }

    @Test
    public void useExpression_returnsTheStoredExpression() {
        HistoryActivity a = open();
        row(a, 1).performClick();
        clickInDialog(R.id.user_expression);
        // The same extra carries the stored expression when that button is chosen instead.
        assertEquals("1+2", shadowOf(a).getResultIntent().getStringExtra("userResult"));
    }

    @Test
    public void lock_hidesTheRow_andOnlyTheRightPasswordUnlocksIt() {
        HistoryActivity a = open();
        row(a, 1).performClick();
        assertEquals("添加锁", text(ShadowDialog.getLatestDialog().findViewById(R.id.layout), R.id.add_lock));
        clickInDialog(R.id.add_lock);
        // The lock button opens an input dialog, and its text is stored as the item's password.
        answerInputDialog("123");
        View locked = row(a, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock_icon).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.info_layout).getVisibility());
        // The item is found in the store by its time, since list positions say nothing about store
        // order.
        assertEquals("123", db.getAllItems().stream().filter(i -> i.getTime() == day1).findFirst().get().getPassword());

        // A locked row asks for the password instead of opening the popup.
        locked.performClick();
        assertEquals("请输入密码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // A wrong password only shows a toast; the row stays locked.
        answerInputDialog("000");
        assertEquals("您输入密码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.lock_icon).getVisibility());

        row(a, 1).performClick();
        // The right password opens the row, showing its details with the unlock icon, and the
        // popup then offers 取消锁 because a password is still set.
        answerInputDialog("123");
        View open = row(a, 1);
        assertEquals(View.VISIBLE, open.findViewById(R.id.info_layout).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.unlock_icon).getVisibility());
        // With a password set, the popup now offers to remove the lock.
        open.performClick();
        assertEquals("取消锁", text(ShadowDialog.getLatestDialog().findViewById(R.id.layout), R.id.add_lock));
    }

    @Test
    public void swipeDelete_refusesALockedRow_andTakesTheDayHeaderWithTheLastItem() {
        HistoryItem locked = new HistoryItem("5-1", "4", "", "pw", 0, day1, 0, true);
        // After this update position 1 holds a locked row, so the adapter refuses to delete it and
        // the count stays at five.
        db.update(locked);
        HistoryActivity a = open();
        HistoryAdapter adapter = (HistoryAdapter) list(a).getAdapter();
        adapter.deleteItem(1);
        assertEquals("请先解锁才能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(5, adapter.getItemCount());

        // Position 4 is the second day's only item; its header at 3 goes with it, so the count
        // drops by two to three.
        adapter.deleteItem(4);
        idle();
        assertEquals(3, adapter.getItemCount());
        controller.pause();
        // The store is read after pause, by which point the test expects the removal written,
        // leaving two items.
        assertEquals(2, db.getAllItems().size());
    }

    @Test
    public void swipeDelete_ofADaysFirstItem_keepsTheDayHeaderForTheNext() {
        HistoryActivity a = open();
        HistoryAdapter adapter = (HistoryAdapter) list(a).getAdapter();
        // Removing the first day's first item keeps the header at 0 and moves 2*3 up to 1;
        // removing that too drops the header, leaving the second day's header and item.
        adapter.deleteItem(1);
        assertEquals("2026-03-01", text(row(a, 0), R.id.title));
        assertEquals("2*3", text(row(a, 1), R.id.txt_input));
        adapter.deleteItem(1);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void popupDelete_removesTheRowAndItsStoredItem() {
        HistoryActivity a = open();
        row(a, 2).performClick();
        clickInDialog(R.id.btn_delete);
        // The popup's delete takes one row, leaving four positions, and one stored item, leaving
        // two.
        assertEquals(4, list(a).getAdapter().getItemCount());
        assertEquals(2, db.getAllItems().size());
    }

    @Test
    public void clearAll_afterConfirm_emptiesListAndStore() {
        HistoryActivity a = open();
        View clear = a.findViewById(R.id.title_right_button);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        idle();
        // The message is read through the dialog's root view, so the lookup searches the whole
        // dialog.
        assertEquals("确定清空历史记录吗？", text(ShadowDialog.getLatestDialog().findViewById(R.id.message).getRootView(), R.id.message));
        clickInDialog(R.id.positiveButton);
        assertEquals(0, list(a).getAdapter().getItemCount());
        // With nothing left in the list, the clear button hides.
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(0, db.getAllItems().size());
    }
}
