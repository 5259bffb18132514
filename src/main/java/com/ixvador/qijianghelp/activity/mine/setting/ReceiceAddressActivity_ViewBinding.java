/*
 * Finds the address list's top bar and recycler view by id under the given root, casting each to
 * its field type and throwing if one is absent or mismatched. unbind nulls both fields.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class ReceiceAddressActivity_ViewBinding implements Unbinder {
  private ReceiceAddressActivity target;

  public ReceiceAddressActivity_ViewBinding(ReceiceAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiceAddressActivity_ViewBinding(ReceiceAddressActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiceAddressActivity target = this.target;
    // target is nulled just below, so this guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.recyclerView = null;
  }
}
