/*
 * Shows a vertical list inside a pull-to-refresh container, backed by a FanAdapter over a list of
 * strings. The base class reaches the layout id, refresh layout, RecyclerView and adapter through
 * the overrides below. initView fills the list and creates the adapter, so getQuickAdapter returns
 * null before initView runs.
 */
package com.ixvador.qijianghelp.fragment.fan;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.FanAdapter;
import com.ixvador.qijianghelp.base.BaseFragmentWithRecycle;

import java.util.ArrayList;
import java.util.List;

public class FanFragment extends BaseFragmentWithRecycle {

    /**
     * Set by FanFragment_ViewBinding from the inflated layout and cleared on unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private FanAdapter adapter;
    /**
     * Created with the fragment; each initView call appends ten more entries.
     */
    private List<String> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fan;
    }
    @Override
    protected void initView(View view) {
        // Adds ten entries before the adapter is built from the list.
        for (int i = 0; i < 10; i++) {
            dataList.add("");
        }
        adapter = new FanAdapter(dataList);
        // The layout manager is needed before rows can be laid out; LinearLayoutManager arranges
        // them vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int page) {

    }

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
}
