/*
 * Lets the user bind a phone number to their account. The get-code button checks the number and
 * asks the server for a verification code, and the button's countdown starts only when the server
 * reports success. The save button checks the number and the code, calls the bind endpoint, then
 * reloads the user profile, stores it, opens the main screen and finishes the login screen. The
 * fields phone and validate are filled by checkPhone and checkValidateCode, so each request sends
 * the values those checks have just trimmed. The countdown is cancelled in onDestroy.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.ActivityManager;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.login.LoginActivity;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.LoginCountDownTimerUtils;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.TopBar;

/**
 * 类描述：绑定手机号
 */

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCodeTv)
    TextView mCodeTv;

    @BindView(R.id.mGetCodeBtn)
    TextView mGetCodeBtn;
    @BindView(R.id.mPhoneCode)
    EditText mPhoneCode;
    @BindView(R.id.mSaveTv)
    TextView mSaveTv;

    /**
     * Created in initView around mGetCodeBtn; reqValidate starts it only after a successful code
     * request.
     */
    private LoginCountDownTimerUtils timerUtils;

    /**
     * Looked up with findViewById in initView rather than through a binding annotation, so it
     * stays null until initView runs.
     */
    private EditText editPhone;

    /**
     * Holds the trimmed number from the latest checkPhone call, and bindPhone and reqValidate send
     * exactly this value; it is overwritten even when the format test fails.
     */
    private String phone;
    /**
     * Holds the trimmed code from the latest checkValidateCode call.
     */
    private String validate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("绑定手机");
        mTopBar.initListener();

        editPhone = findViewById(R.id.editPhone);

        timerUtils = new LoginCountDownTimerUtils(mGetCodeBtn);
    }


    @OnClick({R.id.mGetCodeBtn, R.id.mSaveTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCodeBtn:

                reqValidate();
                break;
            case R.id.mSaveTv:

                bindPhone();
                break;
            default:
                break;
        }
    }

    /**
     * The number is checked before the code, and checkPhone shows its own message. A missing code
     * is reported here because checkValidateCode stays silent.
     */
    private void bindPhone() {
        //验证验证码和手机号正则

        if (!checkPhone()) return;

        if (!checkValidateCode()) {
            ToastUtils.showShort("验证码不能为空！");
            return;
        }
//        存绑定手机号
        showLoading();
        HttpUtil.bindPhone(validate, phone, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
                // On success the loading indicator stays visible; updateUserInfo dismisses it once
                // the profile request finishes.
                if (bean.code == App.SUCCESS_CODE) {
                    updateUserInfo();
                } else {
                    dissmissLoading();
                    ToastUtils.showShort(bean.msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                dissmissLoading();
                super.onError(response);
            }
        });
    }

    //    刷新用户信息,并跳到主页
    private void updateUserInfo() {
        // Dismisses loading in both onFinish and onError, so the indicator shown by bindPhone
        // clears whatever the profile request returns.
        HttpUtil.getSelfUserInfo(new JsonCallback<ResponseBean<Object>>() {
            @Override
            protected void onResult(ResponseBean<Object> bean) {

                // A String payload is treated as "no user": nothing is stored and no navigation
                // happens, although loading still clears.
                if (bean.data instanceof String)
                    return;
                Gson gson = new Gson();
                // Gson turns untyped JSON objects into maps, so the data is written back to JSON
                // and parsed again as UserMsgBean.
                UserMsgBean user = gson.fromJson(gson.toJson(bean.data), new TypeToken<UserMsgBean>() {
                }.getType());
                UserHelper.setUser(user);
                UserHelper.updateLevel();
                ActivityUtils.startActivity(MainActivity.class);
                // After MainActivity is started, LoginActivity is finished through the app's
                // activity manager; this activity itself is not finished here.
                ActivityManager.getInstance().finishActivity(LoginActivity.class);
            }

            @Override
            public void onFinish() {
                dissmissLoading();
                super.onFinish();
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                dissmissLoading();
                super.onError(response);
            }
        });
    }

    /**
     * Sends nothing unless checkPhone accepts the number. Because the timer starts only on a
     * success code, a failed request leaves the button usable right away.
     */
    private void reqValidate() {
        //验证手机号正则
        if (checkPhone()) {
            showLoading();
            //获取验证码，成功后开始倒计时
            HttpUtil.reqValidateCode(phone, new JsonCallback<ResponseBean>() {
                @Override
                public void onFinish() {
                    // Clears loading whether the request succeeded or failed.
                    dissmissLoading();
                    super.onFinish();
                }

                @Override
                protected void onResult(ResponseBean bean) {
                    if (bean.code == App.SUCCESS_CODE) {
                        LogUtils.e("requestValidate", "success");
                        timerUtils.start();
                    } else {
                        ToastUtils.showShort("网络请求出错请稍后再试");
                    }
                }
            });
        }
    }

    /**
     * Whitespace-only input is trimmed before the emptiness test, so "  " counts as no code.
     */
    private boolean checkValidateCode() {
        validate = mPhoneCode.getText().toString().trim();
        return !StringUtil.isEmpty(validate);
    }

    /*
    验证手机号
     */
    private boolean checkPhone() {
        // Surrounding spaces are removed before the mobile-format test, so " 13800138000 " is
        // checked as the bare number.
        phone = editPhone.getText().toString().trim();
        if (!StringUtil.isMobilePhone(phone)) {
            toast("请输入正确的手机号！");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initView created the timer.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }
}
