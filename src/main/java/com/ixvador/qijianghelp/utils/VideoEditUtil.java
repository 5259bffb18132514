/*
 * Keeps one process-wide editing session and expects a fixed call order: initUtils creates the
 * editor, setVideoPath and setCutterStartTime push their values to it only once it exists, and
 * setInfo resets the cut range to the whole clip. preProcessVideo reads getVideoDuration to size
 * its thumbnail request, so a duration or info must be set first. release stops and frees the
 * editor and clears every field, so the next session starts from zero.
 */
package com.ixvador.qijianghelp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次录制/剪辑会话：共用的 TXVideoEditer、视频信息、裁剪区间与缩略图
 */
public class VideoEditUtil {
    /**
     * Position n-1 holds the drawable for filter index n, so the order here is the order callers
     * index by.
     */
    private static final int[] FILTERS = {R.drawable.filter_biaozhun, R.drawable.filter_yinghong, R.drawable.filter_yunshang,
            R.drawable.filter_chunzhen, R.drawable.filter_bailan, R.drawable.filter_yuanqi, R.drawable.filter_chaotuo,
            R.drawable.filter_xiangfen, R.drawable.filter_langman, R.drawable.filter_qingxin, R.drawable.filter_weimei,
            R.drawable.filter_fennen, R.drawable.filter_huaijiu, R.drawable.filter_landiao, R.drawable.filter_qingliang,
            R.drawable.filter_rixi};
    /**
     * Edge length in pixels of every square thumbnail requested from the editor.
     */
    private static final int THUMB_SIZE = 100;
    private static VideoEditUtil instance;
    private TXVideoEditer videoEditor;
    private TXVideoEditConstants.TXVideoInfo info;
    private String videoPath;
    /**
     * Duration set through setVideoDuration; 0 means unset, and getVideoDuration then falls back
     * to the length of the cut range.
     */
    private long videoDuration;
    private long cutterStartTime;
    private long cutterEndTime;
    /**
     * getVideoBitmaps returns this live list, not a copy; it is emptied by preProcessVideo and
     * release and filled only through addVideoBitmap.
     */
    private final List<Bitmap> videoBitmaps = new ArrayList<>();

    public static synchronized VideoEditUtil getInstance() {
        if (instance == null) {
            instance = new VideoEditUtil();
        }
        return instance;
    }

    /**
     * Builds the editor once with the application context, so later calls keep the existing one;
     * after release the next call builds a new one.
     */
    public void initUtils(Context context) {
        if (videoEditor == null) {
            videoEditor = new TXVideoEditer(context.getApplicationContext());
        }
    }

    /**
     * Stops playback before freeing the SDK editor, then resets all session state, so
     * getVideoDuration returns 0 until new values arrive.
     */
    public void release() {
        if (videoEditor != null) {
            videoEditor.stopPlay();
            videoEditor.release();
            videoEditor = null;
        }
        info = null;
        videoPath = null;
        videoDuration = cutterStartTime = cutterEndTime = 0;
        videoBitmaps.clear();
    }

    public TXVideoEditer getVideoEditor() {
        return videoEditor;
    }

    public String generateVideoOutputPath() {
        return outputFile(".mp4");
    }

    public String generateVideoCoverOutputPath() {
        return outputFile(".jpg");
    }

    /**
     * Creates the output directory if needed and names the file TXVideo_<current millis><suffix>;
     * two calls in the same millisecond with the same suffix give the same path.
     */
    private String outputFile(String suffix) {
        File dir = new File(AppConfig.VIDEO_PATH);
        dir.mkdirs();
        return new File(dir, "TXVideo_" + System.currentTimeMillis() + suffix).getAbsolutePath();
    }

    public void addVideoBitmap(Bitmap bitmap) {
        videoBitmaps.add(bitmap);
    }

    public List<Bitmap> getVideoBitmaps() {
        return videoBitmaps;
    }

    /**
     * Full-clip range: start 0 and end info.duration, or end 0 when info is null.
     */
    public void setInfo(TXVideoEditConstants.TXVideoInfo info) {
        this.info = info;
        cutterStartTime = 0;
        cutterEndTime = info == null ? 0 : info.duration;
    }

    public TXVideoEditConstants.TXVideoInfo getInfo() {
        return info;
    }

    public void setVideoDuration(long duration) {
        videoDuration = duration;
    }

    /**
     * Prefers the explicit duration; otherwise the cut length, e.g. start 2000 and end 9000 give
     * 7000 ms.
     */
    public long getVideoDuration() {
        return videoDuration > 0 ? videoDuration : cutterEndTime - cutterStartTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The path is stored even before initUtils; the editor only receives it if it already exists.
     */
    public void setVideoPath(String path) {
        videoPath = path;
        if (videoEditor != null) {
            videoEditor.setVideoPath(path);
        }
    }

    /**
     * 录制完成后的预处理：每秒一张缩略图，结束时回调 onProcessComplete
     */
    public void preProcessVideo(TXVideoEditer.TXThumbnailListener thumbnailListener, TXVideoEditer.TXVideoProcessListener processListener, String path) {
        // Points the editor at the new file and drops thumbnails of the previous one before
        // configuring the pass.
        setVideoPath(path);
        videoBitmaps.clear();
        TXVideoEditConstants.TXThumbnail thumbnail = new TXVideoEditConstants.TXThumbnail();
        // One thumbnail per whole second with a floor of one, e.g. 3500 ms gives 3 and 800 ms
        // gives 1.
        thumbnail.count = Math.max(1, (int) (getVideoDuration() / 1000));
        thumbnail.width = thumbnail.height = THUMB_SIZE;
        videoEditor.setThumbnail(thumbnail);
        videoEditor.setThumbnailListener(thumbnailListener);
        videoEditor.setVideoProcessListener(processListener);
        // Thumbnails and completion arrive through the listeners set just above, so they must be
        // registered before this call.
        videoEditor.processVideo();
    }

    /**
     * 每 interval 毫秒一张缩略图
     */
    public void initThumbnailList(TXVideoEditer.TXThumbnailListener listener, int interval) {
        // Whole intervals in the clip, e.g. 10000 ms at interval 1000 gives 10; with no info or a
        // clip shorter than one interval the count is 0 and nothing is requested. An interval of 0
        // throws ArithmeticException.
        int count = info == null ? 0 : (int) (info.duration / interval);
        if (videoEditor != null && count > 0) {
            videoEditor.getThumbnail(count, THUMB_SIZE, THUMB_SIZE, false, listener);
        }
    }

    public long getCutterStartTime() {
        return cutterStartTime;
    }

    public long getCutterEndTime() {
        return cutterEndTime;
    }

    /**
     * Sets both ends of the cut range; the values are stored even without an editor, but only an
     * existing editor receives setCutFromTime.
     */
    public void setCutterStartTime(long startTime, long endTime) {
        cutterStartTime = startTime;
        cutterEndTime = endTime;
        if (videoEditor != null) {
            videoEditor.setCutFromTime(startTime, endTime);
        }
    }

    /**
     * index 1..16 对应滤镜列表，0 为无滤镜
     */
    public Bitmap getStaticFilterBitmapByIndex(int index) {
        // Any index outside 1..FILTERS.length returns null instead of throwing; valid ones are
        // decoded through BitmapUtil on each call.
        if (index < 1 || index > FILTERS.length) {
            return null;
        }
        return BitmapUtil.getInstance().decodeBitmap(FILTERS[index - 1]);
    }
}
