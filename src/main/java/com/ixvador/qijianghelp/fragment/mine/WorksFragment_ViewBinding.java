/*
 * Connects a WorksFragment's grid and refresh-layout fields to views found by id in a root view,
 * and clears them on unbind. After unbind the stored target is null, so a second call raises
 * IllegalStateException instead of clearing twice.
 */
package com.ixvador.qijianghelp.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;

public class WorksFragment_ViewBinding implements Unbinder {

  private WorksFragment target;

  public WorksFragment_ViewBinding(WorksFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView,
      "field 'mRecyclerView'", RecyclerView.class);
    // Throws if the id is missing or the view is not a SmartRefreshLayout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout,
      "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorksFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
