/*
 * Carries one string payload, set by constructor or directly.
 */
package com.ixvador.qijianghelp.bean;

public class LoadMoreBean {
    public LoadMoreBean(String data) {
        this.data = data;
    }

    public LoadMoreBean() {
    }

    public String data;
}
