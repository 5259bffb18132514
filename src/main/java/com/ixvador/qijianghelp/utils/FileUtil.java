/*
 * Storage helpers: the path of the app's files directory, and a File built from a Uri's path.
 */
package com.ixvador.qijianghelp.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 应用在 SD 卡上的文件目录，未挂载时用内部存储
     */
    public static String getSDPath(Context context) {
        // Falls back to the internal files directory when storage is not mounted or
        // getExternalFilesDir returns null.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static File getFile(Context context, Uri uri) {
        // The context is not used; the File is just the Uri's path part.
        return new File(uri.getPath());
    }
}
