/*
 * Abstract one-method callback that hands a single value of type T to its implementer.
 */
package com.ixvador.qijianghelp.utils;

public abstract class CommonCallback<T> {

    public abstract void callback(T t);
}
