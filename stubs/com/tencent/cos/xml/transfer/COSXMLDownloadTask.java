// Stand-in for the Tencent COS XML SDK: downloads an object with an HTTP GET from <app.server>/cos/<bucket>/<key> into a local file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class COSXMLDownloadTask {
    private final CosXmlRequest request;
    private final File target;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;

    COSXMLDownloadTask(String bucket, String cosPath, File target) {
        request = new CosXmlRequest(bucket, cosPath);
        this.target = target;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    void run() {
        // Only IN_PROGRESS and then COMPLETED or FAILED are reported here, whereas the SDK's task
        // also passes through other states such as WAITING.
        if (stateListener != null) stateListener.onStateChanged(TransferState.IN_PROGRESS);
        String url = CosXmlService.objectUrl(request.getBucket(), request.getCosPath());
        CosXmlClientException clientError = null;
        CosXmlServiceException serviceError = null;
        try {
            if (url == null) throw new IOException("no COS host: app.server is not set");
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (c.getResponseCode() / 100 != 2) {
                serviceError = new CosXmlServiceException("HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
            } else {
                try (InputStream in = c.getInputStream()) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                // Progress is reported in one call after the whole body is written, with complete
                // equal to target, whereas the SDK reports it as bytes arrive.
                if (progressListener != null) progressListener.onProgress(target.length(), target.length());
            }
        } catch (IOException e) {
            clientError = new CosXmlClientException(-1, e.toString());
        }
        boolean ok = clientError == null && serviceError == null;
        if (stateListener != null) stateListener.onStateChanged(ok ? TransferState.COMPLETED : TransferState.FAILED);
        if (resultListener == null) return;
        if (ok) {
            CosXmlResult result = new CosXmlResult();
            result.accessUrl = url;
            resultListener.onSuccess(request, result);
        } else {
            resultListener.onFail(request, clientError, serviceError);
        }
    }
}
