/*
 * Read-only record of a collected music item. It has no setters and no constructor arguments, so
 * its fields can only be filled reflectively, such as by a JSON mapper, with the snake_case names
 * as keys.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 收藏的音乐
 */
public class ABean {
    private String id;
    private String title;
    private String author;
    private String play_url;
    private String cover_medium;
    private String status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getCover_medium() {
        return cover_medium;
    }

    public String getStatus() {
        return status;
    }
}
