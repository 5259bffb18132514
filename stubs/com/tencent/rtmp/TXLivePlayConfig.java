// Plain stand-in for Tencent LiteAV's play settings; the live issue completes it.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public void setAutoAdjustCacheTime(boolean auto) {
    }
}
