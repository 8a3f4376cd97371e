/*
 * Reports whether the device has a usable network by asking the connectivity service for its
 * active network and whether that network is available; a missing service or no active network
 * both count as offline.
 */
package com.calculator.theme;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
            if (activeInfo != null) {
                return activeInfo.isAvailable();
            }
        }
        return false;
    }

}
