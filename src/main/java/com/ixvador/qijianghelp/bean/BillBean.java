/*
 * Immutable bill entry built entirely through its constructor. money is a float amount, and income
 * says whether the money comes in or goes out.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 账单条目
 */
public class BillBean {
    private int type;
    private String des;
    private float money;
    private boolean income;
    private String time;
    /**
     * An int drawable resource id, not a URL.
     */
    private int imgSrc;

    public BillBean(int type, String des, float money, boolean income, String time, int imgSrc) {
        this.type = type;
        this.des = des;
        this.money = money;
        this.income = income;
        this.time = time;
        this.imgSrc = imgSrc;
    }

    public String getDes() {
        return des;
    }

    public float getMoney() {
        return money;
    }

    public boolean isIncome() {
        return income;
    }

    public String getTime() {
        return time;
    }

    public int getImgSrc() {
        return imgSrc;
    }
}
