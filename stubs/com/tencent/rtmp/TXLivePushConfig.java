// Plain stand-in for Tencent LiteAV's push settings.
package com.tencent.rtmp;

public class TXLivePushConfig {
}
