/*
 * Builds a full-screen touch overlay that shows a bitmap snapshot of a source view at that view's
 * screen position, with a menu widget placed above it and a themed band along the bottom. Every
 * touch is intercepted here. A release inside the menu reports the item under the finger to the
 * registered listener, while a release elsewhere removes the overlay from the activity's decor
 * view once a press has been seen. setIconView must be called after construction to place the
 * snapshot and the menu, and dismissPending links the press handling to the release handling.
 */
package com.u.calculator.touch3d;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calculator.theme.StatusBarUtils;
import com.u.calculator.prefs.AppPreferences;
import com.u.calculator.util2.ThemeResources;

/**
 * 3D悬浮按钮面板
 */
public  class TouchWidget extends RelativeLayout {

    /**
     * Built in initViews; it supplies the bottom band's color.
     */
    ThemeResources theme;
    private ImageView backgroundView;
    private ImageView iconView;
    private MenuWidget menuWidget;
    private RelativeLayout contentLayout;
    private RelativeLayout.LayoutParams contentParams;
    private RelativeLayout.LayoutParams backgroundParams;
    private RelativeLayout.LayoutParams iconParams;
    private RelativeLayout.LayoutParams menuParams;
    /**
     * Screen position of the source view, filled by setIconView; element 0 is x and element 1 is
     * y.
     */
    private int[] iconLocation;

    private OnMenuItemSelectedListener touchListener;
    /**
     * Set on ACTION_DOWN and cleared by dismissOverlay. A release only dismisses while this is
     * true, so an UP without a preceding DOWN leaves the overlay in place.
     */
    private boolean dismissPending = false;
    /**
     * Read during construction to size the menu and again in setIconView to offset it. Compact
     * mode uses a 130dp-tall menu raised 100dp; otherwise the menu is 170dp tall and raised 140dp.
     */
    boolean compactLayout = false;
    Context context;
    /**
     * Needed for dismissal on release; while it is null, releases outside the menu never remove
     * the overlay.
     */
    Activity activity;

    public TouchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TouchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    // 消失时使用渐变效果
    private void dismissWithFade(Activity act) {
        // isAttachedToWindow is only consulted from KitKat on. There, a detached view returns
        // without animating or removing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow()) {
            return;
        }
        try {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
            animation.setDuration(600);
            startAnimation(animation);
            // Removal expects the overlay to be a direct child of this activity's decor view and
            // the decor to be a FrameLayout. A failed cast or any other exception is printed and
            // swallowed.
            FrameLayout decor = (FrameLayout) act.getWindow().getDecorView();
            decor.removeView(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initViews() {
        theme = new ThemeResources(context);
        AppPreferences prefs = new AppPreferences(context);

        // 背景高度为屏幕尺寸的13/20
        int backgroundHeight = StatusBarUtils.getScreenWidth(context)*13/20;

        //背景
        backgroundView = new ImageView(context);
        // The band's height is 13/20 of the screen width, multiplied before dividing so integer
        // math keeps precision: a 1080 px screen gives 1080*13/20 = 702 px.
        backgroundParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                backgroundHeight
        );
        backgroundParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

        // With the band pinned to the bottom, the margin plus the height equals the screen width,
        // e.g. 378 + 702 = 1080 px.
        backgroundParams.topMargin =   StatusBarUtils.getScreenWidth(context)*7/20;
        backgroundView.setBackgroundColor(theme.getMenuBgColor(context));
        // 添加背景
        addView(backgroundView, backgroundParams);

        // 内容容器
        contentLayout = new RelativeLayout(context);

        // The content layer fills the overlay from its top-left corner. Because of that, the
        // menu's getX/getY inside it line up with the touch coordinates that onTouchEvent
        // receives.
        contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentLayout, contentParams);

        //按钮
        iconView = new ImageView(context);
        iconParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        contentLayout.addView(iconView, iconParams);

        // The menu widget and its layout size both take compactLayout at construction time.
        // Changing the field afterwards only changes the offset applied in setIconView.
        menuWidget = new MenuWidget(context, compactLayout);
        // 设置统一的布局参数
        menuParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // 手动设置宽高
        if(compactLayout){
            menuParams = new LayoutParams(
                    StatusBarUtils.dpToPx(context, 75),
                    StatusBarUtils.dpToPx(context, 130)
            );
        }else {
            menuParams = new LayoutParams(
                    StatusBarUtils.dpToPx(context, 75),
                    StatusBarUtils.dpToPx(context, 170)
            );
        }
        // 添加弹出菜单
        contentLayout.addView(menuWidget, menuParams);
    }

