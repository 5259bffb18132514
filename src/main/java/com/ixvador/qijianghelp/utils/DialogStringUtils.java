/*
 * Returns the given string, or the string resource resId from the application context when the
 * string is empty.
 */
package com.ixvador.qijianghelp.utils;

import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.App;

public class DialogStringUtils {

    public static String isEmpty(String string, int resId) {
        return StringUtil.isEmpty(string) ? App.getContext().getResources().getString(resId) : string;
    }


}
