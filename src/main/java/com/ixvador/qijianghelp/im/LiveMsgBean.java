/*
 * Plain data holder for one live-room message. Gson writes its fields into the JSON sent to the
 * room, and the getters read them back.
 */
package com.ixvador.qijianghelp.im;

/**
 * A live-room message, sent as the JSON of a custom IM element.
 */
public class LiveMsgBean {
    private String type;
    private String id;
    private String thumb;
    private String msg;
    private String price;
    private String name;
    /**
     * Not set by the constructor. It stays null, and so stays out of the JSON, unless setGoodsType
     * is called.
     */
    private String goodsType;

    /**
     * Arguments follow field order; callers pass empty strings for parts that a message type does
     * not use.
     */
    public LiveMsgBean(String type, String id, String thumb, String msg, String price, String name) {
        this.type = type;
        this.id = id;
        this.thumb = thumb;
        this.msg = msg;
        this.price = price;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
