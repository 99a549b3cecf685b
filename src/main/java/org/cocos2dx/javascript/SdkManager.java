/*
 * Static bridge between the Cocos2d-x JavaScript game and PlatformManager's ad and utility calls.
 * appActivity must be set first. initSDK starts the ad platform, and on success preloadAd
 * registers video and interstitial placements under key "1" and sets up the banner. Show and hide
 * calls are posted to the UI thread, while a video reward reaches JavaScript on the GL thread by
 * evaluating a named function.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.zallavel.lib_commons.NetStateReceiver;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_oppo_sdk.UserUtils;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {

    /**
     * Must be set before any call; it supplies system services and the network check, and posts
     * work to the UI and GL threads.
     */
    public static AppActivity appActivity;
    public static Context context;
    /**
     * Maps a slot key to a placement id; "1" is the key the show methods pass.
     */
    public static Map<String, String> videoMap = new HashMap<>();
    public static Map<String, String> insertMap = new HashMap<>();
    private static Vibrator vibrator;
    /**
     * True until the first showBanner starts a load; a failed banner load sets it true again.
     */
    private static boolean loadFirst = true;
    public static boolean initOnce = true;
    public static boolean ininSdkSuccess = false;

    public static void initSDK() {
        // The vibrator is obtained only here, so shake needs initSDK to have run.
        vibrator = (Vibrator) appActivity.getSystemService(Context.VIBRATOR_SERVICE);
        PlatformManager.initSDK(new SfAdInitListener() {
            @Override
            public void onSucceed() {
                preloadAd();
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * HashMap.put replaces the entry for "1", so repeated preloads keep one placement per map.
     */
    public static void preloadAd() {
        videoMap.put("1", "313551");
        insertMap.put("1", "313553");
        initVideoAd(videoMap, false);
        initInsertAd(insertMap);
        initBanner();
    }

    public static void initBanner() {
        PlatformManager.initBanner(false, false, null, 0, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerClosed() {
            }

            @Override
            public void onBannerFailed(String s) {
                // A failed load re-arms loadFirst, so the next showBanner loads again.
                loadFirst = true;
            }
        });
    }

    public static void initInsertAd(Map<String, String> insertMap) {
        PlatformManager.initInsertAd(insertMap, new SfAdInitListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    public static void initVideoAd(Map<String, String> videoMap, boolean customFlag) {
        PlatformManager.initVideoAd(videoMap, customFlag);
    }

    /**
     * The video shown is always the one registered under key "1", whatever adId holds.
     */
    public static void showVideoAd(final String funName, String adId) {

        // When offline, a toast appears and funName is never called.
        if (!NetStateReceiver.isNetworkAvailable(appActivity)) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appActivity, "当前网络异常", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        PlatformManager.showVideoAd("1", new SfRewardVideoListener() {
            @Override
            public void onVideoAdLoaded() {
            }

            @Override
            public void onVideoAdFailed(String message) {
                appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appActivity, "暂无广告", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onVideoAdReward() {
                // The reward callback runs on the Cocos2d-x GL thread; for example, a funName of
                // "onReward" becomes the script "onReward()".
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                    }
                });
            }

            @Override
            public void onVideoAdShow() {
            }
        });
    }

    /**
     * Repeats the init-then-preload sequence of initSDK without obtaining the vibrator again.
     */
    private static void reLoad() {
        PlatformManager.initSDK(new SfAdInitListener() {
            @Override
            public void onSucceed() {
                preloadAd();
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    public static void showBanner() {
        // The first call loads a banner; later calls redisplay the loaded one, unless its load
        // failed and re-armed loading.
        if (loadFirst) {
            loadFirst = false;
            PlatformManager.loadBanner();
        } else {
            showExistBanner();
        }
    }

    public static void showExistBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showExistBanner();
            }
        });
    }

    /**
     * Shows the interstitial under key "1" regardless of adId.
     */
    public static void showInsertAd(String adId) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showInsertAd("1");
            }
        });
    }

    public static void hideBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideBanner();
            }
        });
    }

    /**
     * Shows the asset kefu.txt in the UserUtils dialog, titled as contacting customer service.
     */
    public static void showKeFu() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserUtils.initAssets(appActivity, "kefu.txt");
                UserUtils.showUserPrivate(appActivity, "kefu.txt", "联系客服");
            }
        });
    }

    /**
     * Takes the Application rather than the activity; the outcome is only logged.
     */
    public static void initDanJiSDK(Application application) {
        PlatformManager.initDanJiSDK(application, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("----","==initDanJiSDK==success==");
            }

            @Override
            public void onFailed(String s) {
                Log.d("----","==initDanJiSDK===="+s);
            }
        });
    }

    public static void goToSuperXiuXian() {
        PlatformManager.jumpLeisureSubject();
    }

    /**
     * A time of 1 vibrates for 300 ms and any other value for 120 ms. This throws if initSDK has
     * not run, because vibrator is still null.
     */
    public static void shake(int time) {
        vibrator.vibrate(time == 1 ? 300 : 120);
    }

}
