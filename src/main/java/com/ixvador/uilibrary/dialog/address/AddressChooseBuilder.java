/*
 * Collects the address-picker settings with their defaults and decides which dialog class build()
 * creates; both dialogs read its package-private fields directly in their constructors.
 */
package com.ixvador.uilibrary.dialog.address;

import android.content.Context;

import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnAddressListener;

public class AddressChooseBuilder{
    Context context;
    /**
     * Defaults to CENTER, which yields the dialog that has a title view.
     */
    TYPE type=TYPE.CENTER;
    String title="城市选择";
    String rightBtnTxt="确定";
    String leftBtnTxt="取消";
    /**
     * Compared with province names and short names by substring in both dialogs' initView to pick
     * the starting province.
     */
    String defaultProvince="北京";
    OnAddressListener rightListener;
    OnAddressListener leftListener;
    public AddressChooseBuilder(Context context){ this.context=context;}
    public AddressChooseBuilder setTitle(String title){
        this.title=title;
        return this;
    }
    public AddressChooseBuilder setType(TYPE type){
        this.type=type;
        return this;
    }
    public AddressChooseBuilder setRightBtnTxt(String rightBtnTxt) {
        this.rightBtnTxt = rightBtnTxt;
        return this;
    }
    public AddressChooseBuilder setleftBtnTxt(String leftBtnTxt) {
        this.leftBtnTxt = leftBtnTxt;
        return this;
    }

    public AddressChooseBuilder setDefaultProvince(String defaultProvince) {
        this.defaultProvince=defaultProvince;
        return this;
    }

    public AddressChooseBuilder setOnRightListener(OnAddressListener listener){
        this.rightListener=listener;
        return this;
    }
    public AddressChooseBuilder setOnLeftListener(OnAddressListener listener){
        this.leftListener=listener;
        return this;
    }
    public UiDialog build(){
        // Only TYPE.CENTER gives AddressChooseDialog; BOTTOM, and also a null type, give
        // AddressChooseBottomDialog.
        if(type==TYPE.CENTER){
            return new AddressChooseDialog(this);
        }else{
            return new AddressChooseBottomDialog(this);
        }

    }
}
