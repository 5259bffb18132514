/*
 * Finds PlatformInfoActivity's top bar and web view by id and assigns them to its fields, failing
 * if either is missing or of the wrong type. unbind nulls both and throws if called twice.
 */
package com.ixvador.qijianghelp.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.ProgressWebView;
import com.ixvador.qijianghelp.view.TopBar;

public class PlatformInfoActivity_ViewBinding implements Unbinder {
  private PlatformInfoActivity target;

  /**
   * Using the decor view as the root covers the whole window, so the content view must already be
   * set.
   */
  public PlatformInfoActivity_ViewBinding(PlatformInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatformInfoActivity_ViewBinding(PlatformInfoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    PlatformInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mWebView = null;
  }
}
