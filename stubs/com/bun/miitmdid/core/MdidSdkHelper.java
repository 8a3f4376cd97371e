// A stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served by any registry, with only
// the members this app calls. It registers no certificate and finds no identifier: InitCert answers
// false, and InitSdk answers a non-zero "no identifier service" code without ever calling the listener, so the app's
// onOaid callback never runs and no OAID is stored.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /** Any code but 0: this stand-in has no identifier service for the device. */
    private static final int NO_IDENTIFIER_SERVICE = -1;

    private MdidSdkHelper() {
    }

    /** No certificate is checked or registered here. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    /** No identifier is available, so the listener is never called. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return NO_IDENTIFIER_SERVICE;
    }
}
