/*
 * Shows income and expense statistics per month, picked from a snapping horizontal timeline, or
 * per Monday-based week, stepped with arrow buttons. onCreateView binds the views, then
 * setupContent builds the timeline in bills, picks the starting month and fills detailItems, the
 * list the detail adapter displays. Scrolling, tab clicks, week arrows, visibility changes and
 * detail-page results all refill that one list through RecordUtils, then notify the adapter and
 * call updateEmptyState to swap between the list and the reminder text. weeklyMode decides which
 * refill path runs; selectedIndex and selectedDayKey track the current month.
 */
package com.u.calculator.record.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.adapter2.GridTitleAdapter;
import com.u.calculator.adapter2.RecordDetailAdapter;
import com.u.calculator.cache.MemorandumPrefs;
import com.u.calculator.model2.Record;
import com.u.calculator.model.ChartData;
import com.u.calculator.model.DayItem;
import com.u.calculator.util.RecordUtils;
import com.u.calculator.record.activity.GridDetailBillActivity;
import com.u.calculator.core.SkinManager;
import com.u.calculator.util2.ThemeResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Block grid fragment with a monthly timeline and weekly category view.
 */
public class ExpenseGridFragment extends Fragment implements RecordDetailAdapter.RecordListener, GridTitleAdapter.OnExpandListener {

    @BindView(R.id.weekly_monthly_layout)
    LinearLayout weeklyMonthlyLayout;
    @BindView(R.id.weekly_text)
    TextView weeklyText;
    @BindView(R.id.monthly_text)
    TextView monthlyText;
    @BindView(R.id.monthly_title_layout)
    RelativeLayout monthlyTitleLayout;
    @BindView(R.id.week_left)
    ImageView weekLeft;
    @BindView(R.id.week_right)
    ImageView weekRight;
    @BindView(R.id.week_date)
    TextView weekDate;
    @BindView(R.id.weekly_title_layout)
    RelativeLayout weeklyTitleLayout;

    protected RecyclerView titleRecyclerView;
    protected GridLayoutManager titleLayoutManager;
    protected GridTitleAdapter titleAdapter;
    /**
     * Position of the selected month in bills; the title strip keeps it two slots after its first
     * visible item.
     */
    private int selectedIndex;
    /**
     * Month value of the selected entry, kept so that after bills is rebuilt setUserVisibleHint
     * can tell whether the same position still holds the same month.
     */
    public int selectedDayKey;

    protected RecyclerView detailRecyclerView;
    // 214 for expense, 215 for income
    public int detailType;
    protected RecordDetailAdapter detailAdapter;

    protected TextView gridReminder;
    /**
     * Timeline entries filled by RecordUtils.buildTimeline; the title adapter is given this list,
     * and setUserVisibleHint clears and refills it rather than replacing it.
     */
    protected List<DayItem> bills;
    /**
     * Rows for the detail list, shared by monthly and weekly mode and refilled in place on every
     * refresh; the first element's statType records which type the monthly view last loaded.
     */
    protected ArrayList<ChartData> detailItems;

    private DataChangeListener dataChangeListener;
    protected List<Record> records;

    protected View rootView;

    /**
     * Formats both ends of the week range shown in weekDate.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Chooses the refill path: weekly uses weekStart to weekEnd with weekDetailType, monthly uses
     * the selected bills entry with detailType.
     */
    boolean weeklyMode = false;
    /**
     * Type for weekly mode, kept apart from detailType so each mode keeps its own expense or
     * income choice across tab switches.
     */
    public int weekDetailType;
    /**
     * Wherever these are reassigned, weekEnd ends up exactly seven days after weekStart, so the
     * range runs from one Monday to the next.
     */
    Calendar weekStart = Calendar.getInstance();
    Calendar weekEnd = Calendar.getInstance();

