/*
 * Represents one selectable charge option. The two static factories set type to TYPE_COIN or
 * TYPE_MONEY and copy the price and display number, and the selected flag is toggled separately by
 * the caller.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 充值selected数据类
 */
public class ChargeBean {
    public static final int TYPE_COIN = 1;
    public static final int TYPE_MONEY = 2;

    private int type;
    /**
     * Set from the factories' perPrice argument, while showNum holds the separate num argument.
     */
    private int value;
    private int showNum;  //显示的数值
    /**
     * Public and also reachable through the accessors; every new bean starts unselected, including
     * factory output.
     */
    public boolean selected = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Builds a coin option by writing fields directly rather than through setters; for example,
     * getBBCoinBean(10, 100) gives type 1, value 10 and showNum 100.
     */
    public static ChargeBean getBBCoinBean(int perPrice, int num) {
        ChargeBean bean = new ChargeBean();
        bean.type = ChargeBean.TYPE_COIN;
        bean.value = perPrice;
        bean.showNum = num;
        return bean;
    }

    /**
     * Same mapping as getBBCoinBean, but the type becomes TYPE_MONEY (2).
     */
    public static ChargeBean getMoneyBean(int perPrice, int num) {
        ChargeBean bean = new ChargeBean();
        bean.type = ChargeBean.TYPE_MONEY;
        bean.value = perPrice;
        bean.showNum = num;
        return bean;
    }
}
