/*
 * Acts as a static front for TXCosHelper's file upload and download, and also publishes videos
 * through TXUGCPublish. uploadVideo fills in the publish parameters, including a signature from
 * getSign that is computed fresh with the current time and a random nonce, then starts publishing
 * and attaches listeners.
 */
package com.ixvador.qijianghelp.cos;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.ixvador.qijianghelp.listener.OnCosUtilListener;
import com.ixvador.qijianghelp.videoupload.TXUGCPublish;
import com.ixvador.qijianghelp.videoupload.TXUGCPublishTypeDef;

import java.util.Random;

public class TXFilePoster {
    private static TXFilePoster instance;
private static final String TAG="TXFilePoster";
    /**
     * Creates the shared instance on first call; every other method here is static and does not
     * need it.
     */
    public static TXFilePoster getInstance() {
        if (instance == null) {
            synchronized (TXFilePoster.class) {
                instance = new TXFilePoster();
            }
        }
        return instance;
    }
    public static void init(Context context) {
        TXCosHelper.init(context);
    }


    /**
     * 上传文件
     */
    public static void postFile(Context context, String path, OnCosUtilListener listener) {
        TXCosHelper.uploadObj(context, path, listener);
    }

    /**
     * 下载文件
     */
    public static void downloadFile(Context context, String path, String downloadPath, OnCosUtilListener listener) {
        TXCosHelper.downloadObj(context, path, downloadPath, listener);
    }

    public static void uploadVideo(Context context, String videoPath, String coverPath, TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        final TXUGCPublish videoPublish = new TXUGCPublish(context);
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        // Each video upload gets a new signature, valid for two days from the moment of the call.
        param.signature = getSign();
        param.videoPath = videoPath;
        param.coverPath = coverPath;
        videoPublish.publishVideo(param);

        // This listener only logs progress and the final result and does not pass them on
        // anywhere.
        videoPublish.setListener(new TXUGCPublishTypeDef.ITXMediaPublishListener() {
            @Override
            public void onMediaPublishProgress(long i, long i1) {
                LogUtils.e(TAG, "onMediaPublishProgress: "+i1);
            }

            @Override
            public void onMediaPublishComplete(TXUGCPublishTypeDef.TXMediaPublishResult txMediaPublishResult) {
                LogUtils.e(TAG, "onMediaPublishProgress: "+txMediaPublishResult);
            }
        });
        // The caller's listener is attached only after publishing has already been started.
        videoPublish.setListener(listener);
    }

    public static String getSign() {
        //公钥
        String secretId = "YOUR_SECRET_ID";
        //密钥
        String secretKey = "YOUR_SECRET_KEY";
        TXSignature signature = new TXSignature();
//设置签名参数
        signature.setSecretId(secretId);
        signature.setSecretKey(secretKey);
        // Signing expects seconds, so the millisecond clock is divided by 1000, e.g.
        // 1,000,000,000,000 ms becomes 1,000,000,000 s.
        signature.setCurrentTime(System.currentTimeMillis() / 1000);
        // The nonce lies in the range 0 to Integer.MAX_VALUE minus one and is never negative.
        signature.setRandom(new Random().nextInt(java.lang.Integer.MAX_VALUE));
        // 3600 * 24 * 2 = 172800 seconds.
        signature.setSignValidDuration(3600 * 24 * 2);//签名有效期：2天
        try {
            signature.getUploadSignature();
        } catch (Exception e) {
            System.out.print("获取签名失败");
            e.printStackTrace();
        }

        String sign = null;
        try {
            sign = signature.getUploadSignature();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null if signing threw, and the publish parameters then carry a null signature.
        return sign;
    }


}
