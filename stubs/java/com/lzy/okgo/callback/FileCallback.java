// Stand-in for OkGo's FileCallback: saves the response body to destDir/destName, reporting progress.
package com.lzy.okgo.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallback {
    private final String destDir;
    private final String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        e.printStackTrace();
    }

    /** progress is 0..1; speed in bytes per second. Called on the main thread. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Writes the body on the calling thread, posting progress to main at most every 200 ms and at the end. */
    public File convertSuccess(Response response, Handler main) throws IOException {
        // An empty folder or file name gets no default here. OkGo's FileCallback picks a download
        // folder and takes the file name from the response or URL.
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destName);
        final long total = response.body().contentLength();
        long current = 0;
        long lastSize = 0;
        long lastTime = System.currentTimeMillis();
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastTime >= 200 || current == total) {
                    final long size = current;
                    final long speed = (current - lastSize) * 1000 / Math.max(now - lastTime, 1);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(size, total, total > 0 ? size * 1f / total : 0f, speed);
                        }
                    });
                    lastTime = now;
                    lastSize = current;
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
