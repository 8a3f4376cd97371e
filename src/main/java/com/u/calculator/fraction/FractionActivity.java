/*
 * Runs a fraction calculator screen. The user keys in a first operand, an operator and a second
 * operand, each split into whole, numerator and denominator views, and gets the result as a
 * fraction plus a bracketed decimal. After changing view text, the input handlers call
 * refreshExpression, which rebuilds the expression string and the presence flags from the views.
 * The other methods read that string and those flags to decide which operand is active and whether
 * the input is complete. The equals key validates the input, passes the expression to
 * FractionCalculator.evaluate, stores the pair through FractionDao and shows the result, which an
 * operator key can carry over as the next first operand. The history screen returns an expression
 * that fillFromExpression parses back into the views.
 */
package com.u.calculator.fraction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.u.calculator.R;
import com.u.calculator.fraction.db.entity.HistoryEntry;
import com.u.calculator.fraction.db.dao.FractionDao;
import com.calculator.settings.AppPreferences;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.FractionUtil;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;
import com.calculator.theme.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps all calculator state in fields: the nine operand and result views, the built expression
 * string, and presence flags that refreshExpression recomputes. fillFromExpression only sets view
 * text and relies on its caller to run refreshExpression afterwards.
 */
public class FractionActivity extends ThemeAppCompatActivity {

