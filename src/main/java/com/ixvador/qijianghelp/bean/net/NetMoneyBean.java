/*
 * Wraps the wallet's two balances under data. Both are strings, so callers parse them before any
 * arithmetic and get null, not zero, when a value is missing.
 */
package com.ixvador.qijianghelp.bean.net;

/**
 * 钱包余额：credit1 帮帮币，credit2 余额
 */
public class NetMoneyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String credit1;
        private String credit2;

        public String getCredit1() {
            return credit1;
        }

        public String getCredit2() {
            return credit2;
        }
    }
}
