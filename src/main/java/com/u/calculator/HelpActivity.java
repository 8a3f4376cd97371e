/*
 * Shows the help layout under a status bar tinted with the skin's main background color; the
 * title's left button closes the screen.
 */
package com.u.calculator;

import android.os.Bundle;
import android.view.View;

import com.u.calculator.core.SkinManager;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.calculator.theme.StatusBarUtils;

/**
 * Help screen opened from Settings: a title bar and the help text from strings.
 */
public class HelpActivity extends ThemeAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.help_activity_layout);
        // Only the left title button is wired here.
        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
