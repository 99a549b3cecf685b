/*
 * Shows a splash ad before returning to the screen beneath. onCreate makes the window full-screen
 * and checks runtime permissions. Once the permission result arrives, or is simulated when nothing
 * needs asking, the ad SDK is initialised from sfAdConfig and the splash ad is fetched with this
 * activity as listener. The static sfAdConfig and sfAdInitListener must be set before the activity
 * starts, and isJumped and isInit report the outcome to other code.
 */
package com.zallavel.lib_oppo_sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements ISplashAdListener {

    private static final String TAG = "SplashActivity";
    private static final int FETCH_TIME_OUT = 3000;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final String APP_TITLE = "假如唐僧有手机";
    private static final String APP_DESC = "西天取经其乐无穷";

    private SplashAd mSplashAd;
    /**
     * Filled by checkAndRequestPermissions with the permissions not yet granted, then requested
     * together in one dialog.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * True while the activity is resumed, or after an ad dismissal arrived during a pause; this
     * keeps a dismissal from finishing the activity while it is in the background.
     */
    private boolean mCanJump = false;
    /**
     * Set by goMainActivity whenever the splash closes, for any reason; nothing here resets it.
     */
    public static boolean isJumped = false;
    /**
     * Holds the result of the last init callback: true on success, false on failure.
     */
    public static boolean isInit = false;
    public static SfAdConfig sfAdConfig;
    public static SfAdInitListener sfAdInitListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // From API 28, lets the window draw into the display cutout along the short edges so the
        // splash fills the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            // Hides the status and navigation bars; with sticky immersive mode, a swipe brings
            // them back only briefly.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // At API 22 and below, permissions are granted at install, so nothing is asked and the
        // ad SDK is inited and the ad fetched at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            onRequestPermissionsResult(REQUEST_PERMISSIONS_CODE, new String[0], new int[0]);
        }
    }

    /**
     * The ad is built with this activity as listener, so results come back through onAdShow,
     * onAdFailed and onAdDismissed. Any exception, including a null sfAdConfig, closes the splash
     * instead.
     */
    private void fetchSplashAd() {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();
            mSplashAd = new SplashAd(this, sfAdConfig.splashId, this, splashAdParams);
        } catch (Exception e) {
            Log.w(TAG, "", e);
            goMainActivity();
        }
    }

    /**
     * Handshake with onResume: in the foreground it closes now, otherwise it marks the jump as
     * due. Example: a dismissal while paused sets mCanJump true, then onResume sees true and calls
     * next() again, which finishes.
     */
    private void next() {
        if (mCanJump) {
            goMainActivity();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    @Deprecated
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdFailed(int code, String message) {
        Log.d(TAG, "onAdFailed code:" + code + ",msg:" + message);
        // A failure closes the splash at once, without the foreground check that next() applies.
        goMainActivity();
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        next();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Carries out a dismissal recorded while paused; the first resume after onCreate finds
        // false and only sets the flag.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        if (null != mSplashAd) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public void onAdShow(String s) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Consumes back and home key events so they get no default handling while the splash is
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void checkAndRequestPermissions() {
        // READ_PHONE_STATE is asked only below API 29, matching hasNecessaryPMSGranted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing to request, init and fetch go on as if the request had been answered.
        if (mNeedRequestPMSList.size() == 0) {
            onRequestPermissionsResult(REQUEST_PERMISSIONS_CODE, new String[0], new int[0]);
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reached from the system dialog or called directly with empty arrays; the decision reads
        // the current grant state, not the arrays.
        if(requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                InitParams initParams = new InitParams.Builder()
                        .setDebug(sfAdConfig.isDebug)
                        .build();
                // The fetch below follows the init call at once, without waiting for its callback.
                MobAdManager.getInstance().init(this, sfAdConfig.appId, initParams, new IInitListener() {
                    @Override
                    public void onSuccess() {
                        sfAdInitListener.onSucceed();
                        isInit = true;
                        Log.d("----","IInitListener onSuccess");
                    }

                    @Override
                    public void onFailed(String s) {
                        sfAdInitListener.onFailed(s);
                        isInit = false;
                        Log.d("----","IInitListener onFailed "+s);
                    }
                });
                fetchSplashAd();
            } else {
                // Below API 29, a missing phone-state permission skips the ad and closes the
                // splash.
                goMainActivity();
            }
        }
    }

    /**
     * Starts no activity; it sets isJumped and finishes, so control returns to the screen beneath.
     */
    public void goMainActivity() {
        Log.d("----","---goMainActivity-------");
        isJumped = true;
        finish();
    }

    /**
     * Always true from API 29; below that, true only when READ_PHONE_STATE is granted.
     */
    private boolean hasNecessaryPMSGranted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
