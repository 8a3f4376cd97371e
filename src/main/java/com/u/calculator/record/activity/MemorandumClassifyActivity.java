/*
 * Lets the user type or change a memorandum's title, content and date, then passes those values
 * back to the list screen. If the intent carries a "memorandum" JSON extra, the fields are
 * pre-filled and the screen is in edit mode; without it the screen starts blank with today's date.
 * Saving checks both text fields, writes the three texts to shared MemorandumPrefs keys and ends
 * with a result code. A TextWatcher keeps the title to at most 15 characters, and tapping the date
 * label opens a picker.
 */
package com.u.calculator.record.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.u.calculator.R;
import com.u.calculator.model.Memorandum;
import com.u.calculator.cache.MemorandumPrefs;
import com.calculator.settings.AppPreferences;
import com.calculator.tools.datepicker.DatePickerDialog;
import com.calculator.theme.AppInitializer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Edits the title, content and date of one memorandum. The edited values go back to the list
 * screen through three MemorandumPrefs keys, and the result code carries the list position.
 */
public class MemorandumClassifyActivity extends Activity implements View.OnClickListener {
    protected EditText titleEdit;
    protected EditText contentEdit;
    protected TextView timeView;
    /**
     * Set to the current time by initDate, then overwritten by the picker; only the label text in
     * timeView is saved, never this value.
     */
    protected Date selectedDate;
    /**
     * Only assigned in edit mode; it stays null for a new memorandum.
     */
    protected Memorandum memorandum;
    /**
     * List index from the "position" extra (default -1), sent back as the result code after an
     * edit is saved.
     */
    private int position;
    private boolean isNewMemorandum;

    /**
     * TextUtils.isEmpty rejects only a zero-length string, so a title or content made of spaces
     * passes.
     */
    private boolean isContentEmpty() {
        return TextUtils.isEmpty(contentEdit.getText().toString());
    }

    private boolean isTitleEmpty() {
        return TextUtils.isEmpty(titleEdit.getText().toString());
    }

    private void initDate() {
        selectedDate = new Date();
    }

    private void showDatePicker() {
        // This pattern has to match the "-" split in
        // MemorandumListActivity.readMemorandumFromPrefs, which turns the saved label text back
        // into a time.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The picker always opens on today's date, even when the memorandum being edited has
        // another date.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dialog = new DatePickerDialog(this, true, year, month, day);
        dialog.setConfirmListener(new DatePickerDialog.OnConfirmListener() {
            @Override
            public void onConfirm(DatePickerDialog datePickerDialog) {
                // selectedDate is replaced even when the check below keeps the label from
                // changing.
                selectedDate = datePickerDialog.getSelectedCalendar().getTime();
                String date = sdf.format(selectedDate);
                Calendar currentCalendar = Calendar.getInstance();
                // A date later than now is ignored without a message: the label keeps its old
                // text, so it never reaches the saved "datetime" key.
                if (selectedDate.getTime() <= currentCalendar.getTimeInMillis()) {
                    timeView.setText(date);
                }

            }
        });
        dialog.show();
    }

    private void initViews() {
        findViewById(R.id.memorandum_save).setOnClickListener(this);
        titleEdit = findViewById(R.id.memorandum_title);
        contentEdit = findViewById(R.id.memorandum_content);
        timeView = findViewById(R.id.memorandum_time);
        timeView.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * The title is checked first, so when both fields are empty only the title message is shown.
     */
    private void saveMemorandum() {
        if (isTitleEmpty()) {
            Toast.makeText(this, this.getString(R.string.r_m_1), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isContentEmpty()) {
            Toast.makeText(this, this.getString(R.string.r_m_2), Toast.LENGTH_SHORT).show();
            return;
        }
        MemorandumPrefs prefs = MemorandumPrefs.getInstance(this);
        prefs.putString("memorandumTitle", titleEdit.getText().toString());
        prefs.putString("memorandumContent", contentEdit.getText().toString());
        // The date is stored as the label text in yyyy-MM-dd form, not as selectedDate.
        prefs.putString("datetime", timeView.getText().toString());
        // A new memorandum returns 201; an edit returns its list index, which the list screen uses
        // to choose the item to replace.
        if (isNewMemorandum) {
            setResult(201);
        } else {
            setResult(position);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.memorandum_save:
                saveMemorandum();
                break;

            case R.id.memorandum_time:
                showDatePicker();
                break;
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout is inflated with it.
        AppInitializer.applyTheme(this, new AppPreferences(this).getThemeType());
        setContentView(R.layout.activity_memorandum_classify);

        initViews();

        // Must run before the branches below, which both format or change selectedDate.
        initDate();

        Intent intent = getIntent();
        String json = intent.getStringExtra("memorandum");
        if (json != null) {
            // Defaults to -1 when the extra is missing.
            this.position = intent.getIntExtra("position", -1);
            memorandum = new Gson().fromJson(json, Memorandum.class);
            titleEdit.setText(this.memorandum.title);
            // Puts the cursor at the end of the loaded text; title and content must not be null
            // here.
            titleEdit.setSelection(this.memorandum.title.length());
            contentEdit.setText(this.memorandum.content);
            contentEdit.setSelection(this.memorandum.content.length());
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The stored millisecond time is formatted for the label, then selectedDate is reset
            // to now just below.
            selectedDate.setTime(this.memorandum.time);

            String date = sdf.format(selectedDate);
            timeView.setText(date);
            selectedDate.setTime(System.currentTimeMillis());
            // RESULT_OK is -1, so leaving an edit without saving gives the list a negative code,
            // which it skips.
            setResult(RESULT_OK);
            isNewMemorandum = false;

        } else {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String date = sdf.format(selectedDate);
            timeView.setText(date);
            isNewMemorandum = true;
        }
        // The watcher is added after the fields are filled, so loading a stored title does not run
        // the truncation or show the toast.
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //在这个方法中s为最后的结果
            @Override
            public void afterTextChanged(Editable s) {
                //在这里不要对s直接进行操作，否则会造成死循环
                //这个时候，需要借助于一个EditText对象来做
                titleEdit.removeTextChangedListener(this);//移除Listener
                // Example: pasting makes the title 17 characters with the cursor at 17; the text
                // is cut to the first 15, the cursor is clamped to 15 and the limit message is
                // shown.
                int length = s.length();
                int selectEnd = Selection.getSelectionEnd(s);
                String strCharSeq = s.toString();
                if (length > 15) {
                    String strResult = strCharSeq.substring(0, 15);
                    titleEdit.setText(strResult);//显示处理后的值
                    int tmpLength = strResult.length();
                    if (selectEnd > tmpLength) {
                        selectEnd = tmpLength;
                    }
                    Toast.makeText(MemorandumClassifyActivity.this, getString(R.string.individual_check_one) + "15" + getString(R.string.individual_check_two), Toast.LENGTH_SHORT).show();
                } else {
                    // Writes back the same text; setText moves the cursor, which is why selectEnd
                    // is put back below.
                    strCharSeq = strCharSeq.substring(0, strCharSeq.length());
                    titleEdit.setText(strCharSeq);//显示处理后的值
                }


                Selection.setSelection(titleEdit.getText(), selectEnd);
                // Added back after the edit so later typing is checked again.
                titleEdit.addTextChangedListener(this);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key calls the overridden finish so it plays the same close animation as the
            // back button.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
