// Stand-in for the Tencent COS XML SDK: transfer settings (part sizes of the real cloud; none apply here).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
