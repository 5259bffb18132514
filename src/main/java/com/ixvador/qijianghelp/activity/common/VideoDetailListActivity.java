/*
 * Shows a vertical, one-page-per-screen video feed, seeded from a list passed in the launching
 * Intent, and handles actions on each item: like, follow, comment, gift, share, save, collect,
 * chat and shop. invoke packs the list, start position, page number and flags into the Intent.
 * initView reads them back into the shared dataList, wires the RecyclerView with a
 * ViewPagerLayoutManager and VideoScrollAdapter, and then requests recharge options. Load-more,
 * and onResume on an empty list, fetch more pages only for the same-city type, and insertNewData
 * merges them into dataList. Playback follows page callbacks, and dialogs report back through
 * onCallback.
 */
package com.ixvador.qijianghelp.activity.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.koloce.kulibrary.utils.ButtonUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.chat.ChatActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.adapter.VideoScrollAdapter;
import com.ixvador.qijianghelp.adapter.comment.CommentPopup;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.bean.WaterMarkerBean;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;
import com.ixvador.qijianghelp.bean.net.SameCityBean;
import com.ixvador.qijianghelp.dialog.ChargeDialog;
import com.ixvador.qijianghelp.dialog.ChargeTypeDialog;
import com.ixvador.qijianghelp.dialog.CommentDialog;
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
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页面
 */
public class VideoDetailListActivity extends BaseActivity implements OnDialogCallbackListener {


    /**
     * Used only as the log tag in likeVideo and saveVideo.
     */
    private static String TAG = "RecommendFragment";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private VideoScrollAdapter scrollAdapter;

    private ArrayList<VideoZoneBean> dataList = new ArrayList<>();

    private ViewPagerLayoutManager mViewPagerLayoutManager;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Index of the page treated as playing. onPageSelected compares against it to ignore
     * re-selection, onPageRelease releases players only for this page, and the comment-count
     * callback updates this page. The -1 start is replaced by the intent's position before the
     * first scroll.
     */
    private int mCurrentPosition = -1;

    /**
     * Page size that ties the list length to page numbers: onLoadMore derives the next page from
     * it, and insertNewData uses it to skip already-shown items of a partly loaded page.
     */
    private static int pageCount = 10;  //每页视频数量
    /**
     * Page number sent by getSameCityData. It starts from the CURRENT_PAGE extra (default 1), is
     * recomputed on each load-more and is reset to 1 on refresh.
     */
    private int reqDataPage = 1;//请求数据的页码，初始为1

    /**
     * Values of the type argument carried from getVideoData to insertNewData, choosing whether
     * fetched items go to the head or the tail.
     */
    private static final int ADD_HEAD = 0;
    private static final int ADD_TRIM = 1;//添加到尾部

    /**
     * Rebuilt on every showGiftDialog call; the field keeps the latest instance so
     * showReChargeTypeDialog can close it.
     */
    private GiftDialog giftDialog = null;

    private ChargeDialog chargeDialog = null;

    /**
     * Created once on first use and reused; only its target user id is changed on later calls.
     */
    private ChargeTypeDialog chargeTypeDialog = null;

    private ShareDialog shareDialog = null;//分享弹窗

    /**
     * Created once, with the user id of the first video it is shown for, and then re-initialised
     * with each new video id.
     */
    private CommentDialog commentDialog = null;

    @BindView(R.id.ivFloating)
    FrameLayout ivFloating;
    @BindView(R.id.imBack)
    ImageView imBack;
    /**
     * Filled by getChargeData and handed to the charge dialogs. Once created, they are cleared and
     * refilled in place rather than replaced.
     */
    private List<BBCoinChargeBean.ChargeBean> mChargeList;
    private List<BBCoinChargeBean.PayTypeBean> mPayList;

    /**
     * Intent extra keys shared by invoke and getIntentInfo; both sides must use the same keys.
     */
    private static final String VIDEO_TYPE = "VIDEO_TYPE";
    private static final String VIDEO_DATA = "VIDEO_DATA";
    private static final String SELECT_POSITION = "SELECT_POSITION";
    private static final String CURRENT_PAGE = "CURRENT_PAGE";

