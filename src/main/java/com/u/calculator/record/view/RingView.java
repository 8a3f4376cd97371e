/*
 * Draws a donut chart whose geometry is fixed in dp at construction: segments are wedges drawn
 * clockwise from 12 o'clock with the centre punched out, optionally followed by leader lines with
 * "title value%" labels and a centre dot. setShow supplies colours, values and flags, and
 * setTitleList supplies label titles. onDraw resets the start angle and the collected points each
 * pass, then draws each segment in turn, carrying startAngle forward. With no colours it draws the
 * empty-state message instead.
 */
package com.u.calculator.record.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.u.calculator.R;

import java.util.ArrayList;
import java.util.List;

public class RingView extends View {
    /**
     * Geometry fields are in dp and converted with dpToPx at use; the ring is centred at (offsetX
     * + 96, offsetY + 96) dp with outer radius 96dp and inner radius 64dp.
     */
    private int padding = 0;
    private int offsetY = 30;
    private int offsetX = 80;
    private int labelTextSize = 10;
    private int outerRadius = 96;
    private int centerY = 96;
    private int outerSize = 96;
    private int innerRadius = 64;
    private int ringWidth = 80;// 圆环的宽度
    /**
     * These two start values hold only until drawLabel first resets them to 15 and 0.26.
     */
    private float labelScale = 0.4f; //标签引导线微调长度
    private float labelLength = 20f;//标签引导线长度
    /**
     * Which way the next close-neighbour label is nudged: 1 lengthens, 2 shortens.
     */
    private int labelSide = 1;

    private Paint paint;
    private Paint textPaint;
    private List<Integer> colorList;
    private List<Float> valueList;
    private List<String> titleList;
    private Resources resources;
    private DisplayMetrics displayMetrics;
    private Context context;
    private RectF outerRect;
    private RectF innerRect;

    List<Point> tempPoints = new ArrayList<>();
    public List<Point> arcPoints = new ArrayList<>();
    public float startAngle = -90;// 开始角度
    public float sweepAngle = -90;// 扇形角度

    protected PorterDuffXfermode clearMode;
    private boolean showLabels;

