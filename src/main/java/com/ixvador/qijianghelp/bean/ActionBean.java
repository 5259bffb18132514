package com.ixvador.qijianghelp.bean;

/**
 * EventBus event carrying an action code; 1 asks the open web screen to refresh the wallet.
 */
public class ActionBean {
    private int action;

    public ActionBean(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
