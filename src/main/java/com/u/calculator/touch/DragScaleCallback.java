/*
 * Drives drag-only reordering of AlgorithmItem entries through ItemTouchHelper. A dragged item
 * grows to 1.2 times its size, may be dropped only over items whose isAdded() is true, and each
 * swap is passed to a MoveListener as two positions. Swiping and long-press drag are both off, so
 * a drag begins only through ItemTouchHelper.startDrag.
 */
package com.u.calculator.touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.autofit.AlgorithmItem;

import java.util.List;

public class DragScaleCallback extends ItemTouchHelper.Callback {


    private MoveListener listener;
    /**
     * canDropOver indexes this list by layout position, so it has to stay in adapter order; the
     * listener must reorder it on every move, or later drop checks read a different item.
     */
    private List<AlgorithmItem> items;

    public DragScaleCallback(MoveListener listener, List<AlgorithmItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Clears the pressed highlight the touch left on the view before scaling it up;
            // clearView puts the scale back to 1.0 when the gesture ends.
            viewHolder.itemView.setPressed(false);
            viewHolder.itemView.setScaleX(1.2f);
            viewHolder.itemView.setScaleY(1.2f);
        }
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Returning false makes ItemTouchHelper skip this target, so a dragged item can pass over
        // entries that are not added but never swaps with them.
        return items.get(target.getLayoutPosition()).isAdded();
    }

    /**
     * Left empty because swipe flags are 0 and swiping is disabled, so ItemTouchHelper never
     * reports a swipe.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {

        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // 条目交换
        int fromPosition = viewHolder.getLayoutPosition();
        int toPosition = target.getLayoutPosition();

        listener.onMove(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the swap happened; for example, dragging the item
        // at 2 onto the item at 3 calls listener.onMove(2, 3).
        return true;
    }

    public interface MoveListener {
        /**
         * 两个条目发生切换时回调该方法。
         *
         * @param dragPosition   拖动条目的位置
         * @param targetPosition 目标位置
         */
        void onMove(int dragPosition, int targetPosition);
    }
}
