// Stand-in for the Tencent COS XML SDK: starts download tasks.
package com.tencent.cos.xml.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;

public class TransferManager {
    /**
     * The service and config are ignored here, whereas the SDK's manager uses them for its
     * transfers.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String savePathDir, String savedFileName) {
        String name = savedFileName != null ? savedFileName : cosPath.substring(cosPath.lastIndexOf('/') + 1);
        COSXMLDownloadTask task = new COSXMLDownloadTask(bucket, cosPath, new File(savePathDir, name));
        new Handler(Looper.getMainLooper()).post(() -> new Thread(task::run).start());
        return task;
    }
}
