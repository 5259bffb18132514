/*
 * Plays a live FLV stream of the anchor whose id arrives as the "userId" intent extra, with a chat
 * list, an anchor header, a fans strip, gift and charge dialogs and a goods panel laid over it.
 * initView binds views, loads charge options, builds the player and fetches anchor info. onResume
 * asks for a play URL whenever nothing is playing, and only an active anchor with a non-empty URL
 * leads to playback, joining the chat room keyed by the same id and a welcome tip. Incoming IM
 * custom messages, EventBus chat-room events and dialog results append lines to messageData and
 * refresh the header or goods panel. The player and room are released in finish, or in onDestroy
 * when the screen goes away without finishing.
 */
package com.ixvador.qijianghelp.activity.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltetix.likeview.like.KsgLikeView;
import com.koloce.kulibrary.utils.ButtonUtils;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.LiveInfoBean;
import com.ixvador.qijianghelp.bean.ShowCaseItemBean;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;
import com.ixvador.qijianghelp.bean.net.GiftBean;
import com.ixvador.qijianghelp.bean.net.NetGoodsOutLinkBean;
import com.ixvador.qijianghelp.bean.net.NetPullBean;
import com.ixvador.qijianghelp.dialog.ChargeDialog;
import com.ixvador.qijianghelp.dialog.ChargeTypeDialog;
import com.ixvador.qijianghelp.dialog.GiftDialog;
import com.ixvador.qijianghelp.dialog.GiftListDialog;
import com.ixvador.qijianghelp.event.ChatRoomEvent;
import com.ixvador.qijianghelp.event.GroupTipsEvent;
import com.ixvador.qijianghelp.im.IMHelper;
import com.ixvador.qijianghelp.im.LiveMsgBean;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.ButtonHelper;
import com.ixvador.qijianghelp.utils.CommonUtil;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 拉流Activity
 */
public class LivePullActivity extends BaseActivity implements OnDialogCallbackListener {
    private static final String TAG = "LivePullActivity";
    TXCloudVideoView mPullVideoView;
    private TXLivePlayer mLivePlayer;
    /**
     * Holds the trimmed play URL of the last successful start and stays empty until one succeeds.
     */
    private String pullUrl = "";

    /**
     * View references filled by findView; the avatar view receives the anchor picture through
     * Glide in getAnchor.
     */
    CustomRoundView avatar;
    TextView tvAnchorName;
    TextView tvSeeNum;
    TextView tvqq;
    RecyclerView rvFansList;
    ListView danmuList;
    TextView etContent;
    ImageView ivLike;
    KsgLikeView live_view;
    ImageView sendInput;
    LinearLayout llInputParent;
    EditText etInput;
    RelativeLayout giftLayout;
    LinearLayout headLayout;
    TextView tvFollow;
    ImageView ivGift;
    ImageView ivClose;

    CardView goodsPanel;
    QMUIRadiusImageView goodsIcon;
    TextView goodPrice;
    TextView goodTitle;
    ImageView btnRab;
    Button btnOrder;

    /**
     * Goods shown in the panel; set from the pull response's shop or a newgoods message, cleared
     * by deletegoods, and read by showGoodsPanel and doOrder.
     */
    private ShowCaseItemBean goodsItem;

    private ChargeDialog chargeDialog = null;
    /**
     * Built on first use in showReChargeTypeDialog and then kept, so later calls only swap its
     * value id before showing it again.
     */
    private ChargeTypeDialog chargeTypeDialog = null;
    /**
     * Filled by getChargeData and null until that request returns data; each response clears and
     * refills the existing list rather than replacing it.
     */
    private List<BBCoinChargeBean.PayTypeBean> mPayList;

    private List<BBCoinChargeBean.ChargeBean> mChargeList;
    private GiftDialog giftDialog;

    /**
     * Anchor id from the intent; it doubles as the chat room and group id for joining, sending
     * custom messages and quitting.
     */
    private String userId;
    /**
     * Set to userId once playback has started.
     */
    private String chatRoomId;
    /**
     * Kept so onDestroy can remove the same listener instance that initListener registered.
     */
    private IMEventListener imListener;

