/*
 * Connects the shared PlatformCommon ad interface to the HeyTap mobile ad SDK (banner, reward
 * video, interstitial) and to the game center SDK (init, leisure page, exit). The init methods
 * build the reward video and interstitial ads once per caller key and keep them in maps. The show
 * methods pick an ad by key, remember it in a field and start a load, and the ad's listener shows
 * that remembered ad once the SDK reports it ready. All video ads share one caller listener and
 * one reward flag, so the latest showVideoAd decides which ad is shown and who hears about it.
 * initBanner builds and attaches the banner; the later banner calls work through the fields it
 * sets, and destroyAd releases every ad.
 */
package com.zallavel.lib_oppo_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class OppoManager implements PlatformCommon {
    /**
     * Outer holder added to the caller's view group, whose visibility showExistBanner and
     * hideBanner toggle. It is assigned even when the banner has no view, and in that case it is
     * never attached.
     */
    private RelativeLayout mAdContainer;
    private BannerAd mBannerAd;
    /**
     * Keyed by the caller's names. Each value is built in initVideoAd from the map's ad position
     * ID and is only loaded later, in showVideoAd.
     */
    private Map<String, RewardVideoAd> rewardVideoAdMap = new HashMap<>();
    private Map<String, InterstitialAd> interstitialAdMap = new HashMap<>();
    /**
     * Listener from the latest showVideoAd call. Every video ad's callbacks report to it, and they
     * report nothing while it is still null.
     */
    private SfRewardVideoListener sfRewardVideoListener = null;
    /**
     * Ad picked by the latest showVideoAd. onAdSuccess shows this one, whichever ad's load just
     * finished.
     */
    private RewardVideoAd rewardVideoAd = null;
    /**
     * Set true on play completion and false on every failure path. onReward sets it true again
     * before it reports, so the flag ends false after each reward.
     */
    private boolean canGetReward = false;
    /**
     * Latest interstitial picked by showInsertAd. Any interstitial's ready callback shows this
     * one.
     */
    private InterstitialAd mInterstitialAd = null;

    @Override
    public void initSDK(ViewGroup viewGroup, SfAdConfig sfAdConfig, Activity activity, final SfAdInitListener sfAdInitListener) {
        // The debug setting is the only init option taken from the config.
        InitParams initParams = new InitParams.Builder().setDebug(sfAdConfig.isDebug).build();
        MobAdManager.getInstance().init(activity, sfAdConfig.appId, initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                sfAdInitListener.onSucceed();
            }

            @Override
            public void onFailed(String message) {
                sfAdInitListener.onFailed(message);
                Log.d("------", "IInitListener onFailed");
            }
        });
        // Runs right after the init request, without waiting for the success or failure callback.
        closeAndroidPDialog();
    }

    // Marks the hidden API warning as already shown so the system dialog does not appear.
    private void closeAndroidPDialog() {
        try {
            // ActivityThread is a hidden framework class that can only be reached by reflection.
            // Because currentActivityThread is static, invoke(null) needs no receiver. If any step
            // fails, for example when the field is absent, the exception is printed and SDK init
            // carries on unaffected.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showVideoAd(final Activity activity, String key, final SfRewardVideoListener sfRewardVideoListener) {
        // The listener is replaced before the key is checked, so even an unknown key sends the
        // later callbacks of any ad still loading to this new listener.
        this.sfRewardVideoListener = sfRewardVideoListener;
        this.rewardVideoAd = this.rewardVideoAdMap.get(key);
        if (this.rewardVideoAd == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The toast is posted to the UI thread because this may be called from another
                    // thread.
                    Toast.makeText(activity, "当前暂无广告", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // The load waits at most 3000 ms (3 s) for an ad. The result then arrives in the listener
        // that initVideoAd built.
        RewardVideoAdParams adParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
        this.rewardVideoAd.loadAd(adParams);
    }

    @Override
    public void initVideoAd(Activity activity, Map<String, String> map, boolean flag) {
        // Each entry maps a caller key to an ad position ID. A key seen again in a later call
        // replaces the ad stored under it.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            RewardVideoAd rewardVideoAd = new RewardVideoAd(activity, entry.getValue(), new IRewardVideoAdListener() {
                @Override
                public void onAdSuccess() {
                    if (OppoManager.this.sfRewardVideoListener != null) {
                        OppoManager.this.sfRewardVideoListener.onVideoAdShow();
                    }
                    // This uses the ad chosen by the latest showVideoAd, not necessarily the one
                    // whose load just succeeded; an unknown key since then leaves none to show.
                    // Showing happens only here, after the load succeeds and the ad reports ready.
                    if (OppoManager.this.rewardVideoAd != null && OppoManager.this.rewardVideoAd.isReady()) {
                        OppoManager.this.rewardVideoAd.showAd();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    // Both failure overloads and the play error clear the reward flag and forward
                    // only the message text to the caller.
                    OppoManager.this.canGetReward = false;
                    if (OppoManager.this.sfRewardVideoListener != null) {
                        OppoManager.this.sfRewardVideoListener.onVideoAdFailed(message);
                    }
                }

                @Override
                public void onAdFailed(int code, String message) {
                    OppoManager.this.canGetReward = false;
                    if (OppoManager.this.sfRewardVideoListener != null) {
                        OppoManager.this.sfRewardVideoListener.onVideoAdFailed(message);
                    }
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayComplete() {
                    // Completion only sets the flag. The caller is told of a reward solely in
                    // onReward.
                    OppoManager.this.canGetReward = true;
                }

                @Override
                public void onVideoPlayError(String message) {
                    OppoManager.this.canGetReward = false;
                    if (OppoManager.this.sfRewardVideoListener != null) {
                        OppoManager.this.sfRewardVideoListener.onVideoAdFailed(message);
                    }
                }

                @Override
                public void onVideoPlayClose(long position) {
                }

                @Override
                public void onLandingPageOpen() {
                }

                @Override
                public void onLandingPageClose() {
                }

                @Override
                public void onAdClick(long position) {
                }

                @Override
                public void onReward(Object... args) {
                    // Each reward callback leads to exactly one onVideoAdReward, provided a
                    // listener is set.
                    OppoManager.this.canGetReward = true;
                    if (OppoManager.this.canGetReward) {
                        OppoManager.this.canGetReward = false;
                        if (OppoManager.this.sfRewardVideoListener != null) {
                            OppoManager.this.sfRewardVideoListener.onVideoAdReward();
                        }
                    }
                }
            });
            // The ad is stored only after its listener is attached, so every stored ad already
            // reports to this manager.
            this.rewardVideoAdMap.put(entry.getKey(), rewardVideoAd);
        }
    }

    @Override
    public void showInsertAd(Activity activity, String key) {
        // An unknown key stores null. Nothing loads then, and a ready callback from an earlier
        // load will not show.
        this.mInterstitialAd = this.interstitialAdMap.get(key);
        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.loadAd();
        }
    }

    @Override
    public void initInsertAd(ViewGroup viewGroup, Map<String, String> map, Activity activity, final SfInsertAdListener sfInsertAdListener) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Every interstitial built here shares the single sfInsertAdListener passed to this
            // call.
            InterstitialAd interstitialAd = new InterstitialAd(activity, entry.getValue());
            interstitialAd.setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdClose() {
                }

                @Override
                public void onAdReady() {
                    // Shows the latest ad picked by showInsertAd, not necessarily the ad whose
                    // load just became ready.
                    if (OppoManager.this.mInterstitialAd != null) {
                        Log.d("---", "----insert--onAdReady---------");
                        OppoManager.this.mInterstitialAd.showAd();
                    }
                }

                @Override
                public void onAdShow() {
                    // Success is reported when the ad is shown, not when it becomes ready.
                    sfInsertAdListener.onSucceed();
                }

                @Override
                public void onAdFailed(String message) {
                    Log.d("---", "----insert--onAdFailed---------" + message);
                    sfInsertAdListener.onFailed(message);
                }

                @Override
                public void onAdFailed(int code, String message) {
                    Log.d("---", "--insert----onAdFailed----------" + code + " " + message);
                    sfInsertAdListener.onFailed(message);
                }
            });
            this.interstitialAdMap.put(entry.getKey(), interstitialAd);
        }
    }

    @Override
    public void initBanner(ViewGroup viewGroup, String adId, boolean flag, boolean alignTop, Integer topMargin, Integer bottomMargin, Activity activity, final SfBannerListener sfBannerListener) {
        this.mAdContainer = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With alignTop true the strip sits at the top of mAdContainer, and otherwise at the
        // bottom. The margins set below apply to this same strip.
        layoutParams.addRule(!alignTop ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The ad is centred inside the full-width strip.
        adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (bottomMargin != null) {
            layoutParams.bottomMargin = bottomMargin;
        }
        if (topMargin != null) {
            layoutParams.topMargin = topMargin;
        }
        // The listener is attached here, before getAdView is called and before loadBanner can
        // start a load.
        this.mBannerAd = new BannerAd(activity, adId);
        this.mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            // Only the overload with a code is passed on to the caller as a banner failure.
            @Override
            public void onAdFailed(String message) {
            }

            @Override
            public void onAdFailed(int code, String message) {
                sfBannerListener.onBannerFailed(message);
            }

            @Override
            public void onAdReady() {
                sfBannerListener.onBannerLoaded();
            }

            @Override
            public void onAdClose() {
                sfBannerListener.onBannerClosed();
            }
        });
        View adView = this.mBannerAd.getAdView();
        // If the SDK returns no view, nothing is attached, so the banner never appears even though
        // loadBanner can still load it.
        if (adView != null) {
            relativeLayout.addView(adView, adLayoutParams);
            this.mAdContainer.addView(relativeLayout, layoutParams);
            viewGroup.addView(this.mAdContainer);
        }
    }

    @Override
    public void loadBanner(Activity activity, ViewGroup viewGroup) {
        // mBannerAd is only assigned in initBanner; before that there is nothing to load.
        if (this.mBannerAd != null) {
            this.mBannerAd.loadAd();
        }
    }

    @Override
    public void requestPermission(Activity activity) {
    }

    @Override
    public void resizeBanner(int x, int y, int width, int height) {
    }

    @Override
    public void showExistBanner() {
        if (this.mAdContainer != null) {
            this.mAdContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBanner() {
        if (this.mAdContainer != null) {
            // GONE also gives up the banner's layout space.
            this.mAdContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDanJiSdk(Application application, SfAdConfig sfAdConfig, SfAdInitListener sfAdInitListener) {
        // The game center SDK is set up with the config's appSecret, not the appId that the ad SDK
        // uses.
        GameCenterSDK.init(sfAdConfig.appSecret, application);
    }

    @Override
    public void onDestory(Activity activity) {
        // Ends the ad SDK session for this activity; unlike destroyAd, it does not touch the
        // individual ads.
        MobAdManager.getInstance().exit(activity);
    }

    @Override
    public void jumpLeisureSubject() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    @Override
    public void destroyAd() {
        // The banner and every video and interstitial ad in the maps are destroyed, and the maps
        // are emptied so that no destroyed ad is loaded again.
        if (this.mBannerAd != null) {
            this.mBannerAd.destroyAd();
        }
        for (RewardVideoAd rewardVideoAd : this.rewardVideoAdMap.values()) {
            rewardVideoAd.destroyAd();
        }
        this.rewardVideoAdMap.clear();
        for (InterstitialAd interstitialAd : this.interstitialAdMap.values()) {
            interstitialAd.destroyAd();
        }
        this.interstitialAdMap.clear();
    }

    @Override
    public void exit(final Activity activity) {
        // The process ends only when the SDK calls exitGame; until then the game keeps running.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                AppUtil.exitGameProcess(activity);
            }
        });
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void Login(Context context) {
    }

    @Override
    public void GetVerifiedInfo() {
    }
}
