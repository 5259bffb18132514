/*
 * Binds FanActivity's pager, back icon and two tab labels to the layout, routes their clicks to
 * onViewClicked, and clears them again in unbind. Each lookup throws if the id is missing or the
 * view has another type. The three clickable views are kept so unbind can remove their listeners.
 */
package com.ixvador.qijianghelp.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class FanActivity_ViewBinding implements Unbinder {
  private FanActivity target;

  private View ivLeftBackView;
  private View mFanTabTvView;
  private View mAttentionTabTvView;

  public FanActivity_ViewBinding(FanActivity target) {
    // When only the activity is given, its decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public FanActivity_ViewBinding(final FanActivity target, View source) {
    this.target = target;

    View view;
    // The pager is only assigned and gets no listener, so no reference to it is kept.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onViewClicked'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // Clicks pass through a DebouncingOnClickListener before reaching onViewClicked, which chooses
    // the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFanTabTv, "field 'mFanTabTv' and method 'onViewClicked'");
    target.mFanTabTv = Utils.castView(view, R.id.mFanTabTv, "field 'mFanTabTv'", TextView.class);
    mFanTabTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAttentionTabTv, "field 'mAttentionTabTv' and method 'onViewClicked'");
    target.mAttentionTabTv = Utils.castView(view, R.id.mAttentionTabTv, "field 'mAttentionTabTv'", TextView.class);
    mAttentionTabTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FanActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivLeftBack = null;
    target.mFanTabTv = null;
    target.mAttentionTabTv = null;

    // Removing the listeners drops the references these views held to the activity.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    mFanTabTvView.setOnClickListener(null);
    mFanTabTvView = null;
    mAttentionTabTvView.setOnClickListener(null);
    mAttentionTabTvView = null;
  }
}
