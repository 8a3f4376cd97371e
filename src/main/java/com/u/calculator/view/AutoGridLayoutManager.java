/*
 * Grid layout manager that sizes its RecyclerView from the first item. It measures position 0
 * once, keeps the size of the incoming width spec, and multiplies that item's height by the span
 * count. Later passes reuse those cached dimensions. With no items it falls back to the standard
 * measuring.
 */
package com.u.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoGridLayoutManager extends GridLayoutManager {

    /**
     * Both cached values persist for the life of this manager. They are only recomputed while
     * cachedHeight is zero or less, so later changes to the width spec are ignored.
     */
    private int cachedWidth = 0;  // 缓存宽度
    private int cachedHeight = 0; // 缓存高度

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler,
                          RecyclerView.State state,
                          int widthSpec, int heightSpec) {

        if (state.getItemCount() > 0) {
            // 仅当缓存无效时计算尺寸
            if (cachedHeight <= 0) {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    measureChild(view, 0, 0);

                    // 总宽度延续父布局限制（不超出总宽度）
                    cachedWidth = View.MeasureSpec.getSize(widthSpec);

                    // 总高度取决于行数
                    int rows = getSpanCount();
                    // For example, a 48 px item with a span count of 4 gives 192 px. A zero
                    // measured height leaves the cache invalid, so the next pass measures again.
                    cachedHeight = view.getMeasuredHeight() * rows;

                }
            }
            // 应用缓存的尺寸
            setMeasuredDimension(cachedWidth, cachedHeight);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
