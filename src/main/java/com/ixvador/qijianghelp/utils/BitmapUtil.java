/*
 * Eager singleton that decodes drawable resources through the application context and writes
 * bitmaps as JPEG files into AppConfig.CAMERA_IMAGE_PATH. saveVideoCover reuses saveBitmap on a
 * video's first frame, so both saving paths share its null-on-failure result.
 */
package com.ixvador.qijianghelp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.ixvador.qijianghelp.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片资源解码与保存
 */
public class BitmapUtil {
    private static final BitmapUtil instance = new BitmapUtil();

    public static BitmapUtil getInstance() {
        return instance;
    }

    public Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(App.getContext().getResources(), resId);
    }

    /**
     * 保存到相册目录，返回文件路径，失败返回 null
     */
    public String saveBitmap(Bitmap bitmap) {
        File dir = new File(AppConfig.CAMERA_IMAGE_PATH);
        // Files are named by the current time in milliseconds, so two saves in the same
        // millisecond target the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // Returns null for a null bitmap, or when the folder is missing and cannot be created.
        if (bitmap == null || !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90. A false compress result, or an IOException while opening or writing
            // the file, gives null.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 取视频首帧保存为封面，返回封面路径，取不到时返回 null
     */
    public static String saveVideoCover(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime(0) may yield null, which saveBitmap turns into null. A bad path makes
            // setDataSource throw a RuntimeException, which is caught below.
            return instance.saveBitmap(retriever.getFrameAtTime(0));
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Released in every case. release can itself throw, and that is ignored so it
                // cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
