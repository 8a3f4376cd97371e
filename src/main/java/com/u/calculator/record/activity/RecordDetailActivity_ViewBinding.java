/*
 * Finds eight required views in RecordDetailActivity's root view and assigns them to the
 * activity's fields: the layout, back and add icons, three date text views and the left and right
 * page buttons. No listeners are attached; these are plain field bindings. unbind nulls the same
 * eight fields, and a second call throws.
 */
package com.u.calculator.record.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
    private RecordDetailActivity target;

    public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View view) {
        this.target = target;
        // Each lookup fails with the quoted field name if the id is absent or the view has another
        // type. A layout change that drops or retypes one of these ids therefore breaks binding at
        // construction.
        target.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", ConstraintLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.recordAdd = Utils.findRequiredViewAsType(view, R.id.record_add, "field 'recordAdd'", ImageView.class);
        target.incomeDate = Utils.findRequiredViewAsType(view, R.id.income_date, "field 'incomeDate'", TextView.class);
        target.expenseDate = Utils.findRequiredViewAsType(view, R.id.expense_date, "field 'expenseDate'", TextView.class);
        target.recordCountDate = Utils.findRequiredViewAsType(view, R.id.record_count_date, "field 'recordCountDate'", TextView.class);
        target.btnLeftPage = Utils.findRequiredViewAsType(view, R.id.btn_left_page, "field 'btnLeftPage'", ImageView.class);
        target.btnRightPage = Utils.findRequiredViewAsType(view, R.id.btn_right_page, "field 'btnRightPage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled. A repeated call
        // finds null and fails fast.
        RecordDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field bound in the constructor is cleared here. A new binding added above needs a
        // matching null here so the activity keeps no views after unbind.
        target.layout = null;
        target.btnBack = null;
        target.recordAdd = null;
        target.incomeDate = null;
        target.expenseDate = null;
        target.recordCountDate = null;
        target.btnLeftPage = null;
        target.btnRightPage = null;
    }
}
