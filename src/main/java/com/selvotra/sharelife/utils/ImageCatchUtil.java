package com.selvotra.sharelife.utils;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.selvotra.sharelife.Application;

/**
 * Clears Glide's image disk cache.
 */
public class ImageCatchUtil {

    private static ImageCatchUtil instance;

    public static synchronized ImageCatchUtil getInstance() {
        if (instance == null) {
            instance = new ImageCatchUtil();
        }
        return instance;
    }

    /**
     * Glide clears its disk cache only off the main thread, so from there it runs on a new thread.
     */
    public void clearImageDiskCache() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(Application.getInstance()).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(Application.getInstance()).clearDiskCache();
        }
    }
}
