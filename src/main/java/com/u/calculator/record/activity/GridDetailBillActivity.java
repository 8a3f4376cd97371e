/*
 * Shows records that RecordUtils.fillRangeItems picks using the dateTime, type, tailTitle and
 * detailType extras, with tailTitle as the heading and the period as "start~end". initData loads
 * all records, fills itemList for the adapter and sets the range text. Tapping a row opens
 * ExpenseClassifyActivity with that record as JSON. When the editor returns a code of 0 or more,
 * the record is deleted if the code is 104, and then all records are reloaded and refilled into
 * the same itemList. The data_cue text shows only while itemList is empty.
 */
package com.u.calculator.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.u.calculator.adapter2.BillDetailAdapter;
import com.u.calculator.dao.RecordDao;
import com.u.calculator.model2.Record;
import com.u.calculator.cache.MemorandumPrefs;
import com.u.calculator.util.RecordUtils;
import com.calculator.theme.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GridDetailBillActivity extends ThemeAppCompatActivity implements
        View.OnClickListener, BillDetailAdapter.BillItemListener {

    protected TextView titleText;
    protected TextView timeText;
    protected TextView dataCueText;
    protected RecyclerView recyclerView;
    /**
     * All records in the order loadSortedRecords returns; onBillClick indexes into this list.
     */
    protected List<Record> expenseList;
    /**
     * Rows shown by the adapter; fillRangeItems fills this same object on load and after every
     * edit.
     */
    protected List<com.u.calculator.model.Record> itemList;
    protected BillDetailAdapter adapter;
    /**
     * Range start in milliseconds, range kind (208, 209, 213 or another value) and the two extras
     * passed on unchanged to fillRangeItems, all read from the intent.
     */
    protected long dateTime;
    protected int type;
    protected String tailTitle;
    protected int detailType;
    /**
     * Record opened by the last row tap; it is deleted if the editor answers 104.
     */
    private Record selectedEntry;

    @BindView(R.id.grid_return)
    ImageView gridReturn;
    @BindView(R.id.layout)
    ConstraintLayout layout;

    private void initData(long dateTime, int type, String tailTitle) {
        MemorandumPrefs.getInstance(this);
        expenseList = RecordUtils.loadSortedRecords(this);
        itemList = new ArrayList<>();
        RecordUtils.fillRangeItems(itemList, expenseList, dateTime, type, tailTitle, detailType);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillDetailAdapter(this, itemList, this);
        recyclerView.setAdapter(adapter);
        updateEmptyView();

        titleText.setText(tailTitle);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        Record expense;

        // 213 shows the span of all records, with the last record's date as start and the first's
        // as end. With no records the time text is left unset.
        if (type == 213) {
            if (expenseList != null && expenseList.size() > 0) {
                expense = expenseList.get(expenseList.size() - 1);
                calendar.setTimeInMillis(expense.datetime);
                String start = sdf.format(calendar.getTime());
                expense = expenseList.get(0);
                calendar.setTimeInMillis(expense.datetime);
                String end = sdf.format(calendar.getTime());
                String rangeText = start + "~" + end;
                timeText.setText(rangeText);
            }
        } else {
            // Other types start at dateTime. 208 ends one month later minus a day, so a start on
            // the 1st ends on the last day of that month; 209 does the same over a year; any other
            // type shows the same day on both sides.
            calendar.setTimeInMillis(dateTime);
            String start = sdf.format(calendar.getTime());
            if (type == 208) {
                calendar.add(Calendar.MONTH, 1);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            } else if (type == 209) {
                calendar.add(Calendar.YEAR, 1);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            String end = sdf.format(calendar.getTime());
            String rangeText = start + "~" + end;
            timeText.setText(rangeText);
        }
    }

    private void initViews() {
        findViewById(R.id.grid_return).setOnClickListener(this);
        titleText = findViewById(R.id.grid_title);
        timeText = findViewById(R.id.grid_time);
        dataCueText = findViewById(R.id.data_cue);
        recyclerView = findViewById(R.id.grid_recycler_view);
    }

    private void updateEmptyView() {
        // INVISIBLE keeps the cue's layout space while hidden.
        if (itemList != null && itemList.size() > 0) {
            dataCueText.setVisibility(View.INVISIBLE);
        } else {
            dataCueText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    @Override
    public void onBillClick(int parent, int position) {
        // position is used as an index into expenseList, not itemList; parent is not used.
        Record expense = expenseList.get(position);
        selectedEntry = expense;
        Intent intent = new Intent(GridDetailBillActivity.this, ExpenseClassifyActivity.class);
        intent.putExtra("expense", new Gson().toJson(expense));
        // The editor sends this position back as its result code after saving.
        intent.putExtra("position", position);
        startActivityForResult(intent, 203);
        overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The editor begins at -1 and replaces it with the edited position (0 or more) or 104, which
        // asks for the entry opened in onBillClick to be deleted. Any code of 0 or more reloads.
        if (requestCode == 203 && resultCode >= 0) {
            if (resultCode == 104) {
                // Deletion happens here, not in the editor, using the record kept by onBillClick.
                new RecordDao(this).delete(selectedEntry);
            }
            expenseList.clear();
            // Records are reloaded, sorted and given record times again before refilling, so the
            // rows reflect the edit or delete.
            expenseList = RecordUtils.loadSortedRecords(this);
            Collections.sort(expenseList);
            RecordUtils.assignRecordTimes(this, expenseList);

            RecordUtils.fillRangeItems(itemList, expenseList, dateTime, type, tailTitle, detailType);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grid_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_grid_detail_bill);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // These extras must be read before initData, which also relies on the detailType field.
        dateTime = intent.getLongExtra("dateTime", 0);
        type = intent.getIntExtra("type", 0);
        tailTitle = intent.getStringExtra("tailTitle");
        detailType = intent.getIntExtra("detailType", 0);

        initViews();
        initData(dateTime, type, tailTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes straight to finish, which plays the close animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
