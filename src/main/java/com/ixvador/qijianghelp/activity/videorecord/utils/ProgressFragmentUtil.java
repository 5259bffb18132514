/*
 * Wraps a horizontal progress dialog on a given activity. It has a fixed title, a 0 to 100 scale,
 * and a stop button that calls the listener passed when the dialog is shown. Back presses and
 * outside taps cannot cancel the dialog.
 */
package com.ixvador.qijianghelp.activity.videorecord.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 视频处理进度框，带停止按钮
 */
public class ProgressFragmentUtil {
    private final Activity activity;
    private final String title;
    private ProgressDialog dialog;

    public interface IProgressListener {
        void onStop();
    }

    public ProgressFragmentUtil(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public void showLoadingProgress(final IProgressListener listener) {
        // Any dialog already open is closed first, so repeated calls never stack dialogs.
        dismissLoadingProgress();
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "停止", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        });
        dialog.show();
    }

    public void updateGenerateProgress(int progress) {
        if (dialog != null) {
            // Ignored when no dialog exists, so progress that arrives after dismissal is dropped.
            dialog.setProgress(progress);
        }
    }

    public void dismissLoadingProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even if the dialog was not showing, so later update calls do nothing.
        dialog = null;
    }
}
