/*
 * Hosts RecommendFragment, SameCityFragment and FollowFragment as pages of a ViewPager and keeps a
 * three-tab header in step with the visible page. Tab taps and page swipes both go through
 * selectTab, which moves the pager, records the index in the static homeIndex and restyles all
 * three headers. The middle header is filled with the district of the location stored in
 * LocationHelper on every resume and whenever a LocationEvent arrives. EventBus registration is
 * made in initView and ended in onDestroy.
 */
package com.ixvador.qijianghelp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.koloce.kulibrary.adapter.KFragmentAdapter;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.SearchActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.LocationEvent;
import com.ixvador.qijianghelp.fragment.home.FollowFragment;
import com.ixvador.qijianghelp.fragment.home.RecommendFragment;
import com.ixvador.qijianghelp.fragment.home.SameCityFragment;
import com.ixvador.qijianghelp.utils.HttpUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = "HomeFragment";
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mRecommendTv)
    TextView mRecommendTv;
    @BindView(R.id.mRecommendLine)
    View mRecommendLine;
    @BindView(R.id.mRecommendRl)
    RelativeLayout mRecommendRl;
    @BindView(R.id.mHotTv)
    TextView mHotTv;
    @BindView(R.id.mHotLine)
    View mHotLine;
    @BindView(R.id.mHotRl)
    RelativeLayout mHotRl;
    @BindView(R.id.mNearbyTv)
    TextView mNearbyTv;
    @BindView(R.id.mmNearbyNum)
    TextView mmNearbyNum;
    @BindView(R.id.mNearbyLine)
    View mNearbyLine;
    @BindView(R.id.mNearbyRl)
    RelativeLayout mNearbyRl;
    RecommendFragment recommendFragment;
    SameCityFragment   sameCityFragment;
    FollowFragment     followFragment;
    /**
     * The list order fixes the page indices: RecommendFragment is 0, SameCityFragment is 1 and
     * FollowFragment is 2. These are the indices that selectTab and the click handler use.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Static, so it keeps the last chosen tab index across instances and can be read without a
     * reference to this fragment. It is set even when selectTab returns early.
     */
    public static int homeIndex;

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        initFragments();
        KFragmentAdapter fragmentAdapter = new KFragmentAdapter(getChildFragmentManager(), mFragments);
        // A limit of 3 is more than the page count minus one, so none of the three pages is torn
        // down while off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(0, false);
        // The listener is added after setCurrentItem(0), so that initial selection does not reach
        // onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Delivered on the main thread, so the TextView can be updated here. It reads the district
     * stored in LocationHelper and not anything carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(LocationEvent event) {
        mHotTv.setText(LocationHelper.getLocationBean().getDistrict());
    }

    private void getLocation() {
        if (LocationHelper.isNeedReLocation()) {
            LocationHelper.getLocation(mActivity, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    LocationHelper.stopLocationOption();
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            LocationHelper.setLocationBean(aMapLocation);
                            mHotTv.setText(String.format("%s", aMapLocation.getDistrict()));
                        } else {
                            LogUtils.e("LocationError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                        }
                    }
                }
            });
        } else {
            mHotTv.setText("同城");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        recommendFragment = new RecommendFragment();
        sameCityFragment = new SameCityFragment();
        followFragment = new FollowFragment();
        mFragments.add(recommendFragment);
        mFragments.add(sameCityFragment);
        mFragments.add(followFragment);

    }

    /**
     * Each tab maps to its page index with isSwipe false, so tapping the tab already shown only
     * sets homeIndex.
     */
    @OnClick({R.id.ivSearch, R.id.mRecommendRl, R.id.mHotRl, R.id.mNearbyRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRecommendRl:
                selectTab(0, false);
                break;
            case R.id.mHotRl:
                selectTab(1, false);
                break;
            case R.id.mNearbyRl:
                selectTab(2, false);
                break;
            case R.id.ivSearch:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the stored location here also fills the header when this fragment was created
        // after the last LocationEvent was posted.
        mHotTv.setText(LocationHelper.getLocationBean().getDistrict());
    }

    private void updateFollowVideoNum(){
        HttpUtil.getFollowVideoNum(new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> bean) {
                if(StringUtil.isEmpty(bean.data)){
                    mmNearbyNum.setVisibility(View.GONE);
                }else{
                    mmNearbyNum.setVisibility(View.VISIBLE);
                 mmNearbyNum.setText(bean.data);
                }

            }
        });
    }
    /**
     * Only the chosen header gets 22sp bold text and a visible underline. The others get 17sp
     * normal text and an INVISIBLE underline, which still keeps its layout space. Example: tapping
     * index 2 while on page 0 sets homeIndex to 2, and setCurrentItem(2) fires onPageSelected(2).
     * That runs selectTab(2, true), which styles the headers, and then the outer call styles them
     * again.
     */
    private void selectTab(int type, boolean isSwipe) {
        int currentItem = mViewPager.getCurrentItem();
        homeIndex = type;
        if (currentItem == type && !isSwipe) {
            return;
        }
        // From a swipe the pager already shows this item, so this call does not fire
        // onPageSelected again and cannot recurse.
        mViewPager.setCurrentItem(type, false);
        mRecommendTv.setTextColor(Color.parseColor("#FFFFFF"));
        mRecommendTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 0 ? 22 : 17);
        mRecommendTv.setTypeface(Typeface.defaultFromStyle(type == 0 ? Typeface.BOLD : Typeface.NORMAL));
        mRecommendLine.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);

        mHotTv.setTextColor(Color.parseColor("#FFFFFF"));
        mHotTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 1 ? 22 : 17);
        mHotTv.setTypeface(Typeface.defaultFromStyle(type == 1 ? Typeface.BOLD : Typeface.NORMAL));
        mHotLine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);

        mNearbyTv.setTextColor(Color.parseColor("#FFFFFF"));
        mNearbyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 2 ? 22 : 17);
        mNearbyTv.setTypeface(Typeface.defaultFromStyle(type == 2 ? Typeface.BOLD : Typeface.NORMAL));
        mNearbyLine.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageSelected(int i) {
        // Passing isSwipe true stops the current-item check from returning early, since the pager
        // already shows page i when this is called.
        selectTab(i, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so the event bus stops delivering to this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
