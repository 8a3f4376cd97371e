/*
 * Displays a converter for one category of units: a custom keypad builds a number as text, which
 * is converted from a chosen source unit to a chosen target unit and also into every other unit of
 * the category for a list. setUnitData supplies the category, unit names and factors, and it has
 * to run before onCreateView, because bindViews and initState read them. Key presses go from
 * onClick into inputKey, and unit choices arrive in onItemClick. Both recompute the main result
 * and refill the shared items list before notifying the adapter. The unit_10 and unit_17
 * categories use their own converters instead of a factor ratio, and the chosen unit pair is saved
 * per category in SharedPreferences.
 */
package com.u.calculator.tools.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.u.calculator.tools.adapter.UnitConversionAdapter;
import com.u.calculator.tools.birthday.CardInfo;
import com.calculator.theme.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every key, label and fold button, and passes itself to
 * showUnitDialog as the item listener, so unit choices are handled in onItemClick.
 */
public class ViewPagerFragment extends UnitConverterFragment implements View.OnClickListener, AdapterView.OnItemClickListener{

    protected ConstraintLayout softKeyboard;

    protected RecyclerView recyclerView;

    /**
     * Shown and hidden together with the keypad, in the opposite state to the conversion list.
     */
    protected LinearLayout middleView;

    protected ImageView softFoldView;

    protected ImageView softUnfoldView;


    protected TextView inputView;
    protected TextView inputUnitView;
    protected TextView outputUnitUpView;
    protected TextView outputResultView;
    protected TextView outputUnitDownView;
    protected TextView inputValueView;
    protected TextView inputUnitValueView;
    protected ImageView switchButton;

    /**
     * Indices into units and factors for the source and target unit. initState defaults them to 0
     * and 1 and then restores saved values, and the switch button swaps them.
     */
    private int inputPosition;
    private int targetPosition;

    /**
     * Compared against the unit_10 and unit_17 strings to pick the conversion formula. It is also
     * appended to the preference keys, so each category remembers its own pair of units.
     */
    private String category;

    protected UnitConversionAdapter adapter;
    /**
     * Backing list handed to the adapter once. fillConversionsFromValue clears and refills this
     * same instance, so every refresh has to end with adapter.notifyDataSetChanged.
     */
    private List<CardInfo> items;

    /**
     * Stays null when getContext returned null in initState, and onItemClick checks for that
     * before saving.
     */
    protected SharedPreferences preferences;

    @BindView(R.id.num_0)
    TextView num_0;
    @BindView(R.id.num_00)
    TextView num_00;
    @BindView(R.id.num_c)
    TextView num_c;
    @BindView(R.id.num_dot)
    TextView num_dot;
    @BindView(R.id.num_del)
    RelativeLayout num_del;
    @BindView(R.id.num_1)
    TextView num_1;
    @BindView(R.id.num_2)
    TextView num_2;
    @BindView(R.id.num_3)
    TextView num_3;
    @BindView(R.id.num_4)
    TextView num_4;
    @BindView(R.id.num_5)
    TextView num_5;
    @BindView(R.id.num_6)
    TextView num_6;
    @BindView(R.id.num_7)
    TextView num_7;
    @BindView(R.id.num_8)
    TextView num_8;
    @BindView(R.id.num_9)
    TextView num_9;

    View rootView;

