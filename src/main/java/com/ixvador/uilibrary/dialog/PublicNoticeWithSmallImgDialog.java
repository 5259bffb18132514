/*
 * Shows a notice dialog with an image above a message and two buttons, configured through the
 * nested Builder. The message is parsed as HTML, so markup in it is rendered as styled text.
 * Button labels are resolved at build time from the builder text together with the confirm or
 * cancel string resource. initView fills the views that findView found: the image comes from a URL
 * through ImageLoaderGlide when one is given, otherwise from a resource ID. Both buttons share one
 * click handler that calls the matching listener or dismisses when that listener is null.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.koloce.kulibrary.utils.ImageLoaderGlide;
import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

public class PublicNoticeWithSmallImgDialog extends UiDialog {
    private TextView leftBtn, rightBtn, content;
    private ImageView topImg;
    /**
     * Always replaced by the builder's value, which defaults to true, in the builder constructor.
     */
    private boolean isOutTouchCancel = true;
    private String contentTxt;
    private String rightBtnTxt;
    private String leftBtnTxt;
    private String imgUrl;
    /**
     * Stays 0 when the builder is never given a resource ID; it is used only when imgUrl is empty.
     */
    private int imgResourcesId;
    private OnDialogClickListener rightListener;
    private OnDialogClickListener leftListener;

    private PublicNoticeWithSmallImgDialog(Context context) {
        super(context);
    }

    private PublicNoticeWithSmallImgDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * All constructors are private, so instances come only from Builder.build(). The labels are
     * resolved here through DialogStringUtils.isEmpty with R.string.confirm and R.string.cancel.
     */
    private PublicNoticeWithSmallImgDialog(Builder builder) {
        super(builder.context);
        this.rightBtnTxt = DialogStringUtils.isEmpty(builder.rightBtnTxt, R.string.confirm);
        this.leftBtnTxt = DialogStringUtils.isEmpty(builder.leftBtnTxt, R.string.cancel);
        this.contentTxt = builder.contentTxt;
        this.imgUrl = builder.imgUrl;
        this.imgResourcesId = builder.imgResourcesId;
        isOutTouchCancel = builder.isOutTouchCancel;
        leftListener = builder.leftListener;
        rightListener = builder.rightListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_public_with_small_img;
    }

    @Override
    protected void findView() {
        content = (TextView) findViewById(R.id.contextText);
        leftBtn = (TextView) findViewById(R.id.leftBtn);
        rightBtn = (TextView) findViewById(R.id.rightBtn);
        // The image view is found here and filled in initView, so findView must run first.
        topImg = (ImageView) findViewById(R.id.topImg);
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // With no listener a button dismisses. With one, the dialog stays open and the
                // listener, given this dialog, mContent and the view, must call dismiss() itself
                // if it should close.
                if (id == R.id.leftBtn) {
                    if (null == leftListener) {
                        dismiss();
                    } else {
                        leftListener.onClick(PublicNoticeWithSmallImgDialog.this, mContent, v);
                    }
                } else if (id == R.id.rightBtn) {
                    if (null == rightListener) {
                        dismiss();
                    } else {
                        rightListener.onClick(PublicNoticeWithSmallImgDialog.this, mContent, v);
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
        setCanClose(isOutTouchCancel);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);
        // A null message is replaced with "" before parsing, so fromHtml always receives a string.
        // Because the text is parsed as HTML, "<b>Due</b> today" shows "Due" in bold, and a
        // literal < or & in plain text is read as markup.
        content.setText(Html.fromHtml(contentTxt == null ? "" : contentTxt));
        // The URL wins when StringUtil.isEmpty judges it non-empty; the image is then loaded with
        // mContent and the resource ID is ignored.
        if (StringUtil.isEmpty(imgUrl)) {
            topImg.setImageResource(imgResourcesId);
        } else {
            ImageLoaderGlide.loadImage(mContent, imgUrl, topImg);
        }
    }

    /**
     * Chaining builder: each setter stores one value and returns this. Outside-touch cancel starts
     * as true and the image resource ID as 0; everything else starts as null.
     */
    public static class Builder {
        private boolean isOutTouchCancel = true;
        private String contentTxt;
        private String rightBtnTxt;
        private String leftBtnTxt;
        private int imgResourcesId;
        private String imgUrl;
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

        /**
         * A non-empty URL here makes initView load the image from the URL and ignore
         * setImgResourcesId.
         */
        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setImgResourcesId(int imgResourcesId) {
            this.imgResourcesId = imgResourcesId;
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
         * Creates a new dialog on each call from the builder's current values.
         */
        public PublicNoticeWithSmallImgDialog build() {
            return new PublicNoticeWithSmallImgDialog(this);
        }
    }
}
