/*
 * Stand-in for the phone maker's game-center SDK, which cannot be had here: only the members
 * this project calls, logging what they do.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {

    public static final String TAG = "GameCenterSDK";
    private static GameCenterSDK instance;

    public static void init(String appSecret, Context context) {
        Log.d(TAG, "init " + appSecret);
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void jumpLeisureSubject() {
        Log.d(TAG, "jumpLeisureSubject");
    }

    /** The real SDK asks the player first; this one exits at once. */
    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }
}
