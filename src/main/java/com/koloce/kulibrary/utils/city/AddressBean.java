package com.koloce.kulibrary.utils.city;

/**
 * 省市区: id 为行政区划代码 (省 2 位, 市 4 位, 区县 6 位, 上级代码为其前缀)
 */
public class AddressBean {
    public String id;
    public String name;
    public String shortname;

    @Override
    public String toString() {
        return name;
    }
}
