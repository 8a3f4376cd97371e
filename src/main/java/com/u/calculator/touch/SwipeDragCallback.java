/*
 * Adapts ItemTouchHelper for grids and lists whose holders may implement ItemTouchViewHolder, and
 * forwards moves, swipe dismissals and the end of a gesture to an ItemTouchListener. When a drag
 * or swipe starts, the selected view gets a rounded background chosen by the stored theme type and
 * its holder is told it was selected; clearView later tells the holder to clear. Grids allow
 * dragging in four directions with no swipe, while lists allow vertical drag plus horizontal
 * swipe.
 */
package com.u.calculator.touch;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.u.calculator.prefs.AppPreferences;

public class SwipeDragCallback extends ItemTouchHelper.Callback {

    /**
     * The theme type is read on every selection, so a theme change saved in AppPreferences applies
     * to the next drag without recreating this callback.
     */
    AppPreferences settings;
    private final ItemTouchListener listener;

    public SwipeDragCallback(Context context, ItemTouchListener listener) {
        settings = new AppPreferences(context);
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                // Theme type 0 selects shape_corner_black; any other value, including the default
                // 1, selects shape_corner_withe_bg.
                if (settings.getThemeType() == 0) {
                    viewHolder.itemView.setBackground(viewHolder.itemView.getResources().getDrawable(R.drawable.shape_corner_black));
                } else {
                    viewHolder.itemView.setBackground(viewHolder.itemView.getResources().getDrawable(R.drawable.shape_corner_withe_bg));
                }
                ItemTouchViewHolder h = (ItemTouchViewHolder) viewHolder;
                h.onItemSelected(); // 选择时监听
            }
        } else {
            // On idle, ItemTouchHelper passes a null holder, so only the listener is notified.
            listener.onDragEnd(actionState); // 被清除（或取消）时监听
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Uses the layout position, which can lag behind the adapter position while changes wait
        // for a layout pass.
        listener.onItemDismiss(viewHolder.getLayoutPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder h = (ItemTouchViewHolder) viewHolder;
            h.onItemClear();
        }

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();

        // The layout manager is checked on each call, so one callback serves both grids and lists.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {  // GridView中使用
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);

        } else { // ListView中使用
            // START and END follow the layout direction, so in right-to-left layouts they map to
            // the opposite sides from LEFT and RIGHT.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Skipping super while swiping means the view is not moved by dX, so a swiped item stays
        // still on screen until onSwiped reports it; drags still follow the finger.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false for different view types stops a drag from swapping items of different
        // kinds, and ItemTouchHelper goes on looking for another target.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The listener's boolean result is ignored, so every same-type target is reported as
        // moved.
        listener.onItemMove(source.getLayoutPosition(), target.getLayoutPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 不启用长按拖动
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 是否滑动，在这里返回是，告诉系统可以滑动
        return true;
    }
}
