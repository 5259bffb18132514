package com.ixvador.qijianghelp.activity.videorecord.bean;

/**
 * 本地保存的 "config" 配置
 */
public class ConfigBean {
}
