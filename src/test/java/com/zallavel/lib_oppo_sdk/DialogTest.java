/*
 * Robolectric tests that build the full game activity, open each of three text dialogs and check
 * the latest dialog's title and content against an asset file. The two link handlers are driven by
 * setting their static activity field and clicking a throwaway View. Customer service goes through
 * SdkManager instead, and the main looper is idled before checking. Each check ends by clicking
 * cancel and requiring the dialog to close.
 */
package com.zallavel.lib_oppo_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SdkManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The privacy, agreement and customer-service dialogs, each showing its asset.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    private AppActivity game;

    @Before
    public void startGame() {
        // Building AppActivity runs its onCreate, so the static SDK wiring exists before any
        // dialog opens.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void assertDialogShows(String title, String asset) throws IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The asset is read whole as UTF-8 and must match the dialog text exactly, so any change
        // to the asset's formatting breaks the test.
        try (InputStream in = game.getAssets().open(asset)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        }
        dialog.findViewById(R.id.tv_cancle).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyLink() throws IOException {
        // The handler takes its activity from this static field, so the field is set before
        // onClick.
        TextClick.activity = game;
        new TextClick().onClick(new View(game));
        assertDialogShows("隐私政策", "yszc.txt");
    }

    @Test
    public void userAgreementLink() throws IOException {
        TextClick2.activity = game;
        new TextClick2().onClick(new View(game));
        assertDialogShows("用户协议", "yhxy.txt");
    }

    @Test
    public void customerService() throws IOException {
        SdkManager.showKeFu();
        shadowOf(Looper.getMainLooper()).idle();
        assertDialogShows("联系客服", "kefu.txt");
    }
}
