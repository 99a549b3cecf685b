/*
 * Stand-in for the phone maker's ad SDK, which cannot be had here: no network and no real ads,
 * only the members this project calls. Callbacks come on the main thread.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {

    void onAdClick();

    void onAdClose();

    void onAdReady();

    void onAdShow();

    void onAdFailed(String message);

    void onAdFailed(int code, String message);
}
