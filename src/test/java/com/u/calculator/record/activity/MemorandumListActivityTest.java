/*
 * Tests the memorandum list and its editor, starting each test with two memos saved as a Gson JSON
 * list in MemorandumPrefs. The list shows memos newest first; a row tap or the long-press dialog's
 * positive button starts the editor for result, and the test builds the editor from that recorded
 * intent. A save result fed back through receiveResult makes the list reload from the prefs, and
 * deleting through the long-press dialog updates both the list and the stored JSON. The empty-data
 * reminder stays hidden while any memo remains.
 */
package com.u.calculator.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.u.calculator.R;
import com.u.calculator.cache.MemorandumPrefs;
import com.u.calculator.model.Memorandum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/** The memorandum list, its editor (request 205) and the long-press dialog. */
@RunWith(RobolectricTestRunner.class)
public class MemorandumListActivityTest {

    @Before
    public void twoStoredMemos() throws Exception {
        // the prefs holder is a process-wide singleton; each test gets this test's application
        Field instance = MemorandumPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Passing null as the receiver writes the static field, so the next getInstance builds a
        // new holder on this test's application.
        instance.set(null, null);
        // GregorianCalendar months count from zero, so 2 and 0 are the third and first months; the
        // first memo is the newer one and lists first.
        Memorandum a = memo("买菜", "鸡蛋 西红柿", new GregorianCalendar(2025, 2, 5).getTimeInMillis());
        Memorandum b = memo("还信用卡", "月底前还清", new GregorianCalendar(2025, 0, 20).getTimeInMillis());
        MemorandumPrefs.getInstance(RuntimeEnvironment.getApplication())
                .saveMemorandumJson(new Gson().toJson(Arrays.asList(a, b)));
    }

    private static Memorandum memo(String title, String content, long time) {
        Memorandum m = new Memorandum();
        m.title = title;
        m.content = content;
        m.time = time;
        return m;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String rowText(MemorandumListActivity list, int position, int id) {
        RecyclerView rv = list.findViewById(R.id.memorandum_recycler_view);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static View row(MemorandumListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.memorandum_recycler_view);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void editAMemoInTheEditorAndSeeItListed() {
        MemorandumListActivity list = Robolectric.buildActivity(MemorandumListActivity.class).setup().get();
        idle();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.memorandum_recycler_view)).getAdapter().getItemCount());
        assertEquals("买菜", rowText(list, 0, R.id.memorandum_title));
        // The list writes dates with slashes, while the editor shows the same day with dashes.
        assertEquals("2025/01/20", rowText(list, 1, R.id.memorandum_time));

        row(list, 1).performClick();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // Both ways of opening the editor use request code 205, which is how the result is matched
        // when it comes back.
        assertEquals(205, open.requestCode);
        MemorandumClassifyActivity editor = Robolectric.buildActivity(MemorandumClassifyActivity.class, open.intent).setup().get();
        EditText title = editor.findViewById(R.id.memorandum_title);
        assertEquals("还信用卡", title.getText().toString());
        assertEquals("2025-01-20", ((TextView) editor.findViewById(R.id.memorandum_time)).getText().toString());

        // titles stop at 15 characters
        title.setText("一二三四五六七八九十一二三四五六七");
        // Setting 17 characters keeps only the first 15 and shows a toast, so the limit applies to
        // set text as well as typed text.
        assertEquals("一二三四五六七八九十一二三四五", title.getText().toString());
        assertEquals("最多只能输入15位", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.memorandum_content)).setText("周五前");
        // the date picker opens on today; confirming it puts today on the label
        editor.findViewById(R.id.memorandum_time).performClick();
        // Confirming without moving the picker keeps the day it opened on.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        // The expected label is built with the same yyyy-MM-dd pattern as the editor's label.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, ((TextView) editor.findViewById(R.id.memorandum_time)).getText().toString());
        editor.findViewById(R.id.memorandum_save).performClick();
        assertTrue(editor.isFinishing());
        // Result code 1 is the code the list receives below to reload.
        assertEquals(1, shadowOf(editor).getResultCode());

        shadowOf(list).receiveResult(open.intent, 1, null);
        idle();
        // the date came back through the yyyy-MM-dd text; newest first moves the memo to the top
        assertEquals("一二三四五六七八九十一二三四五", rowText(list, 0, R.id.memorandum_title));
        assertEquals("周五前", rowText(list, 0, R.id.memorandum_content));
        // The date saved as dashed text comes back on the list with slashes.
        assertEquals(today.replace('-', '/'), rowText(list, 0, R.id.memorandum_time));
        assertEquals("买菜", rowText(list, 1, R.id.memorandum_title));
        assertTrue(MemorandumPrefs.getInstance(list).getMemorandumJson().contains("周五前"));
    }

    @Test
    public void anEmptyTitleOrContentIsRefused() {
        // Built without an intent, the editor starts empty, as for a new memo.
        MemorandumClassifyActivity editor = Robolectric.buildActivity(MemorandumClassifyActivity.class).setup().get();
        editor.findViewById(R.id.memorandum_save).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.memorandum_title)).setText("标题");
        editor.findViewById(R.id.memorandum_save).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Each refused save keeps the editor open, showing a toast for the first missing field.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void longPressDialogEditsOrDeletes() {
        MemorandumListActivity list = Robolectric.buildActivity(MemorandumListActivity.class).setup().get();
        idle();
        row(list, 1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("还信用卡", ((TextView) dialog.findViewById(R.id.memorandum_title)).getText().toString());
        dialog.findViewById(R.id.comment_dialog_positive).performClick();
        // The dialog's positive button opens the same editor with the same request code as a row
        // tap.
        assertEquals(205, shadowOf(list).getNextStartedActivityForResult().requestCode);

        row(list, 0).performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.comment_dialog_delete).performClick();
        idle();
        // Deleting dismisses the dialog, and the list drops to the remaining memo.
        assertFalse(dialog.isShowing());
        RecyclerView rv = list.findViewById(R.id.memorandum_recycler_view);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("还信用卡", rowText(list, 0, R.id.memorandum_title));
        assertEquals(View.GONE, list.findViewById(R.id.data_reminder).getVisibility());

        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comment_dialog_delete).performClick();
        idle();
        // Deleting the last memo stores an empty JSON array, and the reminder becomes visible.
        assertEquals("[]", MemorandumPrefs.getInstance(list).getMemorandumJson());
        assertEquals(View.VISIBLE, list.findViewById(R.id.data_reminder).getVisibility());
    }
}
