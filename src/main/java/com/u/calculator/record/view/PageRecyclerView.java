/*
 * Horizontal RecyclerView that pages its items in blocks of pageColumns times pageRows, keeps a
 * 1-based current page and mirrors it on a PageIndicatorView. onScrolled sums the horizontal
 * offset and the distance dragged by touch. When scrolling goes idle after a drag,
 * onScrollStateChanged picks the target page from these sums and snaps to it. setIndicator must
 * come before setAdapter, because setAdapter calls update, which uses both.
 */
package com.u.calculator.record.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.u.calculator.view.AutoGridLayoutManager;

public class PageRecyclerView extends RecyclerView {
    private Context context = null;
    private RecyclerView.Adapter adapter = null;
    /**
     * Set to a third of the measured width in onMeasure; a drag must cover at least this much past
     * a page edge to change page.
     */
    private int swipeThreshold;     // 滑换动作在执行时，若滑屏距离超过该值或触屏速率超过一定值（未实现），则判定为有效（或成功）滑换动作
    /**
     * Grows only while the user drags; its sign gives the drag direction, and zero means no snap
     * is pending.
     */
    private float pendingDragX = 0;
    private float totalScrollX = 0;
    private int pageColumns = 1;    // 分页控件里页面视图的列数
    private int pageRows = 2;       // 分页控件里页面视图的行数
    private int pageCount = 0;      // 页面总数量
    private int currentPage = 1;       // 当前显示的页面索引（从1开始）
    private PageIndicatorView indicator = null; // 分页页面指示控件
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);

        this.initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;
        this.setLayoutManager(new AutoGridLayoutManager(context, this.pageColumns, RecyclerView.HORIZONTAL, false));
        this.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        this.update();
    }

    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    /**
     * Values of zero or less keep the previous size. The new size changes the page count only at
     * the next update call, and only pageColumns is passed to the layout manager.
     */
    public void setPageSize(int pageColumns, int pageRows) {
        this.pageColumns = pageColumns > 0 ? pageColumns : this.pageColumns;
        this.pageRows = pageRows > 0 ? pageRows : this.pageRows;
        this.setLayoutManager(new AutoGridLayoutManager(this.context, this.pageColumns, RecyclerView.HORIZONTAL, false));
    }

    public void update() {
        // Example: 7 items with 1 column and 2 rows give ceil(7 / 2) = 4 pages.
        int n = (int) Math.ceil((double) this.adapter.getItemCount() / (this.pageColumns * this.pageRows));
        // 如果分页个数有改变，就要执行相关更新操作
        if (n != this.pageCount) {
            this.indicator.setPageCount(n); // 更新指示控件里的小圆圈个数
            if(this.currentPage > n){
                this.pendingDragX = 0;
                this.currentPage = n;
                this.totalScrollX=0;
                this.smoothScrollBy((n - 1) * this.getWidth(), 0);
            }
            this.indicator.setSelectedPage(this.currentPage-1);
            this.pageCount = n;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if(this.pendingDragX != 0) {
                    this.scrollState = RecyclerView.SCROLL_STATE_IDLE;
                    if (this.pendingDragX < 0) {
                        // Backward drag with a width of 900 and a threshold of 300: an offset of
                        // 1700 gives ceil(1700 / 900) = page 2, but only 100 pixels separate it
                        // from the start of page 3, so the page becomes 3 and the snap scrolls by
                        // +100.
                        this.currentPage = (int)Math.ceil(this.totalScrollX/this.getWidth());
                        if(currentPage*this.getWidth()-this.totalScrollX < this.swipeThreshold){
                            currentPage++;
                        }
                    } else {
                        // Forward drag with a width of 900: an offset of 1000 gives page 3, but it
                        // lies only 100 pixels past the start of page 2, below the threshold, so
                        // the page drops to 2 and the snap scrolls by -100; a page beyond
                        // pageCount is clamped to the last page.
                        currentPage = (int) Math.ceil(this.totalScrollX / getWidth()) + 1;
                        if (currentPage <= pageCount) {
                            if(this.totalScrollX - (currentPage-2)*this.getWidth() < this.swipeThreshold){
                                currentPage--;
                            }
                        }else{
                            currentPage = pageCount;
                        }
                    }
                    // Scrolls by the gap between the chosen page's start, (currentPage - 1) times
                    // the width, and the current offset; the indicator index is 0-based.
                    this.smoothScrollBy((int) (getWidth() * (currentPage - 1)-this.totalScrollX), 0);
                    this.indicator.setSelectedPage(currentPage-1);
                    this.pendingDragX = 0;
                }
                break;
            case SCROLL_STATE_DRAGGING: //拖动
                this.scrollState = RecyclerView.SCROLL_STATE_DRAGGING;
                break;
            case SCROLL_STATE_SETTLING: //惯性滑动
                this.scrollState = RecyclerView.SCROLL_STATE_SETTLING;
                break;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        this.totalScrollX += dx;
        if(scrollState==RecyclerView.SCROLL_STATE_DRAGGING) this.pendingDragX += dx;
        super.onScrolled(dx, dy);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        this.swipeThreshold = this.getMeasuredWidth()/3;
    }
}
