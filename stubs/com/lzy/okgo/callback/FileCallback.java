// Replacement for OkGo 2.x's FileCallback (com.lzy.okgo.callback), not served: saves the response body to destFileDir/destFileName, reporting progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long REFRESH_MS = 200;
    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both names are used exactly as given. OkGo's FileCallback falls back to an external-storage
     * download folder and to a name taken from the response or URL when one is empty. Here, a null
     * one throws when the file is created.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long start = System.currentTimeMillis();
        long last = start;
        long sum = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                long now = System.currentTimeMillis();
                if (now - last >= REFRESH_MS) {
                    last = now;
                    postProgress(sum, total, total > 0 ? (float) sum / total : 0f, sum * 1000 / Math.max(1, now - start));
                }
            }
        } finally {
            out.close();
            response.close();
        }
        postProgress(sum, sum, 1f, sum * 1000 / Math.max(1, System.currentTimeMillis() - start));
        return file;
    }

    private void postProgress(final long current, final long total, final float progress, final long speed) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
