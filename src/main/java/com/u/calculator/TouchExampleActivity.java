/*
 * Hosts a TouchExampleView as the whole content view, sized to fill the window in both directions.
 */
package com.u.calculator;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.u.calculator.core.ThemeAppCompatActivity;

/**
 * Shows a full-screen {@link TouchExampleView} whose content can be panned and pinch-zoomed.
 */
public class TouchExampleActivity extends ThemeAppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new TouchExampleView(this);
        // MATCH_PARENT on both axes lets the view receive touches across the whole screen, not
        // just over the logo.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        setContentView(view);
    }
}
