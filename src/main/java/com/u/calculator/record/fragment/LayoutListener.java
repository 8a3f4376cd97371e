/*
 * Watches layout passes of the activity's content view for ExpenseFragment and schedules a
 * KeyboardCheckTask on each one.
 */
package com.u.calculator.record.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

   final ExpenseFragment fragment;
   final View view;

   LayoutListener(ExpenseFragment fragment, View view) {
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public void onGlobalLayout() {
      // The check runs 150 ms later from the view's message queue, not during the layout pass
      // itself.
      this.view.postDelayed(new KeyboardCheckTask(this), 150L);
   }
}
