/*
 * Binds the BMI screen's views to fields of BMICalculatorActivity and sends clicks on four views
 * to its onClick method. The constructor looks up each view by id inside source and writes it into
 * the activity. It keeps the four clickable views in this object's own fields, so unbind can
 * detach their listeners later. unbind clears both the activity fields and these references, and
 * it may be called only once per binding.
 */
package com.u.calculator.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;
import com.u.calculator.tools.view.BMIPieChartView;

public class BMICalculatorActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is the only sign
     * that the bindings were already cleared.
     */
    private BMICalculatorActivity target;
    /**
     * The clickable views are held here rather than read back from the activity, because three of
     * them have no activity field at all.
     */
    private View viewBackBt;
    private View viewQueryBt;
    private View viewStandardIcon;
    private View viewStandard;

    public BMICalculatorActivity_ViewBinding(final BMICalculatorActivity activity, View source) {
        this.target = activity;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted description, if
        // the id is missing from source or has the wrong type, so each listed id must exist in the
        // inflated layout.
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        activity.statureEditText = Utils.findRequiredViewAsType(source, R.id.edit_stature, "field 'statureEditText'", EditText.class);
        activity.weightEditText = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'weightEditText'", EditText.class);
        // standard is both a field and a click target. It is found once as a plain View, then cast
        // for the activity field, and kept uncast here for removing its listener.
        View view = Utils.findRequiredView(source, R.id.standard, "field 'standard' and method 'onClick'");
        activity.standard = Utils.castView(view, R.id.standard, "field 'standard'", TextView.class);
        this.viewStandard = view;
        // Butterknife's debouncing listener ignores extra clicks fired in the same frame. It
        // passes the clicked view on, so the single onClick can tell the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
        activity.bmiValueText = Utils.findRequiredViewAsType(source, R.id.bmi_value, "field 'bmiValueText'", TextView.class);
        activity.shengaoText = Utils.findRequiredViewAsType(source, R.id.shengao_text, "field 'shengaoText'", TextView.class);
        activity.tizhongText = Utils.findRequiredViewAsType(source, R.id.tizhong_text, "field 'tizhongText'", TextView.class);
        activity.shencaiText = Utils.findRequiredViewAsType(source, R.id.shencai_text, "field 'shencaiText'", TextView.class);
        activity.chartView = Utils.findRequiredViewAsType(source, R.id.cakeview, "field 'cv'", BMIPieChartView.class);
        // back_bt, standard_icon and query_bt only need click handling, so no activity field is
        // assigned for them.
        View view2 = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
        this.viewBackBt = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.standard_icon, "method 'onClick'");
        this.viewStandardIcon = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.query_bt, "method 'onClick'");
        this.viewQueryBt = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BMICalculatorActivity target = this.target;
        if (target != null) {
            // Clearing target first sends any repeated unbind call to the else branch, which
            // throws.
            this.target = null;
            target.mRecyclerView = null;
            target.statureEditText = null;
            target.weightEditText = null;
            target.standard = null;
            target.resultLayout = null;
            target.bmiValueText = null;
            target.shengaoText = null;
            target.tizhongText = null;
            target.shencaiText = null;
            target.chartView = null;
            // Removing the listeners drops the anonymous classes that capture the activity, so the
            // views no longer keep it reachable.
            this.viewStandard.setOnClickListener(null);
            this.viewStandard = null;
            this.viewBackBt.setOnClickListener(null);
            this.viewBackBt = null;
            this.viewStandardIcon.setOnClickListener(null);
            this.viewStandardIcon = null;
            this.viewQueryBt.setOnClickListener(null);
            this.viewQueryBt = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
