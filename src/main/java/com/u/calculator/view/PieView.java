/*
 * Draws a stroked ring from a list of entries, each arc starting where the previous one ended,
 * beginning at twelve o'clock and running clockwise. setData stores the list and either redraws
 * once or runs an animator whose value scales every sweep. Each entry's colour is a resource id,
 * resolved on every draw and used for both its arc and its label.
 */
package com.u.calculator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.u.calculator.model.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart of the statistics page: one arc per entry, its sweep the entry's share (value 0.25 is
 * a quarter of the ring), drawn in the entry's colour resource, with the label and percentage
 * beside the arc.
 */
public class PieView extends View {
    private List<PieEntry> entries = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float progress = 1f;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(24 * density);
        textPaint.setTextSize(11 * density);
    }

    /**
     * colors are the ring colours the entries were built with; with animate the arcs grow from
     * the top over 600 ms.
     */
    public void setData(List<PieEntry> entries, List<Integer> colors, boolean animate) {
        // Kept by reference, so later changes to the caller's list show at the next draw.
        this.entries = entries;
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entries == null || entries.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The arc's centre line lies at 60% of half the smaller side, which leaves room outside it
        // for the labels.
        float radius = Math.min(cx, cy) * 0.6f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90f;
        for (PieEntry entry : entries) {
            // A value of 0.25 sweeps 90 degrees, or 45 at progress 0.5. Start advances by the
            // scaled sweep, so mid-animation all arcs shrink together toward the top.
            float sweep = entry.getValue() * 360f * progress;
            int color = ContextCompat.getColor(getContext(), entry.getColor());
            arcPaint.setColor(color);
            canvas.drawArc(arcRect, start, sweep, false, arcPaint);
            double middle = Math.toRadians(start + sweep / 2);
            // One full stroke width out from the arc's centre line, which is half a stroke beyond
            // its outer edge.
            float labelRadius = radius + arcPaint.getStrokeWidth();
            float x = cx + (float) (labelRadius * Math.cos(middle));
            float y = cy + (float) (labelRadius * Math.sin(middle));
            // A value of 0.25 is shown as "25.00%" after the label.
            String label = entry.getLabel() + " " + String.format("%.2f%%", entry.getValue() * 100);
            textPaint.setColor(color);
            float textWidth = textPaint.measureText(label);
            // Labels on the left half end at their anchor and those on the right start at it, so
            // each one reads away from the ring.
            canvas.drawText(label, x < cx ? x - textWidth : x, y, textPaint);
            start += sweep;
        }
    }
}
