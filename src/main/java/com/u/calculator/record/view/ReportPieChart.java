/*
 * Draws a ring chart of percentage entries with coloured leader lines and labels, or an
 * empty-state message when no data is set. setDataList stores the list and requests a redraw.
 * onSizeChanged derives the radius and the two arc rectangles from the padded content size. onDraw
 * moves the origin to the content centre and hands off to drawPie, which walks the entries in
 * order, carrying the start angle and label offset from one slice to the next. Slices are stroked
 * arcs, so the chart is a ring rather than a filled pie.
 */
package com.u.calculator.record.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.u.calculator.R;
import com.u.calculator.model.PieEntry;
import com.calculator.theme.StatusBarUtils;
import com.u.calculator.util2.ThemeResources;

import java.util.List;

public class ReportPieChart extends View {
    private Paint arcPaint, linePaint, textPaint, emptyTextPaint;
    /**
     * textSize is 8dp and serves only as a spacing unit for label offsets; the label glyphs use
     * textPaint's own 12dp size.
     */
    protected int textSize;
    private RectF arcRect, outerArcRect;
    private int contentWidth, contentHeight;
    private List<PieEntry> dataList;
    /**
     * Leader length beyond the ring edge, as a fraction of radius; 0.2 gives a leader of radius /
     * 5.
     */
    private float labelOffset;

    private float radius;

    private int selectedIndex = -1;

    public ReportPieChart(Context context) {
        this(context, null);
    }

