/*
 * Carries one new user name string, fixed at construction and read through its getter.
 */
package com.ixvador.qijianghelp.event;

public class ChangeUserNameEvent {
    private String userName;

    public ChangeUserNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
