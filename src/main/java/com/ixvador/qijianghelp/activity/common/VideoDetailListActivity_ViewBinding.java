/*
 * Connects the four view fields of VideoDetailListActivity to the views in its layout, and clears
 * them again. The constructor looks up each view by id in a source view and stores it in the
 * activity's field. It fails if a view is missing or has another type. unbind drops the link,
 * nulls the fields, and may run only once.
 */
package com.ixvador.qijianghelp.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;

public class VideoDetailListActivity_ViewBinding implements Unbinder {
  private VideoDetailListActivity target;

  @UiThread
  public VideoDetailListActivity_ViewBinding(VideoDetailListActivity target) {
    // Binding against the activity's own window searches its whole decor view, so the content
    // layout must already be set by this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailListActivity_ViewBinding(VideoDetailListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    target.ivFloating = Utils.findRequiredViewAsType(source, R.id.ivFloating, "field 'ivFloating'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailListActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.imBack = null;
    target.ivFloating = null;
  }
}
