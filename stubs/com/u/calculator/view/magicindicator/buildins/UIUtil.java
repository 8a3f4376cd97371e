// A stand-in for the MagicIndicator tab library, which the app imports under its own package and
// no registry serves: only the members this app calls, written from its callers.
package com.u.calculator.view.magicindicator.buildins;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's UIUtil (the library is not served by any registry): dp to pixels.
 */
public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
