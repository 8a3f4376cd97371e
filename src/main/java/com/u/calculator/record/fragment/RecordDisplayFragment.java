/*
 * Shows the current month's expense and income totals plus day, week, month and year summary rows
 * for the present date, all computed by RecordUtils from freshly loaded records. onCreateView
 * binds views, initViews looks them up and updateSummaryViews fills them. Tapping a summary row
 * opens the detail page with a per-row type value and the current time, and the floating button
 * opens the add page. When those pages return the result codes checked in onActivityResult,
 * refreshContent recomputes everything.
 */
package com.u.calculator.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.u.calculator.model2.Record;
import com.u.calculator.util.ExpressionEvaluator;
import com.u.calculator.util.RecordUtils;
import com.u.calculator.record.activity.RecordAddActivity;
import com.u.calculator.record.activity.RecordDetailActivity;
import com.u.calculator.util2.ThemeResources;

import java.util.Calendar;
import java.util.List;

/**
 * Display fragment that shows day/week/month/year summaries and navigation.
 */
public class RecordDisplayFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.display_top_layout)
    RelativeLayout displayTopLayout;
    @BindView(R.id.expense_date_guide)
    TextView expenseDateGuide;
    @BindView(R.id.expense_title)
    TextView expenseTitle;
    @BindView(R.id.income_date)
    TextView incomeDate;
    @BindView(R.id.record_day_subtitle)
    TextView recordDaySubtitle;
    @BindView(R.id.record_day_title)
    TextView recordDayTitle;
    @BindView(R.id.record_month_subtitle)
    TextView recordMonthSubtitle;
    @BindView(R.id.record_month_title)
    TextView recordMonthTitle;
    @BindView(R.id.record_week_subtitle)
    TextView recordWeekSubtitle;
    @BindView(R.id.record_week_title)
    TextView recordWeekTitle;
    @BindView(R.id.record_year_subtitle)
    TextView recordYearSubtitle;
    @BindView(R.id.record_year_title)
    TextView recordYearTitle;
    @BindView(R.id.bottom_layout)
    ConstraintLayout bottomLayout;


    /**
     * Set to the current moment in updateSummaryViews and read by onClick as the start time sent
     * to the detail page.
     */
    private Calendar selectedDate;

    protected List<Record> records;

    private TextView expenseDate;
    private TextView expenseText;
    private TextView incomeText;

    private TextView recordDayDetailText;

    private LinearLayout recordSubLayout;
    private TextView recordDaySubtitleText;
    private TextView recordDaySubtitleAmount;
    private TextView recordDayIncome;
    private TextView recordDayExpense;
    private TextView recordWeekSubtitleText;
    private TextView recordWeekIncome;
    private TextView recordWeekExpense;
    private TextView recordMonthSubtitleText;
    private TextView recordMonthIncome;
    private TextView recordMonthExpense;
    private TextView recordYearSubtitleText;
    private TextView recordYearIncome;
    private TextView recordYearExpense;

    View rootView;
    /**
     * Becomes true in initViews; refreshContent stops early while it is false, so a refresh before
     * the view exists does no more than clear records.
     */
    boolean viewsBound = false;

    /**
     * Load records, update summary texts, and adjust subtitle width to fit.
     */
    private void updateSummaryViews() {
        // selectedDate is reset to now on every call, so a refresh on a later day moves all
        // summaries to that day.
        records = RecordUtils.loadSortedRecords(getContext());

        selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so March, stored as 2, is displayed as "3".
        String month = String.valueOf(selectedDate.get(Calendar.MONTH) + 1);
        expenseDate.setText(month);
        recordDayDetailText.setText(String.valueOf(selectedDate.get(Calendar.DATE)));

        // Totals for the month containing selectedDate; element 0 fills the expense text and
        // element 1 the income text.
        float[] totals = RecordUtils.getMonthTotals(records, selectedDate.getTimeInMillis());
        float expenseSum = totals[0];
        float incomeSum = totals[1];
        expenseText.setText(ExpressionEvaluator.formatGrouped(expenseSum));
        incomeText.setText(ExpressionEvaluator.formatGrouped(incomeSum));

        // The day summary is read as four strings: subtitle, amount, income and expense; the week,
        // month and year summaries below are read as three: subtitle, income and expense.
        String[] daySummary = RecordUtils.getRecentSummary(getContext(), records, selectedDate);

        recordDaySubtitleText.setText(daySummary[0]);
        recordDaySubtitleAmount.setText(daySummary[1]);

        recordDayIncome.setText(daySummary[2]);
        recordDayExpense.setText(daySummary[3]);

        String[] weekSummary = RecordUtils.getWeekSummary(getContext(), records, selectedDate);
        recordWeekSubtitleText.setText(weekSummary[0]);
        recordWeekIncome.setText(weekSummary[1]);
        recordWeekExpense.setText(weekSummary[2]);

        String[] monthSummary = RecordUtils.getMonthSummary(getContext(), records, selectedDate);
        recordMonthSubtitleText.setText(monthSummary[0]);
        recordMonthIncome.setText(monthSummary[1]);
        recordMonthExpense.setText(monthSummary[2]);

        String[] yearSummary = RecordUtils.getYearSummary(getContext(), records, selectedDate);
        recordYearSubtitleText.setText(yearSummary[0]);
        recordYearIncome.setText(yearSummary[1]);
        recordYearExpense.setText(yearSummary[2]);

        // Posted so it runs after the layout pass, when recordSubLayout has a measured width.
        recordDaySubtitleAmount.post(() -> {
            int rowWidth = recordSubLayout.getMeasuredWidth();
            // Each measured width gets one extra pixel so rounding down never leaves the text a
            // fraction short.
            int subtitleWidth = Math.round(recordDaySubtitleText.getPaint()
                    .measureText(recordDaySubtitleText.getText().toString())) + 1;
            int amountWidth = Math.round(recordDaySubtitleAmount.getPaint()
                    .measureText(recordDaySubtitleAmount.getText().toString())) + 1;
            // When both texts don't fit, the amount keeps its full width and the subtitle gets the
            // rest. With a 500 px row, a 380 px subtitle and a 150 px amount, 530 > 500, so the
            // subtitle becomes 350 and the amount 150. If the amount alone exceeds the row, the
            // subtitle width is clamped to 0.
            if (subtitleWidth + amountWidth > rowWidth) {
                int targetSubtitleWidth = rowWidth - amountWidth;
                if (targetSubtitleWidth < 0) {
                    targetSubtitleWidth = 0;
                }
                LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) recordDaySubtitleText.getLayoutParams();
                subtitleLp.width = targetSubtitleWidth;
                recordDaySubtitleText.setLayoutParams(subtitleLp);
                LinearLayout.LayoutParams amountLp = (LinearLayout.LayoutParams) recordDaySubtitleAmount.getLayoutParams();
                amountLp.width = amountWidth;
                recordDaySubtitleAmount.setLayoutParams(amountLp);
            } else {
                // When they fit, both go back to WRAP_CONTENT so fixed widths from an earlier,
                // longer text don't persist.
                LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) recordDaySubtitleText.getLayoutParams();
                subtitleLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                recordDaySubtitleText.setLayoutParams(subtitleLp);
                LinearLayout.LayoutParams amountLp = (LinearLayout.LayoutParams) recordDaySubtitleAmount.getLayoutParams();
                amountLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                recordDaySubtitleAmount.setLayoutParams(amountLp);
            }
        });
    }

    /**
     * Bind views and set click listeners.
     */
    private void initViews() {
        // Setup theme
        new ThemeResources(getContext());
        // Set before the lookups; refreshContent uses it to know the views updateSummaryViews
        // writes to exist.
        viewsBound = true;


        // Setup button click listeners manually
        rootView.findViewById(R.id.record_day).setOnClickListener(this);
        rootView.findViewById(R.id.record_week).setOnClickListener(this);
        rootView.findViewById(R.id.record_month).setOnClickListener(this);
        rootView.findViewById(R.id.record_year).setOnClickListener(this);
        rootView.findViewById(R.id.record_fab).setOnClickListener(this);

        // Initialize manual views
        expenseDate = rootView.findViewById(R.id.expense_date);
        expenseText = rootView.findViewById(R.id.expense_text);
        incomeText = rootView.findViewById(R.id.income_text);

        recordDayDetailText = rootView.findViewById(R.id.record_day_detail_text);
        recordSubLayout = rootView.findViewById(R.id.record_sub_layout);
        // These subtitle lookups use the same ids as the ButterKnife fields recordDaySubtitle,
        // recordWeekSubtitle, recordMonthSubtitle and recordYearSubtitle, so each pair refers to
        // one view.
        recordDaySubtitleText = rootView.findViewById(R.id.record_day_subtitle);
        recordDaySubtitleAmount = rootView.findViewById(R.id.record_day_subtitle_amount);
        recordDayIncome = rootView.findViewById(R.id.record_day_income);
        recordDayExpense = rootView.findViewById(R.id.record_day_expense);

        recordWeekSubtitleText = rootView.findViewById(R.id.record_week_subtitle);
        recordWeekIncome = rootView.findViewById(R.id.record_week_income);
        recordWeekExpense = rootView.findViewById(R.id.record_week_expense);

        recordMonthSubtitleText = rootView.findViewById(R.id.record_month_subtitle);
        recordMonthIncome = rootView.findViewById(R.id.record_month_income);
        recordMonthExpense = rootView.findViewById(R.id.record_month_expense);

        recordYearSubtitleText = rootView.findViewById(R.id.record_year_subtitle);
        recordYearIncome = rootView.findViewById(R.id.record_year_income);
        recordYearExpense = rootView.findViewById(R.id.record_year_expense);
    }


    /**
     * Refresh summary data when the add page or a detail page reports a change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pairs, the add page under request 200 and a detail page under request 102, lead to
        // the same full refresh; any other combination leaves the display as it is.
        if (requestCode == 200
                && resultCode == 202) {
            refreshContent();
        } else if (requestCode == 102
                && resultCode == 103) {
            refreshContent();
        }
    }

    /**
     * Inflate display layout and set up summary texts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate display page content view
        rootView = inflater.inflate(R.layout.fragment_record_display, container, false);
        // updateSummaryViews writes to the fields initViews looks up, so the calls must run in
        // this order.
        ButterKnife.bind(this, rootView);
        // Setup views
        initViews();
        updateSummaryViews();
        return rootView;
    }

    /**
     * Refresh summary amounts after data changes.
     */
    public void refreshContent() {
        // The old list is cleared, then replaced by the reload in updateSummaryViews once the
        // views exist.
        if (records != null) {
            records.clear();
        }
        if (!viewsBound) {
            return;
        }
        updateSummaryViews();
    }

    /**
     * Launch detail pages for day/week/month/year or add-record page.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        // Each summary row starts RecordDetailActivity with its own recordDetailType value, 98 to
        // 101, and selectedDate's time, under request code 102; selectedDate is already set
        // because updateSummaryViews ran in onCreateView.
        switch (view.getId()) {
            case R.id.record_day:
                intent = new Intent(getContext(), RecordDetailActivity.class);
                intent.putExtra("recordDetailType", 98);
                intent.putExtra("recordTimeStart", selectedDate.getTimeInMillis());
                startActivityForResult(intent, 102);
                getActivity().overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.record_week:
                intent = new Intent(getContext(), RecordDetailActivity.class);
                intent.putExtra("recordDetailType", 99);
                intent.putExtra("recordTimeStart", selectedDate.getTimeInMillis());
                startActivityForResult(intent, 102);
                getActivity().overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.record_month:
                intent = new Intent(getContext(), RecordDetailActivity.class);
                intent.putExtra("recordDetailType", 100);
                intent.putExtra("recordTimeStart", selectedDate.getTimeInMillis());
                startActivityForResult(intent, 102);
                getActivity().overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            case R.id.record_year:
                intent = new Intent(getContext(), RecordDetailActivity.class);
                intent.putExtra("recordDetailType", 101);
                intent.putExtra("recordTimeStart", selectedDate.getTimeInMillis());
                startActivityForResult(intent, 102);
                getActivity().overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;

            // The add page is started under request code 200, which onActivityResult pairs with
            // result 202.
            case R.id.record_fab:
                intent = new Intent(getContext(), RecordAddActivity.class);
                startActivityForResult(intent, 200);
                getActivity().overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                break;
            default:
                break;
        }
    }


}
