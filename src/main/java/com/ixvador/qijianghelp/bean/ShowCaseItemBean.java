/*
 * Holds one showcase item as five strings (id, url, title, price and type), with a getter and a
 * setter for each, and is Serializable so an item can be passed whole wherever Java serialization
 * is used.
 */
package com.ixvador.qijianghelp.bean;

import java.io.Serializable;

public class ShowCaseItemBean implements Serializable {
    private String id;
    private String url;
    private String title;
    /**
     * price stays a string, so any formatting or arithmetic is left to the caller.
     */
    private String price;
    private String type;

    /**
     * The no-argument constructor leaves every field null until the setters run.
     */
    public ShowCaseItemBean() {
    }

    public ShowCaseItemBean(String id, String url, String title, String price, String type) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.price = price;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
