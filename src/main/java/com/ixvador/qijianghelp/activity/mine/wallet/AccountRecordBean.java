/*
 * Immutable record of one wallet entry, built only through three factories that each fix the type:
 * 1, 2 or 3. Only the type 2 factory takes a state from the caller.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

/**
 * 账户记录：type 1 充值，2 提现，3 消费；state 1 成功，2 失败，3 审核中
 */
public class AccountRecordBean {
    private int type;
    private String time;
    private String num;
    private int state;
    private String description;

    private AccountRecordBean(int type, String time, String num, int state, String description) {
        this.type = type;
        this.time = time;
        this.num = num;
        this.state = state;
        this.description = description;
    }

    public static AccountRecordBean createChargeBean(String time, String num, String desc) {
        // Type 1 and type 3 records get state 0, which is outside the documented states 1 to 3.
        return new AccountRecordBean(1, time, num, 0, desc);
    }

    public static AccountRecordBean createDepositBean(String time, String num, int state, String desc) {
        return new AccountRecordBean(2, time, num, state, desc);
    }

    public static AccountRecordBean createConsumeBean(String time, String num, String desc) {
        return new AccountRecordBean(3, time, num, 0, desc);
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getNum() {
        return num;
    }

    public int getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }
}
