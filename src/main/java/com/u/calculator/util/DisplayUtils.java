package com.u.calculator.util;

import android.content.Context;

/**
 * Screen measurements the record screens need beyond those of StatusBarUtils.
 */
public class DisplayUtils {

    /**
     * Height of the system status bar in pixels, 0 where the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
