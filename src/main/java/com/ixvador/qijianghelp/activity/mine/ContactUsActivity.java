/*
 * Shows a fixed contact screen: it only supplies its layout id to BaseActivity and sets up no
 * views or listeners.
 */
package com.ixvador.qijianghelp.activity.mine;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
