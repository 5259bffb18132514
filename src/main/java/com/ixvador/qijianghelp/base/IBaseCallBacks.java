/*
 * Callbacks for one HTTP request: start, finish, and a typed success result.
 */
package com.ixvador.qijianghelp.base;

public interface IBaseCallBacks<T> {

    void onHttpStart();

    void onHttpFinish();

    void onHttpSuccess(T t);
}
