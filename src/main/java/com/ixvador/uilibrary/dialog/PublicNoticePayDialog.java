/*
 * Shows a payment notice dialog with an optional title, a message, one action button and an
 * optional close icon, configured through the nested Builder. build() copies the builder values
 * into private fields; findView then looks up the views, initView fills them, and setListener
 * attaches one shared click handler to the button and the icon. The action button gives control to
 * its listener when one is set and otherwise dismisses. The close icon only dismisses and runs no
 * callback.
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

public class PublicNoticePayDialog extends UiDialog {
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
     * The only callback; it may be null, and the click handler checks for that.
     */
    private OnDialogClickListener btnListener;

    private PublicNoticePayDialog(Context context) {
        super(context);
    }

    private PublicNoticePayDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * All constructors are private, so Builder.build() is the only way to create one. Values are
     * copied once, and later builder changes do not reach this dialog.
     */
    private PublicNoticePayDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.btnTxt = builder.btnTxt;
        this.closeImgVisibility = builder.closeImgVisibility;
        this.contentTxt = builder.contentTxt;
        isOutTouchCancel = builder.isOutTouchCancel;
        btnListener = builder.btnListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_public_with_pay;
    }

    @Override
    protected void findView() {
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
                // The close icon has no listener of its own. A click always dismisses straight
                // away, so the caller is never told that the dialog was closed this way.
                if (id == R.id.close) {
                    dismiss();
                } else if (id == R.id.btn) {
                    // When the listener is set, the dialog is not dismissed here; the listener
                    // receives this dialog, mContent and the view, and decides whether to close
                    // it.
                    if (null != btnListener) {
                        btnListener.onClick(PublicNoticePayDialog.this, mContent, v);
                    } else {
                        dismiss();
                    }
                }
            }
        };
        btn.setOnClickListener(listener);
        close.setOnClickListener(listener);
    }

    @Override
    protected void initView() {
        setCanClose(isOutTouchCancel);
        // A title that StringUtil.isEmpty judges empty hides the title view with GONE, so the
        // layout collapses around the message.
        if (!StringUtil.isEmpty(title)) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        close.setVisibility(closeImgVisibility ? View.VISIBLE : View.GONE);
        // No fallback label is used here; a null btnTxt gives an empty button.
        btn.setText(btnTxt);
        content.setText(contentTxt);
    }

    /**
     * Chaining builder: each setter returns this. Outside-touch cancel and close-icon visibility
     * start as true; the texts and the listener stay null unless set.
     */
    public static class Builder {
        private boolean isOutTouchCancel = true;
        private String contentTxt;
        private String btnTxt;
        private String title;
        private boolean closeImgVisibility = true;
        private Context context;
        private OnDialogClickListener btnListener;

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


        public Builder setCloseImgVisibility(boolean closeImgVisibility) {
            this.closeImgVisibility = closeImgVisibility;
            return this;
        }

        /**
         * Creates a new dialog on each call from the current builder values.
         */
        public PublicNoticePayDialog build() {
            return new PublicNoticePayDialog(this);
        }
    }
}
