/*
 * Turns custom-scheme URIs into app actions. checkUrl accepts a URI whose scheme starts with the
 * prefix, and doNext switches on the host to open a screen, show a share dialog, start a payment
 * or close activities. Payment runs in stages: PayUtil.payOrder's success callback hands the
 * server's pay data and channel name to getOrderBack. getOrderBack either sends a WeChat request
 * or runs the Alipay task on a new thread. That thread posts its result back through the static
 * handler as message 4097. Static state is shared across calls: one share dialog reference and
 * that handler.
 */
package com.ixvador.qijianghelp.outlink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.hutool.core.util.StrUtil;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.koloce.kulibrary.utils.ActivityManager;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.activity.mine.setting.BankCardActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.WXHelper;
import com.ixvador.qijianghelp.bean.ActionBean;
import com.ixvador.qijianghelp.bean.FloatingBean;
import com.ixvador.qijianghelp.bean.PayResult;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.dialog.ShareDialog;
import com.ixvador.qijianghelp.dialog.ShareMallDialog;
import com.ixvador.qijianghelp.listener.MyUMShareListener;
import com.ixvador.qijianghelp.listener.OnPayCallback;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.PayUtil;
import com.ixvador.qijianghelp.utils.ShareHelper;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.wxapi.PayReqBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OutLinkHelper {
    private static final String TAG = "OutLinkHelper";
    /**
     * Only one share dialog is tracked, so a new share request replaces and dismisses any dialog
     * still showing.
     */
    private static ShareMallDialog shareDialog;

    public static final String USER_CENTER = "usercenter";
    public static final String LIVE = "live";

    // 用户信息跳转uri格式
    public static final String PROTOCOL_PREFIX = "shabang";
    /**
     * User URIs carry the user id in the "id" query parameter; video URIs reuse the same parameter
     * for the video id.
     */
    public static final String HOST_USER = "user";
    public static final String USER_ID = "id";

    // 视频跳转uri格式
    public static final String HOST_VIDEO = "video";

    //商城首页跳转uri格式
    public static final String HOST_HOME = "homepage";
    /**
     * The forward host closes the calling activity and reads no parameters.
     */
    public static final String FORWARD = "forward";

    //拉起支付uri格式
    public static final String HOST_PAY = "pay";
    /**
     * All three pay parameters must be non-empty, or the pay request is dropped without a message.
     */
    public static final String PARAM_ORDER = "order_sn";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_PAY_TYPE = "pay_type";

    //返回上一页面
    public static final String HOST_BACK = "goback";
    /**
     * gobackRoot closes OutLinkActivity through ActivityManager rather than the calling activity.
     */
    public static final String HOST_GOBACKROOT = "gobackRoot";
    //添加银行卡
    public static final String ADD_BANK = "addbank";

    //分享商城
    public static final String SHARE = "share";
    /**
     * Share URIs need a title, a link and a cover; the link must be followed directly by the cover
     * parameter.
     */
    public static final String SHARE_TITLE = "title";
    public static final String SHARE_LINK = "link";
    public static final String SHARE_COVER = "cover";

    /**
     * Matching is by prefix, so "shabang" and "shabangpay" both pass. A URI without a scheme
     * returns false, but data itself must not be null.
     */
    public static boolean checkUrl(Uri data) {
        if (data.getScheme() != null){
            return data.getScheme().startsWith(PROTOCOL_PREFIX);
        }else {
            return false;
        }
    }

    /**
     * Hosts are compared as exact, case-sensitive strings. A null or empty host does nothing, and
     * an unknown host shows an error toast. Both "goback" and "usercenter" lead to the user
     * center.
     */
    public static void doNext(Activity activity, Uri data) {

        String host = data.getHost();
        if (host != null && !StringUtil.isEmpty(host)) {
            switch (host) {
                case "user":
                    toUserActivity(activity, data);
                    break;
                case "video":
                    toVideoActivity(activity, data);
                    break;
                case "homepage":
                    toMallPAge(activity, data);
                    break;
                case "pay":
                    alertPayDialog(activity, data);
                    break;
                case "goback":
                case "usercenter":
                    toUserCenterActivity(activity, data);
                    break;
                case "gobackRoot":
                    (ActivityManager.getInstance()).finishActivity(OutLinkActivity.class);
                    break;
                case "addbank":
                    toAddBank(activity,data);
                    break;
                case "share":
                    shareDialog(activity, data);
                    break;
                case "live":
                    toLiveWindow(activity,data);
                    break;
                case FORWARD:
                    forward(activity, data);
                    break;
                default:
                    ToastUtil.showToast(activity, "uri参数错误!");
                    break;
            }
        }
    }

    private static void forward(Activity activity, Uri data) {
        activity.finish();
    }

    /**
     * No dialog is shown here; the order is requested at once and the outcome arrives through the
     * callback.
     */
    private static void alertPayDialog(final Activity mActivity, Uri data) {
        String type = data.getQueryParameter(PARAM_TYPE);
        String orderId = data.getQueryParameter(PARAM_ORDER);
        String payType = data.getQueryParameter(PARAM_PAY_TYPE);

        if (StringUtil.isEmpty(type)
                || StringUtil.isEmpty(orderId)
                || StringUtil.isEmpty(payType))
            return;

        PayUtil.payOrder(type, payType, orderId, new OnPayCallback() {
            @Override
            public void onSuccess(Object data, String way) {
                // The callback's data is the channel-specific pay payload, and way names the
                // channel that getOrderBack switches on.
                getOrderBack(mActivity, data, way);
            }

            @Override
            public void onError(String errorMsg, int code, String msg) {
                ToastUtil.showToast(App.getContext(), "生成订单失败:" + errorMsg + "===" + code + "===" + msg);
            }
        });
    }


    private static void shareDialog(Activity activity, Uri data) {
        String title = data.getQueryParameter(SHARE_TITLE);

        String link = StrUtil.subBetween(data + "", "link=", "&cover");

        String cover = data.getQueryParameter(SHARE_COVER);
        LogUtils.e("wangbin", title + ">>>" + link + ">>>" + cover);

        if (StringUtil.isEmpty(title) ||
                StringUtil.isEmpty(link) ||
                StringUtil.isEmpty(cover)) {
            return;
        }

        // The old dialog is dismissed before the reference is overwritten; otherwise it would stay
        // on screen with no handle left to close it.
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = new ShareMallDialog(activity);
        shareDialog.setOnOkClickListener(new ShareDialog.OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, Context context, View view, int v_id) {
                // Any other id is ignored, and the dialog stays open.
                switch (v_id) { // 1 微信，2 微信朋友圈
                    case 1:
                        ShareHelper.shareMall(activity, 1, title, link, cover, new MyUMShareListener(context));
                        shareDialog.dismiss();
                        break;
                    case 2:
                        ShareHelper.shareMall(activity, 2, title, link, cover, new MyUMShareListener(context));
                        shareDialog.dismiss();
                        break;
                }
            }

        });

        shareDialog.show();
    }

    //商城支付结果处理
    private static void getOrderBack(final Activity activity, Object data, String way) {
        // The channel name is mapped to a code: credit 0, wxpay 1, alipay 2, unionPay 3, and
        // anything else stays -1. Codes 3 and -1 match no case below, so nothing happens for them.
        int w = -1;
        switch (way) {
            case "credit":
                w = 0;
                break;
            case "wxpay":
                w = 1;
                break;
            case "alipay":
                w = 2;
                break;
            case "unionPay":
                w = 3;
                break;
        }
        switch (w) {
            case 1: //微信支付
                // The WeChat request is sent only when the payload is a PayReqBean; any other
                // payload is skipped silently. The timestamp is turned into text because PayReq
                // holds it as a string.
                if (data instanceof PayReqBean) {
                    PayReqBean bean = (PayReqBean) data;
                    PayReq req = new PayReq();
                    req.appId = bean.getAppId();
                    req.partnerId = bean.getPartnerId();
                    req.prepayId = bean.getPrepayId();
                    req.nonceStr = bean.getNonceStr();
                    req.timeStamp = String.valueOf(bean.getTimestamp());
                    req.packageValue = bean.getPackageValue();
                    req.sign = bean.getSign();

                    WXHelper.getIwxapi().sendReq(req);
                    LogUtils.e(TAG, "onSuccess: " + bean);
                }
                break;
            case 2: //支付宝支付
                // For Alipay the payload's string form is used as the order info passed to the
                // SDK.
                final String orderInfo = String.valueOf(data);
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        // payV2 blocks until the user finishes in the Alipay UI, which is why it
                        // runs on a separate thread; true asks the SDK to show its loading
                        // indicator.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        // 4097 is the only code the handler acts on, and obj carries the SDK's
                        // result map.
                        msg.what = 4097;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中调起支付
                Thread payThread = new Thread(payRunnable);
                // A new thread is started for each payment.
                payThread.start();
                break;
            case 0:
                // The credit channel needs no external app, so success is reported at once.
                ToastUtil.showToast(App.getContext(), "充值成功");
                break;
        }
    }

    /**
     * The handler uses the no-argument constructor, so it runs on the looper of the thread that
     * first loads this class. Payment results posted from the pay thread are handled there.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4097:
                    // The cast is unchecked; it relies on 4097 messages always carrying the map
                    // set in the pay thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(App.getContext(), "支付成功");
                        // Success posts ActionBean(1) on the default EventBus for subscribers to
                        // react to. Every other status, including a user cancel, shows the retry
                        // toast.
                        EventBus.getDefault().post(new ActionBean(1));
                    } else {
                        ToastUtil.showToast(App.getContext(), "操作失败,请重试");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private static void toUserActivity(Activity activity, Uri data) {
        String userId = data.getQueryParameter(USER_ID);
        // A missing or empty id shows a toast instead of opening the profile.
        if (StringUtil.isEmpty(userId)) {
            ToastUtil.showToast(activity, "id = null!!!");
        } else {
            Intent intent = new Intent(activity, UserDetailActivity.class);
            intent.putExtra("userId", userId);
            activity.startActivity(intent);
        }
    }

    private static void toUserCenterActivity(Activity activity, Uri data) {
        // Any activity other than MainActivity is closed first, so the user center does not stack
        // on top of the link page.
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
        MainActivity.invoke(activity, 3);
    }

    private static void toLiveWindow(final Activity activity, Uri data) {
        // The request is asynchronous; the decision is made only when the floating-window data
        // arrives.
        HttpUtil.getFloating(new JsonCallback<ResponseBean<FloatingBean>>() {
            @Override
            protected void onResult(ResponseBean<FloatingBean> bean) {
                // When getLiveing returns 1, the live screen for that user opens. Otherwise the
                // floating video list opens; a null list shows a toast, while an empty list still
                // opens the screen.
                if (bean.data.getLiveing() == 1){
                    LivePullActivity.invoke(activity, bean.data.getUser_id());
                }else {
                    List<FloatingBean.ListBean> list = bean.data.getList();
                    if (null != list) {
                        VideoDetailListActivity.invoke(activity, Constants.REQ_VIDEO_TYPE_DATALIST, createItema(list), 0, 1,true);
                    } else {
                        ToastUtils.showShort("暂无视频");
                    }
                }
            }

        });
    }

    /**
     * Each floating entry is converted in order into a VideoZoneBean; a null input gives an empty
     * list.
     */
    private static List<VideoZoneBean> createItema(List<FloatingBean.ListBean> args) {
        if (null == args) return new ArrayList<>();

        List<VideoZoneBean> list = new ArrayList<>(args.size());

        for (int i = 0; i < args.size(); i++) {
            list.add(VideoZoneBean.parseByFloatingVideo(args.get(i)));
        }

        return list;
    }

    private static void toVideoActivity(Activity activity, Uri data) {
        // The id comes from the same "id" parameter as user links but is passed on under the
        // "videoId" extra.
        String videoId = data.getQueryParameter(USER_ID);
        if (StringUtil.isEmpty(videoId)) {
            ToastUtil.showToast(activity, "id = null!!!");
        } else {
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("videoId", videoId);
            activity.startActivity(intent);
        }
    }


    //首页
    private static void toMallPAge(Activity activity, Uri data) {
        // The homepage opens MainActivity with 2, while the user center uses 3.
        MainActivity.invoke(activity, 2);
    }

    private static void toAddBank(Activity activity,Uri data){
        ActivityUtils.startActivity(BankCardActivity.class);
    }
}
