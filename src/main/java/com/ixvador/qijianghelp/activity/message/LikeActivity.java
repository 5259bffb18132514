/*
 * Shows a list under a top bar titled "赞" and gives its refresh layout, list and adapter to
 * BaseActivityWithRecycle through the getter overrides. The rows come from a local list of ten
 * empty strings rather than from the network.
 */
package com.ixvador.qijianghelp.activity.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.LikeAdapter;
import com.ixvador.qijianghelp.base.BaseActivityWithRecycle;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class LikeActivity extends BaseActivityWithRecycle {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private LikeAdapter adapter;
    private List<String> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        mTopBar.setTitle("赞");
        mTopBar.initListener();

        // The ten empty strings give LikeAdapter ten rows to draw, and no row carries any item
        // data.
        for (int i = 0; i < 10; i++) {
            dataList.add("");
        }
        adapter = new LikeAdapter(dataList);
        // LinearLayoutManager lays the rows out as a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int requestPage) {

    }

    /**
     * These getters hand the views and the adapter to BaseActivityWithRecycle; adapter stays null
     * until initView has run.
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected BaseQuickAdapter getQuickAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like;
    }

}
