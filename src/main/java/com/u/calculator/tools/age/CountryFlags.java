package com.u.calculator.tools.age;

import android.content.Context;
import android.view.View;

import java.util.Locale;

import com.calculator.theme.StringUtils;

public class CountryFlags {

    public static int getCountryFlagResId(Context context, String countryCode) {
        if (!StringUtils.isBlank(countryCode)) {
            // "US" resolves to the drawable country_us. getIdentifier gives 0 when no such
            // drawable exists, which matches the result for a blank code.
            String drawableName = "country_" + countryCode.toLowerCase(Locale.ROOT);
            return context.getResources().getIdentifier(drawableName,
                    "drawable", context.getPackageName());
        }
        return 0;
    }

    /**
     * Shows the code's flag as the view's background, or clears the background when there is no
     * flag, so a reused view does not keep an earlier flag.
     */
    public static void showFlag(View view, String countryCode) {
        int resId = getCountryFlagResId(view.getContext(), countryCode);
        if (resId != 0) {
            view.setBackgroundResource(resId);
        } else {
            view.setBackground(null);
        }
    }
}
