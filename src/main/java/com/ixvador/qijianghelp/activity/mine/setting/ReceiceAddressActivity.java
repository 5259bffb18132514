/*
 * Lists delivery addresses taken from two built-in sample entries. Tapping an item's edit control
 * opens the address editor, and addAress opens the add screen. initView fills mData before
 * creating the adapter, so the adapter starts with those entries.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.ReceiceAddressBean;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class ReceiceAddressActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<ReceiceAddressBean> mData;
    private ReceiceAddressAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receice_address;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("收货地址");
        mTopBar.initListener();
        // Must run before the adapter is built; the adapter receives mData itself, so its rows
        // come from this list.
        getData();
        if (mAdapter == null) {
            mAdapter = new ReceiceAddressAdapter(mData);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Only views registered through addChildClickViewIds report here, so this fires for the
        // mTvEdit control in a row and not for the row itself.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                toNextActivity(EditAddressActivity.class);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Public, with a single View parameter, which is the signature a layout onClick attribute
     * requires.
     */
    public void addAress(View v) {
        toNextActivity(AddAddressActivity.class);
    }

    private void getData() {
        // Entries are appended rather than replaced, so calling this twice would list each sample
        // address twice.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        ReceiceAddressBean addressBean = new ReceiceAddressBean("重庆市", "重庆市", "渝北区", "示例街道示例路1号小区", 1, "张三", "13800000001");
        mData.add(addressBean);
        addressBean = new ReceiceAddressBean("北京市", "通州区", "梨园镇", "示例路示例街区2号楼101", 1, "李四", "13800000002");
        mData.add(addressBean);
    }

    class ReceiceAddressAdapter extends BaseQuickAdapter<ReceiceAddressBean, BaseViewHolder> {
        public ReceiceAddressAdapter(List<ReceiceAddressBean> list) {
            super(R.layout.item_receive_address, list);
            // Registers mTvEdit so that taps on it reach the child click listener set in initView.
            addChildClickViewIds(R.id.mTvEdit);
        }

        @Override
        protected void convert(BaseViewHolder holder, ReceiceAddressBean item) {
            if (item != null) {
                // The three parts are joined with a full-width space between each pair.
                holder.setText(R.id.mTvCity, item.getProvince() + "　" + item.getCity() + "　" + item.getArea());
                holder.setText(R.id.mTvAddress, item.getAddress());
                holder.setText(R.id.mTvName, item.getName());
                holder.setText(R.id.mTvPhone, item.getPhone());
            }
        }
    }

}
