/*
 * Hit-tests a point against a view's bounds and captures a view's drawing cache as a bitmap.
 */
package com.u.calculator.touch3d;

import android.graphics.Bitmap;
import android.view.View;

public class ViewUtils {
    /**
     * 判断坐标点是否在View范围内
     * @param x     点的X坐标
     * @param y     点的Y坐标
     * @return      是否在范围内
     */
    public static boolean isPointInView(View v, float x, float y) {
        // Compares against getX/getY, so the point must be in the parent's coordinates. Edges
        // count as outside, e.g. x equal to getX().
        return (x > v.getX() && x < v.getX() + v.getWidth() &&
                y > v.getY() && y < v.getY() + v.getHeight());
    }

    /**
     * 获取View的快照Bitmap
     * @return      快照Bitmap
     */
    public static Bitmap getViewBitmap(View v){
        // The drawing cache is left enabled, and the returned bitmap may be null.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }
}
