// Stand-in for Tencent LiteAV UGC's TXVideoInfoReader: the duration of a placeholder video written by the recorder and
// editor stand-ins (a text line "TXUGC video <ms>"), else what Android's MediaMetadataRetriever reads; a missing file gives null.
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TXVideoInfoReader {
    private static final String HEADER = "TXUGC video ";
    private static TXVideoInfoReader instance;

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
            if (text.startsWith(HEADER)) {
                info.duration = Long.parseLong(text.substring(HEADER.length()).trim());
                return info;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            info.duration = ms == null ? 0 : Long.parseLong(ms);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return info;
    }

    /** Writes the placeholder video file of the given length. */
    static boolean writePlaceholder(String path, long durationMs) {
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), (HEADER + durationMs).getBytes(StandardCharsets.ISO_8859_1));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
