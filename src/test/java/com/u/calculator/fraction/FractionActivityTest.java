/*
 * Clicks FractionActivity's keys and then reads the three fraction cells, the decimal result line
 * and the latest toast. It also checks the FractionDao history store, which open() clears before
 * each test so the saved counts start at zero. Other tests open the steps popup and hand a history
 * result back through receiveResult. calculatorRules calls FractionCalculator.evaluate directly:
 * "_" joins a whole part to its fraction, "S" subtracts, "÷" divides, and division by zero returns
 * null.
 */
package com.u.calculator.fraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.fraction.db.dao.FractionDao;
import com.u.calculator.fraction.db.entity.HistoryEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The fraction calculator's pads, result, toasts, steps popup and history hand-back. */
@RunWith(RobolectricTestRunner.class)
public class FractionActivityTest {
    private FractionActivity activity;

    @Before
    public void open() {
        // The store persists between activities, so it is emptied before the activity is created
        // and before any test counts saved entries.
        new FractionDao(RuntimeEnvironment.getApplication()).clearAll();
        activity = Robolectric.buildActivity(FractionActivity.class).setup().get();
    }

    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            // lets the debounced keys take the next click
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** "W N/D" of one of the three fraction cells. */
    private String cell(int include) {
        // Each cell holds a whole part in tv_1, a numerator in tv_2 and a denominator in tv_3.
        // trim() drops the leading space when the whole part is empty, so "" + " " + "1/2" becomes
        // "1/2", while a whole 3 with empty fraction parts reads "3 /".
        View cell = activity.findViewById(include);
        return (((TextView) cell.findViewById(R.id.tv_1)).getText() + " "
                + ((TextView) cell.findViewById(R.id.tv_2)).getText() + "/"
                + ((TextView) cell.findViewById(R.id.tv_3)).getText()).trim();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void halfPlusThirdShowsFiveSixthsWithDecimalAndIsSaved() {
        // The btnZ keys fill the numerator and the btnM keys the denominator, as the cells read
        // back: Z1 then M2 makes 1/2.
        press(R.id.btnZ1, R.id.btnM2, R.id.btnAdd, R.id.btnZ1, R.id.btnM3, R.id.btn_equal_layout);
        assertEquals("1/2", cell(R.id.include_1));
        assertEquals("+", text(R.id.tv_symbol).trim());
        assertEquals("5/6", cell(R.id.include_3));
        // 5/6 = 0.833333…, shown to 5 places and in brackets.
        assertEquals("(0.83333)", text(R.id.tvResult));
        List<HistoryEntry> saved = new FractionDao(activity).findAll();
        assertEquals(1, saved.size());
        // The saved expression joins the operands with " + ", and the result keeps the cell's own
        // form.
        assertEquals("1/2 + 1/3", saved.get(0).getExpression());
        assertEquals("5/6", saved.get(0).getResult());
    }

    @Test
    public void mixedNumberTimesWholeAndResultReusedByNextOperator() {
        // 1 1/2 × 2 = 3 is a whole number, so the numerator and denominator of the result stay
        // empty.
        press(R.id.btn1, R.id.btnZ1, R.id.btnM2, R.id.btnMult, R.id.btn2, R.id.btn_equal_layout);
        assertEquals("3 /", cell(R.id.include_3));
        assertEquals("(3)", text(R.id.tvResult));
        // the answer becomes the first operand of the next calculation: 3 - 1/4 = 2_3/4
        press(R.id.btnSub, R.id.btnZ1, R.id.btnM4, R.id.btn_equal_layout);
        // 3 − 1/4 = 11/4, shown as the mixed 2 3/4 and as 2.75.
        assertEquals("2 3/4", cell(R.id.include_3));
        assertEquals("(2.75)", text(R.id.tvResult));
    }

    @Test
    public void signLeadingZeroAndDeletes() {
        // Zeros pressed into an empty expression leave the initial "0" display unchanged.
        press(R.id.btn0, R.id.btnZ0, R.id.btnM0);
        assertEquals("0", text(R.id.tv_init_num));
        press(R.id.btnZ1, R.id.btnM3, R.id.btnAS, R.id.btnSub, R.id.btnZ1, R.id.btnM6, R.id.btn_equal_layout);
        // -1/3 - 1/6 = -1/2
        assertEquals("- 1/2", cell(R.id.include_3));
        assertEquals("(-0.5)", text(R.id.tvResult));
        press(R.id.btnC);
        // The whole part gets 1, 2 and a delete, leaving 1; the numerator and denominator each get
        // a digit and a delete, leaving them empty.
        press(R.id.btn1, R.id.btn2, R.id.btnD, R.id.btnZ7, R.id.btnZD, R.id.btnM9, R.id.btnMD);
        assertEquals("1 /", cell(R.id.include_1));
    }

    @Test
    public void signKeyNegatesAtOnceAfterANegativeNumberWasCleared() {
        // 2 is negated and cleared; then 5 and the sign key at once give -5, so the cleared
        // negative does not leave a toggle behind.
        press(R.id.btn2, R.id.btnAS, R.id.btnC, R.id.btn5, R.id.btnAS);
        assertEquals("-5 /", cell(R.id.include_1));
    }

    @Test
    public void incompleteFractionToastsAndSavesNothing() {
        // The second operand has a numerator but no denominator, so equals shows a toast, clears
        // the result line and stores nothing.
        press(R.id.btn1, R.id.btnZ1, R.id.btn_equal_layout);
        assertEquals("表达式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tvResult));
        assertTrue(new FractionDao(activity).findAll().isEmpty());
    }

    @Test
    public void stepsPopupListsTheSteps() {
        press(R.id.btnZ1, R.id.btnM2, R.id.btnAdd, R.id.btnZ1, R.id.btnM3, R.id.btn_equal_layout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.step_bt).getVisibility());
        press(R.id.step_bt);
        assertEquals("计算步骤", text(R.id.title_text));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("(0.83333)", ((TextView) content.findViewById(R.id.step_result_point)).getText().toString());
        RecyclerView list = content.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // 1/2 + 1/3 yields five step rows. Row 1 is bound below to show the first fraction
        // expanded as 1×3 over 2×3.
        assertEquals(5, adapter.getItemCount());
        // The holder is created with a throwaway parent and view type 0, then bound by hand, so
        // one row can be read without laying out the list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 1);
        View first = row.itemView.findViewById(R.id.step_first);
        assertEquals("1×3", ((TextView) first.findViewById(R.id.tv_2)).getText().toString());
        assertEquals("2×3", ((TextView) first.findViewById(R.id.tv_3)).getText().toString());
        assertEquals(" + ", ((TextView) row.itemView.findViewById(R.id.step_operator)).getText().toString());
        // The popup's back button restores the calculator title that the popup had replaced.
        content.findViewById(R.id.bt_Back).performClick();
        assertEquals("分数", text(R.id.title_text));
    }

    @Test
    public void historyIconOpensHistoryAndTheChosenExpressionIsRefilled() {
        press(R.id.calculator_history);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FractionHistoryActivity.class.getName(), started.getComponent().getClassName());
        // The history screen's reply is faked: "1_1/2 × 3/4" is split back into a mixed first
        // operand and a plain second one.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("expression", "1_1/2 × 3/4"));
        assertEquals("1 1/2", cell(R.id.include_1));
        assertEquals("3/4", cell(R.id.include_2));
        press(R.id.btn_equal_layout);
        // 3/2 × 3/4 = 9/8, shown as 1 1/8.
        assertEquals("1 1/8", cell(R.id.include_3));
    }

