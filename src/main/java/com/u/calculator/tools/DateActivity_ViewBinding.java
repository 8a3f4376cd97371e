/*
 * Binds the date screen's title bar, view pager and indicator to fields of DateActivity, and sends
 * clicks on the return icon to onViewClicked. unbind nulls those fields, removes the one listener,
 * and throws if it is called again.
 */
package com.u.calculator.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.u.calculator.R;
import com.u.calculator.view.magicindicator.MagicIndicator;

public class DateActivity_ViewBinding implements Unbinder {
    private DateActivity target;
    /**
     * Only the return icon takes clicks, so it is the only view kept here for removing its
     * listener.
     */
    private View viewConversionReturn;

    public DateActivity_ViewBinding(final DateActivity target, View source) {
        this.target = target;
        // The return icon is found once and used both as a field, cast to ImageView, and as the
        // click source.
        View view = Utils.findRequiredView(source, R.id.conversion_return, "field 'conversionReturn' and method 'onViewClicked'");
        target.conversionReturn = Utils.castView(view, R.id.conversion_return, "field 'conversionReturn'", ImageView.class);
        this.viewConversionReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no arguments, so the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
        // Each of these lookups throws IllegalStateException if its id is missing from source or
        // does not match the requested class.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.conversion = Utils.findRequiredViewAsType(source, R.id.conversion, "field 'conversion'", LinearLayout.class);
        target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        DateActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.conversionReturn = null;
            target.viewPager = null;
            target.conversion = null;
            target.relativeTitle = null;
            target.magicIndicator = null;
            // Detaching the listener drops the anonymous class that captures the activity.
            this.viewConversionReturn.setOnClickListener(null);
            this.viewConversionReturn = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
