/*
 * Callback receiving a dialog, its context, an AddressBean and province, city and area names.
 */
package com.ixvador.uilibrary.dialog.listener;

import android.app.Dialog;
import android.content.Context;

import com.koloce.kulibrary.utils.city.AddressBean;

public interface OnAddressListener {
    void onClick(Dialog dialog, Context context, AddressBean addressBean,String province,String city,String area);
}
