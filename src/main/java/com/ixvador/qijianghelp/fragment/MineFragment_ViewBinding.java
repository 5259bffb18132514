/*
 * The constructor writes 21 view fields into MineFragment, then attaches one click listener to the
 * view of each entry in CLICK_IDS and keeps those views in clickViews. unbind sets target to null
 * first and then clears every field and detaches every listener, so a second call throws instead
 * of running again.
 */
package com.ixvador.qijianghelp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.DrawableTextView;
import com.ixvador.qijianghelp.view.ViewPagerForScrollView;

/**
 * Looks up MineFragment's views and routes the 30 ids of its @OnClick to onViewClicked. The ids
 * are literals in MineFragment, pinned to their names by res/values/public.xml; 2131296889 has no
 * name and no view, so it is looked up optionally.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Entry i here and clickViews[i] always refer to the same view, so the two arrays must keep the
   * same order.
   */
  private static final int[] CLICK_IDS = {2131297094, 2131296935, 2131297000, 2131297046, 2131297083, 2131297032,
      2131296957, 2131296913, 2131296938, 2131296347, 2131296761, 2131296461, 2131297158, 2131296845, 2131297159,
      2131297160, 2131296983, 2131296985, 2131296984, 2131296979, 2131296986, 2131296982, 2131296981, 2131296987,
      2131296980, 2131296887, 2131296889, 2131296886, 2131297381, 2131297048};

  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings were already
   * cleared.
   */
  private MineFragment target;

  /**
   * Sized from CLICK_IDS, so adding an id grows it automatically; an entry stays null when its
   * optional view is absent.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or its view has a different type, so
    // a layout change that drops or retypes one of these views fails here, at bind time.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.mIvHeader, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.icSex = Utils.findRequiredViewAsType(source, R.id.icSex, "field 'icSex'", ImageView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.mTvAge, "field 'mTvAge'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.mTvCity, "field 'mTvCity'", TextView.class);
    target.mUserInfoLl = Utils.findRequiredViewAsType(source, R.id.mUserInfoLl, "field 'mUserInfoLl'", LinearLayout.class);
    target.mTvGiveUp = Utils.findRequiredViewAsType(source, R.id.mTvGiveUp, "field 'mTvGiveUp'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.mTvFollow, "field 'mTvFollow'", TextView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.mTvShop, "field 'mTvShop'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.mTvFans, "field 'mTvFans'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPagerForScrollView.class);
    target.mWorksTabTv = Utils.findRequiredViewAsType(source, R.id.mWorksTabTv, "field 'mWorksTabTv'", TextView.class);
    target.mCollectTabTv = Utils.findRequiredViewAsType(source, R.id.mCollectTabTv, "field 'mCollectTabTv'", TextView.class);
    target.mLoveTabTv = Utils.findRequiredViewAsType(source, R.id.mLoveTabTv, "field 'mLoveTabTv'", TextView.class);
    target.mSettingIv = Utils.findRequiredViewAsType(source, R.id.mSettingIv, "field 'mSettingIv'", ImageView.class);
    target.mQrCodeLl = Utils.findRequiredViewAsType(source, R.id.mQrCodeLl, "field 'mQrCodeLl'", LinearLayout.class);
    target.mAboutPlatformLl = Utils.findRequiredViewAsType(source, R.id.mAboutPlatformLl, "field 'mAboutPlatformLl'", LinearLayout.class);
    target.mFeedBackLl = Utils.findRequiredViewAsType(source, R.id.mFeedBackLl, "field 'mFeedBackLl'", LinearLayout.class);
    target.mContactUsLl = Utils.findRequiredViewAsType(source, R.id.mContactUsLl, "field 'mContactUsLl'", LinearLayout.class);
    target.shopIcon = Utils.findRequiredViewAsType(source, R.id.shopIcon, "field 'shopIcon'", DrawableTextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);

    // One listener serves every click view, and onViewClicked tells the views apart by the view
    // passed in. DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
    // itself.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Only the id with no view goes through plain findViewById, which returns null instead of
      // throwing; every other id must exist in the layout.
      View view = CLICK_IDS[i] == 2131296889 ? source.findViewById(CLICK_IDS[i])
          : Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // The null check skips the absent optional view, so no listener is set on it.
      if (view != null) {
        view.setOnClickListener(listener);
      }
      // The view is stored even when null, so clickViews[i] keeps lining up with CLICK_IDS[i].
      clickViews[i] = view;
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.mIvHeader = null;
    target.mTvName = null;
    target.icSex = null;
    target.mTvAge = null;
    target.mTvCity = null;
    target.mUserInfoLl = null;
    target.mTvGiveUp = null;
    target.mTvFollow = null;
    target.mTvShop = null;
    target.mTvFans = null;
    target.mViewPager = null;
    target.mWorksTabTv = null;
    target.mCollectTabTv = null;
    target.mLoveTabTv = null;
    target.mSettingIv = null;
    target.mQrCodeLl = null;
    target.mAboutPlatformLl = null;
    target.mFeedBackLl = null;
    target.mContactUsLl = null;
    target.shopIcon = null;
    target.user_id = null;

    // Detaching drops each view's reference to the listener, which holds the captured target; the
    // null check skips the optional absent view.
    for (int i = 0; i < clickViews.length; i++) {
      if (clickViews[i] != null) clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
