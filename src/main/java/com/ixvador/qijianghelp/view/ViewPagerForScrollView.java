/*
 * Lets a ViewPager sit inside a vertical scroll container by sizing it to one page. Pages are
 * registered by position through setObjectForPosition, and resetHeight picks which registered page
 * drives the height and asks for a new layout. If no page is registered for the current position,
 * the normal ViewPager measuring applies.
 */
package com.ixvador.qijianghelp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在 ScrollView 中的 ViewPager，高度取当前页内容的高度
 */
public class ViewPagerForScrollView extends ViewPager {
    private final SparseArray<View> mPageViews = new SparseArray<>();
    private int mCurrent;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = mPageViews.get(mCurrent);
        if (page != null) {
            // Measures the page with unlimited height to learn its natural height, then forces the
            // pager to exactly that height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetHeight(int current) {
        mCurrent = current;
        // The height goes back to wrap_content before the layout request, so the new page's height
        // can replace the old one.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
        requestLayout();
    }

    public void setObjectForPosition(View view, int position) {
        mPageViews.put(position, view);
    }
}
