/*
 * Stand-in for the phone maker's game-center SDK, which cannot be had here: only the members
 * this project calls, logging what they do.
 */
package com.nearme.game.sdk.common.util;

import android.app.Activity;

public class AppUtil {

    /** Finishes the activity instead of killing the process. */
    public static void exitGameProcess(Activity activity) {
        activity.finish();
    }
}
