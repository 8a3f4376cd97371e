package com.u.calculator.util;

import android.widget.EditText;

/**
 * Input helpers for the screens that type into a field through their own keypad.
 */
public class InputUtils {

    /**
     * Keeps the system keyboard from opening when the field gets focus; the cursor still shows,
     * so the screen's own keypad can insert at it.
     */
    public static void disableSystemKeyboard(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }
}
