/*
 * Connects an AttentionUserFragment to its inflated view. The constructor finds the RecyclerView
 * and SmartRefreshLayout by id and stores them in the fragment's fields, and unbind sets them back
 * to null. The target is held until unbind, which may run only once.
 */
package com.ixvador.qijianghelp.fragment.fan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;

public class AttentionUserFragment_ViewBinding implements Unbinder {
  private AttentionUserFragment target;

  @UiThread
  public AttentionUserFragment_ViewBinding(AttentionUserFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if source has no view with this id or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionUserFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
