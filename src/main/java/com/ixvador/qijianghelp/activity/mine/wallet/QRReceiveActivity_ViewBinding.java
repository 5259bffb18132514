/*
 * Attaches QRReceiveActivity's top bar, QR image, value text and amount text from the layout, and
 * nulls them on unbind. The amount field tvReceive is bound to the id tx_setNum, so the field and
 * id names differ.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public class QRReceiveActivity_ViewBinding implements Unbinder {
  private QRReceiveActivity target;

  public QRReceiveActivity_ViewBinding(QRReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRReceiveActivity_ViewBinding(QRReceiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.imgQR = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQR'", ImageView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tx_setNum, "field 'tvReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    QRReceiveActivity target = this.target;
    // Only one unbind is allowed per binding; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.imgQR = null;
    target.value = null;
    target.tvReceive = null;
  }
}
