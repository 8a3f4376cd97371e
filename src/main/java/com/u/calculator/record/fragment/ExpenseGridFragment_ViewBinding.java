/*
 * Connects the fragment's @BindView fields to views found by id in the inflated layout, and routes
 * clicks on the weekly and monthly tabs and both week arrows to the fragment's onClick. The
 * constructor does every lookup at once; unbind later nulls those fields, detaches the four click
 * listeners and may be called only once.
 */
package com.u.calculator.record.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class ExpenseGridFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private ExpenseGridFragment target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * fragment's fields are nulled.
     */
    private View viewWeeklyText;

    private View viewMonthlyText;

    private View viewWeekLeft;

    private View viewWeekRight;

    public ExpenseGridFragment_ViewBinding(final ExpenseGridFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup raises an error naming the given field description when the id is
        // missing from the layout or the view has the wrong type.
        target.weeklyMonthlyLayout = Utils.findRequiredViewAsType(source, R.id.weekly_monthly_layout, "field 'weeklyMonthlyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.weekly_text, "field 'weeklyText' and method 'onClick'");
        target.weeklyText = Utils.castView(view, R.id.weekly_text, "field 'weeklyText'", TextView.class);
        viewWeeklyText = view;
        // DebouncingOnClickListener ignores repeated clicks fired in quick succession, then
        // forwards to the fragment's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.monthly_text, "field 'monthlyText' and method 'onClick'");
        target.monthlyText = Utils.castView(view, R.id.monthly_text, "field 'monthlyText'", TextView.class);
        viewMonthlyText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.monthlyTitleLayout = Utils.findRequiredViewAsType(source, R.id.monthly_title_layout, "field 'monthlyTitleLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.week_left, "field 'weekLeft' and method 'onClick'");
        target.weekLeft = Utils.castView(view, R.id.week_left, "field 'weekLeft'", ImageView.class);
        viewWeekLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.week_right, "field 'weekRight' and method 'onClick'");
        target.weekRight = Utils.castView(view, R.id.week_right, "field 'weekRight'", ImageView.class);
        viewWeekRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.weekDate = Utils.findRequiredViewAsType(source, R.id.week_date, "field 'weekDate'", TextView.class);
        target.weeklyTitleLayout = Utils.findRequiredViewAsType(source, R.id.weekly_title_layout, "field 'weeklyTitleLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExpenseGridFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.weeklyMonthlyLayout = null;
        target.weeklyText = null;
        target.monthlyText = null;
        target.monthlyTitleLayout = null;
        target.weekLeft = null;
        target.weekRight = null;
        target.weekDate = null;
        target.weeklyTitleLayout = null;

        // Removing the listeners stops these views from calling back into the fragment.
        viewWeeklyText.setOnClickListener(null);
        viewWeeklyText = null;
        viewMonthlyText.setOnClickListener(null);
        viewMonthlyText = null;
        viewWeekLeft.setOnClickListener(null);
        viewWeekLeft = null;
        viewWeekRight.setOnClickListener(null);
        viewWeekRight = null;
    }
}
