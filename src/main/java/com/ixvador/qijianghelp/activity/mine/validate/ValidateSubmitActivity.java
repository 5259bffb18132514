/*
 * Shows the confirmation page after a verification request is sent. backClick starts MainActivity
 * and then calls ActivityManager.finishAllActivity with MainActivity's class.
 */
package com.ixvador.qijianghelp.activity.mine.validate;

import android.view.View;

import butterknife.BindView;

import com.koloce.kulibrary.utils.ActivityManager;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.TopBar;

public class ValidateSubmitActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validate_success;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("提交成功");
        mTopBar.initListener();
    }

    public void backClick(View view){
        // MainActivity is started before finishAllActivity runs, so a main screen is being opened
        // while the others are closed.
        toNextActivity(MainActivity.class);
        ActivityManager.getInstance().finishAllActivity(MainActivity.class);
    }
}