    /**
     * Return the Monday date of the current week.
     *
     * @return Date
     */
    public static Date getWeekStartDate() {
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday resolves inside
        // the current week, so on a Sunday the result lies six days earlier rather than the next
        // day.
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    /**
     * Initialize weekly mode, load month timeline and setup list content.
     */
    private void setupContent() {
        // Weekly state starts on expense for the current week, and the range text is shown before
        // either mode is used.
        weekDetailType = 214;
        weekStart.setTime(getWeekStartDate());
        weekEnd = (Calendar) weekStart.clone();
        weekEnd.add(Calendar.DATE, 7);
        weekDate.setText(dateFormat.format(weekStart.getTime()) + " ~ " + dateFormat.format(weekEnd.getTime()));

        MemorandumPrefs.getInstance(getContext());

        // buildTimeline fills bills from the sorted records and returns the index to select; that
        // entry's month is remembered in selectedDayKey.
        records = RecordUtils.loadSortedRecords(getContext());
        bills = new ArrayList<>();
        selectedIndex = RecordUtils.buildTimeline(bills, records);
        selectedDayKey = bills.get(selectedIndex).month;

        detailType = 214;

        titleRecyclerView.setHasFixedSize(true);
        titleLayoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false);
        // The selected month sits two positions after the one given by findFirstVisibleItemPosition(). The offset of 2
        // removed here is added back in the scroll listener and in the onExpandChanged calls.
        titleLayoutManager.scrollToPosition(selectedIndex - 2);
        titleRecyclerView.setLayoutManager(titleLayoutManager);
        // The adapter receives this fragment as its OnExpandListener, so it can call
        // onExpandChanged back.
        titleAdapter = new GridTitleAdapter(getContext(), bills, this);
        titleAdapter.setSelectedPosition(selectedIndex);
        titleRecyclerView.setAdapter(titleAdapter);
        // LinearSnapHelper brings the strip to rest aligned on an item after each scroll.
        new LinearSnapHelper().attachToRecyclerView(titleRecyclerView);

        titleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This runs only once scrolling has stopped. A refill happens only when the
                    // position two after findFirstVisibleItemPosition() differs from the current selection, so an idle state
                    // without movement changes nothing.
                    int position = titleLayoutManager.findFirstVisibleItemPosition() + 2;
                    if (selectedIndex != position) {
                        // The scroll listener sets the adapter's selection itself before
                        // selectDay, then redraws the strip so the new highlight appears.
                        titleAdapter.setSelectedPosition(position);
                        selectDay(position);
                        titleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        detailItems = new ArrayList<>();
        // The detail rows for the starting month are filled before the adapter is created, so the
        // first layout already shows data.
        RecordUtils.fillChartItems(detailItems, bills.get(selectedIndex), records, detailType);

        detailRecyclerView.setHasFixedSize(true);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        detailAdapter = new RecordDetailAdapter(getContext(), detailItems, this);
        detailAdapter.setType(detailType);
        detailRecyclerView.setAdapter(detailAdapter);

        // Runs last because it reads detailItems, bills and selectedIndex, all set above.
        updateEmptyState();
    }


    /**
     * Update empty state text and recycler visibility for current mode.
     */
    private void updateEmptyState() {
        // More than two rows counts as content in either mode. In weekly mode two or fewer rows
        // always shows the reminder; in monthly mode the reminder appears only when
        // hasRecordsInRange reports no records for the selected month entry.
        if (detailItems.size() > 2) {
            gridReminder.setVisibility(View.GONE);
            detailRecyclerView.setVisibility(View.VISIBLE);
        } else if (weeklyMode) {
            gridReminder.setVisibility(View.VISIBLE);
            detailRecyclerView.setVisibility(View.GONE);
        } else {
            DayItem monthItem = bills.get(selectedIndex);
            if (!RecordUtils.hasRecordsInRange(monthItem, records)) {
                gridReminder.setVisibility(View.VISIBLE);
                detailRecyclerView.setVisibility(View.GONE);
            } else {
                gridReminder.setVisibility(View.GONE);
                detailRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Bind xml views and apply the mode tab colors.
     */
    private void bindViews() {
        new ThemeResources(getContext());


        titleRecyclerView = rootView.findViewById(R.id.title_recycler_view);
        detailRecyclerView = rootView.findViewById(R.id.detail_recycler_view);
        gridReminder = rootView.findViewById(R.id.grid_reminder);

        // updateModeTabs reads weeklyText and monthlyText, which ButterKnife.bind has already set
        // by the time onCreateView calls this.
        updateModeTabs();
    }

    /**
     * Handle detail-page results: reload records and refresh the current type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 219:
                // Records are reloaded from storage before the type handlers rebuild rows from
                // them.
                records = RecordUtils.loadSortedRecords(getContext());
                // Flip the stored type so that the matching click handler reloads the current type
                if (detailItems.get(0).statType == 215) {
                    // For example, with income shown statType is 215; it becomes 214, so
                    // onIncomeClick's check 214 != 215 passes and income rows are rebuilt from the
                    // new records. In weekly mode the handlers recompute regardless of statType.
                    detailItems.get(0).statType = 214;
                    onIncomeClick();
                } else {
                    detailItems.get(0).statType = 215;
                    onExpenseClick();
                }
                // The empty state is updated after the rows are rebuilt, and the listener is told
                // last.
                updateEmptyState();
                if (dataChangeListener != null) {
                    dataChangeListener.onDataChanged();
                }
                break;
        }
    }

    /**
     * When click "expense" row header, show expense statistics.
     */
    @Override
    public void onExpenseClick() {
        // Weekly mode always recomputes the current week range. Monthly mode skips the work when
        // the first row's statType is already 214, so repeated taps on the expense header do
        // nothing.
        if (weeklyMode) {
            weekDetailType = 214;
            RecordUtils.refreshCategoryStats(detailItems, weekStart, weekEnd, records, 214);
            detailAdapter.setType(weekDetailType);
            detailAdapter.notifyDataSetChanged();
        } else if (detailItems.get(0).statType != 214) {
            detailItems.get(0).statType = 214;
            detailType = 214;

            RecordUtils.fillChartItems(detailItems, bills.get(selectedIndex), records, detailType);
            detailAdapter.setType(detailType);
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When click "income" row header, show income statistics.
     */
    @Override
    public void onIncomeClick() {
        // Mirrors onExpenseClick with 215: weekly always recomputes, monthly only when the first
        // row's statType is not yet 215.
        if (weeklyMode) {
            weekDetailType = 215;
            RecordUtils.refreshCategoryStats(detailItems, weekStart, weekEnd, records, 215);
            detailAdapter.setType(weekDetailType);
            detailAdapter.notifyDataSetChanged();
        } else if (detailItems.get(0).statType != 215) {
            detailItems.get(0).statType = 215;
            detailType = 215;

            RecordUtils.fillChartItems(detailItems, bills.get(selectedIndex), records, detailType);
            detailAdapter.setType(detailType);
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When click category row tail, open GridDetailBillActivity to show detail records.
     *
     * @param position row index
     */
    @Override
    public void onTailClick(int position) {
        // The extras describe the selected month entry, the tapped row's title and detailType; the
        // result returns to onActivityResult under request code 219.
        Intent intent = new Intent(getContext(), GridDetailBillActivity.class);

        DayItem billDate = bills.get(selectedIndex);
        intent.putExtra("dateTime", billDate.timestamp);
        intent.putExtra("type", billDate.kind);
        intent.putExtra("tailTitle", detailItems.get(position).expenseTitle);
        intent.putExtra("detailType", detailType);

        startActivityForResult(intent, 219);
        getActivity().overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate fragment_expense_grid content view
        rootView = inflater.inflate(R.layout.fragment_expense_grid, container, false);
        // ButterKnife fills the @BindView fields, bindViews looks up the recycler views and
        // reminder, and setupContent needs all of them, so the order must stay.
        ButterKnife.bind(this, rootView);
        bindViews();
        setupContent();
        return rootView;
    }

    /**
     * Scroll the title list to the given position.
     *
     * @param index      target position
     * @param isExpanded true to scroll smoothly by item widths, false to jump directly
     */
    @Override
    public void onExpandChanged(int index, boolean isExpanded) {
        // Returns while bills is still null, which is the case before setupContent has run.
        if (bills == null) {
            return;
        }

        // Indexes from size - 2 upward are ignored; with 10 entries, 0 to 7 are accepted while 8
        // and 9 are rejected.
        if (index < 0 || bills.size() - 2 <= index) {
            return;
        }

        if (isExpanded) {
            int firstItem = titleLayoutManager.findFirstVisibleItemPosition();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Each title item is taken as a fifth of the screen width. On a 1080 px screen scope
            // is 216, so going from findFirstVisibleItemPosition() = 4 to index 7 gives an offset of 648.
            int scope = (metrics.widthPixels / 5);
            titleRecyclerView.smoothScrollBy(scope * (index - firstItem), 0);
        } else {
            // The direct jump applies the same minus-two offset as setupContent.
            titleRecyclerView.scrollToPosition(index - 2);
        }
    }

    /**
     * Refresh the shown statistics when {@code isVisibleToUser} is true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens until setupContent has created detailAdapter.
        if (isVisibleToUser && detailAdapter != null) {
            if (weeklyMode) {
                monthlyTitleLayout.setVisibility(View.GONE);
                weeklyTitleLayout.setVisibility(View.VISIBLE);
                // Weekly mode recomputes the current week from the records already held; it does
                // not reload them.
                RecordUtils.refreshCategoryStats(detailItems, weekStart, weekEnd, records, weekDetailType);
                detailAdapter.setType(weekDetailType);
                updateEmptyState();
            } else {
                weeklyTitleLayout.setVisibility(View.GONE);
                monthlyTitleLayout.setVisibility(View.VISIBLE);

                // Monthly mode reloads records and rebuilds bills in place, then decides whether
                // the previous selection can be kept.
                records = RecordUtils.loadSortedRecords(getContext());
                bills.clear();
                int selectPosition = RecordUtils.buildTimeline(bills, records);

                titleAdapter.notifyDataSetChanged();
                // The selection is kept only if the adapter reports more items than selectedIndex
                // and that position still holds the remembered month. Passing selectedIndex - 2
                // puts the selection two slots after the first visible item: selectedIndex 6 with
                // the first visible item at 1 scrolls by three item widths, leaving 4 first.
                if (titleAdapter.getVisibleCount() > selectedIndex && selectedDayKey == bills.get(selectedIndex).month) {
                    onExpandChanged(selectedIndex - 2, true);
                    RecordUtils.fillChartItems(detailItems, bills.get(selectedIndex), records, detailType);
                } else {
                    // Otherwise the selection falls back to the index buildTimeline returned, the
                    // monthly type resets to expense and the strip scrolls toward the new entry.
                    detailType = 214;
                    onExpandChanged(selectPosition - 2, true);
                    RecordUtils.fillChartItems(detailItems, bills.get(selectPosition), records, detailType);
                    selectedIndex = selectPosition;
                    selectedDayKey = bills.get(selectPosition).month;
                    titleAdapter.setSelectedPosition(selectPosition);
                    titleAdapter.notifyDataSetChanged();
                }
                updateEmptyState();
                detailAdapter.setType(detailType);
            }
            // Both branches end with one notification for the refilled rows.
            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handle button clicks: toggle mode and move the shown week.
     */
    @OnClick({R.id.weekly_text, R.id.monthly_text, R.id.week_left, R.id.week_right})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.weekly_text:
                // Entering weekly mode recomputes the current week with weekDetailType; the month
                // selection is left unchanged for the return to monthly mode.
                weeklyMode = true;
                weeklyTitleLayout.setVisibility(View.VISIBLE);
                monthlyTitleLayout.setVisibility(View.GONE);
                updateModeTabs();
                RecordUtils.refreshCategoryStats(detailItems, weekStart, weekEnd, records, weekDetailType);
                detailAdapter.setType(weekDetailType);
                detailAdapter.notifyDataSetChanged();
                updateEmptyState();
                break;
            case R.id.monthly_text:
                // Returning to monthly mode refills from the still-selected month and the current
                // detailType.
                weeklyMode = false;
                updateModeTabs();
                weeklyTitleLayout.setVisibility(View.GONE);
                monthlyTitleLayout.setVisibility(View.VISIBLE);
                RecordUtils.fillChartItems(detailItems, bills.get(selectedIndex), records, detailType);
                detailAdapter.setType(detailType);
                detailAdapter.notifyDataSetChanged();
                updateEmptyState();
                break;
            case R.id.week_left:
                // Moves back one week: weekStart goes back seven days and weekEnd is recomputed
                // from it, so a range from Monday A to A+7 becomes A-7 to A.
                weekStart.add(Calendar.DATE, -7);
                weekEnd = (Calendar) weekStart.clone();
                weekEnd.add(Calendar.DATE, 7);
                weekDate.setText(dateFormat.format(weekStart.getTime()) + " ~ " + dateFormat.format(weekEnd.getTime()));
                RecordUtils.refreshCategoryStats(detailItems, weekStart, weekEnd, records, weekDetailType);
                detailAdapter.notifyDataSetChanged();
                updateEmptyState();
                break;
            case R.id.week_right:
                // Moves forward one week: weekEnd advances first and weekStart is derived from it,
                // keeping the seven-day gap; weekDetailType is unchanged, so the adapter type
                // stays as set.
                weekEnd.add(Calendar.DATE, 7);
                weekStart = (Calendar) weekEnd.clone();
                weekStart.add(Calendar.DATE, -7);
                weekDate.setText(dateFormat.format(weekStart.getTime()) + " ~ " + dateFormat.format(weekEnd.getTime()));
                RecordUtils.refreshCategoryStats(detailItems, weekStart, weekEnd, records, weekDetailType);
                detailAdapter.notifyDataSetChanged();
                updateEmptyState();
                break;
        }
    }

    /**
     * Called by the scroll listener with the position two after the first visible item, and
     * returns without change when the adapter reports no visible items. Each newly selected month
     * starts on expense; selectedIndex and selectedDayKey are updated together so
     * setUserVisibleHint can later match them.
     */
    public void selectDay(int position) {
        if (titleAdapter.getVisibleCount() <= 0) {
            return;
        }
        detailType = 214;
        RecordUtils.fillChartItems(detailItems, bills.get(position), records, detailType);

        selectedIndex = position;
        titleAdapter.setSelectedPosition(position);
        selectedDayKey = bills.get(position).month;

        updateEmptyState();
        detailAdapter.setType(detailType);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Set callback notified after the records were reloaded.
     *
     * @param listener listener to notify
     */
    public void setDataChangeListener(DataChangeListener listener) {
        // Only one listener is held; a new call replaces the old one, and null stops notifications
        // because onActivityResult checks for it.
        this.dataChangeListener = listener;
    }

    /**
     * Highlight selected mode tab and restore unselected tab colors.
     */
    public void updateModeTabs() {
        // The selected tab gets the skin's rounded background and text_color, the other tab a
        // transparent background and des_color; each skin lookup names its key together with the
        // matching R resource id.
        if (weeklyMode) {
            weeklyText.setBackground(SkinManager.getInstance().getSkinDrawable("item_bg_shape_corner", R.drawable.item_bg_shape_corner));
            monthlyText.setBackgroundColor(Color.TRANSPARENT);
            weeklyText.setTextColor(SkinManager.getInstance().getSkinColor("text_color", R.color.text_color));
            monthlyText.setTextColor(SkinManager.getInstance().getSkinColor("des_color", R.color.des_color));
        } else {
            monthlyText.setBackground(SkinManager.getInstance().getSkinDrawable("item_bg_shape_corner", R.drawable.item_bg_shape_corner));
            weeklyText.setBackgroundColor(Color.TRANSPARENT);
            monthlyText.setTextColor(SkinManager.getInstance().getSkinColor("text_color", R.color.text_color));
            weeklyText.setTextColor(SkinManager.getInstance().getSkinColor("des_color", R.color.des_color));
        }
    }

    /**
     * Callback interface for data changes in the fragment.
     */
    public interface DataChangeListener {
        /**
         * Called from onActivityResult after records are reloaded for request code 219.
         */
        void onDataChanged();
    }
}
