/*
 * Shows a bill detail layout. It sets the top bar title, then reads the bill id string from the
 * launching intent. The other bound views keep their layout defaults.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.TopBar;

/**
 * 账单详情展示界面
 */
public class BillDetailActivity extends BaseActivity {

    /**
     * Intent key under which the caller passes the bill id as a string.
     */
    public static final String BILL_ID = "billId";
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_bill_id)
    TextView tvBillId;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;

    /**
     * Stays null until getData runs; it is also null if the intent carries no BILL_ID extra.
     */
    private String billId = null;

    @Override
    protected void initView() {
        // The title is set before the extra is read; neither step depends on the other.
        initTopBar();
        getData();
    }

    private void getData() {
        billId = getIntent().getStringExtra(BILL_ID);
    }

    private void initTopBar() {
        mTopBar.setTitle("账单详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }
}
