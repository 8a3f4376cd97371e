package com.u.calculator.util2;

import android.os.Build;

/**
 * Tells which system skin the device runs, for StatusBarUtil2's choice of how to tint the status
 * bar icons.
 */
public class RomUtil {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean isFlyme() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 1 MIUI, 2 Flyme, 3 any other system with the M+ light status bar API, 0 none of these.
     */
    public static int getRomType() {
        if (isMiui()) {
            return 1;
        } else if (isFlyme()) {
            return 2;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 3;
        }
        return 0;
    }
}
