/*
 * When the share button is pressed, captures the screen below the status bar, saves it as a JPEG
 * in the app's external cache folder, has the media scanner index it, and sends it to WeChat
 * Moments. toShare sets mLatesBitmap and HEAD_ICON_DIC before the save and share steps, and those
 * steps read both fields, so they rely on toShare having run first. Sharing recycles the captured
 * bitmap, so each click takes a new capture.
 */
package com.selvotra.sharelife.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotra.sharelife.Application;
import com.selvotra.sharelife.R;
import com.selvotra.sharelife.utils.Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EwmActivity extends AppCompatActivity {
    @Bind(R.id.Button_share)
    Button ButtonShare;
    /** 最近的截屏 */
    private Bitmap  mLatesBitmap;
    public static void start(Context context) {
        Intent starter = new Intent(context, EwmActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewm);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.Button_share)
    public void toShare(View view) {
        // A null capture skips both saving and sharing.
        mLatesBitmap =shotActivityNoBar(this);
        if (mLatesBitmap != null) {
            // This path is the file itself, named ewm with no extension.
            HEAD_ICON_DIC = Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/" + this.getPackageName() + File.separator + "cache/ewm";
            // The save must come before the share, because shareToWexinCircle recycles
            // mLatesBitmap.
            saveBitmapToFile(HEAD_ICON_DIC,mLatesBitmap);
            shareToWexinCircle();
        }
    }

    /**
     * Crops the decor view's drawing cache from frame.top, the status bar height, across the full
     * display width and the rest of its height; for example, a 1080x1920 display with top 63 gives
     * a 1080x1857 bitmap.
     */
    public Bitmap shotActivityNoBar(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        rootView.buildDrawingCache();
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        //状态栏高度，截图从此处开始
        int statusHeight = frame.top;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth(); //屏幕宽度
        int height = display.getHeight(); //屏幕高度
        rootView.setDrawingCacheEnabled(true);
        // createBitmap returns a separate bitmap for the region, so the cache can be destroyed
        // right after.
        Bitmap result = Bitmap.createBitmap(rootView.getDrawingCache(), 0, statusHeight, width, height - statusHeight);
        rootView.destroyDrawingCache();
        return result;
    }
    String HEAD_ICON_DIC;
    public void saveBitmapToFile(String filePath, Bitmap bitmap) {
        // With an empty path or no bitmap, nothing is written.
        if (TextUtils.isEmpty(filePath) || bitmap == null) {
            return;
        }
        final File file = new File(filePath);
        // Creates missing parent folders; createNewFile leaves an existing file in place, and the
        // stream then overwrites it.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 80, matching the image/jpeg type given to the scanner.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Scans the field path, which equals filePath in the only call, from toShare.
            AlbumScan(HEAD_ICON_DIC);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 让图片马上显示在相册里面
     */
    public void AlbumScan(String imgpath) {
        // No completion listener is given, so the scan runs without a callback.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imgpath}, new String[]{"image/jpeg"}, null);   //保存到相册就能看到
    }
    /**
     * 分享到微信朋友圈
     */
    public void shareToWexinCircle() {
        Bitmap bmp = mLatesBitmap;
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The 80x80 thumbnail is made before the source is recycled on the next line.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true); // 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces "img" followed by the current millisecond clock.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // WXSceneTimeline sends the image to Moments instead of a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;// 发送的目标场景：朋友圈
        // Sent through the WeChat API object held by Application.
        Application.getInstance().api.sendReq(req);
    }
    /**
     * 生成唯一的事务标识
     */
    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond value with no prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
