/*
 * A centred delete confirmation dialog that reuses the agreement layout with its title hidden and
 * shows a fixed question. Both buttons close the dialog first and then report the choice to an
 * optional listener: false for cancel, true for confirm.
 */
package com.ixvador.qijianghelp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.koloce.kulibrary.base.BaseDialog;
import com.ixvador.qijianghelp.R;

public class DeleteDialog extends BaseDialog {
    private TextView mTvTitle;
    private TextView mAgreeAgreementTv;
    private TextView mMakeSureBtn;
    private TextView mCancelBtn;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Passed through Html.fromHtml, so any HTML tags in it are rendered rather than shown.
     */
    private String agreeAgreement = "确定删除该地址？";

    public DeleteDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_user_agreement;
    }

    @Override
    protected void findView() {
        mTvTitle = findViewById(R.id.mTvTitle);
        mAgreeAgreementTv = findViewById(R.id.mAgreeAgreementTv);
        mCancelBtn = findViewById(R.id.mCancelBtn);
        mMakeSureBtn = findViewById(R.id.mMakeSureBtn);
    }

    @Override
    protected void setListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onDialogClickListener != null) {
                    // Cancel reports false after the dialog has already been dismissed.
                    onDialogClickListener.onClick(DeleteDialog.this, mContent, view, false);
                }
            }
        });
        mMakeSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onDialogClickListener != null) {
                    // Confirm reports true, after the dismiss above.
                    onDialogClickListener.onClick(DeleteDialog.this, mContent, view, true);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.MIDDLE);
        // Back presses do not close it; only the two buttons do.
        setCancelable(false);
        Spanned span = Html.fromHtml(agreeAgreement);
        mAgreeAgreementTv.setText(span);
        mAgreeAgreementTv.setTextSize(17);
        mAgreeAgreementTv.setGravity(Gravity.CENTER_HORIZONTAL);
        Resources resources = getContext().getResources();
        int color = resources.getColor(R.color.tab_bottom_selected);
        mAgreeAgreementTv.setTextColor(color);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * Optional; without a listener both buttons only close the dialog.
     */
    public void setOnOkClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, Context context, View view, boolean result);
    }
}
