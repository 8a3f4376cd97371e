/*
 * Hands out theme-dependent colors and drawables, choosing by AppPreferences.getThemeType(): 0
 * selects one set and any other value the other. The preferences sit in a static field set by the
 * constructor, so an instance must exist before any getter runs, and each new instance replaces
 * the store shared by all. The theme type is read again on each call, so a changed setting shows
 * up on the next lookup.
 */
package com.u.calculator.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.u.calculator.R;
import com.u.calculator.prefs.AppPreferences;

public class ThemeResources {

    public static AppPreferences settings;
    public ThemeResources(Context context) {
        settings = new AppPreferences(context);
    }

    public Drawable getBackIconDrawable(Context context) {
        // The same back_icon drawable is returned for every theme type.
        Drawable back_drawable = context.getResources().getDrawable(R.drawable.back_icon);
        int mode = settings.getThemeType();
        if(mode == 0){
            return back_drawable;
        }else{
            return back_drawable;
        }
    }

    public Drawable getCornerDrawable(Context context) {
        int mode = settings.getThemeType();
        // Type 0 uses shape_corner_black; any other type uses shape_corner_withe.
        if(mode == 0){
            return context.getResources().getDrawable(R.drawable.shape_corner_black);
        }else{
            return context.getResources().getDrawable(R.drawable.shape_corner_withe);
        }
    }

    /**
     * Returns line_color for every theme type; getWhiteBgColor, getMenuBgColor, getSimpleBgColor
     * and getWhiteColor below likewise return their own color for every type.
     */
    public int getLineColor(Context context) {
        int color = context.getResources().getColor(R.color.line_color);
        int mode = settings.getThemeType();
        if(mode == 0){
            return context.getResources().getColor(R.color.line_color);
        }else{
            return color;
        }
    }


    public int getWhiteBgColor(Context context) {
        int color = context.getResources().getColor(R.color.white_bg);
        int mode = settings.getThemeType();
        if(mode != 0){
            return context.getResources().getColor(R.color.white_bg);
        }else{
            return color;
        }
    }

    public int getMenuBgColor(Context context) {
        int color = context.getResources().getColor(R.color.menu_bg_color);
        int mode = settings.getThemeType();
        if(mode == 0){
            return color;
        }else{
            return color;
        }
    }

    /**
     * Type 0 uses menu_shape_corner_black; any other type uses shape_corner_withe_bg.
     */
    public Drawable getMenuCornerDrawable(Context context) {
        int mode = settings.getThemeType();
        if(mode == 0){
            return context.getResources().getDrawable(R.drawable.menu_shape_corner_black);
        }else{
            return context.getResources().getDrawable(R.drawable.shape_corner_withe_bg);
        }
    }

    public int getSimpleBgColor(Context context) {
        int color = context.getResources().getColor(R.color.simple_bg);
        int mode = settings.getThemeType();
        if(mode == 0){
            return context.getResources().getColor(R.color.simple_bg);
        }else{
            return color;
        }
    }

    public int getTextColor(Context context) {
        int color = context.getResources().getColor(R.color.text_color);
        int mode = settings.getThemeType();
        // Type 0 gives black text; any other type gives white.
        if(mode == 0){
            return context.getResources().getColor(R.color.black);
        }else{
            return context.getResources().getColor(R.color.white);
        }
    }


    /**
     * Always white, whatever the theme type.
     */
    public int getWhiteTextColor(Context context) {
        int color = context.getResources().getColor(R.color.text_color);
        return context.getResources().getColor(R.color.white);
    }

    /**
     * Returns null for every theme type.
     */
    public Drawable getNoDrawable(Context context) {
        int mode = settings.getThemeType();
        if(mode == 0){
            return null;
        }else{
            return null;
        }
    }

    public int getWhiteColor(Context context) {
        int color = context.getResources().getColor(R.color.white);
        int mode = settings.getThemeType();
        if(mode == 0){
            return context.getResources().getColor(R.color.white);
        }else{
            return color;
        }
    }

    /**
     * Type 0 gives white_5; any other type gives simple_text_color.
     */
    public int getSimpleTextColor(Context context) {
        int mode = settings.getThemeType();
        if(mode == 0){
            return context.getResources().getColor(R.color.white_5);
        }else{
            return context.getResources().getColor(R.color.simple_text_color);
        }
    }
}
