/*
 * Shows a QR code image with a number caption, a save button and a close button. The Builder
 * gathers the caption, the image sources and a save callback, and the constructor copies them.
 * findView binds the views, setListener wires save and close to one shared click handler, and
 * initView fills in the caption and image. The public setters later change the image or caption
 * directly on the bound views.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.koloce.kulibrary.listener.NotFastClickListener;
import com.koloce.kulibrary.utils.ImageLoaderGlide;
import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

/**
 * 说明:显示二维码
 */
public class QRCodeDialog extends UiDialog {

    private TextView qrCodeNumber, save;
    private ImageView qrCodeImg;
    private ImageView close;

    private String qrCodeNumberStr;
    private String qrCodeImgUrlStr;
    /**
     * Holds -1 when no resource was given, matching the Builder default, so initView can skip it.
     */
    private int qrCodeImgResId;
    private Bitmap qrCodeBitmap;
    /**
     * Optional. When null, the save button only shows a short toast.
     */
    private OnDialogClickListener saveListener;

    private QRCodeDialog(Builder builder) {
        super(builder.context);

        qrCodeNumberStr = builder.qrCodeNumber;
        qrCodeImgUrlStr = builder.qrCodeImgUrl;
        qrCodeImgResId = builder.qrCodeImgResId;
        qrCodeBitmap = builder.qrCodeBitmap;
        saveListener = builder.saveListener;
    }

    private QRCodeDialog(Context context) {
        super(context);
    }

    private QRCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_show_qr_code;
    }

    @Override
    protected void findView() {
        qrCodeNumber = findViewById(R.id.qrCodeNumber);
        save = findViewById(R.id.save);
        qrCodeImg = findViewById(R.id.qrCodeImg);
        close = findViewById(R.id.close);
    }

    @Override
    protected void setListener() {
        // One handler serves both buttons and tells them apart by view id.
        NotFastClickListener listener = new NotFastClickListener() {
            @Override
            public void onNotFastClick(View v) {
                int id = v.getId();
                if (id == R.id.save) {
                    // A save callback receives this dialog, the context and the clicked view, and
                    // handles saving itself. Without one, only a short toast appears and the
                    // dialog stays open.
                    if (saveListener != null) {
                        saveListener.onClick(QRCodeDialog.this, mContent, v);
                    } else {
                        Toast.makeText(mContent, "保存", Toast.LENGTH_SHORT).show();
                    }
                } else if (id == R.id.close) {
                    QRCodeDialog.this.dismiss();
                }
            }
        };

        save.setOnClickListener(listener);
        close.setOnClickListener(listener);
    }

    @Override
    protected void initView() {
        // A null or empty caption leaves whatever text the layout already holds.
        if (!StringUtil.isEmpty(qrCodeNumberStr)) {
            qrCodeNumber.setText(qrCodeNumberStr);
        }

        // Image sources are applied in order. A URL is loaded if present; otherwise the resource
        // id is used unless it is -1. A bitmap, when set, is applied last and so replaces either.
        if (!StringUtil.isEmpty(qrCodeImgUrlStr)) {
            ImageLoaderGlide.loadImage(mContent, qrCodeImgUrlStr, qrCodeImg);
        } else if (qrCodeImgResId != -1) {
            qrCodeImg.setImageResource(qrCodeImgResId);
        }

        if (qrCodeBitmap != null) {
            qrCodeImg.setImageBitmap(qrCodeBitmap);
        }
    }

    /**
     * Like the other setters here, it writes to views bound in findView and needs them bound
     * first. Null or empty input is ignored.
     */
    public QRCodeDialog setNumber(String number) {
        if (StringUtil.isEmpty(number)) {
            return this;
        }

        qrCodeNumber.setText(number);
        return this;
    }

    /**
     * An empty or null URL leaves the current image in place; otherwise the image is loaded from
     * the URL into the same view.
     */
    public QRCodeDialog setQrCodeImg(String imgUrl) {
        if (StringUtil.isEmpty(imgUrl)) {
            return this;
        }
        ImageLoaderGlide.loadImage(mContent, imgUrl, qrCodeImg);
        return this;
    }

    public QRCodeDialog setQrCodeImg(int resId) {
        qrCodeImg.setImageResource(resId);
        return this;
    }

    /**
     * Replaces whatever image the view currently shows, including one loaded from a URL.
     */
    public QRCodeDialog setQrCodeImg(Bitmap bitmap) {
        qrCodeImg.setImageBitmap(bitmap);
        return this;
    }

    public static class Builder {
        private Context context;
        private String qrCodeNumber;
        private String qrCodeImgUrl;
        /**
         * -1 marks that no resource id was given. Any id passed to setQrCodeImgResId replaces it.
         */
        private int qrCodeImgResId = -1;
        private Bitmap qrCodeBitmap;
        private OnDialogClickListener saveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setQrCodeNumber(String qrCodeNumber) {
            this.qrCodeNumber = qrCodeNumber;
            return this;
        }

        public Builder setQrCodeImgUrl(String qrCodeImgUrl) {
            this.qrCodeImgUrl = qrCodeImgUrl;
            return this;
        }

        public Builder setQrCodeImgResId(int qrCodeImgResId) {
            this.qrCodeImgResId = qrCodeImgResId;
            return this;
        }

        public Builder setQrCodeImgBitmap(Bitmap qrCodeBitmap) {
            this.qrCodeBitmap = qrCodeBitmap;
            return this;
        }

        /**
         * This listener takes the place of the default toast on the save button.
         */
        public Builder setSaveListener(OnDialogClickListener listener) {
            this.saveListener = listener;
            return this;
        }

        public QRCodeDialog build() {
            return new QRCodeDialog(this);
        }
    }

}
