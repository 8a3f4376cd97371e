package com.calculator.theme;

import android.app.Activity;

/**
 * Stand-in for the start-up prompt that MainActivity shows once it is online: an ad placement
 * (the app keeps ad flags such as show_ad and ad_request_frequency in "ad_preference", but no ad
 * SDK is part of it). Ad services are not rebuilt, so this shows nothing.
 */
public class StartupPrompt {

    public static void show(Activity activity) {
    }
}
