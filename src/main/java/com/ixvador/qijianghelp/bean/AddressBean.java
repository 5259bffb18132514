/*
 * Response holder: status fields plus a top-level list of CityBean regions.
 */
package com.ixvador.qijianghelp.bean;

import java.util.List;

/**
 * 省市区bean类
 */


public class AddressBean {
    public String status;
    public String info;
    public String infocode;
    public String count;
    public List<CityBean> districts;
}
