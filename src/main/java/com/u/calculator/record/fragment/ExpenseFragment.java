/*
 * Builds the form for recording one expense or income entry: a paged category grid, an amount
 * field edited only through an on-screen calculator keypad, a date line and a remarks field.
 * onCreateView reads the classify argument (1 for expense, otherwise income) and binds the views,
 * then initData loads the matching categories into items, the list shared with
 * ClassifyGridAdapter. Keypad presses go through keyListener, which edits the amount at the
 * cursor, evaluates it on equals, or calls saveRecord on complete. saveRecord checks the category
 * and amount, stores a Record through RecordDao with the date parsed back from timeText, then
 * returns result 202 and finishes the activity.
 */
package com.u.calculator.record.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.calculator.tools.datepicker.DatePickerDialog;
import com.u.calculator.adapter2.ClassifyGridAdapter;
import com.u.calculator.adapter2.OnItemClickListener;
import com.u.calculator.model.RecordEntry;
import com.u.calculator.model2.Record;
import com.u.calculator.dao.RecordDao;
import com.u.calculator.util.ExpressionEvaluator;
import com.u.calculator.util.DisplayUtils;
import com.u.calculator.util.InputUtils;
import com.u.calculator.util.RecordUtils;
import com.u.calculator.record.activity.ClassifyManagerActivity;
import com.u.calculator.record.view.PageRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpenseFragment extends Fragment implements OnItemClickListener, View.OnClickListener {

    protected TextView itemText;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    protected EditText amountEdit;
    protected PageRecyclerView recyclerView;
    protected TextView timeText;
    protected EditText remarksEdit;
    /**
     * Adapter over items; its own selected item, not the selectedItem field, is what saveRecord
     * stores.
     */
    protected ClassifyGridAdapter classifyAdapter;
    /**
     * Set to today in initData and to any picked day in the date dialog; the saved date is read
     * from timeText instead.
     */
    protected Date selectedDate;
    protected View rootView;
    /**
     * The custom keypad; KeyboardCheckTask hides and shows it as the system keyboard comes and
     * goes.
     */
    protected View keyboardView;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.text_c)
    TextView btn_c;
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
    @BindView(R.id.expense_icon)
    ImageView expenseIcon;
    @BindView(R.id.expense_type_layout)
    RelativeLayout expensTypeLayout;
    /* 根据不同key值创建不同的分类列表，1：支出项目；2：收入项目 */
    private int classifyType;
    /*记录分类项目选中item*/
    RecordEntry selectedItem;
    /**
     * Category list handed to ClassifyGridAdapter by reference, so onActivityResult refills this
     * same object instead of replacing it.
     */
    List<RecordEntry> items = new ArrayList<>();

    /**
     * 判断键盘是否弹出
     */
    final boolean isKeyboardShown(View view) {
        Activity activity = this.getActivity();
        Window window;
        if (activity != null) {
            window = activity.getWindow();
        } else {
            window = null;
        }
        if (view != null && activity != null && window != null) {
            // The root is taller than the given content view by whatever else takes space, such as
            // the system keyboard; a root of 1920 px and a content view of 1100 px give 820.
            int heightDiff = view.getRootView().getHeight() - view.getHeight();
            // The keyboard counts as shown only when that gap exceeds the content's top offset
            // plus the status bar height, so the gap those two alone cause never counts.
            return heightDiff > window.findViewById(android.R.id.content).getTop()
                    + DisplayUtils.getStatusBarHeight(this.getContext());
        } else {
            // Without an attached activity, a window or a view there is nothing to measure, so it
            // reports no keyboard and the custom keypad stays visible.
            return false;
        }
    }


    /**
     * 判断金额是否有效
     */
    private boolean isAmountValid(Activity activity) {
        String amountStr = amountEdit.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            return false;
        } else {
            boolean invalidFound;
            try {
                // The amount may be an expression such as 12+3×2; it is evaluated and only the
                // result is checked.
                String resultStr = ExpressionEvaluator.evaluateSafe(activity, amountStr, false);
                // The result may hold only digits, a dot, E or e and a minus sign, so plain
                // numbers, negatives and exponent forms such as 1.5E7 pass and any other character
                // fails.
                Matcher matcher = Pattern.compile("[^\\d.Ee\\-]+").matcher(resultStr);
                // invalidFound is true when a disallowed character was found, hence the negation
                // on return.
                invalidFound = matcher.find();
            } catch (Exception e) {
                // Any exception while evaluating counts as an invalid amount.
                return false;
            }
            return !invalidFound;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: a category title must be
     * shown, the amount must evaluate to a number above zero, the adapter must have a selected
     * item, and the value must stay below 1E08.
     */
    private void saveRecord() {
        if (!TextUtils.isEmpty(itemText.getText())) {
            //判断是否为数字
            if (isAmountValid(getActivity())) {
                String expenseAmount = ExpressionEvaluator.evaluateSafe(getActivity(), amountEdit.getText().toString(), false);
                // Zero and negative results, such as -3 from 5-8, get the same format message as
                // an amount that does not evaluate.
                if (Float.parseFloat(expenseAmount) > 0) {
                    RecordEntry item = classifyAdapter.getSelectedItem();
                    if (item != null) {
                        //判断是否达到最大金额
                        if (Double.parseDouble(expenseAmount) >= 1E08) {
                            // 1E08 is 100,000,000: 99999999 is saved, while 100000000 or more only
                            // shows the limit toast and keeps the form open.
                            Toast.makeText(getContext(), getString(R.string.record_max), Toast.LENGTH_SHORT).show();
                        } else {
                            //保存至数据库
                            insertRecord(item, expenseAmount);
                            // Result code 202 tells the calling activity a record was added; it is
                            // set before finish so the caller receives it.
                            getActivity().setResult(202);
                            getActivity().finish();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.classify_icon), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.r_format_expense), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.r_format_expense), Toast.LENGTH_SHORT).show();
            }


        } else {
            // With no category text the message depends on classifyType: classify_error_1 for
            // expense, classify_error_2 otherwise.
            String errorMsg;
            if (classifyType == 1) {
                errorMsg = getString(R.string.classify_error_1);
            } else {
                errorMsg = getString(R.string.classify_error_2);
            }
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }


    private void setCursorPosition(int position) {
        amountEdit.setSelection(position);
    }

    // 系统键盘弹出时隐藏自定义键盘
    private void addKeyboardListener() {
        // Each layout pass of the activity's content view triggers LayoutListener, which re-checks
        // the keyboard state shortly after.
        View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, contentView));
    }

    private void refreshAdapter() {
        // Does nothing until initData has created the adapter, which is the case when initViews
        // calls it.
        if (classifyAdapter != null) {
            classifyAdapter.notifyDataSetChanged();
        }
    }

    private void insertText(String append) {
        int index = getCursorPosition();
        // Text goes in at the cursor when it lies inside the text; a cursor at the end or a
        // selection start of -1 falls to append. With 12 and the cursor at 1, pressing 5 gives
        // 152; with the cursor at 2 it gives 125.
        if (index >= 0 && index < getAmountText().length()) {
            amountEdit.getEditableText().insert(index, append);
        } else {
            amountEdit.append(append);
        }
    }

    private void deleteCharAt(int index) {
        // Removes the character just before the cursor, like backspace: with 152 and the cursor at
        // 3 the 2 is removed; at position 0 nothing happens.
        if (index > 0) {
            amountEdit.getText().delete(index - 1, index);
        }
    }


    /**
     * 新增记录至数据库
     */
    private void insertRecord(RecordEntry item, String expenseAmount) {
        Record mRecord = new Record();
        Calendar cd = Calendar.getInstance();//获取日历
        // timeText holds yyyy-MM-dd, so splitting on - gives year, month and day; any other shape
        // leaves the calendar at the current moment.
        String[] array = timeText.getText().toString().split("-");
        if (array.length == 3) {
            cd.set(Calendar.YEAR, Integer.valueOf(array[0]));
            // Calendar months count from 0, so a month text of 03 becomes 2.
            cd.set(Calendar.MONTH, Integer.valueOf(array[1]) - 1);
            cd.set(Calendar.DAY_OF_MONTH, Integer.valueOf(array[2]));
        }
        // Only the date fields were changed, so the stored time keeps the current hour, minute and
        // second.
        mRecord.datetime = cd.getTimeInMillis();
        // Display label from month and day with localized suffixes: month 3 and day 15 give 3,
        // r_month, 15, r_day joined together.
        mRecord.recordTime = (cd.get(Calendar.MONTH) + 1) + getString(R.string.r_month) + cd.get(Calendar.DAY_OF_MONTH) + getString(R.string.r_day);
        // recordLogo takes the category's getAmount value, the same value used as its icon
        // resource in initData and onItemClick.
        mRecord.recordLogo = item.getAmount();
        mRecord.expenseTitle = itemText.getText().toString();
        mRecord.expenseAmount = expenseAmount;
        mRecord.expenseRemarks = remarksEdit.getText().toString();
        if (TextUtils.isEmpty(String.valueOf(classifyType))) {
            mRecord.type = 1;
        } else {
            mRecord.type = classifyType;
        }
        new RecordDao(getActivity()).insert(mRecord);
    }

    /**
     * Single handler for every keypad button registered in initViews; digits and operators go in
     * at the cursor through appendKey.
     */
    private View.OnClickListener keyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_complete:
                    saveRecord();
                    break;
                case R.id.btn_c: // clear
                    setCursorPosition(0);
                    amountEdit.setText("");
                    break;
                case R.id.btn_del:
                    deleteCharAt(getCursorPosition());
                    break;
                case R.id.btn_div:
                    // Division and multiplication are entered as the ÷ and × signs rather than /
                    // and *, and reach ExpressionEvaluator in that form.
                    appendKey("÷");
                    break;
                case R.id.btn_seven:
                    appendKey("7");
                    break;
                case R.id.btn_eight:
                    appendKey("8");
                    break;
                case R.id.btn_nine:
                    appendKey("9");
                    break;
                case R.id.btn_mul:
                    appendKey("×");
                    break;
                case R.id.btn_four:
                    appendKey("4");
                    break;
                case R.id.btn_five:
                    appendKey("5");
                    break;
                case R.id.btn_six:
                    appendKey("6");
                    break;
                case R.id.btn_sub:
                    appendKey("-");
                    break;
                case R.id.btn_one:
                    appendKey("1");
                    break;
                case R.id.btn_two:
                    appendKey("2");
                    break;
                case R.id.btn_three:
                    appendKey("3");
                    break;
                case R.id.btn_add:
                    appendKey("+");
                    break;
                case R.id.btn_zero:
                    appendKey("0");
                    break;
                case R.id.btn_dot:
                    appendKey(".");
                    break;
                case R.id.btn_equal:
                    // Equals uses the same validation as saving but only replaces the expression
                    // with its result, e.g. 12+3 becomes 15, and moves the cursor to the end so
                    // later keys append.
                    if (isAmountValid(getActivity())) {
                        String result = ExpressionEvaluator.evaluateSafe(getActivity(), amountEdit.getText().toString(), false);
                        // 判断是否达到最大值
                        if (Double.parseDouble(result) >= 1E08) {
                            Toast.makeText(getContext(), getString(R.string.record_max), Toast.LENGTH_SHORT).show();
                        } else {
                            amountEdit.setText(result);
                            setCursorPosition(amountEdit.getText().length());
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.r_format_expense), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void appendKey(String key) {
        // Every character key ends here; insertText decides between inserting and appending.
        insertText(key);
    }

    /**
     * 获取光标位置
     */
    private int getCursorPosition() {
        // Selection start, which is -1 when the field has no selection; insertText then appends.
        return amountEdit.getSelectionStart();
    }

    /**
     * 获取已输入的值
     */
    private String getAmountText() {
        return amountEdit.getText().toString();
    }


    private void initData() {
        // Needs classifyType and the views found by initViews, so onCreateView calls it last.
        if (classifyType == 1) {
            items.addAll(RecordUtils.getExpenseCategories());
        } else {
            items.addAll(RecordUtils.getIncomeCategories());
        }
        //默认选中第一个TtemText
        if (items.size() > 1) {
            // The first category is pre-selected only when there are at least two items; with one
            // item or none the title stays empty, so saving asks for a category first.
            items.get(0).setChecked(true);
            itemText.setText(items.get(0).getTitle());
            expenseIcon.setImageResource(items.get(0).getAmount());
            expenseIcon.setVisibility(View.VISIBLE);
        } else {
            itemText.setText("");
            expenseIcon.setVisibility(View.GONE);
        }
        //Recycleview 分页
        recyclerView.setIndicator(rootView.findViewById(R.id.indicator));
        recyclerView.setPageSize(1, 1);
        // The adapter gets items itself and this fragment as click listener, so taps arrive in
        // onItemClick.
        classifyAdapter = new ClassifyGridAdapter(getContext(), items, this);
        recyclerView.setAdapter(classifyAdapter);
        //默认为当天
        selectedDate = new Date();
        // Same yyyy-MM-dd form that insertRecord splits back into year, month and day.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String currentDate = sdf.format(selectedDate);
        timeText.setText(currentDate);
        // The keyboard-watching listener is only added on Android 9 (API 28) and earlier; on newer
        // versions the custom keypad keeps its layout visibility.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            addKeyboardListener();
        }
    }

    private void showDatePicker() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The picker opens on today's date, whatever date timeText currently shows.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(
                getContext(),
                true,
                year,
                month,
                day
        );
        //不显示农历
        dialog.hideLunarLayout();
        dialog.enableFutureCheck();
        dialog.setConfirmListener(new DatePickerDialog.OnConfirmListener() {
            @Override
            public void onConfirm(DatePickerDialog picker) {
                // selectedDate takes the picked day even when it is in the future; the check below
                // compares with the current moment, so any day up to today passes.
                selectedDate = picker.getSelectedCalendar().getTime();
                String currentDate = sdf.format(selectedDate);
                Calendar calendar = Calendar.getInstance();
                // A future date does not update timeText. insertRecord reads timeText, so the
                // saved date keeps the last accepted day.
                if (selectedDate.getTime() <= calendar.getTimeInMillis()) {
                    timeText.setText(currentDate);
                }
            }
        });
        dialog.show();
    }

    private void initViews() {
        itemText = rootView.findViewById(R.id.expense_item);
        LinearLayout expenseSelectLayout = rootView.findViewById(R.id.expense_select);
        amountEdit = rootView.findViewById(R.id.expense_amount);//金额
        recyclerView = rootView.findViewById(R.id.expense_recycler_view);
        timeText = rootView.findViewById(R.id.expense_time);
        remarksEdit = rootView.findViewById(R.id.expense_remarks);//备注

        RelativeLayout dateLayout = rootView.findViewById(R.id.date_layout);
        // The date row is the only view routed to this fragment's onClick, which opens the picker.
        dateLayout.setOnClickListener(this);

        // 完成
        rootView.findViewById(R.id.btn_complete).setOnClickListener(keyListener);
        // 重置
        rootView.findViewById(R.id.btn_c).setOnClickListener(keyListener);
        // 删除
        rootView.findViewById(R.id.btn_del).setOnClickListener(keyListener);
        // 除法
        rootView.findViewById(R.id.btn_div).setOnClickListener(keyListener);
        // 7
        rootView.findViewById(R.id.btn_seven).setOnClickListener(keyListener);
        // 8
        rootView.findViewById(R.id.btn_eight).setOnClickListener(keyListener);
        // 9
        rootView.findViewById(R.id.btn_nine).setOnClickListener(keyListener);
        // 乘法
        rootView.findViewById(R.id.btn_mul).setOnClickListener(keyListener);
        // 4
        rootView.findViewById(R.id.btn_four).setOnClickListener(keyListener);
        // 5
        rootView.findViewById(R.id.btn_five).setOnClickListener(keyListener);
        // 6
        rootView.findViewById(R.id.btn_six).setOnClickListener(keyListener);
        // 减法
        rootView.findViewById(R.id.btn_sub).setOnClickListener(keyListener);
        // 1
        rootView.findViewById(R.id.btn_one).setOnClickListener(keyListener);
        // 2
        rootView.findViewById(R.id.btn_two).setOnClickListener(keyListener);
        // 3
        rootView.findViewById(R.id.btn_three).setOnClickListener(keyListener);
        // 加法
        rootView.findViewById(R.id.btn_add).setOnClickListener(keyListener);
        // 0
        rootView.findViewById(R.id.btn_zero).setOnClickListener(keyListener);
        // 点
        rootView.findViewById(R.id.btn_dot).setOnClickListener(keyListener);
        // 等于
        rootView.findViewById(R.id.btn_equal).setOnClickListener(keyListener);

        // 禁用系统输入法
        InputUtils.disableSystemKeyboard(amountEdit);
        keyboardView = rootView.findViewById(R.id.key_bord);
        // Focus gives the amount field a cursor, so keypad input lands in it from the start.
        amountEdit.requestFocus();
        refreshAdapter();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 222 is the request code onItemClick uses for the category manager and 223 the code it
        // returns after changes; any other result is ignored.
        if (requestCode == 222 && resultCode == 223) {
            // Cleared and refilled in place because the adapter holds this same list.
            items.clear();
            if (classifyType == 1) {
                items.addAll(RecordUtils.getExpenseCategories());
            } else {
                items.addAll(RecordUtils.getIncomeCategories());
            }
            //更新分类项目item
            classifyAdapter.selectItem(itemText.getText().toString(), false);
            //更新分页
            recyclerView.update();
            classifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bd = getArguments();
        if (bd != null) {
            // A missing argument bundle or a missing classify key both mean 1, the expense list.
            classifyType = bd.getInt("classify", 1);
        } else {
            classifyType = 1;
        }
        rootView = inflater.inflate(R.layout.fragment_expense, container, false);
        // Binding runs before initViews and initData, which use the bound expenseIcon.
        ButterKnife.bind(this, rootView);
        //初始化数据
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_layout:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        int size = items.size();
        // The last tile, "管理", opens the category manager; 223 comes back when it changed them.
        if (position == size - 1 && getString(R.string.classify_manager_manager).equals(items.get(position).getTitle())) {
            Intent intent = new Intent(getContext(), ClassifyManagerActivity.class);
            intent.putExtra("classify", classifyType);
            startActivityForResult(intent, 222);
            return;
        }
        // For any other tile in range, the entry becomes selectedItem, its title and icon fill the
        // header, and all other checks are cleared before it is marked.
        if (items != null && position >= 0 && size > position) {
            selectedItem = items.get(position);
            itemText.setText(selectedItem.getTitle());
            expenseIcon.setImageResource(selectedItem.getAmount());
            classifyAdapter.clearSelection();
            selectedItem.setChecked(true);
            classifyAdapter.notifyDataSetChanged();
        }
    }
}
