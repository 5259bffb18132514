/*
 * Pages through a fixed list of prebuilt views. Each view is its own page key: instantiateItem
 * adds it to the container and returns it, isViewFromObject compares by identity, and destroyItem
 * removes that same view.
 */
package com.ixvador.qijianghelp.adapter.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * GridView的ViewPager适配器
 */
public class ViewPagerAdapter extends PagerAdapter{

    private List<View> mViewList;
    private Context mContext;

    public ViewPagerAdapter(List<View> views, Context context) {
        this.mViewList = views;
        this.mContext = context;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        if (mViewList == null) {
            return 0;
        }
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
