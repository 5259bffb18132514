/*
 * Wrapper that holds one list of BankBean entries. getList returns null until the field is filled.
 */
package com.ixvador.qijianghelp.bean;

import java.util.List;

public class BankListBean {
    private List<BankBean> list;

    public List<BankBean> getList() {
        return list;
    }
}
