/*
 * Shows the stored fraction calculation history newest first, grouped under one date header per
 * day, and lets the user pick, delete or clear entries. onCreate sets the skin status bar color
 * and the layout, binds the back button, then calls initHistory. initHistory loads all rows from
 * FractionDao, sorts them and builds displayList, with header rows of type 0 between entry rows of
 * type 1, then wires the adapter. historyDb and displayList are shared by the click handlers, so
 * each delete changes both the database and the list the adapter reads. Picking an entry returns
 * its expression to the caller as an activity result.
 */
package com.u.calculator.fraction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.fraction.db.entity.HistoryEntry;
import com.u.calculator.fraction.db.dao.FractionDao;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.calculator.theme.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FractionHistoryActivity extends ThemeAppCompatActivity {
    /**
     * Entries as loaded from the database, sorted newest first; refilled on each initHistory call.
     */
    List<HistoryEntry> historyList;
    /**
     * What the adapter shows: the entries from historyList with a header row inserted before the
     * first entry of each day. Positions reported by the adapter index into this list.
     */
    List<HistoryEntry> displayList;
    FractionHistoryAdapter adapter;
    RecyclerView historyRecyclerView;
    FractionDao historyDb;

    /**
     * Day key that decides where a new header starts; it formats in the device's default time
     * zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); //日期格式

    //获取历史记录
    private void initHistory(){
        // The list is reused and cleared, so a repeated call does not duplicate rows.
        if (historyList == null){
            historyList = new ArrayList<>();
        }
        historyList.clear();
        //从数据库获取数据
        historyDb = new FractionDao(this);
        historyList.addAll(historyDb.findAll());
        //排序
        sortByTimeDesc(historyList);
        displayList = new ArrayList<>();

        String lastDateStr = "";
        // Example: entries at 10:00 and 09:00 on one day and one entry on the day before give
        // [header, 10:00, 09:00, header, earlier entry]. Each header copies the timestamp of the
        // first entry of its day so the adapter can print that day.
        for (HistoryEntry entry : historyList){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(entry.getTimestamp());
            //第一条记录，直接显示title
            if(StringUtils.isEmpty(lastDateStr)){
                lastDateStr = dateFormat.format(calendar.getTime());
                HistoryEntry header = new HistoryEntry();
                header.setTimestamp(entry.getTimestamp());
                header.setType(0);
                displayList.add(header);
                entry.setType(1);
                entry.setHeaderVisible(true);
            }else {
                //查看是否需要显示header
                //跟上一个日期比较，没变过就不显示
                if(lastDateStr.equals(dateFormat.format(calendar.getTime()))){
                    entry.setHeaderVisible(false);
                    entry.setType(1);
                }else {
                    //保存这次的，让过后一个对比
                    lastDateStr = dateFormat.format(calendar.getTime());
                    HistoryEntry header = new HistoryEntry();
                    header.setTimestamp(entry.getTimestamp());
                    header.setType(0);
                    displayList.add(header);

                    entry.setType(1);
                    entry.setHeaderVisible(true);
                }
            }
            //添加
            displayList.add(entry);
        }

        adapter = new FractionHistoryAdapter(this, displayList);
        historyRecyclerView = findViewById(R.id.history_recycler_view);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.setHasFixedSize(true);
        historyRecyclerView.setAdapter(adapter);
        adapter.setOnHistoryItemListener(new FractionHistoryAdapter.OnHistoryItemListener() {
            @Override
            public void onHistoryClick(int position) {
                // position is the tag set at bind time, which indexes displayList. Only entry rows
                // have click handlers, so it never points at a header.
                HistoryEntry entry = displayList.get(position);

                // The intent that started this screen is reused as the result that carries the
                // chosen expression.
                Intent entryValue = getIntent();
                entryValue.putExtra("expression", entry.getExpression());
                setResult(Activity.RESULT_OK, entryValue);
                finish();
            }

            @Override
            public void onHistoryLongClick(int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FractionHistoryActivity.this,R.style.dialogActivityTheme);
                View convertView = getLayoutInflater().inflate(R.layout.delete_layout_2, null);

                builder.setView(convertView);
                final AlertDialog dialog = builder.create();
                //Yes按钮点击事件
                convertView.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // After the entry is removed, its day header is dropped too when no
                            // entries remain under it: the row above is a header, and the row now
                            // at position is another header or the list end. Example: with [header
                            // A, a1, a2, header B, b1], deleting b1 at 4 leaves header B at 3 and
                            // position 4 equal to the size, so header B goes. Deleting a1 at 1
                            // leaves a2 at 1, so header A stays.
                            HistoryEntry history = displayList.remove(position);
                            if (position > 0 && displayList.get(position - 1).getType() == 0
                                    && (position == displayList.size() || displayList.get(position).getType() == 0)) {
                                displayList.remove(position - 1);
                            }
                            historyDb.delete(history);
                            // A full refresh is used because one or two rows may be gone and the
                            // position tags of all later rows have shifted.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                //No按钮点击事件
                convertView.findViewById(R.id.negative).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        ImageView deleteBt = findViewById(R.id.btn_delete);
        deleteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing shown, a toast reports that there is no history instead of opening
                // the confirm dialog.
                if (displayList == null || displayList.size() == 0){
                    ToastUtil.showLongToast(FractionHistoryActivity.this,"暂无历史记录");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FractionHistoryActivity.this,R.style.dialogActivityTheme);
                    View convertView = getLayoutInflater().inflate(R.layout.history_clear_layout, null);
                    builder.setView(convertView);
                    final AlertDialog dialog = builder.create();
                    //Yes按钮点击事件
                    convertView.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Clears both the stored rows and the shown list; historyList
                                // keeps its old contents, but the adapter only reads displayList.
                                if (historyDb != null){
                                    historyDb.clearAll();
                                }
                                displayList.clear();
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {e.printStackTrace();}
                            dialog.dismiss();
                        }
                    });
                    //No按钮点击事件
                    convertView.findViewById(R.id.negative).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Sorts in place by timestamp, newest first; if either element is null, the pair compares as
     * equal.
     */
    private static void sortByTimeDesc(List<HistoryEntry> list) {
        Collections.sort(list, new Comparator<HistoryEntry>() {
            public int compare(HistoryEntry arg0, HistoryEntry arg1) {
                if (arg0 != null && arg1 != null){
                    if(arg0.getTimestamp() > arg1.getTimestamp()){
                        return -1;
                    }else if(arg0.getTimestamp() < arg1.getTimestamp()){
                        return 1;
                    }else {
                        return 0;
                    }
                }else {
                    return 0;
                }
            }
        });
    }

    /**
     * Bound by ButterKnife in onCreate; only the back button is routed here, and it closes the
     * screen without setting a result.
     */
    @OnClick(R.id.back_bt)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.back_bt:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color",R.color.main_bg_color));
        setContentView(R.layout.fraction_pop_layout);
        // The layout must be set before binding and before initHistory looks up its views.
        ButterKnife.bind(this);
        initHistory();
    }

}
