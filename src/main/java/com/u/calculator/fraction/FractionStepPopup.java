/*
 * Shows a popup that breaks down a fraction calculation. It lays out one or two operands and an
 * operator, the result as whole, numerator and denominator, the result's decimal value in
 * parentheses, and a non-scrolling list of step strings. show() builds and displays the
 * PopupWindow, then initViews binds every view field and the step adapter, and then showResult
 * parses the result and calls showExpression for the operands. That order matters because the
 * parsing methods write into view fields that stay null until initViews runs. The public showing
 * flag and the optional DismissListener report when the popup closes.
 */
package com.u.calculator.fraction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.util2.Arithmetic;
import com.calculator.theme.StatusBarUtils;
import com.calculator.theme.StringUtils;

import java.util.List;

public class FractionStepPopup {

    /**
     * Replaced by a new window on every show(); the back button and the dismiss callback act on
     * the most recent one.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the result's decimal value, or the whole number, wrapped in parentheses.
     */
    TextView stepResult;
    /**
     * Holds the operator between the two operands, padded with spaces, or stays empty for a single
     * operand.
     */
    TextView stepSymbol;

    /**
     * Each row of three views shows one number as whole part, numerator and denominator, and
     * unused parts stay blank.
     */
    TextView firstWhole, firstNumerator, firstDenominator;
    TextView secondWhole, secondNumerator, secondDenominator;

    TextView resultWhole, resultNumerator, resultDenominator;

    RecyclerView recyclerView;
    StepAdapter adapter;

    /**
     * Set true in show() and false by the back button or by the dismiss callback.
     */
    public boolean showing;

    Context context;

    /**
     * May be null, because the dismiss callback checks it before calling onDismissed().
     */
    public DismissListener listener;

    public interface DismissListener {
        public void onDismissed();
    }


    int decimalPlaces = 5;//解析 结果 保留5位

    /**
     * Resets only the operand rows and the operator, so a one-operand expression leaves the second
     * row empty; the result views are written by showResult instead.
     */
    private void clearTextViews() {
        firstWhole.setText("");
        firstNumerator.setText("");
        firstDenominator.setText("");

        stepSymbol.setText("");

        secondWhole.setText("");
        secondNumerator.setText("");
        secondDenominator.setText("");
    }

    /**
     * Does nothing when either string is blank, so neither the result nor the operands are drawn.
     * Otherwise it chooses one of four formats by whether "/" and "_" occur.
     */
    private void showResult(String rawResult, String expression) {
        if (StringUtils.isBlank(rawResult) || StringUtils.isBlank(expression)) {
            return;
        }

        // result 格式如 1/2  2_1/4  -2_1/4  4
        if (!rawResult.contains("/") && rawResult.contains("_")) {
            // Takes the text before "_" when there is no fraction part, e.g. "3_" shows 3 and
            // "(3)".
            String w = rawResult.substring(0, rawResult.indexOf("_"));
            resultWhole.setText(w);
            stepResult.setText("(" + w + ")");
        }
        // 假分数
        else if (rawResult.contains("/") && !rawResult.contains("_")) {
            // For "7/2" the numerator is "7" and the denominator is "2"; Long.valueOf throws
            // NumberFormatException if either part is not a plain number.
            String numerator = rawResult.substring(0, rawResult.indexOf("/"));
            String denominator = rawResult.substring(rawResult.indexOf("/") + 1);
            resultNumerator.setText(numerator);
            resultDenominator.setText(denominator);
            // div 结果
            long nume = Long.valueOf(numerator);
            long deno = Long.valueOf(denominator);
            stepResult.setText("(" + Arithmetic.divide(nume, deno, decimalPlaces) + ")");
        }
        // 带分数
        else if (rawResult.contains("/") && rawResult.contains("_")) {
            // For "-2_1/4" the whole part is "-2", the numerator "1" and the denominator "4".
            String whole = rawResult.substring(0, rawResult.indexOf("_"));
            String numerator = rawResult.substring(
                    rawResult.indexOf("_") + 1, rawResult.indexOf("/"));
            String denominator = rawResult.substring(rawResult.indexOf("/") + 1);

            resultNumerator.setText(numerator);
            resultDenominator.setText(denominator);

            // div 结果
            long nume = Long.valueOf(numerator);
            long deno = Long.valueOf(denominator);
            // A whole part of just "-" means a negative value with no whole number, e.g. "-_1/2"
            // shows only the sign and passes 1 and 2 to Arithmetic.divide.
            if (whole.equals("-")) {
                resultWhole.setText("-");
                stepResult.setText("(-" + Arithmetic.divide(nume, deno, decimalPlaces) + ")");
            } else if (whole.contains("-")) {
                resultWhole.setText(whole);
                // The value is rebuilt from the magnitude and the sign is added outside the call:
                // for "-2_1/4", 2*4+1 = 9, giving "(-" plus the quotient of 9 and 4 plus ")".
                long wh = Long.valueOf(whole);
                stepResult.setText("(-" + Arithmetic.divide(Math.abs(wh) * deno + nume, deno, decimalPlaces) + ")");
            } else {
                resultWhole.setText(whole);
                long wh = Long.valueOf(whole);
                // The positive case works the same way: "2_1/4" gives 2*4+1 = 9 over 4, with no
                // sign.
                stepResult.setText("(" + Arithmetic.divide(Math.abs(wh) * deno + nume, deno, decimalPlaces) + ")");
            }
        }
        // 整数
        else if (!rawResult.contains("/") && !rawResult.contains("_")) {
            // A plain integer is copied as is, e.g. "4" shows 4 and "(4)".
            resultWhole.setText(rawResult);
            stepResult.setText("(" + rawResult + ")");
        }

        // The operands are drawn only after the result has been parsed.
        showExpression(expression);
    }

