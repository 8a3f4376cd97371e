/*
 * Pulls remote configuration through the AGConnect remote-config client, takes the JSON string
 * stored under the "adConfig" key and copies each recognised field into an AdPreferences store.
 * The fetch is asynchronous: fetchAdConfig returns at once, and the success listener later applies
 * the fetched values, parses the JSON and writes the fields one key at a time. The preferences
 * object lives in a static field created on the first call and reused afterwards, so every later
 * fetch writes into the same store. Fields absent from the JSON keep their stored values, and a
 * failed fetch leaves every stored value in place.
 */
package com.u.calculator.util2;

import android.content.Context;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.u.calculator.prefs.AdPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigLoader {
    /**
     * Created lazily from the Context of the first call and not replaced by this class, so later
     * calls with another Context still write through the first instance; it is package-private.
     */
    static AdPreferences adSettings;

    /**
     * Returns before any value is fetched; callers see the results only later, as writes to
     * adSettings made from the success listener.
     */
    public static void fetchAdConfig(Context context) {
        if (adSettings == null) {
            adSettings = new AdPreferences(context);
        }

        // The same client object is captured by the listener, so apply runs on the client that did
        // the fetch.
        final AGConnectConfig config = AGConnectConfig.getInstance();
        // Drops values the client already holds before the new fetch is started.
        config.clearAll();
        // fetch() starts the request and hands back a Task; nothing is parsed until the success
        // listener runs.
        Task<ConfigValues> task = config.fetch();
        task.addOnSuccessListener(new OnSuccessListener<ConfigValues>() {
            @Override
            public void onSuccess(ConfigValues configValues) {
                // Activates the fetched values on the client before the adConfig entry is read, so
                // other readers of the client see the set that is parsed here.
                config.apply(configValues);

                // A null result, or a fetch without an adConfig key, stops here after apply and
                // leaves every stored preference unchanged.
                if (configValues != null && configValues.containKey("adConfig")) {
                    // The whole entry arrives as one string, which must hold a JSON object for the
                    // constructor below to succeed.
                    String adConfig = configValues.getValueAsString("adConfig");
                    JSONObject object = null;
                    try {
                        // A string that is not a JSON object makes this throw JSONException, which
                        // reaches the catch below before any field is written.
                        object = new JSONObject(adConfig);
                        // Each key is optional: has() guards the read, so a JSON that omits a key
                        // keeps the value already stored. A present key with a value of the wrong
                        // type makes the getter throw, which skips that key and every key after it
                        // but keeps the ones already written.
                        if (object.has("show_ad")) {
                            boolean showAd = object.getBoolean("show_ad");
                            adSettings.setShowAd(showAd);
                        }
                        if (object.has("show_splash_ad")) {
                            boolean showAd = object.getBoolean("show_splash_ad");
                            adSettings.setShowSplashAd(showAd);
                        }
                        if (object.has("show_fullscreen_ad")) {
                            boolean showAd = object.getBoolean("show_fullscreen_ad");
                            adSettings.setShowFullscreenAd(showAd);
                        }
                        if (object.has("show_feed_ad")) {
                            boolean showAd = object.getBoolean("show_feed_ad");
                            adSettings.setShowFeedAd(showAd);
                        }
                        if (object.has("show_down_feed_ad")) {
                            boolean showAd = object.getBoolean("show_down_feed_ad");
                            adSettings.setShowDownFeedAd(showAd);
                        }
                        if (object.has("show_feed_ad_cal")) {
                            boolean showAd = object.getBoolean("show_feed_ad_cal");
                            adSettings.setShowFeedAdCal(showAd);
                        }
                        if (object.has("show_reward_ad")) {
                            boolean showAd = object.getBoolean("show_reward_ad");
                            adSettings.setShowRewardAd(showAd);
                        }
                        // The close_* keys and the *_order keys are read as raw strings and stored
                        // exactly as received; this class does not check their contents.
                        if (object.has("close_version_ad")) {
                            String showAd = object.getString("close_version_ad");
                            adSettings.setCloseVersionAd(showAd);
                        }
                        if (object.has("close_channel_ad")) {
                            String showAd = object.getString("close_channel_ad");
                            adSettings.setCloseChannelAd(showAd);
                        }
                        // Ordering strings for each ad slot, stored verbatim like the close_*
                        // values above.
                        if (object.has("show_fullscreen_ad_order")) {
                            String showAd = object.getString("show_fullscreen_ad_order");
                            adSettings.setShowFullscreenAdOrder(showAd);
                        }
                        if (object.has("show_feed_ad_order")) {
                            String showAd = object.getString("show_feed_ad_order");
                            adSettings.setShowFeedAdOrder(showAd);
                        }
                        if (object.has("show_down_feed_ad_order")) {
                            String showAd = object.getString("show_down_feed_ad_order");
                            adSettings.setShowDownFeedAdOrder(showAd);
                        }
                        if (object.has("show_reward_ad_order")) {
                            String showAd = object.getString("show_reward_ad_order");
                            adSettings.setShowRewardAdOrder(showAd);
                        }
                        if (object.has("show_splash_ad_order")) {
                            String showAd = object.getString("show_splash_ad_order");
                            adSettings.setShowSplashAdOrder(showAd);
                        }
                        if (object.has("show_gromore_feed_ad")) {
                            boolean showAd = object.getBoolean("show_gromore_feed_ad");
                            adSettings.setShowGromoreFeedAd(showAd);
                        }
                        if (object.has("use_mediation")) {
                            boolean showAd = object.getBoolean("use_mediation");
                            adSettings.setUseMediation(showAd);
                        }
                        if (object.has("splash_shake_bt")) {
                            boolean showAd = object.getBoolean("splash_shake_bt");
                            adSettings.setSplashShakeBt(showAd);
                        }

                        // The csj_ group uses the same per-slot layout as the generic show_*
                        // switches (overall, fullscreen, feed, down feed, feed_cal, reward and
                        // splash), and each flag is stored through its own setter.
                        if (object.has("csj_show_ad")) {
                            boolean showAd = object.getBoolean("csj_show_ad");
                            adSettings.setCsjShowAd(showAd);
                        }
                        if (object.has("csj_show_fullscreen_ad")) {
                            boolean showAd = object.getBoolean("csj_show_fullscreen_ad");
                            adSettings.setCsjShowFullscreenAd(showAd);
                        }
                        if (object.has("csj_show_feed_ad")) {
                            boolean showAd = object.getBoolean("csj_show_feed_ad");
                            adSettings.setCsjShowFeedAd(showAd);
                        }
                        if (object.has("csj_show_down_feed_ad")) {
                            boolean showAd = object.getBoolean("csj_show_down_feed_ad");
                            adSettings.setCsjShowDownFeedAd(showAd);
                        }
                        if (object.has("csj_show_feed_ad_cal")) {
                            boolean showAd = object.getBoolean("csj_show_feed_ad_cal");
                            adSettings.setCsjShowFeedAdCal(showAd);
                        }
                        if (object.has("csj_show_reward_ad")) {
                            boolean showAd = object.getBoolean("csj_show_reward_ad");
                            adSettings.setCsjShowRewardAd(showAd);
                        }
                        if (object.has("csj_show_splash_ad")) {
                            boolean showAd = object.getBoolean("csj_show_splash_ad");
                            adSettings.setCsjShowSplashAd(showAd);
                        }
                        // gdt_ keys cover the same seven slots as the csj_ group above.
                        if (object.has("gdt_show_ad")) {
                            boolean showAd = object.getBoolean("gdt_show_ad");
                            adSettings.setGdtShowAd(showAd);
                        }
                        if (object.has("gdt_show_fullscreen_ad")) {
                            boolean showAd = object.getBoolean("gdt_show_fullscreen_ad");
                            adSettings.setGdtShowFullscreenAd(showAd);
                        }
                        if (object.has("gdt_show_feed_ad")) {
                            boolean showAd = object.getBoolean("gdt_show_feed_ad");
                            adSettings.setGdtShowFeedAd(showAd);
                        }
                        if (object.has("gdt_show_down_feed_ad")) {
                            boolean showAd = object.getBoolean("gdt_show_down_feed_ad");
                            adSettings.setGdtShowDownFeedAd(showAd);
                        }
                        if (object.has("gdt_show_feed_ad_cal")) {
                            boolean showAd = object.getBoolean("gdt_show_feed_ad_cal");
                            adSettings.setGdtShowFeedAdCal(showAd);
                        }
                        if (object.has("gdt_show_reward_ad")) {
                            boolean showAd = object.getBoolean("gdt_show_reward_ad");
                            adSettings.setGdtShowRewardAd(showAd);
                        }
                        if (object.has("gdt_show_splash_ad")) {
                            boolean showAd = object.getBoolean("gdt_show_splash_ad");
                            adSettings.setGdtShowSplashAd(showAd);
                        }

                        // bd_ keys cover the same seven slots again.
                        if (object.has("bd_show_ad")) {
                            boolean showAd = object.getBoolean("bd_show_ad");
                            adSettings.setBdShowAd(showAd);
                        }
                        if (object.has("bd_show_fullscreen_ad")) {
                            boolean showAd = object.getBoolean("bd_show_fullscreen_ad");
                            adSettings.setBdShowFullscreenAd(showAd);
                        }
                        if (object.has("bd_show_feed_ad")) {
                            boolean showAd = object.getBoolean("bd_show_feed_ad");
                            adSettings.setBdShowFeedAd(showAd);
                        }
                        if (object.has("bd_show_down_feed_ad")) {
                            boolean showAd = object.getBoolean("bd_show_down_feed_ad");
                            adSettings.setBdShowDownFeedAd(showAd);
                        }
                        if (object.has("bd_show_feed_ad_cal")) {
                            boolean showAd = object.getBoolean("bd_show_feed_ad_cal");
                            adSettings.setBdShowFeedAdCal(showAd);
                        }
                        if (object.has("bd_show_reward_ad")) {
                            boolean showAd = object.getBoolean("bd_show_reward_ad");
                            adSettings.setBdShowRewardAd(showAd);
                        }
                        if (object.has("bd_show_splash_ad")) {
                            boolean showAd = object.getBoolean("bd_show_splash_ad");
                            // Printed to standard output as well as stored; on Android, System.out
                            // goes to the log.
                            System.out.println("@@@@@ bd_show_splash_ad " + showAd);
                            adSettings.setBdShowSplashAd(showAd);
                        }
                        // The only integer field; the value getInt returns is stored without any
                        // range check here.
                        if (object.has("ad_request_frequency")) {
                            int showAd = object.getInt("ad_request_frequency");
                            adSettings.setAdRequestFrequency(showAd);
                        }

                        // Per-slot *_random flags for splash, fullscreen, feed, down feed and
                        // reward.
                        if (object.has("ad_splash_random")) {
                            boolean showAd = object.getBoolean("ad_splash_random");
                            adSettings.setAdSplashRandom(showAd);
                        }
                        if (object.has("ad_fullscreen_random")) {
                            boolean showAd = object.getBoolean("ad_fullscreen_random");
                            adSettings.setAdFullscreenRandom(showAd);
                        }
                        if (object.has("ad_feed_random")) {
                            boolean showAd = object.getBoolean("ad_feed_random");
                            adSettings.setAdFeedRandom(showAd);
                        }
                        if (object.has("ad_down_feed_random")) {
                            boolean showAd = object.getBoolean("ad_down_feed_random");
                            adSettings.setAdDownFeedRandom(showAd);
                        }
                        if (object.has("ad_reward_random")) {
                            boolean showAd = object.getBoolean("ad_reward_random");
                            adSettings.setAdRewardRandom(showAd);
                        }

                        // The flags from here down share the adConfig JSON and the same store but
                        // follow none of the per-slot groups above.
                        if (object.has("scroll_update")) {
                            boolean showAd = object.getBoolean("scroll_update");
                            adSettings.setScrollUpdate(showAd);
                        }

                        if (object.has("show_splash_fullscreen")) {
                            boolean showAd = object.getBoolean("show_splash_fullscreen");
                            adSettings.setShowSplashFullscreen(showAd);
                        }

                        if (object.has("show_comment")) {
                            boolean showAd = object.getBoolean("show_comment");
                            adSettings.setShowComment(showAd);
                        }
                        if (object.has("splash_shake_bt")) {
                            boolean showAd = object.getBoolean("splash_shake_bt");
                            adSettings.setSplashShakeBt(showAd);
                        }
                        if (object.has("use_mediation")) {
                            boolean showAd = object.getBoolean("use_mediation");
                            adSettings.setUseMediation(showAd);
                        }

                    } catch (JSONException e) {
                        // A parse or type error is only printed. Keys handled before the failing
                        // one stay written, and no retry or fallback follows.
                        e.printStackTrace();
                    }
                }

            }
        });
        // A failed fetch is ignored, so the stored preferences keep whatever the last successful
        // fetch wrote.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

}
