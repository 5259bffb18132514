/*
 * Builds share requests for the Umeng social SDK. It can send a video card to WeChat friends,
 * WeChat moments or Weibo, or a web-link card to WeChat friends or moments. Each call creates its
 * own media objects and maps the caller's platform code to a SHARE_MEDIA value. It then starts a
 * ShareAction on the given activity with the caller's listener, which receives the SDK's result
 * callbacks. A code that matches no case starts no share, so the listener is never called for it.
 */
package com.ixvador.qijianghelp.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.ixvador.qijianghelp.bean.net.NetVideoBean;
import com.ixvador.qijianghelp.bean.net.SingleVideoNetBean;

/**
 * <pre>
 *     desc   : 分享活动工具类
 * </pre>
 */
public class ShareHelper {

    private static final String TAG = "ShareHelper";

    private static NetVideoBean.UGCVideoBean.ShareBean share;


    /**
     * Shares the video described by a network bean. The bean's title fills both the title and the
     * description, and its cover becomes the thumbnail. A null bean throws NullPointerException
     * before anything is shared.
     */
    public static void shareVideo(Activity activity, int platform, SingleVideoNetBean.DataBean bean, UMShareListener umShareListener) {
        UMImage image1 = new UMImage(activity, bean.getCover());
        UMVideo video = new UMVideo(bean.getVideo());
        video.setDescription(bean.getTitle());
        video.setTitle(bean.getTitle());
        video.setThumb(image1);
        // Stays null for any code other than the three share constants, and the null check below
        // turns that into a silent no-op.
        SHARE_MEDIA sharePlatform = null;
        switch (platform) {
            case Constants.SHARE_WX_FRIEND:
                sharePlatform = SHARE_MEDIA.WEIXIN;
                break;
            case Constants.SHARE_WX_CIRCLE:
                sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case Constants.SHARE_WEIBO:
                sharePlatform = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        if (sharePlatform != null)
            new ShareAction(activity)
                    .setPlatform(sharePlatform)
                    .withMedia(video)
                    .setCallback(umShareListener)
                    .share();
    }

    /**
     * Same as the bean overload, but takes the cover URL, video URL and title directly, so callers
     * without a SingleVideoNetBean can share too.
     */
    public static void shareVideo(Activity activity, int platform, String cover, String videoUrl, String title, UMShareListener umShareListener) {
        UMImage image1 = new UMImage(activity, cover);
        UMVideo video = new UMVideo(videoUrl);
        video.setDescription(title);
        video.setTitle(title);
        video.setThumb(image1);
        SHARE_MEDIA sharePlatform = null;
        switch (platform) {
            case Constants.SHARE_WX_FRIEND:
                sharePlatform = SHARE_MEDIA.WEIXIN;
                break;
            case Constants.SHARE_WX_CIRCLE:
                sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case Constants.SHARE_WEIBO:
                sharePlatform = SHARE_MEDIA.SINA;
                break;
            default:
                break;
        }
        if (sharePlatform != null)
            new ShareAction(activity)
                    .setPlatform(sharePlatform)
                    .withMedia(video)
                    .setCallback(umShareListener)
                    .share();
    }


    /**
     * Asks the SDK whether the client app for the given platform is installed on the device, so
     * callers can check before sharing.
     */
    public static boolean isInstall(Activity activity, SHARE_MEDIA share_media) {
        return UMShareAPI.get(activity).isInstall(activity, share_media);
    }

    /**
     * @param platform   1 分享微信好友 2 分享朋友圈
     */
    public static void shareMall(Activity activity, int platform, String title, String link, String cover, UMShareListener umShareListener) {
        // Branches 1 and 2 differ only in the target platform; any other value builds nothing and
        // never calls the listener.
        switch (platform){
            case 1:
                UMWeb web1 = new UMWeb(link);
                web1.setTitle(title);//标题
                UMImage thumb1 = new UMImage(activity, cover);
                web1.setThumb(thumb1);  //缩略图
                // The description is a fixed string, so every shared link shows the same text
                // under the caller's title.
                web1.setDescription("快来傻帮购物吧~");//描述
                // Text and web media go in one action, and toSnsPlatform resolves the platform to
                // the WeChat friend target.
                new ShareAction(activity)
                        .withText("666")
                        .withMedia(web1)
                        .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                        .setCallback(umShareListener)
                        .share();
                break;
            case 2:
                UMWeb web = new UMWeb(link);
                web.setTitle(title);//标题
                UMImage thumb = new UMImage(activity, cover);
                web.setThumb(thumb);  //缩略图
                web.setDescription("快来傻帮购物吧~");//描述
                // Same action as case 1, but aimed at WeChat moments.
                new ShareAction(activity)
                        .withText("666")
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                        .setCallback(umShareListener)
                        .share();
                break;
        }
    }
}
