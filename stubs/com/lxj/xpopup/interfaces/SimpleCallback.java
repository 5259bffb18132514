// Stand-in for XPopup: told when a popup is shown and dismissed.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }
}
