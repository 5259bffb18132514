/*
 * A two-page screen with a ViewPager that holds FanFragment at index 0 and AttentionUserFragment
 * at index 1. Tapping a tab label and swiping both end in selectTab, which moves the pager and
 * restyles the two labels so the current one is dark and larger.
 */
package com.ixvador.qijianghelp.activity.message;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.adapter.KFragmentAdapter;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.fragment.fan.AttentionUserFragment;
import com.ixvador.qijianghelp.fragment.fan.FanFragment;

import java.util.ArrayList;

public class FanActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

  @BindView(R.id.iv_left_back)
  ImageView ivLeftBack;
  @BindView(R.id.mViewPager)
  ViewPager mViewPager;
  @BindView(R.id.mFanTabTv)
  TextView mFanTabTv;
  @BindView(R.id.mAttentionTabTv)
  TextView mAttentionTabTv;
  private ArrayList<Fragment> mFragments;

  @Override
  protected void initView() {
    // The fragment list must exist before the adapter is built from it.
    initFragments();
    KFragmentAdapter fragmentAdapter = new KFragmentAdapter(getSupportFragmentManager(), mFragments);
    mViewPager.setAdapter(fragmentAdapter);
    mViewPager.setCurrentItem(0, false);
    // There are only two pages, so a limit of 2 keeps both fragments alive when switching.
    mViewPager.setOffscreenPageLimit(2);
    // The listener is attached after setCurrentItem(0), so selectTab does not apply the starting
    // label style here.
    mViewPager.setOnPageChangeListener(this);
  }

  private void initFragments() {
    mFragments = new ArrayList<>();
    FanFragment fanFragment = new FanFragment();
    AttentionUserFragment attentionFragment = new AttentionUserFragment();
    mFragments.add(fanFragment);
    mFragments.add(attentionFragment);
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fan;
  }

  @OnClick({R.id.iv_left_back, R.id.mFanTabTv, R.id.mAttentionTabTv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left_back:
        finish();
        break;
      case R.id.mFanTabTv:
        selectTab(0);
        break;
      case R.id.mAttentionTabTv:
        selectTab(1);
        break;
    }
  }

  private void selectTab(int position) {
    // For example, position 1 shows the second page: the fan label turns #CDCCCB at 16sp and the
    // attention label turns #292722 at 18sp. A tap also fires onPageSelected when the page
    // changes, which runs this again with the same result.
    mViewPager.setCurrentItem(position, false);
    mFanTabTv.setTextColor(position == 0 ? Color.parseColor("#292722") : Color.parseColor("#CDCCCB"));
    mFanTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 18 : 16);
    mAttentionTabTv.setTextColor(position == 1 ? Color.parseColor("#292722") : Color.parseColor("#CDCCCB"));
    mAttentionTabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 1 ? 18 : 16);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    selectTab(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
