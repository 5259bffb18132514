/*
 * Binds the fragment's recyclerView field to the view with that id when constructed, and clears it
 * again on unbind; a binding can be unbound once only.
 */
package com.ixvador.qijianghelp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class OnlineFansFragment_ViewBinding implements Unbinder {
  private OnlineFansFragment target;

  @UiThread
  public OnlineFansFragment_ViewBinding(OnlineFansFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is of another type; the quoted text names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineFansFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
