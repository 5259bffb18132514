/*
 * Runs the broadcaster's side of a live stream. A TXLivePusher previews the camera into
 * mPusherView, and pushing to the "push_url" extra starts on the first resume that has a URL.
 * Alongside the video, it keeps a chat room keyed by the user id: incoming custom IM messages
 * become text lines in danmuList, and the goods on display are mirrored in goodsPanel and
 * broadcast as "newgoods"/"deletegoods" messages. Anchor stats come from getAnchor and are
 * refetched when follow or gift messages arrive. The shared state is isPushing, which gates both
 * pushing and message handling, and itemBean, the goods on display.
 */
package com.ixvador.qijianghelp.activity.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.ShowcaseActivity;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.activity.videorecord.listener.OnBitMapSelectedListener;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.LiveInfoBean;
import com.ixvador.qijianghelp.bean.ShowCaseItemBean;
import com.ixvador.qijianghelp.dialog.GiftListDialog;
import com.ixvador.qijianghelp.event.ChatRoomEvent;
import com.ixvador.qijianghelp.event.GroupTipsEvent;
import com.ixvador.qijianghelp.im.IMHelper;
import com.ixvador.qijianghelp.im.LiveMsgBean;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.utils.CommonUtil;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.DrawableTextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnDialogCallbackListener so the gift list dialog opened from giftLayout can report
 * back through onCallback.
 */
public class LivePushActivity extends BaseActivity implements OnDialogCallbackListener {

    private static final String TAG = "LivePushActivity";

