/*
 * Keeps the calculator's settings and saved data in the private SharedPreferences file
 * "calculatorPreferences", with most keys paired as a setter and a getter that use the same key
 * string. When a key was never written, the getters return true for auto-calculate, shake and
 * show-agreement, 5 for decimal places, 1 for theme type, 0 for theme version, version code and
 * first-open time, false for the other switches, and "" for strings. Every setter calls apply()
 * except setVisitorMode, which calls commit().
 */
package com.u.calculator.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private SharedPreferences prefs;

    /**
     * 偏好设置存储类
     */
    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("calculatorPreferences", Context.MODE_PRIVATE);
    }

    public void setShowComment(boolean z) {
        // Writes "show_comment" only in this file; this class has no getter for it.
        prefs.edit().putBoolean("show_comment", z).apply();
    }

    public void setSimpleAlgorithmData(String str) {
        prefs.edit().putString("simple_algorithm_data", str).apply();
    }

    public void setThemeType(int i) {
        prefs.edit().putInt("theme_type", i).apply();
    }

    public void setThemeVersion(int i) {
        prefs.edit().putInt("theme_version", i).apply();
    }

    public void setUiStandardState(boolean z) {
        prefs.edit().putBoolean("ui_standard_state", z).apply();
    }

    public void setVersionCode(int i) {
        prefs.edit().putInt("versionCode", i).apply();
    }

    public void setVisitorMode(boolean z) {
        // commit() writes to disk synchronously on the calling thread before it returns, unlike
        // apply(), and its boolean success result is discarded here.
        prefs.edit().putBoolean("visitor_mode", z).commit();
    }

    public void setVoiceOpen(boolean z) {
        prefs.edit().putBoolean("voice_open", z).apply();
    }

    public boolean isAutoCalculator() {
        return prefs.getBoolean("auto_calculator", true);
    }

    public String getConstantAlgorithmData() {
        return prefs.getString("constant_algorithm_data", "");
    }

    public int getDecimalPointNum() {
        // The default of 5 holds until setDecimalPointNum runs, and that setter stores any int
        // without checking it.
        return prefs.getInt("decimal_point_num", 5);
    }

    public long getFirstOpenAppTime() {
        // Returns 0 until setFirstOpenAppTime has stored a value, so 0 reads as "not yet
        // recorded".
        return prefs.getLong("first_open_app_time", 0);
    }

    public String getFunctionAlgorithmData() {
        return prefs.getString("function_algorithm_data", "");
    }

    public String getInstallTime() {
        return prefs.getString("install_time", "");
    }

    public String getMyAlgorithmData() {
        return prefs.getString("my_algorithm_data", "");
    }

    public String getOaid() {
        return prefs.getString("oaid", "");
    }

    public boolean isShake() {
        // This class has no setter for "shake", so the getter returns true unless the key gets
        // written some other way.
        return prefs.getBoolean("shake", true);
    }

    public String getSimpleAlgorithmData() {
        return prefs.getString("simple_algorithm_data", "");
    }

    public int getThemeType() {
        // With the default of 1, a fresh install takes the non-zero branch; for example,
        // SwipeDragCallback uses shape_corner_withe_bg unless the stored value is exactly 0.
        return prefs.getInt("theme_type", 1);
    }

    public int getThemeVersion() {
        return prefs.getInt("theme_version", 0);
    }

    public boolean isUiStandardState() {
        return prefs.getBoolean("ui_standard_state", false);
    }

    public int getVersionCode() {
        return prefs.getInt("versionCode", 0);
    }

    public boolean isVoiceOpen() {
        return prefs.getBoolean("voice_open", false);
    }

    public boolean isShowAgreement() {
        // Reads true until setShowAgreement(false) has been stored.
        return prefs.getBoolean("show_agreement", true);
    }

    public boolean isVisitorMode() {
        return prefs.getBoolean("visitor_mode", false);
    }

    public void setAutoCalculator(boolean z) {
        prefs.edit().putBoolean("auto_calculator", z).apply();
    }

    public void setConstantAlgorithmData(String str) {
        prefs.edit().putString("constant_algorithm_data", str).apply();
    }

    public void setDecimalPointNum(int i) {
        prefs.edit().putInt("decimal_point_num", i).apply();
    }

    public void setFirstOpenAppTime(long j) {
        prefs.edit().putLong("first_open_app_time", j).apply();
    }

    public void setFunctionAlgorithmData(String str) {
        prefs.edit().putString("function_algorithm_data", str).apply();
    }

    public void setInstallTime(String str) {
        prefs.edit().putString("install_time", str).apply();
    }

    public void setMyAlgorithmData(String str) {
        prefs.edit().putString("my_algorithm_data", str).apply();
    }

    public void setOaid(String str) {
        prefs.edit().putString("oaid", str).apply();
    }

    public void setShowAgreement(boolean z) {
        prefs.edit().putBoolean("show_agreement", z).apply();
    }
}