    /**
     * Heart drawables handed to live_view, which picks from them when a like is added.
     */
    Integer[] images = {
            R.drawable.heart1,
            R.drawable.heart2,
            R.drawable.heart3,
            R.drawable.heart4,
            R.drawable.heart5,
            R.drawable.heart6,
            R.drawable.heart7
    };
    private MessageAdapter messageAdapter;
    /**
     * Chat lines shown in danmuList; every append path adds here and then passes the whole list to
     * NotifyAdapter.
     */
    private List<String> messageData;

    @Override
    protected void initView() {
        // Registers the two @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // Views must be bound before the adapters, the player and the like view below use them.
        findView();
        userId = getIntent().getStringExtra("userId");
        //收藏
        live_view.addLikeImages(images);
        messageData = new LinkedList<>();
        messageAdapter = new MessageAdapter(mActivity, messageData);
        danmuList.setAdapter(messageAdapter);
        danmuList.setSelection(0);
        // Fetched up front so the charge dialogs have options; until the reply arrives mChargeList
        // and mPayList are still null.
        getChargeData();
        // Creates mLivePlayer, which onResume, finish and onDestroy call; the stream itself starts
        // later in startPull.
        initPlayer();
        // Fills the header and fans strip; returns early with no request when the intent carried
        // no id.
        getAnchor(userId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFansList.setLayoutManager(linearLayoutManager);
        rvFansList.setAdapter(adapter);

    }


    private void findView() {
        mPullVideoView = findViewById(R.id.pullVideoView);
        avatar = findViewById(R.id.avatar);
        tvAnchorName = findViewById(R.id.tvAnchorName);
        tvSeeNum = findViewById(R.id.tvSeeNum);
        tvqq = findViewById(R.id.tvqq);

        rvFansList = findViewById(R.id.rvFansList);
        danmuList = findViewById(R.id.danmuList);
        etContent = findViewById(R.id.et_content);
        ivLike = findViewById(R.id.ivLike);
        live_view = findViewById(R.id.live_view);
        sendInput = findViewById(R.id.sendInput);
        llInputParent = findViewById(R.id.llinputparent);
        etInput = findViewById(R.id.etInput);
        ivLike = findViewById(R.id.ivLike);
        giftLayout = findViewById(R.id.rlsentimenttime);
        headLayout = findViewById(R.id.llpicimage);
        tvFollow = findViewById(R.id.tvFollow);
        ivGift = findViewById(R.id.ivGift);
        ivClose = findViewById(R.id.ivClose);
        goodsPanel = findViewById(R.id.goodsPanel);
        goodsIcon = findViewById(R.id.goodsIcon);
        goodPrice = findViewById(R.id.goodPrice);
        goodTitle = findViewById(R.id.goodTitle);
        btnRab = findViewById(R.id.btnRab);
        btnOrder = findViewById(R.id.btnOrder);
        ivLike = findViewById(R.id.ivLike);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a URL only when nothing is playing, so coming back to a screen whose stream
        // still runs does not restart it.
        if (!mLivePlayer.isPlaying()) {
            startPull();
        }
    }

    private void getAnchor(String id) {
        // Returns early when the anchor id from the intent is empty; every call site passes that
        // same id.
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        HttpUtil.getLiveInfo(id, new JsonCallback<ResponseBean<LiveInfoBean>>() {
            @Override
            protected void onResult(ResponseBean<LiveInfoBean> bean) {
                int background;
                String content;
                // The button text doubles as follow state: followAnchor later compares it with 关注
                // to decide which way its toggle went.
                if (bean.data.getFollow_status() == Constants.FOLLOW_YES) {
                    content = "已关注";
                    background = R.drawable.unfollow_bg;
                } else {
                    content = "关注";
                    background = R.drawable.follow_bg;
                }
                tvFollow.setText(content);
                tvFollow.setBackgroundResource(background);
                Glide.with(mActivity).load(bean.data.getAvatar()).into(avatar);
                tvAnchorName.setText(bean.data.getNickname());
                tvqq.setText(String.format("礼物：%d ", bean.data.getCredits()));
                // Replaces the fans strip contents with the log list from this response.
                adapter.setList(bean.data.getLog_list());
                tvSeeNum.setText(bean.data.getFollow() + "人关注");
            }
        });
    }

    private void startPull() {
        // The loading indicator is shown before the empty-id check, so each exit path below has to
        // dismiss it.
        showLoading("加载中");
        if (StringUtil.isEmpty(userId)) {
            dissmissLoading();
            return;
        }
        HttpUtil.getLiveUrl(userId, new NetStringCallback<NetPullBean>() {
            @Override
            public void onResult(NetPullBean bean) {
                // Any anchorActive value other than 1 counts as offline: nothing is played and
                // stopPull offers to leave.
                if (bean.getData().getAnchorActive() != 1) {
                    dissmissLoading();
                    stopPull();
                } else {
                    LogUtils.e(TAG, "pull URL--->" + bean.getData().getPlay_url());
                    if (TextUtils.isEmpty(bean.getData().getPlay_url())) {
                        ToastUtils.showShort("直播获取失败，请稍后再试~");
                        dissmissLoading();
                    } else {
                        dissmissLoading();
                        pullUrl = bean.getData().getPlay_url().trim();
                        // Plays the URL as a live FLV stream; the return code of startPlay is only
                        // logged, not checked.
                        int result = mLivePlayer.startPlay(pullUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                        LogUtils.e(TAG, "onResult:startPull " + result);

                        NetPullBean.ShopBean shop = bean.getData().getShop();
                        // A missing shop or one with an empty id leaves any earlier goodsItem and
                        // panel state as they were.
                        if (null != shop && !StringUtil.isEmpty(shop.getId())) {
                            goodsItem = new ShowCaseItemBean();
                            goodsItem.setId(shop.getId());
                            goodsItem.setUrl(shop.getThumb());
                            goodsItem.setPrice(shop.getPrice());
                            goodsItem.setTitle(shop.getTitle());
                            goodsItem.setType(shop.getType());
                            showGoodsPanel(true);
                        }
                        // The room id equals the anchor id, the same id quitGroup uses in finish
                        // and every send targets.
                        chatRoomId = userId;
                        IMHelper.joinChatRoom(userId);
                        // Requested on each successful start, so a second start from onResume adds
                        // another tip line.
                        addWelcomeTip();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dissmissLoading();
                ToastUtils.showShort("直播获取失败，请稍后再试~");
                LogUtils.e(TAG, "getLiveUrl onError: " + response.getException().getMessage());
            }

            @Override
            public Type getType() {
                // Tells the callback which type to parse the reply into; the anonymous TypeToken
                // subclass keeps the generic type available at runtime.
                return new TypeToken<NetPullBean>() {
                }.getType();
            }
        });
    }

    private void addWelcomeTip() {
        HttpUtil.welcome(new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                LogUtils.e("welcome", bean.msg);
                // The server's msg field itself becomes the tip text, shown with the 温馨提示 prefix.
                String message = bean.msg;
                messageData.add("温馨提示:" + message);
                messageAdapter.NotifyAdapter(messageData);
            }
        });
    }


    public void showGoodsPanel(boolean isShow) {
        // Showing needs both the flag and a goodsItem; if either is missing, the panel and order
        // button are hidden instead, so showGoodsPanel(true) after resetGoods hides them.
        if (isShow && null != goodsItem) {
            goodsPanel.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            goodTitle.setText(goodsItem.getTitle());
            goodPrice.setText(goodsItem.getPrice());
            CommonUtil.loadVideoCover(mActivity, goodsItem.getUrl(), goodsIcon);
        } else {
            goodsPanel.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Leaves the IM group with the anchor id; the outcome is only logged and does not hold up
        // the teardown that follows.
        TIMGroupManager.getInstance().quitGroup(userId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d("IMHelper", "退出聊天室失败》》》" + i + "==" + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d("IMHelper", "退出聊天室成功》》》");
            }
        });
        // The listener is cleared before stopPlay so no player events are delivered during
        // teardown; onDestroy checks isFinishing so it does not repeat these steps after this
        // path.
        mLivePlayer.setPlayListener(null);
        mLivePlayer.stopPlay(true);
        mPullVideoView.onDestroy();
        super.finish();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Auto-adjusted cache time lets the player tune its own buffer for the live stream.
        mLivePlayer = new TXLivePlayer(mActivity);
        TXLivePlayConfig livePlayConfig = new TXLivePlayConfig();
        livePlayConfig.setAutoAdjustCacheTime(true);

        mLivePlayer.setConfig(livePlayConfig); // 将配置信息应用到播放器
        // Frames render into mPullVideoView, which finish and onDestroy later destroy.
        mLivePlayer.setPlayerView(mPullVideoView);

    }



    @Override
    protected int getLayoutId() {
        // The ids looked up in findView and listed in the click annotation come from this layout.
        return R.layout.activity_live_pull;
    }

    /**
     * Handler for the ids listed in the ButterKnife annotation; each id has one case, and btnOrder
     * and btnRab share the ordering path.
     */
    @OnClick({R.id.sendInput, R.id.et_content, R.id.ivClose, R.id.ivGift, R.id.tvFollow, R.id.rlsentimenttime, R.id.ivLike, R.id.btnOrder, R.id.btnRab, R.id.avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivGift:
                 // A new GiftDialog is made on every tap with this activity as its listener, so
                 // its results come back through onCallback.
                 giftDialog = new GiftDialog(mActivity, userId, this);
                 giftDialog.show();
                break;
            case R.id.tvFollow:
                // Taps that ButtonUtils reports as too fast are dropped, so repeated taps do not
                // queue several follow toggles.
                if (!ButtonUtils.isFastClick()) {
                    followAnchor(userId);
                }
                break;
            case R.id.rlsentimenttime:
                GiftListDialog giftListDialog = new GiftListDialog(userId, this);
                giftListDialog.show(getSupportFragmentManager(), "giftListDialog");
                break;
            case R.id.ivLike:
                live_view.addFavor();
                break;

            case R.id.btnOrder:
            case R.id.btnRab:
                //限制2秒钟防抖
                if (ButtonHelper.isFastClick(2000))
                    return;
                // doOrder reads the id and type of the current goodsItem.
                doOrder();
                break;
            case R.id.et_content:
                showChat();
                break;
            case R.id.sendInput:
                sendText();
                break;
            case R.id.avatar:
                // Opens the anchor's profile with the same "userId" extra key used by invoke.
                Intent intent = new Intent(mActivity, UserDetailActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void doOrder() {
        // Asks the server for an outbound link for the current goods and opens it in
        // OutLinkActivity tagged as live goods; on failure a busy toast is shown and the base
        // error handling still runs.
        HttpUtil.getGoodsLinkUrl(goodsItem.getId(), goodsItem.getType(), new NetStringCallback<NetGoodsOutLinkBean>() {
            @Override
            public void onResult(NetGoodsOutLinkBean bean) {
                Intent intent = new Intent(mActivity, OutLinkActivity.class);
                intent.putExtra("type", OutLinkActivity.LIVING_GOODS);
                intent.putExtra("goods_url", bean.getData().getUrl());
                startActivity(intent);
            }

            @Override
            public Type getType() {
                return new TypeToken<NetGoodsOutLinkBean>() {
                }.getType();
            }

            @Override
            public void onError(Response<String> response) {
                toast("网络忙,请稍后再试!");
                super.onError(response);
            }
        });
    }


    @Override
    protected void initListener() {
        // Each batch of new IM messages goes to receiveMessage after the base handler has run.
        TUIKit.addIMEventListener(imListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                super.onNewMessages(msgs);
                receiveMessage(msgs);
            }
        });

        // Tapping the root view while the input bar is open collapses it back to the hint text,
        // like and gift buttons, the same state keyBoardHide restores.
        mView.setOnClickListener(v -> {
            if (llInputParent.getVisibility() == View.VISIBLE) {
                etContent.setVisibility(View.VISIBLE);
                ivLike.setVisibility(View.VISIBLE);
                ivGift.setVisibility(View.VISIBLE);

                llInputParent.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mActivity, UserDetailActivity.class);
                // The callback parameter named adapter hides the field, so the tapped fan's id is
                // read through LivePullActivity.this.adapter.
                intent.putExtra("userId", LivePullActivity.this.adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
        softKeyboardListener();
    }

    /**
     * 关注主播
     *
     * @param id 主播id
     */
    private void followAnchor(String id) {
        // The toggle direction comes from the button's current text, not from the reply: 关注 means
        // this call followed and any other text means it unfollowed.
        HttpUtil.followUser(id, new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                int background;
                String msgType;
                String content;
                if (tvFollow.getText().equals("关注")) {
                    content = "已关注";
                    background = R.drawable.unfollow_bg;
                    addNewText(UserHelper.getNickName() + "关注了主播");
                    msgType = "followuser";
                } else {
                    content = "关注";
                    background = R.drawable.follow_bg;
                    addNewText(UserHelper.getNickName() + "取消关注了主播");
                    msgType = "unfollowuser";
                }
                tvFollow.setText(content);
                tvFollow.setBackgroundResource(background);
                // Broadcasts followuser or unfollowuser to the room; receivers handle it in
                // receiveMessage by refreshing the header and adding a matching line.
                LiveMsgBean liveMsgBean = new LiveMsgBean(msgType, UserHelper.getUserId(), "", UserHelper.getNickName(), "", UserHelper.getNickName());
                IMHelper.sendCustomMessage(liveMsgBean, userId);
                // Refetches anchor info so the follower count and button state match the server
                // after the local toggle.
                getAnchor(userId);
            }
        });
    }

    private void showChat() {
        // Swaps the hint text for the input bar and gives the bar focus before the keyboard is
        // requested.
        etContent.setVisibility(View.GONE);
        llInputParent.setVisibility(View.VISIBLE);
        llInputParent.requestFocus();
        showKeyboard();
    }

    private void showKeyboard() {
        //软件展示会延迟，这里延迟一下定时器执行加载软键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread 100 ms after scheduling, not on the main thread.
                InputMethodManager inputManager = (InputMethodManager) mActivity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    private void sendText() {
        // Input is trimmed first, so whitespace-only text counts as empty and only shows a toast
        // and hides the keyboard.
        String content = etInput.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showToast(mActivity, "请输入消息内容");
            hideKeyboard();
            return;
        }
        IMHelper.sendTextMessage(content, userId);
        // The sender's own line is appended locally with the nickname prefix and the trimmed text.
        messageData.add(UserHelper.getNickName() + ": " + etInput.getText().toString().trim());
        etInput.setText("");
        messageAdapter.NotifyAdapter(messageData);
        // Selecting the index equal to the list size moves the list to its newest line.
        danmuList.setSelection(messageData.size());
        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    private void getChargeData() {
        // Only a non-null data body replaces the lists; on error the lists keep their earlier
        // contents, or stay null if nothing has arrived yet.
        HttpUtil.getBBCoinList(new JsonCallback<ResponseBean<com.ixvador.qijianghelp.bean.net.BBCoinChargeBean>>() {
            @Override
            protected void onResult(ResponseBean<BBCoinChargeBean> bean) {
                if (bean.data != null) {
                    BBCoinChargeBean bBCoinChargeBean = bean.data;
                    if (mChargeList == null) {
                        mChargeList = new ArrayList<>();
                    }
                    mChargeList.clear();
                    mChargeList.addAll(bBCoinChargeBean.getChargeList());
                    if (mPayList == null) {
                        mPayList = new ArrayList<>();
                    }
                    mPayList.clear();
                    mPayList.addAll(bBCoinChargeBean.getPayType());
                }
            }

            @Override
            public void onError(Response<ResponseBean<BBCoinChargeBean>> response) {
                LogUtils.e(TAG, "onError: 数据获取失败");
                super.onError(response);
            }
        });
    }

    private boolean isOpen;
    private AnimatorSet animatorSetHide = new AnimatorSet();
    private AnimatorSet animatorSetShow = new AnimatorSet();

    private void animateToShow() {
        ObjectAnimator close = ObjectAnimator.ofFloat(ivClose, "translationX", -ivClose.getWidth(), 0);
        ObjectAnimator gift = ObjectAnimator.ofFloat(giftLayout, "translationX", -giftLayout.getWidth(), 0);
        ObjectAnimator head = ObjectAnimator.ofFloat(headLayout, "translationY", -headLayout.getHeight(), 0);
        animatorSetShow.playTogether(gift, head);
        animatorSetShow.setDuration(300);
        animatorSetShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }
        });

        if (!isOpen) {
            animatorSetShow.start();
        }
    }

    private void animateToHide() {
        ObjectAnimator gift = ObjectAnimator.ofFloat(giftLayout, "translationX", 0, -giftLayout.getWidth());
        ObjectAnimator head = ObjectAnimator.ofFloat(headLayout, "translationY", 0, -headLayout.getHeight());
        animatorSetHide.playTogether(gift, head);
        animatorSetHide.setDuration(300);
        animatorSetHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }
        });

