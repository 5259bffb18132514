/*
 * Settings screen whose rows open the profile, phone, password, bank card and address pages, with
 * an auto-login switch and a logout action. The switch starts from UserHelper.canAutoLogin, and
 * each change writes a yes or no constant under the autoLogin key in the default MMKV store.
 * Logout first asks for confirmation, then calls the logout endpoint. Only when that call returns
 * a result does it clear the stored token and preferences, tell UserHelper, and open the login
 * screen.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.tencent.mmkv.MMKV;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.login.LoginActivity;
import com.ixvador.qijianghelp.activity.mine.chang.EditProfileActivity;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;
import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mItem1)
    SelectItemView mItem1;
    @BindView(R.id.mItem2)
    SelectItemView mItem2;
    @BindView(R.id.mItem3)
    SelectItemView mItem3;
    @BindView(R.id.mItem4)
    SelectItemView mItem4;
    @BindView(R.id.mItem5)
    SelectItemView mItem5;
    @BindView(R.id.btnAutoLogin)
    QMUICommonListItemView btnAutoLogin;
    @BindView(R.id.mSaveTv)
    TextView mSaveTv;
    boolean isAutoLoginOpen;
    /**
     * Assigned in initView and read by the switch listener and by logout, so both need it to be
     * set before they run.
     */
    MMKV mmkv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("设置");
        mTopBar.initListener();
        btnAutoLogin.setText("自动登录");
        isAutoLoginOpen = UserHelper.canAutoLogin();
        // If this runs before the change listener is attached, restoring the saved state does not
        // write the value back.
        btnAutoLogin.getSwitch().setChecked(isAutoLoginOpen);

        mmkv = MMKV.defaultMMKV();
    }

    @Override
    protected void initListener() {
        btnAutoLogin.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mmkv.encode("autoLogin",Constants.AUTO_LOGIN_YES);
                }else{
                    mmkv.encode("autoLogin",Constants.AUTO_LOGIN_NO);
                }
            }
        });
    }

    @OnClick({R.id.mItem1, R.id.mItem2, R.id.btnAutoLogin,R.id.mItem3, R.id.mItem4, R.id.mItem5, R.id.mSaveTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAutoLogin:
                // Tapping the row toggles the switch, which fires the change listener and so saves
                // the new value.
                btnAutoLogin.getSwitch().toggle();
                break;
            case R.id.mItem1:
                toNextActivity(EditProfileActivity.class);
                break;
            case R.id.mItem2:
                DialogManager.getUniversalDialogBuilder(mActivity).setContentTxt("更换已经绑定的手机？")
                        .setRightListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, Context context, View view) {
                                dialog.dismiss();
                                toNextActivity(ChangeBindPhoneActivity.class);
                            }
                        }).setRightBtnTxt("更换").build().show();
                break;
            case R.id.mItem3:
                toNextActivity(ChangeLoginPwdActivity.class);
                break;
            case R.id.mItem4:
                toNextActivity(BankCardActivity.class);
                break;
            case R.id.mItem5:
                // Passed on as the type extra through startOutLinkActivity.
                startOutLinkActivity(OutLinkActivity.UPDATE_ADDRESS);
                break;
            case R.id.mSaveTv:
                loginOut();
                break;
        }

    }

    /**
     * 启动OutLinkActivity
     */
    public void startOutLinkActivity(int type) {
        // The value is stored under the key type, and OutLinkActivity reads it from the intent.
        Intent intent = new Intent(this, OutLinkActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
    private void loginOut(){
        DialogManager.getUniversalDialogBuilder(mActivity).setContentTxt("确定退出当前账号吗？")
                .setRightListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, Context context, View view) {
        HttpUtil.getLogOut(new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> result) {
                // The dialog stays open until the logout request returns a result.
                dialog.dismiss();
                // The token is reset in APIS, all default SPUtils entries are cleared, and the
                // MMKV token is removed before the login screen opens.
                APIS.setTOKEN("");
                SPUtils.getInstance().clear();
                mmkv.remove("token");
                UserHelper.logout();
                ActivityUtils.startActivity(LoginActivity.class);
            }
        });
                    }
                }).build().show();
    }


}
