/*
 * Runs a unit conversion screen with its own on-screen keyboard. Callers set the unit key, unit
 * names and per-unit digit limits through setUnitData before the view is created. onCreateView
 * then binds the views and restores the saved input and target unit indices from the "unit"
 * preferences. Key taps go from onClick to onKeyInput, which edits the input string, refreshes the
 * shared item list and sets the result from convertValue. Unit choices arrive in onItemClick,
 * where the id argument selects the side: 0 for input, 1 for target. If the chosen unit matches
 * the other side, the two units are swapped through the switch button handler.
 */
package com.u.calculator.tools.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.calculator.settings.AppPreferences;
import com.u.calculator.tools.adapter.UnitConversionAdapter;
import com.u.calculator.tools.birthday.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for keys and labels, and as the item listener passed to
 * showUnitSelector, so both selectors call back into onItemClick.
 */
public class UnitConverterFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Picks the key text palette in updateKeyStyles: 0, 1 and 2 give white text, any other value
     * gives black. bindViews sets it to 0 or 4 from the app theme.
     */
    protected int themeMode;
    /**
     * Suffix for the preference keys, so each converter instance saves its own unit pair, for
     * example "inputPosition" + unitKey.
     */
    private String unitKey;
    /**
     * Indexed by inputPosition and targetPosition, so both must stay within this array's bounds.
     */
    private String[] unitNames;
    /**
     * Indices into unitNames for the source and target units. They default to 0 and 1 and are
     * saved after every selection in onItemClick.
     */
    private int inputPosition, targetPosition;
    /**
     * Maximum input length for each input unit, indexed by inputPosition in onKeyInput.
     */
    private int[] maxDigits;
    /**
     * The list backing the adapter. It is refilled in place by refreshUnitItems, followed by
     * notifyDataSetChanged.
     */
    private List<CardInfo> unitItems;
    protected TextView inputText, inputUnitText, outputUnitUpText, outputResultText, outputUnitDownText,
            inputValueText, inputUnitValueText;
    protected RecyclerView unitList;
    protected ConstraintLayout softKeyboard;
    protected LinearLayout middleView;
    protected ImageView switchButton, softUnfoldButton, softFoldButton;
    protected UnitConversionAdapter adapter;
    /**
     * Stays null when no Context is available in setupUnitView, and onItemClick then skips saving.
     */
    protected SharedPreferences preferences;
    /**
     * Keys that updateKeyStyles can disable. The 0 and 1 keys are locals in bindViews because they
     * stay usable for every unit.
     */
    protected TextView digit2Key, digit3Key, digit4Key, digit5Key, digit6Key, digit7Key, digit8Key, digit9Key,
          hexAKey, hexBKey, hexCKey, hexDKey, hexEKey, hexFKey;

    // Enables the keys that are valid for the selected numeral system and dims the others
    private void updateKeyStyles(int unitType) {
        // The case is the input unit index. Index 1 allows only 0 and 1, index 2 allows up to 7,
        // index 0 allows up to 9, and index 3 allows 0 to F. Any other index leaves the keys
        // unchanged. Disabled keys lose clickability and get text at 0x44 alpha, about 27%
        // opacity. Enabled keys get full 0xff alpha.
        switch (unitType) {
            case 1:
                digit2Key.setClickable(false);
                digit3Key.setClickable(false);
                digit4Key.setClickable(false);
                digit5Key.setClickable(false);
                digit6Key.setClickable(false);
                digit7Key.setClickable(false);
                digit8Key.setClickable(false);
                digit9Key.setClickable(false);
                hexAKey.setClickable(false);
                hexBKey.setClickable(false);
                hexCKey.setClickable(false);
                hexDKey.setClickable(false);
                hexEKey.setClickable(false);
                hexFKey.setClickable(false);
                // White text for theme modes 0 to 2 and black text otherwise, both at the same
                // dimmed alpha.
                if (themeMode == 0 || themeMode == 1 || themeMode == 2) {
                    digit2Key.setTextColor(0x44ffffff);
                    digit3Key.setTextColor(0x44ffffff);
                    digit4Key.setTextColor(0x44ffffff);
                    digit5Key.setTextColor(0x44ffffff);
                    digit6Key.setTextColor(0x44ffffff);
                    digit7Key.setTextColor(0x44ffffff);
                    digit8Key.setTextColor(0x44ffffff);
                    digit9Key.setTextColor(0x44ffffff);
                    hexAKey.setTextColor(0x44ffffff);
                    hexBKey.setTextColor(0x44ffffff);
                    hexCKey.setTextColor(0x44ffffff);
                    hexDKey.setTextColor(0x44ffffff);
                    hexEKey.setTextColor(0x44ffffff);
                    hexFKey.setTextColor(0x44ffffff);
                } else {
                    digit2Key.setTextColor(0x44000000);
                    digit3Key.setTextColor(0x44000000);
                    digit4Key.setTextColor(0x44000000);
                    digit5Key.setTextColor(0x44000000);
                    digit6Key.setTextColor(0x44000000);
                    digit7Key.setTextColor(0x44000000);
                    digit8Key.setTextColor(0x44000000);
                    digit9Key.setTextColor(0x44000000);
                    hexAKey.setTextColor(0x44000000);
                    hexBKey.setTextColor(0x44000000);
                    hexCKey.setTextColor(0x44000000);
                    hexDKey.setTextColor(0x44000000);
                    hexEKey.setTextColor(0x44000000);
                    hexFKey.setTextColor(0x44000000);
                }
                break;
            case 2:
                digit2Key.setClickable(true);
                digit3Key.setClickable(true);
                digit4Key.setClickable(true);
                digit5Key.setClickable(true);
                digit6Key.setClickable(true);
                digit7Key.setClickable(true);
                digit8Key.setClickable(false);
                digit9Key.setClickable(false);
                hexAKey.setClickable(false);
                hexBKey.setClickable(false);
                hexCKey.setClickable(false);
                hexDKey.setClickable(false);
                hexEKey.setClickable(false);
                hexFKey.setClickable(false);
                // From here on each case uses the same palette rule, with full alpha for the keys
                // this case enables.
                if (themeMode == 0 || themeMode == 1 || themeMode == 2) {
                    digit2Key.setTextColor(0xffffffff);
                    digit3Key.setTextColor(0xffffffff);
                    digit4Key.setTextColor(0xffffffff);
                    digit5Key.setTextColor(0xffffffff);
                    digit6Key.setTextColor(0xffffffff);
                    digit7Key.setTextColor(0xffffffff);
                    digit8Key.setTextColor(0x44ffffff);
                    digit9Key.setTextColor(0x44ffffff);
                    hexAKey.setTextColor(0x44ffffff);
                    hexBKey.setTextColor(0x44ffffff);
                    hexCKey.setTextColor(0x44ffffff);
                    hexDKey.setTextColor(0x44ffffff);
                    hexEKey.setTextColor(0x44ffffff);
                    hexFKey.setTextColor(0x44ffffff);
                } else {
                    digit2Key.setTextColor(0xff000000);
                    digit3Key.setTextColor(0xff000000);
                    digit4Key.setTextColor(0xff000000);
                    digit5Key.setTextColor(0xff000000);
                    digit6Key.setTextColor(0xff000000);
                    digit7Key.setTextColor(0xff000000);
                    digit8Key.setTextColor(0x44000000);
                    digit9Key.setTextColor(0x44000000);
                    hexAKey.setTextColor(0x44000000);
                    hexBKey.setTextColor(0x44000000);
                    hexCKey.setTextColor(0x44000000);
                    hexDKey.setTextColor(0x44000000);
                    hexEKey.setTextColor(0x44000000);
                    hexFKey.setTextColor(0x44000000);
                }
                break;
            case 0:
                digit2Key.setClickable(true);
                digit3Key.setClickable(true);
                digit4Key.setClickable(true);
                digit5Key.setClickable(true);
                digit6Key.setClickable(true);
                digit7Key.setClickable(true);
                digit8Key.setClickable(true);
                digit9Key.setClickable(true);
                hexAKey.setClickable(false);
                hexBKey.setClickable(false);
                hexCKey.setClickable(false);
                hexDKey.setClickable(false);
                hexEKey.setClickable(false);
                hexFKey.setClickable(false);
                if (themeMode == 0 || themeMode == 1 || themeMode == 2) {
                    digit2Key.setTextColor(0xffffffff);
                    digit3Key.setTextColor(0xffffffff);
                    digit4Key.setTextColor(0xffffffff);
                    digit5Key.setTextColor(0xffffffff);
                    digit6Key.setTextColor(0xffffffff);
                    digit7Key.setTextColor(0xffffffff);
                    digit8Key.setTextColor(0xffffffff);
                    digit9Key.setTextColor(0xffffffff);
                    hexAKey.setTextColor(0x44ffffff);
                    hexBKey.setTextColor(0x44ffffff);
                    hexCKey.setTextColor(0x44ffffff);
                    hexDKey.setTextColor(0x44ffffff);
                    hexEKey.setTextColor(0x44ffffff);
                    hexFKey.setTextColor(0x44ffffff);
                } else {
                    digit2Key.setTextColor(0xff000000);
                    digit3Key.setTextColor(0xff000000);
                    digit4Key.setTextColor(0xff000000);
                    digit5Key.setTextColor(0xff000000);
                    digit6Key.setTextColor(0xff000000);
                    digit7Key.setTextColor(0xff000000);
                    digit8Key.setTextColor(0xff000000);
                    digit9Key.setTextColor(0xff000000);
                    hexAKey.setTextColor(0x44000000);
                    hexBKey.setTextColor(0x44000000);
                    hexCKey.setTextColor(0x44000000);
                    hexDKey.setTextColor(0x44000000);
                    hexEKey.setTextColor(0x44000000);
                    hexFKey.setTextColor(0x44000000);
                }
                break;
            case 3:
                digit2Key.setClickable(true);
                digit3Key.setClickable(true);
                digit4Key.setClickable(true);
                digit5Key.setClickable(true);
                digit6Key.setClickable(true);
                digit7Key.setClickable(true);
                digit8Key.setClickable(true);
                digit9Key.setClickable(true);
                hexAKey.setClickable(true);
                hexBKey.setClickable(true);
                hexCKey.setClickable(true);
                hexDKey.setClickable(true);
                hexEKey.setClickable(true);
                hexFKey.setClickable(true);
                if (themeMode == 0 || themeMode == 1 || themeMode == 2) {
                    digit2Key.setTextColor(0xffffffff);
                    digit3Key.setTextColor(0xffffffff);
                    digit4Key.setTextColor(0xffffffff);
                    digit5Key.setTextColor(0xffffffff);
                    digit6Key.setTextColor(0xffffffff);
                    digit7Key.setTextColor(0xffffffff);
                    digit8Key.setTextColor(0xffffffff);
                    digit9Key.setTextColor(0xffffffff);
                    hexAKey.setTextColor(0xffffffff);
                    hexBKey.setTextColor(0xffffffff);
                    hexCKey.setTextColor(0xffffffff);
                    hexDKey.setTextColor(0xffffffff);
                    hexEKey.setTextColor(0xffffffff);
                    hexFKey.setTextColor(0xffffffff);
                } else {
                    digit2Key.setTextColor(0xff000000);
                    digit3Key.setTextColor(0xff000000);
                    digit4Key.setTextColor(0xff000000);
                    digit5Key.setTextColor(0xff000000);
                    digit6Key.setTextColor(0xff000000);
                    digit7Key.setTextColor(0xff000000);
                    digit8Key.setTextColor(0xff000000);
                    digit9Key.setTextColor(0xff000000);
                    hexAKey.setTextColor(0xff000000);
                    hexBKey.setTextColor(0xff000000);
                    hexCKey.setTextColor(0xff000000);
                    hexDKey.setTextColor(0xff000000);
                    hexEKey.setTextColor(0xff000000);
                    hexFKey.setTextColor(0xff000000);
                }
                break;
        }
    }

    /**
     * Must run after bindViews, because it uses the bound views and themeMode, and after
     * setUnitData, because it reads unitKey, unitNames and inputPosition.
     */
    private void setupUnitView() {
        unitList.setLayoutManager(new LinearLayoutManager(getContext()));
        inputPosition = 0;
        targetPosition = 1;
        // The positions default to 0 and 1 before this block, so saved values only replace the
        // defaults when a Context exists.
        if (getContext() != null) {
            preferences = getContext().getSharedPreferences("unit", Context.MODE_PRIVATE);
            inputPosition = preferences.getInt("inputPosition" + unitKey, 0);
            targetPosition = preferences.getInt("targetPosition" + unitKey, 1);
        }
        // Runs after bindViews has attached the key listeners. On Android, setOnClickListener
        // makes a view clickable again, so calling it later would undo the disabled state set
        // here.
        updateKeyStyles(inputPosition);
        // Hint "1" matches the "1" passed to refreshUnitItems below, so an empty input shows the
        // conversion of one unit.
        inputText.setHint("1");
        outputResultText.setHint("1");
        outputResultText.setText("");
        inputValueText.setHint("1");
        inputValueText.setText("");
        inputUnitText.setText(formatUnitName(unitNames[inputPosition]));
        inputUnitValueText.setText(formatUnitName(unitNames[inputPosition]));
        outputUnitUpText.setText(formatUnitName(unitNames[targetPosition]));
        outputUnitDownText.setText(formatUnitName(unitNames[targetPosition]));
        // A new list and adapter are created on each view creation. refreshUnitItems fills the
        // same list object the adapter holds.
        unitItems = new ArrayList<>();
        adapter = new UnitConversionAdapter(getContext(), unitItems);
        refreshUnitItems("1", unitItems, inputPosition, unitNames);
        unitList.setAdapter(adapter);
        // The result list starts hidden; the soft_unfold button shows it and hides the keyboard.
        unitList.setVisibility(View.INVISIBLE);
        softFoldButton.setVisibility(View.INVISIBLE);
        outputResultText.setMovementMethod(ScrollingMovementMethod.getInstance());
        inputValueText.setMovementMethod(ScrollingMovementMethod.getInstance());
        inputText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Reads the app theme first: theme type 1 gives themeMode 4, which selects black key text, and
     * anything else gives 0.
     */
    private void bindViews(View view) {
        if (new AppPreferences(getContext()).getThemeType() == 1) {
            themeMode = 4;
        } else {
            themeMode = 0;
        }
        inputText = view.findViewById(R.id.input);
        inputUnitText = view.findViewById(R.id.input_unit);
        switchButton = view.findViewById(R.id.switch_btn);
        outputUnitUpText = view.findViewById(R.id.output_unit_up);
        outputResultText = view.findViewById(R.id.output_result);
        outputUnitDownText = view.findViewById(R.id.output_unit_down);
        unitList = view.findViewById(R.id.recycler_view);
        inputValueText = view.findViewById(R.id.input_value);
        inputUnitValueText = view.findViewById(R.id.input_unit_value);
        softKeyboard = view.findViewById(R.id.soft_keyboard);
        softUnfoldButton = view.findViewById(R.id.soft_unfold);
        softFoldButton = view.findViewById(R.id.soft_fold);
        middleView = view.findViewById(R.id.middle_view);
        TextView digit0Key = view.findViewById(R.id.num_0);
        TextView digit1Key = view.findViewById(R.id.num_1);
        digit2Key = view.findViewById(R.id.num_2);
        digit3Key = view.findViewById(R.id.num_3);
        digit4Key = view.findViewById(R.id.num_4);
        digit5Key = view.findViewById(R.id.num_5);
        digit6Key = view.findViewById(R.id.num_6);
        digit7Key = view.findViewById(R.id.num_7);
        digit8Key = view.findViewById(R.id.num_8);
        digit9Key = view.findViewById(R.id.num_9);
        hexAKey = view.findViewById(R.id.num_a);
        hexBKey = view.findViewById(R.id.num_b);
        hexCKey = view.findViewById(R.id.num_num_c);
        hexDKey = view.findViewById(R.id.num_d);
        hexEKey = view.findViewById(R.id.num_e);
        hexFKey = view.findViewById(R.id.num_f);
        // Listeners are attached here, before setupUnitView calls updateKeyStyles. Reversing that
        // order would leave disabled keys clickable.
        digit7Key.setOnClickListener(this);
        digit8Key.setOnClickListener(this);
        digit9Key.setOnClickListener(this);
        hexFKey.setOnClickListener(this);
        // num_c is the clear key and is sent to onKeyInput as lowercase "c". The hex C key is
        // num_num_c, sent as uppercase "C".
        view.findViewById(R.id.num_c).setOnClickListener(this);
        digit4Key.setOnClickListener(this);
        digit5Key.setOnClickListener(this);
        digit6Key.setOnClickListener(this);
        hexEKey.setOnClickListener(this);
        digit1Key.setOnClickListener(this);
        digit2Key.setOnClickListener(this);
        digit3Key.setOnClickListener(this);
        hexDKey.setOnClickListener(this);
        digit0Key.setOnClickListener(this);
        hexAKey.setOnClickListener(this);
        hexBKey.setOnClickListener(this);
        hexCKey.setOnClickListener(this);
        view.findViewById(R.id.num_del).setOnClickListener(this);
        inputUnitText.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        outputUnitUpText.setOnClickListener(this);
        softFoldButton.setOnClickListener(this);
        softUnfoldButton.setOnClickListener(this);
        inputText.setOnClickListener(this);
        // Starts the blinking cursor frame animation. This assumes the cursor_1 image holds an
        // AnimationDrawable, otherwise the cast throws.
        AnimationDrawable cursorAnimation = (AnimationDrawable) ((ImageView) view.findViewById(R.id.cursor_1)).getDrawable();
        cursorAnimation.start();
        view.findViewById(R.id.unit_select_1).setOnClickListener(this);
        view.findViewById(R.id.unit_select_2).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_2_system_2, container, false);
        // Views are bound before setupUnitView runs, because that method writes to them straight
        // away.
        bindViews(rootView);
        setupUnitView();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps the two indices, updates the target labels, then replays an input-side
            // selection of the old target. That call updates the input labels and key styles,
            // refreshes the items and saves the pair. Example: input 0 and target 1 become input 1
            // and target 0.
            case R.id.switch_btn:
                int previousTarget = targetPosition;
                targetPosition = inputPosition;
                inputPosition = previousTarget;
                outputUnitUpText.setText(formatUnitName(unitNames[targetPosition]));
                outputUnitDownText.setText(formatUnitName(unitNames[targetPosition]));
                onItemClick(null, null, previousTarget, 0);
                break;
            // Tapping the input brings the keyboard back only if it is hidden, and hides the
            // result list in exchange.
            case R.id.input:
                if (softKeyboard.getVisibility() == View.INVISIBLE) {
                    Animation upAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.soft_key_unfold);
                    softKeyboard.setVisibility(View.VISIBLE);
                    middleView.setVisibility(View.VISIBLE);
                    softKeyboard.startAnimation(upAnimation);
                    middleView.startAnimation(upAnimation);
                    unitList.setVisibility(View.INVISIBLE);
                    softFoldButton.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.num_0:
                onKeyInput("0");
                break;
            case R.id.num_1:
                onKeyInput("1");
                break;
            case R.id.num_2:
                onKeyInput("2");
                break;
            case R.id.num_3:
                onKeyInput("3");
                break;
            case R.id.num_4:
                onKeyInput("4");
                break;
            case R.id.num_5:
                onKeyInput("5");
                break;
            case R.id.num_6:
                onKeyInput("6");
                break;
            case R.id.num_7:
                onKeyInput("7");
                break;
            case R.id.num_8:
                onKeyInput("8");
                break;
            case R.id.num_9:
                onKeyInput("9");
                break;
            case R.id.num_del:
                onKeyInput("del");
                break;
            case R.id.num_a:
                onKeyInput("A");
                break;
            case R.id.num_b:
                onKeyInput("B");
                break;
            // Lowercase "c" is the clear command and uppercase "C" is the hex digit. onKeyInput
            // tells them apart only by case.
            case R.id.num_c:
                onKeyInput("c");
                break;
            case R.id.num_d:
                onKeyInput("D");
                break;
            case R.id.num_e:
                onKeyInput("E");
                break;
            case R.id.num_f:
                onKeyInput("F");
                break;
            case R.id.num_num_c:
                onKeyInput("C");
                break;
            // The first argument is the side passed to onItemClick as id: 0 picks the input unit,
            // 1 picks the target unit.
            case R.id.unit_select_1:
                showUnitSelector(0, unitNames, this);
                break;
            case R.id.unit_select_2:
                showUnitSelector(1, unitNames, this);
                break;
            case R.id.output_unit_up:
                showUnitSelector(1, unitNames, this);
                break;
            case R.id.input_unit:
                showUnitSelector(0, unitNames, this);
                break;
            // Shows the keyboard and hides the list. This is the same visible result as the input
            // tap, but it always runs.
            case R.id.soft_fold:
                Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.soft_key_unfold);
                softKeyboard.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                softKeyboard.startAnimation(animOut);
                middleView.startAnimation(animOut);
                unitList.setVisibility(View.INVISIBLE);
                softFoldButton.setVisibility(View.INVISIBLE);
                break;
            // Hides the keyboard and middle view and shows the result list, each with its own
            // animation.
            case R.id.soft_unfold:
                Animation upAnim = AnimationUtils.loadAnimation(getContext(), R.anim.out_anim);
                Animation downAnim = AnimationUtils.loadAnimation(getContext(), R.anim.soft_key_fold);
                softKeyboard.setVisibility(View.INVISIBLE);
                middleView.setVisibility(View.INVISIBLE);
                softKeyboard.startAnimation(downAnim);
                middleView.startAnimation(downAnim);
                unitList.setVisibility(View.VISIBLE);
                softFoldButton.setVisibility(View.VISIBLE);
                unitList.startAnimation(upAnim);
                softFoldButton.startAnimation(upAnim);
                break;
            default:
                break;
        }
    }

    /**
     * Handles both selectors. id 0 means position is an input unit index. id 1 means position 0 is
     * a fixed option and position p is unit p - 1. The typed text is cleared on every selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        inputText.setText("");
        // Key styles follow the chosen input unit even when the choice turns into a swap. Example:
        // input 0, target 1, user picks input 1; the swap makes input 1 and target 0.
        if (id == 0) {
            updateKeyStyles(position);
            inputValueText.setText("");
            // Picking the current target as input swaps the units instead. The swap's own replayed
            // call does the refresh and save, so this call returns early.
            if (targetPosition == position) {
                onClick(switchButton);
                return;
            } else {
                inputPosition = position;
                inputUnitText.setText(formatUnitName(unitNames[inputPosition]));
                inputUnitValueText.setText(formatUnitName(unitNames[inputPosition]));
            }
        } else if (id == 1) {
            // Target position 0 shows the full item list and sets a fixed label. It keeps
            // targetPosition and saves nothing.
            if (position == 0) {
                unitList.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.GONE);
                outputUnitUpText.setText("全部");
                return;
            }
            // Any real target restores the middle view and hides the full list.
            middleView.setVisibility(View.VISIBLE);
            unitList.setVisibility(View.GONE);
            inputValueText.setText("");
            // Target positions are one higher than unit indices because of the leading option.
            // Example: input 2 and position 3 means target 2, so the units are swapped.
            if (inputPosition == position - 1) {
                onClick(switchButton);
                return;
            } else {
                targetPosition = position - 1;
                outputUnitUpText.setText(formatUnitName(unitNames[targetPosition]));
                outputUnitDownText.setText(formatUnitName(unitNames[targetPosition]));
            }
        }
        // Since the input was cleared, the items are rebuilt for a value of "1", matching the "1"
        // hints.
        refreshUnitItems("1", unitItems, inputPosition, unitNames);
        outputResultText.setText("");
        outputResultText.setHint("1");
        adapter.notifyDataSetChanged();
        // Each unit pair is saved under keys suffixed with unitKey and restored by setupUnitView.
        // apply() writes in the background.
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("inputPosition" + unitKey, inputPosition);
            edit.putInt("targetPosition" + unitKey, targetPosition);
            edit.apply();
        }
    }

    @Override
    public String getUnitKey() {
        return unitKey;
    }

    /**
     * Applies one key token to the input text, then recomputes the items and the result. Digit
     * tokens append, "c" clears, "del" removes the last character, and any other token leaves the
     * text unchanged but still refreshes.
     */
    public void onKeyInput(String key) {
        String oldText = inputText.getText().toString();
        String newText = oldText;
        // The length check runs before the edit, so with a limit of 8 and 8 characters typed, any
        // digit is refused with a toast. Clear and delete stay allowed at any length.
        if (!key.equals("c") && !key.equals("del") && newText.length() >= maxDigits[inputPosition]) {
            Toast.makeText(getContext(), getString(R.string.unit_tip_1) + maxDigits[inputPosition] + getString(R.string.unit_tip_2), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (key) {
            case "0":
                // A leading zero is refused: "0" on empty input returns without any redraw.
                if (TextUtils.isEmpty(newText)) return;
                newText = newText + "0";
                break;
            case "1":
                newText = newText + "1";
                break;
            case "2":
                newText = newText + "2";
                break;
            case "3":
                newText = newText + "3";
                break;
            case "4":
                newText = newText + "4";
                break;
            case "5":
                newText = newText + "5";
                break;
            case "6":
                newText = newText + "6";
                break;
            case "7":
                newText = newText + "7";
                break;
            case "8":
                newText = newText + "8";
                break;
            case "9":
                newText = newText + "9";
                break;
            case "A":
                newText = newText + "A";
                break;
            case "B":
                newText = newText + "B";
                break;
            case "C":
                newText = newText + "C";
                break;
            case "D":
                newText = newText + "D";
                break;
            case "E":
                newText = newText + "E";
                break;
            case "F":
                newText = newText + "F";
                break;
            // Clear and delete on empty input return early, skipping the refresh below.
            case "c":
                if (TextUtils.isEmpty(newText)) return;
                newText = "";
                break;
            case "del":
                if (TextUtils.isEmpty(newText)) return;
                int length = newText.length();
                // Drops the last character; with one character the result is the empty string.
                newText = (length == 1) ? "" : newText.substring(0, length - 1);
                break;
            default:
                break;
        }
        // The new text is written before the refresh, so the refresh and convertValue see the same
        // value shown to the user.
        inputText.setText(newText);
        // Empty input falls back to a value of 1 for the list and shows "1" as a hint instead of
        // real result text.
        if (TextUtils.isEmpty(newText)) {
            refreshUnitItems("1", unitItems, inputPosition, unitNames);
            outputResultText.setText("");
            outputResultText.setHint("1");
            inputValueText.setText("");
            inputValueText.setHint("1");
        } else {
            // The list and the result both use the current input and target indices, so they match
            // the units on screen.
            refreshUnitItems(newText, unitItems, inputPosition, unitNames);
            outputResultText.setText(convertValue(newText, inputPosition, targetPosition));
            inputValueText.setText(newText);
        }
        // Needed after every edit, because refreshUnitItems changes the list the adapter holds.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns this so it can be chained on creation. It must come before onCreateView, which reads
     * all three values. maxDigits needs an entry for every index in unitNames.
     */
    public UnitConverterFragment setUnitData(String unitKey, String[] unitNames, int[] maxDigits) {
        this.unitKey = unitKey;
        this.unitNames = unitNames;
        this.maxDigits = maxDigits;
        return this;
    }
}
