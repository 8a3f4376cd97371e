/*
 * Re-sets one view's resource-backed attributes from SkinManager on each applySkin call, getting
 * the skin's value when one is loaded and the app's value otherwise.
 */
package com.u.calculator.core;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public class SkinViewUpdater {
    private List<ResourceAttribute> attributes;
    private View view;

    public SkinViewUpdater(View view, List<ResourceAttribute> attributes) {
        this.view = view;
        this.attributes = attributes;
    }

    public void applySkin() {
        if (this.view != null && this.attributes != null) {
            for (ResourceAttribute attribute : attributes) {
                String attrName = attribute.getAttrName();
                String attrResType = attribute.getResType();
                String attrResName = attribute.getResName();
                int attrResId = attribute.getResId();
                // Only these combinations are handled: background from a color or drawable, and
                // textColor from a color on a TextView; anything else, such as a background from
                // another resource type, is ignored.
                if ("background".equals(attrName)) {
                    if ("color".equals(attrResType)) {
                        this.view.setBackgroundColor(SkinManager.getInstance().getSkinColor(attrResName, attrResId));
                    } else if ("drawable".equals(attrResType)) {
                        this.view.setBackground(SkinManager.getInstance().getSkinDrawable(attrResName, attrResId));
                    }
                } else if ("textColor".equals(attrName) && (this.view instanceof TextView)) {
                    if ("color".equals(attrResType)) {
                        ((TextView) this.view).setTextColor(SkinManager.getInstance().getSkinColor(attrResName, attrResId));
                    }
                }
            }
        }
    }
}
