/*
 * Shows a notice dialog with a message and two buttons in a fixed layout, configured through the
 * nested Builder. Missing button labels are resolved when the dialog is built:
 * DialogStringUtils.isEmpty receives the builder's text together with the confirm or cancel string
 * resource. findView looks up the message and both buttons, initView applies the labels, the
 * message and the outside-touch flag, and setListener routes both clicks through one handler. Each
 * button calls its own listener when one is set and dismisses when none is set.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

public class PublicNoticeWithBigImgDialog extends UiDialog {
    private TextView leftBtn, rightBtn, content;
    /**
     * This initializer is always overwritten in the builder constructor, so the effective default
     * is the builder's own true.
     */
    private boolean isOutTouchCancel = true;
    private String contentTxt;
    private String rightBtnTxt;
    private String leftBtnTxt;
    private OnDialogClickListener rightListener;
    private OnDialogClickListener leftListener;

    private PublicNoticeWithBigImgDialog(Context context) {
        super(context);
    }

    private PublicNoticeWithBigImgDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * All constructors are private; instances come only from Builder.build().
     */
    private PublicNoticeWithBigImgDialog(Builder builder) {
        super(builder.context);
        // The right label is resolved from the builder text and R.string.confirm, and the left
        // label from its text and R.string.cancel. Both are resolved here at build time, not in
        // initView.
        this.rightBtnTxt = DialogStringUtils.isEmpty(builder.rightBtnTxt, R.string.confirm);
        this.leftBtnTxt = DialogStringUtils.isEmpty(builder.leftBtnTxt, R.string.cancel);
        this.contentTxt = builder.contentTxt;
        isOutTouchCancel = builder.isOutTouchCancel;
        leftListener = builder.leftListener;
        rightListener = builder.rightListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_public_with_big_img;
    }

    @Override
    protected void findView() {
        content = (TextView) findViewById(R.id.contextText);
        leftBtn = (TextView) findViewById(R.id.leftBtn);
        rightBtn = (TextView) findViewById(R.id.rightBtn);
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Both buttons follow the same rule: with no listener a click dismisses; with a
                // listener the dialog stays open and the listener, given this dialog, mContent and
                // the view, must dismiss it if needed.
                if (id == R.id.leftBtn) {
                    if (null == leftListener) {
                        dismiss();
                    } else {
                        leftListener.onClick(PublicNoticeWithBigImgDialog.this, mContent, v);
                    }
                } else if (id == R.id.rightBtn) {
                    if (null == rightListener) {
                        dismiss();
                    } else {
                        rightListener.onClick(PublicNoticeWithBigImgDialog.this, mContent, v);
                    }
                }
            }
        };
        // One handler serves both buttons and picks the branch by view ID.
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
    }

    @Override
    protected void initView() {
        // The flag defaults to true in the builder and is handed to setCanClose before the texts
        // are filled.
        setCanClose(isOutTouchCancel);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);
        // The message is set as given, so a null contentTxt leaves the message view empty.
        content.setText(contentTxt);
    }

    /**
     * Chaining builder: each setter stores one value and returns this. Outside-touch cancel starts
     * as true; the labels, message and listeners start as null.
     */
    public static class Builder {
        private boolean isOutTouchCancel = true;
        private String contentTxt;
        private String rightBtnTxt;
        private String leftBtnTxt;
        private Context context;
        private OnDialogClickListener rightListener;
        private OnDialogClickListener leftListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRightBtnTxt(String rightBtnTxt) {
            this.rightBtnTxt = rightBtnTxt;
            return this;
        }

        public Builder setLeftBtnTxt(String leftBtnTxt) {
            this.leftBtnTxt = leftBtnTxt;
            return this;
        }

        public Builder setContentTxt(String contentTxt) {
            this.contentTxt = contentTxt;
            return this;
        }

        public Builder setOutTouchCancel(boolean isCancel) {
            isOutTouchCancel = isCancel;
            return this;
        }

        public Builder setLeftListener(OnDialogClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(OnDialogClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        /**
         * Creates a new dialog on each call, so one builder can produce several dialogs.
         */
        public PublicNoticeWithBigImgDialog build() {
            return new PublicNoticeWithBigImgDialog(this);
        }
    }
}
