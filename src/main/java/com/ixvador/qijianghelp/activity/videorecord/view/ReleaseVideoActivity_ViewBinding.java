/*
 * Binds each annotated view field of ReleaseVideoActivity by looking it up by id under a root
 * view, and unbind later sets those fields back to null. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content must already be set. A missing or
 * wrongly typed view makes findRequiredViewAsType throw, with the field named in its message.
 */
package com.ixvador.qijianghelp.activity.videorecord.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  private ReleaseVideoActivity target;

  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.addGoodsPanel = Utils.findRequiredViewAsType(source, R.id.add_goods_panel, "field 'addGoodsPanel'", ConstraintLayout.class);
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.mVideoCover, "field 'mVideoCover'", QMUIRadiusImageView.class);
    target.mContentEv = Utils.findRequiredViewAsType(source, R.id.mContentEv, "field 'mContentEv'", EditText.class);
    target.mContentNum = Utils.findRequiredViewAsType(source, R.id.mContentNum, "field 'mContentNum'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.mLocationTv, "field 'mLocationTv'", TextView.class);
    target.mAddDraft = Utils.findRequiredViewAsType(source, R.id.addDraft, "field 'mAddDraft'", TextView.class);
    target.txAddGood = Utils.findRequiredViewAsType(source, R.id.txAddGood, "field 'txAddGood'", TextView.class);
    target.imgAddIcon = Utils.findRequiredViewAsType(source, R.id.imgAddIcon, "field 'imgAddIcon'", ImageView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mSubmitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseVideoActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, any later use of these fields in the activity meets null.
    target.mTopBar = null;
    target.addGoodsPanel = null;
    target.mVideoCover = null;
    target.mContentEv = null;
    target.mContentNum = null;
    target.mLocationTv = null;
    target.mAddDraft = null;
    target.txAddGood = null;
    target.imgAddIcon = null;
    target.mSubmitBtn = null;
  }
}
