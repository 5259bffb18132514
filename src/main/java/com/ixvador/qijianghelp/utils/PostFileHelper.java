/*
 * Uploads local files to Qiniu cloud storage and hands their public URLs back through listeners.
 * One shared instance holds the upload manager, an upload token and the date folder. The token and
 * the base URL (the static QINIU_IP) come from the token endpoint, either prefetched by init or
 * fetched by the first upload that finds either of them missing. Each upload passes the file
 * through LuBanUtils.compression, stores it under a random name and reports QINIU_IP plus the
 * stored key. postFiles uploads a list one file at a time, starting each only after the previous
 * one reports, and collects the URLs of the files that succeed.
 */
package com.ixvador.qijianghelp.utils;

import android.app.Activity;
import android.content.Context;

import com.koloce.kulibrary.utils.ActivityManager;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.LuBanUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.OkUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ixvador.qijianghelp.listener.OnPostFileListener;
import com.ixvador.qijianghelp.listener.OnPostFilesListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PostFileHelper {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PostFileHelper instance;
    private UploadManager uploadManager;
    /**
     * Set once when the instance is built, so every upload in the process goes into that day's
     * folder, even after midnight has passed.
     */
    private String nowTime;//yyyyMMdd
    /**
     * Shared by init, the token fetch in qiNiuPostFile and the upload overload, which overwrites
     * it with each token it uses.
     */
    private String qiniuToken;
    /**
     * Base URL that uploaded keys are appended to. Once a token fetch has set it, it starts with
     * "http" and ends with "/".
     */
    public static String QINIU_IP;
    private PostFileHelper() {

        // AutoZone lets the SDK pick the storage region by itself.
        Configuration config = new Configuration.Builder()
                .zone(AutoZone.autoZone)
                .build();
        uploadManager = new UploadManager(config);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        nowTime = format.format(date);
    }

    /**
     * Only the first caller to find the instance null inside the lock builds it; later calls skip
     * the lock entirely.
     */
    public static PostFileHelper getInstance() {
        if (null == instance) {
            synchronized (PostFileHelper.class) {
                if (null == instance) {
                    instance = new PostFileHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Prefetches the token and base URL so the first upload can skip the extra request. It fails
     * quietly: a missing data object, an empty url or bad JSON leaves both fields as they were.
     */
    public void init(){
        OkUtil.post("https://api.mall-service.example/api/upload/token",null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject obj = new JSONObject(body);
                    JSONObject data = obj.optJSONObject("data");
                    if (data == null) return;
                    String qiniuToken = data.optString("qiniu_token");
                    String uri =data.optString("url");
                    if (StringUtil.isEmpty(uri)){
                        return;
                    }
                    if (!uri.startsWith("http")){
                        uri = "http://"+uri;
                    }
                    if (!uri.endsWith("/")){
                        uri = uri +"/";
                    }
                    QINIU_IP = uri;
                    // Both values are stored only when the url is present. A missing qiniu_token
                    // stores an empty string, which makes the next upload fetch again.
                    PostFileHelper.this.qiniuToken = qiniuToken;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e(response.body());
            }
        });
    }

    /**
     * Starts the list at position 0, with no result list created yet.
     */
    public void postFiles(final Context context, final List<String> filesPath, final OnPostFilesListener postFileListener) {
        postFiles(context, filesPath, null, 0, postFileListener);
    }
    public void postFile(Context context, String filePath, OnPostFileListener listener) {
        qiNiuPostFile(context,filePath,false,listener);
    }
    public void postFile(Context context, File file, OnPostFileListener listener) {
        postFile(context,file.getAbsolutePath(),listener);
    }
    public void postFile(Context context, String filePath,boolean isVideo, OnPostFileListener listener) {
        qiNiuPostFile(context,filePath,isVideo,listener);
    }
    /**
     * 七牛上传
     * @param context
     * @param filePath
     * @param listener
     */
    private void qiNiuPostFile(final Context context, final String filePath,boolean isVideo, final OnPostFileListener listener) {

        // If either value is missing, a fresh fetch is made and the upload continues in the
        // request callback. Every failure on the way reaches the listener through reportFailed.
        if (StringUtil.isEmpty(qiniuToken)||StringUtil.isEmpty(QINIU_IP)){
            OkUtil.post("https://api.mall-service.example/api/upload/token",null, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject obj = new JSONObject(body);
                        JSONObject data = obj.optJSONObject("data");
                        if (data == null) {
                            reportFailed(listener, "上传失败");
                            return;
                        }
                        String qiniuToken = data.optString("qiniu_token");
                        String uri =data.optString("url");
                        if (StringUtil.isEmpty(uri)){
                            reportFailed(listener, "上传失败");
                            return;
                        }
                        if (!uri.startsWith("http")){
                            uri = "http://"+uri;
                        }
                        if (!uri.endsWith("/")){
                            uri = uri +"/";
                        }
                        QINIU_IP = uri;
                        // The new token is passed in rather than stored here; the overload stores
                        // it before uploading.
                        qiNiuPostFile(context,qiniuToken,filePath,isVideo,listener);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        reportFailed(listener, "上传失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.e(response.body());
                    reportFailed(listener, "上传失败");
                }
            });
            return;
        }
        qiNiuPostFile(context,qiniuToken,filePath,isVideo,listener);
    }
    /**
     * onFailed is always followed by onFinish, the same order the upload path uses.
     */
    private static void reportFailed(OnPostFileListener listener, String msg) {
        if (listener != null) {
            listener.onFailed(msg);
            listener.onFinish();
        }
    }
    /**
     * Stores the given token as the current one, passes the file through LuBanUtils.compression
     * and uploads the result. The extension is still taken from filePath, not from the compressed
     * file.
     */
    private void qiNiuPostFile(final Context context,String dataToken, final String filePath,boolean isVideo, final OnPostFileListener listener) {
        this.qiniuToken =dataToken;
        LuBanUtils.compression(context, filePath, new LuBanUtils.OnOneCompressionCallBack() {
            @Override
            public void onSuccess(File resultFile) {

                // The extension is taken from the last "." including the dot, so "a.b/photo.jpg"
                // gives ".jpg". A path with no dot gets no extension.
                int index = filePath.lastIndexOf(".");
                String end = index >= 0 ? filePath.substring(index, filePath.length()) : "";
                // A random UUID name keeps two uploads of files that share a name from writing to
                // the same key.
                String filename = UUID.randomUUID().toString() + end;
                String allPath = "";
                // The folder is chosen from the new name. Names that LuBanUtils.isImg accepts go
                // to "image/"; others go to "video/" when isVideo is set and to "space/"
                // otherwise. This gives keys such as "image/<nowTime>/<uuid>.jpg".
                String imgOrAudioPrefix = LuBanUtils.isImg(filename)?"image/":(isVideo?"video/":"space/");
                allPath = imgOrAudioPrefix+nowTime+"/"+filename;
                // 调用put方法上传
                uploadManager.put(resultFile, allPath, dataToken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // info.error中包含了错误信息，可打印调试
                                if (listener != null) {
                                    // On success the listener gets QINIU_IP plus the key the
                                    // server returned, and then onFinish.
                                    if (info.isOK()) {
                                        listener.onSuccess(QINIU_IP + key);
                                        listener.onFinish();
                                    } else {
                                        LogUtils.e("uploadImg", "error===>" + info.error+"statusCode==>"+info.statusCode);
                                        // Failure callbacks are posted to the UI thread of the
                                        // activity that ActivityManager reports last. A cancelled
                                        // upload reports "取消上传" instead of the SDK error.
                                        Activity activity = ActivityManager.getInstance().getLastActivity();
                                        if (activity != null)
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onFailed(listener.isCancel()?"取消上传":info.error);
                                                    listener.onFinish();
                                                }
                                            });
                                    }
                                }
                            }
                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                if (listener != null)
                                    listener.onProgress(percent);
                            }
                        }, new UpCancellationSignal() {
                            // The SDK checks this signal during the transfer, so the listener's
                            // isCancel can stop an upload that is already running. Without a
                            // listener the upload cannot be cancelled.
                            @Override
                            public boolean isCancelled() {
                                if (listener != null) {
                                    return listener.isCancel();
                                } else {
                                    return false;
                                }
                            }
                        }));
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed("压缩失败");
                    listener.onFinish();
                }
            }
        });

    }

    /*
     * 上传文件列表
     * @param context
     * @param filesPath
     */
    private void postFiles(final Context context, final List<String> filesPath, final List<String> successResultList, final int position, final OnPostFilesListener postFileListener) {
        // Without a listener nothing is uploaded, since no result could be reported.
        if (postFileListener == null)
            return;
        // Past the last file, the collected URLs are delivered. The list is only created on the
        // first success, so an empty input, or a run in which every file fails, delivers null
        // rather than an empty list.
        if (position >= filesPath.size()) {
            postFileListener.onSuccess(successResultList);
            postFileListener.onFinish();
        } else {
            // onStart fires only for the first file, so an empty list never receives it.
            if (position == 0) {
                postFileListener.onStart();
            }
            // Cancellation is checked before each file. Here onFinish comes before onFailed, the
            // reverse of the single-file order.
            if (postFileListener.isCancel()) {
                postFileListener.onFinish();
                postFileListener.onFailed("上传取消");
                return;
            }

            postFileListener.onPostIndex(position);
            qiNiuPostFile(context,filesPath.get(position),false,new OnPostFileListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(double d) {
                    // Progress is reported per file, so it restarts for each file in the list.
                    postFileListener.onProgress(d);
                }

                @Override
                public void onSuccess(String url) {
                    LogUtils.e("===upLoadImg====>" + url);
                    // Example with three files where the second fails: the list becomes [url0],
                    // the failure skips ahead, and the third success gives [url0, url2]. Positions
                    // in the result therefore need not match positions in filesPath.
                    if (successResultList == null) {
                        List<String> list = new ArrayList<>();
                        list.add(url);
                        postFiles(context, filesPath, list, position + 1, postFileListener);
                    } else {
                        successResultList.add(url);
                        postFiles(context, filesPath, successResultList, position + 1, postFileListener);
                    }
                }

                @Override
                public void onFailed(String result) {
                    // A failed file, including one cancelled mid-upload, is skipped. The next call
                    // then sees the cancel flag and stops.
                    postFiles(context, filesPath, successResultList, position + 1, postFileListener);
                }

                @Override
                public boolean isCancel() {
                    return postFileListener.isCancel();
                }

                // Per-file start and finish events are ignored, so the list-level listener gets
                // onFinish only once.
                @Override
                public void onFinish() {

                }
            });
        }
    }
}
