/*
 * Wires AboutPlatformActivity's annotated fields to views found by id under a root view, and gives
 * the two rows debouncing click listeners that forward to onViewClicked. unbind clears those
 * fields and listeners, and a second call throws. The row views are kept in their own fields so
 * unbind can still detach the listeners after the activity's references are nulled.
 */
package com.ixvador.qijianghelp.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;

public class AboutPlatformActivity_ViewBinding implements Unbinder {
  private AboutPlatformActivity target;

  private View item1View;

  private View item2View;

  /**
   * The one-argument form searches the whole window's decor view, so the activity's content must
   * already be set when this runs.
   */
  public AboutPlatformActivity_ViewBinding(AboutPlatformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutPlatformActivity_ViewBinding(final AboutPlatformActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    // The view is fetched once and then cast, so the same instance serves as both the field and
    // the click source; findRequiredView throws with this field-and-method text if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", SelectItemView.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", SelectItemView.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCopyrightTv = Utils.findRequiredViewAsType(source, R.id.mCopyrightTv, "field 'mCopyrightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutPlatformActivity target = this.target;
    // Nulling target first makes a repeated unbind fail at once instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.appName = null;
    target.versionName = null;
    target.item1 = null;
    target.item2 = null;
    target.mCopyrightTv = null;

    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
  }
}
