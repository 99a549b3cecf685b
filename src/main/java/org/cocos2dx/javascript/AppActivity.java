/*
 * Starts the app: onCreate builds the ad config, points SdkManager and PlatformManager at this
 * activity, an OppoManager and the content view, inits the game center, then hands the config and
 * a logging listener to SplashActivity and launches it. Back leaves through the platform's exit,
 * and destruction releases ads before the platform's own teardown.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_oppo_sdk.OppoManager;
import com.zallavel.lib_oppo_sdk.SplashActivity;
import com.zallavel.sdk_manager.PlatformManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity and the app's start: joins SdkManager and PlatformManager to the platform,
 * inits the game center and opens the splash screen.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SfAdConfig sfAdConfig = new SfAdConfig();
        sfAdConfig.appId = "30428856";
        sfAdConfig.appSecret = "8b14a5713ba0e60ac92af70cc890bb33";
        sfAdConfig.splashId = "313550";
        sfAdConfig.bannerId = "313552";

        SdkManager.appActivity = this;
        PlatformManager.platformCommon = new OppoManager();
        PlatformManager.activity = this;
        PlatformManager.viewGroup = findViewById(android.R.id.content);
        PlatformManager.sfAdConfig = sfAdConfig;
        // Runs only after the PlatformManager fields are set; AppStartTest shows the game-center
        // init it causes uses this config's app secret.
        SdkManager.initDanJiSDK(getApplication());

        SplashActivity.sfAdConfig = sfAdConfig;
        // SplashActivity reads the config and this listener from static fields, so both must be
        // set before startActivity; the listener only logs.
        SplashActivity.sfAdInitListener = new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("----", "==initSDK==success==");
            }

            @Override
            public void onFailed(String s) {
                Log.d("----", "==initSDK====" + s);
            }
        };
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced entirely and super is never called, so leaving is
        // left to the platform's exit.
        PlatformManager.exit();
    }

    @Override
    protected void onDestroy() {
        PlatformManager.destroyAd();
        PlatformManager.onDestory();
        super.onDestroy();
    }
}
