/*
 * Implements a video search screen. A query typed into `searchEdt` is sent page by page to
 * `HttpUtil.getVideoInfo`, and the results are shown through `VideoSameCityAdapter` in a
 * pull-to-refresh list. The fields `page` and `dataList` are shared by every trigger and callback.
 * A new search, the keyboard search action and pull-down all reset `page` to 1, which replaces the
 * list. Load-more advances `page` and appends results, and a failed later page steps `page` back.
 * Tapping an item opens a detail list, and tapping its living tag opens a live screen for that
 * user.
 */
package com.ixvador.qijianghelp.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.adapter.VideoSameCityAdapter;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.bean.net.NetVideoBean;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEdt)
    EditText searchEdt;
    @BindView(R.id.llPlaceholder)
    LinearLayout llPlaceholder;

    /**
     * The 1-based page most recently requested. Every trigger sets it before calling
     * `getSearchData`, which copies it at request time.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter and to the detail screen, so it is changed
     * in place and followed by `notifyDataSetChanged`, never reassigned.
     */
    private ArrayList<VideoZoneBean> dataList = new ArrayList<>();
    private VideoSameCityAdapter hotAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    protected void initView() {
        // Until the first search the placeholder is shown and the list hidden; both search
        // triggers swap the two visibilities.
        llPlaceholder.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        hotAdapter = new VideoSameCityAdapter(dataList);
        recyclerView.setAdapter(hotAdapter);

        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableRefresh(true);        //是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);       //是否启用上拉加载功能
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Load-more cannot fire when the results are shorter than the screen, so a short first
        // page never requests page 2 by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollBounce(true);

        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the fetch makes `getSearchData` treat this as page 1, which
                // clears the old results.
                page = 1;
                getSearchData();
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request; `onError` undoes this if that page
                // fails.
                page++;
                getSearchData();
                refreshLayout.finishLoadMore(true);
            }
        });
    }

    @Override
    protected void initListener() {
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the whole current result list, the tapped index and the current page
                // number.
                VideoDetailListActivity.invoke(mActivity, Constants.REQ_VIDEO_TYPE_SAMECITY, dataList, position, page,true);
            }
        });

        // `BaseQuickAdapter` only reports child clicks for ids registered here, so the listener
        // below fires for `txLivingTag` alone.
        hotAdapter.addChildClickViewIds(R.id.txLivingTag);
        //直播标签
        hotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.txLivingTag) {
                    //判断是否有直播
                    if(hotAdapter.getData().get(position).isLiving()){
                        //跳转直播页面
                        String userId = hotAdapter.getItem(position).getUserId();
                        if(!StringUtil.isEmpty(userId)){
                            LivePullActivity.invoke(mActivity,userId);
                        }
                    }
                }
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action is consumed (true); other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    llPlaceholder.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    hideKeyboard(searchEdt);
                    page = 1;
                    getSearchData();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Both the back icon and the search icon are routed here by the view binding.
     */
    @OnClick({R.id.img_back, R.id.search_image})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.search_image:
                llPlaceholder.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                hideKeyboard(searchEdt);
                page = 1;
                getSearchData();
                break;
        }
    }

    private void getSearchData() {

        // The field is read on every call, so a load-more searches whatever text is in the box at
        // that moment.
        String str = searchEdt.getText().toString().trim();

        // `page` can change before the response arrives, so the callbacks compare against this
        // frozen value.
        final int requestPage = page;
        HttpUtil.getVideoInfo(requestPage,str,new JsonCallback<ResponseBean<NetVideoBean>>() {
            @Override
            protected void onResult(ResponseBean<NetVideoBean> bean) {
                dissmissLoading();
                // An empty later page leaves the list untouched; page 1 always replaces it.
                if ((bean.data.getList() != null && bean.data.getList().size() > 0) || requestPage == 1) {
                    // `createItem` turns a null list into an empty one, so a page-1 response with
                    // no list clears the results.
                    List<VideoZoneBean> list = createItem(bean.data.getList());
                    if (requestPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(list);
                    hotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<ResponseBean<NetVideoBean>> response) {
                dissmissLoading();
                // The page is stepped back only if no newer request has moved `page`. Example:
                // page 3 fails while `page` is still 3, so `page` becomes 2 and the next load-more
                // asks for 3 again. If `page` is already 4 it is left alone, and page-1 failures
                // never change it.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                super.onError(response);
            }
        });

    }

    /**
     * Maps each network item, in order, through `VideoZoneBean.parseByNetVideoBean`. A null input
     * yields an empty list.
     */
    private List<VideoZoneBean> createItem(List<NetVideoBean.UGCVideoBean> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        List<VideoZoneBean> items = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            items.add(VideoZoneBean.parseByNetVideoBean(list.get(i)));
        }
        return items;
    }

}
