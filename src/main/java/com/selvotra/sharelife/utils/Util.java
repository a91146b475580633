/*
 * Encodes a Bitmap as lossless PNG bytes, where quality 100 has no effect; with needRecycle the
 * bitmap is recycled afterwards and unusable.
 */
package com.selvotra.sharelife.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helper for the WeChat share thumbnail.
 */
public class Util {

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
