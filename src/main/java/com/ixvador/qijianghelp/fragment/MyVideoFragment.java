/*
 * Shows a user's own videos in a three-column grid on page 0 of a scrolling view pager. Each cell
 * opens the video detail list, and each delete icon removes its video after the user confirms. The
 * list is fetched for the stored user id on every resume and on any EventMessage from the
 * EventBus, and each response replaces mData. A successful delete removes the item locally if it
 * can still be found, or reloads the list if not. It then notifies the optional RefreshVideoNum
 * listener. initView creates the adapter that later callbacks write into and registers with the
 * EventBus until onDestroy.
 */
package com.ixvador.qijianghelp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.adapter.MyVideoFragmentAdapter;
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
 * 我的作品
 */
public class MyVideoFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MyVideoFragmentAdapter adapter;
    private String mType;
    private String userId;
    private List<MyVideoBean> mData = new ArrayList<>();
    /**
     * Passed to the adapter together with mType when the adapter is built; nothing here changes
     * it.
     */
    private boolean isHide = true;
    private ViewPagerForScrollView mViewPager;
    /**
     * Optional; the host sets it through setRefreshVideoNum, and it is only called after a
     * successful delete.
     */
    private RefreshVideoNum refreshVideoNum;


    public MyVideoFragment() {
    }

    /**
     * The user id and type also go into the arguments bundle, so a re-created instance can restore
     * them in onCreateView.
     */
    public MyVideoFragment(ViewPagerForScrollView viewPager, String userId, String type) {
        this.userId = userId;
        this.mType = type;
        this.mViewPager = viewPager;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * A fragment the system re-creates gets its user id and type back from its arguments, and the
     * pager that holds it is the container it is put in.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewPager = (ViewPagerForScrollView) container;
        userId = requireArguments().getString("userId");
        mType = requireArguments().getString("type");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setRefreshVideoNum(RefreshVideoNum refreshVideoNum) {
        this.refreshVideoNum = refreshVideoNum;
    }

    /**
     * Any EventMessage triggers a full reload; its content is not read.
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
        adapter = new MyVideoFragmentAdapter(mType,isHide);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(adapter);
        // Registers this page's root view with the pager under position 0; MyLoveFragment uses 2.
        mViewPager.setObjectForPosition(view,0);
    }

    /**
     * Clearing before adding keeps repeated reloads from onResume and events from stacking
     * duplicates; the list is then given to the adapter and redrawn in full.
     */
    private void requestData() {
        HttpUtil.getUserVideo(userId, new JsonCallback<ResponseBean<List<MyVideoBean>>>() {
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
                // createItem converts mData in order, so tapping the fifth cell passes position 4
                // and selects the fifth converted entry.
                VideoDetailListActivity.invoke(mActivity, Constants.REQ_VIDEO_TYPE_DATALIST,
                        createItem(mData), position,1, true);
            }
        });

        // The delete icon must be registered as a child click view, or taps on it never reach the
        // child listener below.
        adapter.addChildClickViewIds(R.id.ivDelete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked by id, even though ivDelete is the only child view registered.
                if (view.getId() == R.id.ivDelete) {
                    final MyVideoBean item = MyVideoFragment.this.adapter.getData().get(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("提示：");
                    builder.setMessage("您确定要删除此视频吗？");
                    builder.setCancelable(true);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The video is taken from adapter data when the icon was tapped.
                            // The dialog may stay open for any length of time before this runs.
                            HttpUtil.deleteVideo(item.getId(), new JsonCallback<ResponseBean<String>>() {
                                @Override
                                protected void onResult(ResponseBean<String> bean) {
                                    ToastUtils.showShort("视频删除成功");
                                    // indexOf matches with equals. If a reload replaced the list's
                                    // objects while the dialog was open, the tapped object may be
                                    // missing, which gives -1 and a full reload. Otherwise, for
                                    // example when it is found at 3, index 3 is removed from mData
                                    // and from the adapter.
                                    int index = mData.indexOf(item);
                                    if (index >= 0) {
                                        mData.remove(index);
                                        MyVideoFragment.this.adapter.removeItem(index);
                                    } else {
                                        requestData();
                                    }
                                    // Runs after either branch, so the host hears of every
                                    // successful delete whether the list was trimmed or reloaded.
                                    if (refreshVideoNum != null) {
                                        refreshVideoNum.videoNum();
                                    }
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

    }

    /**
     * Null input yields an empty list; otherwise there is one VideoZoneBean per item, in the same
     * order, sized up front.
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
        return R.layout.fragment_my_video;
    }

    /**
     * Pairs with the EventBus registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host to react to a deleted video; the call carries no data about which
     * video was removed.
     */
    public interface RefreshVideoNum {
        void videoNum();
    }


}
