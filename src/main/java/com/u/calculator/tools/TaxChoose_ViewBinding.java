/*
 * Sets TaxChoose's titleText from the title_text view inside source and clears it again on unbind.
 */
package com.u.calculator.tools;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.u.calculator.R;

/**
 * Binds TaxChoose's annotated field to its view in source; ButterKnife.bind finds this class by name.
 */
public class TaxChoose_ViewBinding implements Unbinder {

    private TaxChoose target;

    public TaxChoose_ViewBinding(TaxChoose target, View source) {
        this.target = target;

        // Throws at bind time if title_text is missing or is not a TextView.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    }

    @Override
    public void unbind() {
        TaxChoose boundActivity = target;
        // A second unbind throws here instead of quietly repeating the reset.
        if (boundActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        boundActivity.titleText = null;
    }
}
