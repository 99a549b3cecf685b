/*
 * Drives SdkManager's static, JS-facing calls against a freshly built AppActivity and checks the
 * effects through Robolectric shadows: views under the content view, toasts, log lines under the
 * MobAd, GameCenterSDK and JS bridge tags, and the vibrator. Ad callbacks arrive on the main
 * looper, so most steps idle it before asserting.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.sdk_manager.PlatformManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The SdkManager calls as the game's JS makes them, on the game as AppActivity starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void startGame() {
        // SdkManager's state is static and outlives a test.
        ReflectionHelpers.setStaticField(SdkManager.class, "loadFirst", true);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper so the posted init result and the preloads it triggers finish before the
     * test goes on.
     */
    private void initSDK() {
        SdkManager.initSDK();
        idle();
    }

    /**
     * Ad views are added under android.R.id.content, the same view group AppActivity hands to
     * PlatformManager.
     */
    private ViewGroup gameView() {
        return activity.findViewById(android.R.id.content);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initSdkPreloadsVideoInterstitialAndBanner() {
        initSDK();
        // A successful init fills both key-to-position maps under key "1" and adds exactly one
        // banner container.
        assertEquals("313551", SdkManager.videoMap.get("1"));
        assertEquals("313553", SdkManager.insertMap.get("1"));
        assertEquals(1, gameView().getChildCount());
    }

    @Test
    public void failedInitLoadsNothing() {
        // An empty app id makes the ad SDK init fail; nothing is preloaded, and a later show falls
        // back to the no-ad toast.
        PlatformManager.sfAdConfig.appId = "";
        initSDK();
        assertEquals(0, gameView().getChildCount());
        SdkManager.showBanner();
        SdkManager.showVideoAd("onReward", "1");
        idle();
        assertEquals("当前暂无广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoRewardEvaluatesTheNamedFunctionOnce() {
        initSDK();
        SdkManager.showVideoAd("onReward", "7");
        idle();
        // Key "7" was never preloaded, yet the reward still fires once; the bridge logs the call
        // as "onReward()", with no arguments.
        assertEquals(Collections.singletonList("onReward()"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void videoFailuresToastAndGiveNoReward() {
        SdkManager.showVideoAd("onReward", "1");
        idle();
        assertEquals("当前暂无广告", ShadowToast.getTextOfLatestToast());

        initSDK();
        // Re-preloading key "1" with an empty position id makes that load fail, so the show gives
        // the shorter toast.
        SdkManager.initVideoAd(Collections.singletonMap("1", ""), false);
        SdkManager.showVideoAd("onReward", "1");
        idle();
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());

        initSDK();
        SdkManager.showVideoAd("onReward", "1");
        PlatformManager.showVideoAd("2", null);
        idle();
        // Clearing the active network info makes the connectivity check fail, so the next show
        // toasts the network message instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SdkManager.showVideoAd("onReward", "1");
        idle();
        assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());
        // None of the shows in this test may have evaluated a JS function.
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").isEmpty());
    }

    @Test
    public void bannerShowsCentredAtTheBottomAndAgainAfterHide() {
        initSDK();
        SdkManager.showBanner();
        idle();
        // Expected tree: content view, then a container, then a strip at the container's bottom,
        // then the ad view centred in it.
        ViewGroup container = (ViewGroup) gameView().getChildAt(0);
        ViewGroup strip = (ViewGroup) container.getChildAt(0);
        View ad = strip.getChildAt(0);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) strip.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertTrue(ad.isShown());

        // Hiding makes the container GONE rather than removing it, so showing again reveals the
        // same ad view.
        SdkManager.hideBanner();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        SdkManager.showBanner();
        idle();
        assertTrue(ad.isShown());
    }

    @Test
    public void interstitialIsShownWhenReadyAndReportsSuccessOnShow() {
        initSDK();
        final List<String> results = new ArrayList<>();
        // Preloads through PlatformManager so the test holds the result listener; exactly one
        // success is expected although both load and show complete.
        PlatformManager.initInsertAd(Collections.singletonMap("1", "313553"), new SfAdInitListener() {
            @Override
            public void onSucceed() {
                results.add("succeed");
            }

            @Override
            public void onFailed(String message) {
                results.add(message);
            }
        });
        SdkManager.showInsertAd("1");
        idle();
        assertTrue(logs("MobAd").contains("interstitial showAd 313553"));
        assertEquals(Collections.singletonList("succeed"), results);
    }

    @Test
    public void leisurePageJumps() {
        SdkManager.goToSuperXiuXian();
        assertTrue(logs("GameCenterSDK").contains("jumpLeisureSubject"));
    }

    @Test
    public void shakeIs300msForOneElse120ms() {
        initSDK();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        SdkManager.shake(1);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        SdkManager.shake(2);
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void backInTheGameExits() {
        // Activity calls onBackPressed only on the key-up of a tracked back press, so both events
        // are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyReleasesAdsAndExitsTheAdSdk() {
        initSDK();
        SdkManager.showBanner();
        SdkManager.showVideoAd("onReward", "1");
        SdkManager.showInsertAd("1");
        idle();
        // Running to destroy triggers AppActivity.onDestroy, which must release the banner, video
        // and interstitial ads and exit the ad SDK, each leaving a MobAd line.
        controller.pause().stop().destroy();
        List<String> logs = logs("MobAd");
        assertTrue(logs.containsAll(Arrays.asList("banner destroyAd 313552",
                "video destroyAd 313551", "interstitial destroyAd 313553", "exit")));
    }
}
