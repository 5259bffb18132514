/*
 * Mutable result of a cut or generate run, with its output path and cover path.
 */
package com.ixvador.qijianghelp.activity.videorecord.utils;

/**
 * 裁剪或生成的结果，errorCode 为 0 表示成功
 */
public class UGCKitResult {
    public int errorCode;
    public String descMsg;
    public String outputPath;
    public String coverPath;
}