    @BindView(R.id.pusherVideoView)
    TXCloudVideoView mPusherView;
    @BindView(R.id.btnRab)
    ImageView btnRab;
    @BindView(R.id.rvFansList)
    RecyclerView rvFansList;
    @BindView(R.id.llpicimage)
    LinearLayout headLayout;
    @BindView(R.id.rlsentimenttime)
    RelativeLayout giftLayout;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvqq)
    TextView tvqq;
    @BindView(R.id.tvSeeNum)
    TextView tvSeeNum;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.llinputparent)
    LinearLayout llInputParent;
    @BindView(R.id.danmuList)
    ListView danmuList;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.sendInput)
    ImageView sendInput;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.avatar)
    CustomRoundView avatar;
    @BindView(R.id.tvAnchorName)
    TextView tvAnchorName;
    @BindView(R.id.btn_camera)
    DrawableTextView btnCamera;
    private BasePopupView filterDialog;
    @BindView(R.id.goodPrice)
    TextView goodPrice;
    @BindView(R.id.goodTitle)
    TextView goodTitle;
    @BindView(R.id.btnOrder)
    Button btnOrder;
    @BindView(R.id.goodsIcon)
    QMUIRadiusImageView goodsIcon;
    @BindView(R.id.goodsPanel)
    CardView goodsPanel;
    @BindView(R.id.imgAddGood)
    ImageView imgAddGood;
    /**
     * Chat lines shown in danmuList. Each append is pushed to messageAdapter and followed by
     * selecting index size, which scrolls the list to its newest line.
     */
    private List<String> messageData = new LinkedList<String>();
    private MessageAdapter messageAdapter;
    private AnimatorSet animatorSetHide = new AnimatorSet();
    private AnimatorSet animatorSetShow = new AnimatorSet();
    private FansListAdapter adapter = new FansListAdapter();
    /**
     * Set by the animator listeners: true once a show or hide animation starts, false when it
     * ends. animateToShow and animateToHide start their set only while it is false.
     */
    private boolean isOpen = false;
    /**
     * Null until startPush runs with a URL, then equal to userId. finish dismisses the group only
     * when it is non-empty.
     */
    private String chatRoomId;
    /**
     * Set after startPusher and cleared in stopPush. It keeps later resumes from pushing again and
     * makes the IM listener ignore messages when not pushing.
     */
    private boolean isPushing = false;
    private String userId;
    /**
     * Read from the "push_url" extra. When it is null or empty, startPush never starts the pusher
     * or the chat room.
     */
    private String pushUrl = "";

    /**
     * Created on the first btn_beauty click and reused afterwards, so beauty settings act on the
     * same pusher.
     */
    BeautyDialog beautyDialog;
    private TXLivePusher mLivePusher;
    private IMEventListener imEventListener;

    /**
     * Goods currently on display, or null for none. It is set from the "goods_item" extra, the
     * showcase picker result or an incoming "newgoods" message, and cleared by resetGoods.
     */
    ShowCaseItemBean itemBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }

    @Override
    protected void initView() {
        // Needed for the two @Subscribe handlers below; the registration is undone in onDestroy.
        EventBus.getDefault().register(this);

        userId = UserHelper.getUserId();
        pushUrl = getIntent().getStringExtra("push_url");

        itemBean = (ShowCaseItemBean) getIntent().getSerializableExtra("goods_item");

        messageAdapter = new MessageAdapter(mActivity, messageData);
        danmuList.setAdapter(messageAdapter);
        // Selecting index size keeps the list pinned to its last line.
        danmuList.setSelection(messageData.size());

        // Must precede intFilterDialog: the filter sheet and its callback both use mLivePusher,
        // which is null until initPusher runs.
        initPusher();
        getAnchor(UserHelper.getUserId());

        intFilterDialog();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFansList.setLayoutManager(layoutManager);
        rvFansList.setAdapter(adapter);

    }

    /**
     * Builds the filter bottom sheet once. A bitmap chosen there is applied directly as the
     * pusher's filter, and btn_filter only calls show on the stored popup.
     */
    private void intFilterDialog() {
        FilterLiveBottomSheet liveBottomSheet = new FilterLiveBottomSheet(mActivity, mLivePusher);
        liveBottomSheet.setListener(new OnBitMapSelectedListener() {
            @Override
            public void selectedBack(Bitmap localBitmap) {
                mLivePusher.setFilter(localBitmap);
            }
        });

        // hasShadowBg(false) keeps the camera preview behind the sheet from being dimmed.
        filterDialog = new XPopup.Builder(getApplicationContext()).hasShadowBg(false).asCustom(liveBottomSheet);
    }


    /**
     * Uses a default TXLivePushConfig and starts only the camera preview; nothing is sent to a
     * server until startPush calls startPusher.
     */
    private void initPusher() {

        mLivePusher = new TXLivePusher(this);

        TXLivePushConfig txLivePushConfig = new TXLivePushConfig();
        mLivePusher.setConfig(txLivePushConfig);
        mLivePusher.startCameraPreview(mPusherView);
        changeUI();

    }

    /**
     * Called from every onResume. The isPushing and pushUrl check makes the push, the chat-room
     * setup and the goods panel happen once, while the loading indicator and push listener run on
     * each resume.
     */
    private void startPush() {
        showLoading("加载中");
        if (!isPushing && !StringUtil.isEmpty(pushUrl)) {
            // The return code from startPusher is only logged, and isPushing is set regardless of
            // its value.
            int res = mLivePusher.startPusher(pushUrl);
            isPushing = true;
            changeUI();
            LogUtils.e(TAG, "获取推流url:" + pushUrl + "res:" + res);
            LogUtils.e(TAG, "创建聊天室");
            // Any group under the current chatRoomId is dismissed before a new room is created for
            // the user id. chatRoomId is assigned afterwards so that finish and the stop dialog
            // can dismiss that room.
            IMHelper.dismissGroup(chatRoomId);
            IMHelper.createChatRoom(UserHelper.getUserId());
            chatRoomId = userId;
            // Goods handed in through the "goods_item" extra appear once pushing starts.
            if (itemBean != null) {
                showGoodsPanel(true);
            }
        }
        // The listener only logs push events and network status. It is replaced on each resume and
        // cleared in stopPush before the pusher stops.
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int i, Bundle bundle) {
                com.blankj.utilcode.util.LogUtils.e(TAG, "===" + i + "===" + bundle);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                com.blankj.utilcode.util.LogUtils.e(TAG, "===" + bundle);
            }
        });
        dissmissLoading();
    }

    private void changeUI() {

    }

    /**
     * Fetches live info for the given user and fills the header. tvqq gets the credits formatted
     * with %d, so 42 credits becomes the gift label followed by 42. tvSeeNum gets the follow count
     * followed by a suffix. It is also called after follow, unfollow and gift messages so those
     * numbers refresh.
     */
    private void getAnchor(String userId) {
        HttpUtil.getLiveInfo(userId, new JsonCallback<ResponseBean<LiveInfoBean>>() {
            @Override
            protected void onResult(ResponseBean<LiveInfoBean> bean) {
                Glide.with(mActivity).load(bean.data.getAvatar()).into(avatar);
                tvAnchorName.setText(bean.data.getNickname());
                tvqq.setText(String.format("礼物：%d ", bean.data.getCredits()));
                // Replaces the fan list wholesale. Tapping an entry opens UserDetailActivity with
                // that entry's id.
                adapter.setList(bean.data.getLog_list());
                tvSeeNum.setText(bean.data.getFollow() + "人关注");
            }
        });
    }

    /**
     * Order matters: the IM living state is finished, isPushing is cleared and the listener
     * removed before stopPusher. The server is told through stopLiving, and the screen finishes on
     * both success and error, so a failed request never leaves it open.
     */
    public void stopPush() {
        IMHelper.finishLiving();
        isPushing = false;
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        showLoading();
        HttpUtil.stopLiving(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dissmissLoading();
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                dissmissLoading();
                finish();
            }
        });

    }


    /**
     * Confirmation dialog. Only the second action stops pushing, by calling stopPush, and then
     * dismisses the chat-room group.
     */
    private void showMessagePositiveDialog() {
        new QMUIDialog.MessageDialogBuilder(mActivity)
                .setTitle("提示")
                .setMessage("要结束直播吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        stopPush();
                        IMHelper.dismissGroup(chatRoomId);
                    }
                })
                .create(R.style.QMUIDialog).show();
    }

    /**
     * 点击action进入聊天界面
     */
    private void showChat() {
        // Swaps the tap-to-type placeholder for the real input row and requests the keyboard.
        etContent.setVisibility(View.GONE);
        llInputParent.setVisibility(View.VISIBLE);
        llInputParent.requestFocus();
        showKeyboard();
    }

    /**
     * Sends the trimmed text to the room. The same text is appended locally with the sender's
     * nickname, so input " hi " from nickname Ann shows as "Ann: hi". Blank input only shows a
     * toast and hides the keyboard.
     */
    private void sendText() {
        String msg = etInput.getText().toString().trim();
        if (StringUtil.isEmpty(msg)) {
            ToastUtil.showToast(mActivity, "请输入消息内容");
            hideKeyboard();
            return;
        }

        IMHelper.sendTextMessage(msg,userId);
        messageData.add(UserHelper.getNickName() + ": " + etInput.getText().toString().trim());
        etInput.setText("");
        messageAdapter.NotifyAdapter(messageData);
        danmuList.setSelection(messageData.size());
        hideKeyboard();
    }

    /**
     * Uses etInput's window token, so it works whichever view holds focus in that window.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * Delays the request by 100 ms through a Timer so the input row made visible in showChat can
     * take focus first. Flag 2 is InputMethodManager.SHOW_FORCED.
     */
    private void showKeyboard() {
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, 2);
            }
        }, 100);
    }

    @Override
    protected void initListener() {

        // IM messages reach receiveMessage only while isPushing is true. The listener is removed
        // in onDestroy.
        imEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                super.onNewMessages(msgs);
                if (isPushing) {
                    receiveMessage(msgs);
                }
            }
        };
        TUIKit.addIMEventListener(imEventListener);

        // Tapping the root view while the input row is open restores the placeholder and hides the
        // keyboard.
        mView.setOnClickListener(view -> {
            if (llInputParent.getVisibility() == View.VISIBLE) {
                etContent.setVisibility(View.VISIBLE);
                llInputParent.setVisibility(View.GONE);
                hideKeyboard();
            }

        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mActivity, UserDetailActivity.class);
                // Reads from the activity's fan adapter field rather than the callback's
                // wildcard-typed adapter so that getId is available.
                intent.putExtra("userId", LivePushActivity.this.adapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        softKeyboardListener();
    }

    /**
     * Walks every element of every message. Only Custom elements are parsed, as JSON into
     * LiveMsgBean. A parse failure or a missing type drops the element, unknown types match no
     * case, and GroupSystem elements do nothing.
     */
    private void receiveMessage(List<TIMMessage> msgs) {
        for (int i = 0; i < msgs.size(); i++) {    //遍历消息列表
            TIMMessage msg = msgs.get(i);
            for (int j = 0; j < msg.getElementCount(); j++) {    //遍历消息中的所有Elem
                TIMElem elem = msg.getElement(j);    //根据elem.getType()来解析消息内容
                if (elem.getType() == TIMElemType.Custom) {
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    // The custom payload bytes are decoded with the platform default charset
                    // before JSON parsing.
                    String result = new String(customElem.getData());
                    LogUtils.e(TAG, "receiveMessage: " + result);
                    LiveMsgBean bean;
                    try {
                        bean = new Gson().fromJson(result, new TypeToken<LiveMsgBean>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        bean = null;
                    }
                    if (bean != null && bean.getType() != null) {
                        switch (bean.getType()) {
                            // Rebuilds itemBean from the message fields (id, msg as title, price,
                            // thumb as url, goods type) and shows the panel.
                            case "newgoods":
                                itemBean = new ShowCaseItemBean();
                                itemBean.setId(bean.getId());
                                itemBean.setTitle(bean.getMsg());
                                itemBean.setPrice(bean.getPrice());
                                itemBean.setUrl(bean.getThumb());
                                itemBean.setType(bean.getGoodsType());
                                showGoodsPanel(true);
                                break;
                            case "followuser":
                                // Refetches anchor info so the follower count in tvSeeNum reflects
                                // the change.
                                getAnchor(UserHelper.getUserId());
                                addNewText(bean.getName()+"关注了主播");
                                break;
                            case "unfollowuser":
                                getAnchor(UserHelper.getUserId());
                                addNewText(bean.getName()+"取消关注了主播");
                                break;
                            // Another client removed the goods, so local state and the panel are
                            // cleared without rebroadcasting.
                            case "deletegoods":
                                resetGoods();
                                showGoodsPanel(false);
                                break;
                            case "joinroom":
                                addNewText(bean.getMsg() + "进入直播间");
                                break;
                            case "textmessage":
                                addNewText(bean.getName() + ": " + bean.getMsg());
                                break;
                            case "userleave":
                                addNewText(bean.getMsg() + "离开了直播间");
                                break;
                            case "sendGift":
                                addNewText(bean.getName() + ":" + bean.getMsg());
                                getAnchor(UserHelper.getUserId());
                                break;
                        }
                    }

                } else if (elem.getType() == TIMElemType.GroupSystem) {
                }
            }
        }
    }

    /**
     * Shared by all incoming message types. danmuList is null-checked because this can run from
     * the IM callback.
     */
    private void addNewText(String text) {
        messageData.add(text);
        messageAdapter.NotifyAdapter(messageData);
        if (danmuList != null)
            danmuList.setSelection(messageData.size());
    }

    /**
     * 监听软键盘
     */

    private void softKeyboardListener() {
        // The chat list shrinks to 100 when the keyboard shows and returns to 150 when it hides.
        // Hiding also swaps the input row back to the placeholder, covering dismissal by the back
        // key as well as by a tap.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                dynamicChangeListviewH(100);
            }
            @Override
            public void keyBoardHide(int height) {
                etContent.setVisibility(View.VISIBLE);
                llInputParent.setVisibility(View.GONE);
                dynamicChangeListviewH(150);
            }
        });
    }

    /**
     * The argument is a dp value, not a screen height: it passes through DisplayUtil.dip2px before
     * becoming the list's layout height.
     */
    private void dynamicChangeListviewH(int screenHeight) {
        ViewGroup.LayoutParams layoutParams;
        layoutParams = danmuList.getLayoutParams();
        layoutParams.height = DisplayUtil.dip2px(this, screenHeight);
        danmuList.setLayoutParams(layoutParams);

    }

    /**
     * 动画展示隐藏头部信息
     */
    private void animateToShow() {
        // Each layout starts offset by its own measured size and slides to 0 over 300 ms; width or
        // height is 0 before the first layout pass.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ivClose, "translationX", -ivClose.getWidth(), 0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(giftLayout, "translationX", -giftLayout.getWidth(), 0);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(headLayout, "translationY", -headLayout.getHeight(), 0);
        animatorSetShow.playTogether(objectAnimator, objectAnimator2);
        animatorSetShow.setDuration(300);
        animatorSetShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }
        });
        if (!isOpen) animatorSetShow.start();
    }

    private void animateToHide() {
        // Mirror of animateToShow: giftLayout slides left by its width and headLayout up by its
        // height, from 0 out of view.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(giftLayout, "translationX", 0, -giftLayout.getWidth());
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(headLayout, "translationY", 0, -headLayout.getHeight());
        animatorSetHide.playTogether(objectAnimator, objectAnimator2);
        animatorSetHide.setDuration(300);
        animatorSetHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }
        });
        if (!isOpen) animatorSetHide.start();
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and IM listener added in initView and initListener.
        EventBus.getDefault().unregister(this);
        if (imEventListener != null) {
            TUIKit.removeIMEventListener(imEventListener);
        }
        // A screen destroyed without finish (re-created, say) stops its stream here; finish
        // already did otherwise.
        if (!isFinishing()) {
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
            mPusherView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Dismisses the room only if startPush created one, since chatRoomId stays null otherwise.
        if (!StringUtil.isEmpty(chatRoomId)) {
            IMHelper.dismissGroup(chatRoomId);
        }
        // Runs on every exit path that finishes the screen, including the back button, so the stream
        // and preview are released here; onDestroy releases them when the screen goes without it.
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        mPusherView.onDestroy();
        super.finish();
    }


    @OnClick({R.id.imgAddGood,R.id.rlsentimenttime, R.id.btn_stop, R.id.ivClose, R.id.et_content, R.id.sendInput,
            R.id.btn_camera, R.id.btn_beauty, R.id.btn_filter, R.id.btnRab, R.id.btnOrder})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons take the goods down: the field is cleared, "deletegoods" is broadcast
            // so viewers hide their panels, and the local panel is hidden.
            case R.id.btnOrder:
            case R.id.btnRab:
                resetGoods();
                IMHelper.sendCustomMessage(new LiveMsgBean("deletegoods", "", "", "", "", UserHelper.getNickName()),userId);
                showGoodsPanel(false);
                break;
            case R.id.imgAddGood:
                // A new goods pick opens only when none is on display. The REQ_ADD_GOODS request code
                // must match the check in onActivityResult.
                if (itemBean == null) {
                    Intent intent = new Intent(mActivity, ShowcaseActivity.class);
                    startActivityForResult(intent, Constants.REQ_ADD_GOODS);
                }
                break;
            case R.id.btn_stop:
                showMessagePositiveDialog();
                break;
            case R.id.ivClose:
                showMessagePositiveDialog();
                break;
            case R.id.et_content:
                showChat();
                break;
            case R.id.rlsentimenttime:
                // Passes this activity as the callback target; a chosen gift comes back through
                // onCallback.
                new GiftListDialog(userId, this).show(getSupportFragmentManager(), "giftListDialog");
                break;
            case R.id.sendInput:
                sendText();
                break;
            case R.id.btn_camera:
                clickCamera();
                break;
            case R.id.btn_beauty:
                // Built on demand with the live pusher so its settings apply to the running
                // stream.
                if (beautyDialog == null)
                    beautyDialog = new BeautyDialog(mLivePusher);
                beautyDialog.show(getSupportFragmentManager(), "beauty");
                break;
            case R.id.btn_filter:
                filterDialog.show();
                break;
        }
    }

    /**
     * Only clears the field; callers hide the panel themselves with showGoodsPanel(false).
     */
    private void resetGoods() {
        itemBean = null;
    }

    /**
     * Acts only when from is 4103, the intent is non-null and its "gift" extra is non-empty; the
     * text then replaces the gift label in tvqq.
     */
    @Override
    public void onCallback(Intent intent, int from) {
        if (from == 4103 && intent != null) {
            String gift = intent.getStringExtra("gift");
            if (!StringUtil.isEmpty(gift)) {
                tvqq.setText(String.format("礼物%s", gift));
            }
        }
    }

    @Subscribe
    public void onChatRoomEvent(ChatRoomEvent event) {
        // Room creation is only logged. On a join event, a "joinroom" message carrying the
        // nickname is broadcast so receivers can announce the entry.
        if (event.getType() == Constants.EVENT_CHATROOM_CREATE) {
            LogUtils.e(TAG, "onChatRoomEvent: create " + event.isSuccess());
        } else if (event.getType() == Constants.EVENT_CHATROOM_JOIN) {
            IMHelper.sendCustomMessage(new LiveMsgBean("joinroom", userId, "", UserHelper.getNickName(), "", UserHelper.getNickName()),userId);
        }
    }

    @Subscribe
    public void onChatRoomEvent(GroupTipsEvent event) {
        if (event == null) {
            return;
        }
        // Group tips are only logged, and only for Join. A null event returns early, but a null
        // elem is not checked.
        TIMGroupTipsElem elem = event.getElem();
        if (TIMGroupTipsType.Join == elem.getTipsType()) {
            LogUtils.e(TAG, "onChatRoomEvent: " + elem.getOpUser() + "join chatroom");
        }
    }

    /**
     * The panel appears only when both isShow is true and itemBean is set. showGoodsPanel(true)
     * with no goods therefore hides it, and the order button follows the panel's visibility.
     */
    public void showGoodsPanel(boolean isShow) {
        if (isShow && itemBean != null) {
            goodsPanel.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            goodTitle.setText(itemBean.getTitle());
            goodPrice.setText(itemBean.getPrice());
            CommonUtil.loadVideoCover(mActivity, itemBean.getUrl(), goodsIcon);
        } else {
            goodsPanel.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; the guard inside startPush stops a second push.
        startPush();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted: any returned intent from this request code is read for
        // "goods_item". A non-null item is broadcast as "newgoods", with its goods type set
        // separately because the constructor does not take it, then displayed.
        if (requestCode == Constants.REQ_ADD_GOODS && data != null) {
            itemBean = (ShowCaseItemBean) data.getSerializableExtra("goods_item");
            if (itemBean != null) {

                LiveMsgBean liveMsgBean = new LiveMsgBean("newgoods", itemBean.getId(), itemBean.getUrl(), itemBean.getTitle(), itemBean.getPrice(), UserHelper.getNickName());
                liveMsgBean.setGoodsType(itemBean.getType());
                IMHelper.sendCustomMessage(liveMsgBean,userId);

                showGoodsPanel(true);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void clickCamera() {
        // Null-guarded, so a click arriving before initPusher does nothing.
        if (mLivePusher != null) {
            mLivePusher.switchCamera();
        }
    }
}
