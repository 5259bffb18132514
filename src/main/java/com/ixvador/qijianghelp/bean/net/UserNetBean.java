/*
 * Holds the three strings of a login reply (token, mobile and imtoken), each with a getter only.
 */
package com.ixvador.qijianghelp.bean.net;

/**
 * 登录结果
 */
public class UserNetBean {
    private String token;
    private String mobile;
    private String imtoken;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImtoken() {
        return imtoken;
    }
}
