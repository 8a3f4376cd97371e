/*
 * Drives the bookkeeping screens by hand: each test builds the next activity from the intent the
 * previous screen started and feeds its result code back with receiveResult. One test deletes a
 * stored expense from its edit screen and checks that the day list empties and shows its tip. The
 * other opens the category manager from the income page's 管理 tile, then adds, reorders and deletes
 * categories, checking the stored order after each step and the reloaded grid at the end. Each
 * test starts from a database reset by the helper RecordAddActivityTest shares.
 */
package com.u.calculator.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.adapter2.ClassifyManagerAdapter;
import com.u.calculator.dao.RecordDao;
import com.u.calculator.model2.ClassifyBase;
import com.u.calculator.model2.Record;
import com.u.calculator.util.RecordUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A record deleted from the day list; the categories managed from the grid's 管理 tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ClassifyManagerActivityTest {

    @Before
    public void freshDatabase() throws Exception {
        RecordAddActivityTest.freshRecordDatabase();
    }

    private static void idle() {
        // idleFor advances the main looper's clock by 100 ms and runs tasks that come due in that
        // time, not only those already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> incomeTitles() {
        List<ClassifyBase> items = RecordUtils.loadIncomeTypes(RuntimeEnvironment.getApplication());
        // The titles are sorted by ClassifyBase's own ordering and compared as one string, so that
        // ordering, with 管理 last, is what the assertions check.
        Collections.sort(items);
        List<String> titles = new ArrayList<>();
        for (ClassifyBase item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void deleteFromTheEditScreenRemovesTheRecordFromTheDayList() {
        Record record = new Record();
        // The record uses the current time, the same time the day list is opened with, so it falls
        // in that list.
        record.datetime = System.currentTimeMillis();
        record.expenseTitle = "交通";
        record.expenseAmount = "8";
        record.type = 1;
        new RecordDao(RuntimeEnvironment.getApplication()).insert(record);

        Intent toDay = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class)
                .putExtra("recordDetailType", 98).putExtra("recordTimeStart", System.currentTimeMillis());
        RecordDetailActivity day = Robolectric.buildActivity(RecordDetailActivity.class, toDay).setup().get();
        idle();
        RecyclerView list = day.findViewById(R.id.recycler_view);
        // The single record gives two adapter positions, and child 1 is the row that opens the
        // record's edit screen.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        Intent toEdit = shadowOf(day).getNextStartedActivity();
        ExpenseClassifyActivity edit = Robolectric.buildActivity(ExpenseClassifyActivity.class, toEdit).setup().get();
        idle();
        assertEquals("编辑支出", ((TextView) edit.findViewById(R.id.daily_title)).getText().toString());
        edit.findViewById(R.id.delete_bt).performClick();
        // Deleting finishes the edit screen with result code 104, which is then handed to the day
        // list as if returning from the edit.
        assertEquals(104, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());

        shadowOf(day).receiveResult(toEdit, 104, null);
        idle();
        // On that result the day list reloads: the store is empty, the adapter has no rows and the
        // empty tip shows.
        assertEquals(0, new RecordDao(day).getAll().size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, day.findViewById(R.id.record_data_tip).getVisibility());
    }

    @Test
    public void manageTileAddsReordersAndDeletesCategories() {
        RecordAddActivity add = Robolectric.buildActivity(RecordAddActivity.class).setup().get();
        idle();
        View income = RecordAddActivityTest.page(add, 1);
        RecordAddActivityTest.pickCategory(income, "管理");
        Intent toManager = shadowOf(add).getNextStartedActivity();
        assertEquals(ClassifyManagerActivity.class.getName(), toManager.getComponent().getClassName());
        // The lookup defaults to 1, so reading 0 shows the income page passed 0 as its classify
        // value.
        assertEquals(0, toManager.getIntExtra("classify", 1));

        ClassifyManagerActivity manager = Robolectric.buildActivity(ClassifyManagerActivity.class, toManager).setup().get();
        idle();
        RecyclerView list = manager.findViewById(R.id.recycler_view);
        // the 管理 tile itself is not listed
        assertEquals(7, list.getAdapter().getItemCount());

        // add 股票 (a name; the icon stays the first one offered)
        manager.findViewById(R.id.classify_manager_add).performClick();
        Intent toAdd = shadowOf(manager).getNextStartedActivity();
        ClassifyAddActivity adder = Robolectric.buildActivity(ClassifyAddActivity.class, toAdd).setup().get();
        adder.findViewById(R.id.classify_add_save).performClick();
        // Saving with no name is refused with a toast, and so is the existing name 工资; only 股票
        // saves, with result code 221.
        assertEquals("请输入类别名称", ShadowToast.getTextOfLatestToast());
        ((EditText) adder.findViewById(R.id.classify_add_name)).setText("工资");
        adder.findViewById(R.id.classify_add_save).performClick();
        assertEquals("该类别已存在", ShadowToast.getTextOfLatestToast());
        ((EditText) adder.findViewById(R.id.classify_add_name)).setText("股票");
        adder.findViewById(R.id.classify_add_save).performClick();
        assertEquals(221, shadowOf(adder).getResultCode());
        shadowOf(manager).receiveResult(toAdd, 221, null);
        idle();
        assertEquals(8, list.getAdapter().getItemCount());
        // The new category is stored after the existing ones and before 管理, which stays last.
        assertEquals("[工资, 理财, 奖金, 红包, 礼金, 兼职, 其他, 股票, 管理]", incomeTitles().toString());

        // drag the first row below the second, then delete the new first row in edit mode
        ((ClassifyManagerAdapter) list.getAdapter()).onMove(0, 1);
        assertEquals("[理财, 工资, 奖金, 红包, 礼金, 兼职, 其他, 股票, 管理]", incomeTitles().toString());
        manager.findViewById(R.id.classify_manager_edit).performClick();
        idle();
        assertEquals("完成", ((TextView) manager.findViewById(R.id.classify_manager_edit)).getText().toString());
        // After the move child 0 is 理财, and edit mode shows a delete button on each row.
        list.getChildAt(0).findViewById(R.id.manager_delete).performClick();
        assertEquals("已删除：理财", ShadowToast.getTextOfLatestToast());
        assertEquals("[工资, 奖金, 红包, 礼金, 兼职, 其他, 股票, 管理]", incomeTitles().toString());
        // The manager sets result code 223, which the add screen below treats as a reason to
        // reload its grid.
        assertEquals(223, shadowOf(manager).getResultCode());

        // back on the add screen the grid reloads: 股票 is there, 理财 is gone
        shadowOf(add).receiveResult(toManager, 223, null);
        idle();
        RecordAddActivityTest.pickCategory(income, "股票");
        assertEquals("股票", ((TextView) income.findViewById(R.id.expense_item)).getText().toString());
        // pickCategory fails with an AssertionError when no tile carries the title, so reaching
        // the throw below would mean 理财 is still shown.
        try {
            RecordAddActivityTest.pickCategory(income, "理财");
            throw new IllegalStateException("理财 still shown");
        } catch (AssertionError expected) {
            // deleted
        }
    }
}
