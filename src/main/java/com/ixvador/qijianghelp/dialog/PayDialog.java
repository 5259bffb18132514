/*
 * Dialog that only inflates dialog_pay; its view lookup, listener and setup hooks are empty, so it
 * adds no behaviour of its own.
 */
package com.ixvador.qijianghelp.dialog;

import android.content.Context;

import com.koloce.kulibrary.base.BaseDialog;
import com.ixvador.qijianghelp.R;

public class PayDialog extends BaseDialog {
    public PayDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {

    }
}
