/*
 * Connects SelectItemView's view fields to children of a source view and later disconnects them.
 * The constructor looks up each id through Utils.findRequiredView or findRequiredViewAsType, and
 * these fail with the quoted field description when a view is missing or has the wrong type.
 * unbind clears every field and the stored target.
 */
package com.ixvador.qijianghelp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class SelectItemView_ViewBinding implements Unbinder {
    private SelectItemView target;

    public SelectItemView_ViewBinding(SelectItemView target) {
        // Uses the view itself as the source, which works because SelectItemView inflates its
        // layout into itself.
        this(target, target);
    }

    public SelectItemView_ViewBinding(SelectItemView target, View source) {
        this.target = target;

        target.leftImg = Utils.findRequiredViewAsType(source, R.id.leftImg, "field 'leftImg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
        target.switchViewRight = Utils.findRequiredViewAsType(source, R.id.switchViewRight, "field 'switchViewRight'", Switch.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.rightTxtView = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxtView'", TextView.class);
        target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
        // These four fields are plain View, so no type check is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.rightView = Utils.findRequiredView(source, R.id.rightView, "field 'rightView'");
        target.switchViewClick = Utils.findRequiredView(source, R.id.switchViewClick, "field 'switchViewClick'");
        target.switchRightViewClick = Utils.findRequiredView(source, R.id.switchRightViewClick, "field 'switchRightViewClick'");
    }

    @Override
    public void unbind() {
        SelectItemView target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any SelectItemView method that touches these views throws
        // NullPointerException.
        target.leftImg = null;
        target.title = null;
        target.switchView = null;
        target.switchViewRight = null;
        target.rightImg = null;
        target.rightTxtView = null;
        target.point = null;
        target.line = null;
        target.rightView = null;
        target.switchViewClick = null;
        target.switchRightViewClick = null;
    }
}