    @BindView(R.id.btnD)
    LinearLayout btnD;
    @BindView(R.id.btnDiv)
    TextView div_tv;
    @BindView(R.id.btnSub)
    TextView sub_tv;
    @BindView(R.id.btnMult)
    TextView mult_tv;
    @BindView(R.id.btnAdd)
    TextView add_tv;
    @BindView(R.id.btnAS)
    TextView btnAS;
    @BindView(R.id.btn_equal_layout)
    TextView btnEqual;
    @BindView(R.id.btnC)
    TextView btnC;
    @BindView(R.id.tv_equal)
    TextView tvEqual;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.btn0)
    TextView btn0;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.btn5)
    TextView btn5;
    @BindView(R.id.btn6)
    TextView btn6;
    @BindView(R.id.btn7)
    TextView btn7;
    @BindView(R.id.btn8)
    TextView btn8;
    @BindView(R.id.btn9)
    TextView btn9;
    @BindView(R.id.btnMD)
    ImageView numDel;
    @BindView(R.id.btnZ0)
    TextView num0;
    @BindView(R.id.btnZ1)
    TextView num1;
    @BindView(R.id.btnZ2)
    TextView num2;
    @BindView(R.id.btnZ3)
    TextView num3;
    @BindView(R.id.btnZ4)
    TextView num4;
    @BindView(R.id.btnZ5)
    TextView num5;
    @BindView(R.id.btnZ6)
    TextView num6;
    @BindView(R.id.btnZ7)
    TextView num7;
    @BindView(R.id.btnZ8)
    TextView num8;
    @BindView(R.id.btnZ9)
    TextView num9;
    @BindView(R.id.btnZD)
    ImageView denDel;
    @BindView(R.id.btnM0)
    TextView den0;
    @BindView(R.id.btnM1)
    TextView den1;
    @BindView(R.id.btnM2)
    TextView den2;
    @BindView(R.id.btnM3)
    TextView den3;
    @BindView(R.id.btnM4)
    TextView den4;
    @BindView(R.id.btnM5)
    TextView den5;
    @BindView(R.id.btnM6)
    TextView den6;
    @BindView(R.id.btnM7)
    TextView den7;
    @BindView(R.id.btnM8)
    TextView den8;
    @BindView(R.id.btnM9)
    TextView den9;
    @BindView(R.id.calculator_history)
    ImageView calculatorHistory;
    @BindView(R.id.tv_init_num)
    TextView tvInitNum;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.step_bt)
    ImageView ivStep;
    @BindView(R.id.hsRootView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.status_bar)
    FrameLayout status_bar;
    @BindView(R.id.guide_status_bar)
    FrameLayout guide_status_bar;
    @BindView(R.id.fraction_guide_layout)
    LinearLayout fractionGuideLayout;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * These nine fields are the whole, numerator and denominator views of the first operand, the
     * second operand and the result. bindFractionViews looks them up, so they stay null until
     * onCreate has run it.
     */
    TextView firstWhole;
    TextView firstNumerator;
    TextView firstDenominator;
    TextView secondWhole;
    TextView secondNumerator;
    TextView secondDenominator;
    TextView resultWhole;
    TextView resultNumerator;
    TextView resultDenominator;

    /**
     * True from a successful calculate until the next edit. While it is true, digit keys start a
     * new expression, clear and delete keys wipe everything, and operator keys load the result as
     * the first operand.
     */
    boolean resultShown = false;

    /**
     * Text form built by refreshExpression, e.g. "1_2/3 + 3/4". If it contains "+", "S", "×" or
     * "÷", the input methods treat the second operand as the one being edited.
     */
    String expression;
    /**
     * Result string from FractionCalculator.evaluate, in the same whole_numerator/denominator
     * form. refreshExpression empties it, so it lasts only until the next edit.
     */
    String result;
    /**
     * Reused list handed to evaluate and later to the step popup. The step button is shown only
     * when the list is non-empty after a calculation.
     */
    List<String> steps = new ArrayList<>();

    /**
     * Decimal places passed to FractionUtil.formatDecimal for the bracketed decimal under the
     * result.
     */
    int decimalPlaces = 5;
    /**
     * Sign state flipped by the sign key; true means the active whole field carries no added
     * minus. clearFields, the second-operand branch of clearCurrentInput and every operator key
     * reset it to true, so each new operand starts positive.
     */
    boolean positive = true;
    /**
     * Time in ms of the last accepted step-button press; presses less than 1000 ms later are
     * ignored.
     */
    long lastStepClick = 0;
    /**
     * Preferences object, read once in onCreate for the vibration setting stored in
     * vibrationEnabled.
     */
    AppPreferences vibrationHelper;
    boolean vibrationEnabled = true;
    /**
     * Time in ms of the last history launch; presses within 300 ms of it are ignored.
     */
    long lastHistoryClick = 0;

    /**
     * Presence flags for each part of both operands and for the operator, recomputed from the view
     * texts by refreshExpression. Inside a key handler they still describe the state before that
     * key press.
     */
    boolean hasFirstWhole = false;
    boolean hasFirstNumerator = false;
    boolean hasFirstDenominator = false;
    boolean hasSecondWhole = false;
    boolean hasSecondNumerator = false;
    boolean hasSecondDenominator = false;
    boolean hasOperator = false;

    /**
     * Step popup most recently shown, kept so that onDestroy can drop the reference.
     */
    FractionStepPopup stepDialog;

    /**
     * In landscape, the main and guide containers go side by side and the top area gets weight 1.
     * In portrait they are stacked and the top area gets weight 2. For any other orientation
     * value, the orientation and weights stay as they were.
     */
    private void applyLayoutOrientation(int orientation) {
        LinearLayout fraction_contain = findViewById(R.id.fraction_contain);
        LinearLayout guide_fraction_contain = findViewById(R.id.guide_fraction_contain);

        LinearLayout fraction_top = findViewById(R.id.fraction_top);
        LinearLayout.LayoutParams fractionTopParams = (LinearLayout.LayoutParams) fraction_top.getLayoutParams();

        LinearLayout guide_fraction_top = findViewById(R.id.guide_fraction_top);
        LinearLayout.LayoutParams guideFractionTopParams = (LinearLayout.LayoutParams) guide_fraction_top.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fraction_contain.setOrientation(LinearLayout.HORIZONTAL);
            guide_fraction_contain.setOrientation(LinearLayout.HORIZONTAL);
            fractionTopParams.weight = 1;
            guideFractionTopParams.weight = 1;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fraction_contain.setOrientation(LinearLayout.VERTICAL);
            guide_fraction_contain.setOrientation(LinearLayout.VERTICAL);
            fractionTopParams.weight = 2;
            guideFractionTopParams.weight = 2;
        }

        // The params objects were changed in place, so they are set back on the views so that the
        // new weight is laid out.
        fraction_top.setLayoutParams(fractionTopParams);
        guide_fraction_top.setLayoutParams(guideFractionTopParams);
    }

    /**
     * Empties every operand and result view, the operator, the equals sign and the decimal line,
     * resets the sign to positive and hides the step button. It leaves expression, result and the
     * flags untouched. The operator keys depend on result surviving this call, because they run
     * restoreFromResult right after it.
     */
    private void clearFields() {
        firstWhole.setText("");
        firstNumerator.setText("");
        firstDenominator.setText("");
        secondWhole.setText("");
        secondNumerator.setText("");
        secondDenominator.setText("");
        resultWhole.setText("");
        resultNumerator.setText("");
        resultDenominator.setText("");
        tvSymbol.setText("");
        tvEqual.setText("");
        positive = true;
        ivStep.setVisibility(View.GONE);
        tvResult.setText("");
    }

    // Moves the last result ("whole_numerator/denominator") into the first operand
    private void restoreFromResult() {
        if (StringUtils.isEmpty(result)) {
            return;
        }
        // The operand parts are chosen by which separators appear. "2_1/3" fills whole 2,
        // numerator 1 and denominator 3. "5/8" fills only numerator and denominator. A plain "7"
        // fills only the whole. Text with "_" but no "/" keeps just the part before "_".
        if (!result.contains("/") && result.contains("_")) {
            String whole = result.substring(0, result.indexOf("_"));
            firstWhole.setText(whole);
        } else if (result.contains("/") && !result.contains("_")) {
            String numerator = result.substring(0, result.indexOf("/"));
            String denominator = result.substring(result.indexOf("/") + 1);
            firstNumerator.setText(numerator);
            firstDenominator.setText(denominator);
        } else if (result.contains("/") && result.contains("_")) {
            String whole = result.substring(0, result.indexOf("_"));
            String numerator = result.substring(result.indexOf("_") + 1, result.indexOf("/"));
            String denominator = result.substring(result.indexOf("/") + 1);
            firstWhole.setText(whole);
            firstNumerator.setText(numerator);
            firstDenominator.setText(denominator);
        } else if (!result.contains("/") && !result.contains("_")) {
            firstWhole.setText(result);
        }
        // Emptied so the same result is not loaded twice; the refreshExpression that follows in
        // the operator keys would empty it anyway.
        result = "";
    }

    /**
     * Clear key. After a result it wipes everything. Otherwise, if the last refresh saw any part
     * of the second operand, only that operand is cleared and the first operand and operator stay.
     * With no second operand, all fields are cleared.
     */
    private void clearCurrentInput() {
        if (resultShown) {
            resultShown = false;
            clearFields();
            refreshExpression();
        } else {
            if (hasSecondWhole || hasSecondNumerator || hasSecondDenominator) {
                secondWhole.setText("");
                secondNumerator.setText("");
                secondDenominator.setText("");
                positive = true;
            } else {
                clearFields();
            }
            refreshExpression();
        }
    }

    /**
     * Removes the last character of the whole field of the active operand, which is the second
     * operand once the expression holds an operator token. After a result it wipes everything
     * instead, like the clear key.
     */
    private void backspaceWhole() {
        if (resultShown) {
            resultShown = false;
            clearFields();
            refreshExpression();
            return;
        }
        if (!StringUtils.isEmpty(expression)
                && (expression.contains("+")
                | expression.contains("S")
                | expression.contains("×")
                | expression.contains("÷"))) {
            String secondText = secondWhole.getText().toString();
            if (!StringUtils.isEmpty(secondText)) {
                secondText = secondText.substring(0, secondText.length() - 1);
                secondWhole.setText(secondText);
            }
        } else {
            String firstText = firstWhole.getText().toString();
            if (!StringUtils.isEmpty(firstText)) {
                firstText = firstText.substring(0, firstText.length() - 1);
                firstWhole.setText(firstText);
            }
        }
        // The flags still describe the state before this press, so if the second operand was
        // already empty the operator goes too. For example, with "1/2 + " shown, one press deletes
        // nothing from the empty second whole and drops the "+".
        if (!hasSecondDenominator
                && !hasSecondWhole
                && !hasSecondNumerator) {
            tvSymbol.setText("");
        }
        refreshExpression();
    }

    /**
     * Deletes the last numerator digit of the active operand. Once that numerator is empty,
     * further presses delete from the same operand's whole part instead.
     */
    private void backspaceNumerator() {
        if (resultShown) {
            resultShown = false;
            clearFields();
            refreshExpression();
            return;
        }
        if (!StringUtils.isEmpty(expression)
                && (expression.contains("+")
                | expression.contains("S")
                | expression.contains("×")
                | expression.contains("÷"))) {
            String secondText = secondNumerator.getText().toString();
            if (!StringUtils.isEmpty(secondText)) {
                secondText = secondText.substring(0, secondText.length() - 1);
                secondNumerator.setText(secondText);
            } else {
                String wholeText = secondWhole.getText().toString();
                if (!StringUtils.isEmpty(wholeText)) {
                    wholeText = wholeText.substring(0, wholeText.length() - 1);
                    secondWhole.setText(wholeText);
                }
            }
        } else {
            String firstText = firstNumerator.getText().toString();
            if (!StringUtils.isEmpty(firstText)) {
                firstText = firstText.substring(0, firstText.length() - 1);
                firstNumerator.setText(firstText);
            } else {
                String wholeText = firstWhole.getText().toString();
                if (!StringUtils.isEmpty(wholeText)) {
                    wholeText = wholeText.substring(0, wholeText.length() - 1);
                    firstWhole.setText(wholeText);
                }
            }
        }
        // Same rule as in backspaceWhole: the operator is dropped only if the second operand was
        // empty before this press.
        if (!hasSecondDenominator
                && !hasSecondWhole
                && !hasSecondNumerator) {
            tvSymbol.setText("");
        }
        refreshExpression();
    }

    /**
     * Deletes the last denominator digit of the active operand. When the denominator is already
     * empty, it falls back to the whole part and leaves the numerator alone.
     */
    private void backspaceDenominator() {
        if (resultShown) {
            resultShown = false;
            clearFields();
            refreshExpression();
            return;
        }
        if (!StringUtils.isEmpty(expression)
                && (expression.contains("+")
                | expression.contains("S")
                | expression.contains("×")
                | expression.contains("÷"))) {
            String secondText = secondDenominator.getText().toString();
            if (!StringUtils.isEmpty(secondText)) {
                secondText = secondText.substring(0, secondText.length() - 1);
                secondDenominator.setText(secondText);
            } else {
                String wholeText = secondWhole.getText().toString();
                if (!StringUtils.isEmpty(wholeText)) {
                    wholeText = wholeText.substring(0, wholeText.length() - 1);
                    secondWhole.setText(wholeText);
                }
            }
        } else {
            String firstText = firstDenominator.getText().toString();
            if (!StringUtils.isEmpty(firstText)) {
                firstText = firstText.substring(0, firstText.length() - 1);
                firstDenominator.setText(firstText);
            } else {
                String wholeText = firstWhole.getText().toString();
                if (!StringUtils.isEmpty(wholeText)) {
                    wholeText = wholeText.substring(0, wholeText.length() - 1);
                    firstWhole.setText(wholeText);
                }
            }
        }
        if (!hasSecondDenominator
                && !hasSecondWhole
                && !hasSecondNumerator) {
            tvSymbol.setText("");
        }
        refreshExpression();
    }

    /**
     * All three included layouts use the same ids tv_1, tv_2 and tv_3, so each lookup is made
     * inside its container. include_1 holds the first operand, include_2 the second and include_3
     * the result, each as whole, numerator and denominator. This must run after ButterKnife.bind
     * because it uses the bound guide layout.
     */
    private void bindFractionViews() {
        final RelativeLayout fraction1 = findViewById(R.id.include_1);
        final RelativeLayout fraction2 = findViewById(R.id.include_2);
        final RelativeLayout fraction3 = findViewById(R.id.include_3);
        firstWhole = fraction1.findViewById(R.id.tv_1);
        firstNumerator = fraction1.findViewById(R.id.tv_2);
        firstDenominator = fraction1.findViewById(R.id.tv_3);
        secondWhole = fraction2.findViewById(R.id.tv_1);
        secondNumerator = fraction2.findViewById(R.id.tv_2);
        secondDenominator = fraction2.findViewById(R.id.tv_3);
        resultWhole = fraction3.findViewById(R.id.tv_1);
        resultNumerator = fraction3.findViewById(R.id.tv_2);
        resultDenominator = fraction3.findViewById(R.id.tv_3);
        // The guide layout starts hidden; onClick also hides it when it is tapped.
        fractionGuideLayout.setVisibility(View.GONE);
        applyLayoutOrientation(getResources().getConfiguration().orientation);
    }

    /**
     * Appends a digit to the whole field of the active operand. After a result it first clears the
     * views and empties expression, so the digit starts a fresh first operand.
     */
    private void appendWholeDigit(int number) {
        if (resultShown) {
            this.expression = "";
            resultShown = false;
            clearFields();
        }
        // An operator token in the expression means the first operand is finished, so the digit
        // goes to the second operand.
        if (!StringUtils.isEmpty(expression)
                && (expression.contains("+")
                | expression.contains("S")
                | expression.contains("×")
                | expression.contains("÷"))) {
            String secondText = secondWhole.getText().toString();
            // A zero is refused as the first digit, and also right after a lone minus sign, so the
            // whole part never gets a leading zero. For example, pressing 0 then 5 on an empty
            // field gives "5".
            if (number == 0 && StringUtils.isEmpty(secondText)) {
                return;
            }
            if (number == 0 && secondText.equals("-")) {
                return;
            }
            secondText = secondText + number;
            secondWhole.setText(secondText);
        } else {
            String firstText = firstWhole.getText().toString();
            if (number == 0 && StringUtils.isEmpty(firstText)) {
                return;
            }
            if (number == 0 && firstText.equals("-")) {
                return;
            }
            firstText = firstText + number;
            firstWhole.setText(firstText);
        }
        refreshExpression();
    }

    /**
     * Routes the digit like appendWholeDigit, but for the numerator, and refuses a leading zero.
     * There is no minus check here because the sign is kept only in the whole field.
     */
    private void appendNumeratorDigit(int number) {
        if (resultShown) {
            this.expression = "";
            resultShown = false;
            clearFields();
        }
        if (!StringUtils.isEmpty(expression)
                && (expression.contains("+")
                | expression.contains("S")
                | expression.contains("×")
                | expression.contains("÷"))) {
            String secondText = secondNumerator.getText().toString();
            if (number == 0 && StringUtils.isEmpty(secondText)) {
                return;
            }
            secondText = secondText + number;
            secondNumerator.setText(secondText);
        } else {
            String firstText = firstNumerator.getText().toString();
            if (number == 0 && StringUtils.isEmpty(firstText)) {
                return;
            }
            firstText = firstText + number;
            firstNumerator.setText(firstText);
        }
        refreshExpression();
    }

    /**
     * Same as appendNumeratorDigit but for the denominator. Because the first digit cannot be 0, a
     * denominator typed on the keys can never be zero or start with zero.
     */
    private void appendDenominatorDigit(int number) {
        if (resultShown) {
            this.expression = "";
            resultShown = false;
            clearFields();
        }
        if (!StringUtils.isEmpty(expression)
                && (expression.contains("+")
                | expression.contains("S")
                | expression.contains("×")
                | expression.contains("÷"))) {
            String secondText = secondDenominator.getText().toString();
            if (number == 0 && StringUtils.isEmpty(secondText)) {
                return;
            }
            secondText = secondText + number;
            secondDenominator.setText(secondText);
        } else {
            String firstText = firstDenominator.getText().toString();
            if (number == 0 && StringUtils.isEmpty(firstText)) {
                return;
            }
            firstText = firstText + number;
            firstDenominator.setText(firstText);
        }
        refreshExpression();
    }

    /**
     * Applies the new sign to the whole field of the active operand: positive strips every "-"
     * from it, negative puts "-" in front. With an empty whole and a fraction such as 1/2, going
     * negative gives the whole "-" and the expression "-_1/2".
     */
    private void toggleSign(boolean positiveNow) {
        if (!StringUtils.isEmpty(expression)
                && (expression.contains("+")
                | expression.contains("S")
                | expression.contains("×")
                | expression.contains("÷"))) {
            if (positiveNow) {
                String text = secondWhole.getText().toString().replace("-", "");
                secondWhole.setText(text);
            } else {
                String newText = "-" + secondWhole.getText().toString();
                secondWhole.setText(newText);
            }
        } else {
            if (positiveNow) {
                String text = firstWhole.getText().toString().replace("-", "");
                firstWhole.setText(text);
            } else {
                String newText = "-" + firstWhole.getText().toString();
                firstWhole.setText(newText);
            }
        }
        refreshExpression();
    }

    /**
     * Runs only on a non-empty expression. It rechecks the operands, evaluates, records the entry
     * in history and shows the result. If evaluate returns an empty result, an error toast is
     * shown and the input stays as it was.
     */
    private void calculate() {
        if (StringUtils.isEmpty(expression)) {
            return;
        }
        // Incomplete fractions or a trailing operator without a second operand
        if ((hasFirstNumerator && !hasFirstDenominator)
                || (!hasFirstNumerator && hasFirstDenominator)
                || (hasSecondNumerator && !hasSecondDenominator)
                || (!hasSecondNumerator && hasSecondDenominator)
                || ((hasFirstWhole || (hasFirstNumerator && hasFirstDenominator))
                && hasOperator
                && (!hasSecondWhole && !hasSecondNumerator && !hasSecondDenominator))) {
            ToastUtil.showLongToast(this, "表达式不正确");
            return;
        }
        // The list is reused across calculations, so it is emptied before evaluate receives it.
        steps.clear();
        result = FractionCalculator.evaluate(expression, steps);
        if (StringUtils.isEmpty(result)) {
            ToastUtil.showLongToast(this, "表达式不正确");
            return;
        }
        FractionDao db = new FractionDao(this);
        HistoryEntry entry = new HistoryEntry();
        entry.setExpression(expression);
        entry.setResult(result);
        // The history timestamp is the current time in milliseconds.
        entry.setTimestamp(Calendar.getInstance().getTimeInMillis());
        // A new FractionDao is made per calculation and is not kept in a field.
        db.insert(entry);

        // The step button appears only when evaluate produced at least one step.
        if (steps != null && steps.size() > 0) {
            ivStep.setVisibility(View.VISIBLE);
        } else {
            ivStep.setVisibility(View.GONE);
        }
        // Marks the result as shown, which changes how the next key press behaves; setResult then
        // fills the third fraction view.
        resultShown = true;
        tvEqual.setText(" = ");
        setResult();
    }

    /**
     * Splits result into the result views and writes its decimal value in brackets below them. The
     * numeric parts go through Long.valueOf, so they must be plain integers within long range, or
     * a NumberFormatException is thrown.
     */
    private void setResult() {
        if (!result.contains("/") && result.contains("_")) {
            String whole = result.substring(0, result.indexOf("_"));
            resultWhole.setText(whole);
        } else if (result.contains("/") && !result.contains("_")) {
            String numeratorStr = result.substring(0, result.indexOf("/"));
            String denominatorStr = result.substring(result.indexOf("/") + 1);
            resultNumerator.setText(numeratorStr);
            resultDenominator.setText(denominatorStr);
            // For example, "5/8" gives numerator 5 and denominator 8, and the bracket shows
            // formatDecimal(5, 8, 5).
            long numerator = Long.valueOf(numeratorStr);
            long denominator = Long.valueOf(denominatorStr);
            tvResult.setText("(" + FractionUtil.formatDecimal(numerator, denominator, decimalPlaces) + ")");
        } else if (result.contains("/") && result.contains("_")) {
            String wholeStr = result.substring(0, result.indexOf("_"));
            String numeratorStr = result.substring(result.indexOf("_") + 1, result.indexOf("/"));
            String denominatorStr = result.substring(result.indexOf("/") + 1);
            resultNumerator.setText(numeratorStr);
            resultDenominator.setText(denominatorStr);
            long numerator = Long.valueOf(numeratorStr);
            long denominator = Long.valueOf(denominatorStr);
            // A whole part of only "-" marks a negative proper fraction. For "-_1/2", the views
            // show "-" and 1/2, and the decimal is formatDecimal(1, 2, 5) with a leading minus.
            if (wholeStr.equals("-")) {
                resultWhole.setText("-");
                tvResult.setText("(-" + FractionUtil.formatDecimal(numerator, denominator, decimalPlaces) + ")");
            } else if (wholeStr.contains("-")) {
                resultWhole.setText(wholeStr);
                long whole = Long.valueOf(wholeStr);
                tvResult.setText("(-" + FractionUtil.formatDecimal(Math.abs(whole) * denominator + numerator, denominator, decimalPlaces) + ")");
            } else {
                resultWhole.setText(wholeStr);
                long whole = Long.valueOf(wholeStr);
                tvResult.setText("(" + FractionUtil.formatDecimal(Math.abs(whole) * denominator + numerator, denominator, decimalPlaces) + ")");
            }
        } else if (!result.contains("/") && !result.contains("_")) {
            resultWhole.setText(result);
            tvResult.setText("(" + result + ")");
        }
        // The scroll is posted so that it runs after the current handler returns, once the new
        // text is set, keeping the end of a long line in view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * A single ButterKnife handler serves every key. Back closes the screen, and the step and
     * history buttons are debounced. The plain digit keys feed the whole part, the Z keys the
     * numerator and the M keys the denominator, and each D key deletes from its column.
     */
    @OnClick({R.id.conversion_return, R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btnD,
            R.id.btnDiv, R.id.btnSub, R.id.btnMult, R.id.btnAdd, R.id.btnAS,
            R.id.btnC, R.id.btnZD, R.id.btnZ0, R.id.btnZ1, R.id.btnZ2, R.id.btnZ3,
            R.id.btnZ4, R.id.btnZ5, R.id.btnZ6, R.id.btnZ7, R.id.btnZ8, R.id.btnZ9,
            R.id.btnMD, R.id.btnM0, R.id.btnM1, R.id.btnM2, R.id.btnM3, R.id.btnM4,
            R.id.btnM5, R.id.btnM6, R.id.btnM7, R.id.btnM8, R.id.btnM9,
            R.id.btn_equal_layout, R.id.calculator_history, R.id.fraction_guide_layout,
            R.id.step_bt})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversion_return:
                finish();
                break;
            case R.id.step_bt:
                // Presses within 1000 ms of the last accepted one are ignored, so the popup is not
                // opened twice.
                if (System.currentTimeMillis() - lastStepClick < 1000) {
                    return;
                }
                // While the popup is open, the title changes and the history icon is hidden; the
                // dismiss listener below restores both.
                titleText.setText("计算步骤");
                calculatorHistory.setVisibility(View.GONE);
                lastStepClick = System.currentTimeMillis();
                stepDialog = new FractionStepPopup();
                stepDialog.show(this, view, steps, result, expression);
                stepDialog.setListener(new FractionStepPopup.DismissListener() {
                    @Override
                    public void onDismissed() {
                        titleText.setText("分数");
                        calculatorHistory.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.calculator_history:
                // The history screen is opened with request code 100, which onActivityResult
                // checks before reading the returned expression.
                if (System.currentTimeMillis() - lastHistoryClick > 300) {
                    lastHistoryClick = System.currentTimeMillis();
                    Intent intent = new Intent(this, FractionHistoryActivity.class);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.ac_open_enter, R.anim.ac_open_exit);
                }
                break;
            case R.id.fraction_guide_layout:
                fractionGuideLayout.setVisibility(View.GONE);
                break;
            case R.id.btnC:
                clearCurrentInput();
                break;
            case R.id.btnD:
                backspaceWhole();
                break;
            case R.id.btnZD:
                backspaceNumerator();
                break;
            case R.id.btnMD:
                backspaceDenominator();
                break;
            case R.id.btnAS:
                // The sign key does nothing until some input exists; after that it flips positive
                // and applies it to the active whole.
                if (StringUtils.isEmpty(expression)) {
                    return;
                }
                positive = !positive;
                toggleSign(positive);
                break;
            case R.id.btn0:
                appendWholeDigit(0);
                break;
            case R.id.btn1:
                appendWholeDigit(1);
                break;
            case R.id.btn2:
                appendWholeDigit(2);
                break;
            case R.id.btn3:
                appendWholeDigit(3);
                break;
            case R.id.btn4:
                appendWholeDigit(4);
                break;
            case R.id.btn5:
                appendWholeDigit(5);
                break;
            case R.id.btn6:
                appendWholeDigit(6);
                break;
            case R.id.btn7:
                appendWholeDigit(7);
                break;
            case R.id.btn8:
                appendWholeDigit(8);
                break;
            case R.id.btn9:
                appendWholeDigit(9);
                break;
            case R.id.btnZ0:
                appendNumeratorDigit(0);
                break;
            case R.id.btnZ1:
                appendNumeratorDigit(1);
                break;
            case R.id.btnZ2:
                appendNumeratorDigit(2);
                break;
            case R.id.btnZ3:
                appendNumeratorDigit(3);
                break;
            case R.id.btnZ4:
                appendNumeratorDigit(4);
                break;
            case R.id.btnZ5:
                appendNumeratorDigit(5);
                break;
            case R.id.btnZ6:
                appendNumeratorDigit(6);
                break;
            case R.id.btnZ7:
                appendNumeratorDigit(7);
                break;
            case R.id.btnZ8:
                appendNumeratorDigit(8);
                break;
            case R.id.btnZ9:
                appendNumeratorDigit(9);
                break;
            case R.id.btnM0:
                appendDenominatorDigit(0);
                break;
            case R.id.btnM1:
                appendDenominatorDigit(1);
                break;
            case R.id.btnM2:
                appendDenominatorDigit(2);
                break;
            case R.id.btnM3:
                appendDenominatorDigit(3);
                break;
            case R.id.btnM4:
                appendDenominatorDigit(4);
                break;
            case R.id.btnM5:
                appendDenominatorDigit(5);
                break;
            case R.id.btnM6:
                appendDenominatorDigit(6);
                break;
            case R.id.btnM7:
                appendDenominatorDigit(7);
                break;
            case R.id.btnM8:
                appendDenominatorDigit(8);
                break;
            case R.id.btnM9:
                appendDenominatorDigit(9);
                break;
            case R.id.btnAdd:
                // An operator needs a complete first operand
                if ((hasFirstWhole) || (hasFirstNumerator && hasFirstDenominator)) {
                    // Together with the test above, this rejects a first operand that has a whole
                    // and numerator but no denominator.
                    if (!hasFirstWhole || !hasFirstNumerator || hasFirstDenominator) {
                        // This rejects a whole with a denominator but no numerator. Three shapes
                        // are left: a whole alone, numerator over denominator, or all three parts.
                        if (!hasFirstWhole || hasFirstNumerator || !hasFirstDenominator) {
                            positive = true;
                            // After a result, the result is loaded as the first operand before the
                            // operator is set. clearFields does not touch result, and
                            // refreshExpression would empty it, so this order is what lets a
                            // calculation continue from the last answer.
                            if (resultShown) {
                                resultShown = false;
                                clearFields();
                                restoreFromResult();
                                tvSymbol.setText(" + ");
                                refreshExpression();
                            } else {
                                // An operator pressed while one is already set replaces it, and
                                // any second operand already typed is kept.
                                if (!StringUtils.isEmpty(expression)) {
                                    tvSymbol.setText(" + ");
                                    refreshExpression();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.btnSub:
                // Same checks and chaining as for addition; refreshExpression writes the " - "
                // shown here as " S " in the expression.
                if ((hasFirstWhole) || (hasFirstNumerator && hasFirstDenominator)) {
                    if (!hasFirstWhole || !hasFirstNumerator || hasFirstDenominator) {
                        if (!hasFirstWhole || hasFirstNumerator || !hasFirstDenominator) {
                            positive = true;
                            if (resultShown) {
                                resultShown = false;
                                clearFields();
                                restoreFromResult();
                                tvSymbol.setText(" - ");
                                refreshExpression();
                            } else {
                                if (!StringUtils.isEmpty(expression)) {
                                    tvSymbol.setText(" - ");
                                    refreshExpression();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.btnMult:
                if ((hasFirstWhole) || (hasFirstNumerator && hasFirstDenominator)) {
                    if (!hasFirstWhole || !hasFirstNumerator || hasFirstDenominator) {
                        if (!hasFirstWhole || hasFirstNumerator || !hasFirstDenominator) {
                            positive = true;
                            if (resultShown) {
                                resultShown = false;
                                clearFields();
                                restoreFromResult();
                                tvSymbol.setText(" × ");
                                refreshExpression();
                            } else {
                                if (!StringUtils.isEmpty(expression)) {
                                    tvSymbol.setText(" × ");
                                    refreshExpression();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.btnDiv:
                if ((hasFirstWhole) || (hasFirstNumerator && hasFirstDenominator)) {
                    if (!hasFirstWhole || !hasFirstNumerator || hasFirstDenominator) {
                        if (!hasFirstWhole || hasFirstNumerator || !hasFirstDenominator) {
                            positive = true;
                            if (resultShown) {
                                resultShown = false;
                                clearFields();
                                restoreFromResult();
                                tvSymbol.setText(" ÷ ");
                                refreshExpression();
                            } else {
                                if (!StringUtils.isEmpty(expression)) {
                                    tvSymbol.setText(" ÷ ");
                                    refreshExpression();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.btn_equal_layout:
                // Equals needs a complete first operand and, when an operator is set, a complete
                // second one; calculate then rechecks before evaluating.
                if ((hasFirstWhole || (hasFirstNumerator && hasFirstDenominator)) && (!hasOperator || (hasSecondWhole || (hasSecondNumerator && hasSecondDenominator)))) {
                    calculate();
                }
                break;
            default:
                break;
        }
    }

    // Rebuilds the expression string ("whole_numerator/denominator", subtraction written as " S ")
    public void refreshExpression() {
        tvEqual.setText("");
        hasOperator = false;
        hasFirstWhole = false;
        hasFirstNumerator = false;
        hasFirstDenominator = false;
        hasSecondNumerator = false;
        hasSecondDenominator = false;
        hasSecondWhole = false;
        expression = "";
        result = "";
        tvResult.setText("");
        ivStep.setVisibility(View.GONE);

        String wholeText = firstWhole.getText().toString();
        if (!StringUtils.isEmpty(wholeText)) {
            hasFirstWhole = true;
            expression = wholeText;
        }

        String firstNumeratorText = firstNumerator.getText().toString();
        if (!StringUtils.isEmpty(firstNumeratorText)) {
            // For example, whole "1", numerator "2" and denominator "3" build "1_2/3". Without a
            // whole, the numerator starts the operand, giving "2/3".
            expression = hasFirstWhole ? expression + "_" + firstNumeratorText : firstNumeratorText;
            hasFirstNumerator = true;
        }

        String firstDenominatorText = firstDenominator.getText().toString();
        if (!StringUtils.isEmpty(firstDenominatorText)) {
            expression = expression + "/" + firstDenominatorText;
            hasFirstDenominator = true;
        }

        String symbolText = tvSymbol.getText().toString();
        if (!StringUtils.isEmpty(symbolText)) {
            // Any operator text containing "-" becomes " S ", so a minus in front of a whole part
            // is never mistaken for subtraction by the checks for "+", "S", "×" and "÷".
            symbolText = symbolText.contains("-") ? " S " : symbolText;
            expression = expression + symbolText;
            hasOperator = true;
        }

        String secondWholeText = secondWhole.getText().toString();
        if (!StringUtils.isEmpty(secondWholeText)) {
            expression = expression + secondWholeText;
            hasSecondWhole = true;
        }

        String secondNumeratorText = secondNumerator.getText().toString();
        if (!StringUtils.isEmpty(secondNumeratorText)) {
            // Continuing the example, with " + " and a second operand of 3 over 4 with no whole,
            // the string becomes "1_2/3 + 3/4".
            expression = hasSecondWhole ? expression + "_" + secondNumeratorText : expression + secondNumeratorText;
            hasSecondNumerator = true;
        }

        String secondDenominatorText = secondDenominator.getText().toString();
        if (!StringUtils.isEmpty(secondDenominatorText)) {
            expression = expression + "/" + secondDenominatorText;
            hasSecondDenominator = true;
        }

        // tvInitNum shows a 0 placeholder only while nothing has been typed.
        if (StringUtils.isEmpty(expression)) {
            tvInitNum.setText("0");
        } else {
            tvInitNum.setText("");
        }
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Order matters: the content view must be set before ButterKnife.bind, and bind must run
     * before bindFractionViews, which uses the bound guide layout. The vibration setting is read
     * once here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(FractionActivity.this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.fragment_fraction);
        unbinder = ButterKnife.bind(this);
        vibrationHelper = new AppPreferences(this);
        vibrationEnabled = vibrationHelper.isShake();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        bindFractionViews();
    }

    /**
     * Parses a stored expression back into the operand views and the operator, without rebuilding
     * expression or the flags, so callers must call refreshExpression afterwards. If the
     * expression has no space, or its first space is at index 0, it is read as a single first
     * operand.
     */
    public void fillFromExpression(String expression, boolean fromHistory) {
        if (StringUtils.isEmpty(expression)) {
            return;
        }
        clearFields();
        if (expression.indexOf(" ") < 1) {
            if (!expression.contains("/") && expression.contains("_")) {
                String whole = expression.substring(0, expression.indexOf("_"));
                firstWhole.setText(whole);
            } else if (expression.contains("/") && !expression.contains("_")) {
                String numeratorStr = expression.substring(0, expression.indexOf("/"));
                String denominatorStr = expression.substring(expression.indexOf("/") + 1);
                firstNumerator.setText(numeratorStr);
                firstDenominator.setText(denominatorStr);
            } else if (expression.contains("/") && expression.contains("_")) {
                String whole = expression.substring(0, expression.indexOf("_"));
                String numeratorStr = expression.substring(expression.indexOf("_") + 1, expression.indexOf("/"));
                String denominatorStr = expression.substring(expression.indexOf("/") + 1);
                firstWhole.setText(whole);
                firstNumerator.setText(numeratorStr);
                firstDenominator.setText(denominatorStr);
            } else if (!expression.contains("/") && !expression.contains("_")) {
                firstWhole.setText(expression);
            }
        } else {
            // Format: "<first> <op> <second>", op being one character
            String firstOperand = expression.substring(0, expression.indexOf(" "));
            // For example, in "1_2/3 S 3/4" the first space is at 5, so the first operand is
            // "1_2/3", the operator is the "S" at 6, and the second operand "3/4" starts at 8. The
            // "S" is shown as " - ".
            String secondOperand = expression.substring(expression.indexOf(" ") + 3);
            String operator = expression.substring(expression.indexOf(" ") + 1, expression.indexOf(" ") + 2);
            tvSymbol.setText(" " + operator.replace("S", "-") + " ");

            if (!firstOperand.contains("/") && firstOperand.contains("_")) {
                String whole = firstOperand.substring(0, firstOperand.indexOf("_"));
                firstWhole.setText(whole);
            } else if (firstOperand.contains("/") && !firstOperand.contains("_")) {
                String numeratorStr = firstOperand.substring(0, firstOperand.indexOf("/"));
                String denominatorStr = firstOperand.substring(firstOperand.indexOf("/") + 1);
                firstNumerator.setText(numeratorStr);
                firstDenominator.setText(denominatorStr);
            } else if (firstOperand.contains("/") && firstOperand.contains("_")) {
                String whole = firstOperand.substring(0, firstOperand.indexOf("_"));
                String numeratorStr = firstOperand.substring(firstOperand.indexOf("_") + 1, firstOperand.indexOf("/"));
                String denominatorStr = firstOperand.substring(firstOperand.indexOf("/") + 1);
                firstWhole.setText(whole);
                firstNumerator.setText(numeratorStr);
                firstDenominator.setText(denominatorStr);
            } else if (!firstOperand.contains("/") && !firstOperand.contains("_")) {
                firstWhole.setText(firstOperand);
            }

            if (!secondOperand.contains("/") && secondOperand.contains("_")) {
                String whole = secondOperand.substring(0, secondOperand.indexOf("_"));
                secondWhole.setText(whole);
            } else if (secondOperand.contains("/") && !secondOperand.contains("_")) {
                String numeratorStr = secondOperand.substring(0, secondOperand.indexOf("/"));
                String denominatorStr = secondOperand.substring(secondOperand.indexOf("/") + 1);
                secondNumerator.setText(numeratorStr);
                secondDenominator.setText(denominatorStr);
            } else if (secondOperand.contains("/") && secondOperand.contains("_")) {
                String whole = secondOperand.substring(0, secondOperand.indexOf("_"));
                String numeratorStr = secondOperand.substring(secondOperand.indexOf("_") + 1, secondOperand.indexOf("/"));
                String denominatorStr = secondOperand.substring(secondOperand.indexOf("/") + 1);
                secondWhole.setText(whole);
                secondNumerator.setText(numeratorStr);
                secondDenominator.setText(denominatorStr);
            } else if (!secondOperand.contains("/") && !secondOperand.contains("_")) {
                secondWhole.setText(secondOperand);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the history screen's request code 100 with an OK result and an "expression" extra
        // is handled. The fields are filled, and refreshExpression then rebuilds the expression
        // and the flags from them.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data.hasExtra("expression")) {
            fillFromExpression(data.getStringExtra("expression"), false);
            refreshExpression();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the side-by-side or stacked arrangement when the orientation changes while
        // this activity stays alive.
        applyLayoutOrientation(newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the popup reference and releases the ButterKnife bindings made in onCreate.
        if (stepDialog != null) {
            stepDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
