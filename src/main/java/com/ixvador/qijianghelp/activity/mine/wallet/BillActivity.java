/*
 * Builds a two-page bill screen. Two BillFragment instances, with arguments 0 and 1, go into a
 * BillAdapter that backs a ViewPager, and a QMUITabSegment with income and expenses tabs is linked
 * to that pager. initView runs initFragment first, because initTabAndPager installs mPagerAdapter
 * on the pager and needs it to exist. The top bar's clear action shows only a toast.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.BillAdapter;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单
 */

public class BillActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    BillAdapter mPagerAdapter;
    /**
     * Order matters: fragment 0 is the first page and pairs with the first tab added below.
     */
    List<BillFragment> fragmentList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {
        initFragment();
        initTopBar();
        initTabAndPager();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>(2);
        fragmentList.add(new BillFragment(0));
        fragmentList.add(new BillFragment(1));
        // The adapter receives the activity's support fragment manager, so the pages are attached
        // through it.
        mPagerAdapter = new BillAdapter(mActivity.getSupportFragmentManager(), fragmentList, 1);
    }

    private void initTopBar() {
        mTopBar.setTitle("我的账单");
        mTopBar.setRightText(getString(R.string.clear));
        mTopBar.setOnRightTextClickListener(new TopBar.onRightTextClickListener() {
            @Override
            public void onRightTextClickListener(View v) {
                toast("清除记录");
            }
        });
    }

    private void initTabAndPager() {
        mContentViewPager.setAdapter(mPagerAdapter);
        // Opens on the first page without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);
        QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();
        tabBuilder.setGravity(Gravity.CENTER);
        // Converts 2 dp to pixels for the current screen density.
        int mTabIndicatorHeight = QMUIDisplayHelper.dp2px(mActivity, 2);
        QMUITabIndicator indicator = new QMUITabIndicator(mTabIndicatorHeight, false, true);
        mTabSegment.setIndicator(indicator);
        tabBuilder.setDynamicChangeIconColor(true);
        // The same builder is reused for both tabs; each setText and build pair yields a separate
        // tab with the same colour attributes.
        QMUITab tab = tabBuilder
                .setText(getString(R.string.income))
                .setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_black)
                .build(mActivity);
        QMUITab expenses = tabBuilder
                .setText(getString(R.string.expenses))
                .setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_black)
                .build(mActivity);
        mTabSegment.addTab(tab);
        mTabSegment.addTab(expenses);
        // Passing false keeps the two tabs built here instead of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(1);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            // Double-tapping a tab clears its sign-count badge; the other callbacks do nothing.
            @Override
            public void onDoubleTap(int index) {
                mTabSegment.clearSignCountView(index);
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
