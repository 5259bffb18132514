/*
 * Holds a recording result: error code, message, output and cover paths, and a publish flag.
 */
package com.ixvador.qijianghelp.activity.videorecord.bean;

public class KitRecordResult {
    public int errorCode;
    public String descMsg;
    public String outputPath;
    public String coverPath;
    public boolean isPublish;
}
