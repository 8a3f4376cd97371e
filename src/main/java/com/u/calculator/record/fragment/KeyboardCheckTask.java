/*
 * Posted by LayoutListener 150 ms after each layout pass, it asks ExpenseFragment.isKeyboardShown
 * about the listener's view and sets keyboardView to INVISIBLE, which keeps its space, or VISIBLE.
 */
package com.u.calculator.record.fragment;

import android.view.View;

// 系统键盘弹出时隐藏自定义键盘，否则显示
class KeyboardCheckTask implements Runnable {
   final LayoutListener layoutListener;

   KeyboardCheckTask(LayoutListener layoutListener) {
      this.layoutListener = layoutListener;
   }

   @Override
   public void run() {
      LayoutListener listener = this.layoutListener;
      if (listener.fragment.isKeyboardShown(listener.view)) {
         this.layoutListener.fragment.keyboardView.setVisibility(View.INVISIBLE);
      } else {
         this.layoutListener.fragment.keyboardView.setVisibility(View.VISIBLE);
      }
   }
}
