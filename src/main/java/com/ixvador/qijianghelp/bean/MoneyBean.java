/*
 * Both balances are Strings, so any arithmetic needs parsing first.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 钱包余额：credit1 帮帮币，credit2 零钱
 */
public class MoneyBean {
    private String credit1;
    private String credit2;

    public String getCredit1() {
        return credit1;
    }

    public String getCredit2() {
        return credit2;
    }
}
