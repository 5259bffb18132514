/*
 * Gives both uploads one random id, keeps each response body as that file's URL, and reports
 * progress and the result only through the video listener. Callbacks read the listener when they
 * run on the main thread, not when publishing starts, so a listener set after publishVideo still
 * receives them. Each publishVideo call starts its own thread.
 */
package com.ixvador.qijianghelp.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvador.qijianghelp.APIS;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * 短视频发布：在后台线程依次把视频与封面 POST 到服务端的 /media/，进度与结果在主线程回调
 */
public class TXUGCPublish {
    /**
     * Every callback is posted to the main looper, so listeners run on the UI thread in posting
     * order: progress before completion.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener videoListener;
    private TXUGCPublishTypeDef.ITXMediaPublishListener mediaListener;

    public TXUGCPublish(Context context) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        videoListener = listener;
    }

    public void setListener(TXUGCPublishTypeDef.ITXMediaPublishListener listener) {
        mediaListener = listener;
    }

    /**
     * Returns 0 at once; the real outcome arrives only through onPublishComplete. On failure
     * retCode is -1 and the id and both URLs are null; on success retCode keeps its default 0.
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            try {
                File video = new File(param.videoPath), cover = new File(param.coverPath);
                // Total bytes used for progress; File.length() gives 0 for a missing file, whose
                // upload then fails inside the try.
                long total = video.length() + cover.length();
                // A UUID without dashes names both uploads, as <id>.mp4 and <id>_cover.jpg.
                result.videoId = UUID.randomUUID().toString().replace("-", "");
                result.videoURL = upload(video, result.videoId + ".mp4");
                // Progress is reported only twice: video bytes over total after the video, then
                // total over total after the cover.
                handler.post(() -> progress(video.length(), total));
                result.coverURL = upload(cover, result.videoId + "_cover.jpg");
                handler.post(() -> progress(total, total));
                result.descMsg = "publish success";
            } catch (IOException | RuntimeException e) {
                result.retCode = -1;
                result.descMsg = e.toString();
                result.videoId = result.videoURL = result.coverURL = null;
            }
            handler.post(() -> {
                if (videoListener != null) {
                    videoListener.onPublishComplete(result);
                }
            });
        }).start();
        return 0;
    }

    private void progress(long uploaded, long total) {
        if (videoListener != null) {
            videoListener.onPublishProgress(uploaded, total);
        }
    }

    private static String upload(File file, String name) throws IOException {
        // The system property app.server, when set, replaces the configured host in front of
        // /media/<name>.
        String host = System.getProperty("app.server", APIS.HOST);
        HttpURLConnection c = (HttpURLConnection) new URL(host + "/media/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Streams the file as the raw request body; the stream is closed before the status is
        // read.
        try (OutputStream out = c.getOutputStream()) {
            Files.copy(file.toPath(), out);
        }
        // Only status 200 counts as success; any other status closes the error stream if there is
        // one, disconnects and throws, which publishVideo turns into retCode -1.
        if (c.getResponseCode() != 200) {
            int code = c.getResponseCode();
            InputStream err = c.getErrorStream();
            if (err != null) {
                err.close();
            }
            c.disconnect();
            throw new IOException("upload " + name + ": HTTP " + code);
        }
        // The whole response body, decoded as UTF-8, becomes the returned URL.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
