/*
 * Builds an upload signature from fields given through setters: it joins secretId, the current
 * time, an expiry time and a random number into a query-style string, signs that string with
 * HMAC-SHA1, and Base64-encodes the hash followed by the string. All five setters should run
 * before getUploadSignature, because any unset field falls back to its Java default.
 */
package com.ixvador.qijianghelp.cos;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 点播上传签名：Base64(HMAC-SHA1(secretKey, 原文) + 原文)
 */
public class TXSignature {
    private String secretId;
    private String secretKey;
    private long currentTime;
    private int random;
    private int signValidDuration;

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setSignValidDuration(int signValidDuration) {
        this.signValidDuration = signValidDuration;
    }

    public String getUploadSignature() throws Exception {
        // expireTime is currentTime plus signValidDuration, computed as a long; for example,
        // currentTime 1000 with a duration of 3600 gives expireTime=4600.
        String original = "secretId=" + secretId + "&currentTimeStamp=" + currentTime
                + "&expireTime=" + (currentTime + signValidDuration) + "&random=" + random;
        Mac mac = Mac.getInstance("HmacSHA1");
        // A null secretKey fails here, and the throws clause passes that or any missing-algorithm
        // error on to the caller.
        mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
        byte[] originalBytes = original.getBytes("UTF-8");
        byte[] hash = mac.doFinal(originalBytes);
        // HMAC-SHA1 yields 20 bytes, so all is 20 bytes longer than the string and starts with the
        // hash.
        byte[] all = new byte[hash.length + originalBytes.length];
        System.arraycopy(hash, 0, all, 0, hash.length);
        System.arraycopy(originalBytes, 0, all, hash.length, originalBytes.length);
        // NO_WRAP keeps the encoded result on one line with no newline characters.
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }
}
