/*
 * Stand-in for the phone maker's ad SDK, which cannot be had here: no network and no real ads,
 * only the members this project calls. Callbacks come on the main thread.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Fetches at once: shown, then dismissed; an empty position id fails. */
public class SplashAd {

    private ISplashAdListener listener;

    /**
     * This stub draws nothing and ignores activity and params; the real SDK shows the fetched
     * splash in the activity for a while before dismissing it.
     */
    public SplashAd(Activity activity, final String posId, ISplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (SplashAd.this.listener == null) {
                    return;
                }
                if (posId == null || posId.isEmpty()) {
                    SplashAd.this.listener.onAdFailed(-1, "empty position id");
                    return;
                }
                SplashAd.this.listener.onAdShow();
                SplashAd.this.listener.onAdDismissed();
            }
        });
    }

    public void destroyAd() {
        listener = null;
        Log.d(MobAdManager.TAG, "splash destroyAd");
    }
}