        if (!isOpen) {
            animatorSetHide.start();
        }
    }

    private void softKeyboardListener() {
        // Keyboard visibility drives the layout: showing it hides like and gift and shrinks the
        // chat list to 100 dp, and hiding it restores the buttons, closes the input bar and grows
        // the list to 150 dp.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ivLike.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                dynamicChangeListviewH(100);
            }

            @Override
            public void keyBoardHide(int height) {
                etContent.setVisibility(View.VISIBLE);
                ivLike.setVisibility(View.VISIBLE);
                ivGift.setVisibility(View.VISIBLE);

                llInputParent.setVisibility(View.GONE);
                dynamicChangeListviewH(150);
            }
        });
    }

    /**
     * Created during field initialization, which runs before initView, so initView and
     * initListener can already use it.
     */
    private FansListAdapter adapter = new FansListAdapter();

    //动态改变高度值
    private void dynamicChangeListviewH(int heightDp) {
        ViewGroup.LayoutParams mParams = danmuList.getLayoutParams();
        // Converts the dp value to pixels for this display and sets the params again so the list
        // is laid out anew; 100 dp at a density of 3.0 is about 300 px.
        mParams.height = DisplayUtil.dip2px(this, heightDp);
        danmuList.setLayoutParams(mParams);
    }

    private void stopPull() {

        // Non-cancelable notice that the anchor is not live: 退出 finishes the activity through
        // finish's teardown, while 取消 only closes the dialog and leaves the screen open without a
        // stream.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle("提醒");
        dialog.setMessage("该用户暂时没在直播");
        dialog.setCancelable(false);
        dialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Drops the EventBus registration and the IM listener so neither calls into this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        TUIKit.removeIMEventListener(imListener);
        // A screen destroyed without finish (re-created, say) stops its stream here; finish
        // already did otherwise.
        if (!isFinishing()) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
            mPullVideoView.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public void onCallback(Intent data, int code) {
        // Dialog results arrive here keyed by code: 4097 opens the charge dialog, 4098 opens the
        // pay-type dialog for a returned valueId, 4099 refreshes the balance, 4103 refreshes
        // balance and header and announces a gift, and other codes do nothing.
        switch (code) {
            case 4097:
                showChargeDialog();
                break;
            case 4103:
                UserHelper.updateMoney();
                getAnchor(userId);
                // A 4103 result without an intent or without a gift extra still refreshes balance
                // and header but sends no message.
                if (null != data) {
                    GiftBean gift = (GiftBean) data.getSerializableExtra("gift");
                    if (null == gift) return;
                    LiveMsgBean liveMsgBean = new LiveMsgBean("sendGift", userId, gift.getThumb(), "赠送了" + gift.getTitle(), "", UserHelper.getNickName());
                    liveMsgBean.setGoodsType(gift.getTitle());
                    IMHelper.sendCustomMessage(liveMsgBean, userId);
                    addNewText(UserHelper.getNickName() + ":赠送了" + gift.getTitle());
                }
                break;
            case 4098:
                if (null != data) {
                    String valueId = data.getStringExtra("valueId");
                    if (!StringUtil.isEmpty(valueId)) {
                        showReChargeTypeDialog(valueId);
                    }
                }
                break;
            case 4099:
                UserHelper.updateMoney();
                break;
        }
    }

    //支付Dialog
    private void showChargeDialog() {
        // A new ChargeDialog is built each time from the lists getChargeData loaded, which are
        // still null if that request has not returned.
        chargeDialog = new ChargeDialog(mActivity, mChargeList, mPayList, this);
        chargeDialog.show();
    }

    //支付类型
    private void showReChargeTypeDialog(String valueId) {
        // Closes an open gift dialog first so only the pay-type dialog stays on screen.
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (chargeTypeDialog == null) {
            chargeTypeDialog = new ChargeTypeDialog(mActivity, mPayList, valueId, this);
        }
        // Needed because a reused dialog was constructed with an earlier value id.
        chargeTypeDialog.setValueId(valueId);
        chargeTypeDialog.show();
    }

    @Subscribe
    public void onChatRoomEvent(ChatRoomEvent chatRoomEvent) {
        // Only a join event sends the joinroom message to the room; a create event is just logged.
        if (chatRoomEvent.getType() == Constants.EVENT_CHATROOM_CREATE) {
            LogUtils.e(TAG, "onChatRoomEvent: create " + chatRoomEvent.isSuccess());
        } else if (chatRoomEvent.getType() == Constants.EVENT_CHATROOM_JOIN) {
            //加入完成
            IMHelper.sendCustomMessage(new LiveMsgBean("joinroom", userId, "", UserHelper.getNickName(), "", UserHelper.getNickName()), userId);
        }
    }

    @Subscribe
    public void onChatRoomEvent(GroupTipsEvent groupTipsEvent) {
        if (null == groupTipsEvent)
            return;
        TIMGroupTipsElem tips = groupTipsEvent.getElem();
        // Only Join tips are logged; every other tip type is ignored.
        if (TIMGroupTipsType.Join == tips.getTipsType()) {
            LogUtils.e(TAG, "onChatRoomEvent: " + tips.getOpUser() + "join chatroom");
        }
    }

    /**
     * Only custom elements are read; each is parsed from JSON into a LiveMsgBean. A payload that is
     * no JSON or has no type is skipped, and unknown types as well as anchorquit change nothing.
     */
    private void receiveMessage(List<TIMMessage> msgs) {
        for (TIMMessage message : msgs) {
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem.getType() == TIMElemType.Custom) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    // The payload bytes are decoded with the platform default charset, which is
                    // UTF-8 on Android.
                    String strElem = new String(customElem.getData());
                    LogUtils.e(TAG, "receiveMessage: " + strElem);
                    LiveMsgBean liveMsgBean;
                    try {
                        liveMsgBean = new Gson().fromJson(strElem, new TypeToken<LiveMsgBean>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        continue;
                    }
                    if (null == liveMsgBean || null == liveMsgBean.getType()) {
                        continue;
                    }
                    switch (liveMsgBean.getType()) {
                        // newgoods replaces goodsItem entirely, taking msg as the title and
                        // goodsType as the type, then shows the panel.
                        case "newgoods":
                            goodsItem = new ShowCaseItemBean();
                            goodsItem.setId(liveMsgBean.getId());
                            goodsItem.setUrl(liveMsgBean.getThumb());
                            goodsItem.setPrice(liveMsgBean.getPrice());
                            goodsItem.setTitle(liveMsgBean.getMsg());
                            goodsItem.setType(liveMsgBean.getGoodsType());
                            showGoodsPanel(true);
                            break;
                        case "followuser":
                            // Follow changes and gifts refetch anchor info so the counts in the
                            // header stay current.
                            getAnchor(userId);
                            addNewText(liveMsgBean.getName() + "关注了主播");
                            break;
                        case "unfollowuser":
                            getAnchor(userId);
                            addNewText(liveMsgBean.getName() + "取消关注了主播");
                            break;
                        case "deletegoods":
                            // Clearing goodsItem first means a later showGoodsPanel(true) keeps
                            // the panel hidden until new goods arrive.
                            resetGoods();
                            showGoodsPanel(false);
                            break;
                        case "textmessage":
                            addNewText(liveMsgBean.getName() + ": " + liveMsgBean.getMsg());
                            break;
                        case "joinroom":
                            addNewText(liveMsgBean.getName() + "进入直播间");
                            break;
                        case "sendGift":
                            addNewText(liveMsgBean.getName() + ":" + liveMsgBean.getMsg());
                            getAnchor(userId);
                            break;
                        case "userleave":
                            addNewText(liveMsgBean.getName() + "离开了直播间");
                            break;
                        case "anchorquit":
                            break;
                    }
                }
            }
        }
    }


    private void resetGoods() {
        goodsItem = null;
    }


    private void addNewText(String newText) {
        // Shared append path for chat lines: it adds the line, refreshes the adapter and then
        // scrolls to the end when the list view exists.
        messageData.add(newText);
        messageAdapter.NotifyAdapter(messageData);
        if (danmuList != null) {
            danmuList.setSelection(messageData.size());
        }
    }

    public static void invoke(Context context, String id) {
        // The given context only builds the intent, which ActivityUtils then starts; the id
        // travels as the "userId" extra that initView reads.
        Intent intent = new Intent(context, LivePullActivity.class);
        intent.putExtra("userId", id);
        ActivityUtils.startActivity(intent);
    }
}
