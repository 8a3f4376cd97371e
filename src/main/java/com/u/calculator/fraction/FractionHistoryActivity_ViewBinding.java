package com.u.calculator.fraction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

/**
 * Sends clicks on the back button of FractionHistoryActivity to its OnClick. The list and the
 * clear-all button are wired by the activity itself.
 */
public class FractionHistoryActivity_ViewBinding implements Unbinder {
    private FractionHistoryActivity target;
    private View viewBackBt;

    public FractionHistoryActivity_ViewBinding(final FractionHistoryActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClick'");
        this.viewBackBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        viewBackBt.setOnClickListener(null);
        viewBackBt = null;
    }
}
