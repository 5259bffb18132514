/*
 * Builds one media-store row from the file and the given duration: path, file name, a fixed MP4
 * type, size, duration and the add time in seconds. It inserts the row into external video storage
 * and logs a runtime failure instead of throwing it.
 */
package com.ixvador.qijianghelp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import com.koloce.kulibrary.utils.LogUtils;

import java.io.File;

/**
 * 把生成的视频登记到系统媒体库
 */
public class VideoLocalUtil {
    public static void saveVideoInfo(Context context, String videoPath, long duration) {
        File file = new File(videoPath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, videoPath);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // File.length() is 0 when the file is missing, so the row is still inserted, with size 0.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        try {
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            LogUtils.e("VideoLocalUtil", String.valueOf(e));
        }
    }
}
