package com.koloce.kulibrary.utils.http.exception;

import com.koloce.kulibrary.utils.http.been.ResponseBean;

/** A failed request, described by a ResponseBean whose msg can be shown to the user. */
public class MyException extends Exception {
    private final ResponseBean errorBean;
    private final boolean refusal;

    public MyException(String msg) {
        super(msg);
        errorBean = new ResponseBean();
        refusal = false;
        errorBean.code = -1;
        errorBean.msg = msg;
    }

    /** A refusal from the server: the bean is the server's reply itself. */
    public MyException(ResponseBean<?> refusal) {
        super(refusal.msg);
        errorBean = refusal;
        this.refusal = true;
    }

    public boolean isRefusal() {
        return refusal;
    }

    public ResponseBean getErrorBean() {
        return errorBean;
    }
}