    private static final String KEY_WORD = "KEY_WORD";

    private static final String IS_CLICK_HEADER = "IS_CLICK_HEADER";

    private boolean isClickHeader;

    /**
     * The default of 1 is overwritten by the VIDEO_TYPE extra, which itself defaults to 2 when
     * absent. Only Constants.REQ_VIDEO_TYPE_SAMECITY lets getVideoData fetch anything.
     */
    private int videoType = 1;//视频类型
    private String keyWord;

    /**
     * The list is cast to Serializable to fit putExtra, so the caller's List must be a
     * serializable implementation such as ArrayList. Otherwise the cast throws ClassCastException
     * here.
     */
    public static void invoke(Context context, int type, List<VideoZoneBean> data, int selectPosition, int page, String key_word, boolean isClickHeader) {
        Intent intent = new Intent(context, VideoDetailListActivity.class);
        intent.putExtra(VIDEO_TYPE, type);
        intent.putExtra(VIDEO_DATA, (Serializable) data);
        intent.putExtra(SELECT_POSITION, selectPosition);
        intent.putExtra(CURRENT_PAGE, page);
        intent.putExtra(KEY_WORD, key_word);
        intent.putExtra(IS_CLICK_HEADER, isClickHeader);
        context.startActivity(intent);
    }

