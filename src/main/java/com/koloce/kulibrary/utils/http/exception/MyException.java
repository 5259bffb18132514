package com.koloce.kulibrary.utils.http.exception;

import com.koloce.kulibrary.utils.http.been.ResponseBean;

/** A failed request, described by a ResponseBean whose msg can be shown to the user. */
public class MyException extends Exception {
    private final ResponseBean errorBean = new ResponseBean();

    public MyException(String msg) {
        super(msg);
        errorBean.code = -1;
        errorBean.msg = msg;
    }

    /** A refusal from the server, with its code and msg. */
    public MyException(ResponseBean<?> refusal) {
        super(refusal.msg);
        errorBean.code = refusal.code;
        errorBean.msg = refusal.msg;
    }

    public ResponseBean getErrorBean() {
        return errorBean;
    }
}
