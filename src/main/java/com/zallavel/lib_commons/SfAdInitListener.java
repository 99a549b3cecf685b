/*
 * Two-way outcome callback; PlatformManager also reuses it for interstitial results.
 */
package com.zallavel.lib_commons;

/**
 * Result of an SDK init, or of an ad that reports success or failure.
 */
public interface SfAdInitListener {

    void onSucceed();

    void onFailed(String message);
}
