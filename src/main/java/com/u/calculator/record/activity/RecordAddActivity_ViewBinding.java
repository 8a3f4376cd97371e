/*
 * Assigns a RecordAddActivity's layout, pager and indicator fields from a root view and sends
 * back-button clicks to the activity's onClick, following Butter Knife's Unbinder contract. unbind
 * later drops those references and the listener, and succeeds only once.
 */
package com.u.calculator.record.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;
import com.u.calculator.view.magicindicator.MagicIndicator;

public class RecordAddActivity_ViewBinding implements Unbinder {
    private RecordAddActivity target;
    /**
     * Kept here so unbind can detach the click listener, because the back button is not stored on
     * the activity.
     */
    private View btnBackView;

    public RecordAddActivity_ViewBinding(RecordAddActivity target, View view) {
        this.target = target;
        target.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // A required lookup: if btn_back is missing, the error names the onClick method instead of
        // returning null.
        View backView = Utils.findRequiredView(view, R.id.btn_back, "method 'onClick'");
        btnBackView = backView;
        // Butter Knife's debouncing listener drops rapid repeat taps before forwarding to the
        // activity.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        RecordAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind sees null and throws.
        this.target = null;
        target.layout = null;
        target.viewPager = null;
        target.magicIndicator = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
