/*
 * A link span drawn without underline in a fixed color. A tap shows the asset yhxy.txt in the
 * UserUtils dialog, titled as the user agreement. The static activity must be set before any tap.
 */
package com.zallavel.lib_oppo_sdk;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class TextClick2 extends ClickableSpan {

    public static Activity activity;

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#62839A"));
    }

    @Override
    public void onClick(@NonNull View widget) {
        UserUtils.initAssets(activity, "yhxy.txt");
        UserUtils.showUserPrivate(activity, "yhxy.txt", "用户协议");
    }
}
