// Stand-in for UMeng share (socialize): hands the text and media link to the target app with a send intent, or reports that the app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (media != null) {
            for (String s : new String[]{media.getTitle(), media.getDescription(), media.toUrl()}) {
                if (s != null && !s.isEmpty()) body.append(body.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.appPackage)
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            if (!UMShareAPI.get(activity).isInstall(activity, platform)) throw new ActivityNotFoundException();
            activity.startActivity(intent);
            // onResult fires as soon as the send intent starts, before the target app has shared
            // anything, and onCancel is never called, unlike the UMeng SDK.
            if (listener != null) listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, new Throwable("app not installed: " + platform.appPackage));
        }
    }
}
