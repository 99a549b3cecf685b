/*
 * Tests the splash screen started with the very intent AppActivity launches, so it sees the config
 * and listener AppActivity stored. SplashActivity's static isInit and isJumped flags are reset
 * before each test. The flow checked is: ask for storage and location permissions, ignore back
 * while waiting, init the ad SDK once answered (even when denied) or at once when already granted,
 * then finish on dismissal, deferring that finish while paused unless the ad failed.
 */
package com.zallavel.lib_oppo_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The splash screen as the game's start opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent splashIntent;

    @Before
    public void startGame() {
        SplashActivity.isInit = false;
        SplashActivity.isJumped = false;
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Takes the intent AppActivity actually launched, so the splash starts the way the game
        // starts it.
        splashIntent = shadowOf(game).getNextStartedActivity();
    }

    /**
     * Denies every requested permission, then idles the main looper so the posted ad-SDK callbacks
     * run; the tests expect SDK init even after a denial.
     */
    private static void answer(SplashActivity splash) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksPermissionsInitsAdSdkAndFinishesWhenTheAdIsDismissed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        // Back is consumed (true) and leaves the splash running while the permission prompt is
        // pending.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        answer(splash);
        assertTrue(SplashActivity.isInit);
        // The first log under the "----" tag comes from AppActivity's listener, showing the splash
        // reported success through it.
        assertTrue(ShadowLog.getLogsForTag("----").get(0).msg.contains("==initSDK==success=="));
        assertTrue(splash.isFinishing());
        assertTrue(SplashActivity.isJumped);
    }

    @Test
    public void launchWithPermissionsGrantedInitsAdSdkWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(SplashActivity.isInit);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dismissalWhilePausedWaitsForResumeButAFailureFinishesAtOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().pause();
        answer(controller.get());
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());

        // An empty splash id makes the splash ad fail; this mutates the shared config object,
        // which the next test's fresh AppActivity replaces.
        SplashActivity.sfAdConfig.splashId = "";
        controller = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().pause();
        answer(controller.get());
        assertTrue(controller.get().isFinishing());
    }
}
