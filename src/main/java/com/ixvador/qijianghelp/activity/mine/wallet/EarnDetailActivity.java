/*
 * Shows income records in three tabbed pages. initView builds three BillFragment pages into a
 * BillAdapter, sets up the top bar with a clear action, then attaches the adapter to the ViewPager
 * and links a QMUITabSegment of three labelled tabs to it. Tab order matches fragment order, so
 * the gift, ride and maintain income tabs select the pages built with 3, 2 and 4 in that order.
 * The adapter field is shared state: initFragment writes it and initTabAndPager reads it.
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
 * 收益
 */
public class EarnDetailActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    BillAdapter mPagerAdapter;

    /**
     * Pages in tab order; the index of each fragment equals the index of the tab that selects it.
     */
    List<BillFragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Must run before initTabAndPager, which hands mPagerAdapter to the pager; in the other
        // order the pager would get a null adapter and show no pages.
        initFragment();
        initTopBar();
        initTabAndPager();
    }

    private void initFragment() {
        fragmentList = new ArrayList<>(2);
        fragmentList.add(new BillFragment(3));
        fragmentList.add(new BillFragment(2));
        fragmentList.add(new BillFragment(4));
        // Uses this activity's fragment manager, so the pages live in this activity's fragment
        // state.
        mPagerAdapter = new BillAdapter(mActivity.getSupportFragmentManager(), fragmentList, 1);
    }

    private void initTopBar() {
        mTopBar.setTitle("收益记录");
        mTopBar.setRightText(getString(R.string.clear));
        mTopBar.setOnRightTextClickListener(new TopBar.onRightTextClickListener() {
            @Override
            public void onRightTextClickListener(View v) {
                // The clear action only shows a toast; no records are removed here.
                toast("清除记录");
            }
        });
    }

    private void initTabAndPager() {
        mContentViewPager.setAdapter(mPagerAdapter);
        // Opens on the first page, gift income, without a scroll animation.
        mContentViewPager.setCurrentItem(0, false);

        QMUITabBuilder tabBuilder = mTabSegment.tabBuilder();

        // 2 dp converted to pixels for the screen density, e.g. 4 px at density 2.0, then passed
        // to the indicator.
        int space = QMUIDisplayHelper.dp2px(mActivity, 2);
        mTabSegment.setIndicator(new QMUITabIndicator(space, false, true));
        tabBuilder.setDynamicChangeIconColor(true);
        tabBuilder.setGravity(Gravity.CENTER);

        // One builder is reused: each setText overwrites the previous label before build creates a
        // separate tab, so all three tabs share the gravity, icon colour and colour settings.
        QMUITab gift = tabBuilder.setText(getString(R.string.gift_income))
                .setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_black)
                .build(mActivity);
        QMUITab bbCoin = tabBuilder.setText(getString(R.string.ride_income))
                .setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_black)
                .build(mActivity);
        QMUITab maintain = tabBuilder.setText(getString(R.string.maintain_income))
                .setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_black)
                .build(mActivity);
        mTabSegment.addTab(gift);
        mTabSegment.addTab(bbCoin);
        mTabSegment.addTab(maintain);
        // Linked after the three addTab calls; the false flag keeps these hand-built tabs instead
        // of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        // Fixed mode rather than scrollable, so the three tabs share the bar's width.
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);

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

            @Override
            public void onDoubleTap(int index) {
                // Double-tapping a tab removes its sign count badge; the other callbacks do
                // nothing.
                mTabSegment.clearSignCountView(index);
            }
        });
    }
}
