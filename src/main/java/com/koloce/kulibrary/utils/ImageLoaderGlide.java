/*
 * Loads an image into an ImageView through Glide, with the request bound to the given context's
 * lifecycle.
 */
package com.koloce.kulibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderGlide {

    /**
     * @param url 网络地址、本地路径或资源 id
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
