/*
 * Shows the saved records for one day, week, month or year: a title for the period, its income,
 * expense and net, and a foldable list of records grouped beneath it. The period kind and its
 * starting instant come from the launching intent, and calendar then marks the period on screen as
 * the page buttons move it. Every refresh runs the same chain: records are loaded into
 * expenseList, reloadRecords groups them into recordGroups for the period,
 * RecordGrouper.flattenGroups turns the groups into the recordList rows the adapter shows, and
 * refreshSummary and updateEmptyTip update the header and the empty tip. Editing, deleting and
 * adding go through child activities, whose results rerun that chain and set result 103 for the
 * caller.
 */
package com.u.calculator.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.u.calculator.adapter2.RecordDetailAdapter2;
import com.u.calculator.model.RecordGroup;
import com.u.calculator.model.RecordRow;
import com.u.calculator.model2.Record;
import com.u.calculator.dao.RecordDao;
import com.u.calculator.util.ExpressionEvaluator;
import com.u.calculator.util.RecordGrouper;
import com.u.calculator.util.RecordUtils;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordDetailActivity extends ThemeAppCompatActivity implements RecordDetailAdapter2.RecordActionListener, View.OnClickListener {
    /**
     * Period kinds read from the recordDetailType extra. Any other value, including the default 0,
     * matches no case in refreshSummary, reloadRecords or the page buttons, so nothing is grouped
     * and the header texts are never set.
     */
    private static final int RECORD_TYPE_DAY = 98;
    private static final int RECORD_TYPE_WEEK = 99;
    private static final int RECORD_TYPE_MONTH = 100;
    private static final int RECORD_TYPE_YEAR = 101;

    @BindView(R.id.layout)
    androidx.constraintlayout.widget.ConstraintLayout layout;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.record_add)
    ImageView recordAdd;
    @BindView(R.id.record_count_date)
    TextView recordCountDate;
    @BindView(R.id.income_date)
    TextView incomeDate;
    @BindView(R.id.expense_date)
    TextView expenseDate;
    @BindView(R.id.btn_left_page)
    ImageView btnLeftPage;
    @BindView(R.id.btn_right_page)
    ImageView btnRightPage;

    private int recordType;
    /**
     * Any instant inside the period on screen. Each branch derives the period's bounds from it, so
     * it need not sit at the period's start, and the page buttons move it by a whole day, week,
     * month or year.
     */
    private Calendar calendar;
    private RecordDetailAdapter2 adapter;
    private RecyclerView recyclerView;
    private TextView titleText, countText, incomeText, expenseText;
    protected View emptyTip;
    /**
     * Record matched by onEdit, kept so that a delete result from the edit screen tells
     * onActivityResult which record to remove.
     */
    private Record selectedEntry;

    /**
     * Groups for the current period, rebuilt by reloadRecords. Rows fold and unfold by editing
     * recordList only, while recordGroups keeps each group's records for re-expanding.
     */
    private List<RecordGroup> recordGroups;
    private List<RecordRow> recordList;
    /**
     * All saved records in sorted order, the input to both the grouping and the period totals.
     */
    private List<Record> expenseList;

    /**
     * Refills expenseList in place, so the same list object stays in use, then reruns grouping,
     * flattening, the adapter refresh, the summary and the empty tip in that order.
     */
    public void reload() {
        expenseList.clear();
        expenseList.addAll(RecordUtils.loadSortedRecords(this));
        reloadRecords();
        RecordGrouper.flattenGroups(recordList, recordGroups);
        adapter.refresh();
        refreshSummary();
        updateEmptyTip();
    }

    @Override
    public void finish() {
        super.finish();
        // The back button and the back key both end in finish(), so every exit shows the closing
        // animation.
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    private void initData() {
        // The calendar and both lists must exist before reloadRecords and flattenGroups run below.
        calendar = Calendar.getInstance();
        recordList = new ArrayList<>();
        recordGroups = new ArrayList<>();
        expenseList = RecordUtils.loadSortedRecords(this);

        Intent intent = getIntent();
        recordType = intent.getIntExtra("recordDetailType", 0);
        // Without a recordTimeStart extra the calendar falls to time 0, so the first period shown
        // is the one holding that instant.
        calendar.setTimeInMillis(intent.getLongExtra("recordTimeStart", 0));

        reloadRecords();
        RecordGrouper.flattenGroups(recordList, recordGroups);

        // The adapter is given recordList itself, so later flattenGroups changes appear once
        // adapter.refresh is called.
        adapter = new RecordDetailAdapter2(this, recordList, this);
        recyclerView.setAdapter(adapter);
        refreshSummary();
        updateEmptyTip();
    }

    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_right_page).setOnClickListener(this);
        findViewById(R.id.btn_left_page).setOnClickListener(this);
        findViewById(R.id.record_add).setOnClickListener(this);

        titleText = findViewById(R.id.record_title);
        countText = findViewById(R.id.record_count);
        incomeText = findViewById(R.id.income_text);
        expenseText = findViewById(R.id.expense_text);

        // Shown only when recordList has no rows; see updateEmptyTip.
        emptyTip = findViewById(R.id.record_data_tip);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void updateEmptyTip() {
        if (recordList.size() > 0) {
            emptyTip.setVisibility(View.INVISIBLE);
        } else {
            emptyTip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Writes the period title and the net, income and expense texts for the current calendar. Each
     * RecordUtils summary gives income at index 1 and expense at index 2 as strings that may hold
     * thousands commas, so the commas are stripped before parsing; for example "1,200.5" and "300"
     * give a net of 900.5, which formatGrouped turns back into display text.
     */
    private void refreshSummary() {
        switch (recordType) {
            case RECORD_TYPE_DAY: {
                // Calendar months are zero-based, so one is added before the month is shown.
                String date = calendar.get(Calendar.YEAR) + getString(R.string.record_year) + (calendar.get(Calendar.MONTH) + 1)
                        + getString(R.string.record_month) + calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.record_day);
                titleText.setText(date);
                String[] summary = RecordUtils.getDayTotals(this, expenseList, calendar);
                countText.setText(ExpressionEvaluator.formatGrouped(Double.parseDouble(summary[1].replaceAll(",", ""))
                        - Double.parseDouble(summary[2].replaceAll(",", ""))));
                incomeText.setText(summary[1]);
                expenseText.setText(summary[2]);
                break;
            }
            case RECORD_TYPE_WEEK: {
                // day of week counted from Monday (1) to Sunday (7)
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                dayOfWeek = dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
                // For a Wednesday, DAY_OF_WEEK 4 maps to 3, so daysFromMonday is 2: cal steps back
                // 2 days to Monday and sunday forward 7 - 3 = 4 days.
                int daysFromMonday = dayOfWeek - 1;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(calendar.getTimeInMillis());
                cal.add(Calendar.DAY_OF_MONTH, -daysFromMonday);

                Calendar sunday = Calendar.getInstance();
                sunday.setTimeInMillis(calendar.getTimeInMillis());
                sunday.add(Calendar.DAY_OF_MONTH, 7 - dayOfWeek);
                // Only Monday's year is printed, so a week that crosses a year end shows the
                // earlier year on both ends.
                String date = cal.get(Calendar.YEAR) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.DAY_OF_MONTH)
                        + "-" + (sunday.get(Calendar.MONTH) + 1) + "." + sunday.get(Calendar.DAY_OF_MONTH);
                titleText.setText(date);
                String[] summary = RecordUtils.getWeekSummary(this, expenseList, calendar);
                countText.setText(ExpressionEvaluator.formatGrouped(Double.parseDouble(summary[1].replaceAll(",", ""))
                        - Double.parseDouble(summary[2].replaceAll(",", ""))));
                incomeText.setText(summary[1]);
                expenseText.setText(summary[2]);
                break;
            }
            case RECORD_TYPE_MONTH: {
                // The range runs from day 1 to the last day, which getDaysInMonth takes with a
                // one-based month.
                String date = calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + ".1-"
                        + (calendar.get(Calendar.MONTH) + 1) + "." + RecordUtils.getDaysInMonth(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1));
                titleText.setText(date);
                String[] summary = RecordUtils.getMonthSummary(this, expenseList, calendar);
                countText.setText(ExpressionEvaluator.formatGrouped(Double.parseDouble(summary[1].replaceAll(",", ""))
                        - Double.parseDouble(summary[2].replaceAll(",", ""))));
                incomeText.setText(summary[1]);
                expenseText.setText(summary[2]);
                break;
            }
            case RECORD_TYPE_YEAR: {
                String date = calendar.get(Calendar.YEAR) + getString(R.string.record_year);
                titleText.setText(date);
                String[] summary = RecordUtils.getYearSummary(this, expenseList, calendar);
                countText.setText(ExpressionEvaluator.formatGrouped(Double.parseDouble(summary[1].replaceAll(",", ""))
                        - Double.parseDouble(summary[2].replaceAll(",", ""))));
                incomeText.setText(summary[1]);
                expenseText.setText(summary[2]);
                break;
            }
        }
    }

    /**
     * Clears recordGroups first so that groups from the previous period do not pile up. Callers
     * must flatten the groups into recordList afterwards, or the adapter keeps showing the old
     * rows.
     */
    private void reloadRecords() {
        recordGroups.clear();
        switch (recordType) {
            case RECORD_TYPE_DAY: {
                RecordGrouper.groupSingleDay(this, calendar, expenseList, recordGroups);
                break;
            }
            case RECORD_TYPE_WEEK: {
                RecordGrouper.groupDaysOfWeek(this, calendar, expenseList, recordGroups);
                break;
            }
            case RECORD_TYPE_MONTH: {
                RecordGrouper.groupDaysOfMonth(this, calendar, expenseList, recordGroups);
                break;
            }
            case RECORD_TYPE_YEAR: {
                RecordGrouper.groupMonthsOfYear(this, calendar, expenseList, recordGroups);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.record_add: {
                Intent intent = new Intent(this, RecordAddActivity.class);
                // Request 200 is handled in onActivityResult, where result 202 reloads everything.
                startActivityForResult(intent, 200);
                overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            }
            case R.id.btn_left_page: {
                // Going back has no lower bound; each step moves calendar by one period.
                switch (recordType) {
                    case RECORD_TYPE_DAY:
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        break;
                    case RECORD_TYPE_WEEK:
                        calendar.add(Calendar.DAY_OF_MONTH, -7);
                        break;
                    case RECORD_TYPE_MONTH:
                        calendar.add(Calendar.MONTH, -1);
                        break;
                    case RECORD_TYPE_YEAR:
                        calendar.add(Calendar.YEAR, -1);
                        break;
                    default:
                        break;
                }
                // refreshSummary reads only calendar and expenseList, so running it before the
                // regrouping gives the same header.
                refreshSummary();
                reloadRecords();
                RecordGrouper.flattenGroups(recordList, recordGroups);
                adapter.refresh();
                updateEmptyTip();
                break;
            }
            case R.id.btn_right_page: {
                // only move forward if the next period has already started
                switch (recordType) {
                    case RECORD_TYPE_DAY: {
                        Calendar c = Calendar.getInstance();
                        // c becomes midnight of the day after the shown one, so while the shown
                        // day is today, now is not past c and the toast appears instead.
                        c.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        c.add(Calendar.DAY_OF_MONTH, 1);
                        if (System.currentTimeMillis() > c.getTimeInMillis()) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            refreshSummary();
                            reloadRecords();
                            RecordGrouper.flattenGroups(recordList, recordGroups);
                            adapter.refresh();
                            updateEmptyTip();
                        } else {
                            Toast.makeText(this, getString(R.string.record_page_next), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case RECORD_TYPE_WEEK: {
                        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        dayOfWeek = dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
                        // Same Monday offset as in refreshSummary; c is set to Monday 00:00 and
                        // then moved 7 days to the next Monday.
                        int offset = dayOfWeek - 1;
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(calendar.getTimeInMillis());
                        c.add(Calendar.DAY_OF_MONTH, -offset);
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MINUTE, 0);
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        c.add(Calendar.DAY_OF_MONTH, 7);
                        if (System.currentTimeMillis() > c.getTimeInMillis()) {
                            calendar.add(Calendar.DAY_OF_MONTH, 7);
                            refreshSummary();
                            reloadRecords();
                            RecordGrouper.flattenGroups(recordList, recordGroups);
                            adapter.refresh();
                            updateEmptyTip();
                        } else {
                            Toast.makeText(this, getString(R.string.record_page_next), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case RECORD_TYPE_MONTH: {
                        Calendar c = Calendar.getInstance();
                        // c is the first of the shown month at midnight, then moved to the first
                        // of the next month.
                        c.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        c.add(Calendar.MONTH, 1);
                        if (System.currentTimeMillis() > c.getTimeInMillis()) {
                            calendar.add(Calendar.MONTH, 1);
                            refreshSummary();
                            reloadRecords();
                            RecordGrouper.flattenGroups(recordList, recordGroups);
                            adapter.refresh();
                            updateEmptyTip();
                        } else {
                            Toast.makeText(this, getString(R.string.record_page_next), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case RECORD_TYPE_YEAR: {
                        Calendar c = Calendar.getInstance();
                        // c is January 1 of the shown year at midnight, then moved to January 1 of
                        // the next year.
                        c.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        c.add(Calendar.YEAR, 1);
                        if (System.currentTimeMillis() > c.getTimeInMillis()) {
                            calendar.add(Calendar.YEAR, 1);
                            refreshSummary();
                            reloadRecords();
                            RecordGrouper.flattenGroups(recordList, recordGroups);
                            adapter.refresh();
                            updateEmptyTip();
                        } else {
                            Toast.makeText(this, getString(R.string.record_page_next), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(RecordDetailActivity.this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);

        initViews();
        initData();
        // The result is RESULT_OK by default; data changes below overwrite it with 103 so the
        // caller can tell that records changed.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // The back key goes through finish() for the closing animation and reports the event
            // as not handled.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onEdit(int position) {
        // The scan has no break, so when several records share a uniqueId the last one wins. With
        // no match selectedEntry stays null and nothing opens.
        RecordRow row = recordList.get(position);
        selectedEntry = null;
        for (Record entry : expenseList) {
            if (entry.uniqueId == row.uniqueId) {
                selectedEntry = entry;
            }
        }
        if (selectedEntry != null) {
            Intent intent = new Intent(this, ExpenseClassifyActivity.class);
            // The record travels as Gson JSON along with its row position, and request code 203
            // ties the reply to the branch in onActivityResult.
            intent.putExtra("expense", new com.google.gson.Gson().toJson(selectedEntry));
            intent.putExtra("position", position);
            setResult(103);
            startActivityForResult(intent, 203);
            overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
        }
    }

    @Override
    public void onFold(int position) {
        // The do-while removes the row at position first, then each row after it until a row with
        // rowType 1 or the end of the list. With rows [H, a, b, H2], onFold(1) removes a and b and
        // leaves [H, H2].
        do {
            recordList.remove(position);
        } while (position < recordList.size() && recordList.get(position).rowType != 1);
        adapter.refresh();
    }

    @Override
    public void onUnfold(int position) {
        RecordRow row = recordList.get(position);
        // Inserts the group's records right after the row at position, choosing the group by that
        // row's groupIndex.
        recordList.addAll(position + 1, recordGroups.get(row.groupIndex).records);
        adapter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 203: {
                // Result 104 asks for deletion: selectedEntry is deleted through RecordDao, the
                // records are reloaded, and the caller gets result 103.
                if (resultCode == 104) {
                    if (selectedEntry != null) {
                        new RecordDao(this).delete(selectedEntry);
                        expenseList = RecordUtils.loadSortedRecords(this);
                        reloadRecords();
                        RecordGrouper.flattenGroups(recordList, recordGroups);
                        adapter.refresh();
                        updateEmptyTip();
                        refreshSummary();
                        setResult(103);
                    }
                } else {
                    // Any other non-negative result reloads, including RESULT_CANCELED (0), while
                    // negative codes such as RESULT_OK (-1) change nothing.
                    if (resultCode >= 0) {
                        expenseList.clear();
                        expenseList = RecordUtils.loadSortedRecords(this);
                        refreshSummary();
                        reloadRecords();
                        RecordGrouper.flattenGroups(recordList, recordGroups);
                        adapter.refresh();
                        updateEmptyTip();
                    }
                }
                break;
            }
            case 200: {
                // Only result 202 from the add screen reloads; reload() then refills expenseList
                // once more before regrouping.
                if (resultCode == 202) {
                    expenseList.clear();
                    expenseList = RecordUtils.loadSortedRecords(this);
                    setResult(103);
                    reload();
                }
                break;
            }
            default:
                break;
        }
    }
}
