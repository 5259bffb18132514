/*
 * Base for list screens. After the parent's afterInitView runs, it connects pull-to-refresh and
 * load-more on the layout from getRefreshLayout to getDataFromNet. A refresh resets the page
 * counter to 1. A load-more raises the counter before the call, so the first load-more after a
 * refresh asks for page 2.
 */
package com.ixvador.qijianghelp.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * List screen: pull-down asks getDataFromNet for page 1, load-more for the next page.
 */
public abstract class BaseActivityWithRecycle extends BaseActivity {

    /**
     * Counter of the last requested page, shared by both listeners. A refresh resets it, and every
     * load-more raises it by one.
     */
    private int page = 1;

    protected abstract void getDataFromNet(boolean isRefresh, int page);

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract RecyclerView getRecyclerView();

    protected abstract BaseQuickAdapter getQuickAdapter();

    @Override
    protected void afterInitView() {
        super.afterInitView();
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getDataFromNet(true, page);
                // The refresh and load-more indicators close as soon as getDataFromNet returns.
                getRefreshLayout().finishRefresh();
            }
        });
        getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDataFromNet(false, ++page);
                getRefreshLayout().finishLoadMore();
            }
        });
    }
}
