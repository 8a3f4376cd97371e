/*
 * Edits one saved expense or income record handed over as JSON in the "expense" extra, with its
 * list index in "position". onCreate parses the record, fills the category grid, amount, date and
 * remarks, and an on-screen keypad writes into amountEdit at the caret because the system keyboard
 * is disabled for that field. Both the equals key and the complete key evaluate the amount through
 * ExpressionEvaluator and accept only a plain number; complete then writes the record back under
 * its uniqueId and returns position as the result code. The delete button returns 104 instead, and
 * backing out leaves RESULT_OK, so the opener can tell the three outcomes apart.
 */
package com.u.calculator.record.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.u.calculator.adapter2.ClassifyGridAdapter;
import com.u.calculator.adapter2.OnItemClickListener;
import com.u.calculator.model.RecordEntry;
import com.u.calculator.dao.RecordDao;
import com.u.calculator.model2.Record;
import com.u.calculator.util.ExpressionEvaluator;
import com.u.calculator.util.InputUtils;
import com.u.calculator.util.RecordUtils;
import com.u.calculator.util2.StatusBarUtil2;
import com.u.calculator.record.view.PageRecyclerView;
import com.calculator.tools.datepicker.DatePickerDialog;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpenseClassifyActivity extends ThemeAppCompatActivity implements
        View.OnClickListener, OnItemClickListener {

    protected TextView itemNameText;
    /**
     * Holds the amount expression; its caret position decides where keypad input goes.
     */
    protected EditText amountEdit;
    protected PageRecyclerView pageRecyclerView;
    protected TextView timeText;
    protected EditText remarksEdit;
    protected View keyboardView;
    protected TextView dailyTitle;
    protected ClassifyGridAdapter pagerAdapter;
    /**
     * Index received from the opener, -1 when absent; completeExpense returns it as the result
     * code.
     */
    protected int position;
    /**
     * The record being edited; saveExpense copies its uniqueId so RecordDao.update receives the
     * same id.
     */
    protected Record expense;
    /**
     * Created in initData and then set to the record's time in onCreate; the date picker opens on
     * it and overwrites it on confirm.
     */
    protected Date selectedDate;

    /**
     * 数据类型，支出还是收入
     */
    private int expenseType;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.btn_c)
    TextView text_c;
    @BindView(R.id.btn_del)
    Button btn_del;
    @BindView(R.id.btn_div)
    Button btn_div;
    @BindView(R.id.btn_seven)
    Button btn_seven;
    @BindView(R.id.btn_eight)
    Button btn_eight;
    @BindView(R.id.btn_nine)
    Button btn_nine;
    @BindView(R.id.btn_mul)
    Button btn_mul;
    @BindView(R.id.btn_four)
    Button btn_four;
    @BindView(R.id.btn_five)
    Button btn_five;
    @BindView(R.id.btn_six)
    Button btn_six;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    @BindView(R.id.btn_one)
    Button btn_one;
    @BindView(R.id.btn_two)
    Button btn_two;
    @BindView(R.id.btn_three)
    Button btn_three;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_zero)
    Button btn_zero;
    @BindView(R.id.btn_dot)
    Button btn_dot;
    @BindView(R.id.btn_equal)
    Button btn_equal;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line6)
    View line6;

    //修改的支出内容之根据分类和时间
    @BindView(R.id.expense_expensIcon)
    ImageView expenseIcon;
    @BindView(R.id.expense_expensType_layout)
    RelativeLayout expensTypeLayout;
    @BindView(R.id.expense_date_layout)
    LinearLayout editLayout;

    /**
     * A caret inside the text inserts there, while a caret at the end or no caret (-1) appends.
     * With "12" and the caret at 1, pressing 5 gives "152".
     */
    private void insertText(String newText) {
        int cursorPosition = getCursorPosition();
        if (cursorPosition >= 0 && cursorPosition < getAmountText().length()) {
            Editable editable = amountEdit.getEditableText();
            // 在光标当前位置插入文本
            editable.insert(cursorPosition, newText);
        } else {
            amountEdit.append(newText);
        }
    }

    /**
     * Works as a backspace: removes the character just before the caret, and does nothing at
     * position 0 or with no caret.
     */
    private void deleteCharAt(int removePosition) {
        if (removePosition > 0) {
            amountEdit.getText().delete(removePosition - 1, removePosition);
        }
    }

    /**
     * Builds a fresh Record from the screen instead of editing expense, so fields not set here
     * keep Record's defaults. datetime keeps the current time of day, with year, month and day
     * taken from timeText.
     */
    private void saveExpense(RecordEntry category, String expenseAmount) {
        Record expenseEntry = new Record();
        expenseEntry.uniqueId = expense.uniqueId;

        Calendar calendar = Calendar.getInstance();
        // getAmount holds the category's icon resource (onItemClick uses it as a background); it
        // is stored as recordLogo after a round trip through a string.
        String recordLogo = String.valueOf(category.getAmount());
        String expenseText = itemNameText.getText().toString();
        String timeText = this.timeText.getText().toString();
        String remarksText = remarksEdit.getText().toString();

        // timeText is written as yyyy-MM-dd. Calendar months start at 0, so a month part of 03
        // becomes 2. Text that does not split into three parts keeps today's date.
        String[] dateArray = timeText.split("-");
        if (dateArray.length == 3) {
            calendar.set(Calendar.YEAR, Integer.valueOf(dateArray[0]));
            calendar.set(Calendar.MONTH, Integer.valueOf(dateArray[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dateArray[2]));
        }

        expenseEntry.datetime = calendar.getTimeInMillis();
        // Month index 2 and day 5 give "3" + r_month + "5" + r_day.
        expenseEntry.recordTime = (calendar.get(Calendar.MONTH) + 1)
                + getString(R.string.r_month)
                + calendar.get(Calendar.DATE)
                + getString(R.string.r_day);
        expenseEntry.recordLogo = Integer.parseInt(recordLogo);
        expenseEntry.expenseTitle = expenseText;
        expenseEntry.expenseAmount = expenseAmount;
        expenseEntry.expenseRemarks = remarksText;

        //设置此属性区分是支出还是收入
        int type = this.expenseType;
        // String.valueOf of an int is never empty, so type always comes from expenseType.
        if (TextUtils.isEmpty(String.valueOf(type))) {
            expenseEntry.type = 1;
        } else {
            expenseEntry.type = type;
        }
        new RecordDao(this).update(expenseEntry);
    }

    private void inputText(String num) {
        insertText(num);
    }

    private int getCursorPosition() {
        return amountEdit.getSelectionStart();
    }
    /**
     * Categories shown in the grid. The same list object goes to ClassifyGridAdapter and is
     * refilled in place by onActivityResult.
     */
    List<RecordEntry> expenseTypes = new ArrayList<>();

    /**
     * 获取输入的金额
     */
    private String getAmountText() {
        return amountEdit.getText().toString();
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Must run after initViews, which sets pageRecyclerView, and after expense is parsed, since
     * the grid preselects by the record's title.
     */
    private void initData() {
        //添加收入或者支出的数据
        if (expenseType == 1) {
            expenseTypes.addAll(RecordUtils.getExpenseCategories());
        } else {
            expenseTypes.addAll(RecordUtils.getIncomeCategories());
        }
        pageRecyclerView.setIndicator(findViewById(R.id.indicator));
        pageRecyclerView.setPageSize(1, 1);
        pagerAdapter = new ClassifyGridAdapter(this, expenseTypes, this);
        pagerAdapter.clearSelection();
        // Preselects the tile whose title equals the record's category title.
        pagerAdapter.selectItem(expense.expenseTitle, false);

        pageRecyclerView.setAdapter(pagerAdapter);
        selectedDate = new Date();
        // The layout listener used for keyboard detection is only added on Android 9 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            addKeyboardListener();
        }
    }

    /**
     * 展示日期选择器
     */
    private void showDatePicker() {
        // The picker opens on selectedDate, which is the record's date until a pick is confirmed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(selectedDate);
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH);
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(this, true, year, month, day);
        picker.hideLunarLayout();
        picker.enableFutureCheck();
        picker.setConfirmListener(new DatePickerDialog.OnConfirmListener() {
            @Override
            public void onConfirm(DatePickerDialog picker) {
                // selectedDate takes the picked value even when it lies after now, so the picker
                // reopens on it while timeText keeps the earlier date.
                selectedDate = picker.getSelectedCalendar().getTime();
                String date = dateFormat.format(selectedDate);
                Calendar now = Calendar.getInstance();
                // A date after now is not displayed, and since saveExpense reads the displayed
                // text, it is not saved either.
                if (selectedDate.getTime() <= now.getTimeInMillis()) {
                    timeText.setText(date);
                }
            }
        });
        picker.show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_close_enter, R.anim.ac_close_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 222 is the category manager request sent from onItemClick and 223 its "changed" result;
        // any other result leaves the grid as it was. The list is refilled in place, then the
        // selection is cleared and the pager and adapter are refreshed.
        if (requestCode == 222 && resultCode == 223) {
            expenseTypes.clear();
            //加载收入或者支出数据
            if (expenseType == 1) {
                expenseTypes.addAll(RecordUtils.getExpenseCategories());
            } else {
                expenseTypes.addAll(RecordUtils.getIncomeCategories());
            }
            pagerAdapter.clearSelection();
            pageRecyclerView.update();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife binds this to the three ids; btn_back is also set directly in initViews.
     */
    @OnClick({R.id.btn_back, R.id.delete_bt, R.id.date_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.date_layout:
                showDatePicker();
                break;
            case R.id.delete_bt:
                // 104 asks the caller to delete this entry.
                setResult(104);
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 接收传递过来的数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_expense_classify);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The "expense" extra is required: without it Gson returns null and reading expense.type
        // fails. The parsed record is a new object, separate from the opener's.
        String jsonExpense = intent.getStringExtra("expense");
        position = intent.getIntExtra("position", -1);
        expense = new Gson().fromJson(jsonExpense, Record.class);
        expenseType = expense.type;
        // Order matters: initViews finds the views, initData creates selectedDate and the grid,
        // and only then are the fields filled from the record.
        initViews();
        initData();
        itemNameText.setText(expense.expenseTitle);
        amountEdit.setText(expense.expenseAmount);
        expenseIcon.setBackgroundResource(RecordUtils.getIconForCategory(expense.expenseTitle));
        // Puts the caret at the end, so keypad input appends to the stored amount.
        setCursor(expense.expenseAmount.length());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        selectedDate.setTime(expense.datetime);
        String date = sdf.format(selectedDate);
        timeText.setText(date);
        remarksEdit.setText(expense.expenseRemarks);
        //根据页面是收入还是支出界面显示不同的字段
        if (expenseType == 1) {
            dailyTitle.setText(getString(R.string.daily_expense));
        } else {
            dailyTitle.setText(getString(R.string.daily_income));
        }
        // RESULT_OK is -1 and is what a plain back returns; GridDetailBillActivity reloads only on
        // codes of 0 or more.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and reports the key as not consumed; finish plays the close
        // animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择具体的支出/收入类别时，执行的动作
     *
     * @param index 选中项的下标
     */
    @Override
    public void onItemClick(int index) {
        int size = expenseTypes.size();
        // The last tile, "管理", opens the category manager; 223 comes back when it changed them.
        if (index == size - 1 && getString(R.string.classify_manager_manager).equals(expenseTypes.get(index).getTitle())) {
            Intent intent = new Intent(this, ClassifyManagerActivity.class);
            intent.putExtra("classify", expenseType);
            startActivityForResult(intent, 222);
            return;
        }
        // Otherwise the tapped category becomes the record's: its title and icon are shown and it
        // is left as the only checked tile.
        if (expenseTypes != null && index >= 0 && size > index) {
            RecordEntry ti = expenseTypes.get(index);
            itemNameText.setText(ti.getTitle());
            expenseIcon.setBackgroundResource(ti.getAmount());
            pagerAdapter.clearSelection();
            ti.setChecked(true);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 定义键盘监听器
     */
    private View.OnClickListener keyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View key) {
            // One handler serves every keypad key. Digits, the dot and operators go through
            // inputText at the caret; × and ÷ are written as shown and left for
            // ExpressionEvaluator to read.
            switch (key.getId()) {
                case R.id.btn_zero:
                    inputText("0");
                    break;
                case R.id.btn_one:
                    inputText("1");
                    break;
                case R.id.btn_two:
                    inputText("2");
                    break;
                case R.id.btn_three:
                    inputText("3");
                    break;
                case R.id.btn_four:
                    inputText("4");
                    break;
                case R.id.btn_five:
                    inputText("5");
                    break;
                case R.id.btn_six:
                    inputText("6");
                    break;
                case R.id.btn_seven:
                    inputText("7");
                    break;
                case R.id.btn_eight:
                    inputText("8");
                    break;
                case R.id.btn_nine:
                    inputText("9");
                    break;
                case R.id.btn_dot:
                    inputText(".");
                    break;
                case R.id.btn_add:
                    inputText("+");
                    break;
                case R.id.btn_sub:
                    inputText("-");
                    break;
                case R.id.btn_mul:
                    inputText("×");
                    break;
                case R.id.btn_div:
                    inputText("÷");
                    break;
                case R.id.btn_del:
                    deleteCharAt(getCursorPosition());
                    break;
                case R.id.btn_c:
                    setCursor(0);
                    amountEdit.setText("");
                    break;
                case R.id.btn_equal: {
                    // The text is replaced by the evaluated value, caret at the end, only when
                    // that value is a plain number; otherwise the text stays and a format toast
                    // appears.
                    String result = ExpressionEvaluator.evaluateSafe(ExpenseClassifyActivity.this, getAmountText(), false);
                    if (StringUtils.isEmpty(result)
                            || !isValidExpression(result)) {
                        Toast.makeText(ExpenseClassifyActivity.this,
                                getString(R.string.r_format_expense),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        amountEdit.setText(result);
                        setCursor(result.length());
                        // This break and the one after the block both end the case.
                        break;
                    }
                }
                break;
                case R.id.btn_complete:
                    completeExpense();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Treats the keyboard as open when the window is taller than rootView by more than the content
     * top plus the navigation bar height. With a window of 2000, a root of 1900, a top of 60 and a
     * bar of 80, 100 > 140 is false, so the keyboard counts as closed.
     */
    final boolean isKeyboardShown(View rootView) {
        return rootView.getRootView().getHeight() - rootView.getHeight()
                > getWindow().findViewById(android.R.id.content).getTop() + StatusBarUtil2.getNavigationBarHeight(this);
    }

    /**
     * Checks that an evaluated result is a plain number: any character other than digits, '.',
     * 'E', 'e' or '-' fails it, so "1.5E-3" passes and "3+4" does not. It also fails whenever the
     * amount field is empty, whatever expression holds.
     */
    private boolean isValidExpression(String expression) {
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            return false;
        }

        boolean isFind;
        try {
            // 用正则表达式匹配除了数字、点、E/e（科学计数法）和负号之外的字符，存在则表达式不正确。
            Pattern pattern = Pattern.compile("[^\\d.Ee\\-]+");
            Matcher matcher = pattern.matcher(expression);
            isFind = matcher.find();
        } catch (Exception ex) {
            return false;
        }

        return !isFind;
    }

    private void completeExpense() {
        // 如果算式是错误的，提醒用户
        String result = ExpressionEvaluator.evaluateSafe(ExpenseClassifyActivity.this, getAmountText(), false);
        if (StringUtils.isEmpty(result)) {
            Toast.makeText(ExpenseClassifyActivity.this, "请输入正确的表达式", Toast.LENGTH_LONG).show();
            return;
        }

        // Saving needs both a numeric result and a selected category. The result code is position,
        // so the opener knows an edit was saved.
        if (isValidExpression(result)) {
            RecordEntry type = pagerAdapter.getSelectedItem();
            if (type != null) {
                saveExpense(type, result);
                setResult(position);
                finish();
            } else {
                Toast.makeText(ExpenseClassifyActivity.this, getString(R.string.classify_icon), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ExpenseClassifyActivity.this, getString(R.string.r_format_expense), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置光标位置
     */
    private void setCursor(int pos) {
        amountEdit.setSelection(pos);
    }

    /**
     * Listens to layout passes of the content view; the listener receives this activity and that
     * view.
     */
    private void addKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, rootView));
    }

    private void initViews() {
        itemNameText = findViewById(R.id.expense_item);
        LinearLayout selectLayout = findViewById(R.id.expense_select);
        amountEdit = findViewById(R.id.expense_amount);
        pageRecyclerView = findViewById(R.id.expense_recycler_view);
        timeText = findViewById(R.id.expense_time);
        remarksEdit = findViewById(R.id.expense_remarks);
        //添加键盘事件
        findViewById(R.id.btn_complete).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_c).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_del).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_div).setOnClickListener(keyClickListener);

        findViewById(R.id.btn_seven).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_eight).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_nine).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_mul).setOnClickListener(keyClickListener);

        findViewById(R.id.btn_four).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_five).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_six).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_sub).setOnClickListener(keyClickListener);

        findViewById(R.id.btn_one).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_two).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_three).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_add).setOnClickListener(keyClickListener);

        findViewById(R.id.btn_zero).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_dot).setOnClickListener(keyClickListener);
        findViewById(R.id.btn_equal).setOnClickListener(keyClickListener);

        // With the system keyboard disabled, typing into the amount goes only through the keypad
        // wired above.
        InputUtils.disableSystemKeyboard(amountEdit);
        findViewById(R.id.btn_back).setOnClickListener(this);
        keyboardView = findViewById(R.id.key_bord);
        dailyTitle = findViewById(R.id.daily_title);
    }
}
