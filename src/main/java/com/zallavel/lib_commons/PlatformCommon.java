/*
 * Declares the calls every platform back end must answer: SDK setup, banner, interstitial and
 * rewarded-video ads, lifecycle hooks, exit and game-center login. PlatformManager holds one
 * implementation and forwards to it, adding the activity, view group and config that AppActivity
 * stored. Results come back only through the listener interfaces passed in.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * What each phone maker's platform (ads, game center) offers the game.
 */
public interface PlatformCommon {

    void initSDK(ViewGroup viewGroup, SfAdConfig sfAdConfig, Activity activity, SfAdInitListener sfAdInitListener);

    /**
     * Outcomes arrive through SfRewardVideoListener, which reports load, failure, show and reward
     * as separate events.
     */
    void showVideoAd(Activity activity, String key, SfRewardVideoListener sfRewardVideoListener);

    void initVideoAd(Activity activity, Map<String, String> map, boolean flag);

    void showInsertAd(Activity activity, String key);

    /**
     * The map goes from caller keys to position ids; PlatformManager always passes an adapter here
     * rather than the caller's own listener.
     */
    void initInsertAd(ViewGroup viewGroup, Map<String, String> map, Activity activity, SfInsertAdListener sfInsertAdListener);

    void initBanner(ViewGroup viewGroup, String adId, boolean flag, boolean alignTop, Integer topMargin, Integer bottomMargin, Activity activity, SfBannerListener sfBannerListener);

    void loadBanner(Activity activity, ViewGroup viewGroup);

    void requestPermission(Activity activity);

    void resizeBanner(int x, int y, int width, int height);

    void showExistBanner();

    void hideBanner();

    /**
     * Unlike initSDK, this takes the Application rather than an activity, together with the whole
     * config.
     */
    void initDanJiSdk(Application application, SfAdConfig sfAdConfig, SfAdInitListener sfAdInitListener);

    void onDestory(Activity activity);

    void jumpLeisureSubject();

    void destroyAd();

    void exit(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void Login(Context context);

    void GetVerifiedInfo();
}
