/*
 * Shows a vertically paged, full-screen feed of videos from followed users, with refresh,
 * load-more and per-video actions. Pages come from HttpUtil.getFollowVideo, are converted into
 * VideoZoneBean items in dataList, and dataList backs the VideoScrollAdapter.
 * ViewPagerLayoutManager page events and RecyclerView detach events start and release Jzvd
 * playback. Taps on item children are dispatched by view id to follow, like, comment, share, gift
 * and navigation actions. Charge options loaded at start feed the charge dialogs, and the dialogs
 * report back through onCallback with integer type codes.
 */
package com.ixvador.qijianghelp.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.ButtonUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.chat.ChatActivity;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.adapter.VideoScrollAdapter;
import com.ixvador.qijianghelp.adapter.comment.CommentPopup;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.bean.WaterMarkerBean;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;
import com.ixvador.qijianghelp.bean.net.FollowVideoBean;
import com.ixvador.qijianghelp.dialog.ChargeDialog;
import com.ixvador.qijianghelp.dialog.ChargeTypeDialog;
import com.ixvador.qijianghelp.dialog.GiftDialog;
import com.ixvador.qijianghelp.dialog.ShareDialog;
import com.ixvador.qijianghelp.listener.MyUMShareListener;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.AppConfig;
import com.ixvador.qijianghelp.utils.CommonUtil;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.DownloadUtil;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ShareHelper;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.tiktok.JzvdStdTikTok;
import com.ixvador.qijianghelp.view.tiktok.OnViewPagerListener;
import com.ixvador.qijianghelp.view.tiktok.ViewPagerLayoutManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页——关注
 */
public class FollowFragment extends BaseFragment implements OnDialogCallbackListener {
    private static String TAG = "FollowFragment";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Pages the RecyclerView one item at a time and reports init, select and release events that
     * drive playback.
     */
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * The adapter's backing list; getVideoInfo clears it for page 1 and appends for later pages,
     * so list positions match adapter positions.
     */
    private ArrayList<VideoZoneBean> dataList = new ArrayList<>();
    private VideoScrollAdapter scrollAdapter;
    /**
     * Last position reported by onPageSelected; onPageRelease compares against it, and the
     * comment-count update in onCallback writes to it.
     */
    private int mCurrentPosition = 0;
    private int reqDataPage = 1;
    private static int pageCount = 10;
    /**
     * Next page to request. Refresh resets it to 1, load-more increments it before the request,
     * and a failed load-more steps it back.
     */
    private int page = 1;
    private GiftDialog giftDialog = null;
    private ChargeDialog chargeDialog = null;
    private ChargeTypeDialog chargeTypeDialog = null;
    private ShareDialog shareDialog = null;
    /**
     * Filled by getChargeData and shared with ChargeDialog; empty until that request succeeds.
     */
    private List<BBCoinChargeBean.ChargeBean> mChargeList;
    /**
     * Payment types from the same response, used by both ChargeDialog and ChargeTypeDialog.
     */
    private List<BBCoinChargeBean.PayTypeBean> mPayList;
    private final static int ADD_HEAD = 0;
    private final static int ADD_TRIM = 1;

    @Override
    protected void initView(View parentView) {
        // The floating overlay from the shared layout is hidden in this feed.
        FrameLayout ivFloating = parentView.findViewById(R.id.ivFloating);
        ivFloating.setVisibility(View.GONE);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        scrollAdapter = new VideoScrollAdapter(dataList, mViewPagerLayoutManager);
        mRecyclerView.setAdapter(scrollAdapter);
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        // Load-more stays off while the items do not fill the screen, so a short first page cannot
        // trigger page 2 at once.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshland) {
                page = 1;
                getVideoInfo();
                mSmartRefreshLayout.finishRefresh(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshland) {
                page++;
                getVideoInfo();
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
        // Starts loading charge options as soon as the views exist, ahead of any gift or charge
        // dialog.
        initData();
    }

    /**
     * Creates the lists before the request so the dialogs never see null, even if the response is
     * slow or fails.
     */
    private void initData() {
        mChargeList = new ArrayList<>();
        mPayList = new ArrayList<>();
        getChargeData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback of the page on screen after onPause released it.
        autoPlayVideo();
        // The first resume loads page 1 only while the list is still empty; a return keeps the
        // pages already shown.
        if (dataList.isEmpty()) {
            getVideoInfo();
        }
    }

    /**
     * 获取视频列表
     */
    private void getVideoInfo() {
        // Captures the page number now, because page can change before the response comes back and
        // the callback must know which page it answers.
        final int requestPage = page;
        HttpUtil.getFollowVideo(requestPage, new NetStringCallback<ResponseBean<List<FollowVideoBean>>>() {
            @Override
            public void onResult(ResponseBean<List<FollowVideoBean>> result) {
                dissmissLoading();
                // A null data field becomes an empty list, so a page-1 response with no data still
                // clears the feed.
                List<VideoZoneBean> videoList = createItem(result.data);
                // Page 1 replaces the feed and later pages append. For example, with 10 items
                // shown, page 2 returning 10 more gives 20 items.
                if (requestPage == 1) {
                    dataList.clear();
                }
                dataList.addAll(videoList);
                scrollAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                dissmissLoading();
                // Rolls back only when no newer request moved page. If page went from 2 to 3 and
                // the request fails, page returns to 2 so the next load-more asks for 3 again; if
                // a refresh reset page to 1 in between, it is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<ResponseBean<List<FollowVideoBean>>>() {
                }.getType();
            }
        });
    }

