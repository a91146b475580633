// Stand-in for the XG push SDK's XGPushManager (a push host that can't be had): registration always
// succeeds with a device token derived from the context's package name; no pushes ever arrive.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XGPushManager {
    private static volatile String token;

    public static void registerPush(Context context) {
        token = tokenFor(context.getPackageName());
        Log.i("XGPushManager", "register push success, token: " + token);
    }

    private static String tokenFor(String packageName) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(packageName.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
