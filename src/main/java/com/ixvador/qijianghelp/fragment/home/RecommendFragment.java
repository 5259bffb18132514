/*
 * Shows a vertically paged feed of short videos, one video per page, and handles the actions on
 * each item. Feed pages are fetched by page number into dataList, which the adapter displays.
 * Pull-to-refresh goes back to page 1 and load-more asks for the next page. Page changes and
 * lifecycle events start or release Jzvd playback on the first attached child. Item child clicks
 * lead to follow, like, comment, share, gift, shop and detail actions. A floating view either
 * marks a live user or plays a muted, looping list of clips, fetched separately. Dialogs report
 * back through onCallback with integer type codes.
 */
package com.ixvador.qijianghelp.fragment.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lxj.xpopup.XPopup;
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
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.adapter.VideoScrollAdapter;
import com.ixvador.qijianghelp.adapter.comment.CommentPopup;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.FloatingBean;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.bean.WaterMarkerBean;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;
import com.ixvador.qijianghelp.bean.net.NetVideoBean;
import com.ixvador.qijianghelp.dialog.ChargeDialog;
import com.ixvador.qijianghelp.dialog.ChargeTypeDialog;
import com.ixvador.qijianghelp.dialog.CommentDialog;
import com.ixvador.qijianghelp.dialog.GiftDialog;
import com.ixvador.qijianghelp.dialog.ShareDialog;
import com.ixvador.qijianghelp.listener.MyUMShareListener;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.AnimUtil;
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
import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements OnDialogCallbackListener {

    /**
     * Log tag used by likeVideo and saveVideo.
     */
    private static String TAG = "RecommendFragment";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Passed to the VideoScrollAdapter constructor. getVideoInfo clears or appends to it and then
     * calls notifyDataSetChanged, and onResume fetches the first page when it is empty.
     */
    private ArrayList<VideoZoneBean> dataList = new ArrayList<>();
    private VideoScrollAdapter scrollAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Page last reported by onPageSelected. onPageRelease compares against it before releasing
     * players, and the comment-count callback updates this page.
     */
    private int mCurrentPosition = 0;
    /**
     * One-based number of the feed page most recently requested. Refresh sets it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    private ImageView iconLiving, coverLiving;
    private GiftDialog giftDialog = null;
    private ChargeDialog chargeDialog = null;
    private ChargeTypeDialog chargeTypeDialog = null;
    private CommentDialog commentDialog = null;
    private List<BBCoinChargeBean.ChargeBean> mChargeList;
    private List<BBCoinChargeBean.PayTypeBean> mPayList;
    private ShareDialog shareDialog;
    private FrameLayout ivFloating;
    private VideoView video_play;
    private FloatingBean floatingBean;
    /**
     * Position in floatingBean.getList() of the clip in the floating player. Each floating fetch
     * resets it to 0, completion wraps it, and a click hands it to the detail list as the start
     * position.
     */
    private int index = 0;
    private String videoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View rootView) {
        ivFloating = (FrameLayout) rootView.findViewById(R.id.ivFloating);
        ivFloating.setVisibility(View.VISIBLE);
        iconLiving = rootView.findViewById(R.id.iconLiving);
        coverLiving = rootView.findViewById(R.id.coverLiving);
        video_play = rootView.findViewById(R.id.video_play);

        // The pager layout manager snaps the vertical list one item at a time, and its listener,
        // set in initListener, drives playback.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        scrollAdapter = new VideoScrollAdapter(dataList, mViewPagerLayoutManager);
        mRecyclerView.setAdapter(scrollAdapter);
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        // page is reset before getVideoInfo because getVideoInfo reads the field when it starts.
        // The refresh indicator is finished at once, without waiting for the requests to return.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getVideoInfo();
                getFloating();
                mSmartRefreshLayout.finishRefresh(true);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. If the request fails, getVideoInfo's onError
                // steps it back so the same page is asked for again.
                page++;
                getVideoInfo();
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
        // initData registers the floating player's listeners and starts the charge and floating
        // fetches. No feed page is requested here; the first page is loaded by onResume when
        // dataList is empty.
        initData();
        startAnim();
    }

    private void initData() {
        mChargeList = new ArrayList<>();
        mPayList = new ArrayList<>();
        getChargeData();
        getFloating();
        // Each prepared clip is muted (volume 0 on both channels) and started.
        video_play.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0, 0);
                mp.start();
            }
        });
        video_play.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Advances to the next clip and wraps to the first after the last. With 3 clips
                // and index 2, index becomes 3, 3 <= 2 fails, and index goes back to 0. A
                // completion can only follow a path set in getFloating, which assigns floatingBean
                // first.
                index++;
                if (index <= floatingBean.getList().size() - 1) {
                    videoPath = floatingBean.getList().get(index).getVideo();
                } else {
                    index = 0;
                    videoPath = floatingBean.getList().get(index).getVideo();
                }
                video_play.setVideoPath(videoPath);
                video_play.start();
                LogUtils.e("videoPath", videoPath);
            }
        });
    }

    private void getFloating() {
        HttpUtil.getFloating(new JsonCallback<ResponseBean<FloatingBean>>() {
            @Override
            protected void onResult(ResponseBean<FloatingBean> bean) {
                // When liveing is 1, the floating player is stopped and hidden and the live cover
                // and icon are shown. Otherwise the player shows the first clip from index 0, or
                // the whole floating view is hidden when there is no list.
                floatingBean = bean.data;
                ivFloating.setVisibility(View.VISIBLE);
                if (floatingBean.getLiveing() == 1) {
                    if (null != video_play) {
                        video_play.stopPlayback();
                        video_play.suspend();
                        video_play.setVisibility(View.GONE);
                    }
                    coverLiving.setVisibility(View.VISIBLE);
                    iconLiving.setVisibility(View.VISIBLE);
                } else {
                    coverLiving.setVisibility(View.GONE);
                    iconLiving.setVisibility(View.GONE);
                    video_play.setVisibility(View.VISIBLE);
                    if (floatingBean.getList()!=null){
                        index = 0;
                        video_play.setVideoPath(floatingBean.getList().get(0).getVideo());
                        video_play.start();
                    }else {
                        ivFloating.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void getChargeData() {
        HttpUtil.getBBCoinList(new JsonCallback<ResponseBean<BBCoinChargeBean>>() {
            @Override
            protected void onResult(ResponseBean<BBCoinChargeBean> bean) {
                // A response without data leaves both lists as they were. The lists are refilled
                // in place rather than replaced, so the list objects given to ChargeDialog and
                // ChargeTypeDialog stay the same objects.
                if (bean.data != null) {
                    BBCoinChargeBean data = bean.data;
                    if (mChargeList == null) {
                        mChargeList = new ArrayList<>();
                    }
                    mChargeList.clear();
                    mChargeList.addAll(data.getChargeList());
                    if (mPayList == null) {
                        mPayList = new ArrayList<>();
                    }
                    mPayList.clear();
                    mPayList.addAll(data.getPayType());
                }
            }

            @Override
            public void onError(Response<ResponseBean<BBCoinChargeBean>> response) {
                // On failure the lists keep their earlier contents, which may be empty.
                ToastUtil.showToast(getContext(), "数据获取失败");
                super.onError(response);
            }
        });
    }

    private void getVideoInfo() {
        // The page is captured so each callback knows which page it answers, even if refresh or
        // load-more changes page meanwhile. Page 1 replaces the list and any later page appends to
        // it.
        final int requestPage = page;
        HttpUtil.getVideoInfo(requestPage, "", new JsonCallback<ResponseBean<NetVideoBean>>() {
            @Override
            protected void onResult(ResponseBean<NetVideoBean> bean) {
                dissmissLoading();
                List<VideoZoneBean> list = createItem(bean.data.getList());
                if (requestPage == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                scrollAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<ResponseBean<NetVideoBean>> response) {
                dissmissLoading();
                // Only a failed load-more that is still the latest request rolls back. If page 3
                // fails while page is still 3, page becomes 2 and the next load-more asks for 3
                // again. A failed page 1 leaves page at 1.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                super.onError(response);
            }
        });
    }

    /**
     * Maps network items to VideoZoneBean in the same order. A null list gives an empty list, so
     * the caller's clear or append still works.
     */
    private List<VideoZoneBean> createItem(List<NetVideoBean.UGCVideoBean> list) {
        if (list == null) {
            return new ArrayList<>();
        }

        List<VideoZoneBean> dataList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            dataList.add(VideoZoneBean.parseByNetVideoBean(list.get(i)));
        }
        return dataList;
    }

    @Override
    protected void initListener() {
        // Child clicks are routed by the clicked view's id, and the position is the adapter
        // position of the item.
        OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
// 点击关注
                    case R.id.tx_follow:
                        clickFollow(adapter, position);
                        break;
// 点击头像
                    case R.id.temp_avatar:
                        clickUserAvatar(position);
                        break;
// 点击评论
                    case R.id.mChatLl:
                        clickComment(position);
                        break;
// 点击点赞
                    case R.id.mLikeLl:
                        clickLike(view, position);
                        break;
// 点击分享
                    case R.id.mShareLl:
                        showShareDialog(position);
                        break;
// 点击用户
                    case R.id.mUserInfoLl:
                        toNextActivity(LivePullActivity.class);
                        break;
// 点击商品
                    case R.id.shop:
                        toGoodsDetailActivity(position);
                        break;
// 赠送礼物
                    case R.id.mInvitationLl:
                        // The gift dialog is rebuilt for the item's user and calls back into
                        // onCallback.
                        showGiftDialog(scrollAdapter.getData().get(position).getUserId());
                        break;
// 查看详情
                    case R.id.btnDetail:
                        seeDetails(position);
                        break;
                    default:
                        break;
                }
            }
        };
        scrollAdapter.setOnItemChildClickListener(childClickListener);
// 设置滚动监听器
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                autoPlayVideo();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                mCurrentPosition = position;
                autoPlayVideo();
            }
        });
        // When a page scrolls off, all players are released if that page's player holds the URL
        // now playing and the current player is not fullscreen. A fullscreen video survives the
        // detach.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.mVideoView);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) &&
                        Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        });
        // A null floatingBean means no floating fetch has succeeded yet. Live mode opens the
        // user's live room. Otherwise the clip list opens in VideoDetailListActivity, starting at
        // the clip now playing in the floating player.
        ivFloating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatingBean != null) {
                    if (1 == floatingBean.getLiveing()) {
                        LivePullActivity.invoke(mActivity, floatingBean.getUser_id());
                    } else {
                        if (floatingBean.getList() != null) {
                            VideoDetailListActivity.invoke(mActivity, Constants.REQ_VIDEO_TYPE_DATALIST, createItema(floatingBean.getList()),
                                    index, 1, true);
                        } else {
                            ToastUtils.showShort("暂无视频");
                        }
                    }
                } else {
                    ToastUtils.showShort("网络出了小问题~");
                }
            }
        });
    }

    /**
     * Same mapping as createItem, but for floating clips, using parseByFloatingVideo.
     */
    private List<VideoZoneBean> createItema(List<FloatingBean.ListBean> list) {
        if (list == null) {
            return new ArrayList<>();
        }

        List<VideoZoneBean> dataList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            dataList.add(VideoZoneBean.parseByFloatingVideo(list.get(i)));
        }
        return dataList;
    }

    /**
     * A living user opens the live room unless the user is the logged-in user. Everyone else, the
     * logged-in user included, opens the profile page.
     */
    private void clickUserAvatar(int position) {
        VideoZoneBean clickVideoItem = scrollAdapter.getItem(position);
        if (clickVideoItem.isLiving() && !clickVideoItem.getUserId().equals(UserHelper.getUserId())) {
            LivePullActivity.invoke(mActivity, clickVideoItem.getUserId());
        } else {
            goUserActivity(position);
        }
    }

    private void toGoodsDetailActivity(int position) {
        // An item without a shop id gets a toast and no navigation.
        String shopId = scrollAdapter.getItem(position).shopId;
        if (StringUtil.isEmpty(shopId)) {
            toast("shop id is null!!!");
            return;
        }
        Intent intent = new Intent(mActivity, OutLinkActivity.class);
        intent.putExtra("type", OutLinkActivity.GOOD_DETAIL);
        intent.putExtra("id", shopId);
        startActivity(intent);
    }

    /*
        个人详情页面
     */

    private void goUserActivity(int position) {
        // Started for a result. UserDetailActivity is expected to return the position and userId
        // extras that onActivityResult reads to flip the follow state.
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        intent.putExtra("userId", scrollAdapter.getData().get(position).getUserId());
        intent.putExtra("position", position);
        this.startActivityForResult(intent, 1);
    }

    private void clickFollow(BaseQuickAdapter adapter, final int position) {
        // The item is read before the request, and the new state is the inverse of its isFollow
        // value at that time. A non-success code only shows a toast.
        final VideoZoneBean videoItem = (VideoZoneBean) adapter.getData().get(position);
        HttpUtil.followUser(scrollAdapter.getData().get(position).getUserId(), new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                if (bean.code == App.SUCCESS_CODE) {
                    scrollAdapter.changeFollowBack(videoItem.getUserId(), !videoItem.isFollow(), position);
                } else {
                    ToastUtil.showToast(getContext(), "操作失败请稍后重试!");
                }
            }
        });
    }

    /*
        查看详情
     */
    private void seeDetails(int position) {
        // The item's link is opened in OutLinkActivity as the ADV type.
        VideoZoneBean videoItem = scrollAdapter.getData().get(position);
        Intent intent = new Intent(mActivity, OutLinkActivity.class);
        intent.putExtra("type", OutLinkActivity.ADV);
        intent.putExtra("adv", videoItem.link);
        startActivity(intent);
    }

    /*
        打开底部评论弹出框
     */

    private void clickComment(int position) {
        // Both the item's user id and its video id must be numeric strings, because
        // Integer.parseInt throws otherwise. The popup reports a new comment count through
        // onCallback.
        new XPopup.Builder(getContext()).moveUpToKeyboard(false)
                .asCustom(new CommentPopup(getContext(), Integer.parseInt(scrollAdapter.getData().get(position).getUserId()),
                        Integer.parseInt(scrollAdapter.getData().get(position).getId()), this))
                .show();
    }

    private void clickLike(View view, int position) {
        VideoZoneBean videoItem = scrollAdapter.getData().get(position);
        ImageView ivLike = view.findViewById(R.id.lv_icon);
        TextView tvLike = view.findViewById(R.id.mLikeNumTv);
        // The count is updated locally before the server call. Liking "12" shows "13". Unliking
        // "0" computes -1, which is clamped to "0". The same likeVideo request is sent in both
        // directions.
        if (videoItem.meGive == 0) {//原来未点赞
            int back = Integer.parseInt(videoItem.getGiveUp()) + 1;
            String backStr = String.valueOf(back);

            scrollAdapter.getData().get(position).setGiveUp(backStr);
            scrollAdapter.getData().get(position).setMeGive(1);
            tvLike.setText(backStr);
            CommonUtil.triggerLike(1, ivLike, mActivity);
            likeVideo(position);
        } else {
            int back = Integer.parseInt(videoItem.getGiveUp()) - 1;
            String backStr = String.valueOf(back < 0 ? 0 : back);

            scrollAdapter.getData().get(position).setGiveUp(backStr);
            scrollAdapter.getData().get(position).setMeGive(0);
            tvLike.setText(backStr);
            CommonUtil.triggerLike(0, ivLike, mActivity);
            likeVideo(position);
        }
    }

    /**
     * Out-of-range positions send nothing. The result is only logged, and the optimistic count set
     * by clickLike is not undone when the request fails.
     */
    private void likeVideo(final int position) {
        List<VideoZoneBean> datas = scrollAdapter.getData();
        if (position < 0 || position >= datas.size()) {
            return;
        }
        int videoId = Integer.parseInt(datas.get(position).getId());
        HttpUtil.likeVideo(videoId, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
                if (bean.code == App.SUCCESS_CODE) {
                    LogUtils.e(TAG, "onResult: 操作成功");
                }
            }
        });
    }

    private void showGiftDialog(String userId) {
        // A new dialog is built for each show, with this fragment as the callback for the recharge
        // flow.
        giftDialog = new GiftDialog(mActivity, userId, this);
        giftDialog.show();
    }

    /**
     * 分享
     */
    private void showShareDialog(int position) {
        VideoZoneBean clickItem = scrollAdapter.getData().get(position);
        // The dialog is built on every show with the follow_video of the item clicked. The
        // listener is replaced on every show so that the actions use the
        // position just clicked.
        shareDialog = new ShareDialog(mActivity, clickItem.follow_video);
        shareDialog.setOnOkClickListener(new ShareDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View view, int type) {
                // Types 0 to 3 act on the clicked position. Save (4) and collect (6) use the first
                // fully visible page instead, and any other type does nothing.
                switch (type) {
                    case 0://发私信
                        startConversation(position);
                        break;
                    case 1:
                        shareVideo(Constants.SHARE_WX_FRIEND, position);
                        break;
                    case 2:
                        shareVideo(Constants.SHARE_WX_CIRCLE, position);
                        break;
                    case 3:
                        shareVideo(Constants.SHARE_WEIBO, position);
                        break;
                    case 4://保存本地
                        saveVideo();
                        break;
                    case 6://收藏视频
                        collectVideo();
                        break;
                }
            }
        });
        shareDialog.show();
    }


    private void shareVideo(int platform, int position) {
        VideoZoneBean videoZoneBean = scrollAdapter.getData().get(position);
        // A successful watermark lookup shares the watermarked URL. A non-success code or an error
        // shares the item's own video URL instead. The dialog is dismissed in every case.
        HttpUtil.getWaterMarker(videoZoneBean.id, new JsonCallback<ResponseBean<WaterMarkerBean>>() {
            @Override
            protected void onResult(ResponseBean<WaterMarkerBean> bean) {
                if (bean.code == App.SUCCESS_CODE) {
                    WaterMarkerBean data = bean.data;
                    ShareHelper.shareVideo(mActivity, platform, videoZoneBean.getCover(), data.getVideo_url(), videoZoneBean.getTitle(), new MyUMShareListener(getContext()));
                } else {
                    ShareHelper.shareVideo(mActivity, platform, videoZoneBean.getCover(), videoZoneBean.getVideo(), videoZoneBean.getTitle(), new MyUMShareListener(getContext()));
                }
                shareDialog.dismiss();
            }

            @Override
            public void onError(Response<ResponseBean<WaterMarkerBean>> response) {
                ShareHelper.shareVideo(mActivity, platform, videoZoneBean.getCover(), videoZoneBean.getVideo(), videoZoneBean.getTitle(), new MyUMShareListener(getContext()));
                shareDialog.dismiss();
                super.onError(response);
            }
        });
    }

    private void saveVideo() {
        // The page fully on screen decides what is saved. The null check stops the save when no
        // item resolves for that position.
        int position = mViewPagerLayoutManager.findFirstCompletelyVisibleItemPosition();
        VideoZoneBean videoZoneBean = scrollAdapter.getItem(position);
        if (videoZoneBean == null) {
            return;
        }
        showLoading(getContext());
        DownloadUtil downloadUtil = new DownloadUtil();
        // The file name joins the id, the title and ".mp4", so id "15" with title "cat" gives
        // "15cat.mp4" under AppConfig.VIDEO_PATH.
        String fileName = videoZoneBean.getId() + videoZoneBean.getTitle() + ".mp4";
        String url = videoZoneBean.getVideo();
        downloadUtil.download(url, AppConfig.VIDEO_PATH, fileName, url, new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                if (!StringUtil.isEmpty(file.getAbsolutePath())) {
                    dissmissLoading();
                    // The media scan makes the saved file visible to gallery apps.
                    MediaScannerConnection.scanFile(mActivity, new String[]{file.getPath()}, null, null);
                    ToastUtils.showShort("已保存到手机中");
                    shareDialog.dismiss();
                    LogUtils.e(TAG, "onSuccess: " + file.getAbsolutePath());
                }
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.e(TAG, "onProgress: " + progress);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading view is hidden, but the share dialog stays open.
                dissmissLoading();
                toast("保存视频失败");
            }
        });
    }

    /**
     * 收藏视频
     */
    private void collectVideo() {
        // Collects the fully visible page, not the position that opened the dialog.
        int position = mViewPagerLayoutManager.findFirstCompletelyVisibleItemPosition();
        VideoZoneBean videoZoneBean = scrollAdapter.getItem(position);
        if (videoZoneBean != null) {
            HttpUtil.collectVideo(videoZoneBean.getId(), new JsonCallback<ResponseBean<String>>() {
                @Override
                protected void onResult(ResponseBean<String> bean) {
                    if (bean.code == App.SUCCESS_CODE) {
                        ToastUtil.showToast(mActivity, "操作成功!");
                    } else {
                        ToastUtil.showToast(mActivity, "操作失败!");
                    }
                    // The dialog is dismissed after any response, but not on a network error.
                    shareDialog.dismiss();
                }

                @Override
                public void onError(Response<ResponseBean<String>> response) {
                    ToastUtil.showToast(mActivity, "操作失败!");
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts the current video. An empty feed triggers the first page request,
        // which is also how the initial load happens.
        autoPlayVideo();
        if (dataList.isEmpty()) {
            getVideoInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Playback stops on both hide and show, and autoPlayVideo is not called here.
        stopPlay();
        super.onHiddenChanged(hidden);
    }

    private void stopPlay() {
        // Releases every Jzvd player, not only this list's, but only when the first attached child
        // holds a video view.
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null && mRecyclerView.getChildAt(0).findViewById(R.id.mVideoView) != null) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * 自动播放视频
     */
    private void autoPlayVideo() {
        // The first attached child is taken as the page on screen, and its player is started.
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
            JzvdStdTikTok jzVideo = mRecyclerView.getChildAt(0).findViewById(R.id.mVideoView);
            if (jzVideo != null) {
                jzVideo.startVideo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UserDetailActivity reports a follow change with change=true and the item's position. The
        // item's current follow flag is then inverted.
        if (resultCode == Constants.RESULT_FOLLOW_CHANGED) {
            if (data != null && data.getBooleanExtra("change", false)) {
                int position = data.getIntExtra("position", -1);
                String userId = data.getStringExtra("userId");
                VideoZoneBean item = scrollAdapter.getItem(position);
                boolean follow = item.isFollow();
                scrollAdapter.changeFollowBack(userId, !follow, position);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showChargeDialog() {
        // Built once and reused, so later shows use the same list objects that getChargeData
        // refills.
        if (chargeDialog == null) {
            chargeDialog = new ChargeDialog(mActivity, mChargeList, mPayList, this);
        }
        chargeDialog.show();
    }

    private void showReChargeTypeDialog(String valueId) {
//先关闭礼物dialog
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        // Built only once. setValueId is called on every show because the constructor's valueId
        // applies only to the first show.
        if (chargeTypeDialog == null) {
            chargeTypeDialog = new ChargeTypeDialog(mActivity, mPayList, valueId, this);
        }
        chargeTypeDialog.setValueId(valueId);
        chargeTypeDialog.show();
    }

    @Override
    public void onCallback(Intent intent, int type) {
        // Codes sent by the dialogs: 4097 opens recharge, 4098 opens the payment type dialog for a
        // value id, 4099 and 4103 refresh the balance, and 4102 sets a comment count.
        switch (type) {
            case 4097:
//打开充值dialog
                showChargeDialog();
                break;
            case 4098:
//打开充值方式dialog
                if (intent != null) {
                    String valueId = intent.getStringExtra("valueId");
                    if (!StringUtil.isEmpty(valueId)) {
                        showReChargeTypeDialog(valueId);
                    }
                }
                break;
            case 4099:
//刷新余额
                UserHelper.updateMoney();
                break;
            case 4102:
                //更新评论数
                if (intent != null) {
                    String commentNum = intent.getStringExtra("commentNum");
                    if (!StringUtils.isEmpty(commentNum)) {
                        // The count goes to the page last selected by the pager, which is the page
                        // whose comment button opened the popup.
                        scrollAdapter.changeCommentNum(mCurrentPosition, commentNum);
                    }
                }
                break;
            case 4103:
//礼物送出成功
                UserHelper.updateMoney();
                ToastUtil.showToast(mActivity,"打赏成功");
                break;
            default:
                break;
        }
    }

    /**
     * Opens a one-to-one chat, using the item's user id as the conversation id and its nickname as
     * the title, then closes the share dialog.
     */
    private void startConversation(int position) {
        VideoZoneBean item = scrollAdapter.getData().get(position);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(item.getUserId());
        info.setChatName(item.getNickname());
        Intent intent = new Intent(mActivity, ChatActivity.class);
        intent.putExtra("chatInfo", info);
        startActivity(intent);
        shareDialog.dismiss();
    }

    private void startAnim() {
        // The Handler runs on the thread that calls startAnim, which is the thread running
        // initView. After 2000 ms the floating view starts a tada animation that repeats without
        // end.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator floatAytoAnim = AnimUtil.tada(ivFloating);
                floatAytoAnim.setRepeatCount(ObjectAnimator.INFINITE);
                floatAytoAnim.start();
            }
        }, 2000);
    }
}
