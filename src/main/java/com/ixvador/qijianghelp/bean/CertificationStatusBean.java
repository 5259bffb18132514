/*
 * Response envelope with code, msg and a nested DataBean. status and state are both Strings, so
 * the numeric codes in the class comment are compared as text.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 实名认证状态：status 0 未认证，1 通过，2 审核中，3 失败
 */
public class CertificationStatusBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String state;

        public String getStatus() {
            return status;
        }

        public String getState() {
            return state;
        }
    }
}
