/*
 * Changes the login password. The old, new and retyped passwords must all be filled in, and the
 * new one must match its retyped copy. The three values and the session token are then posted to
 * the change-password endpoint. On success the user is logged out and sent to the login screen. A
 * separate link opens SettingForgetPasswordActivity.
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
import com.ixvador.qijianghelp.activity.login.LoginActivity;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.TopBar;

/**
 * @describe 修改登录密码
 */

public class ChangeLoginPwdActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mEtOldPwd)
    EditText mEtOldPwd;
    @BindView(R.id.mEtNewPwd)
    EditText mEtNewPwd;
    @BindView(R.id.mEtReNewPwd)
    EditText mEtReNewPwd;
    @BindView(R.id.mSaveTv)
    TextView mSaveTv;
    @BindView(R.id.mForgetPasswordTv)
    TextView mForgetPasswordTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("修改登录密码");
        mTopBar.initListener();
    }

    /**
     * Save submits the form, and the forgot-password link leaves for the reset screen without
     * checking any field.
     */
    @OnClick({R.id.mSaveTv, R.id.mForgetPasswordTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSaveTv:
                submit();
                break;
            case R.id.mForgetPasswordTv:
                toNextActivity(SettingForgetPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Each empty field shows its own hint as the message, so the wording comes from the
        // layout.
        if (TextUtils.isEmpty(mEtOldPwd.getText())) {
            toast(mEtOldPwd.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mEtNewPwd.getText())) {
            toast(mEtNewPwd.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mEtReNewPwd.getText())) {
            toast(mEtReNewPwd.getHint().toString());
            return;
        }

        // TextUtils.equals compares the text character by character. For example, "abc1" against
        // "abc2" fails, which clears both new-password fields but keeps the old one.
        if (!TextUtils.equals(mEtReNewPwd.getText(), mEtNewPwd.getText())) {
            toast("您两次输入的密码不符合请重新输入");
            mEtNewPwd.setText(null);
            mEtReNewPwd.setText(null);
            return;
        }
        showLoading();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("old_pwd", mEtOldPwd.getText().toString());
        map.put("new_pwd", mEtNewPwd.getText().toString());
        map.put("re_new_pwd", mEtReNewPwd.getText().toString());
        // The token from APIS identifies the session whose password is changed.
        map.put("token", APIS.getTOKEN());
        MyOKUtils.post("https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.info.change_pwd",
                map, new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                dissmissLoading();
                // The server message is shown for success and failure alike.
                toast(bean.msg);
                if (bean.code == App.SUCCESS_CODE) {
                    //退出登录，重新登录
                    UserHelper.logout();
                    toNextActivity(LoginActivity.class);
                    finish();
                }

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // Covers transport or parse failures and clears the loading indicator that submit
                // showed.
                toast("修改失败");
                dissmissLoading();
                super.onError(response);
            }
        });
    }
}
