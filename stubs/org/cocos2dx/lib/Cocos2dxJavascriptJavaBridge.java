/*
 * Stand-in for the Cocos2d-x engine, which cannot be had here: no GL view and no JS engine, only
 * the members this project calls.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /** Logs the script it would have evaluated. */
    public static void evalString(String script) {
        // Cocos2d-x evaluates the script in its JavaScript engine; here no script ever runs.
        Log.d(TAG, script);
    }
}
