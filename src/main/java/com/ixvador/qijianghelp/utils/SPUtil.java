/*
 * Reads a string from the app's default SharedPreferences; a missing key gives an empty string
 * rather than null.
 */
package com.ixvador.qijianghelp.utils;

import android.preference.PreferenceManager;

import com.ixvador.qijianghelp.App;

public class SPUtil {

    public static String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString(key, "");
    }
}
