/*
 * Shows the signed-in user's profile page: a header filled from a user record, a three-page pager
 * of the user's own lists, and a set of entry rows that open other screens. initView creates the
 * presenter and the child pages. onResume asks the presenter for fresh user data, which comes back
 * through getUserMsg and fills the header and tab labels. Clicks are dispatched in onViewClicked,
 * and most of them start OutLinkActivity with a type code. Results from the profile editor and the
 * QR scanner return through onActivityResult, which either reloads the user data or opens the
 * scanned text as a link.
 */
package com.ixvador.qijianghelp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.koloce.kulibrary.adapter.KFragmentAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.mine.chang.EditProfileActivity;
import com.ixvador.qijianghelp.activity.mine.chang.presenter.IUserMsgView;
import com.ixvador.qijianghelp.activity.mine.chang.presenter.UserMsgPresenter;
import com.ixvador.qijianghelp.activity.mine.setting.SettingActivity;
import com.ixvador.qijianghelp.activity.mine.validate.UserValidateActivity;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.event.EventMessage;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.DrawableTextView;
import com.ixvador.qijianghelp.view.ViewPagerForScrollView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the pager's page-change listener and as the view callback for UserMsgPresenter, so
 * pager swipes, tab clicks and presenter responses all update the same bound views.
 */
