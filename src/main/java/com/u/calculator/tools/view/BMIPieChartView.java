/*
 * Draws a semicircular gauge from three inputs that can be set in any order, each setter
 * triggering a redraw: the slice list, the standard name that fixes every band's sweep, and the
 * pointer angle. onDraw sizes a stroked ring to fit the padded box and lays the slices end to end
 * in list order. It writes each label inside the middle of its band, then draws the pointer from
 * the centre.
 */
package com.u.calculator.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.u.calculator.tools.bean.PieSlice;

import java.util.ArrayList;
import java.util.List;

/**
 * BMI gauge: a half ring of coloured bands, one per slice and left to right, with a pointer at
 * the given angle (0 = left end). The band width follows the standard: 25 degrees for "WHO",
 * 30 for "singapore" and 45 for "china" and "japan", the widths the activity's angles use.
 */
public class BMIPieChartView extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private List<PieSlice> slices = new ArrayList<>();
    private String standarType = "china";
    private float pointAngle;

    public BMIPieChartView(Context context) {
        this(context, null);
    }

    public BMIPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        pointerPaint.setColor(Color.DKGRAY);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setStandarType(String standarType) {
        this.standarType = standarType;
        invalidate();
    }

    public void setPointAngle(float pointAngle) {
        this.pointAngle = pointAngle;
        invalidate();
    }

    public void setCakeData(List<PieSlice> slices) {
        // A null list becomes empty, so onDraw then draws only the pointer.
        this.slices = slices == null ? new ArrayList<PieSlice>() : slices;
        invalidate();
    }

    private float bandSweep() {
        if ("WHO".equals(standarType)) {
            return 25f;
        } else if ("singapore".equals(standarType)) {
            return 30f;
        }
        return 45f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The ring is a sixth of the width or of twice the height, whichever is smaller. A 600 by
        // 300 box gives ring 100 and radius min(300, 300) - 50 = 250, so the band's outer edge, at
        // radius 300, just fits.
        float ring = Math.min(width, height * 2) / 6f;
        float radius = Math.min(width / 2f, height) - ring / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        // The centre sits at the bottom of the half ring: in the 600 by 300 example, cy is 50 +
        // 250 = 300, the box's bottom edge.
        float cy = getPaddingTop() + ring / 2f + radius;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        slicePaint.setStrokeWidth(ring);
        float sweep = bandSweep();
        // Canvas angles run clockwise from three o'clock, so 180 is the left end and the bands
        // advance over the top toward the right. Four 45-degree bands fill the half exactly.
        float start = 180f;
        for (PieSlice slice : slices) {
            slicePaint.setColor(slice.color);
            canvas.drawArc(arcRect, start, sweep, false, slicePaint);
            double middle = Math.toRadians(start + sweep / 2f);
            // One ring width in from the band's centre line, which is half a ring inside its inner
            // edge.
            float labelRadius = radius - ring;
            canvas.drawText(slice.label == null ? "" : slice.label,
                    cx + (float) (labelRadius * Math.cos(middle)),
                    cy + (float) (labelRadius * Math.sin(middle)), textPaint);
            start += sweep;
        }
        // Uses the same angles as the bands, so pointAngle 90 points straight up. The line is long
        // enough to reach the band's outer edge.
        double pointer = Math.toRadians(180f + pointAngle);
        float length = radius + ring / 2f;
        pointerPaint.setStrokeWidth(ring / 6f);
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(pointer)), cy + (float) (length * Math.sin(pointer)),
                pointerPaint);
        canvas.drawCircle(cx, cy, ring / 4f, pointerPaint);
    }
}
