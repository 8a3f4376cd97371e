/*
 * Shows the stored memorandums in a RecyclerView and applies changes made in
 * MemorandumClassifyActivity. The list is read once from a JSON string in MemorandumPrefs; each
 * delete or edit changes the list in memory, writes the whole list back as JSON and refreshes the
 * adapter and the empty-state view. Edits use request code 205: the editor leaves title, content
 * and date text in three prefs keys, and its result code gives the list index to replace.
 */
package com.u.calculator.record.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.u.calculator.R;
import com.u.calculator.adapter2.MemorandumAdapter;
import com.u.calculator.model.Memorandum;
import com.u.calculator.cache.MemorandumPrefs;
import com.u.calculator.record.view.MemorandumDialog;
import com.calculator.settings.AppPreferences;
import com.calculator.theme.AppInitializer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MemorandumListActivity extends Activity implements MemorandumAdapter.OnMemorandumClickListener, MemorandumDialog.MemorandumDialogListener, View.OnClickListener {

    protected RecyclerView recyclerView;
    /**
     * Holds the loaded items; every change is followed by adapter.refresh() and updateEmptyView().
     */
    protected ArrayList<Memorandum> memorandums;
    protected MemorandumPrefs prefs;
    protected MemorandumAdapter adapter;
    protected View emptyView;

    private void loadMemorandums() {
        // Starts as an empty list so the adapter and updateEmptyView still work when prefs holds
        // no JSON.
        memorandums = new ArrayList<>();
        prefs = MemorandumPrefs.getInstance(this);
        String json = prefs.getMemorandumJson();
        if (!TextUtils.isEmpty(json)) {
            memorandums = new Gson().fromJson(json, new TypeToken<List<Memorandum>>() {
            }.getType());

        }
        // The adapter is built here, after the list is loaded, because it is given the loaded
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemorandumAdapter(MemorandumListActivity.this, memorandums, MemorandumListActivity.this);
        recyclerView.setAdapter(adapter);

        updateEmptyView();
    }

    private void initViews() {
        emptyView = findViewById(R.id.data_reminder);
        recyclerView = findViewById(R.id.memorandum_recycler_view);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private void updateEmptyView() {
        // The placeholder view shows only when there are no items.
        if (memorandums.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the three values the editor saved in prefs back into a Memorandum.
     */
    private Memorandum readMemorandumFromPrefs() {
        Memorandum memorandum = new Memorandum();
        Calendar calendar = Calendar.getInstance();

        memorandum.title = prefs.getString("memorandumTitle", "");

        memorandum.content = prefs.getString("memorandumContent", "");
        String datetime = prefs.getString("datetime", "");
        // Example: a label with month part "07" splits into three parts, and the month becomes 6
        // because Calendar months start at 0.
        String[] time = datetime.split("-");
        // Any other shape, such as an empty string that splits into one part, leaves the calendar
        // at the current date.
        if (time.length == 3) {
            calendar.set(Calendar.YEAR, Integer.valueOf(time[0]));
            calendar.set(Calendar.MONTH, Integer.valueOf(time[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(time[2]));
        }
        // Only year, month and day were set, so the hour, minute and second of the stored time
        // come from the current clock.
        memorandum.time = calendar.getTimeInMillis();
        String timeInString = calendar.get(Calendar.MONTH) + 1 + getString(R.string.r_month) + calendar.get(Calendar.DAY_OF_MONTH) + getString(R.string.r_day);

        return memorandum;
    }

    @Override
    public void openEditor(int position) {
        Memorandum memorandum = memorandums.get(position);
        Intent intent = new Intent(MemorandumListActivity.this, MemorandumClassifyActivity.class);
        // The item goes to the editor as JSON together with its index, which comes back as the
        // result code.
        String json = new Gson().toJson(memorandum);
        intent.putExtra("memorandum", json);
        intent.putExtra("position", position);
        // 205 is the request code onActivityResult looks for.
        startActivityForResult(intent, 205);
        overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
    }

    @Override
    public void showItemMenu(int position) {
        Memorandum memorandum = memorandums.get(position);
        MemorandumDialog dialog = new MemorandumDialog(MemorandumListActivity.this, R.style.commentCustomDialog, this, memorandum, position);
        dialog.show();
    }

    @Override
    public void deleteItem(int position) {
        // The removal is saved to prefs at once, so it outlasts this screen.
        memorandums.remove(position);
        prefs.saveMemorandumJson(new Gson().toJson(memorandums));
        adapter.refresh();
        updateEmptyView();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 205:
                // The editor sets RESULT_OK (-1) when it opens, so leaving it without saving gives
                // a negative code and nothing changes.
                if (resultCode >= 0) {
                    Memorandum memorandum = readMemorandumFromPrefs();
                    // Replaces the item at the index that was passed to the editor.
                    memorandums.set(resultCode, memorandum);
                    // Sorts by Memorandum's own ordering before saving, so the edited item can
                    // move to a new index.
                    Collections.sort(memorandums);
                    prefs.saveMemorandumJson(new Gson().toJson(memorandums));
                    updateEmptyView();
                    adapter.refresh();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.applyTheme(this, new AppPreferences(this).getThemeType());
        setContentView(R.layout.activity_memorandum_list);

        // Must run before loadMemorandums, which uses recyclerView and emptyView.
        initViews();

        loadMemorandums();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
