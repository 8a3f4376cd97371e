package com.calculator.theme;

import android.app.Activity;

/**
 * Stand-in for the start-up prompt that MainActivity shows once it is online. What it showed is
 * not in the code; the app keeps ad flags (show_ad, ad_request_frequency ...) in "ad_preference"
 * but holds no ad SDK, so it is taken for an ad placement. Ad services are not rebuilt: this
 * shows nothing.
 */
public class StartupPrompt {

    public static void show(Activity activity) {
    }
}