    private boolean showIndicator;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public int dpToPx(float dp) {
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public void initView() {

        resources = context.getResources();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(32);
        textPaint.setAntiAlias(true);

        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Centres the ring horizontally: on a 360dp-wide screen offsetX = (360 - 192) / 2 = 84 dp.
        // It must run before the rectangles below, which use offsetX.
        offsetX = (pxToDp(wm.getDefaultDisplay().getWidth()) - outerRadius*2)/2;

        paint.setColor(getResources().getColor(R.color.colorRed));
        paint.setStrokeWidth(dpToPx(padding));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // outerRect is a 192dp square at (offsetX, offsetY); innerRect is inset by outerSize -
        // ringWidth = 16dp, a 160dp square with the same centre, used only for label anchor
        // points.
        outerRect = new RectF(dpToPx(padding + offsetX), dpToPx(padding + offsetY), dpToPx(outerRadius + outerSize + padding * 2 + offsetX), dpToPx(centerY + outerSize + padding * 2 + offsetY));
        innerRect = new RectF(dpToPx(padding + offsetX + (outerSize - ringWidth)), dpToPx(padding + offsetY + (outerSize - ringWidth)),
                dpToPx(outerRadius + ringWidth + padding * 2 + offsetX), dpToPx(centerY + ringWidth + padding * 2 + offsetY));

        // DST_OUT erases the destination wherever the source is drawn, which is how each wedge
        // gets its hole.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    }

    public int pxToDp(float px) {
        return (int) (px / displayMetrics.density + 0.5f);
    }

    /**
     * Appends the end point of the arc; drawLabel passes half the sweep, so this is the segment's
     * angular midpoint on innerRect's 80dp-radius circle.
     */
    private void addArcPoint(RectF rect, float startAngle, float sweepAngle, List<Point> pointList) {
        Path path = new Path();
        path.addArc(rect, startAngle, sweepAngle);

        PathMeasure pm = new PathMeasure(path, false);
        float[] pos = new float[]{0, 0};
        pm.getPosTan(pm.getLength() / 1, pos, null);  //取弧线终点的位置坐标

        float mX = pos[0];
        float mY = pos[1];

        pointList.add(new Point(Math.round(mX), Math.round(mY)));
    }

    private float percentToAngle(float percent) {
        return percent * 3.6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // arcPoints is cleared each pass because drawLabel reads arcPoints.get(i) and expects one
        // point per segment, in order.
        tempPoints.clear();
        arcPoints.clear();
        startAngle = -90;
        if (colorList == null || colorList.size() <= 0) {
            textPaint.setColor(Color.WHITE);
            canvas.drawText(context.getString(R.string.g_6),
                    (getResources().getDisplayMetrics().widthPixels - textPaint.measureText(context.getString(R.string.g_6))) / 2, dpToPx(centerY + offsetY), textPaint);
        } else {
            for (int i = 0; i < colorList.size(); i++) {
                paint.setColor(resources.getColor(colorList.get(i)));
                paint.setStyle(Paint.Style.FILL);
                drawSegment(canvas, i);
            }
            paint.setStyle(Paint.Style.FILL);
            if (showIndicator)
            drawIndicator(canvas);
        }
    }

    private void drawIndicator(Canvas canvas) {
        //绘制所有项目完成后再画指针
        paint.setColor(resources.getColor(R.color.colorRed));
        canvas.drawCircle(dpToPx(outerRadius + padding * 2 + offsetX), dpToPx(centerY + padding * 2 + offsetY), dpToPx(1), paint);
    }

    private void drawSegment(Canvas canvas, int i) {
        // A null valueList leaves sweepAngle at its previous value.
        if (valueList != null) {
            sweepAngle = percentToAngle(valueList.get(i));
        }
        // The wedge and the DST_OUT circle go into their own layer, so the hole erases only this
        // wedge and not what lies beneath the view; restore composites it.
        canvas.saveLayer(outerRect, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawArc(outerRect, startAngle, sweepAngle, true, paint);
        paint.setXfermode(clearMode);
        canvas.drawCircle(dpToPx(outerRadius + padding * 2 + offsetX), dpToPx(centerY + padding * 2 + offsetY), dpToPx(innerRadius), paint);
        paint.setXfermode(null);
        canvas.restore();
        if (showLabels)
            drawLabel(canvas, i);
        // startAngle carries over between segments and is reset at the start of each draw.
        startAngle += sweepAngle;
    }

    /**
     * Requires valueList and titleList at least as long as colorList.
     */
    private void drawLabel(Canvas canvas, int i) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(resources.getColor(R.color.transparence));
        paint.setStrokeWidth(dpToPx(1));

        canvas.drawArc(innerRect, startAngle, sweepAngle/2, true, paint);
        addArcPoint(innerRect, startAngle, sweepAngle/2, arcPoints);

        Point point = arcPoints.get(i);
        paint.setColor(resources.getColor(R.color.white));

        // Stagger test: half the previous plus half the current value under 5, e.g. 4% after 3%
        // gives 3.5. Close neighbours alternately lengthen then shorten the leader. lastValue is
        // not reset in onDraw, so the first segment compares against the last one of the previous
        // pass.
        if(lastValue/2 + valueList.get(i)/2 < 5){
            if(labelSide == 1){
                labelLength += 14;
                labelScale += 0.18f;
                labelSide = 2;
            }else{
                labelLength -= 14;
                labelScale -= 0.2f;
                labelSide = 1;
            }
        }else{
            labelLength = 15;
            labelScale = 0.26f;
            labelSide = 1;
        }

        // Scales the vector from ring centre to anchor by 1 + labelScale; with 0.26 an anchor 80dp
        // out gives an elbow about 100.8dp out along the same ray.
        float mx = (point.x - dpToPx(offsetX + outerSize)) * (labelScale + 1);
        float my = (point.y - dpToPx(offsetY + outerSize)) * (labelScale + 1);
        float
                x0 = point.x,
                y0 = point.y,
                x1 =  dpToPx(offsetX + outerSize) +  mx,
                y1 = dpToPx(offsetY + outerSize) + my,
                x2 =  dpToPx(offsetX + outerSize) +  mx,
                y2 = dpToPx(offsetY + outerSize) + my,
                x3;
        // Labels right of the vertical centre line extend rightwards and are left-aligned at x3;
        // those on the left mirror this.
        if (point.x >= dpToPx(offsetX + outerSize)) { //右
            paint.setTextAlign(Paint.Align.LEFT);
            x3 = dpToPx(offsetX + outerSize) + mx + dpToPx(labelLength);
        } else { //左
            paint.setTextAlign(Paint.Align.RIGHT);
            x3 = dpToPx(offsetX + outerSize) + mx - dpToPx(labelLength);
        }
        float y3 = dpToPx(offsetY + outerSize) + my;
        paint.setColor(resources.getColor(colorList.get(i)));
        // (x1, y1) equals (x2, y2), so the four points give two joined segments: a radial leader,
        // then a horizontal tail.
        canvas.drawLines(new float[]{x0, y0, x1, y1, x2, y2, x3, y3}, paint);
        paint.setTextSize(dpToPx(labelTextSize));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        canvas.drawText( titleList.get(i) + " " + valueList.get(i) + "%", x3, y3 + dpToPx(labelTextSize) / 3 , paint);
        lastValue = valueList.get(i);
    }

    public float lastValue = 0;

    /**
     * The setShow overloads default every omitted flag to false; values are percentages, 25 giving
     * a 90° segment, and take effect on the next draw.
     */
    public void setShow(List<Integer> colorList, List<Float> valueList) {
        setShow(colorList, valueList, false);
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public void setShow(List<Integer> colorList, List<Float> valueList, boolean isAnim) {
        setShow(colorList, valueList, isAnim, false);
    }

    public void setShow(List<Integer> colorList, List<Float> valueList, boolean isAnim, boolean showLabels) {
        setShow(colorList, valueList, isAnim, showLabels, false);
    }

    public void setShow(List<Integer> colorList, List<Float> valueList, boolean isAnim, boolean showLabels, boolean showIndicator) {
        this.colorList = colorList;
        this.valueList = valueList;

        this.showLabels = showLabels;
        this.showIndicator = showIndicator;
    }
}
