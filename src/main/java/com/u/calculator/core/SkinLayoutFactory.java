/*
 * Builds views for a LayoutInflater and keeps track of the views whose background or textColor
 * attribute points at a resource, so they can be redrawn from a skin. onCreateView resolves the
 * tag name to a class. For each view it creates, it collects those attributes into SkinViewUpdater
 * objects and applies the skin at once when SkinManager reports one active. applySkin later
 * re-runs every stored updater, which is how a skin change reaches views already on screen.
 */
package com.u.calculator.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SkinLayoutFactory implements LayoutInflater.Factory {
    /**
     * Grows with every inflated view that has a matching attribute and is never cleared, so it
     * lives as long as this factory.
     */
    private List<SkinViewUpdater> skinViews = new ArrayList<>();

    private void collectSkinAttributes(View view, Context context, AttributeSet attrs) {
        List<ResourceAttribute> attrsToApply = new ArrayList<>();
        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            String attrName = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);
            // Compiled layouts report a resource reference as "@" followed by the decimal resource
            // id; literal values and theme references starting with "?" fail this test and are
            // left alone.
            if (isSkinAttribute(attrName) && attrValue.startsWith("@")) {
                // A value that does not parse as an int, or an id the app's resources cannot name,
                // throws here and only that attribute is skipped.
                try {
                    int id = Integer.parseInt(attrValue.substring(1));
                    String entryName = context.getResources().getResourceEntryName(id);
                    String typeName = context.getResources().getResourceTypeName(id);
                    attrsToApply.add(new ResourceAttribute(attrName, typeName, entryName, id));
                    SkinViewUpdater updater = new SkinViewUpdater(view, attrsToApply);
                    if (SkinManager.getInstance().isSkinActive()) {
                        updater.applySkin();
                    }
                    skinViews.add(updater);
                } catch (Exception e) {
                }
            }
        }
    }

    private View createViewByName(String name, Context context, AttributeSet set) {
        View view = null;
        try {
            // A name without a dot is platform shorthand: only "View" is tried in android.view,
            // then android.widget and finally android.webkit are tried; a dotted name is used as
            // the full class name.
            if (-1 == name.indexOf('.')) {
                if ("View".equals(name)) {
                    view = LayoutInflater.from(context).createView(name, "android.view.", set);
                } else {
                    view = null;
                }
                if (view == null) {
                    try {
                        view = LayoutInflater.from(context).createView(name, "android.widget.", set);
                    } catch (ClassNotFoundException e) {
                        view = null;
                    }
                }
                if (view == null) {
                    return LayoutInflater.from(context).createView(name, "android.webkit.", set);
                }
                return view;
            }
            return LayoutInflater.from(context).createView(name, null, set);
        } catch (Exception e) {
            view = null;
        }
        return view;
    }

    private boolean isSkinAttribute(String attrName) {
        return "background".equals(attrName) || "textColor".equals(attrName);
    }

    public void applySkin() {
        for (SkinViewUpdater svu : skinViews) {
            svu.applySkin();
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // A null view, returned when every lookup failed, tells LayoutInflater to fall back to its
        // own creation, and such views get no skin tracking.
        View view = createViewByName(name, context, attrs);
        if (view != null) {
            collectSkinAttributes(view, context, attrs);
        }
        return view;
    }
}
