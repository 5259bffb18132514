/*
 * Shows a two-button notice dialog with a message, filled from a Builder whose values are copied
 * into fields when build runs. findView looks up the message and both buttons. setListener routes
 * both buttons through one click handler that tells them apart by view id. initView writes the
 * texts and the outside-touch setting into the views. A button with no listener dismisses the
 * dialog, while one with a listener leaves closing to that listener.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

public class PublicNoticeCircleDialog extends UiDialog {
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView content;
    private String rightBtnTxt, leftBtnTxt, contentTxt;
    private boolean isOutTouchCancel = true;

    /**
     * A null listener makes its button just dismiss the dialog; see setListener.
     */
    private OnDialogClickListener leftListener, rightListener;

    private PublicNoticeCircleDialog(Builder builder) {
        super(builder.context);
        // The right text goes through DialogStringUtils.isEmpty with R.string.goRecharge as the
        // fallback resource. The left text has no such fallback: it keeps the Builder value, which
        // defaults to "取消" but becomes null after setLeftBtnTxt(null).
        rightBtnTxt = DialogStringUtils.isEmpty(builder.rightBtnTxt, R.string.goRecharge);
        leftBtnTxt = builder.leftBtnTxt;
        this.contentTxt = builder.contentTxt;
        isOutTouchCancel = builder.isOutTouchCancel;
        leftListener = builder.leftListener;
        rightListener = builder.rightListener;
    }

    /**
     * Dialog使用
     */
    private PublicNoticeCircleDialog(Context context) {
        super(context);
    }

    /**
     * Dialog使用
     */
    private PublicNoticeCircleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 布局，需要用到的子控件初始化
     */
    @Override
    protected int getLayout() {
        return R.layout.dialog_public_circle_btn;
    }

    @Override
    protected void findView() {
        content = findViewById(R.id.contextText);
        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.rightBtn);
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One handler serves both buttons and branches on the view id. A click from any
                // other id does nothing.
                int id = v.getId();
                if (id == R.id.leftBtn) {
                    // 左边
                    if (leftListener == null) {
                        dismiss();
                    } else {
                        // The listener receives the clicked button itself. The dialog is not
                        // dismissed here, so the listener must close it if needed.
                        leftListener.onClick(PublicNoticeCircleDialog.this, mContent, v);
                    }
                } else if (id == R.id.rightBtn) {
                    // 右边
                    if (rightListener == null) {
                        dismiss();
                    } else {
                        rightListener.onClick(PublicNoticeCircleDialog.this, mContent, v);
                    }
                }
            }
        };
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);
    }

    /**
     * 逻辑实现
     */
    @Override
    protected void initView() {
        setCanClose(isOutTouchCancel);
        // A null text shows as an empty button label, since TextView.setText treats null as empty.
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);
        // contentTxt has no default, so a Builder without setContentTxt leaves the message empty.
        content.setText(contentTxt);
    }

    public static class Builder {
        /**
         * Only the left label has a default. The right label gets its fallback in the dialog
         * constructor instead.
         */
        private String leftBtnTxt = "取消", rightBtnTxt, contentTxt;
        private boolean isOutTouchCancel = true;
        private OnDialogClickListener leftListener, rightListener;

        private Context context;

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

        public Builder setOutTouchCancel(boolean outTouchCancel) {
            isOutTouchCancel = outTouchCancel;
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

        public PublicNoticeCircleDialog build() {
            return new PublicNoticeCircleDialog(this);
        }
    }
}
