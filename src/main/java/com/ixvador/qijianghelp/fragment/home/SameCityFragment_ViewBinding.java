/*
 * Binds the recycler, refresh layout and city label of a SameCityFragment by id from a root view,
 * and nulls those fields on unbind. The fragment's setup code uses all three views. unbind can be
 * called only once, because it clears the stored target before the fields.
 */
package com.ixvador.qijianghelp.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixvador.qijianghelp.R;

public class SameCityFragment_ViewBinding implements Unbinder {

  private SameCityFragment target;

  public SameCityFragment_ViewBinding(SameCityFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView,
      "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout,
      "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Throws if the id is absent or the view is not a TextView.
    target.mLocationCity = Utils.findRequiredViewAsType(source, R.id.locationCity,
      "field 'mLocationCity'", TextView.class);
  }

  @Override
  public void unbind() {
    SameCityFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mLocationCity = null;
  }
}
