/*
 * Two network helpers. sendSms asks the server to send a verification code to a mobile number and
 * shows a toast with the outcome. uploadOss uploads a file to Tencent COS through TXFilePoster and
 * reports the resulting access URL.
 */
package com.ixvador.qijianghelp.utils;

import android.content.Context;
import android.util.ArrayMap;
import android.widget.Toast;

import com.koloce.kulibrary.utils.http.OkUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferState;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.cos.TXFilePoster;
import com.ixvador.qijianghelp.listener.OnCosUtilListener;
import com.ixvador.qijianghelp.listener.OnSendSmsListener;

public class PublicUtils {

    /**
     * Callback for uploadOss. Its argument doubles as the success flag, so a caller must check it
     * for null before use.
     */
    public interface UpLoadOssResult {
        void onResult(String url);
    }

    // 短信验证
    public static void sendSms(Context context, String mobile, OnSendSmsListener onSendSmsListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        OkUtil.postJsonStr("https://api.mall-service.example/app/index.php?do=mobile&m=ewei_shopv2&c=entry&i=2&r=login.index.yzm", params, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean data) {
                // On success, both the toast and onSendSuccess happen only when a listener is
                // given. Any other code shows the server's msg text, and the listener hears
                // nothing.
                if (data.code == App.SUCCESS_CODE) {
                    if (onSendSmsListener != null) {
                        Toast.makeText(context,"发送成功！",Toast.LENGTH_SHORT).show();
                        onSendSmsListener.onSendSuccess();
                    }
                } else {
                    Toast.makeText(context,data.msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 上传文件到oss
     *
     * @param context
     * @param filePath
     */
    public static void uploadOss(Context context, String filePath, final UpLoadOssResult ossResult) {
        // ossResult gets the access URL on success with a non-null result, and null when the upload
        // fails. Progress and state changes are ignored.
        TXFilePoster.postFile(context, filePath, new OnCosUtilListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (ossResult != null && result != null) {
                    ossResult.onResult(result.accessUrl);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if (ossResult != null) {
                    ossResult.onResult(null);
                }
            }

            @Override
            public void onProgress(long progress, long max) {

            }

            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

}
