/*
 * Shows a web page in a ProgressWebView under a titled top bar, starting the load as soon as
 * initView runs; it sets no listeners.
 */
package com.ixvador.qijianghelp.activity.mine;

import butterknife.BindView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.ProgressWebView;
import com.ixvador.qijianghelp.view.TopBar;

public class PlatformInfoActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mWebView)
    ProgressWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_info;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("平台信息");
        mTopBar.initListener();
        // The address is fixed in this call, so showing another page means changing it here.
        mWebView.loadUrl("https://www.baidu.com/");
    }

    @Override
    protected void initListener() {

    }
}
