/*
 * Immutable address record built entirely through one constructor. There are no setters, so its
 * fields cannot change afterwards.
 */
package com.ixvador.qijianghelp.bean;

/**
 * 收货地址
 */
public class ReceiceAddressBean {
    private String province;
    private String city;
    private String area;
    private String address;
    private int isDefault;
    private String name;
    private String phone;

    /**
     * The argument order is province, city, area, address, isDefault, name, phone. All are Strings
     * except isDefault, so swapping two String arguments still compiles.
     */
    public ReceiceAddressBean(String province, String city, String area, String address, int isDefault, String name, String phone) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.isDefault = isDefault;
        this.name = name;
        this.phone = phone;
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

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
