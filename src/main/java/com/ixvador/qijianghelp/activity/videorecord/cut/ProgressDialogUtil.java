/*
 * Shows and hides a spinner dialog the user cannot dismiss, tied to one Context. A message can be
 * set only after showProgressDialog has created the dialog.
 */
package com.ixvador.qijianghelp.activity.videorecord.cut;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    private Context mContext;

    private ProgressDialog mProgressDialog;

    public ProgressDialogUtil(Context context) {
        mContext = context;
    }

    /**
     * Each call builds a new dialog and replaces the reference, so only the latest one can be
     * dismissed through this helper.
     */
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Does nothing if show was never called; the reference is kept after dismissing.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    public void setProgressDialogMessage(String message) {
        if (mProgressDialog != null) mProgressDialog.setMessage(message);
    }
}
