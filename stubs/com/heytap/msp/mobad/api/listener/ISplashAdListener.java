/*
 * Stand-in for the phone maker's ad SDK, which cannot be had here: no network and no real ads,
 * only the members this project calls. Callbacks come on the main thread.
 */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {

    void onAdShow();

    void onAdShow(String s);

    @Deprecated
    void onAdFailed(String message);

    void onAdFailed(int code, String message);

    void onAdClick();

    void onAdDismissed();
}
