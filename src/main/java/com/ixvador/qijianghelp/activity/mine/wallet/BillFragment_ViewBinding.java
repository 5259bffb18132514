/*
 * Assigns BillFragment's recycler field from the detail_recycler view under the given root, and
 * clears it in unbind; unbind nulls target first, so a second call throws IllegalStateException
 * instead of clearing twice.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  public BillFragment_ViewBinding(BillFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.detail_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
