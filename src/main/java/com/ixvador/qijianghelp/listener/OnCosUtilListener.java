/*
 * Callbacks for one Tencent COS upload. While it runs, it reports completed and target byte counts
 * and transfer state changes. It ends with either the request and its result, or the request with
 * its client and service exceptions.
 */
package com.ixvador.qijianghelp.listener;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferState;

public interface OnCosUtilListener {
    /**
     * 上传成功回调
     */
    void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult);

    /**
     * 上传失败回调
     */
    void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException cosXmlClientException, CosXmlServiceException cosXmlServiceException);

    /**
     * 上传进行中回调
     */
    void onProgress(long complete, long target);

    /**
     * 上传状态改变回调
     */
    void onStateChanged(TransferState transferState);
}
