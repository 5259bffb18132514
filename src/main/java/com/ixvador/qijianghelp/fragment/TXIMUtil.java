/*
 * Static helper with a log tag and an avatar method that takes an image URL.
 */
package com.ixvador.qijianghelp.fragment;

public class TXIMUtil {

    private static final String TAG = "TXIMUtil";

    public static void setAvatar(String imgUrl) {
    }
}
