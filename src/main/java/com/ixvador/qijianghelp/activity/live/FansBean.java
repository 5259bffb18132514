/*
 * Holds a fan's name, a URL and an id as public fields with no logic.
 */
package com.ixvador.qijianghelp.activity.live;

public class FansBean {

    public String name;
    public String url;
    public String id;
}
