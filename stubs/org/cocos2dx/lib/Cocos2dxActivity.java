/*
 * Stand-in for the Cocos2d-x engine, which cannot be had here: no GL view and no JS engine, only
 * the members this project calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /** There is no GL thread: the task runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues the runnable on the GL view's render thread.
        runOnUiThread(runnable);
    }
}
