package com.calculator.callback;

import com.u.calculator.touch.ItemTouchListener;

/**
 * The adapter side of HistoryTouchCallback: moves, swipes and the end of a drag, as in
 * ItemTouchListener.
 */
public interface DraggableAdapterCallback extends ItemTouchListener {
}
