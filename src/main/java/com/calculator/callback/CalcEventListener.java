package com.calculator.callback;

import com.u.calculator.touch.Draggable;

/**
 * Marker for the screens and popups that own a keypad; the same role as Draggable.
 */
public interface CalcEventListener extends Draggable {
}
