/*
 * Connects a HistoryActivity to the views in its inflated layout. The constructor looks up four
 * required views from the source view and stores them in the activity's fields. It also routes
 * clicks on the back and clear title buttons to the activity's onClick through debouncing
 * listeners. unbind reverses this: it nulls the activity fields and detaches both listeners, and
 * it may run only once per binding.
 */
package com.u.calculator.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call finds null and throws.
     */
    private HistoryActivity target;

    /**
     * The back and clear views are kept here so that unbind can remove their click listeners after
     * the activity fields are nulled.
     */
    private View backView;
    private View clearView;

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        //添加监听事件，业务逻辑在onclick里面实现
        View view;
        // One lookup serves both the field and the listener, and the description string names both
        // so that a missing view reports which binding failed.
        view = Utils.findRequiredView(source, R.id.title_left_button, "field 'backBt' and method 'onClick'");
        target.backBt = Utils.castView(view, R.id.title_left_button, "field 'backBt'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_button, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_button, "field 'btnClear' and method 'onClick'");
        target.btnClear = Utils.castView(view, R.id.title_right_button, "field 'btnClear'", TextView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.backBt = null;
        target.titleText = null;
        target.btnClear = null;

        backView.setOnClickListener(null);
        backView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
