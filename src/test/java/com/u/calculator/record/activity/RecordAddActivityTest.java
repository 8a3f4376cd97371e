/*
 * Drives the bookkeeping screens end to end under Robolectric: records are added through the add
 * screen's keypad or inserted directly through RecordDao, and the tests then read the stored rows,
 * the overview figures and the detail lists. Screens never launch each other here. The started
 * intent is taken from the shadow, the next activity is built from it, and its result is handed
 * back with receiveResult before the looper is idled. Every test starts from a freshly seeded
 * record.db, and the static helpers are shared with ExpenseGridFragmentTest.
 */
package com.u.calculator.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.dao.IncomeClassifyDao;
import com.u.calculator.dao.RecordDao;
import com.u.calculator.database.RecordDatabaseHelper;
import com.u.calculator.model2.ClassifyBase;
import com.u.calculator.model2.Record;
import com.u.calculator.record.fragment.RecordFragment;
import com.u.calculator.util.RecordUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Add an expense and an income on the keypad, the overview's figures and the day list. */
@RunWith(RobolectricTestRunner.class)
public class RecordAddActivityTest {

    @Before
    public void freshDatabase() throws Exception {
        // Runs before each test, so rows left by an earlier test cannot change the counts and
        // totals asserted below.
        freshRecordDatabase();
    }

    /** The helper is a process-wide singleton: each test gets its own record.db, seeded as MainActivity seeds it at start. */
    public static void freshRecordDatabase() throws Exception {
        // Reflection reaches the private static field, and setting it to null drops the previous
        // test's helper before the seeding call below runs.
        Field instance = RecordDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RecordUtils.initDefaultData(RuntimeEnvironment.getApplication());
    }