    /**
     * Same launch with an empty key word.
     */
    public static void invoke(Context context, int type, List<VideoZoneBean> data, int selectPosition, int page, boolean isClickHeader) {
        invoke(context, type, data, selectPosition, page, "", isClickHeader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * getIntentInfo must run first. It fills dataList before the adapter is built over it, and
     * sets mCurrentPosition before scrollToPosition. Pull-down refresh is disabled, so the refresh
     * listener normally never fires. Load-more is enabled, but only once the content overflows the
     * screen.
     */
    @Override
    protected void initView() {
        getIntentInfo();
        imBack.setVisibility(View.VISIBLE);
        ivFloating.setVisibility(View.GONE);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(mActivity, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        scrollAdapter = new VideoScrollAdapter(dataList, mViewPagerLayoutManager);
        mRecyclerView.setAdapter(scrollAdapter);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Opens on the item that was tapped in the calling screen rather than on the first item.
        mRecyclerView.scrollToPosition(mCurrentPosition);
        initData();
    }

    /**
     * The VIDEO_DATA extra is required. If it is absent, getSerializableExtra gives null and
     * ArrayList.addAll(null) throws NullPointerException.
     */
    private void getIntentInfo() {
        mCurrentPosition = getIntent().getIntExtra(SELECT_POSITION, 0);
        videoType = getIntent().getIntExtra(VIDEO_TYPE, 2);
        reqDataPage = getIntent().getIntExtra(CURRENT_PAGE, 1);
        keyWord = getIntent().getStringExtra(KEY_WORD);
        List<VideoZoneBean> data = (List<VideoZoneBean>) getIntent().getSerializableExtra(VIDEO_DATA);
        dataList.addAll(data);
        isClickHeader = getIntent().getBooleanExtra(IS_CLICK_HEADER, false);
    }

    /**
     * The lists are created empty before the request, so charge dialogs opened before the response
     * arrives get empty lists instead of null.
     */
    private void initData() {
        mChargeList = new ArrayList<>();
        mPayList = new ArrayList<>();
        getChargeData();
    }

    /**
     * For any videoType other than same-city this does nothing, so neither load-more nor onResume
     * fetches data for those types.
     */
    public void getVideoData(final int type) {
        if (videoType == Constants.REQ_VIDEO_TYPE_SAMECITY) {
            getSameCityData(type);
        }
    }

    /**
     * Reads the current location from LocationHelper on every call and requests page reqDataPage.
     * A null response body is ignored. The loading indicator is dismissed on both success and
     * error.
     */
    private void getSameCityData(final int type) {
        String longitude = LocationHelper.getLocationBean().getLongitude();
        String latitude = LocationHelper.getLocationBean().getLatitude();
        String countyCode = LocationHelper.getLocationBean().getDistrict();
        String cityCode = LocationHelper.getLocationBean().getCityCode();

        HttpUtil.getCityVideo(reqDataPage,
                longitude, latitude, countyCode, cityCode, new NetStringCallback<SameCityBean>() {
                    @Override
                    public void onResult(SameCityBean data) {
                        if (data != null) {
                            insertNewData(data.getData(), type);
                        }
                        dissmissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dissmissLoading();

                        super.onError(response);
                    }

                    @Override
                    public Type getType() {
                        return SameCityBean.class;
                    }
                });
    }

    /**
     * When dataList is empty, the whole page is appended and both the load-more and refresh
     * indicators are finished. Otherwise type selects tail or head insertion.
     */
    private void insertNewData(List<SameCityBean.DataBean> mData, int type) {
        List<VideoZoneBean> videos = createItem(mData);
        if (dataList.size() == 0) {
            dataList.addAll(videos);
            scrollAdapter.setList(dataList);
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        } else {
            if (type == ADD_TRIM) {
                //添加进尾部
                List<VideoZoneBean> resultList = new ArrayList<>();
                // Skips items of the requested page that are already shown. With 23 items and
                // pageCount 10, onLoadMore asks for page 3, which holds items 20-29. Here 23 % 10
                // = 3, so fetched indices 3 onward are new. With exactly 20 items the offset is 0
                // and all of page 3 is appended.
                int i = dataList.size() % pageCount;
                for (; i < videos.size(); i++) {
                    resultList.add(videos.get(i));
                }
                // An empty result only shows a toast. addData still runs with the empty list, and
                // load-more is finished either way.
                if (resultList.isEmpty()) {
                    toast("没有新的视频了");
                }
                // The adapter's data is dataList, so addData grows it.
                int firstNewPosition = dataList.size();
                scrollAdapter.addData(firstNewPosition, resultList);
                // Moves the feed to the first newly added video.
                mRecyclerView.scrollToPosition(firstNewPosition);
                mSmartRefreshLayout.finishLoadMore();
            } else if (type == ADD_HEAD) {
                //添加进头部
                int index = -1;
                int i = videos.size() - 1;
                for (; i >= 0; i++) {
                    if (dataList.get(0).getId().equals(videos.get(0).getId())) {
                        index = i;
                    }
                }
                if (index == -1) {
                    dataList.addAll(videos);
                    scrollAdapter.addData(0, videos);
                } else {
                    int removePosition = Math.max((index - 1), 0);
                    List<VideoZoneBean> resultData = new ArrayList<>();
                    for (int j = 0; j < removePosition; j++) {
                        resultData.add(videos.get(j));
                    }
                    scrollAdapter.addData(0, resultData);
                    mRecyclerView.scrollToPosition(resultData.size() - 1);
                    dataList.addAll(0, resultData);
                }
                mSmartRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * A null list becomes an empty list, so a response with no data acts like an empty page. Each
     * entry is converted with parseBySameCityBean, keeping server order.
     */
    private List<VideoZoneBean> createItem(List<SameCityBean.DataBean> homeVideoList) {
        if (homeVideoList == null) {
            return new ArrayList<VideoZoneBean>();
        }
        List<VideoZoneBean> result = new ArrayList<>(homeVideoList.size());
        for (int i = 0; i < homeVideoList.size(); i++) {
            VideoZoneBean videoZoneBean = VideoZoneBean.parseBySameCityBean(homeVideoList.get(i));
            result.add(videoZoneBean);
        }
        return result;
    }


    @Override
    protected void initListener() {
        // Dispatches on the id of the tapped child view. position indexes both dataList and
        // scrollAdapter.getData(), which refer to the same list.
        scrollAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mLikeLl:
                        clickLike(view, position);
                        break;
                    case R.id.mInvitationLl:
                        showGiftDialog(dataList.get(position).getUserId());
                        break;
                    case R.id.mShareLl:
                        showShareDialog(position);
                        break;

                    // If the author is live, the avatar opens the live stream for that user;
                    // otherwise it opens the user detail screen.
                    case R.id.temp_avatar:

                        VideoZoneBean videoZoneBean = scrollAdapter.getData().get(position);

                        if (videoZoneBean.isLiving()) {
                            LivePullActivity.invoke(mActivity, videoZoneBean.getUserId());
                            break;
                        }

                        goUserActivity(position);
                        break;
                    case R.id.mChatLl:
                        clickComment(position);
                        break;
                    case R.id.mUserInfoLl:
                        // Passes only the target class, with no user id attached.
                        toNextActivity(LivePullActivity.class);
                        break;
                    case R.id.tx_follow:
                        clickFollow(adapter, position);

                        break;
                    case R.id.shop:
                        toGoodsDetailActivity(position);
                        break;
                    default:
                        break;
                }
            }
        });


        // The layout manager reports page changes here, and these drive autoplay and release.
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                autoPlayVideo();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases players only when the page leaving the screen is the one recorded as
                // current.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();

                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the same page is ignored. The new page is played before
                // mCurrentPosition is updated.
                if (mCurrentPosition == position) return;
                autoPlayVideo();
                mCurrentPosition = position;
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Releases all players only if the detached item's player holds the URL now
                // playing, and that player is not full-screen. Full-screen playback therefore
                // survives its row scrolling away.
                Jzvd jzvd = view.findViewById(R.id.mVideoView);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Fetches the head only when the feed did not start on page 1 and holds fewer than
                // pageCount items. Otherwise it shows a toast and ends the refresh.
                if (reqDataPage != 1 && dataList.size() < pageCount) {
                    //可以加载新视频
                    reqDataPage = 1;
                    getVideoData(ADD_HEAD);
                } else {
                    ToastUtil.showToast(mActivity, "已经到顶了~");
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page = items / pageCount + 1. For example, 10 items give page 2, and 15
                // items also give page 2, with insertNewData skipping the 5 already shown.
                reqDataPage = (dataList.size() / pageCount + 1);
                getVideoData(ADD_TRIM);
                // Ends the load-more indicator right away, before the response; insertNewData also
                // ends it when data arrives.
                mSmartRefreshLayout.finishLoadMore();
            }
        });

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * An empty shop id shows a toast and stops. Otherwise the goods page opens in OutLinkActivity
     * with type GOOD_DETAIL and that id.
     */
    private void toGoodsDetailActivity(int position) {
        String id = scrollAdapter.getItem(position).getShopId();
        if (StringUtil.isEmpty(id)) {
            toast("shop id is null!!!");
            return;
        }
        Intent intent = new Intent(mActivity, OutLinkActivity.class);
        intent.putExtra("type", OutLinkActivity.GOOD_DETAIL);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * 去用户详情界面  关注
     */
    private void goUserActivity(int position) {
        // Request code 0x01 matches the check in onActivityResult. The position is sent along so
        // the returned result can name the item to update.
        Intent intent = new Intent(mActivity, UserDetailActivity.class);
        intent.putExtra("userId", dataList.get(position).getUserId());
        intent.putExtra("position", position);
        startActivityForResult(intent, 0x01);
    }

    /**
     * 点击关注用户
     */
    private void clickFollow(BaseQuickAdapter adapter, int position) {
        //关注用户
        HttpUtil.followUser(dataList.get(position).getUserId(), new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                if (bean.code == App.SUCCESS_CODE) {
                    // On success, flips the item's follow flag from its current isFollow value
                    // through changeFollowBack, using the position captured at click time. Any
                    // other code only shows a toast.
                    VideoZoneBean data = (VideoZoneBean) adapter.getData().get(position);
                    scrollAdapter.changeFollowBack(data.getUserId(), !data.isFollow(), position);
                } else {
                    ToastUtil.showToast(mActivity, "操作失败请稍后重试!");
                }
            }
        });
    }

