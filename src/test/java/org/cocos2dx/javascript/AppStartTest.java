/*
 * Checks the start path from the launcher: the package's launch intent must resolve to
 * AppActivity, and building it must wire SdkManager and PlatformManager to that activity, its
 * content view and an OppoManager, init the game center with the config's secret, and start
 * SplashActivity with the same config object.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zallavel.lib_oppo_sdk.OppoManager;
import com.zallavel.lib_oppo_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (jobs 1 and 10). Run alone with -Drobolectric.logging=stdout, it is the README's
 * start command: the log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsGameAndOpensSplash() {
        // The package name must match the app's manifest package; otherwise
        // getLaunchIntentForPackage gives null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zallavel.lib_oppo_sdk");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();

        assertSame(activity, SdkManager.appActivity);
        assertSame(activity, PlatformManager.activity);
        assertTrue(PlatformManager.platformCommon instanceof OppoManager);
        assertSame(activity.findViewById(android.R.id.content), PlatformManager.viewGroup);
        // The first GameCenterSDK log line must be the init, carrying the config's app secret.
        assertEquals("init " + PlatformManager.sfAdConfig.appSecret, ShadowLog.getLogsForTag("GameCenterSDK").get(0).msg);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertSame(PlatformManager.sfAdConfig, SplashActivity.sfAdConfig);
        assertNotNull(SplashActivity.sfAdInitListener);
        // The splash must not finish on its own during setup, as it first waits for the permission
        // answer.
        assertFalse(Robolectric.buildActivity(SplashActivity.class, next).setup().get().isFinishing());
    }
}
