// Stand-in for XPopup: builds a popup with its options and shows it in a Dialog.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    private static int primaryColor;

    public static void setPrimaryColor(int color) {
        // Only stored; nothing in this stub reads it, while XPopup uses it as the accent colour of
        // its built-in popups.
        primaryColor = color;
    }

    public static class Builder {
        private boolean shadowBg = true;
        private boolean moveUpToKeyboard = true;
        private boolean autoOpenSoftInput;
        private SimpleCallback callback;

        public Builder(Context context) {
        }

        public Builder hasShadowBg(boolean shadowBg) {
            this.shadowBg = shadowBg;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUp) {
            this.moveUpToKeyboard = moveUp;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            this.autoOpenSoftInput = open;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(shadowBg, moveUpToKeyboard, autoOpenSoftInput, callback);
            return popupView;
        }
    }
}
