/*
 * Resets an account password from a phone number, an SMS verification code and a new password
 * typed twice. A tap on the code button checks the number and, once the code is sent, starts a
 * countdown on that button. A tap on the submit button runs checkPass, and only if it passes does
 * it post the number, code and password; on success it logs the user out and opens LoginActivity.
 * Two eye icons toggle masking of their password fields, each with its own flag, and onDestroy
 * cancels the countdown.
 */
package com.ixvador.qijianghelp.activity.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.listener.OnSendSmsListener;
import com.ixvador.qijianghelp.utils.CommonUtil;
import com.ixvador.qijianghelp.utils.LoginCountDownTimerUtils;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.utils.PublicUtils;
import com.ixvador.qijianghelp.utils.UserHelper;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mPhoneEv)
    EditText mPhoneEv;
    @BindView(R.id.mPhoneCode)
    EditText mPhoneCode;
    @BindView(R.id.mGetCodeBtn)
    TextView mGetCodeBtn;
    @BindView(R.id.mPwdEv)
    EditText mPwdEv;
    @BindView(R.id.mPwdLawsIv)
    ImageView mPwdLawsIv;
    @BindView(R.id.mPwd2Ev)
    EditText mPwd2Ev;
    @BindView(R.id.mPwd2LawsIv)
    ImageView mPwd2LawsIv;
    @BindView(R.id.mAccountLoginButton)
    TextView mAccountLoginButton;

    /**
     * Countdown built on mGetCodeBtn in initView and cancelled in onDestroy.
     */
    private LoginCountDownTimerUtils timerUtils;
    /**
     * Copies of the inputs stored by checkPass; each stays null until a submit tap first reaches
     * its check.
     */
    private String phone = null;
    private String valCode = null;
    private String pass1 = null;
    private String pass2 = null;

    //密码是否可见判断
    private boolean isLaws = false;
    /**
     * Same kind of flag for the second password field; both start false, so the first tap on each
     * icon shows its text.
     */
    private boolean isLaws2 = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        timerUtils = new LoginCountDownTimerUtils(mGetCodeBtn);
    }

    @Override
    protected void initListener() {

    }



    @OnClick({R.id.mGetCodeBtn, R.id.mAccountLoginButton, R.id.mPwd2LawsIv, R.id.mPwdLawsIv,R.id.mBackIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCodeBtn:
                // The number is checked here too because sending a code needs only the phone; the
                // timer starts only in the success callback, so a failed send does not start the
                // countdown.
                if(StringUtil.isMobilePhone(mPhoneEv.getText().toString())){
                    PublicUtils.sendSms(ForgetPwdActivity.this, mPhoneEv.getText().toString(), new OnSendSmsListener() {
                        @Override
                        public void onSendSuccess() {
                            timerUtils.start();
                        }
                    });
                }else {
                    toast("请输入正确的手机号！");
                }
                break;
            case R.id.mAccountLoginButton:
                if(checkPass()){
                    showLoading();
                    // The request sends mobile, yzm taken from mPhoneCode, and password; the
                    // password comes from the second field, which checkPass has already required
                    // to equal the first.
                    ArrayMap<String ,String> map = new ArrayMap<>();
                    map.put("mobile", mPhoneEv.getText().toString());
                    map.put("yzm", mPhoneCode.getText().toString());
                    map.put("password", mPwd2Ev.getText().toString());
                    MyOKUtils.post("https://api.shop.example/app/index.php?do=mobile&m=ewei_shopv2&c=entry&i=2&r=login.index.forget",map,new JsonCallback<ResponseBean>(){
                        // On a successful result the server message is shown, UserHelper.logout is
                        // called and LoginActivity opens.
                        @Override
                        protected void onResult(ResponseBean result) {
                            toast(result.msg);
                            UserHelper.logout();
                            toNextActivity(LoginActivity.class);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dissmissLoading();
                        }

                        // On failure the server's message is shown only when the response has a
                        // body; without one the loading view is still dismissed but no message
                        // appears.
                        @Override
                        public void onError(Response<ResponseBean> response) {
                            super.onError(response);
                            if(response.body() != null){
                                toast(response.body().msg);
                            }
                            dissmissLoading();
                        }
                    });
                }
                break;
            case R.id.mPwd2LawsIv:
                // The flag tells whether the text is shown: a tap while it is false shows the text,
                // while true applies the password mask. It flips after each tap, and the icon follows
                // the same flag.
                mPwd2Ev.setTransformationMethod(!isLaws2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                mPwd2LawsIv.setImageResource(!isLaws2 ? R.mipmap.icon_pwd_laws_normal : R.mipmap.icon_pwd_laws_select);
                isLaws2 = !isLaws2;
                // Changing the transformation method resets the text, so the cursor is put back at
                // the end.
                mPwd2Ev.setSelection(mPwd2Ev.length());
                break;
            case R.id.mPwdLawsIv:
                // Same toggle as the second field, driven by isLaws for the first password field.
                mPwdEv.setTransformationMethod(!isLaws ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                mPwdLawsIv.setImageResource(!isLaws ? R.mipmap.icon_pwd_laws_normal : R.mipmap.icon_pwd_laws_select);
                isLaws = !isLaws;
                mPwdEv.setSelection(mPwdEv.length());
                break;
            case R.id.mBackIv:
                finish();
                break;
        }
    }


    //重置密码前的输入检查
    public boolean checkPass(){
        // Checks run in the order phone, code, first password, confirmation; the first failure
        // shows its toast and returns false, so later fields are not read and their stored copies
        // keep older values.
        phone = mPhoneEv.getText().toString();
        if(!StringUtil.isMobilePhone(phone)){
            toast("请输入正确的手机号!");
            return false;
        }
        valCode = mPhoneCode.getText().toString();
        if(StringUtil.isEmpty(valCode)){
            toast("请输入验证码!");
            return false;
        }
        pass1 = mPwdEv.getText().toString();
        // The rule itself lives in CommonUtil.checkPasswordRule; the message describes it as 6 to
        // 12 letters and digits, so the two must be changed together.
        if(StringUtil.isEmpty(pass1) || !CommonUtil.checkPasswordRule(pass1)){
            toast("请输入6至12位以大小写字母和数字组成的密码!");
            return false;
        }

        pass2 = mPwd2Ev.getText().toString();
        // Example: pass1 "abc123" with pass2 "abc124" fails the equals check and shows the
        // same-password toast; an empty confirmation fails before the comparison.
        if(StringUtil.isEmpty(pass2) || !pass1.equals(pass2)){
            toast("请输入两次相同的密码!");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initView built the timer; cancelling
        // before super stops the countdown started after a sent code.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }
}
