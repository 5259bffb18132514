/*
 * Resolves a picked image Uri to a file path. Content Uris are looked up through the content
 * resolver; other Uris are read directly.
 */
package com.ixvador.qijianghelp.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把相册返回的 Uri（content:// 或文件路径）转成文件路径
 */
public class FileUriHelper {
    private final Activity activity;

    public FileUriHelper(Activity activity) {
        this.activity = activity;
    }

    public String getFilePathByUri(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                // A null cursor, no rows, or a query failure all give null.
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
            return null;
        }
        return uri.getScheme() == null ? uri.toString() : uri.getPath();
    }
}
