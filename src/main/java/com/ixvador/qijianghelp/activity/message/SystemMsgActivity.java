/*
 * Lists placeholder system notices and keeps the list in step with deletions made on the detail
 * screen. initView registers on EventBus, adds ten empty rows to dataList, and sets up a vertical
 * LinearLayoutManager with SystemMsgAdapter. Tapping a row opens SystemMsgDetailsActivity with
 * that row's index and a fixed id string. A confirmed delete there posts DeleteSystemEvent, which
 * onEvent turns into adapter.remove on that index. onDestroy unregisters before the base teardown.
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
import com.ixvador.qijianghelp.adapter.SystemMsgAdapter;
import com.ixvador.qijianghelp.base.BaseActivityWithRecycle;
import com.ixvador.qijianghelp.event.DeleteSystemEvent;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMsgActivity extends BaseActivityWithRecycle {


    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    /**
     * Created in initView, so initListener depends on initView having run first.
     */
    private SystemMsgAdapter adapter;

    private List<String> dataList = new ArrayList<>();

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Receives every bus event on the main thread, since the parameter type is Object. A
     * DeleteSystemEvent for index 2 removes the third row and logs the index.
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
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mTopBar.setTitle("系统通知");

        mTopBar.initListener();

        for (int i = 0; i < 10; i++) {
            dataList.add("");
        }

        adapter = new SystemMsgAdapter(dataList);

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

    /**
     * The body is empty, so no rows come from the network; the list holds only the placeholders
     * added in initView.
     */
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
