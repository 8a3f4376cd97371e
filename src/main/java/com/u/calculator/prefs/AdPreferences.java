/*
 * Stores ad-related switches, ordering strings, a request frequency and an install timestamp in
 * the private SharedPreferences file "ad_preference". Every method is a setter that opens a fresh
 * editor, writes one key and calls apply(), so the in-memory value changes at once while the disk
 * write runs in the background. The class has no getters and defines no defaults, so whatever
 * reads these keys must use the same file name and key strings and pick its own fallback for unset
 * keys.
 */
package com.u.calculator.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {
    /**
     * Fetched once in the constructor and shared by every setter, so each instance always writes
     * to the same file.
     */
    private SharedPreferences prefs;

    /**
     * 广告偏好设置存储类
     */
    public AdPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app; if the file does not exist yet, it is created
        // when the first edit is written.
        prefs = context.getSharedPreferences("ad_preference", Context.MODE_PRIVATE);
    }

    public void setGdtShowFeedAdCal(boolean z) {
        // Each setter applies a single key on its own editor, so changing several flags makes
        // several separate apply() calls, not one batch; a later call for the same key overwrites
        // the earlier value.
        prefs.edit().putBoolean("gdt_show_feed_ad_cal", z).apply();
    }

    public void setGdtShowFullscreenAd(boolean z) {
        prefs.edit().putBoolean("gdt_show_fullscreen_ad", z).apply();
    }

    public void setGdtShowRewardAd(boolean z) {
        prefs.edit().putBoolean("gdt_show_reward_ad", z).apply();
    }

    public void setGdtShowSplashAd(boolean z) {
        prefs.edit().putBoolean("gdt_show_splash_ad", z).apply();
    }

    public void setScrollUpdate(boolean z) {
        prefs.edit().putBoolean("scroll_update", z).apply();
    }

    public void setShowAd(boolean z) {
        prefs.edit().putBoolean("show_ad", z).apply();
    }

    /**
     * The key name "show_comment" also appears in AppPreferences, but that class writes it to
     * another file, so the two values never affect each other.
     */
    public void setShowComment(boolean z) {
        prefs.edit().putBoolean("show_comment", z).apply();
    }

    public void setShowDownFeedAd(boolean z) {
        prefs.edit().putBoolean("show_down_feed_ad", z).apply();
    }

    public void setShowDownFeedAdOrder(String str) {
        // Order strings are saved as passed, with no parsing or checking; passing null removes the
        // key, because putString treats null as remove().
        prefs.edit().putString("show_down_feed_ad_order", str).apply();
    }

    public void setShowFeedAd(boolean z) {
        prefs.edit().putBoolean("show_feed_ad", z).apply();
    }

    public void setShowFeedAdCal(boolean z) {
        prefs.edit().putBoolean("show_feed_ad_cal", z).apply();
    }

    public void setShowFeedAdOrder(String str) {
        prefs.edit().putString("show_feed_ad_order", str).apply();
    }

    public void setShowFullscreenAd(boolean z) {
        prefs.edit().putBoolean("show_fullscreen_ad", z).apply();
    }

    public void setShowFullscreenAdOrder(String str) {
        prefs.edit().putString("show_fullscreen_ad_order", str).apply();
    }

    public void setShowGromoreFeedAd(boolean z) {
        prefs.edit().putBoolean("show_gromore_feed_ad", z).apply();
    }

    public void setShowRewardAd(boolean z) {
        prefs.edit().putBoolean("show_reward_ad", z).apply();
    }

    public void setShowRewardAdOrder(String str) {
        prefs.edit().putString("show_reward_ad_order", str).apply();
    }

    public void setShowSplashAd(boolean z) {
        prefs.edit().putBoolean("show_splash_ad", z).apply();
    }

    public void setShowSplashAdOrder(String str) {
        prefs.edit().putString("show_splash_ad_order", str).apply();
    }

    public void setShowSplashFullscreen(boolean z) {
        prefs.edit().putBoolean("show_splash_fullscreen", z).apply();
    }

    public void setSplashShakeBt(boolean z) {
        prefs.edit().putBoolean("splash_shake_bt", z).apply();
    }

    public void setUseMediation(boolean z) {
        // Like the other boolean switches here, this value is only written; the fallback used when
        // the key was never set is not decided in this class.
        prefs.edit().putBoolean("use_mediation", z).apply();
    }

    public void setAdDownFeedRandom(boolean z) {
        prefs.edit().putBoolean("ad_down_feed_random", z).apply();
    }

    public void setAdFeedRandom(boolean z) {
        prefs.edit().putBoolean("ad_feed_random", z).apply();
    }

    public void setAdFullscreenRandom(boolean z) {
        prefs.edit().putBoolean("ad_fullscreen_random", z).apply();
    }

    public void setAdRequestFrequency(int i) {
        // There is no range check, so zero, negative or very large frequencies are stored as
        // given.
        prefs.edit().putInt("ad_request_frequency", i).apply();
    }

    public void setAdRewardRandom(boolean z) {
        prefs.edit().putBoolean("ad_reward_random", z).apply();
    }

    public void setAdSplashRandom(boolean z) {
        prefs.edit().putBoolean("ad_splash_random", z).apply();
    }

    public void setBdShowAd(boolean z) {
        prefs.edit().putBoolean("bd_show_ad", z).apply();
    }

    public void setBdShowDownFeedAd(boolean z) {
        prefs.edit().putBoolean("bd_show_down_feed_ad", z).apply();
    }

    public void setBdShowFeedAd(boolean z) {
        prefs.edit().putBoolean("bd_show_feed_ad", z).apply();
    }

    public void setBdShowFeedAdCal(boolean z) {
        prefs.edit().putBoolean("bd_show_feed_ad_cal", z).apply();
    }

    public void setBdShowFullscreenAd(boolean z) {
        prefs.edit().putBoolean("bd_show_fullscreen_ad", z).apply();
    }

    public void setBdShowRewardAd(boolean z) {
        prefs.edit().putBoolean("bd_show_reward_ad", z).apply();
    }

    public void setBdShowSplashAd(boolean z) {
        prefs.edit().putBoolean("bd_show_splash_ad", z).apply();
    }

    public void setCloseChannelAd(String str) {
        // The value is saved exactly as passed, with no trimming or case folding, so any
        // comparison must use the same form.
        prefs.edit().putString("close_channel_ad", str).apply();
    }

    public void setCloseVersionAd(String str) {
        prefs.edit().putString("close_version_ad", str).apply();
    }

    public void setCsjShowAd(boolean z) {
        prefs.edit().putBoolean("csj_show_ad", z).apply();
    }

    public void setCsjShowDownFeedAd(boolean z) {
        prefs.edit().putBoolean("csj_show_down_feed_ad", z).apply();
    }

    public void setCsjShowFeedAd(boolean z) {
        prefs.edit().putBoolean("csj_show_feed_ad", z).apply();
    }

    public void setCsjShowFeedAdCal(boolean z) {
        prefs.edit().putBoolean("csj_show_feed_ad_cal", z).apply();
    }

    public void setCsjShowFullscreenAd(boolean z) {
        prefs.edit().putBoolean("csj_show_fullscreen_ad", z).apply();
    }

    public void setCsjShowRewardAd(boolean z) {
        prefs.edit().putBoolean("csj_show_reward_ad", z).apply();
    }

    public void setCsjShowSplashAd(boolean z) {
        prefs.edit().putBoolean("csj_show_splash_ad", z).apply();
    }

    public void setFirstInstallTime(long j) {
        // This is a long under "first_install_time" in this file, while AppPreferences keeps a
        // separate String "install_time" in its own file, and nothing here keeps the two in step.
        prefs.edit().putLong("first_install_time", j).apply();
    }

    public void setGdtShowAd(boolean z) {
        prefs.edit().putBoolean("gdt_show_ad", z).apply();
    }

    public void setGdtShowDownFeedAd(boolean z) {
        prefs.edit().putBoolean("gdt_show_down_feed_ad", z).apply();
    }

    public void setGdtShowFeedAd(boolean z) {
        prefs.edit().putBoolean("gdt_show_feed_ad", z).apply();
    }
}
