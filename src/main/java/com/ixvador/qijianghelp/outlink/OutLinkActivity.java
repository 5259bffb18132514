/*
 * Shows a web page chosen by an int "type" extra inside a ProgressWebView. initView maps the type
 * to a url and a top-bar title, or for goods detail fetches the url from the server, and reports
 * the "read" extra. initListener wires the web view clients and loads url with the token added.
 * Links the page follows are either handed to OutLinkHelper or reloaded here, and page file
 * choosers are answered from the image picker through onActivityResult. Page scripts can read the
 * token through a bridge, and EventBus delivers money and payment events while the activity is
 * registered.
 */
package com.ixvador.qijianghelp.outlink;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.ActionBean;
import com.ixvador.qijianghelp.bean.net.GoodsOutLinkReqBean;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.ProgressWebView;
import com.ixvador.qijianghelp.view.TopBar;
import com.ixvador.qijianghelp.wxapi.PayCallbackBean;

import java.io.File;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外链跳转
 */
public class OutLinkActivity extends BaseActivity {
    /**
     * Log tag used by the image-path lookup and the payment event handler.
     */
    private static final String TAG = "OutLinkActivity";

    /**
     * Filled by ButterKnife from ids in activity_outlink; the plain view is hidden only for the
     * coupon page.
     */
    @BindView(R.id.mWebView)
    ProgressWebView mWebView;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.view)
    View view;


    // 优惠卷
    public static final int MY_COUPON = 1;
    // 商家联盟
    public static final int BUSINESS_ALLIANCE = 2;
    // 我的收藏
    public static final int MY_COLLECT = 3;
    // 最近浏览
    public static final int LATEST_SCAN = 4;
    // 我的订单
    public static final int MY_ORDER = 5;
    // 待付款
    public static final int MY_ORDER_PAY = 6;
    // 待发货
    public static final int MY_ORDER_SEND = 7;
    // 待收货
    public static final int MY_ORDER_RECEIVED = 8;
    // 待评价
    public static final int MY_ORDER_COMMENT = 9;
    // 退换/售后
    public static final int MY_ORDER_SERVICE = 10;
    // 收货地址
    public static final int UPDATE_ADDRESS = 11;
    // 钱包
    public static final int WALLET = 12;
    // 关于我们
    public static final int ABOUT = 13;
    // 联系我们
    public static final int CONTACT = 14;
    // 意见反馈
    public static final int ADVICE = 15;
    // 赞
    public static final int GIVE_UP = 16;
    // 粉丝
    public static final int FANS = 17;
    // 卖家店铺
    public static final int SHOP = 18;
    // 关注
    public static final int FOLLOW = 19;
    // 商品详情
    public static final int GOOD_DETAIL = 20;
    // 求助
    public static final int HELPER = 21;
    // 系统通知
    public static final int NOTICE = 22;
    // 橱窗
    public static final int SHOWCASE = 23;
    // 回复
    public static final int REPLY = 24;
    // 直播商品跳转
    public static final int LIVING_GOODS = 25;
    // 商品收藏列表
    public static final int SHOP_COLLECT = 26;
    // 链接跳转
    public static final int HTML_LINK = 27;
    // 注册协议
    public static final int PACT = 28;
    // 全局广告
    public static final int ADV = 29;
    // 系统反馈
    public static final int FEEDBACK = 30;
    // 购物车
    public static final int SHOPPING_CART = 31;
    // 发布产品
    public static final int RELEASE = 32;
    // 维修人员
    public static final int REPAIRMAN = 33;

    /**
     * Page address shared across the activity. It is set by the type switch, by buildShowCaseUrl
     * or by the goods request, replaced on each navigation the app takes over, and read by
     * initListener for the first load. It stays null for unknown types and for LIVING_GOODS,
     * HTML_LINK or ADV when their extra is absent.
     */
    String url = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_outlink;
    }

    /**
     * Empty means the top bar is left as the layout has it; only types that set a title make it
     * visible.
     */
    String title = "";
    /**
     * The "read" extra, passed unchanged to HttpUtil.haveRead during setup.
     */
    private String read;

    @Override
    protected void initView() {
        // A missing type extra falls back to MY_COUPON, so an intent with no extras opens the
        // coupon page with view hidden.
        int type = getIntent().getIntExtra("type", MY_COUPON);
        read = getIntent().getStringExtra("read");
        String link = getIntent().getStringExtra("link");
        String adv = getIntent().getStringExtra("adv");
        // Most cases set a fixed url and a title. The order cases from MY_ORDER to
        // MY_ORDER_SERVICE differ only in the status query. LIVING_GOODS, HTML_LINK and ADV take
        // url straight from the goods_url, link and adv extras.
        switch (type) {
            case MY_COUPON:           //优惠卷
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=sale.coupon.my";
                view.setVisibility(View.GONE);
                break;
            case BUSINESS_ALLIANCE:   //商家联盟
                title = "申请入驻";
                url = "https://api.shop-app.example/dist/#/settleIn";
                break;
            case MY_COLLECT:          //我要收藏 分销网址
                title = "我的收藏";
                url = "https://api.shop-app.example/dist/collection.html";
                break;
            case LATEST_SCAN:         //最近浏览 分销网址
                title = "最近浏览";
                url = "https://api.shop-app.example/dist/#/browsingHistory";
                break;
            case MY_ORDER:            //我的订单
                //全部
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=order";
                break;
            case MY_ORDER_PAY:        //待付款
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=order&status=0";
                break;
            case MY_ORDER_SEND:       //待发货
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=order&status=1";
                break;
            case MY_ORDER_RECEIVED:   //待收货
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=order&status=2";
                break;
            case MY_ORDER_COMMENT:    //待评价
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=order&status=3";
                break;
            case MY_ORDER_SERVICE:    //退换/售后
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=order&status=4";
                break;
            case UPDATE_ADDRESS:      //官网 收货地址

                title = "收货地址";
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.address";
                break;
            case WALLET:              //我的钱包分销网址
                title = "我的钱包";
                url = "https://api.shop-app.example/dist/#/wallet";
                break;
            case ABOUT:               //关于我们
                title = "关于平台";
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=diypage&id=5";
                break;
            case CONTACT:             //联系我们
                title = "联系我们";
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=diypage&id=2";
                break;
            case ADVICE:              //意见反馈分销网址
                title = "意见反馈";
                url = "https://api.shop-app.example/dist/#/feedback";
                break;
            case GIVE_UP:             //赞
                title = "赞";
                url = "https://api.shop-app.example/dist/#/zan";
                break;
            case FANS:                //粉丝
                title = "粉丝";
                url = "https://api.shop-app.example/dist/#/fans?type=1";
                break;
            case SHOP:                //店铺
                title = "视频列表";
                url = "https://api.shop-app.example/dist/#/videocollection";
                break;
            case FOLLOW:              //关注
                title = "关注";
                url = "https://api.shop-app.example/dist/#/follow";
                break;
            case GOOD_DETAIL:         //商品详情
                // url is not known yet at this point; it comes from the server and is loaded by
                // the request callback itself.
                buildGoodsUrl();
                break;
            case HELPER:              //求助
                url = "https://api.shop-app.example/dist/#/sbAssistant";
                title = "傻帮助手";
                break;
            case NOTICE:              //系统通知分销网址
                url = "https://api.shop-app.example/dist/#/systemNotify";
                title = "系统通知";
                break;
            case SHOWCASE:            //橱窗分销网址
                buildShowCaseUrl();
                title = "我的橱窗";
                break;
            case REPLY:               //回复
                url = "https://api.shop-app.example/dist/#/commentBack";
                title = "评论回复";
                break;
            case LIVING_GOODS:
                url = getIntent().getStringExtra("goods_url");
                break;
            case SHOP_COLLECT:
                title = "我的收藏";
                url = "https://api.shop-app.example/dist/shopcoll.html";
                break;
            case HTML_LINK:
                url = link;
                title = "设置金额";
                break;
            case PACT:    //注册协议
                url = "https://api.shop-app.example/dist/#/Agreement/1";
                title = "注册登录协议";
                break;
            case ADV:           //广告
                url = adv;
                break;
            case FEEDBACK:              //会员反馈
                url = "https://api.shop-app.example/dist/#/feedbackList";
                title = "系统反馈";
                break;
            case SHOPPING_CART:            //购物车
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.cart";
                break;
            case RELEASE:            //发布产品
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=weixiu.fblist";
                break;
            case REPAIRMAN:            //申请厂家维修人员
                url = "https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=weixiu.shenqingwxuser";
                break;
            default:
                break;
        }
        // Only a non-empty title changes the bar, for example ABOUT shows it while MY_ORDER leaves
        // it untouched.
        if (!StringUtil.isEmpty(title)) {
            mTopBar.setTitle(title);
            mTopBar.setVisibility(View.VISIBLE);
        }

        // Top-bar back walks the web history first and finishes the activity only when there is
        // none, matching the hardware back handling.
        mTopBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        // Paired with unregister in onDestroy; the @Subscribe methods receive events only between
        // the two.
        EventBus.getDefault().register(this);
        haveRead(read);
    }

    /**
     * Sent even when the extra is absent. A response whose code differs from App.SUCCESS_CODE
     * shows its msg as a toast, and success is silent.
     */
    private void haveRead(String read) {
        HttpUtil.haveRead(read, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
                if (bean.code != App.SUCCESS_CODE) {
                    ToastUtils.showShort(bean.msg);
                }
            }

        });
    }

    /**
     * 构建橱窗url
     */
    private void buildShowCaseUrl() {
        // Only someone else's showcase gets an id query. When the signed-in user's id equals the
        // userId extra, the plain myGoods address is kept; otherwise "?id=" plus that userId is
        // appended.
        String userId = getIntent().getStringExtra("userId");
        url = "https://api.shop-app.example/dist/#/myGoods";
        String currentUserId = UserHelper.getUserId();
        if (!currentUserId.equals(userId)) {
            url += "?id=" + userId;
        }
    }

    /**
     * 构建商品url
     */
    private void buildGoodsUrl() {
        // The loading indicator opened here is closed on every exit: missing id, request error,
        // empty data url and normal result.
        showLoading();
        String id = getIntent().getStringExtra("id");
        if (StringUtil.isEmpty(id)) {
            dissmissLoading();
            return;
        }
        // The getType override below makes NetStringCallback parse straight into
        // GoodsOutLinkReqBean.
        HttpUtil.reqGoodsOutLinkUrl(id, new NetStringCallback<GoodsOutLinkReqBean>() {
            @Override
            public void onError(Response<String> response) {
                dissmissLoading();
                super.onError(response);
            }

            @Override
            public void onResult(GoodsOutLinkReqBean response) {
                // A null bean or null data leaves url unchanged. Only a non-empty data url is
                // turned into the final address by APIS.generateGoodsOutLinkUrl and loaded.
                if (null != response && null != response.getData()) {
                    GoodsOutLinkReqBean.DataBean data = response.getData();
                    if (StringUtil.isEmpty(data.getUrl())) {
                        ToastUtil.showToast(mActivity, "url 错误跳转失败");
                        dissmissLoading();
                        return;
                    }

                    url = APIS.generateGoodsOutLinkUrl(data.getUrl());
                    mWebView.loadUrl(url);
                }
                dissmissLoading();
            }

            @Override
            public Type getType() {
                return new TypeToken<GoodsOutLinkReqBean>() {
                }.getType();
            }
        });
    }

    /**
     * Exposes ReSetToken to page scripts under the name token, so a script calls token.getToken().
     * It then installs the navigation, chooser and key handlers and starts the first load from
     * url.
     */
    @Override
    protected void initListener() {
        // 设置 js交互
        mWebView.addJavascriptInterface(new ReSetToken(), "token");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning true for every non-empty URL keeps navigation under the app's control.
                // A null or empty URL returns false and the web view handles it itself.
                if (null != webResourceRequest.getUrl() && !TextUtils.isEmpty(webResourceRequest.getUrl().toString())) {
                    // Links that OutLinkHelper.checkUrl accepts go to OutLinkHelper.doNext with
                    // this activity, and loading stops. Any other link becomes the new url and is
                    // loaded in this web view.
                    if (OutLinkHelper.checkUrl(webResourceRequest.getUrl())) {
                        OutLinkHelper.doNext(mActivity, webResourceRequest.getUrl());
                        mWebView.stopLoading();
                    } else {
                        // The token rides only on https links, so it never travels in the clear.
                        url = "https".equalsIgnoreCase(webResourceRequest.getUrl().getScheme())
                                ? APIS.addWebUrlToken(webResourceRequest.getUrl().toString()) : webResourceRequest.getUrl().toString();
                        mWebView.loadUrl(url);
                    }
                    return true;
                }
                return false;
            }
        });
        // Unlike later navigations, the first load passes url through APIS.addWebUrlToken whatever
        // its scheme.
        mWebView.loadUrl(APIS.addWebUrlToken(url));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
                // False leaves the page's leave prompt to the web view.
                return false;
            }

            /**
             * 上传图片（旧版接口）
             */
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Path for the single-Uri chooser callback, which handleCallback answers below SDK
                // 21; acceptType and capture are not used.
                mFilePathCallback = valueCallback;
                handle();
            }


            /**
             * 上传图片
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is answered with null before it
                // is replaced, so each one gets exactly one reply.
                if (null != mFilePathCallbackArray) {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = valueCallback;
                takePhoto();
                // True tells the web view the app has taken the callback and will answer it.
                return true;
            }
        });

        // Only the ACTION_DOWN of back is consumed, and only when there is history; the UP event
        // and all other keys pass on.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只需要处理一次点击事件
                    if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
                        if (mWebView.canGoBack()) {//当webview可以返回上一页地址时，则返回上一页地址
                            mWebView.goBack();//返回上一页面
                            return true;//已处理，不用往下传递了
                        }
                    }
                }
                return false;
            }
        });

    }

    /**
     * Pending chooser replies, at most one of each kind; handleCallback clears each after
     * answering it.
     */
    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilePathCallbackArray;
    private Uri imageUri;

    /**
     * Opens the system image picker with request code 100, the code onActivityResult matches.
     */
    private void handle() {  //不用拍照，直接到相册选择
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the same ACTION_PICK image picker as handle, also with request code 100.
     */
    private void takePhoto() {
        Intent intentChoose;
        intentChoose = new Intent(Intent.ACTION_PICK);
        intentChoose.setType("image/*");
        startActivityForResult(intentChoose,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A cancelled pick arrives with null data and answers null, and
        // any other request code also answers null, which releases a pending chooser.
        if (requestCode == 100){
            if (data != null){
                Uri uri = data.getData();
                handleCallback(uri);
            }else {
                handleCallback(null);
            }
        }else {
            handleCallback(null);
        }
    }

    /**
     * Routes the picked Uri to the callback for the SDK level. From 21 up, the array callback gets
     * a one-element array. Below that, the single callback gets a file Uri built from the
     * MediaStore path, or null when no path is found.
     */
    private void handleCallback(Uri uri) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (null != mFilePathCallbackArray) {
                if (null != uri) {
                    mFilePathCallbackArray.onReceiveValue(new Uri[]{uri});
                } else {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = null;
            }
        } else {
            if (null != mFilePathCallback) {
                if (null != uri) {
                    String FilePath = getFilePathFromContentUri(uri, getContentResolver());
                    Uri u = FilePath == null ? null : Uri.fromFile(new File(FilePath));
                    mFilePathCallback.onReceiveValue(u);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
            }

        }
    }

    /**
     * Reads the DATA column for the content Uri. A null cursor or a missing row throws inside the
     * try, is logged, and yields null; a returned cursor is always closed.
     */
    public static String getFilePathFromContentUri(Uri contentURI, ContentResolver contentResolver) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(contentURI, filePathColumn, null, null, null);
        String imagePath = null;
        try {
            cursor.moveToFirst();
            imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePath;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back with web history steps back and consumes the key. Back without history runs
     * doOnBackPressed and then still passes the event to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) doOnBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 处理 js交互
    class ReSetToken {
        @JavascriptInterface
        public String getToken() {
            return APIS.getTOKEN();
        }

        @JavascriptInterface
        public void goShopIndex(){
            mWebView.loadUrl(APIS.addWebUrlToken("https://api.shop-app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile"));
        }
    }


    private void initWebViewSettings() {
        WebSettings setting = mWebView.getSettings();
        // 允许访问文件
        setting.setAllowFileAccess(true);
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setSupportZoom(true);//支持缩放
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);//关键点
        setting.setLoadWithOverviewMode(true);
        setting.setSupportMultipleWindows(false);
        setting.setAppCacheEnabled(true);//应用可以有缓存
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setGeolocationEnabled(true);// 启用地理定位
        setting.setAppCacheMaxSize(Long.MAX_VALUE);
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);// 按需启用插件
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//网页缓存置与不用
    }

    /**
     * Delivered on the main thread. Only action 1 refreshes the user's money through
     * UserHelper.updateMoney, other actions are ignored, and a null event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMoney(ActionBean bean) {
        if (null != bean) {
            switch (bean.getAction()) {
                case 1:
                    UserHelper.updateMoney();
                    break;
            }
        }
    }

    /**
     * errCode 0 shows a success toast, and -2 is logged as a user cancel with no toast. Any other
     * code logs errStr and shows a failure toast, and a null event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayCallbackBean event) {
        if (null != event){
            switch (event.errCode) {
                case 0:
                    ToastUtil.showToast(OutLinkActivity.this, "支付成功");
                    //支付成功
                    break;
                case -2:
                    LogUtils.e(TAG, "用户取消" );
                    break;
                default:
                    LogUtils.e(TAG, "handleWXPay: "+event.errStr );
                    ToastUtil.showToast(OutLinkActivity.this, "支付失败");
                    break;
            }
        }
    }
}
