/*
 * Carries one new signature string, fixed at construction and read through its getter.
 */
package com.ixvador.qijianghelp.event;

public class ChangeSignatureEvent {
    private String signature;

    public ChangeSignatureEvent(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