    /**
     * Must run before showResult or showExpression, since it assigns every view field those
     * methods write to.
     */
    private void initViews(final View container, List<String> step) {
        stepSymbol = container.findViewById(R.id.step_symbol);

        stepResult = container.findViewById(R.id.step_result_point);

        RelativeLayout expression1 = container.findViewById(R.id.expression_1);
        RelativeLayout expression2 = container.findViewById(R.id.expression_2);
        RelativeLayout resultExpression = container.findViewById(R.id.result_expression);


        // All three containers reuse the ids tv_1, tv_2 and tv_3, so each lookup is scoped to its
        // own container.
        firstWhole = expression1.findViewById(R.id.tv_1);
        firstNumerator = expression1.findViewById(R.id.tv_2);
        firstDenominator = expression1.findViewById(R.id.tv_3);

        secondWhole = expression2.findViewById(R.id.tv_1);
        secondNumerator = expression2.findViewById(R.id.tv_2);
        secondDenominator = expression2.findViewById(R.id.tv_3);

        resultWhole = resultExpression.findViewById(R.id.tv_1);
        resultNumerator = resultExpression.findViewById(R.id.tv_2);
        resultDenominator = resultExpression.findViewById(R.id.tv_3);


        // Vertical scrolling is turned off, so the step list shows inside the popup without
        // scrolling on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        adapter = new StepAdapter(context, step);
        recyclerView = container.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        TextView bt_back = container.findViewById(R.id.bt_Back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also fires the OnDismissListener registered in show(), which notifies
                // listener.
                popupWindow.dismiss();
                showing = false;
            }
        });

    }

    /**
     * Fills the first operand row, and for a binary expression also the operator and the second
     * row, using the same four formats as showResult.
     */
    private void showExpression(String mExpression) {
        if (StringUtils.isBlank(mExpression)) {
            return;
        }
        clearTextViews();

        // A result below 1 means there is no space (-1) or a leading space, and the whole string
        // is treated as one operand: "5/3" fills only the first row.
        if (mExpression.indexOf(" ") < 1) {
            if (!mExpression.contains("/") && mExpression.contains("_")) {
                String whole = mExpression.substring(0, mExpression.indexOf("_"));
                firstWhole.setText(whole);
            }
            // 假分数
            else if (mExpression.contains("/") && !mExpression.contains("_")) {
                String numerator = mExpression.substring(0, mExpression.indexOf("/"));
                String denominator = mExpression.substring(mExpression.indexOf("/") + 1);
                firstNumerator.setText(numerator);
                firstDenominator.setText(denominator);
            }
            // 带分数
            else if (mExpression.contains("/") && mExpression.contains("_")) {
                String whole = mExpression.substring(0, mExpression.indexOf("_"));
                String numerator = mExpression.substring(
                        mExpression.indexOf("_") + 1, mExpression.indexOf("/"));
                String denominator = mExpression.substring(mExpression.indexOf("/") + 1);

                firstWhole.setText(whole);
                firstNumerator.setText(numerator);
                firstDenominator.setText(denominator);
            }
            // 整数
            else if (!mExpression.contains("/") && !mExpression.contains("_")) {
                firstWhole.setText(mExpression);
            }
        }
        else {

            // expression 运算符 首尾都有一个空格
            String express1 = mExpression.substring(0, mExpression.indexOf(" "));
            // The operator is expected to be one character with one space on each side: for "1/2 +
            // 3_1/4" the space is at 3, express1 is "1/2", the operator is "+" at index 4, and
            // express2 starts at index 6 with "3_1/4".
            String express2 = mExpression.substring(mExpression.indexOf(" ") + 3);
            String operator = mExpression.substring(
                    mExpression.indexOf(" ") + 1, mExpression.indexOf(" ") + 2);
            // An operator character "S" is shown as a minus sign.
            stepSymbol.setText(" " + operator.replace("S", "-") + " ");

            // Same four formats as the result: whole part only, improper fraction, mixed number,
            // or integer.
            if (!express1.contains("/") && express1.contains("_")) {
                String whole = express1.substring(0, express1.indexOf("_"));
                firstWhole.setText(whole);

            }
            // 假分数
            else if (express1.contains("/") && !express1.contains("_")) {
                String numerator = express1.substring(0, express1.indexOf("/"));
                String denominator = express1.substring(express1.indexOf("/") + 1);
                firstNumerator.setText(numerator);
                firstDenominator.setText(denominator);
            }
            // 分数
            else if (express1.contains("/") && express1.contains("_")) {
                String whole = express1.substring(0, express1.indexOf("_"));
                String numerator = express1.substring(
                        express1.indexOf("_") + 1, express1.indexOf("/"));
                String denominator = express1.substring(express1.indexOf("/") + 1);

                firstWhole.setText(whole);
                firstNumerator.setText(numerator);
                firstDenominator.setText(denominator);
            }
            // 整数
            else if (!express1.contains("/") && !express1.contains("_")) {
                firstWhole.setText(express1);
            }

            // The second operand is parsed the same way into the second row.
            if (!express2.contains("/") && express2.contains("_")) {
                String whole = express2.substring(0, express2.indexOf("_"));
                secondWhole.setText(whole);

            }
            // 假分数
            else if (express2.contains("/") && !express2.contains("_")) {
                String numerator = express2.substring(0, express2.indexOf("/"));
                String denominator = express2.substring(express2.indexOf("/") + 1);
                secondNumerator.setText(numerator);
                secondDenominator.setText(denominator);
            }
            // 分数
            else if (express2.contains("/") && express2.contains("_")) {
                String whole = express2.substring(0, express2.indexOf("_"));
                String numerator = express2.substring(
                        express2.indexOf("_") + 1, express2.indexOf("/"));
                String denominator = express2.substring(express2.indexOf("/") + 1);

                secondWhole.setText(whole);
                secondNumerator.setText(numerator);
                secondDenominator.setText(denominator);
            }
            // 整数
            else if (!express2.contains("/") && !express2.contains("_")) {
                secondWhole.setText(express2);
            }

        }

    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Creates and shows the window first, then binds the views and fills in the content, and
     * registers the dismiss callback last.
     */
    public void show(final Context context, View view, List<String> step, String result, String expression) {
        this.context = context;
        // The window is 100 px shorter than the screen and appears 100 px below the anchor view,
        // so it fits on screen.
        int screenHeight = StatusBarUtils.getScreenHeight(context);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.fraction_calc_step_layout, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                screenHeight - 100);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.item_bg_color)));
        // With a background drawable set, touches outside the window and the back key dismiss it,
        // and both paths reach the dismiss callback.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.setp_popwindow_anim_style);
        popupWindow.showAsDropDown(view, 0, 100, 0);
        showing = true;

        // The content is filled in after showAsDropDown, so the window is already on screen when
        // the views are populated.
        initViews(layout, step);
        showResult(result, expression);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showing = false;
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });

    }


}
