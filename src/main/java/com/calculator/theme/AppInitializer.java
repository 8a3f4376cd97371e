package com.calculator.theme;

import android.content.Context;

import com.calculator.settings.AppPreferences;
import com.u.calculator.core.SkinManager;

import java.io.File;

/**
 * Brings the skin in line with the stored theme type before a screen lays itself out: type 0 is
 * the black skin file, any other type the app's own resources. A skin already in that state is
 * left alone.
 */
public class AppInitializer {

    public static void init(Context context) {
        applyTheme(context, new AppPreferences(context).getThemeType());
    }

    public static void init(Context context, int themeType) {
        applyTheme(context, themeType);
    }

    public static void initTheme(Context context, int themeType) {
        applyTheme(context, themeType);
    }

    public static void applyTheme(Context context, int themeType) {
        SkinManager skinManager = SkinManager.getInstance();
        if (themeType == 0) {
            // The skin file is missing until StartActivity has copied it from the assets.
            File skinFile = skinManager.getSkinFile(context);
            if (!skinManager.isSkinActive() && skinFile.exists()) {
                skinManager.loadSkin(skinFile.getPath());
            }
        } else if (skinManager.isSkinActive()) {
            skinManager.resetSkin();
        }
    }
}
