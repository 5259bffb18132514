/*
 * Pairs a list row's text with the click listener for that row; both fields are public and
 * mutable.
 */
package com.ixvador.uilibrary.dialog.Been;

import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

public class ItemBeen {
    public String txt;
    public OnDialogClickListener listener;
    public ItemBeen(String txt, OnDialogClickListener listener) {
        this.txt = txt;
        this.listener = listener;
    }
}
