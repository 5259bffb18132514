// Stand-in for Tencent LiteAV UGC's TXVideoInfoReader. Plain for now: an existing file gives an empty
// info, a missing one null; the record issue reads the real duration.
package com.tencent.ugc;

import android.content.Context;

import java.io.File;

public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return new TXVideoEditConstants.TXVideoInfo();
    }
}
