/*
 * Creates and adds the bar in the constructor and installs a default client, so progress shows
 * even when the screen sets none. Every setWebChromeClient call is wrapped: the wrapper drives the
 * bar, then forwards progress, before-unload and the two file-chooser calls to the given client.
 * Only those four callbacks reach the client.
 */
package com.ixvador.qijianghelp.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view with JavaScript on and a thin loading bar along its top edge; the bar follows the
 * page's progress whatever chrome client the screen sets.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(GONE);
        // The bar is 3 dp converted to pixels, e.g. 9 px at density 3.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Goes through the override below, so the bar works even if the screen never sets a
        // client.
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        // client must not be null, since every forwarded call uses it.
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // Hidden at 100, so the bar vanishes when a page finishes and reappears once the
                // next load reports less.
                progressBar.setVisibility(progress < 100 ? VISIBLE : GONE);
                client.onProgressChanged(view, progress);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return client.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                client.openFileChooser(callback, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return client.onShowFileChooser(view, callback, params);
            }
        });
    }
}
