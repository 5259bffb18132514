/*
 * Plain data holders and callbacks for publishing: one parameter object naming the files, result
 * objects for a video and for a single media upload, and one listener per kind with byte-count
 * progress and a completion call.
 */
package com.ixvador.qijianghelp.videoupload;

/**
 * 短视频发布的参数、结果与回调
 */
public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        /**
         * 0 on success; TXUGCPublish.publishVideo sets -1 when an upload fails.
         */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public static class TXMediaPublishResult {
        public int retCode;
        public String descMsg;
        public String mediaId;
        public String mediaURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public interface ITXMediaPublishListener {
        void onMediaPublishProgress(long uploadBytes, long totalBytes);

        void onMediaPublishComplete(TXMediaPublishResult mediaResult);
    }
}
