// Stand-in for the Tencent COS XML SDK: a failure that the storage server answered.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
