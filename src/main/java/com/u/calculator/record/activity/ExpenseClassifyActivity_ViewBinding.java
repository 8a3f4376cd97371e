/*
 * Looks up each view the expense edit screen needs inside source, stores typed references in the
 * activity's fields, and attaches debouncing click listeners to the back button, the delete button
 * and the date row, all forwarding to one onClick. unbind reverses this and may run only once: it
 * clears the fields and detaches the three listeners so that neither the views nor the activity
 * keep a reference to the other.
 */
package com.u.calculator.record.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

/**
 * Fills ExpenseClassifyActivity's bound fields and sends clicks on the back button, the delete
 * button and the date row to its onClick.
 */
public class ExpenseClassifyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private ExpenseClassifyActivity target;
    /**
     * Held apart from target.btnBack so unbind can still detach its listener after that field is
     * cleared.
     */
    private View btnbackView;
    private View deletebtView;
    private View datelayoutView;

    public ExpenseClassifyActivity_ViewBinding(final ExpenseClassifyActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field and
        // method in that error; this one view serves both as the btnBack field and as a click
        // target.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        // castView throws unless the view is an ImageView, so a change of btn_back's type in the
        // layout fails at bind time rather than later.
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        btnbackView = view;
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
        // text_c is bound from the btn_c id and typed only as TextView.
        target.text_c = Utils.findRequiredViewAsType(source, R.id.btn_c, "field 'text_c'", TextView.class);
        target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", Button.class);
        target.btn_div = Utils.findRequiredViewAsType(source, R.id.btn_div, "field 'btn_div'", Button.class);
        target.btn_seven = Utils.findRequiredViewAsType(source, R.id.btn_seven, "field 'btn_seven'", Button.class);
        target.btn_eight = Utils.findRequiredViewAsType(source, R.id.btn_eight, "field 'btn_eight'", Button.class);
        target.btn_nine = Utils.findRequiredViewAsType(source, R.id.btn_nine, "field 'btn_nine'", Button.class);
        target.btn_mul = Utils.findRequiredViewAsType(source, R.id.btn_mul, "field 'btn_mul'", Button.class);
        target.btn_four = Utils.findRequiredViewAsType(source, R.id.btn_four, "field 'btn_four'", Button.class);
        target.btn_five = Utils.findRequiredViewAsType(source, R.id.btn_five, "field 'btn_five'", Button.class);
        target.btn_six = Utils.findRequiredViewAsType(source, R.id.btn_six, "field 'btn_six'", Button.class);
        target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
        target.btn_one = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btn_one'", Button.class);
        target.btn_two = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btn_two'", Button.class);
        target.btn_three = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btn_three'", Button.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
        target.btn_zero = Utils.findRequiredViewAsType(source, R.id.btn_zero, "field 'btn_zero'", Button.class);
        target.btn_dot = Utils.findRequiredViewAsType(source, R.id.btn_dot, "field 'btn_dot'", Button.class);
        target.btn_equal = Utils.findRequiredViewAsType(source, R.id.btn_equal, "field 'btn_equal'", Button.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.expenseIcon = Utils.findRequiredViewAsType(source, R.id.expense_expensIcon, "field 'expenseIcon'", ImageView.class);
        target.expensTypeLayout = Utils.findRequiredViewAsType(source, R.id.expense_expensType_layout, "field 'expensTypeLayout'", RelativeLayout.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.expense_date_layout, "field 'editLayout'", LinearLayout.class);
        // The divider lines are kept as plain Views, with no cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
        target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
        // delete_bt and date_layout get no field in the activity and are looked up only to receive
        // clicks; date_layout is a different id from expense_date_layout, which is bound to
        // editLayout above.
        deletebtView = Utils.findRequiredView(source, R.id.delete_bt, "method 'onClick'");
        datelayoutView = Utils.findRequiredView(source, R.id.date_layout, "method 'onClick'");
        // Listeners are attached only after every lookup has succeeded, so a missing view leaves
        // no half-wired listeners. A DebouncingOnClickListener drops a click that arrives while a
        // debounced click is still being handled, so a double tap does not call onClick twice.
        btnbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        deletebtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        datelayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local before this.target is cleared, so the fields below can still be
        // reset on it.
        ExpenseClassifyActivity target = this.target;
        // A second call fails here instead of working on cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these stops the activity from holding views after teardown; the activity's own
        // code must not read them after unbind.
        target.btnBack = null;
        target.btnComplete = null;
        target.text_c = null;
        target.btn_del = null;
        target.btn_div = null;
        target.btn_seven = null;
        target.btn_eight = null;
        target.btn_nine = null;
        target.btn_mul = null;
        target.btn_four = null;
        target.btn_five = null;
        target.btn_six = null;
        target.btn_sub = null;
        target.btn_one = null;
        target.btn_two = null;
        target.btn_three = null;
        target.btn_add = null;
        target.btn_zero = null;
        target.btn_dot = null;
        target.btn_equal = null;
        target.layout = null;
        target.expenseIcon = null;
        target.expensTypeLayout = null;
        target.editLayout = null;
        target.line = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.line4 = null;
        target.line5 = null;
        target.line6 = null;
        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer reference the activity.
        btnbackView.setOnClickListener(null);
        btnbackView = null;
        deletebtView.setOnClickListener(null);
        deletebtView = null;
        datelayoutView.setOnClickListener(null);
        datelayoutView = null;
    }
}
