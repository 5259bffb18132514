/*
 * Compresses one file on the calling thread and reports through the callback before returning. A
 * path that is not a file fails. Files that are not images, and GIFs, succeed unchanged. Other
 * images are decoded with power-of-two subsampling, scaled so the longer side is at most 1280 px,
 * and written as PNG or JPEG into the app cache directory.
 */
package com.koloce.kulibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/** Scales images down to at most 1280 px on the long side and recompresses them; other files pass as they are. */
public class LuBanUtils {
    private static final int MAX_SIDE = 1280;

    public interface OnOneCompressionCallBack {
        void onSuccess(File file);

        void onFailed();
    }

    public static void compression(Context context, String path, OnOneCompressionCallBack callBack) {
        File src = new File(path);
        if (!src.isFile()) {
            callBack.onFailed();
            return;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        if (!isImg(lower) || lower.endsWith(".gif")) {
            callBack.onSuccess(src);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This decode reads only the size into options, without allocating pixels. An unreadable
        // file gives -1 here, and then fails at the real decode.
        BitmapFactory.decodeFile(path, options);
        // The loop doubles the sample size while the halved side still reaches 1280. For 5000 px:
        // 5000/2 = 2500 gives 2, then 5000/4 = 1250 stops, so the decode is about 2500 px.
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            callBack.onFailed();
            return;
        }
        int decodedSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedSide > MAX_SIDE) {
            // Scales to exactly 1280 on the long side: 2500x1875 becomes 1280x960. Math.max(1,
            // ...) keeps a very thin image from getting a zero side.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * MAX_SIDE / decodedSide),
                    Math.max(1, bitmap.getHeight() * MAX_SIDE / decodedSide), true);
            // createScaledBitmap can return the same bitmap, and recycling it then would destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        boolean png = lower.endsWith(".png");
        // nanoTime gives each call its own file name. PNG input stays PNG; every other image type
        // becomes JPEG.
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + (png ? ".png" : ".jpg"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Quality 80 affects only JPEG; Android ignores the quality value for lossless PNG.
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, fos)) {
                callBack.onFailed();
                return;
            }
        } catch (IOException e) {
            callBack.onFailed();
            return;
        } finally {
            // Frees the pixels whether or not the write succeeded; the output file stays in the
            // cache.
            bitmap.recycle();
        }
        callBack.onSuccess(out);
    }

    public static boolean isImg(String filename) {
        // Decides by file extension alone, not by file content.
        return filename != null && filename.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$");
    }
}
