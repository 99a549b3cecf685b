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
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/** loadAd reports ready for a position id and fails for an empty one; showAd reports shown. */
public class InterstitialAd {

    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (posId == null || posId.isEmpty()) {
                    listener.onAdFailed(-1, "empty position id");
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    /**
     * This stub displays nothing and only reports onAdShow; the real SDK puts a full-screen ad
     * over the activity.
     */
    public void showAd() {
        Log.d(MobAdManager.TAG, "interstitial showAd " + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void destroyAd() {
        listener = null;
        Log.d(MobAdManager.TAG, "interstitial destroyAd " + posId);
    }
}
