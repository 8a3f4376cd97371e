package com.calculator.tools.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelAdapter: the current item sits in the middle row between
 * two lines, with visibleItems rows in all. Dragging moves the current item one row per row
 * height; a cyclic wheel wraps round at its ends. Every change of the current item is reported
 * to the changing listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_TEXT_COLOR = 0xFF222222;
    private static final int OTHER_TEXT_COLOR = 0xFF999999;
    private static final int LOCKED_TEXT_COLOR = 0xFFBBBBBB;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean scrollEnabled = true;
    private String label;
    private int valueTextColor = DEFAULT_TEXT_COLOR;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * A shorter list moves the current item back onto its last entry.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            int old = currentItem;
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
            if (old != currentItem) {
                for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                    listener.onChanged(this, old, currentItem);
                }
            }
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. There is no
     * animation: the wheel shows the new item at once.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /**
     * Text drawn after the current item, e.g. a unit.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * A wheel that may not scroll keeps its item under drags.
     */
    public void setIsScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    /**
     * mode 0 draws the current item in color (0 keeps the default dark text); mode 1 is the
     * locked look, in light grey.
     */
    public void setValueTextColor(int mode, int color) {
        if (mode == 1) {
            valueTextColor = LOCKED_TEXT_COLOR;
        } else {
            valueTextColor = color == 0 ? DEFAULT_TEXT_COLOR : color;
        }
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int count = adapter.getItemsCount();
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            if (i == 0 && label != null) {
                text = text + label;
            }
            paint.setColor(i == 0 ? valueTextColor : OTHER_TEXT_COLOR);
            float y = centerY + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled || adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                float row = rowHeight();
                while (Math.abs(dragged) >= row) {
                    int step = dragged > 0 ? 1 : -1;
                    dragged -= step * row;
                    setCurrentItem(currentItem + step);
                }
                return true;
            default:
                return true;
        }
    }
}
