/*
 * Callback with no arguments and no result, named onDismiss.
 */
package com.ixvador.uilibrary.dialog.listener;

public interface OnDialogDismissListener {
    void onDismiss();
}
