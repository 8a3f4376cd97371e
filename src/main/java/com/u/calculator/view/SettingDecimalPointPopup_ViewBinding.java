/*
 * Connects a SettingDecimalPointPopup to its inflated views. The constructor looks up the recycler
 * view, layout, title and the cancel and save buttons in source, assigns them to the target's
 * fields, and sends clicks on both buttons to target.onClick. unbind reverses this and may be
 * called only once.
 */
package com.u.calculator.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class SettingDecimalPointPopup_ViewBinding implements Unbinder {
    private SettingDecimalPointPopup target;
    private View viewCancelButton;
    private View viewSaveButton;

    public SettingDecimalPointPopup_ViewBinding(final SettingDecimalPointPopup target, View source) {
        this.target = target;
        // Each required lookup fails immediately if the id is absent or the view has a different
        // type, so a layout change shows up as soon as the popup binds.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClick'");
        target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", ImageView.class);
        // The button views are also kept here so that unbind can remove their listeners after the
        // target's fields are cleared.
        this.viewCancelButton = view;
        // Debouncing listeners ignore a repeat click that arrives before the previous one has been
        // handled, so one tap cannot reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
        target.saveButton = Utils.castView(view2, R.id.save_button, "field 'saveButton'", ImageView.class);
        this.viewSaveButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second call fail with IllegalStateException rather than
        // dereferencing views that are already null.
        SettingDecimalPointPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.layout = null;
        target.titleText = null;
        target.cancelButton = null;
        target.saveButton = null;
        // Removing the listeners drops the anonymous classes' references to the target, so the
        // popup no longer receives clicks after unbinding.
        this.viewCancelButton.setOnClickListener(null);
        this.viewCancelButton = null;
        this.viewSaveButton.setOnClickListener(null);
        this.viewSaveButton = null;
    }
}
