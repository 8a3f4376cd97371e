/*
 * Shows toasts so that at most one from this class is on screen at a time. Calls from other
 * threads are reposted to the main looper, and each new toast cancels the previous one held in the
 * shared static field.
 */
package com.calculator.theme;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only on the main thread, because showToast reposts itself there before
     * touching it.
     */
    private static Toast lastToast = null;


    public static void showToast(final Context context, final String text, final int duration) {

        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Retry this method in the main thread
            mainHandler.post(() -> showToast(context, text, duration));
            return;
        }
        if (lastToast != null) {
            lastToast.cancel();
            lastToast = null;
        }
        final Toast toast = Toast.makeText(context, text, duration);
        lastToast = toast;
        toast.show();
    }

    public static void showLongToast(final Context context, final String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

}