    /**
     * Converts each server item with VideoZoneBean.parseByFollowVideoBean, keeping the server's
     * order.
     */
    private List<VideoZoneBean> createItem(List<FollowVideoBean> tempList) {
        if (tempList == null) {
            return new ArrayList<>();
        }
        List<VideoZoneBean> newList = new ArrayList<>(tempList.size());
        for (int i = 0; i < tempList.size(); i++) {
            newList.add(VideoZoneBean.parseByFollowVideoBean(tempList.get(i)));
        }
        return newList;
    }

    @Override
    protected void initListener() {
        // Every child tap goes through clickUtils, which picks the action from the tapped view's
        // id.
        scrollAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickUtils(adapter, view, position);
            }
        });
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                //自动播放第一条
                autoPlayVideo();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Stops playback only when the page being released is the one last selected, so
                // releasing a neighbouring page does not stop the current video.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Records the new page before autoPlayVideo so later callbacks use it.
                mCurrentPosition = position;
                autoPlayVideo();
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a page scrolls off, playback is stopped only if this page's data source
                // holds the URL that is playing now.
                Jzvd jzvd = view.findViewById(R.id.mVideoView);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // Fullscreen playback is left running, because the player leaves the list in
                    // fullscreen and its detach would otherwise stop the video.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * Routes by the tapped view's id; the gift case reads dataList directly, while most other
     * cases read the same items through the adapter.
     */
    private void clickUtils(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.temp_avatar:
                clickUserAvatar(position);
                break;
            case R.id.tx_follow:
                clickFollow(adapter, position);
                break;
            case R.id.shop:
                toGoodsDetailActivity(position);
                break;
            case R.id.mChatLl:
                clickComment(position);
                break;
            case R.id.mLikeLl:
                clickLike(view, position);
                break;
            case R.id.mShareLl:
                showShareDialog(position);
                break;
            case R.id.mInvitationLl:
                showGiftDialog(dataList.get(position).getUserId());
                break;
            case R.id.mUserInfoLl:
                toNextActivity(LivePullActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 点击头像
     *
     * @param position
     */
    private void clickUserAvatar(int position) {
        VideoZoneBean data = scrollAdapter.getItem(position);
        boolean isLiving = data.isLiving();
        // A user who is live opens the live stream; otherwise the user's detail screen opens.
        if (isLiving) {
            LivePullActivity.invoke(mActivity, data.getUserId());
        } else {
            goUserActivity(position);
        }
    }

    private void toGoodsDetailActivity(int position) {
        VideoZoneBean bean = scrollAdapter.getItem(position);
        String shopId = bean.getShopId();
        // Without a shop id there is nothing to open, so a toast is shown and no screen starts.
        if (StringUtil.isEmpty(shopId)) {
            toast("shop id is null!!!");
            return;
        }
        Intent intent = new Intent(mActivity, OutLinkActivity.class);
        intent.putExtra("type", OutLinkActivity.GOOD_DETAIL);
        intent.putExtra("id", shopId);
        startActivity(intent);
    }

    private void goUserActivity(int position) {
        Intent intent = new Intent(FollowFragment.this.getActivity(), UserDetailActivity.class);
        intent.putExtra("userId", dataList.get(position).getUserId());
        // The position goes along so the detail screen can return it, letting onActivityResult
        // find the item whose follow state changed. Request code is 1.
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    private void clickFollow(BaseQuickAdapter adapter, int position) {
        HttpUtil.followUser(dataList.get(position).getUserId(), new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> result) {
                // On success the adapter gets the opposite of the item's current follow flag, read
                // when the response arrives. Any other code leaves the state as it was and shows a
                // toast.
                if (result.code == App.SUCCESS_CODE) {
                    VideoZoneBean videoBean = ((VideoZoneBean) adapter.getData().get(position));
                    scrollAdapter.changeFollowBack(videoBean.getUserId(), !videoBean.isFollow(), position);
                } else {
                    ToastUtil.showToast(getContext(), "操作失败请稍后重试!");
                }
            }
        });
    }

    private void clickComment(int position) {
        // ButtonUtils.isFastClick blocks a second tap that comes too quickly, so the popup is not
        // stacked twice.
        if (!ButtonUtils.isFastClick()) {
            //打开评论对话框
            BasePopupView popupView = new XPopup.Builder(this.getContext())
                    .moveUpToKeyboard(false)
                    .asCustom(new CommentPopup(this.getContext(),
                            Integer.parseInt(scrollAdapter.getData().get(position).getUserId()),
                            Integer.parseInt(scrollAdapter.getData().get(position).getId()), this));
            popupView.show();
        } else {
            LogUtils.e("onItemChildClick", "阻止快速点击");
        }
    }

    /**
     * Updates the count and icon on screen before the request returns. The view passed in is the
     * tapped like container, so the icon and count are looked up inside it.
     */
    private void clickLike(View view, int position) {
        //点赞
        toast("点赞");
        VideoZoneBean videoZoneBean = scrollAdapter.getData().get(position);
        ImageView ivLike = view.findViewById(R.id.lv_icon);
        TextView tvLikeNum = view.findViewById(R.id.mLikeNumTv);
        // meGive 0 means not yet liked: "12" becomes "13" and meGive becomes 1. Otherwise the
        // count drops by one and stops at zero, so "0" stays "0" and meGive becomes 0.
        if (videoZoneBean.meGive == 0) {
            String num = String.valueOf(Integer.parseInt(videoZoneBean.getGiveUp()) + 1);
            scrollAdapter.getData().get(position).setGiveUp(num);
            scrollAdapter.getData().get(position).setMeGive(1);
            tvLikeNum.setText(num);
            CommonUtil.triggerLike(1, ivLike, mActivity);
            // Both branches send the same request with only the video id, so the direction comes
            // from local state, and a failed request is not rolled back on screen.
            likeVideo(position);
        } else {
            int newNum = Integer.parseInt(videoZoneBean.getGiveUp()) - 1;
            if (newNum < 0)
                newNum = 0;
            String num = String.valueOf(newNum);
            scrollAdapter.getData().get(position).setGiveUp(num);
            scrollAdapter.getData().get(position).setMeGive(0);
            tvLikeNum.setText(num);
            CommonUtil.triggerLike(0, ivLike, mActivity);
            likeVideo(position);
        }
    }

    private void likeVideo(int position) {
        List<VideoZoneBean> data = scrollAdapter.getData();
        // Drops out-of-range positions before reading the item, since the list may have been
        // replaced by a refresh.
        if (position < 0 || position >= data.size())
            return;
        HttpUtil.likeVideo(Integer.parseInt(data.get(position).getId()), new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean result) {
                if (result.code == App.SUCCESS_CODE) {
                    LogUtils.e(TAG, "onResult: 操作成功");
                }
            }
        });
    }

    /**
     * 点击礼物
     *
     * @param userId
     */
    private void showGiftDialog(String userId) {
        // Built fresh each time for the tapped user; it reports back through onCallback, for
        // example to open the charge dialog.
        giftDialog = new GiftDialog(mActivity, userId, this);
        giftDialog.show();
    }


    /**
     * 分享
     */
    private void showShareDialog(int mPosition) {
        VideoZoneBean bean = scrollAdapter.getData().get(mPosition);
        shareDialog = new ShareDialog(mActivity, bean.follow_video);
        // The dialog is built on every call with the bean tapped, and the listener is set again,
        // so its actions use the position tapped this time.
        shareDialog.setOnOkClickListener(new ShareDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View v, int displayType) {
                // Display types 0 to 4 and 6 have actions; any other value, including 5, does
                // nothing.
                switch (displayType) {
                    case 0:
                        startConversation(mPosition);
                        break;
                    case 1:
                        shareVideo(Constants.SHARE_WX_FRIEND, mPosition);
                        break;
                    case 2:
                        shareVideo(Constants.SHARE_WX_CIRCLE, mPosition);
                        break;
                    case 3:
                        shareVideo(Constants.SHARE_WEIBO, mPosition);
                        break;
                    case 4:
                        // Save and collect use the item fully on screen rather than mPosition.
                        saveVideo();//保存视频
                        break;
                    case 6:
                        collectVideo();//收藏视频
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * 分享视频
     *
     * @param displayType
     * @param mPosition
     */
    private void shareVideo(int displayType, int mPosition) {
        VideoZoneBean bean = scrollAdapter.getData().get(mPosition);
        // Asks the server for a watermarked copy. On success that URL is shared; on a non-success
        // code or a network error the plain video URL is shared instead.
        HttpUtil.getWaterMarker(bean.id, new JsonCallback<ResponseBean<WaterMarkerBean>>() {
            @Override
            protected void onResult(ResponseBean<WaterMarkerBean> result) {
                if (result.code == App.SUCCESS_CODE) {
                    WaterMarkerBean obj = result.data;
                    ShareHelper.shareVideo(mActivity, displayType, bean.getCover(), obj.getVideo_url(), bean.getTitle(), new MyUMShareListener(getContext()));
                } else {
                    ShareHelper.shareVideo(mActivity, displayType, bean.getCover(), bean.getVideo(), bean.getTitle(), new MyUMShareListener(getContext()));
                }
                // The share dialog is closed on every path, after the share has been handed to
                // ShareHelper.
                shareDialog.dismiss();
            }

            @Override
            public void onError(Response<ResponseBean<WaterMarkerBean>> response) {
                ShareHelper.shareVideo(mActivity, displayType, bean.getCover(), bean.getVideo(), bean.getTitle(), new MyUMShareListener(getContext()));
                shareDialog.dismiss();
                super.onError(response);
            }
        });
    }

    /**
     * 保存视频
     */
    private void saveVideo() {
        // The target is the first fully visible item; when no item is fully visible the adapter
        // gives no item and the method returns before any download starts.
        int position = mViewPagerLayoutManager.findFirstCompletelyVisibleItemPosition();
        VideoZoneBean item = scrollAdapter.getItem(position);
        if (item == null)
            return;
        showLoading(getContext());
        DownloadUtil downloadUtil = new DownloadUtil();
        // The file name is the video id followed by its title, then ".mp4"; for id "15" and title
        // "trip" this gives "15trip.mp4" in AppConfig.VIDEO_PATH.
        String name = item.getId() + item.getTitle() + ".mp4";
        String url = item.getVideo();
        downloadUtil.download(url, AppConfig.VIDEO_PATH, name, url, new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                // The loading indicator is dismissed only when the saved file has a non-empty
                // path; the error path dismisses it too and shows a toast.
                if (!StringUtil.isEmpty(file.getAbsolutePath())) {
                    dissmissLoading();
                    LogUtils.e(TAG, "onSuccess: " + file.getAbsolutePath());
                }
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.e(TAG, "onProgress: " + progress);

            }

            @Override
            public void onError(Throwable e) {
                dissmissLoading();
                toast("保存视频失败");
            }
        });
    }

    /**
     * 收藏视频
     */
    private void collectVideo() {
        // Uses the same fully-visible lookup as saveVideo; with no item the request is skipped
        // without any message.
        int position = mViewPagerLayoutManager.findFirstCompletelyVisibleItemPosition();
        VideoZoneBean item = scrollAdapter.getItem(position);
        if (null != item) {
            HttpUtil.collectVideo(item.getId(), new JsonCallback<ResponseBean<String>>() {
                @Override
                protected void onResult(ResponseBean<String> result) {
                    if (result.code == App.SUCCESS_CODE) {
                        ToastUtil.showToast(mActivity, "操作成功!");
                    } else {
                        ToastUtil.showToast(mActivity, "操作失败!");
                    }
                }

                @Override
                public void onError(Response<ResponseBean<String>> response) {
                    ToastUtil.showToast(mActivity, "操作失败!");
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the player on pause stops audio from continuing behind another screen;
        // onResume restarts it through autoPlayVideo.
        stopPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show; on show, playback waits for the next page-select or resume.
        stopPlay();
        super.onHiddenChanged(hidden);
    }

    private void stopPlay() {
        // Releases all videos only when the first attached child holds a video view, so an empty
        // list or a page without a player is left alone.
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null &&
                (JzvdStdTikTok) mRecyclerView.getChildAt(0).findViewById(R.id.mVideoView) != null) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void autoPlayVideo() {
        // Plays the video in the RecyclerView's first attached child, and does nothing before any
        // child is laid out.
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
            JzvdStdTikTok videoView = mRecyclerView.getChildAt(0).findViewById(R.id.mVideoView);
            if (videoView != null) {
                videoView.startVideoAfterPreloading();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only the follow-changed result code is handled. When the "change" extra is true, the
        // item at the returned position gets the opposite of its current follow flag, mirroring
        // what the detail screen did.
        if (resultCode == Constants.RESULT_FOLLOW_CHANGED) {
            if (data != null) {
                if (data.getBooleanExtra("change", false)) {
                    int position = data.getIntExtra("position", -1);
                    String userId = data.getStringExtra("userId");
                    boolean isFollow = scrollAdapter.getItem(position).isFollow();
                    scrollAdapter.changeFollowBack(userId, !isFollow, position);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示充币对话框
     */
    private void showChargeDialog() {
        chargeDialog = new ChargeDialog(mActivity, mChargeList, mPayList, this);
        chargeDialog.show();
    }

    /**
     * 显示充币支付方式对话框
     *
     * @param chargeId
     */
    private void showReChargeTypeDialog(String chargeId) {
        // The gift dialog is closed first so the payment-type dialog does not open on top of it.
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        // The payment-type dialog is created once and reused; setValueId then switches it to the
        // charge option just picked.
        if (chargeTypeDialog == null) {
            chargeTypeDialog = new ChargeTypeDialog(mActivity, mPayList, chargeId, this);
        }
        chargeTypeDialog.setValueId(chargeId);
        chargeTypeDialog.show();
    }

    @Override
    public void onCallback(Intent intent, int type) {
        switch (type) {
            // Opens the charge dialog with whatever options getChargeData has loaded so far.
            case 4097://显示充币对话框
                showChargeDialog();
                break;
            case 4098://点击具体某项充币，显示充币类型
                // The picked charge option arrives as the "valueId" extra; an empty value opens
                // nothing.
                if (intent != null) {
                    String valueId = intent.getStringExtra("valueId");
                    if (!StringUtil.isEmpty(valueId)) {
                        showReChargeTypeDialog(valueId);
                    }
                }
                break;
            case 4099:
                // Balance refresh only, with no message.
                UserHelper.updateMoney();
                break;
            case 4103:
                UserHelper.updateMoney();
                ToastUtil.showToast(mActivity, "打赏成功");
                break;
            case 4102:
                if (intent != null) {
                    // The new comment count comes as the "commentNum" extra and is written to the
                    // page last selected, mCurrentPosition.
                    String commentId = intent.getStringExtra("commentNum");
                    if (!StringUtils.isEmpty(commentId)) {
                        scrollAdapter.changeCommentNum(mCurrentPosition, commentId);//刷新评论数
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取充币类型数据
     */
    private void getChargeData() {
        // Fills the shared charge and payment lists by clearing and refilling the same objects, so
        // references already handed out see the new contents. A null data field leaves both lists
        // unchanged.
        HttpUtil.getBBCoinList(new JsonCallback<ResponseBean<BBCoinChargeBean>>() {
            @Override
            protected void onResult(ResponseBean<BBCoinChargeBean> data) {
                if (data.data != null) {
                    BBCoinChargeBean obj = data.data;
                    if (mChargeList == null) {
                        mChargeList = new ArrayList<>();
                    }
                    mChargeList.clear();
                    mChargeList.addAll(obj.getChargeList());

                    if (mPayList == null) {
                        mPayList = new ArrayList<>();
                    }
                    mPayList.clear();
                    mPayList.addAll(obj.getPayType());
                }
            }

            @Override
            public void onError(Response<ResponseBean<BBCoinChargeBean>> response) {
                // Only a network failure shows a toast.
                ToastUtil.showToast(getContext(), "数据获取失败");
                super.onError(response);
            }
        });
    }

    /**
     * 开始会话
     */
    private void startConversation(int position) {
        // Opens a one-to-one chat with the video's uploader, using the user id as the conversation
        // id and the nickname as its title.
        VideoZoneBean videoZoneBean = scrollAdapter.getData().get(position);
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(videoZoneBean.getUserId());
        chatInfo.setChatName(videoZoneBean.getNickname());

        Intent intent = new Intent(mActivity, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
        // Closes the share dialog that launched this action after the chat screen has been
        // started.
        shareDialog.dismiss();
    }

}
