/*
 * Shows a user's liked videos in a three-column grid on one page of a scrolling view pager, and
 * opens the video detail list when a cell is tapped. The list is fetched for the stored user id on
 * every resume and again on any EventMessage from the EventBus. Each response replaces mData,
 * which is then handed to the adapter that initView creates. initView also registers with the
 * EventBus, and onDestroy undoes that.
 */
package com.ixvador.qijianghelp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.adapter.MyLoveFragmentAdapter;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.MyVideoBean;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.event.EventMessage;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.view.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我喜欢的
 */

public class MyLoveFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MyLoveFragmentAdapter adapter;
    /**
     * Refilled by requestData and converted by the click listener; its order matches the grid's
     * positions.
     */
    private List<MyVideoBean> mData = new ArrayList<>();
    private ViewPagerForScrollView mViewPager;
    private String userId;

    public MyLoveFragment() {
    }

    /**
     * The user id also goes into the arguments bundle, so an instance the system re-creates
     * through the empty constructor can read it back in onCreateView.
     */
    public MyLoveFragment(ViewPagerForScrollView mViewPager, String userId) {
        this.userId = userId;
        this.mViewPager = mViewPager;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    /**
     * A fragment the system re-creates gets its user id back from its arguments, and the pager that
     * holds it is the container it is put in.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewPager = (ViewPagerForScrollView) container;
        userId = requireArguments().getString("userId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Any EventMessage triggers a full reload; the event's content is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(EventMessage event) {
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        adapter = new MyLoveFragmentAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        // Hands the pager this page's root view for position 2; MyVideoFragment uses 0.
        mViewPager.setObjectForPosition(view, 2);
    }

    /**
     * Clearing before adding keeps repeated reloads from onResume and events from stacking
     * duplicates; the fragment's list is then given to the adapter and redrawn in full.
     */
    private void requestData() {
        HttpUtil.getUseLoveVideo(userId, new JsonCallback<ResponseBean<List<MyVideoBean>>>() {
            @Override
            protected void onResult(ResponseBean<List<MyVideoBean>> bean) {

                mData.clear();
                mData.addAll(bean.data);
                adapter.setNewInstance(mData);
                adapter.notifyDataSetChanged();

            }
        });


    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // createItem converts mData in order, so tapping the third cell passes position 2
                // and selects the third converted entry.
                VideoDetailListActivity.invoke(mActivity, Constants.REQ_VIDEO_TYPE_DATALIST,
                        createItem(mData), position,1, true);
            }
        });
    }

    /**
     * Null input yields an empty list; otherwise there is one VideoZoneBean per item, in the same
     * order.
     */
    private List<VideoZoneBean> createItem(List<MyVideoBean> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        List<VideoZoneBean> s = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            s.add(VideoZoneBean.parseByMyVideo(list.get(i)));
        }
        return s;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_love;
    }

    /**
     * Pairs with the EventBus registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
