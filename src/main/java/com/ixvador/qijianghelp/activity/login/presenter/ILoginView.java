/*
 * Callbacks through which LoginPresenter reports login, failure and verification-code results to
 * its view.
 */
package com.ixvador.qijianghelp.activity.login.presenter;

import com.ixvador.qijianghelp.base.IBaseCallBacks;

public interface ILoginView<T> extends IBaseCallBacks<T> {
    void loginCallBack();

    void loginFail();

    void getValidateSuccess();

}
