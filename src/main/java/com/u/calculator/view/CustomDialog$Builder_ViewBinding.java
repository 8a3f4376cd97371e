/*
 * Binds the Builder's title, message and divider views from a source view by id, and clears them
 * again on unbind.
 */
package com.u.calculator.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u.calculator.R;

public class CustomDialog$Builder_ViewBinding implements Unbinder {
    private CustomDialog.Builder target;

    public CustomDialog$Builder_ViewBinding(CustomDialog.Builder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // naming the field in its message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CustomDialog.Builder target = this.target;
        // Target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.messageText = null;
        target.line = null;
    }
}
