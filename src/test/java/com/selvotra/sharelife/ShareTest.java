/*
 * Taps the share button on EwmActivity and checks both results: the request handed to WXAPIFactory
 * targets the Moments scene with non-empty image and thumbnail data, and the screenshot saved
 * under the app's external cache begins with the JPEG start bytes 0xFF 0xD8.
 */
package com.selvotra.sharelife;

import android.app.Activity;
import android.os.Environment;

import com.selvotra.sharelife.main.EwmActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screen's screenshot, saved as a JPEG and shared to WeChat Moments. */
public class ShareTest extends UserScreensBase {

    @Test
    public void screenshotIsSavedAndSharedToWeChatMoments() throws Exception {
        // Cleared first so the cast below reads only the request sent by this tap.
        WXAPIFactory.lastRequest = null;
        EwmActivity.start(home());
        Activity ewm = next(EwmActivity.class);
        tap(ewm.findViewById(R.id.Button_share));

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        assertTrue(req.message.thumbData.length > 0);
        File jpeg = new File(Environment.getExternalStorageDirectory(), "Android/data/" + ewm.getPackageName() + "/cache/ewm");
        FileInputStream in = new FileInputStream(jpeg);
        assertEquals(0xFF, in.read());
        assertEquals(0xD8, in.read());
        in.close();
    }
}
