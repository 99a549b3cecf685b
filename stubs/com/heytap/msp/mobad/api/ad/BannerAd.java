/*
 * Stand-in for the phone maker's ad SDK, which cannot be had here: no network and no real ads,
 * only the members this project calls. Callbacks come on the main thread.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * The ad view is a placeholder strip with a word on it, hidden until loadAd succeeds; an empty
 * position id fails.
 */
public class BannerAd {

    private final String posId;
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new TextView(activity);
        adView.setText("广告");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        adView.setPadding(240, 40, 240, 40);
        adView.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * Nothing is requested here: this stub just reveals its placeholder on the next main-loop
     * turn, while the real SDK fetches a banner over the network.
     */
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
                    adView.setVisibility(View.VISIBLE);
                    listener.onAdReady();
                }
            }
        });
    }

    public void destroyAd() {
        listener = null;
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        Log.d(MobAdManager.TAG, "banner destroyAd " + posId);
    }
}
