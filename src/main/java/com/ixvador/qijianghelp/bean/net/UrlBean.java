/*
 * Holds a single push_url string, readable through its getter only.
 */
package com.ixvador.qijianghelp.bean.net;

public class UrlBean {
    private String push_url;

    public String getPush_url() {
        return push_url;
    }
}
