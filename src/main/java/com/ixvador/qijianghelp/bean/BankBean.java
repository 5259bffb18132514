/*
 * One class serves two uses. The server fields have only getters, while the two constructors build
 * local picker entries from a drawable id and a name. selected is the only field with a setter.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 银行卡/银行：服务端字段 id、card_no、bank_name、logo；本地选择列表用 resId、name、selected
 */
public class BankBean {
    private String id;
    private String card_no;
    private String bank_name;
    private String logo;
    private int resId;
    private String name;
    private boolean selected;

    /**
     * Entries built this way leave all server fields null.
     */
    public BankBean(int resId, String name) {
        this(resId, name, false);
    }

    public BankBean(int resId, String name, boolean selected) {
        this.resId = resId;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getLogo() {
        return logo;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
