package com.koloce.kulibrary.base;

import android.view.View;

/** Base for list screens: the subclass supplies the view shown when the list is empty. */
public abstract class UIWithRecycleActivity<T> extends UIActivity {
    public abstract View getEmptyView();
}
