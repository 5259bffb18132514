/*
 * Lets a user set a login password for the mobile number passed to invoke, or skip straight to
 * MainActivity. The save button trims the typed text, checks it with checkInput, and only then
 * sends it with the number through HttpUtil.setLoginPwd. A success code opens MainActivity and
 * calls ActivityManager.finishAllActivity with it. The eye icon switches the field between masked
 * and plain text, and isLaws tracks which one is showing.
 */
package com.ixvador.qijianghelp.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.koloce.kulibrary.utils.ActivityManager;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;

public class SetLoginPwdActivity extends BaseActivity {

    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mPwdEv)
    EditText mPwdEv;
    @BindView(R.id.mPwdLawsIv)
    ImageView mPwdLawsIv;
    @BindView(R.id.mAccountLoginButton)
    TextView mAccountLoginButton;

    private String mobile;
    /**
     * Plain-text state of the password field; it starts false, so the first eye-icon click shows
     * the text.
     */
    private boolean isLaws = false;

    /**
     * Puts the number under the "mobile" extra, which initView reads back for the request.
     */
    public static void invoke(Context context, String mobile) {
        Intent intent = new Intent(context, SetLoginPwdActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_pwd;
    }

    @OnClick({R.id.mBackIv, R.id.mAccountLoginButton, R.id.mPwdLawsIv, R.id.tvSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBackIv:
                finish();
                break;

            case R.id.mAccountLoginButton:
                // Spaces at both ends are removed first, so " abc123 " is checked and sent as
                // "abc123".
                String pwd = mPwdEv.getText().toString().trim();
                if (!checkInput(pwd)) {
                    ToastUtil.showToast(this, "输入错误!!!");
                    return;
                }
                HttpUtil.setLoginPwd(mobile, pwd, new JsonCallback<ResponseBean>() {
                    @Override
                    protected void onResult(ResponseBean bean) {
                        // Any code other than App.SUCCESS_CODE keeps the user on this screen with
                        // a toast.
                        if (bean.code == App.SUCCESS_CODE) {
                            LogUtils.e("requestValidate", "success");
                            toNextActivity(MainActivity.class);
                            ActivityManager.getInstance().finishAllActivity(MainActivity.class);
                        } else {
                            ToastUtil.showToast(SetLoginPwdActivity.this, "操作失败,请稍后再试!");
                        }
                    }
                });
                break;
            case R.id.mPwdLawsIv:
                // 可见的密码
                mPwdEv.setTransformationMethod(!isLaws ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // On the first click isLaws is false, so the text is shown and the normal icon is
                // set, and then isLaws becomes true; the next click masks the text again with the
                // select icon.
                mPwdLawsIv.setImageResource(isLaws ? R.mipmap.icon_pwd_laws_select : R.mipmap.icon_pwd_laws_normal);
                isLaws = !isLaws;
                // Puts the cursor back at the end of the text after the display mode changes.
                mPwdEv.setSelection(mPwdEv.length());
                break;
            // Skipping takes the same route to MainActivity as a successful save, with no request
            // sent.
            case R.id.tvSkip:
                toNextActivity(MainActivity.class);
                ActivityManager.getInstance().finishAllActivity(MainActivity.class);
                break;
        }
    }

    /**
     * 密码不能是空 不能是汉字 (6-20位)
     */
    private boolean checkInput(String pwd) {
        // Returns true only for non-empty input that StringUtil.isChinese does not flag, with a
        // length from 6 to 20 inclusive: "abc12" fails, "abc123" passes, and 21 characters fail.
        boolean result = false;
        boolean pwdBlank = StrUtil.isEmpty(pwd);
        if (pwdBlank) {
            result = false;
        } else {
            boolean pwdIsChinese = StringUtil.isChinese(pwd);
            if (pwdIsChinese) {
                result = false;
            } else {
                if (pwd.length() < 6 || pwd.length() > 20) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }
}
