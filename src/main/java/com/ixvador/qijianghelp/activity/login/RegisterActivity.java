/*
 * Registration screen: checks a phone number, an SMS code and a password typed twice, then submits
 * them with the current location through LoginPresenter. Every tap comes to onViewClicked, which
 * branches on the view id; submitting also needs the agreement item checked. The code button
 * starts its countdown only after PublicUtils reports that the SMS was sent. Two flags track
 * whether each password field currently shows plain text, and onDestroy cancels the countdown.
 */
package com.ixvador.qijianghelp.activity.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.AgreementActivity;
import com.ixvador.qijianghelp.activity.login.presenter.ILoginView;
import com.ixvador.qijianghelp.activity.login.presenter.LoginPresenter;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.listener.OnSendSmsListener;
import com.ixvador.qijianghelp.utils.LoginCountDownTimerUtils;
import com.ixvador.qijianghelp.utils.PublicUtils;

public class RegisterActivity extends BaseActivity implements ILoginView {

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
    @BindView(R.id.mIsCheckUserXieYiTv)
    AppCompatCheckedTextView mIsCheckUserXieYiTv;
    @BindView(R.id.mUserXieYiTv)
    TextView mUserXieYiTv;
    
    private LoginCountDownTimerUtils timerUtils;//倒计时
    
    /**
     * False means the field is masked; each tap on its eye icon applies the opposite mode and then
     * flips this flag.
     */
    private boolean isLaws = false;
    private boolean isLaws2 = false;
    
    private LoginPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // The countdown is built around the code button, and the activity is passed as both
        // presenter arguments; as an ILoginView it receives the loading callbacks below.
        timerUtils = new LoginCountDownTimerUtils(mGetCodeBtn);
        mPresenter = new LoginPresenter(this,this);

    }

    @Override
    protected void initListener() {
        
    }
    

    @OnClick({R.id.mBackIv, R.id.mGetCodeBtn, R.id.mPwdLawsIv, R.id.mPwd2LawsIv, R.id.mAccountLoginButton, R.id.mIsCheckUserXieYiTv,
            R.id.mUserXieYiTv})
    public void onViewClicked(View view) {
        // Read once before the switch, so the agreement case toggles from the state before this
        // tap, and the submit case checks that same state.
        boolean isChecked = mIsCheckUserXieYiTv.isChecked();
        switch (view.getId()) {
            case R.id.mBackIv://返回
                finish();
                break;
            case R.id.mGetCodeBtn://获取验证码
                // Example: a number that fails isMobilePhone only shows the toast, and no request
                // or countdown starts.
                if (StringUtil.isMobilePhone(mPhoneEv.getText().toString())) {
                    PublicUtils.sendSms(RegisterActivity.this, mPhoneEv.getText().toString(), new OnSendSmsListener() {
                        @Override
                        public void onSendSuccess() {
                            // The countdown starts only on a reported send, so a failed send
                            // leaves the button ready for another try.
                            timerUtils.start();
                        }
                    });
                } else {
                    toast("请输入正确的手机号！");
                }
                break;
            case R.id.mPwdLawsIv://显示密码
                // With isLaws false the field switches to plain text and the flag becomes true;
                // the next tap masks it again.
                mPwdEv.setTransformationMethod(
                        !isLaws ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                mPwdLawsIv.setImageResource(!isLaws ? R.mipmap.icon_pwd_laws_normal : R.mipmap.icon_pwd_laws_select);
                isLaws = !isLaws;
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text.
                mPwdEv.setSelection(mPwdEv.length());
                break;
            case R.id.mPwd2LawsIv://显示密码
                mPwd2Ev.setTransformationMethod(
                        !isLaws2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                mPwd2LawsIv.setImageResource(!isLaws2 ? R.mipmap.icon_pwd_laws_normal : R.mipmap.icon_pwd_laws_select);
                isLaws2 = !isLaws2;
                mPwd2Ev.setSelection(mPwd2Ev.length());
                break;
            case R.id.mAccountLoginButton://立即注册
                if (isChecked) {
                    register();
                } else {
                    toast("请先同意用户服务协议");
                }
                break;
            case R.id.mIsCheckUserXieYiTv://同意用户服务协议
                // The checked text view is toggled by hand here; without this line, tapping it
                // would not change the agreement state.
                mIsCheckUserXieYiTv.setChecked(!isChecked);
                break;
            case R.id.mUserXieYiTv://点击查看用户服务协议
                toNextActivity(AgreementActivity.class);
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        // The checks run in order and stop at the first failure, so each attempt shows at most one
        // toast.
        if (!StringUtil.isMobilePhone(mPhoneEv.getText().toString())) {
            toast("请输入正确的手机号！");
            return;
        }
        if (TextUtils.isEmpty(mPhoneCode.getText())) {
            // Uses the field's hint as the message, so the layout must give mPhoneCode a hint or
            // this line fails.
            toast(mPhoneCode.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mPwdEv.getText())){
            toast("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(mPwd2Ev.getText())){
            toast("请再次输入密码");
            return;
        }

        // TextUtils.equals compares the two texts by content; on a mismatch both fields are
        // cleared so the user re-enters them together.
        if (!TextUtils.equals(mPwd2Ev.getText(),mPwdEv.getText())){
            toast("您两次输入的密码不符合,请重新输入");
            mPwdEv.setText(null);
            mPwd2Ev.setText(null);
            return;
        }

        // The location values come from the shared LocationHelper bean as it stands at submit
        // time.
        String longitude = LocationHelper.getLocationBean().getLongitude();
        String latitude = LocationHelper.getLocationBean().getLatitude();
        String city = LocationHelper.getLocationBean().getCity();
        String cityCode = LocationHelper.getLocationBean().getCityCode();

        // Registration goes through the presenter's login call. The arguments are phone, password,
        // code, the password login type, longitude, latitude, city, city code, then three empty strings.
        mPresenter.login(mPhoneEv.getText().toString(), mPwdEv.getText().toString(), mPhoneCode.getText().toString(),
                LoginActivity.PASS_LOGIN, longitude, latitude, city, cityCode, "", "","");
    }

    @Override
    public void loginCallBack() {
        
    }

    @Override
    public void loginFail() {

    }

    @Override
    public void getValidateSuccess() {

    }

    @Override
    public void onHttpSuccess(Object resultObj) {

    }

    @Override
    public void onHttpStart() {
        // Pairs with onHttpFinish to show and hide the loading indicator around a request.
        showLoading();
    }

    @Override
    public void onHttpFinish() {
        dissmissLoading();

    }

    @Override
    protected void onDestroy() {
        // Cancelled before the activity is torn down, so the countdown stops updating the button
        // afterwards.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }
}
