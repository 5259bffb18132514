/*
 * Shows a notice dialog with a message, an image and two buttons, configured through the nested
 * Builder. Button labels are resolved at build time from the builder text together with the
 * confirm or cancel string resource. findView looks up the views, and initView fills them: the
 * image is loaded from a URL through ImageLoaderGlide when one is given, and otherwise taken from
 * a drawable resource ID. setListener routes both button clicks through one handler, which calls
 * the matching listener or dismisses when that listener is null.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.koloce.kulibrary.utils.ImageLoaderGlide;
import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

public class PublicNoticeWithInImgDialog extends UiDialog {
    private TextView leftBtn, rightBtn, content;
    private ImageView img;
    /**
     * Always overwritten by the builder value in the builder constructor.
     */
    private boolean isOutTouchCancel = true;
    private String contentTxt;
    private String rightBtnTxt;
    private String leftBtnTxt;
    /**
     * A non-empty imgUrl takes priority over imgResourcesId when the image is set.
     */
    private String imgUrl;
    /**
     * Stays 0 when the builder's setImgResourcesId is never called, because the int field is never
     * assigned.
     */
    private int imgResourcesId;
    private OnDialogClickListener rightListener;
    private OnDialogClickListener leftListener;

    private PublicNoticeWithInImgDialog(Context context) {
        super(context);
    }

    private PublicNoticeWithInImgDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * All constructors are private, so Builder.build() is the only way to create one. The labels
     * are resolved once here through DialogStringUtils.isEmpty with the confirm and cancel string
     * resources.
     */
    private PublicNoticeWithInImgDialog(Builder builder) {
        super(builder.context);
        this.rightBtnTxt = DialogStringUtils.isEmpty(builder.rightBtnTxt, R.string.confirm);
        this.leftBtnTxt = DialogStringUtils.isEmpty(builder.leftBtnTxt, R.string.cancel);
        this.imgUrl = builder.imgUrl;
        this.imgResourcesId = builder.imgResourcesId;
        this.contentTxt = builder.contentTxt;
        isOutTouchCancel = builder.isOutTouchCancel;
        leftListener = builder.leftListener;
        rightListener = builder.rightListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_public_with_img_in;
    }

    @Override
    protected void findView() {
        content = (TextView) findViewById(R.id.contextText);
        leftBtn = (TextView) findViewById(R.id.leftBtn);
        rightBtn = (TextView) findViewById(R.id.rightBtn);
        // The image view is found here but only filled in initView, so findView must run first.
        img = (ImageView) findViewById(R.id.img);
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // A null listener makes the button dismiss. Otherwise the dialog stays open and
                // the listener, given this dialog, mContent and the view, decides whether to
                // dismiss.
                if (id == R.id.leftBtn) {
                    if (null == leftListener) {
                        dismiss();
                    } else {
                        leftListener.onClick(PublicNoticeWithInImgDialog.this, mContent, v);
                    }
                } else if (id == R.id.rightBtn) {
                    if (null == rightListener) {
                        dismiss();
                    } else {
                        rightListener.onClick(PublicNoticeWithInImgDialog.this, mContent, v);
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
        content.setText(contentTxt);
        // The source is chosen by the URL. Example: setImgUrl("") together with
        // setImgResourcesId(R.drawable.x) shows the resource if StringUtil.isEmpty treats "" as
        // empty. Any non-empty URL goes to ImageLoaderGlide with mContent, and the resource ID is
        // then ignored.
        if (StringUtil.isEmpty(imgUrl)) {
            img.setImageResource(imgResourcesId);
        } else {
            ImageLoaderGlide.loadImage(mContent, imgUrl, img);
        }
    }

    /**
     * Chaining builder: each setter returns this. Outside-touch cancel starts as true, the image
     * resource ID as 0, and the strings and listeners as null.
     */
    public static class Builder {
        private boolean isOutTouchCancel = true;
        private String contentTxt;
        private String rightBtnTxt;
        private String leftBtnTxt;
        private String imgUrl;
        private int imgResourcesId;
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

        /**
         * setOutTouchCancel and setIsOutTouchCancle write the same field, so whichever is called
         * last wins.
         */
        public Builder setOutTouchCancel(boolean isCancel) {
            isOutTouchCancel = isCancel;
            return this;
        }

        public Builder setIsOutTouchCancle(boolean isCancel) {
            this.isOutTouchCancel = isCancel;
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

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * Used only when imgUrl is empty; it must be a drawable resource because it goes to
         * ImageView.setImageResource.
         */
        public Builder setImgResourcesId(int imgResourcesId) {
            this.imgResourcesId = imgResourcesId;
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
         * Creates a new dialog on each call from the current builder values.
         */
        public PublicNoticeWithInImgDialog build() {
            return new PublicNoticeWithInImgDialog(this);
        }
    }
}