public class MineFragment extends BaseFragment implements ViewPager.OnPageChangeListener, IUserMsgView {
    @BindView(R.id.mIvHeader)
    ImageView mIvHeader;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.icSex)
    ImageView icSex;
    @BindView(R.id.mTvAge)
    TextView mTvAge;
    @BindView(R.id.mTvCity)
    TextView mTvCity;
    @BindView(R.id.mUserInfoLl)
    LinearLayout mUserInfoLl;
    @BindView(R.id.mTvGiveUp)
    TextView mTvGiveUp;
    @BindView(R.id.mTvFollow)
    TextView mTvFollow;
    @BindView(R.id.mTvShop)
    TextView mTvShop;
    @BindView(R.id.mTvFans)
    TextView mTvFans;
    @BindView(R.id.mViewPager)
    ViewPagerForScrollView mViewPager;
    @BindView(R.id.mWorksTabTv)
    TextView mWorksTabTv;
    @BindView(R.id.mCollectTabTv)
    TextView mCollectTabTv;
    @BindView(R.id.mLoveTabTv)
    TextView mLoveTabTv;
    @BindView(R.id.mSettingIv)
    ImageView mSettingIv;
    @BindView(R.id.mQrCodeLl)
    LinearLayout mQrCodeLl;
    @BindView(R.id.mAboutPlatformLl)
    LinearLayout mAboutPlatformLl;
    @BindView(R.id.mFeedBackLl)
    LinearLayout mFeedBackLl;
    @BindView(R.id.mContactUsLl)
    LinearLayout mContactUsLl;
    @BindView(R.id.shopIcon)
    DrawableTextView shopIcon;

    @BindView(R.id.user_id)
    TextView user_id;

    /**
     * Filled from UserHelper when the child pages are built and handed to each of them, so the
     * three lists are loaded for the signed-in user.
     */
    private String mUserId = null;
    /**
     * Created in initView and used by onResume, by the video-count callback and by
     * onActivityResult, so initView must run before any of those.
     */
    private UserMsgPresenter mPresenter;

    @Override
    protected void initView(View view){
        // The presenter is created before initFragments, because the video page's callback set up
        // there calls mPresenter when it fires.
        mPresenter = new UserMsgPresenter(getActivity(), this);
        initFragments();

        KFragmentAdapter adapter = new KFragmentAdapter(getChildFragmentManager(), mFragments);
        // The pager opens on page 0 with no animation; page 0 is the works list, matching the tab
        // that selectTab(0) highlights.
        mViewPager.setCurrentItem(0, false);
        // A limit of 3 is more than the two neighbours any page can have among three pages, so
        // every child page stays alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setAdapter(adapter);
        // resetHeight gets the index of the page now shown, both here at start-up and in
        // onPageSelected.
        mViewPager.resetHeight(0);
        // The shop icon is hidden only when both conditions hold. For example, canAddGoods false
        // with ordermoney 5 gives GONE, while canAddGoods true, or ordermoney 0, gives VISIBLE.
        shopIcon.setVisibility(!UserHelper.canAddGoods() && UserHelper.ordermoney() != 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * The order of this list fixes the tab indices: 0 is videos, 1 is follows and 2 is loves.
     * selectTab and onPageSelected rely on that order.
     */
    private ArrayList<Fragment> mFragments;

    private void initFragments()
    {
        mFragments = new ArrayList<>();
        mUserId = UserHelper.getUserId();

        MyVideoFragment videoFragment = new MyVideoFragment(mViewPager,mUserId,"mineType");
        MyFollowFragment followFragment = new MyFollowFragment(mViewPager,mUserId);
        MyLoveFragment loveFragment = new MyLoveFragment(mViewPager,mUserId);

        mFragments.add(videoFragment);
        mFragments.add(followFragment);
        mFragments.add(loveFragment);
        // When the video page reports a change in its count, the whole user record is fetched
        // again, so the works tab label shows the new number.
        videoFragment.setRefreshVideoNum(new MyVideoFragment.RefreshVideoNum() {
            @Override
            public void videoNum() {
                mPresenter.getUserMsg();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page resumes, an empty EventMessage is posted and the user data is
        // reloaded, so edits made on other screens appear on return.
        EventBus.getDefault().post(new EventMessage());
        mPresenter.getUserMsg();
    }

    @OnClick({2131297094, 2131296935, 2131297000, 2131297046, 2131297083, 2131297032, 2131296957, 2131296913,
            2131296938, 2131296347, 2131296761, 2131296461, 2131297158, 2131296845, 2131297159, 2131297160, 2131296983,
            2131296985, 2131296984, 2131296979, 2131296986, 2131296982, 2131296981, 2131296987, 2131296980, 2131296887,
            2131296889, 2131296886, 2131297381, 2131297048})
    public void onViewClicked(View view) {
        // Each case maps a clicked view to its target. The profile row and the scanner are started
        // for a result, the shop icon builds its own intent, the three tab labels switch pages,
        // and every other case passes a type constant through startOutLinkActivity.
        switch (view.getId()) {
            case R.id.mUserInfoLl:
                // The editor is started for a result so that onActivityResult can decide whether
                // to reload the user data.
                startActivityForResult(new Intent(mActivity, EditProfileActivity.class),0);
                break;
            case R.id.mSettingIv:
                toNextActivity(SettingActivity.class);
                break;
            case R.id.id_validate:
                toNextActivity(UserValidateActivity.class);
                break;
            case R.id.lastest_scan:
                startOutLinkActivity(OutLinkActivity.LATEST_SCAN);
                break;
            case R.id.mQrCodeLl:
                // Request code 666 must match the check in onActivityResult, which reads the
                // scanned text.
                startActivityForResult(new Intent(mActivity, CaptureActivity.class), 666);
                break;
            case R.id.business_allience:
                startOutLinkActivity(OutLinkActivity.BUSINESS_ALLIANCE);
                break;
            case R.id.my_coupon:
                startOutLinkActivity(OutLinkActivity.MY_COUPON);
                break;
            case R.id.my_collect:
                startOutLinkActivity(OutLinkActivity.MY_COLLECT);
                break;
            case R.id.llService:
                startOutLinkActivity(OutLinkActivity.REPAIRMAN);
                break;
            case R.id.llRelease:
                startOutLinkActivity(OutLinkActivity.RELEASE);
                break;
            case R.id.mLLFollow:
                startOutLinkActivity(OutLinkActivity.FOLLOW);
                break;
            case R.id.mLLFans:
                startOutLinkActivity(OutLinkActivity.FANS);
                break;
            case R.id.mLLGiveUp:
                startOutLinkActivity(OutLinkActivity.GIVE_UP);
                break;
            case R.id.mLLComment:
                startOutLinkActivity(OutLinkActivity.MY_ORDER_COMMENT);
                break;
            case R.id.mLLShop:
                startOutLinkActivity(OutLinkActivity.SHOP_COLLECT);
                break;
            case R.id.mLLService:
                startOutLinkActivity(OutLinkActivity.MY_ORDER_SERVICE);
                break;
            case R.id.mLLReceived:
                startOutLinkActivity(OutLinkActivity.MY_ORDER_RECEIVED);
                break;
            case R.id.mLLPay:
                startOutLinkActivity(OutLinkActivity.MY_ORDER_PAY);
                break;
            case R.id.mLLSend:
                startOutLinkActivity(OutLinkActivity.MY_ORDER_SEND);
                break;
            case R.id.action_wallet:
                startOutLinkActivity(OutLinkActivity.WALLET);
                break;
            case R.id.my_order:
                startOutLinkActivity(OutLinkActivity.MY_ORDER);
                break;
            case R.id.shopIcon:
                // Unlike startOutLinkActivity, this intent also carries an empty userId extra
                // together with the SHOWCASE type.
                Intent intent = new Intent(mActivity, OutLinkActivity.class);
                intent.putExtra("type", OutLinkActivity.SHOWCASE);
                intent.putExtra("userId", "");
                startActivity(intent);
                break;
            case R.id.mFeedBackLl:
                startOutLinkActivity(OutLinkActivity.ADVICE);
                break;
            case R.id.mAboutPlatformLl:
                startOutLinkActivity(OutLinkActivity.ABOUT);
                break;
            case R.id.mContactUsLl:
                startOutLinkActivity(OutLinkActivity.CONTACT);
                break;
            case R.id.mShoppingCart:
                startOutLinkActivity(OutLinkActivity.SHOPPING_CART);
                break;
            case R.id.mWorksTabTv:
                selectTab(0);
                break;
            case R.id.mCollectTabTv:
                selectTab(1);
                break;
            case R.id.mLoveTabTv:
                selectTab(2);
                break;
        }
    }

    /**
     * Shows a titled message dialog whose only action, cancel, just dismisses it.
     */
    private void showTips(String content){

        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("提示")
                .setMessage(content)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUIDialog).show();
    }

    /**
     * OutLinkActivity chooses what to show from the "type" int extra alone; no other extra is
     * sent.
     */
    public void startOutLinkActivity(int type) {
        Intent intent = new Intent(getActivity(), OutLinkActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Moves the pager without animation and styles all three labels. Only the label whose index
     * equals id gets white text on the attention background. For id 1, the collect label is
     * highlighted and the works and love labels get dark text on the plain background.
     */
    private void selectTab(int id) {
        mViewPager.setCurrentItem(id, false);
        mWorksTabTv.setTextColor(id == 0 ? Color.parseColor("#FFFFFF"): Color.parseColor("#292722"));
        mWorksTabTv.setBackgroundResource(id == 0 ? R.drawable.shape_button_attention_20 : R.drawable.shape_button_w_20);
        mCollectTabTv.setTextColor(id == 1 ? Color.parseColor("#FFFFFF"): Color.parseColor("#292722"));
        mCollectTabTv.setBackgroundResource(id == 1 ? R.drawable.shape_button_attention_20 : R.drawable.shape_button_w_20);
        mLoveTabTv.setTextColor(id == 2 ? Color.parseColor("#FFFFFF"): Color.parseColor("#292722"));
        mLoveTabTv.setBackgroundResource(id == 2 ? R.drawable.shape_button_attention_20 : R.drawable.shape_button_w_20);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe keeps the labels in step: the height is reset for the new page and the matching
        // label is highlighted.
        mViewPager.resetHeight(position);
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void getUserMsg(UserMsgBean bean) {
        // A null record leaves every view unchanged.
        if (bean != null) {
            Glide.with(this)
                    .load(bean.getAvatar())
                    .placeholder(R.mipmap.icon_edit_profile)
                    .into(mIvHeader);
            // Images load with a placeholder until the avatar arrives. The ID label is prefixed
            // with "ID:".
            user_id.setText("ID:" + bean.getId());
            mTvName.setText(bean.getNickname());
            // An age of 25 shows as "25岁". The gender branch below may replace this text.
            mTvAge.setText(String.format("%d岁", bean.getAge()));
            // Province, city and area are joined with no separator between them.
            mTvCity.setText(bean.getProvince() + bean.getCity() + bean.getArea());
            mTvGiveUp.setText(String.valueOf(bean.getHand_up()));
            mTvFollow.setText(String.valueOf(bean.getFollow_user()));
            mTvShop.setText(String.valueOf(bean.getCollect_num()));
            mTvFans.setText(String.valueOf(bean.getFans()));

            // Each tab label shows its name plus a count. For example, a video_num of 4 gives "作品
            // 4".
            mWorksTabTv.setText(String.format("作品 %d", bean.getVideo_num()));
            mCollectTabTv.setText(String.format("收藏 %d",  bean.getFollow_video()));
            mLoveTabTv.setText(String.format("喜欢 %d",  bean.getGive_up()));


            // Gender "0" and "1" each show a matching icon. Any other value, null included, hides
            // the icon and shows "保密" in place of the age.
            if ("0".equals(bean.getGender())) {
                icSex.setVisibility(View.VISIBLE);
                icSex.setImageResource(R.mipmap.icon_mine_girl);
            } else if ("1".equals(bean.getGender())) {
                icSex.setVisibility(View.VISIBLE);
                icSex.setImageResource(R.mipmap.icon_mine_boy);
            } else {
                icSex.setVisibility(View.GONE);
                mTvAge.setText("保密");
            }
        }

    }

    @Override
    public void onHttpSuccess(Object o) {

    }

    /**
     * A loading indicator is shown when a presenter request starts and is dismissed in
     * onHttpFinish.
     */
    @Override
    public void onHttpStart() {
        showLoading(getActivity());
    }

    @Override
    public void onHttpFinish() {
        dissmissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload ignores resultCode. It needs a non-null intent whose "needFresh" extra is
        // true, and a missing extra counts as false.
        if (requestCode == Constants.REQ_EDIT_USER_INFO&& data!=null) {
            boolean  needFresh=data.getBooleanExtra("needFresh",false);
            if(needFresh){
                mPresenter.getUserMsg();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with result data opens a page. The scanner's "codedContent" text
        // is forwarded unchanged as the "link" extra, with the HTML_LINK type.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                LogUtils.d("tester", ">>>" + content);
                Intent intent = new Intent(getActivity(), OutLinkActivity.class);
                intent.putExtra("type", OutLinkActivity.HTML_LINK);
                intent.putExtra("link", content);
                startActivity(intent);
            }
        }
    }
}
