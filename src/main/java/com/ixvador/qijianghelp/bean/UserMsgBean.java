/*
 * Carries one user's profile: strings for identity, contact, birth date and location, and int
 * counters for social figures such as fans, follows, likes, collections and videos. Only credit1
 * and credit2 have setters, so every other field can be read but not changed through this class
 * once the object is filled.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 用户资料，字段名同接口返回的 JSON
 */
public class UserMsgBean {
    private String id;
    private String nickname;
    private String avatar;
    private String avatar_wechat;
    private String mobile;
    /**
     * pwd is held as a plain string and exposed only through its getter.
     */
    private String pwd;
    private String gender;
    /**
     * age is an int, so it reads 0 when the source has no value, while the string fields read
     * null.
     */
    private int age;
    private String content;
    /**
     * The birth date arrives as three separate strings rather than one date, so any combining or
     * validating is up to the caller.
     */
    private String birthyear;
    private String birthmonth;
    private String birthday;
    private String province;
    private String city;
    private String area;
    /**
     * fans and the counters after it are ints and default to 0 when absent, never null.
     */
    private int fans;
    private int follow;
    private int follow_user;
    private int follow_status;
    private int follow_video;
    private int give_up;
    private int hand_up;
    private int collect_num;
    private int video_num;
    /**
     * credit1 and credit2 use the same names as NetMoneyBean.DataBean, and both are strings there
     * too, so a wallet reply's values can be copied into this profile through the two setters
     * without any conversion.
     */
    private String credit1;
    private String credit2;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_wechat() {
        return avatar_wechat;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public String getBirthmonth() {
        return birthmonth;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getFollow_user() {
        return follow_user;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public int getFollow_video() {
        return follow_video;
    }

    public int getGive_up() {
        return give_up;
    }

    public int getHand_up() {
        return hand_up;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public String getCredit1() {
        return credit1;
    }

    public void setCredit1(String credit1) {
        this.credit1 = credit1;
    }

    public String getCredit2() {
        return credit2;
    }

    public void setCredit2(String credit2) {
        this.credit2 = credit2;
    }
}
