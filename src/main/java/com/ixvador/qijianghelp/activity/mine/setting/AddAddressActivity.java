/*
 * Screen for entering a new delivery address: contact name, phone, city, street address and a
 * toggle switch. It sets its title bar and layout. Its fields are filled by the matching
 * ButterKnife binding class.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.TopBar;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mTvCity)
    TextView mTvCity;
    @BindView(R.id.mEtAddress)
    EditText mEtAddress;
    @BindView(R.id.mSwitch)
    Switch mSwitch;

    @Override
    protected void initView() {
        // Title reads "new delivery address".
        mTopBar.setTitle("新建收货地址");
        mTopBar.initListener();
    }

    public void save(View view) {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id used by the @BindView fields, or binding fails.
        return R.layout.activity_add_address;
    }
}
