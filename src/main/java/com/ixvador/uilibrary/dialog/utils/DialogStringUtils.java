/*
 * Returns the given string, or the resource string resId when StringUtil.isEmpty reports it empty.
 */
package com.ixvador.uilibrary.dialog.utils;

import com.koloce.kulibrary.base.BaseApp;
import com.koloce.kulibrary.utils.StringUtil;

public class DialogStringUtils {

    public static String isEmpty(String string, int resId) {
        return StringUtil.isEmpty(string) ? BaseApp.getContext().getResources().getString(resId) : string;
    }
}
