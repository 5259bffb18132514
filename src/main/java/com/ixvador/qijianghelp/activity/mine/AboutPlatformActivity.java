/*
 * Shows an about screen: its layout comes to BaseActivity through getLayoutId, and initView sets
 * the top bar title and wires the bar's own listener. Taps on the two list rows go through the
 * ButterKnife click binding, and the second row opens PlatformInfoActivity.
 */
package com.ixvador.qijianghelp.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;

public class AboutPlatformActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.appName)
    TextView appName;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.item1)
    SelectItemView item1;
    @BindView(R.id.item2)
    SelectItemView item2;
    @BindView(R.id.mCopyrightTv)
    TextView mCopyrightTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_platform;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("关于我们");
        mTopBar.initListener();

    }

    @Override
    protected void initListener() {

    }


    /**
     * Both rows share this handler and are told apart by view id, so a new row needs its id both
     * in the annotation and as a case here.
     */
    @OnClick({R.id.item1, R.id.item2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item1:
                break;
            case R.id.item2:
                toNextActivity(PlatformInfoActivity.class);
                break;
        }
    }
}
