/*
 * Configures RecyclerView item dragging for reordering. Only up and down drags are allowed,
 * swiping is off, and a long press does not start a drag, so a drag must be begun through
 * ItemTouchHelper.startDrag. Each move step reports the source and target adapter positions to the
 * OnMoveListener, and the dragged row is shaded light gray until it is released.
 */
package com.u.calculator.util;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeDragCallback extends ItemTouchHelper.Callback {

    private OnMoveListener listener;

    public SwipeDragCallback(OnMoveListener listener){
        this.listener = listener;
    }

    /**
     * @return 返回方向标志集合
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        //拖拽功能,表示 ItemTouchHelper 允许用户拖拽每个项目。
        // 通常用于列表中项目排序或重新排列的操作。
        //向上下滑动
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        //不允许滑动删除
        int swipeFlags = 0;
        //dragFlag 和 swipeFlag 被组合在一起，形成一个最终的方向标志值
        return makeMovementFlags(dragFlags,swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        //当操作被执行的时候，即拖动发生的时候，就会调用这个方法了。
        int fromPostion = srcViewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();
        // Called for each swap during one drag, so a long drag makes several calls; returning true
        // tells ItemTouchHelper the move happened. getAdapterPosition may return
        // RecyclerView.NO_POSITION while the adapter has pending updates.
        listener.onMove(fromPostion,toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        //当删除的时候，即侧滑的时候，就会调用这个方法了。
    }

    /**
     * 不通过长按触发拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * viewHolder is null when the state returns to idle, so it is touched only in the drag state.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //这里获取到的ViewHolder reyclerView的子项的Holder，可能为空引用
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Transparent replaces whatever background the item view had.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 定义拖拽后的执行动作
     */
    public interface OnMoveListener{

        /**
         * Receives the adapter positions of the dragged item and of the item it moved over.
         */
        void onMove(int fromPostion, int toPosition);
    }
}
