/*
 * One audience entry: avatar, numeric id, name, follow flag.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 观众列表
 */

public class OnlineFansBean {
    public String avatar;
    public int id;
    public String name;
    public boolean isFollow;//是否关注判
}
