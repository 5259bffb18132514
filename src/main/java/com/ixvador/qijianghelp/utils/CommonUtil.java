/*
 * Collects static helpers for password checks, Glide image loading, detecting installed payment
 * apps and tinting a like icon. The REG_ patterns are padded with .* because String.matches must
 * match the whole input, so each tests whether a character class appears anywhere. The three image
 * loaders share the null check in canLoad and the same cache settings, differing only in
 * placeholder.
 */
package com.ixvador.qijianghelp.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvador.qijianghelp.R;

public class CommonUtil {
    //包含大写字母
    public static final String REG_UPPERCASE = ".*[A-Z]+.*";
    //包含小写字母
    public static final String REG_LOWERCASE = ".*[a-z]+.*";
    //包含数字
    public static final String REG_NUMBER = ".*\\d+.*";
    //包含特殊字符
    public static final String REG_SYMBOL = ".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*";


    /**
     * Accepts only 6 to 12 ASCII letters or digits with at least one of each: "abc123" passes,
     * "abcdef" lacks a digit, and "abc_12" fails the pattern. A null argument throws.
     */
    public static boolean checkPasswordRule(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母  

        for (int i = 0; i < str.length(); i++) {

            if (Character.isDigit(str.charAt(i))) {   //用char包装类中的判断数字的方法判断每一个字符   
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符   
                isLetter = true;
            }
        }
        // The loop alone would accept any Unicode letter or digit; this pattern limits the
        // characters to ASCII and the length to 6–12.
        boolean match = str.matches("^[a-zA-Z0-9]{6,12}$");
        return isDigit && isLetter && match;
    }

    /**
     * Shows the default user icon while loading; the memory cache is skipped, so each bind loads
     * again from the disk cache or the source.
     */
    public static void loadUserAvatar(Context context, Object o, ImageView imageView) {
        if (!canLoad(context, o, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_test_user);
        Glide.with(context).load(o).apply(options).into(imageView);
    }




    /**
     * Same loading rules as loadUserAvatar, with the video placeholder image.
     */
    public static void loadVideoCover(Context context, Object o, ImageView imageView) {

        if (!canLoad(context, o, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.timg1);
        Glide.with(context).load(o).apply(options).into(imageView);
    }

    /**
     * Identical to loadVideoCover in options and placeholder.
     */
    public static void loadImage(Context context, Object o, ImageView imageView) {
        if (!canLoad(context, o, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.timg1);

        Glide.with(context).load(o).apply(options).into(imageView);
    }


    /**
     * 判断是否安装微信
     */
    public static boolean isWxAppInstalled(Context context) {
        // A new API object is created and registered on each call.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled();
    }


    /**
     * 判断是否安装支付宝
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Asks the package manager whether any activity handles the alipays scheme; a null
        // component means none is installed.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public static void triggerLike(int like, ImageView ivGood, Context mContext) {
        Drawable mWrappedDrawable;
        // Wraps the current drawable so it can be tinted; like == 1 tints it red, and any other
        // value tints it white.
        mWrappedDrawable = DrawableCompat.wrap(ivGood.getDrawable());
        if (like == 1) {
            DrawableCompat.setTint(mWrappedDrawable, ContextCompat.getColor(mContext, R.color.bg_red_text));
        } else {
            DrawableCompat.setTint(mWrappedDrawable, ContextCompat.getColor(mContext, R.color.colorTextWhite));
        }
        ivGood.setImageDrawable(mWrappedDrawable);
    }


    /**
     * Returns false if the context, the source or the target view is null, so the loaders silently
     * skip the request.
     */
    private static boolean canLoad(Context context, Object o, ImageView imageView) {
        if (context == null) {
            return false;
        }
        if (o == null) {
            return false;
        }
        if (imageView == null) {
            return false;
        }
        return true;
    }
}
