/*
 * Shows a result prompt with a success or failure icon and a message. The Builder collects the
 * flag and the text, and the private constructor copies them. findView binds the image and text
 * views, and initView applies both values and makes the dialog closable.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;

/**
 * 说明:结果提示框
 */
public class PublicStatesDialog extends UiDialog {

    private ImageView img;
    private TextView text;
    private boolean isSuccess;
    private String contentTxt;

    /**
     * Only the Builder reaches this constructor. It copies the flag and the text, which are
     * applied later in initView rather than here.
     */
    private PublicStatesDialog(Builder builder) {
        super(builder.context);

        isSuccess = builder.isSuccess;
        contentTxt = builder.contentTxt;
    }

    private PublicStatesDialog(Context context) {
        super(context);
    }

    private PublicStatesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_public_with_states;
    }

    @Override
    protected void findView() {
        img = (ImageView) findViewById(R.id.img);
        text = (TextView) findViewById(R.id.text);
    }

    /**
     * Writes straight to the TextView bound in findView, so the views must be bound first. Null or
     * empty input leaves the current text unchanged.
     */
    public PublicStatesDialog setContentStr(String str) {
        if (StringUtil.isEmpty(str)) {
            return this;
        }

        text.setText(str);
        return this;
    }

    /**
     * Only stores the flag. The icon is picked from it in initView.
     */
    public PublicStatesDialog setStates(boolean isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        setCanClose(true);

        if (!StringUtil.isEmpty(contentTxt)) {
            text.setText(contentTxt);
        }
        // true selects the success icon; false, the field's default, selects the failed one.
        img.setImageResource(isSuccess ? R.mipmap.icon_success : R.mipmap.icon_failed);
    }

    public static class Builder {

        private Context context;
        private String contentTxt;
        private boolean isSuccess;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStates(boolean isSuccess) {
            this.isSuccess = isSuccess;
            return this;
        }

        public Builder setContentTxt(String str) {
            this.contentTxt = str;
            return this;
        }

        public PublicStatesDialog build() {
            return new PublicStatesDialog(this);
        }
    }

}
