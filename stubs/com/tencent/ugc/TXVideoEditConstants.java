// Stand-in for Tencent LiteAV UGC's TXVideoEditConstants (editor value types); the editor is a plain stand-in.
package com.tencent.ugc;

import android.widget.FrameLayout;

public class TXVideoEditConstants {
    public static class TXVideoInfo {
        public long duration;
    }

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }

    public static class TXThumbnail {
        public int count;
        public int width;
        public int height;
    }
}
