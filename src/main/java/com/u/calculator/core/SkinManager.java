/*
 * Keeps the app-wide skin state in one lazily created instance: a Resources object built from an
 * external package file, that package's name, and an active flag. init must run first, since it
 * stores the application context that every lookup and preference call uses; it then reloads the
 * saved skin path. Loading runs in LoadSkinTask off the main thread. When the task finishes it
 * stores the Resources and tells listeners through a broadcast and direct callbacks. getSkinColor
 * and getSkinDrawable find a resource by entry name in the skin package and fall back to the app's
 * own resource.
 */
package com.u.calculator.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.calculator.theme.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SkinManager {
    /**
     * File name that getSkinFile places in the app's private data directory.
     */
    public static String defaultSkinName = "black_skin.skin";
    private static SkinManager instance;
    private Context appContext;
    private List<OnSkinChangedListener> listeners = new ArrayList<>();
    /**
     * Can be true while skinResources is still null, between init and the end of loading; the
     * lookups check both.
     */
    private boolean skinActive;
    private String skinPackage;
    private Resources skinResources;

    public interface OnSkinChangedListener {
        void onSkinChanged();
    }

    @SuppressLint("StaticFieldLeak")
    class LoadSkinTask extends AsyncTask<String, Void, Resources> {
        private String loadedPackage;

        @Override
        protected Resources doInBackground(String... params) {
            try {
                // Needs exactly one argument, a file that exists, and a context set by init;
                // otherwise the result is null.
                if (params.length == 1) {
                    String skinPath = params[0];
                    File file = new File(skinPath);
                    if (file.exists() && SkinManager.this.appContext != null) {
                        // The archive's package name is what getIdentifier searches later; if the
                        // archive can't be parsed the name stays null and the previous skinPackage
                        // is kept.
                        PackageInfo info = SkinManager.this.appContext.getPackageManager().getPackageArchiveInfo(skinPath, PackageManager.GET_ACTIVITIES);
                        if (info != null) {
                            this.loadedPackage = info.packageName;
                        }
                        AssetManager assetManager = AssetManager.class.newInstance();
                        // load the skin package's resources through the hidden addAssetPath
                        assetManager.getClass().getMethod("addAssetPath", String.class).invoke(assetManager, skinPath);
                        Resources superRes = SkinManager.this.appContext.getResources();
                        // Reusing the app's display metrics and configuration makes the skin's
                        // density and configuration qualifiers resolve as the app's own do.
                        Resources resources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
                        // Name and path are saved on the background thread before the result is
                        // delivered, so the next init reloads this file.
                        SkinPreferences.putPreference(SkinManager.this.appContext, "skin_name", file.getName());
                        SkinManager.this.saveSkinPath(skinPath);
                        return resources;
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Resources result) {
            super.onPostExecute(result);
            // Runs on the main thread; a null result clears skinResources but leaves skinActive
            // and skinPackage as they were, so lookups return the app's own values, and listeners
            // are notified either way.
            SkinManager.this.skinResources = result;
            if (SkinManager.this.skinResources != null) {
                if (this.loadedPackage != null) {
                    SkinManager.this.skinPackage = this.loadedPackage;
                }
                SkinManager.this.skinActive = true;
            }
            SkinManager.this.notifyListeners();
        }
    }

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    private void ensureContext() {
        if (this.appContext == null) {
        }
    }

    private void notifyListeners() {
        // The broadcast goes out first, then the callbacks run in registration order.
        if (this.appContext != null) {
            this.appContext.sendBroadcast(new Intent("com.u.calculator.theme.update"));
        }
        for (OnSkinChangedListener listener : this.listeners) {
            listener.onSkinChanged();
        }
    }

    public void addListener(OnSkinChangedListener listener) {
        if (listener != null) {
            ensureContext();
            this.listeners.add(listener);
        }
    }

    public void removeListener(OnSkinChangedListener listener) {
        this.listeners.remove(listener);
    }

    public File getSkinFile(Context context) {
        context = context.getApplicationContext();
        // The parent of the files directory is the app's private data directory, so the skin file
        // sits next to it under defaultSkinName.
        return new File(context.getFilesDir().getParent() + "/" + defaultSkinName);
    }

    public int getSkinColor(String resName, int resId) {
        ensureContext();
        // The app's own color is read first, so resId must exist in the app even when a skin is
        // active; it is also the fallback.
        int originColor = this.appContext.getResources().getColor(resId);
        if (this.skinResources == null || !this.skinActive) {
            return originColor;
        }
        try {
            // getIdentifier returns 0 for a name the skin lacks, and getColor(0) throws
            // NotFoundException, which lands in the fallback.
            return this.skinResources.getColor(this.skinResources.getIdentifier(resName, "color", this.skinPackage));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return originColor;
        }
    }

    public Drawable getSkinDrawable(String resName, int resId) {
        ensureContext();
        Drawable originDrawable = this.appContext.getResources().getDrawable(resId);
        if (this.skinResources == null || !this.skinActive) {
            return originDrawable;
        }
        try {
            int drawableId = this.skinResources.getIdentifier(resName, "drawable", this.skinPackage);
            // Up to API 23 the one-argument getDrawable is used; later versions take the
            // two-argument form with no theme.
            return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? this.skinResources.getDrawable(drawableId) : this.skinResources.getDrawable(drawableId, null);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return originDrawable;
        } catch (Exception e) {
            return originDrawable;
        }
    }

    public String getSkinName() {
        ensureContext();
        return (String) SkinPreferences.getPreference(this.appContext, "skin_name", "");
    }

    public String getSkinPath() {
        ensureContext();
        String skinPath = (String) SkinPreferences.getPreference(this.appContext, "skin_path", "");
        return TextUtils.isEmpty(skinPath) ? null : skinPath;
    }

    public void init(Context context) {
        this.appContext = context.getApplicationContext();
        boolean hasSkinPath = false;
        // The active flag is raised from the saved path alone, before any Resources exist.
        String skinPath = (String) SkinPreferences.getPreference(context, "skin_path", "");
        if (!TextUtils.isEmpty(skinPath)) {
            hasSkinPath = true;
        }
        this.skinActive = hasSkinPath;
        // With no saved path loadSkin resets, which rewrites both preferences to empty and
        // notifies listeners.
        loadSkin(getSkinPath());
    }

    public boolean isSkinActive() {
        ensureContext();
        return this.skinActive;
    }

    public void loadSkin(String skinPath) {
        ensureContext();
        if (StringUtils.isBlank(skinPath)) {
            resetSkin();
        } else {
            new LoadSkinTask().execute(new String[]{skinPath});
        }
    }

    public void resetSkin() {
        ensureContext();
        SkinPreferences.putPreference(this.appContext, "skin_path", "");
        SkinPreferences.putPreference(this.appContext, "skin_name", "");
        this.skinActive = false;
        // Clearing both the flag and the Resources makes the lookups return app values and stops
        // SkinLayoutFactory from skinning newly inflated views.
        this.skinResources = null;
        notifyListeners();
    }

    /**
     * Stores only the path; the name is written separately by LoadSkinTask.
     */
    public void saveSkinPath(String skinPath) {
        ensureContext();
        SkinPreferences.putPreference(this.appContext, "skin_path", skinPath);
    }
}
