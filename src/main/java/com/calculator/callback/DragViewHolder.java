package com.calculator.callback;

import com.u.calculator.touch.ItemTouchViewHolder;

/**
 * A keypad row that reacts to being picked up and put down; the same contract as
 * ItemTouchViewHolder.
 */
public interface DragViewHolder extends ItemTouchViewHolder {
}
