// Stand-in for the Tencent COS XML SDK: an upload task (the app only declares a field of this type).
package com.tencent.cos.xml.transfer;

public class COSXMLUploadTask {
}