    /**
     * 点击评论
     */
    private void clickComment(int position) {
        // isFastClick suppresses repeated taps. Both the user id and the video id go through
        // Integer.parseInt, so a non-numeric id throws NumberFormatException. The activity is
        // passed in as the popup's listener.
        if (!ButtonUtils.isFastClick()) {
            new XPopup.Builder(mActivity).moveUpToKeyboard(false)
                    .asCustom(new CommentPopup(mActivity,
                            Integer.parseInt(scrollAdapter.getData().get(position).getUserId()),
                            Integer.parseInt(scrollAdapter.getData().get(position).getId()), this)).show();
        } else {
            LogUtils.e("onItemChildClick", "阻止快速点击");
        }
    }

    /**
     * Updates the like count and meGive on the item and the on-screen views at once, then sends
     * likeVideo for either direction. The reply is not used to undo the change. Unliking never
     * goes below zero: giveUp "0" stays "0".
     */
    private void clickLike(View view, int position) {
        VideoZoneBean videoZoneBean = scrollAdapter.getData().get(position);
        ImageView likeImage = view.findViewById(R.id.lv_icon);
        TextView likeNumTv = view.findViewById(R.id.mLikeNumTv);

        if (videoZoneBean.meGive == 0) {
            String count = String.valueOf(Integer.parseInt(videoZoneBean.getGiveUp()) + 1);
            scrollAdapter.getData().get(position).setGiveUp(count);
            scrollAdapter.getData().get(position).setMeGive(1);
            likeNumTv.setText(count);
            CommonUtil.triggerLike(1, likeImage, mActivity);
        } else {
            String count = Integer.parseInt(videoZoneBean.getGiveUp()) - 1 < 0 ? "0" : String.valueOf(Integer.parseInt(videoZoneBean.getGiveUp()) - 1);
            scrollAdapter.getData().get(position).setGiveUp(count);
            scrollAdapter.getData().get(position).setMeGive(0);
            likeNumTv.setText(count);
            CommonUtil.triggerLike(0, likeImage, mActivity);
        }
        likeVideo(position);
    }

