/*
 * Shows a notice dialog with an optional title, a message, one action button and an optional close
 * icon, all configured through the nested Builder. Builder setters collect the values, build()
 * copies them into this dialog's private fields, and the overridden hooks use them: findView looks
 * up the views, initView fills them, and setListener sends both clicks through one shared handler.
 * The action button hands control to the button listener when one is set and otherwise dismisses.
 * The close icon always dismisses, after notifying the dismiss listener if there is one.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

public class PublicNoticeOneBtnDialog extends UiDialog {
    private TextView content, btn, mTitleTv;
    private ImageView close;
    /**
     * Copied from the builder, where it defaults to true, and passed to setCanClose in initView.
     */
    private boolean isOutTouchCancel;
    private String contentTxt;
    private String btnTxt;
    private String title;
    private boolean closeImgVisibility;
    /**
     * Either listener may be null; the click handler checks each one before calling it.
     */
    private OnDialogClickListener btnListener;
    private OnDialogClickListener dismissListener;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private PublicNoticeOneBtnDialog(Context context) {
        super(context);
    }

    private PublicNoticeOneBtnDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Every constructor is private, so instances come only from Builder.build(). Each value is
     * copied here once, so calling builder setters after build() does not change a dialog that
     * already exists.
     */
    private PublicNoticeOneBtnDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.btnTxt = builder.btnTxt;
        this.closeImgVisibility = builder.closeImgVisibility;
        this.contentTxt = builder.contentTxt;
        isOutTouchCancel = builder.isOutTouchCancel;
        btnListener = builder.btnListener;
        dismissListener = builder.dismissListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_public_with_one_btn;
    }

    @Override
    protected void findView() {
        // These IDs must exist in the layout returned by getLayout. initView and setListener
        // dereference these fields, so findView has to run before them.
        content = (TextView) findViewById(R.id.contextText);
        btn = (TextView) findViewById(R.id.btn);
        close = (ImageView) findViewById(R.id.close);
        mTitleTv = (TextView) findViewById(R.id.mTitleTv);
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The dismiss listener runs before dismiss(), so it sees the dialog still open.
                // The close icon dismisses whether or not a listener is set.
                if (id == R.id.close) {
                    if (null != dismissListener ) dismissListener.onClick(PublicNoticeOneBtnDialog.this, mContent, v);
                    dismiss();
                } else if (id == R.id.btn) {
                    // When a listener is set, the dialog stays open: the listener gets this
                    // dialog, mContent and the clicked view, and must call dismiss() itself to
                    // close it. Only when no listener is set does the button close the dialog.
                    if (null != btnListener) {
                        btnListener.onClick(PublicNoticeOneBtnDialog.this, mContent, v);
                    } else {
                        dismiss();
                    }
                }
            }
        };
        // One handler serves both views and chooses the branch by view ID.
        btn.setOnClickListener(listener);
        close.setOnClickListener(listener);
    }

    @Override
    protected void initView() {
        setCanClose(isOutTouchCancel);
        // When StringUtil.isEmpty judges the title empty, the title view is set to GONE so it
        // takes no layout space; otherwise it is made visible and filled.
        if (!StringUtil.isEmpty(title)) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        // The builder default of true keeps the icon visible; false removes it with GONE, which
        // leaves the action button as the only on-screen way to close.
        close.setVisibility(closeImgVisibility ? View.VISIBLE : View.GONE);
        // No fallback text is applied. If setBtnTxt was never called, null is passed and the
        // button shows empty text.
        btn.setText(btnTxt);
        content.setText(contentTxt);
    }

    /**
     * Each setter stores one value and returns this so calls can chain. Outside-touch cancel and
     * close-icon visibility default to true; every other field stays null until it is set.
     */
    public static class Builder {
        private boolean isOutTouchCancel = true;
        private String contentTxt;
        private String btnTxt;
        private String title;
        private boolean closeImgVisibility = true;
        private Context context;
        private OnDialogClickListener btnListener;
        private OnDialogClickListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBtnTxt(String btnTxt) {
            this.btnTxt = btnTxt;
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

        public Builder setBtnListener(OnDialogClickListener btnListener) {
            this.btnListener = btnListener;
            return this;
        }

        public Builder setDismissListener(OnDialogClickListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setCloseImgVisibility(boolean closeImgVisibility) {
            this.closeImgVisibility = closeImgVisibility;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public PublicNoticeOneBtnDialog build() {
            return new PublicNoticeOneBtnDialog(this);
        }
    }
}
