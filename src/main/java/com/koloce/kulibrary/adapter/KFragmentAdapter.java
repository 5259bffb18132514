/*
 * Serves a fixed list of fragments to a ViewPager by position; it holds the caller's list itself,
 * so changes to it need notifyDataSetChanged.
 */
package com.koloce.kulibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class KFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public KFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be inside the list, or get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
