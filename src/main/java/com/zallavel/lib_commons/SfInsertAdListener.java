/*
 * PlatformManager adapts this to SfAdInitListener, passing both outcomes straight through.
 */
package com.zallavel.lib_commons;

/**
 * Interstitial result: success is reported when the ad is shown.
 */
public interface SfInsertAdListener {

    void onSucceed();

    void onFailed(String message);
}
