/*
 * Stand-in for the phone maker's ad SDK, which cannot be had here: no network and no real ads,
 * only the members this project calls. Callbacks come on the main thread.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {

    public static final String TAG = "MobAd";
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /** Succeeds for an app id, fails for an empty one. */
    public void init(Context context, final String appId, InitParams initParams, final IInitListener listener) {
        Log.d(TAG, "init " + appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onFailed("empty app id");
                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Only logs in this stub; the real SDK's exit releases the ad SDK's resources when the app
     * leaves.
     */
    public void exit(Context context) {
        Log.d(TAG, "exit");
    }
}