    @Test
    public void calculatorRules() {
        // The same steps list goes to every call, and its contents are not checked here.
        List<String> steps = new ArrayList<>();
        // reduction of the cross-multiplied sum, and into a mixed number
        assertEquals("2/3", FractionCalculator.evaluate("1/2 + 1/6", steps));
        // 3/4 ÷ 1/2 = 3/2, returned as "1_1/2".
        assertEquals("1_1/2", FractionCalculator.evaluate("3/4 ÷ 1/2", steps));
        // a negative proper fraction keeps its sign in a bare "-" whole part
        assertEquals("-_1/6", FractionCalculator.evaluate("1/3 S 1/2", steps));
        // -1_3/4 is -7/4, and minus 1/2 gives -9/4, or "-2_1/4".
        assertEquals("-2_1/4", FractionCalculator.evaluate("-1_3/4 S 1/2", steps));
        // a negative divided by a negative is positive; a lone integer comes back as it is
        assertEquals("2/3", FractionCalculator.evaluate("-_1/3 ÷ -_1/2", steps));
        assertEquals("123", FractionCalculator.evaluate("123", steps));
        // division by zero gives no result
        assertNull(FractionCalculator.evaluate("3 ÷ 0", steps));
        assertNull(FractionCalculator.evaluate("1/2 ÷ 0", steps));
    }
}
