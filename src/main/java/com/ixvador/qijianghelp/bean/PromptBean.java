/*
 * Holds three counts (fans, give_num and comment_num) as strings with plain accessors. Nothing
 * here parses or validates them, so callers must convert them before doing arithmetic.
 */
package com.ixvador.qijianghelp.bean;

public class PromptBean {
    private String fans;
    private String give_num;
    private String comment_num;

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getGive_num() {
        return give_num;
    }

    public void setGive_num(String give_num) {
        this.give_num = give_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }
}
