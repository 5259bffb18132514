/*
 * Shows a user's collected videos in a three-column grid inside one page of a
 * ViewPagerForScrollView. It reloads the list through HttpUtil on every onResume and on every
 * EventMessage posted to EventBus, refilling mData, which both the adapter and the click handler
 * read. A tap converts the whole list to VideoZoneBean in order and opens VideoDetailListActivity
 * at the tapped position. EventBus registration in initView is paired with unregistering in
 * onDestroy.
 */
package com.ixvador.qijianghelp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.adapter.MyFollowFragmentAdapter;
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
 * 我收藏的
 */
public class MyFollowFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private MyFollowFragmentAdapter adapter;
    /**
     * Handed to the adapter through setNewInstance and read by the click handler, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<MyVideoBean> mData = new ArrayList<>();
    private ViewPagerForScrollView mViewPager;
    private String userId;

    public MyFollowFragment() {
    }

    /**
     * userId also goes into the arguments, so onCreateView can read it back when the system
     * re-creates the fragment through the empty constructor.
     */
    public MyFollowFragment(ViewPagerForScrollView mViewPager, String userId) {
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
        // requireArguments throws if no arguments were set, so this fragment must come from the
        // two-argument constructor or be given a userId argument some other way.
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
        // Reloading on every resume refreshes the list each time the fragment comes back into
        // view.
        requestData();
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy; MessageEventBus receives events only
        // between those two calls.
        EventBus.getDefault().register(this);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        adapter = new MyFollowFragmentAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        // Hands this page's root view to the pager under index 1.
        mViewPager.setObjectForPosition(view, 1);
    }

    private void requestData() {
        HttpUtil.getUserCollectVideo(userId, new JsonCallback<ResponseBean<List<MyVideoBean>>>() {
            @Override
            protected void onResult(ResponseBean<List<MyVideoBean>> bean) {
                // Clearing before addAll replaces the list instead of appending to it; for
                // example, 5 old items and 3 new ones leave 3.
                mData.clear();
                mData.addAll(bean.data);
                adapter.setNewInstance(mData);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // Conversion keeps mData's order so position still points at the tapped video; tapping
            // the third cell passes position 2, and items holds that same video at index 2.
            List<VideoZoneBean> items = new ArrayList<>(mData.size());
            for (MyVideoBean b : mData) {
                items.add(VideoZoneBean.parseByMyVideo(b));
            }
            VideoDetailListActivity.invoke(mActivity, Constants.REQ_VIDEO_TYPE_DATALIST, items, position, 1, true);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_love;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering undoes the registration from initView, so the bus stops calling
        // MessageEventBus on this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
