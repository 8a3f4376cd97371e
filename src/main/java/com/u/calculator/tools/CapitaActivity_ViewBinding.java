/*
 * Binds a keypad screen to CapitaActivity. It fills two TextView fields and attaches one click
 * listener to each of sixteen keys and a back button, and every listener forwards to the same
 * onClick. Only the two text views are stored on the activity. The clickable views stay in this
 * object's fields so unbind can later set each listener back to null and drop the reference.
 * Construction must find every id in source, and a second unbind throws IllegalStateException.
 */
package com.u.calculator.tools;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class CapitaActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields and onClick are used here. unbind sets it to null, and that null is
     * the guard against clearing twice.
     */
    private CapitaActivity target;
    /**
     * One field per clickable view. The activity has no fields for the keys, so these are the only
     * references unbind can use to detach listeners.
     */
    private View viewNum0;
    private View viewNum00;
    private View viewNum1;
    private View viewNum2;
    private View viewNum3;
    private View viewNum4;
    private View viewNum5;
    private View viewNum6;
    private View viewNum7;
    private View viewNum8;
    private View viewNum9;
    private View viewNumDot;
    private View viewNumDel;
    private View viewNumC;
    private View viewNumPn;
    private View viewBackBt;

    public CapitaActivity_ViewBinding(final CapitaActivity target, View source) {
        this.target = target;
        // inputEditText is looked up and cast as a TextView, not an EditText, so the activity must
        // declare it with a type TextView can be assigned to.
        target.inputEditText = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputEditText'", TextView.class);
        // Like every lookup here, this throws IllegalStateException with the quoted description if
        // output_result is missing or is not a TextView.
        target.outputResult = Utils.findRequiredViewAsType(source, R.id.output_result, "field 'outputResult'", TextView.class);
        // The keys are bound in a fixed order: 0, 00, 1 to 9, dot, del, c, pn, then back. If any
        // one is missing, construction stops at that key and none of the later views get a
        // listener.
        View view = Utils.findRequiredView(source, R.id.num_0, "method 'onClick'");
        this.viewNum0 = view;
        // Butterknife's debouncing listener drops further clicks in the same frame. Passing the
        // clicked view lets the shared onClick branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // num_00 is a separate view with its own id, so onClick must handle it apart from num_0.
        View view2 = Utils.findRequiredView(source, R.id.num_00, "method 'onClick'");
        this.viewNum00 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.num_1, "method 'onClick'");
        this.viewNum1 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.num_2, "method 'onClick'");
        this.viewNum2 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.num_3, "method 'onClick'");
        this.viewNum3 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.num_4, "method 'onClick'");
        this.viewNum4 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.num_5, "method 'onClick'");
        this.viewNum5 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.num_6, "method 'onClick'");
        this.viewNum6 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.num_7, "method 'onClick'");
        this.viewNum7 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.num_8, "method 'onClick'");
        this.viewNum8 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.num_9, "method 'onClick'");
        this.viewNum9 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The dot, del, c and pn keys use the same forwarding as the digits. What each one does is
        // decided only inside onClick, by view id.
        View view12 = Utils.findRequiredView(source, R.id.num_dot, "method 'onClick'");
        this.viewNumDot = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.num_del, "method 'onClick'");
        this.viewNumDel = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.num_c, "method 'onClick'");
        this.viewNumC = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // num_pn is the last keypad entry. The back button after it also goes to onClick rather
        // than a handler of its own.
        View view15 = Utils.findRequiredView(source, R.id.num_pn, "method 'onClick'");
        this.viewNumPn = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // back_bt shares onClick with the keypad, so onClick must handle this id as well as all
        // the key ids.
        View view16 = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
        this.viewBackBt = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CapitaActivity target = this.target;
        if (target != null) {
            // Nulling target before the rest means a repeated call fails fast instead of calling
            // setOnClickListener on views already set to null.
            this.target = null;
            target.inputEditText = null;
            target.outputResult = null;
            // Each listener is removed before its reference is dropped. After that the views no
            // longer hold a listener that captures the activity.
            this.viewNum0.setOnClickListener(null);
            this.viewNum0 = null;
            this.viewNum00.setOnClickListener(null);
            this.viewNum00 = null;
            this.viewNum1.setOnClickListener(null);
            this.viewNum1 = null;
            this.viewNum2.setOnClickListener(null);
            this.viewNum2 = null;
            this.viewNum3.setOnClickListener(null);
            this.viewNum3 = null;
            this.viewNum4.setOnClickListener(null);
            this.viewNum4 = null;
            this.viewNum5.setOnClickListener(null);
            this.viewNum5 = null;
            this.viewNum6.setOnClickListener(null);
            this.viewNum6 = null;
            this.viewNum7.setOnClickListener(null);
            this.viewNum7 = null;
            this.viewNum8.setOnClickListener(null);
            this.viewNum8 = null;
            this.viewNum9.setOnClickListener(null);
            this.viewNum9 = null;
            this.viewNumDot.setOnClickListener(null);
            this.viewNumDot = null;
            this.viewNumDel.setOnClickListener(null);
            this.viewNumDel = null;
            this.viewNumC.setOnClickListener(null);
            this.viewNumC = null;
            this.viewNumPn.setOnClickListener(null);
            this.viewNumPn = null;
            this.viewBackBt.setOnClickListener(null);
            this.viewBackBt = null;
        } else {
            // Reached when unbind runs a second time, or after target has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
