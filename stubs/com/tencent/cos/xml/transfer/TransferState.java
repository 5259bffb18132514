// Stand-in for the Tencent COS XML SDK: states of a transfer task.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
