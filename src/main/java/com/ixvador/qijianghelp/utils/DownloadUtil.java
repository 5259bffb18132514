/*
 * Streams a URL into dir/fileName with OkHttp and reports progress, success or failure through a
 * Callback, each posted to the main thread. The OkHttpClient is static and shared by every
 * instance, while each instance has its own main-looper Handler. The tag is set on the request so
 * the call can later be found by it.
 */
package com.ixvador.qijianghelp.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * 文件下载,回调在主线程
 */
public class DownloadUtil {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void download(final String url, final String dir, final String fileName, String tag, final Callback callback) {
        client.newCall(new Request.Builder().url(url).tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes an IOException, so it reaches onError the same way
                    // a network failure does.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    File folder = new File(dir);
                    if (!folder.exists() && !folder.mkdirs()) throw new IOException("mkdirs " + dir);
                    File file = new File(folder, fileName);
                    // contentLength is -1 when the server gives no length; in that case no
                    // progress is reported at all.
                    long total = body.contentLength(), done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Percent uses long arithmetic and truncates: 8192 bytes done of
                                // 20000 gives 819200 / 20000 = 40.
                                final int progress = (int) (done * 100 / total);
                                handler.post(() -> callback.onProgress(progress));
                            }
                        }
                    }
                    // Posted only after the file stream has closed, so the file is complete when
                    // onSuccess sees it.
                    handler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    handler.post(() -> callback.onError(e));
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable e);
    }
}
