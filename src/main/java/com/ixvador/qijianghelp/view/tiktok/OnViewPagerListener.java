/*
 * Callbacks from ViewPagerLayoutManager: the first layout, a page leaving the screen, and a page
 * settling after a scroll.
 */
package com.ixvador.qijianghelp.view.tiktok;

/**
 * 整页滑动的回调
 */
public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
