/*
 * Connects the views in HomeFragment's layout to its fields and sends clicks on the three tab
 * containers and the search icon to onViewClicked. The constructor looks up each required view by
 * id in the source view, and a missing view or one of the wrong type fails with an exception that
 * names the field. It keeps its own reference to every clickable view. unbind undoes this by
 * clearing the fragment's fields and the four listeners, and a second call throws because target
 * is already null.
 */
package com.ixvador.qijianghelp.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View mRecommendRlView;

  private View mHotRlView;

  private View mNearbyRlView;

  /**
   * ivSearch has no field in the fragment, so this is the only reference kept for removing its
   * listener.
   */
  private View ivSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then cast into the field and given a
    // listener.
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.mRecommendTv, "field 'mRecommendTv'", TextView.class);
    target.mRecommendLine = Utils.findRequiredView(source, R.id.mRecommendLine, "field 'mRecommendLine'");
    view = Utils.findRequiredView(source, R.id.mRecommendRl, "field 'mRecommendRl' and method 'onViewClicked'");
    target.mRecommendRl = Utils.castView(view, R.id.mRecommendRl, "field 'mRecommendRl'", RelativeLayout.class);
    mRecommendRlView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHotTv = Utils.findRequiredViewAsType(source, R.id.mHotTv, "field 'mHotTv'", TextView.class);
    target.mHotLine = Utils.findRequiredView(source, R.id.mHotLine, "field 'mHotLine'");
    view = Utils.findRequiredView(source, R.id.mHotRl, "field 'mHotRl' and method 'onViewClicked'");
    target.mHotRl = Utils.castView(view, R.id.mHotRl, "field 'mHotRl'", RelativeLayout.class);
    mHotRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNearbyTv = Utils.findRequiredViewAsType(source, R.id.mNearbyTv, "field 'mNearbyTv'", TextView.class);
    target.mmNearbyNum = Utils.findRequiredViewAsType(source, R.id.mmNearbyNum, "field 'mmNearbyNum'", TextView.class);
    target.mNearbyLine = Utils.findRequiredView(source, R.id.mNearbyLine, "field 'mNearbyLine'");
    view = Utils.findRequiredView(source, R.id.mNearbyRl, "field 'mNearbyRl' and method 'onViewClicked'");
    target.mNearbyRl = Utils.castView(view, R.id.mNearbyRl, "field 'mNearbyRl'", RelativeLayout.class);
    mNearbyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method because ivSearch is bound to onViewClicked but to no
    // field.
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRecommendTv = null;
    target.mRecommendLine = null;
    target.mRecommendRl = null;
    target.mHotTv = null;
    target.mHotLine = null;
    target.mHotRl = null;
    target.mNearbyTv = null;
    target.mmNearbyNum = null;
    target.mNearbyLine = null;
    target.mNearbyRl = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    mRecommendRlView.setOnClickListener(null);
    mRecommendRlView = null;
    mHotRlView.setOnClickListener(null);
    mHotRlView = null;
    mNearbyRlView.setOnClickListener(null);
    mNearbyRlView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
