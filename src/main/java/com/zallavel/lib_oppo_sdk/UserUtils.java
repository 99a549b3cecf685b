/*
 * Reads a text file from the app's assets and shows it in a dialog with a title and a cancel
 * button. initAssets opens the asset and getString turns the stream into text. showUserPrivate
 * calls initAssets itself, so callers need not load the file first.
 */
package com.zallavel.lib_oppo_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class UserUtils {

    /**
     * Returns null when opening or reading the asset throws an IOException.
     */
    public static String initAssets(Activity activity, String filename) {
        InputStream is;
        String text = null;
        try {
            is = activity.getAssets().open(filename);
            text = getString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * readLine drops each line terminator and a newline is appended after every line, so "a\r\nb"
     * becomes "a\nb\n" and an empty stream gives "". On a read error, the lines read so far are
     * kept.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void showUserPrivate(Activity activity, String filename, String title) {

        String content = initAssets(activity, filename);

        // The inflated layout must contain tv_title, tv_content and tv_cancle, the last being a
        // Button.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(view).show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        // The window background is made transparent so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Button btn_cancel = view.findViewById(R.id.tv_cancle);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }
}
