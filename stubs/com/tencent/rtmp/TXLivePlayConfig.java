// Plain stand-in for Tencent LiteAV's play settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public void setAutoAdjustCacheTime(boolean auto) {
    }
}
