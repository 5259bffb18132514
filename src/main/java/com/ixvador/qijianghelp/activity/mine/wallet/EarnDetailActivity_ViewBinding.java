/*
 * Binds EarnDetailActivity's top bar, tab segment and view pager by id and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window decor view. unbind may
 * be called only once per binding.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class EarnDetailActivity_ViewBinding implements Unbinder {
  private EarnDetailActivity target;

  public EarnDetailActivity_ViewBinding(EarnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarnDetailActivity_ViewBinding(EarnDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EarnDetailActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
