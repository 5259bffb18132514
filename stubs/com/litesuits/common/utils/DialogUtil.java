// Stand-in for litesuits android-common's DialogUtil (not served by a registry): a tips dialog with one button.
package com.litesuits.common.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
    public static AlertDialog showTips(Context context, int title, int des) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(des)
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.show();
        return dialog;
    }
}
