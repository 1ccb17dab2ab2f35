// Stand-in for the okhttputils library (com.zhy.http.okhttp; not served by any registry here):
// writes the response body to destDir/fileName, reporting progress on the main thread, and
// delivers the written File.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {

    private final String destDir;
    private final String fileName;

    public FileCallBack(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convert(Response response, final int id) throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        final long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // Progress is posted only when the whole percent changes, and for an unknown
                // length just once after the copy; okhttputils' FileCallBack posts inProgress
                // after every read.
                if (total > 0) {
                    final float progress = done * 1.0f / total;
                    int percent = (int) (progress * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(main, progress, total, id);
                    }
                }
            }
            out.flush();
        }
        if (total <= 0) {
            // Length unknown beforehand: report completion once.
            post(main, 1f, done, id);
        }
        return file;
    }

    private void post(Handler main, final float progress, final long total, final int id) {
        main.post(new Runnable() {
            @Override
            public void run() {
                inProgress(progress, total, id);
            }
        });
    }
}
