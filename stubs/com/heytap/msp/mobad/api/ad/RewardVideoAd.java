/*
 * Stand-in for the phone maker's ad SDK, which cannot be had here: no network and no real ads,
 * only the members this project calls. Callbacks come on the main thread.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * loadAd succeeds and is ready for a position id, fails for an empty one; showAd plays the video
 * through: start, complete, reward.
 */
public class RewardVideoAd {

    private final String posId;
    private IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (posId == null || posId.isEmpty()) {
                    listener.onAdFailed(-1, "empty position id");
                } else {
                    ready = true;
                    listener.onAdSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * No video plays in this stub: start, complete and reward fire together on the next main-loop
     * turn, whereas the real SDK first plays a video to the user.
     */
    public void showAd() {
        ready = false;
        Log.d(MobAdManager.TAG, "video showAd " + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                    listener.onVideoPlayComplete();
                    listener.onReward();
                }
            }
        });
    }

    public void destroyAd() {
        listener = null;
        ready = false;
        Log.d(MobAdManager.TAG, "video destroyAd " + posId);
    }
}
