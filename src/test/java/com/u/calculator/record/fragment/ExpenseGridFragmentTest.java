/*
 * Checks the 统计 tab's per-category shares and what follows from opening a category: its bill list,
 * editing a record's amount and deleting the record. Each test starts from a fresh database that
 * holds 餐饮 30 and 交通 10 as expenses and 工资 500 as income, all dated now. Screens are chained by
 * hand: the started intent is read from the shadow, the next activity is built from it, and its
 * result is returned with receiveResult. After that the looper is idled and the lists are read
 * again through the rows and rowTitled helpers.
 */
package com.u.calculator.record.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.u.calculator.R;
import com.u.calculator.dao.RecordDao;
import com.u.calculator.model2.Record;
import com.u.calculator.record.activity.ExpenseClassifyActivity;
import com.u.calculator.record.activity.GridDetailBillActivity;
import com.u.calculator.record.activity.RecordAddActivityTest;
import com.u.calculator.record.activity.RecordDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The 统计 tab's category shares, a category's records, and editing and deleting one of them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ExpenseGridFragmentTest {

    @Before
    public void twoExpenses() throws Exception {
        // Reuses the add-screen test's reset, so the seeded defaults and an empty record table
        // come before the three inserts.
        RecordAddActivityTest.freshRecordDatabase();
        save("餐饮", "30", 1);
        save("交通", "10", 1);
        save("工资", "500", 0);
    }

    private static void save(String title, String amount, int type) {
        Record record = new Record();
        record.datetime = System.currentTimeMillis();
        record.expenseTitle = title;
        record.expenseAmount = amount;
        record.expenseRemarks = "";
        record.type = type;
        new RecordDao(RuntimeEnvironment.getApplication()).insert(record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** "title share amount" of every category row the list shows. */
    private static List<String> rows(RecyclerView list, int title, int share, int amount) {
        List<String> rows = new ArrayList<>();
        // Only children the RecyclerView has attached are visited, and children without the title
        // view, such as headers, are skipped; passing 0 as the share id drops the share column and
        // gives "title amount".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(title);
            if (t != null) {
                rows.add(t.getText() + " " + (share == 0 ? "" : ((TextView) row.findViewById(share)).getText() + " ")
                        + ((TextView) row.findViewById(amount)).getText());
            }
        }
        return rows;
    }

    private static View rowTitled(RecyclerView list, int title, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(title);
            // contentEquals compares against the CharSequence directly, so a styled title still
            // matches by its characters.
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The bookkeeping screen on its 统计 tab. */
    private static RecordFragment openStatistics() {
        RecordFragment records = Robolectric.buildActivity(RecordFragment.class).setup().get();
        idle();
        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Page 1 of the pager is the 统计 tab, and idling lets its list lay out before callers read
        // it.
        idle();
        return records;
    }

    @Test
    public void commaDecimalLocale_statisticsShowShares() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            RecordFragment records = openStatistics();
            RecyclerView stats = records.findViewById(R.id.detail_recycler_view);
            // Shares use the locale's decimal comma, so 30 of 40 is 75,00% and 10 of 40 is 25,00%,
            // while the amounts stay plain.
            assertEquals("[餐饮 75,00% 30, 交通 25,00% 10]",
                    rows(stats, R.id.tail_title, R.id.tail_percent, R.id.tail_amount).toString());

            // the day list's balance, worked out from its formatted totals
            Intent toDay = new Intent(records, RecordDetailActivity.class).putExtra("recordDetailType", 98)
                    .putExtra("recordTimeStart", System.currentTimeMillis());
            RecordDetailActivity day = Robolectric.buildActivity(RecordDetailActivity.class, toDay).setup().get();
            // 500 − 30 − 10 = 460.00, written with a point even though the default locale is
            // German.
            assertEquals("460.00", ((TextView) day.findViewById(R.id.record_count)).getText().toString());
        } finally {
            // Restoring the locale in finally keeps a failed assertion from leaving the German
            // locale in place for later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void statisticsShowSharesAndACategoryOpensItsRecordsForEditing() {
        RecordFragment records = openStatistics();
        RecyclerView stats = records.findViewById(R.id.detail_recycler_view);
        assertEquals("[餐饮 75.00% 30, 交通 25.00% 10]",
                rows(stats, R.id.tail_title, R.id.tail_percent, R.id.tail_amount).toString());
        // The expense head total is 30 + 10 = 40.
        assertEquals("40", ((TextView) records.findViewById(R.id.head_expense)).getText().toString());

        // the income side
        records.findViewById(R.id.income_click).performClick();
        idle();
        // 工资 is the only income row, so it holds the whole 100.00%.
        assertEquals("[工资 100.00% 500]", rows(stats, R.id.tail_title, R.id.tail_percent, R.id.tail_amount).toString());
        // Switching back to expenses makes the taps that follow hit the expense rows.
        records.findViewById(R.id.expense_click).performClick();
        idle();

        // 餐饮's records
        rowTitled(stats, R.id.tail_title, "餐饮").performClick();
        Intent toBill = shadowOf(records).getNextStartedActivity();
        assertEquals(GridDetailBillActivity.class.getName(), toBill.getComponent().getClassName());
        GridDetailBillActivity bill = Robolectric.buildActivity(GridDetailBillActivity.class, toBill).setup().get();
        idle();
        RecyclerView bills = bill.findViewById(R.id.grid_recycler_view);
        // The 餐饮 bill list shows its one record and has no share column.
        assertEquals("[餐饮 30]", rows(bills, R.id.bill_title, 0, R.id.bill_amount).toString());

        // edit its amount to 50: the bill list and the shares follow
        rowTitled(bills, R.id.bill_title, "餐饮").performClick();
        Intent toEdit = shadowOf(bill).getNextStartedActivity();
        ExpenseClassifyActivity edit = Robolectric.buildActivity(ExpenseClassifyActivity.class, toEdit).setup().get();
        idle();
        // The edit screen opens with the stored amount of 30, and C clears it before 5 and 0 type
        // 50.
        assertEquals("30", ((TextView) edit.findViewById(R.id.expense_amount)).getText().toString());
        for (int id : new int[]{R.id.btn_c, R.id.btn_five, R.id.btn_zero, R.id.btn_complete}) {
            edit.findViewById(id).performClick();
        }
        // The edit screen answers with the position it was given in the intent as its result code.
        assertEquals(toEdit.getIntExtra("position", -1), shadowOf(edit).getResultCode());
        shadowOf(bill).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        idle();
        assertEquals("[餐饮 50]", rows(bills, R.id.bill_title, 0, R.id.bill_amount).toString());

        // -1 is Activity.RESULT_OK, and returning it to the records screen makes the shares
        // recount: 50 of 60 is 83.33% and 10 of 60 is 16.67%.
        shadowOf(records).receiveResult(toBill, -1, null);
        idle();
        assertEquals("[餐饮 83.33% 50, 交通 16.67% 10]",
                rows(stats, R.id.tail_title, R.id.tail_percent, R.id.tail_amount).toString());

        // open it again from the shares and delete it: gone from storage, the bill list and the shares
        rowTitled(stats, R.id.tail_title, "餐饮").performClick();
        toBill = shadowOf(records).getNextStartedActivity();
        bill = Robolectric.buildActivity(GridDetailBillActivity.class, toBill).setup().get();
        idle();
        bills = bill.findViewById(R.id.grid_recycler_view);
        rowTitled(bills, R.id.bill_title, "餐饮").performClick();
        toEdit = shadowOf(bill).getNextStartedActivity();
        edit = Robolectric.buildActivity(ExpenseClassifyActivity.class, toEdit).setup().get();
        idle();
        edit.findViewById(R.id.delete_bt).performClick();
        // Deleting ends the edit screen with result code 104, which is forwarded to the bill list.
        assertEquals(104, shadowOf(edit).getResultCode());
        shadowOf(bill).receiveResult(toEdit, 104, null);
        idle();
        // Of the three records only 交通 and 工资 remain, and the 餐饮 bill list is now empty.
        assertEquals(2, new RecordDao(bill).getAll().size());
        assertEquals(0, bills.getAdapter().getItemCount());
        shadowOf(records).receiveResult(toBill, -1, null);
        idle();
        // 交通 is the only expense left, so it holds 100.00% of the expense total of 10.
        assertEquals("[交通 100.00% 10]", rows(stats, R.id.tail_title, R.id.tail_percent, R.id.tail_amount).toString());
    }
}
