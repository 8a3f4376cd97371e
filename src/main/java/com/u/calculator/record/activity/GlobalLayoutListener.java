package com.u.calculator.record.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hides the edit screen's own keypad while the system keyboard is up and shows it again after:
 * each layout pass of the content view queues a check 150 ms later.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ExpenseClassifyActivity activity;
    final View view;

    GlobalLayoutListener(ExpenseClassifyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isKeyboardShown(view)) {
                    activity.keyboardView.setVisibility(View.INVISIBLE);
                } else {
                    activity.keyboardView.setVisibility(View.VISIBLE);
                }
            }
        }, 150L);
    }
}
