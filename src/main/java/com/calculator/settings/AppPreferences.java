/*
 * A typed wrapper over one private SharedPreferences file named "calculatorPreferences", with a
 * getter and setter per setting, each keyed by a fixed string. Every setter opens a fresh editor
 * and writes a single key. setVisitorMode saves with commit, which writes to disk synchronously;
 * the other setters use apply, which updates memory at once and writes in the background. Getters
 * return a built-in default when the key is absent, so a fresh install reads, for example,
 * theme_type 1, decimal_point_num 5, and auto_calculator, shake, show_agreement and show_comment
 * as true. A getter and its setter must use the same key string and value type.
 */
package com.calculator.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    /**
     * Each AppPreferences instance opens the file by name, and Android returns the same
     * SharedPreferences object for a given name within a process, so instances see each other's
     * writes.
     */
    private SharedPreferences preferences;
    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("calculatorPreferences", Context.MODE_PRIVATE);
    }

    public void setOaid(String mOAID) {
        preferences.edit().putString("oaid", mOAID).apply();
    }

    public void setShowAgreement(boolean show) {
        preferences.edit().putBoolean("show_agreement", show).apply();
    }

    public void setShowComment(boolean show) {
        preferences.edit().putBoolean("show_comment", show).apply();
    }
    public void setShowCommentTime(String time) {
        preferences.edit().putString("show_comment_time", time).apply();
    }

    public void setSimpleAlgorithmData(String data) {
        preferences.edit().putString("simple_algorithm_data", data).apply();
    }

    public void setThemeType(int themeType) {
        preferences.edit().putInt("theme_type", themeType).apply();
    }

    public void setThemeVersion(int version) {
        preferences.edit().putInt("theme_version", version).apply();
    }

    public void setUiStandardState(boolean state) {
        preferences.edit().putBoolean("ui_standard_state", state).apply();
    }

    public void setVersionCode(int code) {
        preferences.edit().putInt("versionCode", code).apply();
    }

    public void setVisitorMode(boolean mode) {
        // commit blocks the calling thread until the write finishes, and its boolean success
        // result is discarded here.
        preferences.edit().putBoolean("visitor_mode", mode).commit();
    }

    public void setVoiceOpen(boolean open) {
        preferences.edit().putBoolean("voice_open", open).apply();
    }

    public boolean isAutoCalculator() {
        // Defaults to true, so automatic calculation is on until the key is explicitly set to
        // false.
        return preferences.getBoolean("auto_calculator", true);
    }

    public String getConstantAlgorithmData() {
        return preferences.getString("constant_algorithm_data", "");
    }

    public int getDecimalPointNum() {
        // Five decimal places until a value is stored.
        return preferences.getInt("decimal_point_num", 5);
    }

    public long getFirstOpenAppTime() {
        // Returns 0 when no time has been stored, so callers can compare against 0 to detect that
        // case.
        return preferences.getLong("first_open_app_time", 0);
    }

    public String getFunctionAlgorithmData() {
        return preferences.getString("function_algorithm_data", "");
    }

    public String getInstallTime() {
        return preferences.getString("install_time", "");
    }

    public String getMyAlgorithmData() {
        return preferences.getString("my_algorithm_data", "");
    }

    public String getOaid() {
        return preferences.getString("oaid", "");
    }

    public boolean isShake() {
        return preferences.getBoolean("shake", true);
    }

    public String getShowCommentTime() {
        return preferences.getString("show_comment_time", "");
    }

    public String getSimpleAlgorithmData() {
        return preferences.getString("simple_algorithm_data", "");
    }

    public int getThemeType() {
        // The default of 1 means a fresh install takes the non-zero branch in
        // HistoryTouchCallback, which picks the white row background.
        return preferences.getInt("theme_type", 1);
    }

    public int getThemeVersion() {
        return preferences.getInt("theme_version", 0);
    }

    public boolean isUiStandardState() {
        return preferences.getBoolean("ui_standard_state", false);
    }

    public int getVersionCode() {
        // This key is "versionCode", unlike the snake_case keys elsewhere, and setVersionCode uses
        // the same spelling.
        return preferences.getInt("versionCode", 0);
    }

    public boolean isVoiceOpen() {
        return preferences.getBoolean("voice_open", false);
    }

    public boolean isShowAgreement() {
        // Defaults to true, so the agreement is reported as needing to be shown until
        // setShowAgreement(false) is stored.
        return preferences.getBoolean("show_agreement", true);
    }

    public boolean isShowComment() {
        return preferences.getBoolean("show_comment", true);
    }

    public boolean isVisitorMode() {
        // Defaults to false, and its setter writes with commit rather than apply.
        return preferences.getBoolean("visitor_mode", false);
    }

    public void setAutoCalculator(boolean isAutoCalculator) {
        preferences.edit().putBoolean("auto_calculator", isAutoCalculator).apply();
    }

    public void setConstantAlgorithmData(String data) {
        preferences.edit().putString("constant_algorithm_data", data).apply();
    }

    public void setDecimalPointNum(int num) {
        preferences.edit().putInt("decimal_point_num", num).apply();
    }

    public void setFirstOpenAppTime(long l) {
        // Stored with putLong, so the key must be read back with getLong. Reading it as an int
        // throws ClassCastException.
        preferences.edit().putLong("first_open_app_time", l).apply();
    }

    public void setFunctionAlgorithmData(String data) {
        preferences.edit().putString("function_algorithm_data", data).apply();
    }

    public void setInstallTime(String first_install_date) {
        // The install time is kept as a String, not a long like first_open_app_time, and
        // getInstallTime returns it with an empty-string default.
        preferences.edit().putString("install_time", first_install_date).apply();
    }

    public void setMyAlgorithmData(String data) {
        preferences.edit().putString("my_algorithm_data", data).apply();
    }
}
