/*
 * Callbacks through which a touch callback reports item moves, swipe dismissals and the end of a
 * drag.
 */
package com.u.calculator.touch;

public interface ItemTouchListener {

    /**
     * 拖拽或滑动结束、状态变为空闲时调用
     */
    void onDragEnd(int position);

    /**
     * 在条目移动之后调用
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 在条目被滑动清除之后调用，把位置传过去
     */
    void onItemDismiss(int position);
}
