/*
 * Banner callbacks for load, close and failure, the failure carrying a message.
 */
package com.zallavel.lib_commons;

public interface SfBannerListener {

    void onBannerLoaded();

    void onBannerClosed();

    void onBannerFailed(String message);
}
