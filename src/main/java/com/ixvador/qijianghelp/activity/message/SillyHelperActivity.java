/*
 * Shows a pull-to-refresh list of placeholder rows and removes a row when a delete event for its
 * index arrives over EventBus. initView registers the activity on the bus, fills ten empty entries
 * and attaches the adapter. initListener opens the detail screen for a tapped row, and that screen
 * may post DeleteSystemEvent back. onDestroy unregisters. The base class gets the refresh layout,
 * list and adapter through the three getters.
 */
package com.ixvador.qijianghelp.activity.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.SillyHelperAdapter;
import com.ixvador.qijianghelp.base.BaseActivityWithRecycle;
import com.ixvador.qijianghelp.event.DeleteSystemEvent;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SillyHelperActivity extends BaseActivityWithRecycle {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private SillyHelperAdapter adapter;
    private List<String>       dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_silly_helper;
    }

    /**
     * The parameter type is Object, so every posted event arrives here on the main thread. Only
     * DeleteSystemEvent is acted on: it removes the row at its position, so position 3 drops the
     * fourth of the ten rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof DeleteSystemEvent) {
            int position = ((DeleteSystemEvent) event).getPosition();
            adapter.remove(position);

            LogUtils.e(">>>>>>>>>>" + position);
        }
    }

    @Override
    protected void initView() {
        // Registration must come before any tap so that a delete on the detail screen reaches this
        // list; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this);
        mTopBar.setTitle("傻帮助手");
        mTopBar.initListener();

        // Ten empty strings give rows at positions 0 to 9; no real data is loaded.
        for (int i = 0; i < 10; i++) {
            dataList.add("");
        }

        adapter = new SillyHelperAdapter(dataList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemMsgDetailsActivity.invoke(mActivity, position, "123");
            }
        });
    }

    @Override
    protected void getDataFromNet(boolean isRefresh, int refreshTimes) {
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

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