    private void showCommentDialog(VideoZoneBean videoZoneBean) {
        if (commentDialog == null) {
            // The user id is fixed when the dialog is first built; later calls only re-init it
            // with the new video id.
            commentDialog = new CommentDialog(mActivity, Integer.parseInt(videoZoneBean.getUserId()));
        }
        commentDialog.init(Integer.parseInt(videoZoneBean.getId()), 1, 0);
        commentDialog.setCancelable(true);
        commentDialog.show();
    }

    /**
     * 爱心视频
     */
    private void likeVideo(int position) {
        // Out-of-range positions send nothing. A successful reply is only logged.
        final List<VideoZoneBean> data = scrollAdapter.getData();
        if (position >= 0 && position < data.size()) {
            HttpUtil.likeVideo(Integer.parseInt(data.get(position).getId()), new JsonCallback<ResponseBean>() {
                @Override
                protected void onResult(ResponseBean bean) {
                    if (bean.code == App.SUCCESS_CODE) {
                        LogUtils.e(TAG, "onResult: 操作成功");
                    }
                }
            });
        }
    }

    /**
     * Builds a new gift dialog for the tapped author, with the activity as callback listener.
     */
    private void showGiftDialog(String userId) {
        giftDialog = new GiftDialog(mActivity, userId, this);
        giftDialog.show();
    }

