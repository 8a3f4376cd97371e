/*
 * Binds a SimpleAlgorithmPopup to its views. It assigns the layout, title, recycler view and
 * cancel button to the target's fields and routes cancel and OK clicks to target.onClick through
 * debouncing listeners. unbind clears the fields and listeners and throws if called again.
 */
package com.u.calculator.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class SimpleAlgorithmPopup_ViewBinding implements Unbinder {
    private SimpleAlgorithmPopup target;
    private View viewCancelButton;
    private View viewOkButton;

    public SimpleAlgorithmPopup_ViewBinding(final SimpleAlgorithmPopup target, View source) {
        this.target = target;
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // A missing view or a view of the wrong type with any of these ids fails the binding
        // immediately rather than leaving a null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.simple_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClick'");
        target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", ImageView.class);
        this.viewCancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The OK button is only found to attach a listener and is not stored on the target, so
        // unbind clears its listener but sets no target field.
        View view2 = Utils.findRequiredView(source, R.id.ok_button, "method 'onClick'");
        this.viewOkButton = view2;
        // As for cancel, clicks repeated before the previous one is processed are dropped.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check on target is what makes a second unbind throw; the target is cleared
        // before its fields.
        SimpleAlgorithmPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.layout = null;
        target.titleText = null;
        target.mRecyclerView = null;
        target.cancelButton = null;
        this.viewCancelButton.setOnClickListener(null);
        this.viewCancelButton = null;
        this.viewOkButton.setOnClickListener(null);
        this.viewOkButton = null;
    }
}
