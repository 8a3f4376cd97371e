/*
 * Shows one row of small circles, one per page, with the current page's circle in the selected
 * color and the rest in the unselected color. setPageCount builds the row and must run before
 * setSelectedPage, which only recolors circles that already exist.
 */
package com.u.calculator.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.calculator.theme.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {
    private Context context = null;
    /**
     * Given in dp here; init replaces both values with the result of StatusBarUtils.dpToPx, so
     * after construction they are pixels.
     */
    private int circleSize = 6;
    private int circleMargin = 6;
    private int selectedColor;         // 选中状态的小圆圈颜色
    private int unselectedColor;       // 未选中状态的小圆圈颜色
    private List<SmallCircle> circles = null;   // 小圆圈视图列表


    public PageIndicatorView(Context ctx) {
        this(ctx, null);
    }

    public PageIndicatorView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public PageIndicatorView(Context ctx, AttributeSet attrs, int defaultStyle) {
        super(ctx, attrs, defaultStyle);
        this.init(ctx);
    }

    private void init(Context ctx) {
        this.context = ctx;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.circleSize = StatusBarUtils.dpToPx(ctx, this.circleSize);
        this.circleMargin = StatusBarUtils.dpToPx(ctx, this.circleMargin);
        this.selectedColor = 0xff31bfde;
        this.unselectedColor = 0x88a1a9ae;
    }

    // 设置视图所关联的分页视图的总页数
    public void setPageCount(int pageCount) {
        // Rebuilds from scratch: the old circles are dropped from both the list and the layout, so
        // repeated calls never stack rows.
        if (this.circles == null) {
            this.circles = new ArrayList<>();
        } else {
            this.circles.clear();
            this.removeAllViews();
        }

        // One LayoutParams instance is shared by all circles, giving each a square of circleSize
        // with circleMargin on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                this.circleSize, this.circleSize);
        layoutParams.setMargins(this.circleMargin, this.circleMargin, this.circleMargin, this.circleMargin);
        for (int i = 0; i < pageCount; i++) {
            SmallCircle circle = new SmallCircle(this.context, this.unselectedColor);
            this.addView(circle, layoutParams);
            this.circles.add(circle);
        }
        // A count of zero or less leaves the row empty with nothing selected; otherwise the first
        // page starts selected.
        if (this.circles.size() > 0) {
            this.circles.get(0).setBackgroundColor(this.selectedColor);
        }
    }

    // 设置视图关联的分页视图当前所显示的页面索引值
    public void setSelectedPage(int curPage) {
        // An index outside 0 to size - 1, such as -1, leaves every circle unselected.
        for (int i = 0; i < this.circles.size(); i++) {
            if (i == curPage) {
                this.circles.get(i).setBackgroundColor(this.selectedColor);
            } else {
                this.circles.get(i).setBackgroundColor(this.unselectedColor);
            }
        }
    }


}