    private void showShareDialog(int mPosition) {
        VideoZoneBean videoZoneBean = scrollAdapter.getData().get(mPosition);
        // Built on every call with the item tapped. The click listener is set again on every call,
        // so mPosition refers to the item just tapped.
        shareDialog = new ShareDialog(mActivity, videoZoneBean.follow_video);
        shareDialog.setOnOkClickListener(new ShareDialog.OnDialogClickListener() {

            @Override
            public void onClick(Dialog dialog, Context context, View view, int position) {
                // Option 0 opens chat and options 1-3 share to the listed targets, all for the
                // tapped item. Option 4 saves and option 6 collects the first fully visible item
                // instead. Option 5 and other values do nothing.
                switch (position) {
                    case 0:  //聊天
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
                    case 4: //保存视频
                        saveVideo();
                        break;
                    case 6://收藏
                        collectVideo();
                        break;
                    default:
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * 分享视频
     */
    private void shareVideo(int shareType, int mPosition) {
        // The item is captured before the request, so the share uses the tapped video even if the
        // list changes meanwhile.
        VideoZoneBean videoZoneBean = dataList.get(mPosition);
        //去获取有水印的URL
        HttpUtil.getWaterMarker(videoZoneBean.id, new JsonCallback<ResponseBean<WaterMarkerBean>>() {
            @Override
            protected void onResult(ResponseBean<WaterMarkerBean> bean) {
                // The watermarked URL is used only on a success code. Any other code, or an error,
                // falls back to the plain video URL. The dialog is dismissed on every path.
                if (bean.code == App.SUCCESS_CODE) {
                    WaterMarkerBean waterMarkerBean = bean.data;
                    ShareHelper.shareVideo(mActivity, shareType, videoZoneBean.getCover(),
                            waterMarkerBean.getVideo_url(), videoZoneBean.getTitle(), new MyUMShareListener(mActivity));
                } else {
                    ShareHelper.shareVideo(mActivity, shareType, videoZoneBean.getCover(),
                            videoZoneBean.getVideo(), videoZoneBean.getTitle(), new MyUMShareListener(mActivity));
                }
                shareDialog.dismiss();
            }

            @Override
            public void onError(Response<ResponseBean<WaterMarkerBean>> response) {
                ShareHelper.shareVideo(mActivity, shareType, videoZoneBean.getCover(),
                        videoZoneBean.getVideo(), videoZoneBean.getTitle(), new MyUMShareListener(mActivity));
                shareDialog.dismiss();
                super.onError(response);
            }
        });

    }


    //保存视频
    private void saveVideo() {
        // Acts on the first fully visible page rather than a tapped position; if no item is found,
        // it stops before showing the loading indicator.
        int index = mViewPagerLayoutManager.findFirstCompletelyVisibleItemPosition();
        VideoZoneBean mVideoBean = scrollAdapter.getItem(index);
        if (mVideoBean == null) {
            return;
        }
        showLoading();
        DownloadUtil downloadUtil = new DownloadUtil();
        // The file name joins id and title, e.g. id "12" and title "abc" give "12abc.mp4". The
        // video URL is passed both as source and as the final argument.
        String fileName = mVideoBean.getId() + mVideoBean.getTitle() + ".mp4";
        String video = mVideoBean.getVideo();
        downloadUtil.download(video, AppConfig.VIDEO_PATH, fileName, video, new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                // Loading is dismissed on success only when the file path is non-empty; errors
                // dismiss it and show a toast.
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

    //收藏
    private void collectVideo() {
        // Uses the same visible-page lookup as saveVideo. The share dialog is closed only on a
        // success code; failures leave it open and show a toast.
        int index = mViewPagerLayoutManager.findFirstCompletelyVisibleItemPosition();
        VideoZoneBean mVideoBean = scrollAdapter.getItem(index);
        if (mVideoBean != null) {
            HttpUtil.collectVideo(mVideoBean.getId(), new JsonCallback<ResponseBean<String>>() {
                @Override
                protected void onResult(ResponseBean<String> bean) {
                    if (bean.code == App.SUCCESS_CODE) {
                        ToastUtil.showToast(mActivity, "操作成功!");
                        shareDialog.dismiss();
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
    public void onResume() {
        super.onResume();
        // An empty feed shows loading and fetches a tail page; otherwise playback of the on-screen
        // page resumes.
        if (dataList.size() == 0) {
            showLoading();
            getVideoData(ADD_TRIM);
        } else {
            autoPlayVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the activity leaves the foreground.
        stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Child 0 is treated as the page on screen, since the layout shows one page at a time. Nothing
     * happens before the RecyclerView has children.
     */
    private void autoPlayVideo() {
        if (mRecyclerView == null) return;
        if (mRecyclerView.getChildAt(0) == null) return;
        JzvdStdTikTok jzvdStd = mRecyclerView.getChildAt(0).findViewById(R.id.mVideoView);
        if (jzvdStd != null) {
            jzvdStd.startVideoAfterPreloading();
        }
    }

    /**
     * The child lookup only decides whether to act. Jzvd.releaseAllVideos then releases every
     * player, not just child 0's.
     */
    private void stopPlay() {
        if (mRecyclerView == null) return;
        if (mRecyclerView.getChildAt(0) == null) return;
        JzvdStdTikTok jzvdStd = mRecyclerView.getChildAt(0).findViewById(R.id.mVideoView);
        if (jzvdStd != null) {
            Jzvd.releaseAllVideos();
        }
    }


    // 动态改变关注状态
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the result of goUserActivity. When "change" is true, it flips the follow flag of
        // the item at the returned position, taking the new value from the item's current state.
        if (requestCode == 0x01) {
            if (data != null) {
                boolean change = data.getBooleanExtra("change", false);
                if (change) {
                    int position = data.getIntExtra("position", -1);
                    String userId = data.getStringExtra("userId");
                    VideoZoneBean bean = scrollAdapter.getItem(position);
                    boolean follow = bean.isFollow();
                    scrollAdapter.changeFollowBack(userId, !follow, position);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 展示充值界面
     */
    private void showChargeDialog() {
        // A new charge dialog is built on every call with the current charge and pay lists.
        chargeDialog = new ChargeDialog(mActivity, mChargeList, mPayList, this);
        chargeDialog.show();
    }

    /**
     * Closes any visible gift dialog first, then shows the single reused pay-type dialog,
     * retargeted at userId.
     */
    private void showReChargeTypeDialog(String userId) {

        //关掉打赏弹窗
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (chargeTypeDialog == null) {
            chargeTypeDialog = new ChargeTypeDialog(mActivity, mPayList, userId, this);
        }
        chargeTypeDialog.setValueId(userId);
        chargeTypeDialog.show();
    }

    /**
     * Dialog回调
     */
    @Override
    public void onCallback(Intent intent, int callbackType) {
        // The cases react to the codes labelled beside them. 4102 updates the comment count on the
        // page in mCurrentPosition, and 4099 and 4103 both refresh the balance.
        switch (callbackType) {
            case 4097://再次充值
                //弹出充值弹窗
                showChargeDialog();
                break;
            case 4098://再次确认充值方式
                // Opens the pay-type dialog only when the intent carries a non-empty "valueId".
                if (intent != null) {
                    String userId = intent.getStringExtra("valueId");
                    if (!StringUtil.isEmpty(userId)) {
                        showReChargeTypeDialog(userId);
                    }
                }
                break;
            case 4103://打赏成功 更新余额数据
                UserHelper.updateMoney();
                ToastUtil.showToast(mActivity, "打赏成功");
                break;
            case 4102:
                if (intent != null) {
                    String commentNum = intent.getStringExtra("commentNum");
                    if (!StringUtils.isEmpty(commentNum)) {
                        scrollAdapter.changeCommentNum(mCurrentPosition, commentNum);
                    }
                }
                break;
            case 4099:
                UserHelper.updateMoney();
                break;
            default:
                break;
        }
    }


    /**
     * A reply with null data leaves both lists as they were. Otherwise each list is cleared and
     * refilled from the reply, and errors only show a toast.
     */
    private void getChargeData() {
        HttpUtil.getBBCoinList(new JsonCallback<ResponseBean<BBCoinChargeBean>>() {
            @Override
            protected void onResult(ResponseBean<BBCoinChargeBean> bean) {
                if (bean.data == null) {
                    return;
                }
                BBCoinChargeBean data = bean.data;
                // The lists are recreated here if they were ever null, so refilling cannot fail
                // for a null list.
                if (mChargeList == null) {
                    mChargeList = new ArrayList<>();
                }
                mChargeList.clear();
                mChargeList.addAll(data.getChargeList());
                //充值方式列表
                if (mPayList == null) {
                    mPayList = new ArrayList<>();
                }
                mPayList.clear();
                mPayList.addAll(data.getPayType());
            }

            @Override
            public void onError(Response<ResponseBean<BBCoinChargeBean>> response) {
                ToastUtil.showToast(mActivity, "数据获取失败");
                super.onError(response);
            }
        });
    }

    /**
     * Opens a one-to-one chat with the video's author, using their user id and nickname, then
     * closes the share dialog the chat was started from.
     */
    private void startConversation(int mPosition) {
        VideoZoneBean videoZoneBean = scrollAdapter.getData().get(mPosition);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(videoZoneBean.getUserId());
        chatInfo.setChatName(videoZoneBean.getNickname());
        Intent intent = new Intent(mActivity, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
        shareDialog.dismiss();
    }
}
