// Stand-in for the Tencent COS XML SDK: uploads an object with an HTTP PUT to <app.server>/cos/<bucket>/<key> on a worker thread; accessUrl is that URL.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class CosXmlService {
    /**
     * The config and credentials are ignored here, whereas the COS SDK uses them for the region
     * endpoint and to sign each request.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
    }

    public static String objectUrl(String bucket, String cosPath) {
        String server = System.getProperty("app.server");
        return server == null ? null : server + "/cos/" + bucket + "/" + cosPath;
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        new Thread(() -> {
            String url = objectUrl(request.getBucket(), request.getCosPath());
            File file = new File(request.getSrcPath());
            if (url == null || !file.isFile()) {
                listener.onFail(request, new CosXmlClientException(-1, url == null ? "no COS host: app.server is not set" : "no such file: " + file), null);
                return;
            }
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(file.length());
                try (OutputStream out = c.getOutputStream()) {
                    Files.copy(file.toPath(), out);
                }
                if (c.getResponseCode() / 100 != 2) {
                    listener.onFail(request, null, new CosXmlServiceException("HTTP " + c.getResponseCode() + " " + c.getResponseMessage()));
                    return;
                }
                // Progress is reported once, after the upload succeeds, with complete equal to
                // target, whereas the SDK reports it repeatedly while bytes are sent.
                if (request.getProgressListener() != null) {
                    request.getProgressListener().onProgress(file.length(), file.length());
                }
                PutObjectResult result = new PutObjectResult();
                result.accessUrl = url;
                listener.onSuccess(request, result);
            } catch (IOException e) {
                listener.onFail(request, new CosXmlClientException(-1, e.toString()), null);
            }
        }).start();
    }
}
