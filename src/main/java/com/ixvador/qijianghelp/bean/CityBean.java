/*
 * One region node whose districts list nests further CityBean nodes, forming a tree.
 */
package com.ixvador.qijianghelp.bean;

import java.util.List;

public class CityBean {
    public String citycode;
    public String adcode;
    public String name;
    public String center;
    public String level;
    public List<CityBean> districts;
}
