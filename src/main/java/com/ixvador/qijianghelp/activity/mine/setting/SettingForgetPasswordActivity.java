/*
 * Screen for resetting an account password by phone. Pressing the code button validates the phone
 * number and asks LoginPresenter to send a verification code, and the presenter's
 * getValidateSuccess callback then starts a countdown tied to that button. Pressing save re-checks
 * the phone, the code and both password fields, then posts mobile, code and new password to the
 * server. When a result comes back it logs the user out and opens LoginActivity. A loading
 * indicator covers the request and is hidden in the finish and error callbacks, and the countdown
 * is cancelled in onDestroy.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.login.LoginActivity;
import com.ixvador.qijianghelp.activity.login.presenter.ILoginView;
import com.ixvador.qijianghelp.activity.login.presenter.LoginPresenter;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.LoginCountDownTimerUtils;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.TopBar;

/**
 * <p>修改密码</p>
 */
public class SettingForgetPasswordActivity extends BaseActivity implements ILoginView {

    /**
     * These views are assigned by SettingForgetPasswordActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mPhoneCode)
    EditText mPhoneCode;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtPwd)
    EditText mEtPwd;
    @BindView(R.id.mEtRePwd)
    EditText mEtRePwd;
    @BindView(R.id.mGetCodeBtn)
    TextView mGetCodeBtn;
    @BindView(R.id.mSaveTv)
    TextView mSaveTv;

    /**
     * Both helpers are created in initView, so they are null until then.
     */
    private LoginPresenter mPresenter;
    private LoginCountDownTimerUtils timerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_forget_password;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("忘记密码");
        mTopBar.initListener();
        mPresenter = new LoginPresenter(this, this);
        timerUtils = new LoginCountDownTimerUtils(mGetCodeBtn);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.mGetCodeBtn, R.id.mSaveTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCodeBtn:
                // The code request is sent only for a non-empty, well-formed number; otherwise
                // checkPhone has already shown a toast.
                if (checkPhone()) {
                    mPresenter.requestValidate(mEtPhone.getText().toString());
                }
                break;
            case R.id.mSaveTv:
                submit();
                break;
            default:
        }
    }

    @Override
    public void getValidateSuccess() {
        // Started only after the presenter reports the code was sent, not when the button is
        // pressed.
        timerUtils.start();
        toast("验证码已发送");
    }

    /**
     * The login and HTTP lifecycle callbacks are left empty; this screen calls only
     * requestValidate on the presenter.
     */
    @Override
    public void loginCallBack() {

    }

    @Override
    public void loginFail() {

    }

    @Override
    public void onHttpStart() {

    }

    @Override
    public void onHttpSuccess(Object object) {

    }

    @Override
    public void onHttpFinish() {

    }

    /**
     * 手机号验证
     *
     * @return boolean
     */
    private boolean checkPhone() {
        // An empty field shows the field's own hint as the message, so the prompt matches whatever
        // the layout sets.
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            toast(mEtPhone.getHint().toString());
            return false;
        }
        if (!StringUtil.isMobilePhone(mEtPhone.getText().toString())) {
            toast("请输入正确的手机号！");
            return false;
        }
        return true;
    }

    /**
     * 修改密码
     */
    private void submit() {
        // Checks run in a fixed order and stop at the first failure, each showing one toast:
        // phone, code, password, repeated password, then equality.
        if (!checkPhone()) {
            return;
        }
        if (TextUtils.isEmpty(mPhoneCode.getText()) ) {
            toast(mPhoneCode.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mEtPwd.getText())){
            toast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(mEtRePwd.getText())){
            toast("请再次输入密码");
            return;
        }
        // TextUtils.equals compares the two texts by content; on a mismatch both password fields
        // are emptied so the user must type them again.
        if (!TextUtils.equals(mEtPwd.getText(),mEtRePwd.getText())){
            toast("您两次输入的密码不一致,请重新输入");
            mEtPwd.setText(null);
            mEtRePwd.setText(null);
            return;
        }

        showLoading();
        ArrayMap<String, String> map = new ArrayMap<>();
        // The request carries the keys mobile, yzm and password; the repeated password is only
        // checked locally and is not sent.
        map.put("mobile", mEtPhone.getText().toString());
        map.put("yzm", mPhoneCode.getText().toString());
        map.put("password",mEtPwd.getText().toString());

        MyOKUtils.post("https://api.example/app/index.php?do=mobile&m=ewei_shopv2&c=entry&i=2&r=login.index.forget",
                map, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
                SettingForgetPasswordActivity.this.toast(bean.msg);
                // The local session is cleared through UserHelper.logout before LoginActivity is
                // opened.
                UserHelper.logout();
                SettingForgetPasswordActivity.this.toNextActivity(LoginActivity.class);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                SettingForgetPasswordActivity.this.dissmissLoading();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                // An error response may carry no parsed body, so its message is shown only when a
                // body exists.
                if(response.body() != null){
                    SettingForgetPasswordActivity.this.toast(response.body().msg);
                }
                SettingForgetPasswordActivity.this.dissmissLoading();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Guarded because timerUtils is set only in initView.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }
}
