package com.koloce.kulibrary.utils.http.been;

/** The server's reply envelope: {code, msg, data}. */
public class ResponseBean<T> {
    public int code;
    public String msg;
    public T data;
}
