/*
 * Wraps an object-storage client kept in a static field, so uploads and downloads can be started
 * from anywhere without passing the client around. init builds that shared client and must run
 * before uploadObj or downloadObj, because both use it directly. An upload stores a local file
 * under a freshly generated random key. A download fetches a given key to a local path through a
 * transfer manager. Both pass their progress, success and failure callbacks unchanged to the
 * caller's OnCosUtilListener.
 */
package com.ixvador.qijianghelp.cos;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.ixvador.qijianghelp.listener.OnCosUtilListener;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class TXCosHelper {
    /**
     * Shared by both transfer methods and null until init runs, so a transfer started before then
     * throws a NullPointerException.
     */
    public static CosXmlService cosXmlService;
    public static COSXMLUploadTask cosxmlUploadTask;
    public static final String ossAPPID = "YOUR_APPID";
    //公钥
    public static final String ossSecretID = "YOUR_SECRET_ID";
    //密钥
    public static final String ossSecretKey = "YOUR_SECRET_KEY";
    public static final String ossBucket = "YOUR_BUCKET";
    /**
     * Region the client is bound to; the bucket named above has to be in this region for requests
     * to reach it.
     */
    public static final String ossRegion = "ap-chongqing";


    /**
     * Calling init again replaces the shared client for all later transfers.
     */
    public static void init(Context context) {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(ossRegion)
                .isHttps(true) // 使用 https 请求
                .builder();
        // Builds short-lived signing credentials from the fixed key pair, each signature lasting
        // 300 seconds.
        ShortTimeCredentialProvider credentialProvider = new ShortTimeCredentialProvider(ossSecretID, ossSecretKey, 300);

// 创建 CosXmlService 对象，实现对象存储服务各项操作.
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
    }

    public static void uploadObj(Context context, String path, OnCosUtilListener listener) {
        // The object key is a bare random UUID, so two uploads of the same file become two
        // separate objects, and the caller has to read the key back from the request handed to
        // onSuccess.
        String cosPath = UUID.randomUUID().toString();//cos上的路径
        PutObjectRequest putObjectRequest = new PutObjectRequest(ossBucket, cosPath,
                path);
        //设置进度回调
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                listener.onProgress(progress, max);
            }
        });
        // Restricts the headers included in the request signature to Host.
        Set<String> keys = new HashSet<>();
        keys.add("Host");
        putObjectRequest.setSignParamsAndHeaders(null, keys);
        // 使用异步接口
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                PutObjectResult putObjectResult = (PutObjectResult) result;
                listener.onSuccess(request, result);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                listener.onFail(request, clientException, serviceException);
            }
        });
    }

    public static void downloadObj(Context context, String cosPath, String localPath, OnCosUtilListener listener) {
        android.content.Context applicationContext = context.getApplicationContext();//应用的上下文
        // A new transfer manager with default settings is built on every call, all sharing the one
        // client from init.
        TransferConfig transferConfig =
                new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(
                cosXmlService,
                transferConfig
        );

        COSXMLDownloadTask cosxmlDownloadTask =
                transferManager.download(applicationContext, ossBucket, cosPath, localPath, null);
        //设置进度回调
        cosxmlDownloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                listener.onProgress(progress, max);
            }
        });
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                listener.onSuccess(request, result);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                listener.onFail(request, clientException, serviceException);
            }
        });
        // Unlike uploadObj, which reports only progress and outcome, downloads also pass each
        // transfer state change to the listener.
        cosxmlDownloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                listener.onStateChanged(state);
            }
        });

    }
}
