/*
 * Shows a spinner dialog with no title bar on a transparent window background, with an optional
 * message line. Touches outside the dialog do not dismiss it. setMsg hides the message line when
 * there is no text.
 */
package com.koloce.kulibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvador.qijianghelp.R;

/** A spinner with an optional line of text. */
public class LoadingDialog extends Dialog {
    private final TextView msgView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kulibrary_dialog_loading);
        // Makes the window itself invisible, so only the shapes drawn by the loading layout
        // appear.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        msgView = findViewById(R.id.kulibrary_loading_msg);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
        // Hides a null or empty message, so the dialog shows no blank row under the spinner.
        msgView.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
