/*
 * Shows another user's profile: header fields, a follow button, a shop icon, and a pager of three
 * fragments that each receive the viewed user's id. The user id and a list position come from the
 * launching intent. onStart reloads the profile whenever an id is present, and a successful load
 * also calls reqUserLevel to decide whether the shop icon is visible. Following is toggled through
 * HttpUtil.followUser. haveFollowChanged records whether the follow state now differs from what
 * the loaded profile reported. On back, that flag, the id and the position are returned with
 * Constants.RESULT_FOLLOW_CHANGED.
 */
package com.ixvador.qijianghelp.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.adapter.KFragmentAdapter;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.chat.ChatActivity;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.bean.net.UserLevelBean;
import com.ixvador.qijianghelp.fragment.MyFollowFragment;
import com.ixvador.qijianghelp.fragment.MyLoveFragment;
import com.ixvador.qijianghelp.fragment.MyVideoFragment;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.CommonUtil;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.DrawableTextView;
import com.ixvador.qijianghelp.view.ViewPagerForScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UserDetailActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "UserDetailActivity";

    private ImageView userBg;
    private ImageView avatar;
    private ImageView iconLiving;
    private TextView userName;
    private TextView txName;
    private TextView txLocation;
    private TextView txMark;
    private TextView txLike;
    private TextView txFollowNum;
    private TextView txFans;
    private TextView txFollow;
    private ImageView imgMessage;
    private DrawableTextView shopIcon;
    private ImageView imBack;
    private TextView userId;
    /**
     * Holds the last profile loaded. It stays null until the first successful response, and
     * startConversation and changeFollow check for that.
     */
    private UserMsgBean userInfo;


    //作品、收藏、喜欢
    private TextView mWorksTabTv;
    private TextView mCollectTabTv;
    private TextView mLoveTabTv;
    private ViewPagerForScrollView mViewPager;
    private ArrayList<Fragment> mFragments;
    /**
     * Index of the selected tab (0, 1 or 2), written at the end of selectTab.
     */
    private int showType = 0;
    private String currentUserId;
    /**
     * Current follow state as shown on txFollow. It is set from the profile and flipped after each
     * successful follow request.
     */
    private boolean haveFollow = false;
    /**
     * True when haveFollow differs from the follow_status of the loaded profile. It decides
     * whether doOnBackPressed sends data back.
     */
    private boolean haveFollowChanged = false;
    /**
     * Row position supplied by the caller, or -1 if none was given. It is echoed back in the
     * result so the caller can locate the row.
     */
    private int position;

    @Override
    protected void initView() {
        // findView must run before initFragments, because each fragment is constructed with
        // mViewPager.
        findView();
        currentUserId = getIntent().getStringExtra("userId");
        position = getIntent().getIntExtra("position", -1);
        initFragments();
        initViewPager();
    }

    private void initViewPager() {
        KFragmentAdapter mPagerAdapter = new KFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0, false);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);
        // Called here with page 0 and again with each newly selected index in onPageSelected.
        mViewPager.resetHeight(0);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // The order of the adds fixes the page indices 0, 1 and 2 that selectTab and onClick rely
        // on.
        MyVideoFragment myVideoFragment = new MyVideoFragment(mViewPager, currentUserId, "userType");
        MyFollowFragment myFollowFragment = new MyFollowFragment(mViewPager,currentUserId);
        MyLoveFragment myLoveFragment = new MyLoveFragment(mViewPager,currentUserId);
        mFragments.add(myVideoFragment);
        mFragments.add(myFollowFragment);
        mFragments.add(myLoveFragment);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, returning from chat or the shop window reloads the counts
        // and follow status.
        getUserInfo();
    }

    private void getUserInfo() {
        if (StringUtil.isEmpty(currentUserId)) return;
        // The loading indicator shown here is dismissed on both the result path and the error
        // path.
        showLoading();
        HttpUtil.getUserInfo(currentUserId, new NetStringCallback<ResponseBean<UserMsgBean>>() {

            @Override
            public void onResult(ResponseBean<UserMsgBean> userMsgBeanResponseBean) {
                if (null != userMsgBeanResponseBean && null != userMsgBeanResponseBean.data) {
                    // The level request is sent only when profile data is non-null. Its answer
                    // arrives independently of updateUserInfo.
                    reqUserLevel();
                    updateUserInfo(userMsgBeanResponseBean.data);
                }
                // The indicator is dismissed even when the response or its data is null.
                dissmissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                dissmissLoading();
                super.onError(response);
            }

            @Override
            public Type getType() {
                return new TypeToken<ResponseBean<UserMsgBean>>() {
                }.getType();
            }
        });
    }

    private void reqUserLevel() {
        HttpUtil.reqUserLevel(currentUserId, new NetStringCallback<UserLevelBean>() {

            @Override
            public void onResult(UserLevelBean userLevelBean) {
                if (null != userLevelBean) {
                    // The icon is visible when windows is above 0 or ordermoney is exactly 0. For
                    // example, windows 0 with ordermoney 5 gives INVISIBLE, which keeps the icon's
                    // space; windows 2 gives VISIBLE.
                    shopIcon.setVisibility(
                            userLevelBean.getData().getWindows() > 0 ||
                                    userLevelBean.getData().getOrdermoney() == 0 ?
                                    View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public Type getType() {
                return new TypeToken<UserLevelBean>() {
                }.getType();
            }
        });
    }


    private void updateUserInfo(UserMsgBean userMsgBean) {
        userInfo = userMsgBean;
        userId.setText("ID:" + userMsgBean.getId());
        userName.setText(userMsgBean.getNickname());
        // For example, an age of 25 shows as "25岁".
        txName.setText(String.format("%d岁", userMsgBean.getAge()));
        // Province, city and area are joined with no separator.
        txLocation.setText(String.format("%s%s%s", userMsgBean.getProvince(), userMsgBean.getCity(), userMsgBean.getArea()));
        txMark.setText(userMsgBean.getContent());
        txLike.setText(String.valueOf(userMsgBean.getHand_up()));
        txFollowNum.setText(String.valueOf(userMsgBean.getFollow()));
        txFans.setText(String.valueOf(userMsgBean.getFans()));
        mWorksTabTv.setText("作品 " + userMsgBean.getVideo_num());
        mCollectTabTv.setText("收藏 " + userMsgBean.getFollow_video());
        mLoveTabTv.setText("喜欢 " + userMsgBean.getGive_up());
        // On your own profile the follow button is hidden but keeps its space. Otherwise its look
        // follows follow_status.
        if (userMsgBean.getId().equals(UserHelper.getUserId())) {
            txFollow.setVisibility(View.INVISIBLE);
        } else {
            txFollow.setVisibility(View.VISIBLE);
            // Recomputed on every load, so the button always reflects the server's state after
            // onStart.
            haveFollow = (userMsgBean.getFollow_status() == Constants.FOLLOW_YES);
            LogUtils.e("guanzhu", "===" + haveFollow);
            if (haveFollow) {
                txFollow.setBackgroundResource(R.drawable.shape_corner_bg_grey_20);
                txFollow.setText(R.string.cancel_follow);
            } else {
                txFollow.setBackgroundResource(R.drawable.shape_corner_bg_yellow_btn);
                txFollow.setText(R.string.add_follow);
            }
        }
        // An empty avatar value leaves whatever image the view already holds.
        if (!StringUtil.isEmpty(userMsgBean.getAvatar()))
            CommonUtil.loadUserAvatar(mActivity, userMsgBean.getAvatar(), avatar);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void findView() {
        userBg = findViewById(R.id.userBg);
        imBack = findViewById(R.id.imBack);
        avatar = findViewById(R.id.avatar);
        iconLiving = findViewById(R.id.iconLiving);
        userName = findViewById(R.id.userName);
        txName = findViewById(R.id.txName);
        txLocation = findViewById(R.id.txLocation);
        txMark = findViewById(R.id.txMark);
        txLike = findViewById(R.id.txLike);
        txFollowNum = findViewById(R.id.txFollowNum);
        txFans = findViewById(R.id.txFans);
        mWorksTabTv = findViewById(R.id.mProTabTv);
        mCollectTabTv = findViewById(R.id.mCollectTabTv);
        mLoveTabTv = findViewById(R.id.mLoveTabTv);
        txFollow = findViewById(R.id.txFollow);
        imgMessage = findViewById(R.id.imgMessage);
        shopIcon = findViewById(R.id.shopIcon);
        mViewPager = findViewById(R.id.mViewPager);
        userId = findViewById(R.id.user_id);
    }

    @Override
    protected void initListener() {
        mWorksTabTv.setOnClickListener(this);
        mCollectTabTv.setOnClickListener(this);
        mLoveTabTv.setOnClickListener(this);
        txFollow.setOnClickListener(this);
        imgMessage.setOnClickListener(this);
        shopIcon.setOnClickListener(this);
        imBack.setOnClickListener(this);

    }

    @Override
    protected void doOnBackPressed() {
        // RESULT_FOLLOW_CHANGED is sent in both branches, but only the changed branch carries an
        // intent. The caller therefore has to handle a null data intent.
        if (haveFollowChanged) {
            Intent intent = new Intent();
            intent.putExtra("change", haveFollowChanged);
            intent.putExtra("userId", currentUserId);
            intent.putExtra("position", position);
            setResult(Constants.RESULT_FOLLOW_CHANGED, intent);
        } else {
            setResult(Constants.RESULT_FOLLOW_CHANGED, null);
        }
        super.doOnBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Handles both swipes and tab clicks, since selectTab also moves the pager with
     * setCurrentItem.
     */
    @Override
    public void onPageSelected(int position) {
        mViewPager.resetHeight(position);

        selectTab(position);

    }

    /**
     * The parameter shadows the field of the same name. The selected tab gets white text on the
     * attention background, and the other two get dark text on the white background. For example,
     * selectTab(1) highlights only mCollectTabTv.
     */
    private void selectTab(int showType) {
        mViewPager.setCurrentItem(showType, false);

        mWorksTabTv.setTextColor(showType == 0 ? Color.parseColor("#FFFFFF") : Color.parseColor("#292722"));
        mWorksTabTv.setBackgroundResource(showType == 0 ? R.drawable.shape_button_attention_20 : R.drawable.shape_button_w_20);

        mCollectTabTv.setTextColor(showType == 1 ? Color.parseColor("#FFFFFF") : Color.parseColor("#292722"));
        mCollectTabTv.setBackgroundResource(showType == 1 ? R.drawable.shape_button_attention_20 : R.drawable.shape_button_w_20);

        mLoveTabTv.setTextColor(showType == 2 ? Color.parseColor("#FFFFFF") : Color.parseColor("#292722"));
        mLoveTabTv.setBackgroundResource(showType == 2 ? R.drawable.shape_button_attention_20 : R.drawable.shape_button_w_20);

        this.showType = showType;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mProTabTv:
                selectTab(0);
                break;
            case R.id.mCollectTabTv:
                selectTab(1);
                break;
            case R.id.mLoveTabTv:
                selectTab(2);
                break;
            case R.id.shopIcon:
                toShopWindow();
                break;
            case R.id.txFollow:
                changeFollow();
                break;
            case R.id.imgMessage:
                openChat();
                break;
            case R.id.imBack:
                doOnBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Only the user id is sent, so the server toggles the relationship. The local flag and button
     * are flipped only when the response code equals App.SUCCESS_CODE.
     */
    private void changeFollow() {
        if (StringUtil.isEmpty(currentUserId)) return;
        HttpUtil.followUser(currentUserId, new JsonCallback<ResponseBean<String>>() {

            @Override
            protected void onResult(ResponseBean<String> responseBean) {
                if (responseBean.code == App.SUCCESS_CODE) {
                    haveFollow = !haveFollow;
                    if (haveFollow) {
                        ToastUtil.showToast(mActivity, "关注成功");
                        txFollow.setBackgroundResource(R.drawable.shape_corner_bg_grey_20);
                        txFollow.setText(R.string.cancel_follow);
                    } else {
                        ToastUtil.showToast(mActivity, "取消关注成功");
                        txFollow.setBackgroundResource(R.drawable.shape_corner_bg_yellow_btn);
                        txFollow.setText(R.string.add_follow);
                    }
                    // Compares against the profile loaded at start. For example, if the profile
                    // said not following and the user taps once, haveFollow is true and follow is
                    // false, so changed becomes true. After a second tap both are false, so
                    // changed becomes false.
                    boolean follow = (userInfo != null && userInfo.getFollow_status() == Constants.FOLLOW_YES);
                    haveFollowChanged = (haveFollow != follow);
                } else
                    ToastUtil.showToast(mActivity, "操作失败请稍后重试!");
            }
        });

    }


    //开启聊天
    private void openChat() {
        startConversation();
    }

    //开始会话聊天
    private void startConversation() {
        // Needs the loaded profile for its id and nickname, so taps made before the profile
        // arrives do nothing.
        if (userInfo == null) return;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(userInfo.getId());
        chatInfo.setChatName(userInfo.getNickname());
        Intent intent;
        intent = new Intent(mActivity, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }

    private void toShopWindow() {
        Intent intent = new Intent(mActivity, OutLinkActivity.class);
        intent.putExtra("type", OutLinkActivity.SHOWCASE);
        // Passes the id from the intent, not the id from the loaded profile.
        intent.putExtra("userId", currentUserId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