    public void dismissOverlay(Activity act){
        // Clears the pending flag before removal so that a later release on this instance does not
        // try to dismiss again.
        dismissPending = false;
        dismissWithFade(act);
    }

    public boolean isDismissPending(){
        return dismissPending;
    }

    // 实现触摸拦截（关键点！）
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 返回true表示所有触摸事件由本容器处理
        return true;
    }

    // 处理区域内的触摸
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // 按下事件
            case MotionEvent.ACTION_DOWN:
                // A press anywhere arms dismissal; the release then decides whether it becomes a
                // menu selection or a dismissal.
                dismissPending = true;
                break;

            // 移动事件
            case MotionEvent.ACTION_MOVE:
                // Converts the touch point to menu-local coordinates by subtracting the menu's
                // position. For example, a touch at (200, 500) on a menu at (150, 400) queries
                // (50, 100).
                if (ViewUtils.isPointInView(menuWidget, event.getX(), event.getY())) {
                    menuWidget.getItemAt(event.getX() - menuWidget.getX(), event.getY() - menuWidget.getY());
                }
                break;

                // 抬起事件
            case MotionEvent.ACTION_UP:

                // A release inside the menu with a listener set reports the item under the finger
                // and returns early, so this handler does not dismiss the overlay in that case.
                if(ViewUtils.isPointInView(menuWidget, event.getX(), event.getY())){
                    if(touchListener != null){
                        touchListener.onItemSelected(menuWidget.getItemAt
                                (event.getX() - menuWidget.getX(), event.getY() - menuWidget.getY()));
                        return true;
                    }
                }
                // 处理事件，例如关闭悬浮层
                if(activity != null && isDismissPending()){
                    // Reached for releases outside the menu, or inside it when no listener is set.
                    dismissOverlay(activity);
                }
            // ACTION_UP falls through into this case, which does nothing further.
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public void setBackgroundView(Bitmap bitmap) {
        // Fades the bottom band in from transparent over 200 ms.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(200);
        backgroundView.startAnimation(animation);
    }

    public void setIconView(View originView) {
        if (iconView == null) {
            return;
        }

        // A fresh two-element array receives the source view's screen coordinates. These are
        // applied below as local coordinates, which only lines up while this overlay's origin is
        // the screen's top-left corner.
        originView.getLocationOnScreen(iconLocation = new int[2]);
        Bitmap bitmap = ViewUtils.getViewBitmap(originView);
        // getViewBitmap can return null. A null or recycled bitmap leaves the previous image in
        // place, but the icon is still moved.
        if(bitmap != null && !bitmap.isRecycled()){
            iconView.setImageBitmap(bitmap);
        }
        iconView.setX(iconLocation[0]);
        iconView.setY(iconLocation[1]);
        // Measures with unspecified width and height specs so the icon has a size before it is
        // laid out.
        iconView.measure(0, 0);
        // Offsets the menu's left edge 30dp left of the source view's horizontal center. At a
        // density where 30dp is 90 px, a view at x = 100 that is 120 px wide gives 100 + 60 - 90 =
        // 70.
        menuWidget.setX(iconView.getX() + originView.getWidth() / 2 - StatusBarUtils.dpToPx(context, 30));
        if(compactLayout) {
            // In compact mode the menu top sits 100dp above the icon and the menu is 130dp tall;
            // otherwise the figures are 140dp and 170dp. In both cases the menu's bottom reaches
            // 30dp below the icon's top edge.
            menuWidget.setY(iconView.getY() - StatusBarUtils.dpToPx(context, 100));
        }else{
            menuWidget.setY(iconView.getY() - StatusBarUtils.dpToPx(context, 140));
        }
    }

    /**
     * Replaces any earlier listener. Passing null disables selection reporting, so releases inside
     * the menu go on to dismissal instead.
     */
    public void setTouchListener(OnMenuItemSelectedListener listener){
        this.touchListener = listener;
    }

    /**
     * Receives the label that the menu widget returns for the release point.
     */
    public interface OnMenuItemSelectedListener{
        void onItemSelected(String item);
    }
}