    /**
     * Parallel arrays indexed by unit position. A linear conversion multiplies by the target
     * factor and divides by the source factor, while convertInverse uses the factors as its own
     * constants.
     */
    private String[] units;
    private double[] factors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The ButterKnife binding and bindViews must finish before initState, which writes into
        // the views they look up.
        rootView = inflater.inflate(R.layout.fragment_fragment_1__length, container, false);
        ButterKnife.bind(this, rootView);
        bindViews(rootView);
        initState();
        return rootView;
    }

    /**
     * Restores the saved unit pair and shows, as hints, what an input of 1 converts to, so the
     * screen has a value before any key is pressed. The conversion list starts hidden behind the
     * keypad.
     */
    private void initState(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        inputPosition = 0;
        targetPosition = 1;
        Context context = getContext();
        if (context != null) {
            // Each key is a fixed prefix plus the category text. The stored values index units
            // directly, so they must still be in range for this category's arrays.
            preferences = context.getSharedPreferences("unit", Context.MODE_PRIVATE);
            inputPosition = preferences.getInt("inputPosition"+category, 0);
            targetPosition = preferences.getInt("targetPosition"+category, 1);
        }
        inputUnitView.setText(unitText(units[inputPosition]));
        inputUnitValueView.setText(unitText(units[inputPosition]));
        outputUnitUpView.setText(unitText(units[targetPosition]));
        outputUnitDownView.setText(unitText(units[targetPosition]));
        inputView.setHint("1");
        inputValueView.setText("");
        inputValueView.setHint("1");
        outputResultView.setText("");
        if (getString(R.string.unit_10).equals(category)) {
            // This branch sets the converted value for 1 as text rather than as a hint.
            outputResultView.setHint(convertTemperature(1d, inputPosition, targetPosition));
        } else if(getString(R.string.unit_17).equals(category)) {
            outputResultView.setText(convertInverse(1d, inputPosition, targetPosition));
        } else {
            // Linear case: with factors[inputPosition] = 2 and factors[targetPosition] = 10, an
            // input of 1 gives 1 * 10 / 2 = 5, which result then formats.
            outputResultView.setHint(result(1d*factors[targetPosition]/factors[inputPosition]));
        }
        items = new ArrayList<>();
        adapter = new UnitConversionAdapter(getContext(), items);
        // The list is filled for the default value 1 before the adapter is attached, so the first
        // layout already has rows.
        fillConversionsFromValue(1, units[inputPosition], items, inputPosition, units, factors);
        recyclerView.setAdapter(adapter);
        // The list and the button that brings the keypad back stay hidden until the keypad is
        // folded away in onClick.
        recyclerView.setVisibility(View.INVISIBLE);
        softFoldView.setVisibility(View.INVISIBLE);
    }

    /**
     * Looks up the views and routes every key, unit label and fold button to onClick. category
     * must already be set, because it decides whether the sign key is shown.
     */
    private void bindViews(View view){
        inputView = view.findViewById(R.id.input);//输入框#
        inputUnitView = view.findViewById(R.id.input_unit);//单位1
        switchButton = view.findViewById(R.id.switch_btn);//切换按钮
        outputUnitUpView = view.findViewById(R.id.output_unit_up);//单位2#
        outputResultView = view.findViewById(R.id.output_result);//结果展示#
        outputUnitDownView = view.findViewById(R.id.output_unit_down);//单位3
        recyclerView = view.findViewById(R.id.recycler_view);//更多转换#
        inputValueView = view.findViewById(R.id.input_value);//输入数值
        inputUnitValueView = view.findViewById(R.id.input_unit_value);//输入单位
        softKeyboard = view.findViewById(R.id.soft_keyboard);//软键盘
        softUnfoldView = view.findViewById(R.id.soft_unfold);//软键盘收起按钮
        softFoldView = view.findViewById(R.id.soft_fold);//软键盘展开按钮

        view.findViewById(R.id.num_7).setOnClickListener(this);
        view.findViewById(R.id.num_8).setOnClickListener(this);
        view.findViewById(R.id.num_9).setOnClickListener(this);
        view.findViewById(R.id.num_c).setOnClickListener(this);
        view.findViewById(R.id.num_4).setOnClickListener(this);
        view.findViewById(R.id.num_5).setOnClickListener(this);
        view.findViewById(R.id.num_6).setOnClickListener(this);
        view.findViewById(R.id.num_1).setOnClickListener(this);
        view.findViewById(R.id.num_2).setOnClickListener(this);
        view.findViewById(R.id.num_3).setOnClickListener(this);
        view.findViewById(R.id.num_0).setOnClickListener(this);
        view.findViewById(R.id.num_00).setOnClickListener(this);
        view.findViewById(R.id.num_dot).setOnClickListener(this);
        view.findViewById(R.id.num_del).setOnClickListener(this);
        View pnView = view.findViewById(R.id.num_pn);
        // Only the unit_10 category can take negative input. Its sign key is wired to onClick,
        // while other categories remove the key from the layout, so inputKey never receives +/-
        // for them.
        if (getString(R.string.unit_10).equals(category)) {
            pnView.setOnClickListener(this);
        } else {
            pnView.setVisibility(View.GONE);
        }
        inputUnitView.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        outputUnitUpView.setOnClickListener(this);
        softFoldView.setOnClickListener(this);
        softUnfoldView.setOnClickListener(this);

        middleView = view.findViewById(R.id.middle_view);
        inputView.setOnClickListener(this);
        ImageView cursorIv = view.findViewById(R.id.cursor_1);
        // The cursor image's drawable must be an AnimationDrawable, or this cast throws. Starting
        // it runs its frame animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) cursorIv.getDrawable();
        animationDrawable.start();

        // Both unit_select areas open the same dialogs as the input and output unit labels.
        view.findViewById(R.id.unit_select_1).setOnClickListener(this);
        view.findViewById(R.id.unit_select_2).setOnClickListener(this);
    }

    /**
     * Applies one keypad key to the text in inputView and enforces the length and decimal limits.
     * It then recomputes the main result, the echoed value and the conversion list. Keys are the
     * strings onClick passes: single digits, 00, a dot, c, del and +/-.
     */
    public void inputKey(String key) {
        String result = inputView.getText().toString();
        // Clear, delete, sign and dot add no digits, so they skip the 12-character check. The one
        // exception is a dot on a 12-character number that has no dot yet, which is refused.
        if (key.equals("c") || key.equals("del") || key.equals("+/-") || key.equals(".") ) {
            if (key.equals(".") && result.length() >= 12 && !result.contains(".")) {
                ToastUtil.showLongToast(getContext(), getContext().getResources().getString(R.string.unit_tip_1) + "12" + getString(R.string.unit_tip_2));
                return;
            }
        } else {
            // Digit keys are refused once the text holds 12 characters, counting a minus sign and
            // a dot. A 00 pressed at 11 characters still gets through and reaches 13.
            if (result.length() >= 12) {
                ToastUtil.showLongToast(getContext(), getContext().getResources().getString(R.string.unit_tip_1) + "12" + getString(R.string.unit_tip_2));
                return;
            }
            int dotIndex = result.indexOf(".");
            // Decimals are counted as length minus dotIndex minus 1. For 3.123456789 that is 11 -
            // 1 - 1 = 9, so a tenth decimal is refused with a separate message.
            if (dotIndex != -1 && (result.length() - dotIndex - 1) >= 9) {
                ToastUtil.showLongToast(getContext(), getContext().getResources().getString(R.string.unit_tip_3));
                return;
            }
        }
        // A lone 0 is replaced by the next nonzero digit, so pressing 5 on 0 gives 5 rather than
        // 05.
        if ("0".equals(result) && key.length() == 1 && key.charAt(0) >= '1' && key.charAt(0) <= '9') {
            result = "";
        }
        switch (key) {
            case "c":
                // 清除输入
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                result = "";
                break;

            case "0":
                // 输入0
                if ("0".equals(result)) {
                    result = "0";
                } else {
                    result += "0";
                }
                break;

            case "1":
                // 输入1
                result += "1";
                break;

            case "2":
                // 输入2
                result += "2";
                break;

            case "3":
                // 输入3
                result += "3";
                break;

            case "4":
                // 输入4
                result += "4";
                break;

            case "5":
                // 输入5
                result += "5";
                break;

            case "6":
                // 输入6
                result += "6";
                break;

            case "7":
                // 输入7
                result += "7";
                break;

            case "8":
                // 输入8
                result += "8";
                break;

            case "9":
                // 输入9
                result += "9";
                break;

            case "00":
                // 输入00
                if (TextUtils.isEmpty(result)) {
                    result = "0";
                } else if (result.equals("0")){
                    return;
                } else {
                    result += "00";
                }
                break;

            case ".":
                // 输入小数点
                if (TextUtils.isEmpty(result)) {
                    // A dot on empty text gets a leading zero, giving 0., which Double.valueOf
                    // parses as 0.
                    result = "0.";
                } else {
                    result += ".";
                    // When a second dot appears, the dot just added is dropped and the text is
                    // kept as it was.
                    int firstDot = result.indexOf( "." );
                    int lastDot = result.lastIndexOf(".");
                    // For 12.5 the appended text is 12.5. with firstDot 2 and lastDot 4, so
                    // cutting back to index 4 restores 12.5.
                    if (firstDot != lastDot) {
                        result = result.substring(0, lastDot);
                    }
                }
                break;

            case "del":
                // 删除一位
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                int len = result.length();
                // Deleting one character from -5 would leave a bare minus, which Double.valueOf
                // cannot parse, so a two-character negative number is cleared entirely.
                if (len == 1) {
                    result = "";
                } else if (len == 2){
                    if (result.charAt(0) == '-'){
                        result = "";
                    } else {
                        result = result.substring( 0, len - 1 );
                    }
                } else {
                    result = result.substring( 0, len - 1 );
                }
                break;
            case "+/-":
                // The sign toggles by adding or stripping a leading minus. This key is not
                // length-checked, so a 12-digit number can grow to 13 characters.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                if (result.charAt(0) == '-'){
                    result = result.substring(1, result.length());
                } else {
                    result = "-" + result;
                }
                break;
        }
        // Final caps whatever any branch produced: 18 characters at most, and dotIndex + 10 keeps
        // the dot plus 9 decimals.
        if (result.length()>18){
            result = result.substring(0,18);
        }
        // For 1.12345678 followed by 00, the text is 1.1234567800 with 10 decimals. dotIndex is 1,
        // so substring(0, 11) keeps 1.123456780.
        int dotIndex = result.indexOf(".");
        if (dotIndex!=-1 && (result.length() - dotIndex - 1) > 9) {
            result = result.substring(0, dotIndex + 10);
        }
        inputView.setText(result);

        // Empty input falls back to the value 1, shown only as hints, matching what initState
        // displays.
        if (TextUtils.isEmpty(result)){
            fillConversionsFromValue(1, units[inputPosition], items, inputPosition, units, factors);
            outputResultView.setText("");
            if (getString(R.string.unit_10).equals(category)) {
                outputResultView.setHint(convertTemperature(1d, inputPosition, targetPosition));
            } else if(getString(R.string.unit_17).equals(category)) {
                outputResultView.setText(convertInverse(1d, inputPosition, targetPosition));
            } else {
                outputResultView.setHint(result(1d*factors[targetPosition]/factors[inputPosition]));
            }
            inputValueView.setText("");
            inputValueView.setHint("1");
        } else {
            // The text is parsed after every key. The rules above keep it parseable: an empty text
            // becomes 0. on a dot, and a two-character negative is cleared rather than left as a
            // minus.
            double num = Double.valueOf(result);
            fillConversionsFromValue(num, units[inputPosition], items, inputPosition, units, factors);
            if (getString(R.string.unit_10).equals(category)) {
                outputResultView.setText(convertTemperature(num, inputPosition, targetPosition));
            } else if (getString(R.string.unit_17).equals(category)) {
                outputResultView.setText(convertInverse(num, inputPosition, targetPosition));
            } else {
                outputResultView.setText(result(num*factors[targetPosition]/factors[inputPosition]));
            }
            // inputValueView echoes the typed number in the same formatting as the results.
            inputValueView.setText(result(num));
        }
        // items was refilled in place above, so the adapter only needs to be told that its data
        // changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Keypad ids map to inputKey strings, unit labels open the dialog
        // with side 0 for the source and 1 for the target, and the fold buttons swap whether the
        // keypad or the list is visible.
        switch (v.getId()){
            case R.id.input://# 点击输入框，拉出键盘
                // Tapping the input reopens the keypad only when it is hidden, so repeated taps do
                // not replay the animation. The soft_fold button below reopens it without that
                // check.
                if (softKeyboard.getVisibility() == View.INVISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.soft_key_unfold);
                    softKeyboard.setVisibility(View.VISIBLE);
                    middleView.setVisibility(View.VISIBLE);
                    softKeyboard.startAnimation(animation);
                    middleView.startAnimation(animation);

                    recyclerView.setVisibility(View.INVISIBLE);
                    softFoldView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.soft_fold://展开软键盘
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.soft_key_unfold);
                softKeyboard.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                softKeyboard.startAnimation(animation);
                middleView.startAnimation(animation);

                recyclerView.setVisibility(View.INVISIBLE);
                softFoldView.setVisibility(View.INVISIBLE);
                break;

            case R.id.soft_unfold://收起软键盘，显示更多转换
                // Hiding the keypad reveals the full conversion list and the button that brings
                // the keypad back, each with its own animation.
                Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.out_anim);
                Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.soft_key_fold);
                softKeyboard.setVisibility(View.INVISIBLE);
                middleView.setVisibility(View.INVISIBLE);
                softKeyboard.startAnimation(animation2);
                middleView.startAnimation(animation2);

                recyclerView.setVisibility(View.VISIBLE);
                softFoldView.setVisibility(View.VISIBLE);
                recyclerView.startAnimation(animation1);
                softFoldView.startAnimation(animation1);
                break;

            case R.id.input_unit://选择输入单位1
                showUnitDialog(0, units, this);
                break;

            case R.id.switch_btn:
                // Swaps source and target, relabels the target views here, and lets onItemClick
                // with id 0 relabel the source, recompute and save. The position passed is the old
                // target, now the source, so the equality check there fires again only if both
                // indices were equal.
                int unit = targetPosition;
                targetPosition = inputPosition;
                inputPosition = unit;
                outputUnitUpView.setText(unitText(units[targetPosition]));
                outputUnitDownView.setText(unitText(units[targetPosition]));
                onItemClick(null, null, unit, 0);
                break;

            case R.id.output_unit_up:
                showUnitDialog(1, units, this);
                break;

            case R.id.num_7:
                inputKey("7");
                break;
            case R.id.num_8:
                inputKey("8");
                break;
            case R.id.num_9:
                inputKey("9");
                break;
            case R.id.num_c:
                inputKey("c");
                break;
            case R.id.num_4:
                inputKey("4");
                break;
            case R.id.num_5:
                inputKey("5");
                break;
            case R.id.num_6:
                inputKey("6");
                break;
            case R.id.num_1:
                inputKey("1");
                break;
            case R.id.num_2:
                inputKey("2");
                break;
            case R.id.num_3:
                inputKey("3");
                break;
            case R.id.num_0:
                inputKey("0");
                break;
            case R.id.num_00:
                inputKey("00");
                break;
            case R.id.num_dot:
                inputKey(".");
                break;
            case R.id.num_pn:
                inputKey("+/-");
                break;
            case R.id.num_del:
                inputKey("del");
                break;
            case R.id.unit_select_1:
                showUnitDialog(0, units, this);
                break;
            case R.id.unit_select_2:
                showUnitDialog(1, units, this);
                break;
        }
    }

    /**
     * The id argument says which side was picked: 0 sets the source unit and 1 the target. On the
     * target side, position 0 is an extra entry for all units and real units start at 1. Both
     * paths end by saving the pair under the category's keys, except the all-units entry, which
     * returns before saving.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id == 0) {
            // Picking the current target as the source is treated as a swap, which recomputes and
            // saves through the switch button path.
            if (targetPosition == position) {
                onClick(switchButton);
                return;
            }
            inputPosition = position;
            inputUnitView.setText(unitText(units[inputPosition]));
            inputUnitValueView.setText(unitText(units[inputPosition]));
            String result = inputView.getText().toString();
            if (TextUtils.isEmpty(result)) {
                // The list is rebuilt here because every row is derived from the source unit.
                fillConversionsFromValue(1, units[inputPosition], items, inputPosition, units, factors);
                outputResultView.setText("");
                if (getString(R.string.unit_10).equals(category)) {
                    outputResultView.setHint(convertTemperature(1d, inputPosition, targetPosition));
                } else if(getString(R.string.unit_17).equals(category)) {
                    outputResultView.setText(convertInverse(1d, inputPosition, targetPosition));
                } else {
                    outputResultView.setHint(result(1d*factors[targetPosition]/factors[inputPosition]));
                }
            } else {
                double num = Double.valueOf(result);
                fillConversionsFromValue(num, units[inputPosition], items, inputPosition, units, factors);
                if (getString(R.string.unit_10).equals(category)) {
                    outputResultView.setText(convertTemperature(num, inputPosition, targetPosition));
                } else if (getString(R.string.unit_17).equals(category)) {
                    outputResultView.setText(convertInverse(num, inputPosition, targetPosition));
                } else {
                    outputResultView.setText(result(num*factors[targetPosition]/factors[inputPosition]));
                }
            }
            adapter.notifyDataSetChanged();
        } else if(id == 1) {
            // The all-units entry shows the conversion list in place of the single result and
            // labels the target 全部. It leaves targetPosition and the saved pair unchanged.
            if (position == 0) {
                recyclerView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.GONE);
                outputUnitUpView.setText("全部");
                return;
            }
            middleView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            // Positions are shifted by the all-units entry. Choosing position 3 means unit index
            // 2, so equality with the source is checked against position - 1.
            if(inputPosition == position-1) {
                onClick(switchButton);
                return;
            }
            targetPosition = position-1;
            outputUnitUpView.setText(unitText(units[targetPosition]));
            outputUnitDownView.setText(unitText(units[targetPosition]));
            // The list is not refilled here, because it depends only on the source unit and value,
            // not on the target.
            String result = inputView.getText().toString();
            if (TextUtils.isEmpty(result)) {
                outputResultView.setText("");
                if (getString(R.string.unit_10).equals(category)) {
                    outputResultView.setHint(convertTemperature(1d, inputPosition, targetPosition));
                } else if(getString(R.string.unit_17).equals(category)) {
                    outputResultView.setText(convertInverse(1d, inputPosition, targetPosition));
                } else {
                    outputResultView.setHint(result(1d*factors[targetPosition]/factors[inputPosition]));
                }
            } else {
                if (getString(R.string.unit_10).equals(category)) {
                    outputResultView.setText(convertTemperature(Double.valueOf(result), inputPosition, targetPosition));
                } else if (getString(R.string.unit_17).equals(category)) {
                    outputResultView.setText(convertInverse(Double.valueOf(result), inputPosition, targetPosition));
                } else {
                    outputResultView.setText(result(Double.valueOf(result)*factors[targetPosition]/factors[inputPosition]));
                }
            }
        }
        // Written with apply, which does not wait for the disk write. The save is skipped when
        // preferences was never created.
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("inputPosition"+category, inputPosition);
            editor.putInt("targetPosition"+category, targetPosition);
            editor.apply();
        }
    }

    /**
     * The unit_10 and unit_17 categories are not linear in factors, so they build the list here;
     * the others use the superclass. The list always skips the source unit, and outputUnit holds
     * the target unit's name.
     */
    @Override
    public void fillConversionsFromValue(double value, String fromUnit, List<CardInfo> dataList, int fromIndex, String[] units, double[] factorss){
        if (getString(R.string.unit_10).equals(category)) {
            dataList.clear();
            // A null units array leaves the list empty after the clear.
            if (units == null) {
                return;
            }
            for (int i=0; i<units.length; i++) {
                if (i == fromIndex) continue;
                CardInfo item = new CardInfo();// 创建一个数据
                // Every row repeats the same formatted input value; only the output side varies by
                // unit.
                item.inputValue = result(value);
                item.inputUnit = fromUnit; // 来源单位
                item.outputValue = convertTemperature(value, fromIndex, i); // 转换结果
                item.outputUnit = units[i]; // 单位
                dataList.add(item);
            }
        } else if (getString(R.string.unit_17).equals(category)) {
            dataList.clear();
            if (units == null) {
                return;
            }
            for (int i=0; i<units.length; i++) {
                if (i == fromIndex) continue;
                CardInfo item = new CardInfo();// 创建一个数据
                item.inputValue = result(value);
                item.inputUnit = fromUnit; // 来源单位
                item.outputValue = convertInverse(value, fromIndex, i); // 转换结果
                item.outputUnit = units[i]; // 单位
                dataList.add(item);
            }
        } else {
            super.fillConversionsFromValue(value, fromUnit, dataList, fromIndex, units, factorss);
        }
    }

    /**
     * Converts between five scales, indexed as the case comments say: 0 Celsius, 1 Fahrenheit, 2
     * Rankine, 3 Kelvin, 4 Réaumur. Each source case first turns the value into Kelvin as r, and
     * the inner switch then turns Kelvin into the target. Kelvin has no inner case, so target 3
     * returns r unchanged. A fromIndex outside 0 to 4 returns an empty string.
     */
    private String convertTemperature(double value, int fromIndex, int toIndex){
        String result = "";
        switch (fromIndex){
            case 0:{//摄氏度
                // Example: 100 Celsius gives r = 373.15. To Fahrenheit that is 373.15 * 1.8 -
                // 459.67 = 212; to Réaumur it is (373.15 - 273.15) * 0.8 = 80.
                double r = value+273.15;
                switch (toIndex){
                    case 1:
                        r = r*1.8-459.67;
                        break;
                    case 2:
                        r = r*1.8;
                        break;
                    case 4:
                        r = r-273.15;
                        r = r*0.8;
                        break;
                }
                result = result(r);
            }
            break;
            case 1:{//华氏度
                // 32 Fahrenheit gives (32 + 459.67) * 5 / 9 = 273.15 Kelvin.
                double r = (value+459.67)*5/9;
                switch (toIndex){
                    case 0:
                        r = r-273.15;
                        break;
                    case 2:
                        r = r*1.8;
                        break;
                    case 4:
                        r = r-273.15;
                        r = r*0.8;
                        break;
                }
                result = result(r);
            }
            break;
            case 2:{//兰氏度
                double r = value*5/9;
                switch (toIndex){
                    case 0:
                        r = r-273.15;
                        break;
                    case 1:
                        r = r*1.8-459.67;
                        break;
                    case 4:
                        r = r-273.15;
                        r = r*0.8;
                        break;
                }
                result = result(r);
            }
            break;
            case 3:{//开氏度
                double r = value;
                switch (toIndex){
                    case 0:
                        r = r-273.15;
                        break;
                    case 1:
                        r = r*1.8-459.67;
                        break;
                    case 2:
                        r = r*1.8;
                        break;
                    case 4:
                        r = r-273.15;
                        r = r*0.8;
                        break;
                }
                result = result(r);
            }
            break;
            case 4:{//列氏度
                // Réaumur is scaled by 5/4 into Celsius degrees and then shifted to Kelvin, so 80
                // gives 100 + 273.15 = 373.15.
                double r = value*5/4+273.15;
                switch (toIndex){
                    case 0:
                        r = r-273.15;
                        break;
                    case 1:
                        r = r*1.8-459.67;
                        break;
                    case 2:
                        r = r*1.8;
                        break;
                }
                result = result(r);
            }
            break;
        }
        return result;
    }

    /**
     * Converts within the unit_17 category through the unit at index 0: the source is first mapped
     * to that base unit, then the base is mapped to the target. Indices 1, 2, 5 and 7 are
     * proportional (divide by the factor going in, multiply going out), while 3, 4, 6 and 8 are
     * reciprocal (factor over value both ways). For example, from 3 to 5 the result is factors[5]
     * * factors[3] / value.
     */
    private String convertInverse(double value, int fromIndex, int toIndex){
        double result = 0;
        switch (fromIndex){
            case 0: {
                result = value;
            }
            break;
            case 1: {
                result = value/factors[1];
            }
            break;
            case 2: {
                result = value/factors[2];
            }
            break;
            case 3: {
                // With value 0, a reciprocal index divides by zero, which for doubles gives an
                // infinite or NaN value rather than an exception.
                result = factors[3]/value;
            }
            break;
            case 4: {
                result = factors[4]/value;
            }
            break;
            case 5: {
                result = value/factors[5];
            }
            break;
            case 6: {
                result = factors[6]/value;
            }
            break;
            case 7: {
                result = value/factors[7];
            }
            break;
            case 8: {
                result = factors[8]/value;
            }
            break;
        }
        // Index 0 is the base unit itself, so it returns at once. A toIndex above 8 falls through
        // and returns the base value, and a fromIndex above 8 leaves the base at 0.
        switch (toIndex){
            case 0: {
                return result(result);
            }
            case 1: {
                result = factors[1]*result;
            }
            break;
            case 2: {
                result = result*factors[2];
            }
            break;
            case 3: {
                result = factors[3]/result;
            }
            break;
            case 4: {
                result = factors[4]/result;
            }
            break;
            case 5: {
                result = result*factors[5];
            }
            break;
            case 6: {
                result = factors[6]/result;
            }
            break;
            case 7: {
                result = result*factors[7];
            }
            break;
            case 8: {
                result = factors[8]/result;
            }
            break;
        }
        return result(result);
    }

    @Override
    public String getCategory(){
        return category;
    }

    /**
     * Stores the category, unit names and factors and returns this for chaining. It must be called
     * before the view is created, and units needs at least two entries because the target defaults
     * to index 1. The arrays are kept by reference.
     */
    public ViewPagerFragment setUnitData(String category, String[] units, double[] factors){
        this.category = category;
        this.units = units;
        this.factors = factors;
        return this;
    }
}
