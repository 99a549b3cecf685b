/*
 * Gives the rest of the app one static entry point to the current platform: each method adds the
 * stored activity, view group or config and forwards to platformCommon. The fields are global
 * state that AppActivity.onCreate replaces on every launch; a call made before then fails with a
 * NullPointerException on the null platformCommon. Nothing is queued or checked here, so results
 * come only through the listeners passed in.
 */
package com.zallavel.sdk_manager;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;

import java.util.Map;

/**
 * Hands each call on to the platform, with the game's activity, its view group and the ad config.
 * All four fields must be set (by AppActivity) before any method here is called.
 */
public class PlatformManager {

    public static PlatformCommon platformCommon;
    public static Activity activity;
    public static ViewGroup viewGroup;
    public static SfAdConfig sfAdConfig;

    public static void initSDK(SfAdInitListener sfAdInitListener) {
        platformCommon.initSDK(viewGroup, sfAdConfig, activity, sfAdInitListener);
    }

    public static void initBanner(boolean flag, boolean alignTop, Integer topMargin, Integer bottomMargin, SfBannerListener sfBannerListener) {
        // Only the banner id is taken from the config; alignment and margins come from the caller.
        platformCommon.initBanner(viewGroup, sfAdConfig.bannerId, flag, alignTop, topMargin, bottomMargin, activity, sfBannerListener);
    }

    public static void initInsertAd(Map<String, String> map, final SfAdInitListener sfAdInitListener) {
        // The platform's interstitial callback is adapted to SfAdInitListener so callers reuse the
        // init listener type; both outcomes pass straight through, and a null listener fails only
        // when a callback arrives.
        platformCommon.initInsertAd(viewGroup, map, activity, new SfInsertAdListener() {
            @Override
            public void onSucceed() {
                sfAdInitListener.onSucceed();
            }

            @Override
            public void onFailed(String message) {
                sfAdInitListener.onFailed(message);
            }
        });
    }

    public static void initVideoAd(Map<String, String> map, boolean flag) {
        platformCommon.initVideoAd(activity, map, flag);
    }

    public static void showVideoAd(String key, SfRewardVideoListener sfRewardVideoListener) {
        platformCommon.showVideoAd(activity, key, sfRewardVideoListener);
    }

    public static void loadBanner() {
        platformCommon.loadBanner(activity, viewGroup);
    }

    public static void showExistBanner() {
        platformCommon.showExistBanner();
    }

    public static void showInsertAd(String key) {
        platformCommon.showInsertAd(activity, key);
    }

    public static void hideBanner() {
        platformCommon.hideBanner();
    }

    /**
     * Passes the Application rather than the activity, with the shared config, so sfAdConfig must
     * already be set.
     */
    public static void initDanJiSDK(Application application, SfAdInitListener sfAdInitListener) {
        platformCommon.initDanJiSdk(application, sfAdConfig, sfAdInitListener);
    }

    public static void jumpLeisureSubject() {
        platformCommon.jumpLeisureSubject();
    }

    public static void exit() {
        platformCommon.exit(activity);
    }

    public static void destroyAd() {
        platformCommon.destroyAd();
    }

    /**
     * AppActivity.onDestroy calls destroyAd first and then this, both before its own super call.
     */
    public static void onDestory() {
        platformCommon.onDestory(activity);
    }
}
