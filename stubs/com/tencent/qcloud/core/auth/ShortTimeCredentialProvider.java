// Stand-in for the Tencent Cloud core library: short-lived request signing keys; the COS stand-in signs nothing, so they are not kept.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider {
    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
    }
}
