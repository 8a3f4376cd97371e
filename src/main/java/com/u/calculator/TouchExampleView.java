/*
 * Draws the logo under a translation and a uniform scale that touch gestures update. Touches go to
 * a VersionedGestureDetector, whose callbacks in GestureHandler change the offset or zoom and
 * request a redraw, and onDraw applies the current values.
 */
package com.u.calculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A simple view that shows the app logo. The image can be panned and zoomed by pinching;
 * the zoom is clamped between 0.1 and 5.
 */
public class TouchExampleView extends View {
    private Drawable logo;

    private VersionedGestureDetector gestureHelper;

    /**
     * Zoom factor, where 1 is natural size; the translate values are pixel offsets of the logo's
     * top-left corner.
     */
    private float scale = 1;
    private float translateX;
    private float translateY;

    private class GestureHandler implements VersionedGestureDetector.GestureListener {
        @Override
        public void onPan(float dx, float dy) {
            translateX += dx;
            translateY += dy;
            invalidate();
        }

        @Override
        public void onScale(float scaleFactor) {
            scale *= scaleFactor;
            // Example: at scale 4, a pinch factor of 2 gives 8, which is stored as 5.
            scale = Math.max(0.1f, Math.min(scale, 5.0f));
            invalidate();
        }
    }

    public TouchExampleView(Context context) {
        this(context, null, 0);
    }

    public TouchExampleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchExampleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        logo = context.getResources().getDrawable(R.mipmap.logo);
        // Bounds fix the drawing area at the image's natural size; zoom comes from the canvas, not
        // from the bounds.
        logo.setBounds(0, 0, logo.getIntrinsicWidth(), logo.getIntrinsicHeight());

        gestureHelper = VersionedGestureDetector.create(context, new GestureHandler());
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Translating before scaling keeps pan offsets in screen pixels and zooms around the
        // logo's top-left corner.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        logo.draw(canvas);
        // restore undoes the transform so later drawing on this canvas is unaffected.
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureHelper.onTouchEvent(event);
        // Returning true claims the gesture, so later move and up events keep arriving.
        return true;
    }
}
