/*
 * Adjusts an Activity's status bar and inspects its navigation bar across Android versions and
 * vendor ROMs. setStatusBarDarkMode picks a ROM-specific way to make status-bar icons dark, based
 * on RomUtil's type code. setStatusBarColor and setTransparentStatusBar set the bar's background,
 * and applyStatusBarStyle combines both on API 23 and up. The MIUI and Meizu paths reach window
 * flags through reflection and report failure by returning false.
 */
package com.u.calculator.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.u.calculator.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil2 {
    /**
     * Reads the dark-mode flag from MiuiWindowManager$LayoutParams and passes it to
     * Window.setExtraFlags, as both value and mask to set it or with value 0 to clear it. Returns
     * false when there is no window or any reflective step throws.
     */
    public static boolean setMiuiStatusBarDark(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }
            // 同时通过系统 API 设置状态栏图标颜色
            try {
                // Reached only after the reflective call succeeded; errors here are ignored and
                // the method still returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (RomUtil.isMiui()) {
                        if (dark) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                }
            } catch (Exception e) {

            }
            return true;
        }
        return false;
    }

    public static int getNavigationBarHeight(Activity activity) {
        // Returns the framework's navigation_bar_height dimension in pixels, which is the
        // configured size whether or not a bar is shown.
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return activity.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 判断是否有导航栏
     *
     * @param activity
     * @return
     */
    public static boolean hasNavigationBar(Activity activity) {
        // Compares the full physical display size with the size available to the app; equal sizes
        // mean there is no bar.
        Point realSize = new Point();
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Method method = null;
            Method method2 = null;
            int mRealWidth = 0;
            int mRealHeight = 0;
            try {
                // Before API 17 the raw size comes from Display's getRawWidth and getRawHeight,
                // found by reflection.
                method = Display.class.getMethod("getRawWidth");
                method2 = Display.class.getMethod("getRawHeight");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            try {
                mRealWidth = (Integer) method.invoke(display);
                mRealHeight = (Integer) method2.invoke(display);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            realSize.set(mRealWidth, mRealHeight);
        }

        if (realSize.equals(screenSize)) {
            return false;
        } else {
            // A size difference alone is not enough: the real height must cover the app height
            // plus the bar height. Real 2340, app 2208 and bar 132 give 2340 >= 2340, so true; a
            // 66-pixel gap would give false.
            screenSize.y += getNavigationBarHeight(activity);
            return realSize.y >= screenSize.y;
        }
    }

    /**
     * 6.0 模式下沉浸式状态栏
     *
     * @param activity
     * @param dark
     */
    private static void setSystemUiDark(Activity activity, boolean dark) {
        // Both branches set LAYOUT_FULLSCREEN. Dark adds LIGHT_STATUS_BAR for dark icons; light
        // uses LAYOUT_STABLE instead, which drops LIGHT_STATUS_BAR because the whole visibility
        // value is overwritten.
        View decorView = activity.getWindow().getDecorView();
        if (dark) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    /**
     * 魅族系统设置黑色状态栏
     *
     * @param activity
     * @param dark
     * @return
     */
    private static boolean setMeizuStatusBarDark(Activity activity, boolean dark) {
        if (activity != null) {
            boolean result = false;
            try {
                // Toggles one bit of the private meizuFlags field: with bit 0b0010 and flags
                // 0b0101, dark gives 0b0111 and light gives 0b0101. setAttributes pushes the
                // edited params back to the window.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
                //ignore
            }
            return result;
        }
        return false;
    }

    /**
     * 设置黑色状态栏 各系统
     *
     * @param activity
     * @param dark
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Type codes other than 1, 2 and 3 leave the bar untouched, as does any version below
            // API 19.
            switch (RomUtil.getRomType()) {
                case 1: // MIUI
                    setMiuiStatusBarDark(activity, dark);
                    break;
                case 2: // Flyme
                    setMeizuStatusBarDark(activity, dark);
                    break;
                case 3: // 系统 API
                    setSystemUiDark(activity, dark);
                    break;
                default:
                    break;
            }
        }
    }

    public static void setStatusBarColor(final Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //清除全透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // color is a color resource id resolved here, so a raw color value passed in would be
            // looked up as an id.
            window.setStatusBarColor(activity.getResources().getColor(color));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // setStatusBarColor exists only from API 21, so KitKat falls back to a translucent
            // bar.
            setTransparentStatusBar(activity);
        }
    }

    /**
     * 设置当前页面沉浸式状态栏模式
     *
     * @param activity   所在界面
     * @param isLightMode 是否白色模式
     */
    public static void applyStatusBarStyle(Activity activity,int isLightMode) {
        // Only 1 means light. isLight is passed on as dark, so a light page gets dark icons. Both
        // color branches use white_bg, and nothing changes below API 23.
        boolean isLight = isLightMode==1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (shouldSkipStatusBarTint()) {
                setTransparentStatusBar(activity);
            } else if (isLight) {
                setStatusBarColor(activity, R.color.white_bg);
            } else {
                setStatusBarColor(activity, R.color.white_bg);
            }
            setStatusBarDarkMode(activity, isLight);
        }
    }

    /**
     * 设置当前页面沉浸式状态栏模式
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These flags let content draw under the transparent bar, and they replace every other
            // visibility flag, including any LIGHT_STATUS_BAR set earlier.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(option);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // KitKat offers only the translucent-status flag for this.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 是否跳过状态栏背景颜色的染色
     */
    protected static boolean shouldSkipStatusBarTint() {
        return false;
    }

}
