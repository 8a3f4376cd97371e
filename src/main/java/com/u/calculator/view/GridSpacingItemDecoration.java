/*
 * Adds spacing around the items of a RecyclerView grid and fills that spacing with a solid colour.
 * getItemOffsets reserves the gaps for each item from its position, the span count and whether it
 * sits in the first row. onDraw then paints a strip of the same thickness below and to the right
 * of every attached child. Span and row logic handles GridLayoutManager and
 * StaggeredGridLayoutManager; any other layout manager gives a span count of -1.
 */
package com.u.calculator.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Paint paint;

    public GridSpacingItemDecoration(int spacing, int color) {
        this.spacing = spacing;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each child gets two strips: a horizontal one directly under its bottom margin, and a
     * vertical one right of its right margin that runs down to bottom plus spacing, so the two
     * strips meet at the lower-right corner.
     */
    private void drawDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Draw horizontal line
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }

            // Draw vertical line
            top = child.getTop();
            bottom = child.getBottom() + spacing;
            left = child.getRight() + params.rightMargin;
            right = left + spacing;
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Returns -1 when the layout manager is neither grid type, and the offset arithmetic then
     * divides by that value.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * For a grid, the row count is rounded up; with 7 items and 3 spans there are 3 rows, and
     * position 6 gives 6/3+1 = 3, so it is in the last row. For a vertical staggered grid with 7
     * items and 3 spans, positions from 7 - 1 = 6 upward count as last. For a horizontal staggered
     * grid, the last position of each group of spanCount counts as last.
     */
    private boolean isLastRow(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int lastRowCount = childCount % spanCount;
            int lastSpanRow = childCount / spanCount;
            if (lastRowCount != 0) {
                lastSpanRow++;
            }
            return position / spanCount + 1 == lastSpanRow;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return position >= childCount - childCount % spanCount;
            } else {
                return (position + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * A grid position is in the first row when it is below spanCount. A horizontal staggered grid
     * instead tests whether the position starts a group of spanCount.
     */
    private boolean isFirstRow(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int lastRowCount = childCount % spanCount;
            int lastSpanRow = childCount / spanCount;
            return position / spanCount + 1 == 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return position < spanCount;
            } else {
                return position % spanCount == 0;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int spanCount = getSpanCount(parent);
        // Requires an attached adapter, because its item count is read here.
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow = isLastRow(parent, itemPosition, spanCount, childCount);
        boolean isFirstRow = isFirstRow(parent, itemPosition, spanCount, childCount);

        // With spacing 10 and 3 spans: right = 20/3 = 6, and left is 0, 4 and 8 for columns 0, 1
        // and 2. The value passed as the right inset is right minus left, giving 6, 2 and -2.
        int right = (spanCount - 1) * spacing / spanCount;
        int left = (itemPosition % spanCount) * (spacing - right);
        // Only items in the first row get a top inset, equal to (spanCount - 1) * spacing /
        // spanCount; every item gets the full spacing as its bottom inset.
        int top = isFirstRow ? (spanCount - 1) * spacing / spanCount : 0;
        int bottom = spacing;

        outRect.set(left, top, right- left, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }
}
