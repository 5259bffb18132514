/*
 * Holds one music track for the video recorder's music picker: id, title, cover, play URL, author,
 * duration and the collect, playing and online flags. Three parseBean overloads turn different
 * server response shapes into this one type. Equality and hashing use only the id, so beans built
 * from different responses for the same track count as equal in collections.
 */
package com.ixvador.qijianghelp.activity.videorecord.music;

import com.ixvador.qijianghelp.bean.ABean;
import com.ixvador.qijianghelp.bean.ResponseBeanIml;
import com.ixvador.qijianghelp.bean.net.NetMusicBean2;

import java.io.Serializable;

/**
 * Music Bean
 **/
public class MusicItemBean implements Serializable {
    public static int tempID=1;
    String id;
    String title;
    String cover;
    String url;
    String author;
    boolean collect = false;
    boolean playing = false;
    /**
     * True only for beans built from ResponseBeanIml.DataBean; MusicAdapter uses it to hide the
     * collect icon.
     */
    boolean online;
    String duration;

    public MusicItemBean() {
    }

    /**
     * Leaves id null and online false, so beans made here are not set up for id-based equality.
     */
    public MusicItemBean(String title, String author, String cover, String duration, String url) {
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.duration = duration;
        this.url = url;
    }

    public String getCover() {
        return cover;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Copies the flat fields of an ABean; online stays false.
     */
    public static MusicItemBean parseBean(ABean data) {
        MusicItemBean bean=new MusicItemBean();
        bean.setId(String.valueOf(data.getId()));
        bean.setUrl(data.getPlay_url());
        bean.setCover(data.getCover_medium());
        bean.setAuthor(data.getAuthor());
        bean.setTitle(data.getTitle());
        // Writing the literal first makes a null status give false; only the exact string "1"
        // marks the track as collected, while "0" or null leave it uncollected.
        bean.setCollect("1".equals(data.getStatus()));
        return bean;
    }

    /**
     * Reads nested fields here: the play URL comes from a play_url object, and the cover is the
     * first entry of cover_medium's URL list.
     */
    public static MusicItemBean parseBean(ResponseBeanIml.DataBean data) {
        MusicItemBean bean=new MusicItemBean();
        bean.setId(String.valueOf(data.getId()));
        bean.setUrl(data.getPlay_url().getUri());
        // Takes element 0 of the cover URL list, so this needs at least one entry.
        bean.setCover(data.getCover_medium().getUrl_list().get(0));
        bean.setAuthor(data.getAuthor());
        bean.setTitle(data.getTitle());
        bean.setCollect("1".equals(data.getStatus()));
        // This overload alone marks the bean as online.
        bean.online = true;
        return bean;
    }

    /**
     * Same flat mapping as the ABean overload, taken from a NetMusicBean2 track; online stays
     * false.
     */
    public static MusicItemBean parseBean(NetMusicBean2.MusicBean data) {
        MusicItemBean bean=new MusicItemBean();
        bean.setId(String.valueOf(data.getId()));
        bean.setUrl(data.getPlay_url());
        bean.setCover(data.getCover_medium());
        bean.setAuthor(data.getAuthor());
        bean.setTitle(data.getTitle());
        bean.setCollect("1".equals(data.getStatus()));
        return bean;
    }


    /**
     * Compares ids only, so two beans with id "42" but different titles are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MusicItemBean) {
            return ((MusicItemBean) obj).getId().equals(this.id);
        }
        return false;
    }

    /**
     * Matches equals by hashing only the id, and gives 0 when the id is null.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
