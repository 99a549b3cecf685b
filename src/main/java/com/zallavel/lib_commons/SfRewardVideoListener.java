/*
 * Load, failure, show and reward are separate events; only onVideoAdReward signals the reward.
 */
package com.zallavel.lib_commons;

public interface SfRewardVideoListener {

    void onVideoAdLoaded();

    void onVideoAdFailed(String message);

    void onVideoAdReward();

    void onVideoAdShow();
}
