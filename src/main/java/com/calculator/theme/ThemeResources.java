/*
 * Picks colours and drawables for the current theme, read from AppPreferences.getThemeType, where
 * 0 selects the first resource. The constructor assigns a static settings field shared by all
 * instances. An instance must therefore be created before any getter runs, and every instance
 * reads the AppPreferences built by the latest constructor.
 */
package com.calculator.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.u.calculator.R;
import com.calculator.settings.AppPreferences;

public class ThemeResources {

    public static AppPreferences settings;

    public ThemeResources(Context context) {
        settings = new AppPreferences(context);
    }

    /**
     * Returns back_icon for every theme type.
     */
    public Drawable getBackIcon(Context context) {
        Drawable color_drawable;
        if (settings.getThemeType() == 0)
            color_drawable = context.getResources().getDrawable(R.drawable.back_icon);
        else
            color_drawable = context.getResources().getDrawable(R.drawable.back_icon);
        return color_drawable;
    }

    /**
     * Theme 0 gets the black rounded shape, and any other value gets the white one.
     */
    public Drawable getBackgroundDrawable(Context context) {
        Drawable background;
        if (settings.getThemeType() == 0)
            background = context.getResources().getDrawable(R.drawable.shape_corner_black);
        else
            background = context.getResources().getDrawable(R.drawable.shape_corner_withe);
        return background;
    }

    /**
     * Returns line_color whatever the theme type.
     */
    public int getLineColor(Context context) {
        int color_id;
        color_id = context.getResources().getColor(R.color.line_color);
        if (settings.getThemeType() == 0)
            color_id = context.getResources().getColor(R.color.line_color);
        return color_id;
    }

    /**
     * Returns white_bg whatever the theme type.
     */
    public int getWhiteBgColor(Context context) {
        int color;
        color = context.getResources().getColor(R.color.white_bg);
        if (settings.getThemeType() != 0)
            color = context.getResources().getColor(R.color.white_bg);
        return color;
    }

    /**
     * Returns menu_bg_color for every theme type.
     */
    public int getMenuBgColor(Context context) {
        int color_id;
        color_id = context.getResources().getColor(R.color.menu_bg_color);
        if (settings.getThemeType() == 0)
            color_id = context.getResources().getColor(R.color.menu_bg_color);
        return color_id;
    }

    /**
     * Theme 0 gets the black menu shape, and other values get the white background shape.
     */
    public Drawable getMenuDrawable(Context context) {
        Drawable drawable;
        if (settings.getThemeType() == 0)
            drawable = context.getResources().getDrawable(R.drawable.menu_shape_corner_black);
        else
            drawable = context.getResources().getDrawable(R.drawable.shape_corner_withe_bg);

        return drawable;
    }

    /**
     * Returns simple_bg for every theme type.
     */
    public int getSimpleBgColor(Context context) {
        int color_id;
        color_id = context.getResources().getColor(R.color.simple_bg);
        if (settings.getThemeType() == 0)
            color_id = context.getResources().getColor(R.color.simple_bg);
        return color_id;
    }

    /**
     * The first lookup is always replaced: theme 0 gives black text, and any other value gives
     * white.
     */
    public int getTextColor(Context context) {
        int color_id;
        color_id = context.getResources().getColor(R.color.text_color);
        if (settings.getThemeType() == 0)
            color_id = context.getResources().getColor(R.color.black);
        else
            color_id = context.getResources().getColor(R.color.white);
        return color_id;
    }

    /**
     * Always returns white, because the text_color lookup is overwritten before use.
     */
    public int getWhiteTextColor(Context context) {
        int color_id;
        color_id = context.getResources().getColor(R.color.text_color);
        color_id = context.getResources().getColor(R.color.white);
        return color_id;
    }

    /**
     * Reads the theme type but always returns null, so callers must handle a null drawable.
     */
    public Drawable getPlaceholderDrawable(Context context) {
        settings.getThemeType();
        return null;
    }

    /**
     * Returns white for every theme type.
     */
    public int getWhiteColor(Context context) {
        int color_id;
        color_id = context.getResources().getColor(R.color.white);
        if (settings.getThemeType() == 0)
            color_id = context.getResources().getColor(R.color.white);
        return color_id;
    }

    /**
     * Theme 0 gets white_5, and other themes get simple_text_color.
     */
    public int getSecondaryTextColor(Context context) {
        int color_id;
        if (settings.getThemeType() == 0)
            color_id = context.getResources().getColor(R.color.white_5);
        else
            color_id = context.getResources().getColor(R.color.simple_text_color);
        return color_id;
    }
}
