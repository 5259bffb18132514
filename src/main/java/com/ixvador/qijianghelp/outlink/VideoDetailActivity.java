/*
 * Shows one video fetched by the id passed in the launching intent, and lets the viewer like it,
 * follow its uploader, comment, send gifts, share, save or collect it, or open the uploader's
 * profile or shop. initView reads the id, binds views, starts loading coin-charge options and then
 * requests the video; updateVideo stores the result in data and fills the screen. Until that
 * request succeeds, data stays null, so viewClick ignores every click except share, and the share
 * actions check data themselves. Dialogs report back through onCallback, which chains the gift,
 * charge and payment-type dialogs and refreshes the comment count. Playback follows the activity
 * lifecycle: paused in onPause, resumed in onResume and released in onDestroy.
 */
package com.ixvador.qijianghelp.outlink;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.ButtonUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.chat.ChatActivity;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.adapter.comment.CommentPopup;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;
import com.ixvador.qijianghelp.bean.net.SingleVideoNetBean;
import com.ixvador.qijianghelp.dialog.ChargeDialog;
import com.ixvador.qijianghelp.dialog.ChargeTypeDialog;
import com.ixvador.qijianghelp.dialog.CommentDialog;
import com.ixvador.qijianghelp.dialog.GiftDialog;
import com.ixvador.qijianghelp.dialog.ShareDialog;
import com.ixvador.qijianghelp.listener.MyUMShareListener;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.utils.AppConfig;
import com.ixvador.qijianghelp.utils.CommonUtil;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.DownloadUtil;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ShareHelper;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.MarqueeTextView;
import com.ixvador.qijianghelp.view.tiktok.JzvdStdTikTok;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseActivity implements OnDialogCallbackListener {
    private static final String TAG = "VideoDetailActivity";
    private CircleImageView circleImageView;
    JzvdStdTikTok mVideoView;
    ImageView txFollow;
    QMUIRoundButton tagGoods;
    QMUIRoundButton tagAd;
    TextView mLikeNumTv;
    MarqueeTextView mMusicName;
    TextView nickName;
    TextView mCommentTv;
    ImageView lvIcon;
    TextView mVideoTitle;
    QMUIRadiusImageView avatar;
    private String videoId;
    /**
     * Set from the loaded video's owner id in updateVideo; when true, the follow button stays
     * hidden.
     */
    private boolean isSelf = true;
    /**
     * Null until getVideoInfo succeeds; every click handler except share depends on it being set.
     */
    SingleVideoNetBean.DataBean data = null;
    private GiftDialog giftDialog = null;
    private ChargeDialog chargeDialog = null;
    private ChargeTypeDialog chargeTypeDialog = null;
    private CommentDialog commentDialog = null;
    /**
     * Charge options and pay types filled by getChargeData and handed to the charge dialogs; they
     * start empty, so a dialog opened before the request returns gets empty lists.
     */
    private List<BBCoinChargeBean.ChargeBean> mChargeList;
    private List<BBCoinChargeBean.PayTypeBean> mPayList;

    @BindView(R.id.shop)
    QMUIRoundLinearLayout shop;

    @OnClick(R.id.imBack)
    public void clickBack() {
        finish();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        // The id comes from the "videoId" extra that invoke puts on the intent.
        videoId = getIntent().getStringExtra("videoId");
        setStatusTxtWhite();
        // Views must be bound before getVideoInfo, because its callback writes into them through
        // updateVideo.
        findView();
        initValues();
        getVideoInfo();
    }

    private void initValues() {
        mChargeList = new ArrayList<>();
        mPayList = new ArrayList<>();
        // Runs in parallel with the video request; a failure only shows a toast and leaves both
        // lists empty.
        getChargeData();
    }

    private void getChargeData() {
        HttpUtil.getBBCoinList(new JsonCallback<ResponseBean<BBCoinChargeBean>>() {
            @Override
            protected void onResult(ResponseBean<BBCoinChargeBean> model) {
                if (model.data != null) {
                    BBCoinChargeBean bean = model.data;
                    if (mChargeList == null) {
                        mChargeList = new ArrayList<>();
                    }
                    // Clears and refills the existing lists rather than assigning new ones, so the
                    // same list instances stay in the fields.
                    mChargeList.clear();
                    mChargeList.addAll(bean.getChargeList());
                    if (mPayList == null) {
                        mPayList = new ArrayList<>();
                    }
                    mPayList.clear();
                    mPayList.addAll(bean.getPayType());
                }
            }

            @Override
            public void onError(Response<ResponseBean<BBCoinChargeBean>> response) {
                ToastUtil.showToast(mActivity, "数据获取失败");
                super.onError(response);
            }
        });
    }

    private void updateVideo(SingleVideoNetBean.DataBean bean) {
        data = bean;
        JZDataSource jzDataSource = new JZDataSource(data.getVideo(), data.getTitle());
        // Looping makes the clip restart by itself when it ends.
        jzDataSource.looping = true;
        mVideoView.setUp(jzDataSource, 0);
        Glide.with(mActivity).load(data.getCover()).into(mVideoView.posterImageView);
        // Only starts playback when there is a video URL; otherwise just the poster image is
        // shown.
        if (!StringUtil.isEmpty(data.getVideo())) {
            mVideoView.startVideo();
        }

        txFollow.setVisibility(View.VISIBLE);
        tagGoods.setVisibility(View.GONE);
        tagAd.setVisibility(View.GONE);

        String giveUp;
        // Counts above 10000 are shown in units of ten thousand: for "15000", the int division
        // gives 1 and the double remainder gives 0.5, and these add to 1.5 before the string
        // concatenation, so the label is "1.5W". Exactly "10000" is not above the limit and is
        // shown as is.
        if (Integer.parseInt(data.getGive_up()) > 10000) {
            giveUp = Integer.parseInt(data.getGive_up()) / 10000 + Double.parseDouble(data.getGive_up()) % 10000 / 10000D + "W";
        } else {
            giveUp = data.getGive_up();
        }
        mLikeNumTv.setText(giveUp);
        // An empty music name is replaced by "@" plus the uploader's nickname and a fixed suffix.
        mMusicName.setText("".equals(data.getMusic()) ? "@" + data.getNickname() + "创作的原声" : data.getMusic());
        nickName.setText("@" + data.getNickname());
        mCommentTv.setText(data.getComment_num());
        // The shop entry is only visible when the video carries shop data.
        shop.setVisibility(data.getShop() != null ? View.VISIBLE : View.GONE);
        isSelf = data.getUser_id().equals(UserHelper.getUserId());
        if (isSelf) {
            txFollow.setVisibility(View.INVISIBLE);
        } else {
            // For other users' videos, the follow button is hidden once the follow state equals
            // FOLLOW_YES.
            txFollow.setVisibility(data.getFollow() == Constants.FOLLOW_YES ? View.INVISIBLE : View.VISIBLE);
        }
        CommonUtil.triggerLike(data.getMe_give(), lvIcon, mActivity);
        mVideoTitle.setText(data.getTitle());
        CommonUtil.loadUserAvatar(mActivity, data.getAvatar(), avatar);
    }


    private void findView() {
        circleImageView = findViewById(R.id.mMusicIcon);
        mVideoView = findViewById(R.id.mVideoView);
        txFollow = findViewById(R.id.tx_follow);
        tagGoods = findViewById(R.id.tagGoods);
        tagAd = findViewById(R.id.tagAd);
        mLikeNumTv = findViewById(R.id.mLikeNumTv);
        mMusicName = findViewById(R.id.mMusicName);
        nickName = findViewById(R.id.nickName);
        mCommentTv = findViewById(R.id.mCommentTv);
        lvIcon = findViewById(R.id.lv_icon);
        mVideoTitle = findViewById(R.id.mVideoTitle);
        avatar = findViewById(R.id.avatar);
        //设置旋转
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(4000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        circleImageView.startAnimation(rotateAnimation);
    }

    @OnClick({R.id.shop, R.id.tx_follow, R.id.mShareLl, R.id.mInvitationLl, R.id.mLikeLl,
            R.id.mChatLl, R.id.temp_avatar})
    public void viewClick(View view) {
        // Share is let through without loaded data; collectVideo, startConversation, shareVideo
        // and saveVideo each return early or skip their work when data is null.
        if (data == null && view.getId() != R.id.mShareLl) {
            return;
        }
        switch (view.getId()) {
            case R.id.mChatLl:
                clickComment();
                break;
            case R.id.mLikeLl:
                clickLike();
                break;
            case R.id.mUserInfoLl:
                //用户信息
                toNextActivity(LivePullActivity.class);
                break;
            case R.id.tx_follow:
                clickFollow();
                break;
            case R.id.shop:
                toGoodsDetailActivity();
                break;
            case R.id.temp_avatar:
                clickUserAvatar();
                break;
            case R.id.mInvitationLl:
                showGiftDialog();
                break;
            case R.id.mShareLl:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    private void clickUserAvatar() {
        Intent intent = new Intent(mActivity, UserDetailActivity.class);
        intent.putExtra("userId", data.getUser_id());
        startActivity(intent);
    }

    /**
     * Opens the goods page in OutLinkActivity with the video's shop id, and shows a toast instead
     * if the id is empty.
     */
    private void toGoodsDetailActivity() {
        String shopId = data.getShop_id();
        if (StringUtil.isEmpty(shopId)) {
            toast("shop id is null!!!");
            return;
        }
        Intent intent = new Intent(mActivity, OutLinkActivity.class);
        intent.putExtra("type", OutLinkActivity.GOOD_DETAIL);
        intent.putExtra("id", shopId);
        startActivity(intent);
    }

    private void clickFollow() {
        // The same request is sent whether the user is following or not; on success the local
        // follow flag is flipped. Following (op 1) hides the button and unfollowing (op 0) shows
        // it again.
        HttpUtil.followUser(data.getUser_id(), new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                if (bean.code == App.SUCCESS_CODE) {
                    int op = data.getFollow() == Constants.FOLLOW_YES ? 0 : 1;
                    txFollow.setVisibility(op == 0 ? View.VISIBLE : View.INVISIBLE);
                    data.setFollow(op);
                } else {
                    ToastUtil.showToast(mActivity, "操作失败请稍后重试!");
                }
            }
        });
    }

    private void clickComment() {
        // Stops a quick second tap from opening a second comment popup.
        if (!ButtonUtils.isFastClick()) {
            showCommentDialog();
        } else {
            LogUtils.e("onItemChildClick", "阻止快速点击");
        }
    }

    private void showCommentDialog() {
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(false)
                .asCustom(new CommentPopup(mActivity, Integer.parseInt(data.getUser_id()), Integer.parseInt(data.getId()), this))
                .show();
    }


    private void showGiftDialog() {
        // A new gift dialog is made on each tap; the field keeps it so showReChargeTypeDialog can
        // close it.
        giftDialog = new GiftDialog(VideoDetailActivity.this, data.getUser_id(), this);
        giftDialog.show();
    }

    private ShareDialog shareDialog;

    private void showShareDialog() {
        // The share dialog is created once and reused, but its listener is set again on each show.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mActivity, "0");
        }
        shareDialog.setOnOkClickListener(new ShareDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View view, int cType) {
                // Each dialog choice maps to an action: 0 opens a chat with the uploader, 1 to 3
                // share to different targets, 4 saves the file and 6 collects the video; any other
                // value does nothing.
                switch (cType) {
                    case 0:
                        startConversation();
                        break;
                    case 1:
                        shareVideo(Constants.SHARE_WX_FRIEND);
                        break;
                    case 2:
                        shareVideo(Constants.SHARE_WX_CIRCLE);
                        break;
                    case 3:
                        shareVideo(Constants.SHARE_WEIBO);
                        break;
                    case 4:
                        saveVideo();
                        break;
                    case 6:
                        collectVideo();
                        break;
                    default:
                        break;
                }

            }
        });
        shareDialog.show();
    }

    private void collectVideo() {
        if (data == null) {
            return;
        }
        HttpUtil.collectVideo(data.getId(), new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                if (bean.code == App.SUCCESS_CODE) {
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


    /**
     * Builds a one-to-one chat with the uploader, keyed by their user id and titled with their
     * nickname, and opens ChatActivity with it.
     */
    private void startConversation() {
        if (data == null) {
            return;
        }
        String userName = data.getNickname();
        //chatInfo内是一个联系人的组成信息
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(data.getUser_id());
        //会话界面标题显示的会话名称
        chatInfo.setChatName(userName);
        Intent intent = new Intent(mActivity, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }


    /**
     * 分享
     */
    private void shareVideo(int shareType) {
        if (data != null) {
            ShareHelper.shareVideo(mActivity, shareType, data, new MyUMShareListener(this));
        }

        // The dialog is closed even when there is no data to share.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }

    }

    /**
     * Updates the screen before the server answers: liking adds one to the count and unliking
     * subtracts one, with a floor of 0. For example, "5" becomes "6" with me_give 1; "0" stays "0"
     * when unliking.
     */
    private void clickLike() {
        String mLikeNum;
        if (data.getMe_give() == 0) {
            mLikeNum = String.valueOf(Integer.parseInt(data.getGive_up()) + 1);
            data.setMe_give(1);
        } else {
            int likeNum = Integer.parseInt(data.getGive_up()) - 1;
            if (likeNum < 0) {
                likeNum = 0;
            }
            mLikeNum = String.valueOf(likeNum);
            data.setMe_give(0);
        }
        mLikeNumTv.setText(mLikeNum);
        data.setGive_up(mLikeNum);
        CommonUtil.triggerLike(data.getMe_give(), lvIcon, mActivity);
        likeVideo();
    }


    /**
     * 点赞
     */
    private void likeVideo() {
        // The answer is only logged; the count and icon were already changed by clickLike and are
        // not changed here.
        HttpUtil.likeVideo(Integer.parseInt(data.getId()), new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
                if (bean.code == App.SUCCESS_CODE) {
                    LogUtils.e("VideoDetailActivity", "onResult: 操作成功");
                }
            }
        });
    }

    private void saveVideo() {
        if (data == null) {
            return;
        }
        showLoading();
        DownloadUtil downloadUtil = new DownloadUtil();
        final String downloadUrl = data.getVideo();
        // The file name is the video id followed by the title, with backslash, slash, colon, star,
        // question mark, quote, angle brackets, bar and control characters each replaced by "_".
        // For example, id "12" and title "a/b" give "12a_b.mp4". String.valueOf makes a null title
        // into "null".
        String videoName = data.getId() + String.valueOf(data.getTitle()).replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_") + ".mp4";
        final String saveDir = AppConfig.VIDEO_PATH;
        downloadUtil.download(downloadUrl, saveDir, videoName, downloadUrl, new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                // The loading indicator is only dismissed when the file has a non-empty path.
                if (!StringUtil.isEmpty(file.getAbsolutePath())) {
                    dissmissLoading();
                    LogUtils.e("VideoDetailActivity", "onSuccess: " + file.getAbsolutePath());
                }
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.e("VideoDetailActivity", "onProgress: " + progress);
            }

            @Override
            public void onError(Throwable e) {
                dissmissLoading();
                toast("保存视频失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }


    private void getVideoInfo() {
        // Without an id no request is made, so data stays null and most buttons do nothing.
        if (StringUtil.isEmpty(videoId)) return;
        showLoading();
        HttpUtil.getSingleVideoInfo(videoId, new NetStringCallback<SingleVideoNetBean>() {
            @Override
            public void onResult(SingleVideoNetBean bean) {
                if (bean.getData() != null) {
                    // The loading indicator is dismissed whether or not the response carries data.
                    updateVideo(bean.getData());
                }
                dissmissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                toast("加载视频失败");
                dissmissLoading();
                LogUtils.e("VideoDetailActivity", "onError: " + response.getException() + "");
                super.onError(response);
            }

            @Override
            public Type getType() {
                // The full generic type tells the callback which class to parse the response into.
                return new TypeToken<SingleVideoNetBean>() {
                }.getType();
            }
        });
    }

    private void showChargeDialog() {
        chargeDialog = new ChargeDialog(mActivity, mChargeList, mPayList, this);
        chargeDialog.show();
    }


    /**
     * Closes the gift dialog first so that only the payment-type dialog stays on screen.
     */
    private void showReChargeTypeDialog(String valueId) {
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (chargeTypeDialog == null) {
            chargeTypeDialog = new ChargeTypeDialog(mActivity, mPayList, valueId, this);
        }
        // The dialog is created once, so the chosen value id is set again on every call; the value
        // given to the constructor only counts the first time.
        chargeTypeDialog.setValueId(valueId);
        chargeTypeDialog.show();
    }

    @Override
    public void onCallback(Intent intent, int dialogType) {
        // Each dialog type code leads to one reaction: 4102 shows the new comment count, 4097
        // opens the charge dialog, 4099 refreshes the balance, 4103 refreshes it and confirms the
        // gift, and 4098 opens the payment-type dialog for the chosen value. Missing or empty
        // extras are ignored.
        switch (dialogType) {
            case 4102:
                if (intent != null) {
                    String commentNum = intent.getStringExtra("commentNum");
                    if (!StringUtils.isEmpty(commentNum)) {
                        mCommentTv.setText(commentNum);
                    }
                }
                break;
            case 4097:
                showChargeDialog();
                break;
            case 4099:
                UserHelper.updateMoney();
                break;
            case 4103:
                UserHelper.updateMoney();
                ToastUtil.showToast(mActivity, "打赏成功");
                break;
            case 4098:
                if (intent != null) {
                    String valueId = intent.getStringExtra("valueId");
                    if (!StringUtil.isEmpty(valueId)) {
                        showReChargeTypeDialog(valueId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // All players are released before the activity is torn down, so playback stops with the
        // screen.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Starting the screen this way is how the "videoId" extra read in initView gets set.
     */
    public static void invoke(Context context, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        ActivityUtils.startActivity(intent);

    }

}
