/*
 * Shows a vertical column of menu labels inside a themed container and maps a point back to the
 * label under it. Each constructor runs initViews and then populateLabels, because the label pass
 * needs the container and theme built first. The labels come from the constructor flag or, failing
 * that, from the stored UI mode, and both hit-test methods return the text of the first label that
 * ViewUtils.isPointInView reports as holding the point.
 */
package com.u.calculator.touch3d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calculator.settings.AppPreferences;
import com.calculator.theme.ThemeResources;

public class MenuWidget extends LinearLayout {

    private LinearLayout.LayoutParams containerParams;
    private LinearLayout container;

    ThemeResources theme;
    private String[] labels;

    /**
     * Only the two-argument constructor sets this, so instances inflated from XML keep true and
     * show the account items.
     */
    boolean useDefaultItems = true;

    private void initViews(){
        // Clears any existing children so this widget holds exactly one child, the container.
        removeAllViews();
        theme =  new ThemeResources(getContext());
        container = new LinearLayout(getContext());
        containerParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        addView(container, containerParams);

        container.setOrientation(VERTICAL);
        // The menu background is drawn on the inner container, so it wraps only the labels.
        container.setBackground(theme.getMenuDrawable(getContext()));
    }

    private void populateLabels(){
        // The label set depends on the constructor flag and the stored UI mode
        if (useDefaultItems) {
            labels = MenuLabels.ACCOUNT_ITEMS;
        } else {
            if (new AppPreferences(getContext()).isUiStandardState()) {
                labels = MenuLabels.STANDARD_ITEMS;
            } else {
                labels = MenuLabels.SCIENCE_ITEMS;
            }
        }
        // Clearing first means a repeat call replaces the labels instead of appending a second
        // set.
        container.removeAllViews();
        for (String s : labels){
            TextView t = new TextView(getContext());
            t.setText(s);
            // TextView.setTextSize takes scaled pixels, so this is 12sp.
            t.setTextSize(12);
            t.setTextColor(theme.getWhiteTextColor(getContext()));
            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Margins are raw pixels: 40 on each side and 20 above and below every label.
            params.leftMargin = 40;
            params.rightMargin = 40;
            params.topMargin = 20;
            params.bottomMargin = 20;
            container.addView(t, params);
        }
    }

    public String getItemAt(float x, float y) {
        // Returns null before any labels exist or when the point misses every label.
        if (container == null || container.getChildCount() == 0) return null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (ViewUtils.isPointInView(v, x, y) && v instanceof TextView) {
                return (String)((TextView)v).getText();
            }
        }
        return null;
    }

    /**
     * Uses the same hit test and return rules as getItemAt.
     */
    public String getItemAtTouch(float x, float y) {
        if (container == null || container.getChildCount() == 0) return null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (ViewUtils.isPointInView(v, x, y) && v instanceof TextView) {
                return (String)((TextView)v).getText();
            }
        }
        return null;
    }

    public MenuWidget(Context context, boolean useDefaultItems) {
        super(context);
        this.useDefaultItems = useDefaultItems;
        initViews();
        populateLabels();
    }

    public MenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        populateLabels();
    }

    public MenuWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        populateLabels();
    }
}
