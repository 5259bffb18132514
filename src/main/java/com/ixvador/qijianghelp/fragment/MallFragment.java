/*
 * Shows a shop web page in a ProgressWebView, below a container padded by the status bar height.
 * On every resume it loads the shop start page with a token added by APIS.addWebUrlToken.
 * Navigations that the page starts go through shouldOverrideUrlLoading: URLs accepted by
 * OutLinkHelper.checkUrl go to OutLinkHelper.doNext, and other non-empty URLs load in the same
 * view, with the token added only for the shop host over https. The back key steps back through
 * the web view's history while it has any.
 */
package com.ixvador.qijianghelp.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.outlink.OutLinkHelper;
import com.ixvador.qijianghelp.view.ProgressWebView;

public class MallFragment extends BaseFragment {

    private static final String TAG = "outLink";
    @BindView(R.id.mWebView)
    ProgressWebView  mWebView;
    @BindView(R.id.statusView)
    FrameLayout statusView;
    /**
     * Holds the last URL loaded through shouldOverrideUrlLoading. onResume loads the fixed start
     * page, not this field.
     */
    private String           url = "https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile";

    @Override
    protected void initView(View view) {
        // Padding the container's top by the status bar height pushes its content below the status
        // bar.
        int barHeight = BarUtils.getStatusBarHeight();
        statusView.setPadding(0,barHeight,0,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same literal is parsed in isShopHost, so the two must be changed together.
        mWebView.loadUrl(APIS.addWebUrlToken("https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile"));
    }


    @Override
    protected void initListener() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                System.out.println("------------------- sb Url: " + webResourceRequest.getUrl());
                // A null or empty URL returns false and leaves the load to the web view. Any other
                // URL returns true because this code either hands it off or loads it itself.
                if (webResourceRequest.getUrl() != null && !TextUtils.isEmpty(webResourceRequest.getUrl().toString())) {
                    if (OutLinkHelper.checkUrl(webResourceRequest.getUrl())) {
                        OutLinkHelper.doNext(mActivity, webResourceRequest.getUrl());
                        // Stops the page load that is in progress while OutLinkHelper handles the
                        // URL.
                        mWebView.stopLoading();
                    } else {
                        String target = webResourceRequest.getUrl().toString();
                        // The token is appended only for the shop host over https. For example, the
                        // same host over http, any other host or any other scheme loads unchanged.
                        url = isShopHost(webResourceRequest.getUrl()) ? APIS.addWebUrlToken(target) : target;
                        LogUtils.e(TAG, "url: ");
                        mWebView.loadUrl(url);
                    }
                    return true;
                }

                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
                // False leaves the page's leave prompt to the web view, so the navigation the
                // user chose goes ahead unless they choose to stay.
                return false;
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press steps back once. With no history the
                // key is not consumed and the host handles back.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack(); // goBack()表示返回WebView的上一页面
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sizes the image view to the full screen width and keeps the bitmap's aspect ratio for the
     * height. Example: a 400×300 bitmap on a screen 1080 pixels wide gives wh 0.75 and a height of
     * 810. A zero-width bitmap makes wh infinite or NaN, which the int cast turns into
     * Integer.MAX_VALUE or 0.
     */
    public void setImageViewWideHigh(ImageView imageView, Bitmap bit) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        float w = bit.getWidth();
        float h = bit.getHeight();
        float wh = h / w;
        WindowManager wm = mActivity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        params.width = screenWidth;
        params.height = (int) (screenWidth * wh);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);// 设置边界对齐

        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bit);

    }

    public ProgressWebView getmWebView() {
        return mWebView;
    }

    /**
     * Compares the host to the shop URL's host, ignoring case, and requires the https scheme, so
     * the token never travels in the clear. A null host gives false.
     */
    private static boolean isShopHost(Uri uri) {
        String shopHost = Uri.parse("https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile").getHost();
        String host = uri.getHost();
        String scheme = uri.getScheme();
        return host != null && shopHost != null && host.equalsIgnoreCase(shopHost)
                && "https".equalsIgnoreCase(scheme);
    }


}