    /** Runs posted work and the next frames, so lists lay out their rows. */
    static void idle() {
        // idleFor advances the paused main looper's clock by 100 ms and runs every task due in
        // that span, posted layout passes included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The add screen's page 0 (expense) or 1 (income), shown. */
    static View page(RecordAddActivity activity, int index) {
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        // Idling after the page switch lets the pager attach the fragment; the lookup below relies
        // on the fragment manager listing the pager's fragments in page order.
        idle();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /**
     * Clicks the ids in argument order, so the keys one, two, dot and five enter 12.5; an id
     * missing from the page makes findViewById return null and the click throw.
     */
    static void press(View page, int... ids) {
        for (int id : ids) {
            page.findViewById(id).performClick();
        }
    }

    /** Taps the grid tile titled title on the first page of categories. */
    static void pickCategory(View page, String title) {
        RecyclerView grid = page.findViewById(R.id.expense_recycler_view);
        // Child 0 is the grid's first page, and that page holds up to ten tiles, each found by its
        // own title id.
        View tiles = grid.getChildAt(0);
        int[] titles = {R.id.classify_title_1, R.id.classify_title_2, R.id.classify_title_3, R.id.classify_title_4,
                R.id.classify_title_5, R.id.classify_title_6, R.id.classify_title_7, R.id.classify_title_8,
                R.id.classify_title_9, R.id.classify_title_10};
        for (int id : titles) {
            TextView tile = tiles.findViewById(id);
            if (title.contentEquals(tile.getText())) {
                ((View) tile.getParent()).performClick();
                return;
            }
        }
        // Reaching here means none of the ten titles matched, so the test fails with the name it
        // looked for.
        throw new AssertionError("no tile " + title);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Adds one record through the add screen: category, amount keys, 完成; returns the screen. */
    static RecordAddActivity add(Intent intent, int pageIndex, String category, int... keys) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // the page is chosen.
        RecordAddActivity add = Robolectric.buildActivity(RecordAddActivity.class, intent).setup().get();
        idle();
        View page = page(add, pageIndex);
        pickCategory(page, category);
        press(page, keys);
        // Complete is pressed last, after the category and the amount, so the screen validates and
        // saves the record.
        press(page, R.id.btn_complete);
        return add;
    }

    @Test
    public void addExpenseAndIncome_overviewAndDayListShowThem() throws InterruptedException {
        RecordFragment records = Robolectric.buildActivity(RecordFragment.class).setup().get();
        idle();
        records.findViewById(R.id.record_fab).performClick();
        // The FAB's intent is only recorded by the shadow and not launched, so the add screen is
        // built from it by hand below.
        Intent toAdd = shadowOf(records).getNextStartedActivity();
        assertEquals(RecordAddActivity.class.getName(), toAdd.getComponent().getClassName());

        // a first tap on 交通, then 餐饮: the grid still shows its whole page, so the second pick takes
        RecordAddActivity add = Robolectric.buildActivity(RecordAddActivity.class, toAdd).setup().get();
        idle();
        View page = page(add, 0);
        pickCategory(page, "交通");
        idle();
        RecyclerView grid = page.findViewById(R.id.expense_recycler_view);
        // The grid must have a non-zero height equal to its first page child's height after the
        // first tap, which is what lets the 餐饮 tile be found and tapped next.
        assertTrue(grid.getHeight() > 0);
        assertEquals(grid.getChildAt(0).getHeight(), grid.getHeight());
        pickCategory(page, "餐饮");
        assertEquals("餐饮", text(page, R.id.expense_item));
        // The keys 1, 2, ., 5, 0 type 12.50; the stored amount is expected as 12.5, and the
        // overview later shows 12.50.
        press(page, R.id.btn_one, R.id.btn_two, R.id.btn_dot, R.id.btn_five, R.id.btn_zero, R.id.btn_complete);
        // The add screen ends with result code 202 and finishes, and that code is passed back to
        // the records screen as a real return would pass it.
        assertEquals(202, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        shadowOf(records).receiveResult(toAdd, 202, null);
        idle();
        // a second later (records sort by their second), so the income is the newest of the day
        Thread.sleep(1100);
        records.findViewById(R.id.record_fab).performClick();
        toAdd = shadowOf(records).getNextStartedActivity();
        // Page 1 is the income side, and 工资 with the keys 1, 0, 0 records an income of 100.
        add = add(toAdd, 1, "工资", R.id.btn_one, R.id.btn_zero, R.id.btn_zero);
        assertEquals(202, shadowOf(add).getResultCode());
        shadowOf(records).receiveResult(toAdd, 202, null);
        idle();

        // Index 0 is the expense saved first (type 1) and index 1 the later income (type 0).
        List<Record> rows = new RecordDao(records).getAll();
        assertEquals(2, rows.size());
        assertEquals("餐饮", rows.get(0).expenseTitle);
        assertEquals("12.5", rows.get(0).expenseAmount);
        assertEquals(1, rows.get(0).type);
        assertEquals(0, rows.get(1).type);

        // getRootView reaches the whole window, so views outside display_top's own subtree can be
        // looked up from it.
        View overview = records.findViewById(R.id.display_top).getRootView();
        assertEquals("12.50", text(overview, R.id.expense_text));
        assertEquals("100.00", text(overview, R.id.income_text));
        assertEquals("最近一笔：工资收入", text(overview, R.id.record_day_subtitle));
        assertEquals("100.00", text(overview, R.id.record_day_income));
        assertEquals("12.50", text(overview, R.id.record_day_expense));
        // The week, month and year figures equal the day's figures because both records fall on
        // the current day.
        assertEquals("100.00", text(overview, R.id.record_week_income));
        assertEquals("12.50", text(overview, R.id.record_month_expense));
        assertEquals("12.50", text(overview, R.id.record_year_expense));

        // the day list: totals, one header and both rows
        records.findViewById(R.id.record_day).performClick();
        Intent toDay = shadowOf(records).getNextStartedActivity();
        // Clicking the day figure starts the detail screen with recordDetailType 98, the same type
        // the other tests pass to open a day list directly.
        assertEquals(98, toDay.getIntExtra("recordDetailType", 0));
        RecordDetailActivity day = Robolectric.buildActivity(RecordDetailActivity.class, toDay).setup().get();
        idle();
        // The balance is income minus expense: 100.00 − 12.50 = 87.50.
        assertEquals("87.50", text(day.getWindow().getDecorView(), R.id.record_count));
        assertEquals("100.00", text(day.getWindow().getDecorView(), R.id.income_text));
        RecyclerView list = day.findViewById(R.id.recycler_view);
        // The three items are the day header at position 0 and the two records, so the loop below
        // starts at child 1 to skip the header.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.record_title) + " " + text(list.getChildAt(i), R.id.record_count));
        }
        // Newest first: the income, saved a second later, heads the list.
        assertEquals("[工资 100.00, 餐饮 12.50]", titles.toString());

        // ▶ refuses tomorrow
        day.findViewById(R.id.btn_right_page).performClick();
        assertEquals("不能查看未来的记录", ShadowToast.getTextOfLatestToast());
    }

    /** A stored record at time, as the add screen saves it. */
    private static void save(long time, String title, String amount, int type) {
        Record record = new Record();
        record.datetime = time;
        record.expenseTitle = title;
        record.expenseAmount = amount;
        record.expenseRemarks = "";
        record.type = type;
        // Inserts through a DAO on the application context, so no screen has to be open when a
        // test seeds rows; callers choose the time, which places records in other periods.
        new RecordDao(RuntimeEnvironment.getApplication()).insert(record);
    }

    /**
     * Opens the detail screen of the given type starting at the current time and idles, so its
     * list is laid out before the caller reads it.
     */
    private static RecordDetailActivity detail(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class)
                .putExtra("recordDetailType", type).putExtra("recordTimeStart", System.currentTimeMillis());
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    @Test
    public void yearList_pagedBackShowsLastYearsTotals() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // A 20 expense dated a year back and a 300 income dated now put each year's records on one
        // side only.
        save(lastYear.getTimeInMillis(), "餐饮", "20", 1);
        save(System.currentTimeMillis(), "工资", "300", 0);
        RecordDetailActivity year = detail(101);
        // One tap back moves the list to the previous year, where only the 20 expense falls:
        // income 0.00, expense 20.00.
        year.findViewById(R.id.btn_left_page).performClick();
        idle();
        assertEquals("0.00", text(year.getWindow().getDecorView(), R.id.income_text));
        assertEquals("20.00", text(year.getWindow().getDecorView(), R.id.expense_text));
    }

    @Test
    public void dayList_onlyRecordMovedToYesterdayShowsTheEmptyTip() {
        save(System.currentTimeMillis(), "餐饮", "20", 1);
        RecordDetailActivity day = detail(98);
        RecyclerView list = day.findViewById(R.id.recycler_view);
        // Child 1 is the only record row, under the day header at child 0, and tapping it starts
        // the edit screen.
        list.getChildAt(1).performClick();
        Intent toEdit = shadowOf(day).getNextStartedActivity();
        ExpenseClassifyActivity edit = Robolectric.buildActivity(ExpenseClassifyActivity.class, toEdit).setup().get();
        idle();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // what the date picker's confirm writes
        ((TextView) edit.findViewById(R.id.expense_time))
                .setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday.getTime()));
        edit.findViewById(R.id.btn_complete).performClick();
        // The edit screen's own result code is handed back unchanged to the day list.
        shadowOf(day).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        idle();
        // With its only record moved to yesterday, today's list has no items, not even a header,
        // and the empty tip shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, day.findViewById(R.id.record_data_tip).getVisibility());
    }

    @Test
    public void keypadEvaluatesAndTheChecksRefuseBadAmounts() {
        // Built without an intent; the keypad is checked on the expense page.
        RecordAddActivity add = Robolectric.buildActivity(RecordAddActivity.class).setup().get();
        idle();
        View page = page(add, 0);
        press(page, R.id.btn_five, R.id.btn_add, R.id.btn_three, R.id.btn_equal);
        // 5 + 3 followed by = evaluates to 8, shown without a decimal part.
        assertEquals("8", text(page, R.id.expense_amount));
        // a device whose locale writes a decimal comma still gets 2.5, not 250000
        Locale locale = Locale.getDefault();
        // The default locale is swapped only inside the try block, and the finally block restores
        // it so later tests keep their formatting.
        Locale.setDefault(Locale.GERMANY);
        try {
            press(page, R.id.btn_c, R.id.btn_five, R.id.btn_div, R.id.btn_two, R.id.btn_equal);
            assertEquals("2.5", text(page, R.id.expense_amount));
        } finally {
            Locale.setDefault(locale);
        }

        // C clears the amount before each case, so 0, an empty amount and 100000000 are each
        // checked alone.
        press(page, R.id.btn_c, R.id.btn_zero, R.id.btn_complete);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        press(page, R.id.btn_c, R.id.btn_complete);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        press(page, R.id.btn_c, R.id.btn_one);
        // A 1 followed by eight zeros is 100000000, exactly one hundred million, and the screen
        // refuses it as over the limit.
        for (int i = 0; i < 8; i++) {
            press(page, R.id.btn_zero);
        }
        press(page, R.id.btn_complete);
        assertEquals("金额不能超过1亿", ShadowToast.getTextOfLatestToast());
        // None of the three refused amounts was saved, and the screen stays open.
        assertEquals(0, new RecordDao(add).getAll().size());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void noIncomeCategory_completeAsksForOne() {
        // only the "管理" tile left: nothing is preselected
        IncomeClassifyDao dao = new IncomeClassifyDao(RuntimeEnvironment.getApplication());
        // Every income category except 管理 is deleted through the DAO before the add screen is
        // built, so the screen loads the reduced list.
        for (ClassifyBase item : dao.getAll()) {
            if (!"管理".equals(item.getTitle())) {
                dao.delete(item);
            }
        }
        RecordAddActivity add = Robolectric.buildActivity(RecordAddActivity.class).setup().get();
        idle();
        View page = page(add, 1);
        // An amount of 5 with no category tapped is refused with a toast, and nothing is stored.
        press(page, R.id.btn_five, R.id.btn_complete);
        assertEquals("请选择收入分类", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new RecordDao(add).getAll().size());
    }
}
