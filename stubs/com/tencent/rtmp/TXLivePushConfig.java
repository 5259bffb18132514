// Plain stand-in for Tencent LiteAV's push settings; the live issue completes it.
package com.tencent.rtmp;

public class TXLivePushConfig {
}
