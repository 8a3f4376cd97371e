/*
 * An ItemTouchHelper callback that passes swipe and drag gestures on list rows to a
 * DraggableAdapterCallback listener and restyles the row being touched. When a gesture starts on a
 * DragViewHolder, onSelectedChanged gives the row a background that depends on the theme and calls
 * onItemSelected. When the state returns to idle, it reports onDragEnd to the listener, and
 * clearView later calls onItemClear on the row. Long-press drag is off, so drags start only
 * through ItemTouchHelper.startDrag. A swipe reports onItemDismiss, and the default swipe
 * translation is not drawn.
 */
package com.calculator.callback;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.R;
import com.calculator.settings.AppPreferences;

public class HistoryTouchCallback extends ItemTouchHelper.Callback {
    private final DraggableAdapterCallback listener;
    /**
     * Read on every selection, so a theme change takes effect on the next gesture without
     * recreating the callback.
     */
    AppPreferences preferences;


    public HistoryTouchCallback(Context context,DraggableAdapterCallback listener) {
        preferences = new AppPreferences(context);
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state (swipe or drag) counts as a selection. Only DragViewHolder rows are
        // restyled; other holders still reach super below.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            if(viewHolder instanceof DragViewHolder){
                // Theme type 0 picks the black rounded shape. Any other value, including the
                // stored default of 1, picks the white one.
                if(preferences.getThemeType() == 0){
                    viewHolder.itemView.setBackground( viewHolder.itemView.getResources().getDrawable(R.drawable.shape_corner_black) );
                }else {
                    viewHolder.itemView.setBackground( viewHolder.itemView.getResources().getDrawable(R.drawable.shape_corner_withe_bg) );
                }
                ((DragViewHolder) viewHolder).onItemSelected();

            }
        }else{
            // Only reached when the state is ACTION_STATE_IDLE, so the listener always receives
            // that constant here.
            listener.onDragEnd(actionState);// drag and drop complete
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
        // adapter position, and that value is passed on unchanged.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs after the gesture and its animation finish. It pairs with onItemSelected
        // above to undo the selection styling.
        if(viewHolder instanceof DragViewHolder){
            ((DragViewHolder) viewHolder).onItemClear();
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        final int dragFlags;
        final int swipeFlags;
        // A grid allows dragging in four directions with swipe flags of 0, so rows cannot be
        // swiped. A linear list allows vertical dragging and horizontal swiping.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // change direction when in grid layout manager
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            // for vertical list
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;  
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // During a swipe the default drawing (the row's translation by dX) is skipped, so the row
        // does not visibly slide. Drags and other states keep the default drawing.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Rows of different view types never swap. Returning false leaves the order unchanged, and
        // no move is reported.
        if(source.getItemViewType() != target.getItemViewType()){
            return false;
        }
        listener.onItemMove(source.getAdapterPosition(),target.getAdapterPosition());

        // True tells ItemTouchHelper that the move was applied, so the drag continues from the
        // target's position.
        return true;
    }
}
