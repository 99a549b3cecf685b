/*
 * Plain mutable fields that AppActivity fills once and then shares by reference with
 * PlatformManager and SplashActivity.
 */
package com.zallavel.lib_commons;

/**
 * The app's ad settings: the ad SDK's app id, the game center's app secret and the position ids.
 */
public class SfAdConfig {

    public String appId;
    public String appSecret;
    public String splashId;
    public String bannerId;
    public boolean isDebug;
}