    public ReportPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportPieChart(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);

    }

    /**
     * Angles start at 3 o'clock and grow clockwise, as Canvas does, and all coordinates are
     * relative to the content centre set up in onDraw. Each slice sweeps percent × 3.6 + 1 degrees
     * while the start angle advances by one degree less, so neighbouring arcs overlap by 1° and no
     * gap shows; 25% sweeps 91° and moves the next start by 90°.
     */
    private void drawPie(Canvas canvas) {
        float percent;
        // Holds the previous slice's percent; starting at 3 means the first slice joins the
        // stagger only if it is under 3%.
        float sumPercent = 3;
        float startAngle = 0;
        labelOffset = 0.2f;

        for (int i = 0; i < dataList.size(); i++) {
            percent = dataList.get(i).getPercent();
            // Once a slice and its successor are both under 3% and the content is wider than tall,
            // every remaining slice is drawn here with its label in a column to the right, and the
            // method returns.
            if (percent < 3 && i + 1 < dataList.size() && dataList.get(i + 1).getPercent() < 3 && contentWidth > contentHeight) {
                //小于3%的环
                int block_length = StatusBarUtils.dpToPx(getContext(), 32);
                // Leaders end at lineRight, to the right of the ring; with radius 100, content
                // 800×400 and 32dp equal to 64 px, lineLength = (100 + 400) / 10 + 64 = 114.
                float lineLength = (radius + contentWidth - contentHeight) / 10 + block_length;
                float lineRight = radius + lineLength;
                float delta = 12;
                int deltaTemp = StatusBarUtils.dpToPx(getContext(), delta);
                int lineTop = (contentHeight / 2 - (dataList.size() - i) * deltaTemp) / 2;
                for (int j = i; j < dataList.size(); j++){
                    float current_percent = dataList.get(j).getPercent();
                    float curSweep = current_percent * 3.6f + 1;
                    arcPaint.setColor(ContextCompat.getColor(getContext(), dataList.get(j).getColor()));
                    if (i - 1 == j) {
                        canvas.drawArc(outerArcRect, startAngle, curSweep, false, arcPaint);
                    } else {
                        canvas.drawArc(arcRect, startAngle, curSweep, false, arcPaint);
                    }
                    //画饼间线
                    double curDegree = curSweep / 2 + startAngle;
                    // Leaders start 16dp beyond radius, which is the outer edge of the 32dp stroke
                    // centred on radius.
                    float x0 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16)) * Math.cos(Math.toRadians(curDegree)));
                    float y0 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16)) * Math.sin(Math.toRadians(curDegree)));
                    float x1 = lineRight;
                    // Labels stack 12dp apart: the slice at index i sits at y = -(contentHeight/2
                    // - lineTop) and each later one a step lower, because (i - j) is negative.
                    float y1 = - (contentHeight / 2f - lineTop + (i - j) * deltaTemp);
                    startAngle = startAngle + curSweep - 1;

                    textPaint.setColor(ContextCompat.getColor(getContext(), dataList.get(j).getColor()));
                    linePaint.setColor(ContextCompat.getColor(getContext(), dataList.get(j).getColor()));
                    canvas.drawLine(x0, y0, x1, y1, linePaint);
                    String label = dataList.get(j).getLabel() + current_percent + "%";
                    canvas.drawText(label, x1 + textSize / 3, y1 + textSize / 2, textPaint);
                }
                return;
            }
            float curSweep = percent * 3.6f + 1;
            arcPaint.setColor(ContextCompat.getColor(getContext(), dataList.get(i).getColor()));
            if (selectedIndex - 1 == i) {
                // outerArcRect is 16 px larger on each side, so a slice drawn into it stands out
                // from the ring.
                canvas.drawArc(outerArcRect, startAngle, curSweep, false, arcPaint);
            } else {
                canvas.drawArc(arcRect, startAngle, curSweep, false, arcPaint);
            }
            // Mid-angle of the slice, normalised to 0..360, picks both the stagger rule and the
            // label anchor below.
            double curDegree = startAngle - 1 + curSweep / 2;
            curDegree = curDegree % 360;
            float x0, y0, x1, y1;
            // When two neighbours total under 6%, the leader is lengthened or shortened step by
            // step so their labels stagger. The left band 165..195 is skipped unless the slice is
            // under 4.5%. labelOffset is reset at the start of each draw and again in the else
            // branch.
            if (sumPercent + percent < 6 &&
                    (curDegree < 165 || curDegree >= 195 ||
                    (165 <= curDegree && curDegree < 195 && percent < 4.5f)) ) {
                if(curDegree < 105){
                    labelOffset += 0.12f;
                }else if(curDegree < 165){
                    labelOffset -= 0.02f;
                }else if(curDegree < 285){
                    labelOffset += 0.12f;

                }else if(curDegree < 315){
                    labelOffset -= 0.02f;
                }
                x0 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16)) * Math.cos(Math.toRadians(curSweep / 2 + startAngle)));
                y0 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16)) * Math.sin(Math.toRadians(curSweep / 2 + startAngle)));
                x1 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16) + radius * labelOffset) * Math.cos(Math.toRadians(curSweep / 2 + startAngle)));
                y1 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16) + radius * labelOffset) * Math.sin(Math.toRadians(curSweep / 2 + startAngle)));
            } else {
                labelOffset = 0.2f;
                x0 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16)) * Math.cos(Math.toRadians(curSweep / 2 + startAngle)));
                y0 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16)) * Math.sin(Math.toRadians(curSweep / 2 + startAngle)));
                x1 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16) + radius * labelOffset) * Math.cos(Math.toRadians(curSweep / 2 + startAngle)));
                y1 = (float) ((radius + StatusBarUtils.dpToPx(getContext(), 16) + radius * labelOffset) * Math.sin(Math.toRadians(curSweep / 2 + startAngle)));
            }
            startAngle = startAngle + curSweep - 1;

            textPaint.setColor(ContextCompat.getColor(getContext(), dataList.get(i).getColor()));
            linePaint.setColor(ContextCompat.getColor(getContext(), dataList.get(i).getColor()));
            canvas.drawLine(x0, y0, x1, y1, linePaint);
            String label = dataList.get(i).getLabel() + percent + "%";

            //根据饼在坐标系中的位置绘制文字
            if(curDegree < 75 ){
                    canvas.drawText(label, x1 + textSize / 3, y1 + textSize / 2, textPaint);
            }else if(curDegree < 105){
                canvas.drawText(label, x1 - textPaint.measureText(label) / 2, y1 + textSize * 4 / 3, textPaint);
            }else if(curDegree < 165){
                canvas.drawText(label, x1 - textPaint.measureText(label), y1 + textSize , textPaint);
            }else if(curDegree < 195){
                canvas.drawText(label, x1 - textPaint.measureText(label) - textSize / 3, y1 + textSize / 2, textPaint);
            }else if(curDegree < 255){
                canvas.drawText(label, x1 - textPaint.measureText(label), y1 - textSize / 3, textPaint);
            }else if(curDegree < 285){
                canvas.drawText(label, x1 - textPaint.measureText(label) / 2, y1 - textSize / 3, textPaint);
            }else if(curDegree < 315){
                canvas.drawText(label, x1 - textSize, y1 - textSize / 2, textPaint);
            }else{
                canvas.drawText(label, x1 + textSize / 3, y1 + textSize / 2, textPaint);
            }
            sumPercent = percent;
        }
    }

    private void initPaints(Context context) {
        ThemeResources themeResources = new ThemeResources(context);

        arcRect = new RectF();
        outerArcRect = new RectF();

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        // A 32dp stroke turns each arc into a band of the ring; linePaint draws 1dp leaders.
        arcPaint.setStrokeWidth( StatusBarUtils.dpToPx(getContext(), 32));
        arcPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(StatusBarUtils.dpToPx(getContext(), 1));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(StatusBarUtils.dpToPx(getContext(), 12));
        textSize = StatusBarUtils.dpToPx(getContext(), 8);

        emptyTextPaint = new Paint();
        emptyTextPaint.setTextSize(StatusBarUtils.dpToPx(getContext(), 14));
        emptyTextPaint.setDither(true);
        emptyTextPaint.setAntiAlias(true);

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With data, the origin moves to the content centre so drawPie can work in centred
        // coordinates; otherwise the message is centred on the screen width, not the view width,
        // with its baseline at twice the radius.
        if (dataList != null && dataList.size() > 0) {
            canvas.translate(getPaddingLeft() + contentWidth / 2, getPaddingTop() + contentHeight / 2);

            drawPie(canvas);
        } else {
            emptyTextPaint.setColor(Color.WHITE);
            canvas.drawText(getContext().getString(R.string.g_6),
                    (getResources().getDisplayMetrics().widthPixels - emptyTextPaint.measureText(getContext().getString(R.string.g_6))) / 2, radius * 2, emptyTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w_c, int h_c, int oldw, int oldh) {
        super.onSizeChanged(w_c, h_c, oldw, oldh);

        // Content size excludes padding; radius is a quarter of the smaller side, so content
        // 800×400 gives radius 100, arcRect from -100 to 100 and outerArcRect from -116 to 116.
        contentWidth = w_c - getPaddingLeft() - getPaddingRight();
        contentHeight = h_c - getPaddingTop() - getPaddingBottom();

        int length = Math.min(contentWidth, contentHeight);
        radius = length / 4f;

        arcRect.left = -radius;
        arcRect.top = -radius;
        arcRect.right = radius;
        arcRect.bottom = radius;

        // This 16 is in pixels, not dp.
        outerArcRect.left = -radius - 16;
        outerArcRect.top = -radius - 16;
        outerArcRect.right = radius + 16;
        outerArcRect.bottom = radius + 16;
    }

    /**
     * Keeps the given list and reads it on every draw; null or empty shows the empty-state text.
     */
    public void setDataList(List<PieEntry> dataList) {
        this.dataList = dataList;
        invalidate();
    }

}
