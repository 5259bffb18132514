/*
 * Lists one user's videos, or the videos that user liked, in a three-column grid, chosen by the
 * type and user id given to the constructor. initView builds the adapter and starts the single
 * request for that type. The response replaces both mData and the adapter's contents through
 * bindData. Tapping a cell converts mData into the detail-list format and opens the detail screen
 * at that index.
 */
package com.ixvador.qijianghelp.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.adapter.WorksAdapter;
import com.ixvador.qijianghelp.base.BaseFragmentWithRecycle;
import com.ixvador.qijianghelp.bean.MyVideoBean;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class WorksFragment extends BaseFragmentWithRecycle<MyVideoBean> {


    /**
     * Values for the type argument, which getData reads to pick the list to request.
     */
    public static final int MY_VIDEO = 1;
    public static final int MY_FOLLOW = 2;
    public static final int MY_LOVE = 3;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private WorksAdapter adapter;

    private int mType = MY_VIDEO;
    private String mUserId = "";
    /**
     * Holds the last bound list, so a click position maps to the same item the adapter shows.
     */
    private List<MyVideoBean> mData = new ArrayList<>();
    private boolean isHide = false;

    /**
     * Both values are stored before the fragment's views exist; initView reads them when it calls
     * getData.
     */
    public WorksFragment(int type,String userId) {
        super();
        mType = type;
        mUserId = userId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void initView(View view) {
        adapter = new WorksAdapter("",isHide);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        // The adapter must exist before getData runs, since the response reaches it through
        // bindData.
        getData();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The list is rebuilt from mData on every tap and keeps its order, so position
                // points to the same video in the converted list. Page 1 is passed as the current
                // page.
                VideoDetailListActivity.invoke(mActivity, Constants.REQ_VIDEO_TYPE_DATALIST, createItem(mData), position, 1, true);
            }
        });
    }

    @Override
    protected void getDataFromNet(boolean isPullDownToRefresh, int page) {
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

    private void getData() {
        switch (mType) {
            case MY_VIDEO:
                getUserVideo(mUserId);
                break;
            case MY_LOVE:
                getLoveVideo(mUserId);
                break;
        }
    }

    /**
     * Stores the list for click handling as well as showing it, so taps after a response use the
     * new items.
     */
    private void bindData(List<MyVideoBean> bean) {
        mData = bean;
        adapter.replaceData(bean);
        adapter.notifyDataSetChanged();
    }

    private void getUserVideo(String userId) {
        HttpUtil.getUserVideo(userId, new JsonCallback<ResponseBean<List<MyVideoBean>>>() {
            @Override
            protected void onResult(ResponseBean<List<MyVideoBean>> bean) {
                bindData(bean.data);
            }
        });
    }

    /**
     * 获取喜欢我的作品
     */
    private void getLoveVideo(String userId) {
        HttpUtil.getUseLoveVideo(userId, new JsonCallback<ResponseBean<List<MyVideoBean>>>() {
            @Override
            protected void onResult(ResponseBean<List<MyVideoBean>> bean) {
                // Both requests feed bindData the same way, so a liked-videos response replaces
                // the grid exactly as the user's own videos do.
                bindData(bean.data);
            }
        });
    }

    private List<VideoZoneBean> createItem(List<MyVideoBean> data) {
        // A null list converts to an empty one, so the detail screen receives no items.
        if (data == null) {
            return new ArrayList<>();
        }
        List<VideoZoneBean> pushItems = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            VideoZoneBean item = VideoZoneBean.parseByMyVideo(data.get(i));
            pushItems.add(item);
        }
        return pushItems;
    }
}
