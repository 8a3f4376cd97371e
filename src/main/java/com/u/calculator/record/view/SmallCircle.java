/*
 * Fills an oval spanning the view's current width and height with one colour, set at construction
 * and changeable later.
 */
package com.u.calculator.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SmallCircle extends View {

    private Paint paint;

    protected RectF bounds;

    /**
     * color is a colour int passed straight to Paint, not a resource id.
     */
    public SmallCircle(Context context, int color) {
        this(context, null, color);
    }

    public SmallCircle(Context context, AttributeSet attrs, int color) {
        this(context, attrs, 0, color);
    }

    public SmallCircle(Context context, AttributeSet attrs, int defStyleAttr,
                       int color) {
        super(context, attrs, defStyleAttr);

        initPaint(color);
    }

    private void initPaint(int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are recomputed on every draw, so the oval follows size changes; padding is
        // ignored.
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawOval(bounds, paint);
    }

    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

}
