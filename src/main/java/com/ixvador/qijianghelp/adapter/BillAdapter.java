/*
 * Pager adapter backed by a list of BillFragment instances. The page count is the list size, and
 * each position returns the fragment at that index.
 */
package com.ixvador.qijianghelp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvador.qijianghelp.activity.mine.wallet.BillFragment;

import java.util.List;

/**
 * 账单页的 ViewPager 适配器，每页一个 BillFragment
 */
public class BillAdapter extends FragmentPagerAdapter {
    private List<BillFragment> fragments;

    public BillAdapter(FragmentManager fm, List<BillFragment> fragments, int behavior) {
        // behavior goes straight to FragmentPagerAdapter, which uses it to decide how far the
        // lifecycle of off-screen pages is limited.
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
