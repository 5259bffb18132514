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

    public ResponseBean getErrorBean() {
        return errorBean;
    }
}
