/*
 * Changes the account's bound phone number. The user enters the old and new numbers and requests a
 * code for each with its own button and countdown. Save then posts both numbers, both codes and
 * the session token to the change-mobile endpoint, and the screen closes on a success code. The
 * input checks test only for emptiness, not format. Each countdown starts as soon as its code
 * request is sent, independent of the response.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.LoginCountDownTimerUtils;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.view.TopBar;

public class ChangeBindPhoneActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCodeTv)
    TextView mCodeTv;
    @BindView(R.id.mPhoneCode)
    EditText mPhoneCode;
    @BindView(R.id.mNewPhoneCode)
    EditText mNewPhoneCode;
    @BindView(R.id.mGetCodeBtn)
    TextView mGetCodeBtn;
    @BindView(R.id.mNewGetCodeBtn)
    TextView mNewGetCodeBtn;
    @BindView(R.id.mSaveTv)
    TextView mSaveTv;
    @BindView(R.id.edit_old_mobile)
    EditText mEtOld;
    @BindView(R.id.edit_new_mobile)
    EditText mEtNew;
    /**
     * One countdown per get-code button, so the old-number and new-number cooldowns run
     * independently.
     */
    private LoginCountDownTimerUtils timerUtilsOld, timerUtilsNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_phone;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("换绑手机");
        mTopBar.initListener();

        timerUtilsOld = new LoginCountDownTimerUtils(mGetCodeBtn);
        timerUtilsNew = new LoginCountDownTimerUtils(mNewGetCodeBtn);
    }


    @OnClick({R.id.mGetCodeBtn, R.id.mNewGetCodeBtn, R.id.mSaveTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mGetCodeBtn:
                // If the old number is empty, the user gets a message and nothing is sent or
                // started.
                if (!isInputOld()) return;
                requestValidate(mEtOld.getText().toString());
                // Starts right after the request is queued, not when the server answers.
                timerUtilsOld.start();
                break;
            case R.id.mNewGetCodeBtn:
                if (!isInputNew()) return;
                // The number is sent untrimmed, exactly as typed.
                requestValidate(mEtNew.getText().toString());
                timerUtilsNew.start();
                break;
            case R.id.mSaveTv:
                replaceMobile();
                break;
            default:
                break;
        }
    }

    //查询是否输入原手机号
    private boolean isInputOld() {

        if (TextUtils.isEmpty(mEtOld.getText())) {
            toast("请输入原手机号");
            return false;
        }
        return true;
    }

    //查询是否输入新手机号
    private boolean isInputNew() {
        if (TextUtils.isEmpty(mEtNew.getText())) {
            toast("请输入新手机号");
            return false;
        }
        return true;
    }

    //修改绑定手机
    private void replaceMobile() {
        // Checks follow the form order: old number, its code, new number, its code. Only the first
        // missing item is reported.
        if (!isInputOld()) return;
        if (TextUtils.isEmpty(mPhoneCode.getText())) {
            toast("请输入原手机号获取的验证码");
            return;
        }
        if (!isInputNew()) return;
        if (TextUtils.isEmpty(mNewPhoneCode.getText())) {
            toast("请输入新手机号获取的验证码");
            return;
        }
        showLoading();
        // The four values are sent as raw field text without trimming, along with the current
        // token.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", APIS.getTOKEN());
        map.put("old_mobile", mEtOld.getText().toString());
        map.put("new_mobile", mEtNew.getText().toString());
        map.put("old_yzm", mPhoneCode.getText().toString());
        map.put("new_yzm", mNewPhoneCode.getText().toString());
        MyOKUtils.post("https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.info.change_mobile",
                map, new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                // Loading clears before the null check, so it also goes away for a null bean.
                dissmissLoading();
                if (bean != null) {
                    toast(bean.msg);
                    // The server message is shown either way; only a success code closes the
                    // screen.
                    if (bean.code == App.SUCCESS_CODE) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // Shown when the request itself fails, as opposed to a server error code.
                toast("修改失败");
                dissmissLoading();
                super.onError(response);
            }
        });
    }

    //请求验证码
    public void requestValidate(String mobile) {
        // Used by both get-code buttons. It shows no loading indicator, sends no token, and only
        // shows the server's message.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", mobile);
        MyOKUtils.post("http://api.shop.example/app/index.php?do=mobile&m=ewei_shopv2&c=entry&i=2&r=login.index.yzm",
                map, new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                if (bean != null) {
                    toast(bean.msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                ToastUtil.showToast(mActivity, "发送失败,请稍后再试!");
                super.onError(response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (timerUtilsOld != null) {
            // Calls onFinish on each countdown that was created; the null checks cover destruction
            // before initView ran.
            timerUtilsOld.onFinish();
        }
        if (timerUtilsNew != null) {
            timerUtilsNew.onFinish();
        }
        super.onDestroy();
    }
}
