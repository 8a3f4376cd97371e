package com.u.calculator.touch;

/**
 * 条目触摸事件监听器实现类接口
 */
public interface ItemTouchViewHolder {

    /**
     * 在ItemTouchHelper.Callback的onSelectedChanged中被调用，选择的时候
     */
    void onItemSelected();

    /**
     * 在ItemTouchHelper.Callback的clearView中调用，就是清空，就是拖放的时候调用
     */
    void onItemClear();
}
