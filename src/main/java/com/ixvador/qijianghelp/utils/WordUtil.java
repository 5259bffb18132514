/*
 * Looks up a string resource through the application context, so callers need no context.
 */
package com.ixvador.qijianghelp.utils;

import com.ixvador.qijianghelp.App;

public class WordUtil {
    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }
}
