package com.u.calculator.tools.age;

import android.content.Context;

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
}
