/*
 * Centred, non-cancelable privacy-policy prompt that renders an HTML-formatted notice and offers
 * cancel and confirm buttons. initView writes into the text view that findView assigns, so
 * findView must run first. Cancel only dismisses and never notifies the listener; confirm notifies
 * the listener with true and leaves the dialog open, so the listener must dismiss it.
 */
package com.ixvador.qijianghelp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.koloce.kulibrary.base.BaseDialog;
import com.ixvador.qijianghelp.R;

/**
 * 用户协议弹框
 */
public class UserAgreementDialog extends BaseDialog{

    private TextView mCancelBtn;
    private TextView mMakeSureBtn;
    private TextView mAgreeAgreementTv;
    /**
     * Uses font tags for the coloured policy titles and br tags for paragraph breaks, which only
     * take effect after Html.fromHtml in initView.
     */
    private String agreeAgreement = "感谢你信任并使用示例平台！我们依据最新法律法规、监管政策要求及业务实际情况，更新了<font color=#FFA200>《隐私政策》</font>特此向你推送本提示。<br/><br/>请你务必仔细阅读并透彻理解相关条款内容在确认充分理解并同意后使用示例平台相关产品或内容。点击同意即代表你已阅读并同意<font color=#FFA200>《隐私政策》</font>如果你不同意，将可能影响使用示例平台的产品和服务。<br/><br/>我们将按照法律法规要求，采取相应安全保护措施，尽力保护你的个人信息安全可控。";
    private OnDialogClickListener onDialogClickListener;

    public UserAgreementDialog(Context context){
        super(context);
    }

    @Override
    protected void findView() {
        mAgreeAgreementTv = (TextView) findViewById(R.id.mAgreeAgreementTv);
        mCancelBtn = (TextView) findViewById(R.id.mCancelBtn);
        mMakeSureBtn = (TextView) findViewById(R.id.mMakeSureBtn);
    }

    @Override
    protected void setListener() {
        mCancelBtn.setOnClickListener((View v) -> {
            UserAgreementDialog.this.dismiss();
        });
        // isMakeSure is always true here because the cancel path never calls the listener.
        mMakeSureBtn.setOnClickListener((View v) -> {
            if (onDialogClickListener != null){
                onDialogClickListener.onClick(this,mContent,v,true);
            }
        });
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.MIDDLE);
        // With this off, the back key cannot dismiss the dialog, so the buttons are the only way
        // out.
        setCancelable(false);
        Spanned htmlContent = Html.fromHtml(agreeAgreement);
        mAgreeAgreementTv.setText(htmlContent);
    }

    public void setOnOkClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_user_agreement;
    }

    public interface OnDialogClickListener{
        void onClick(Dialog dialog, Context context, View view, boolean isMakeSure);
    }
}
