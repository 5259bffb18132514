// Stand-in for OkGo's Request (com.lzy.okgo): url, tag, params and headers, run on OkHttp; with the
// system property app.server set, the request goes to that server keeping the URL's path and query.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Only the URL is kept here; OkGo's Request constructor also adds its global common params and
     * headers, the Accept-Language and User-Agent headers, and the retry count and cache mode from
     * OkGo.getInstance().
     */
    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) params.putAll(map);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** Sets the method and body of the request for this kind of request. */
    protected abstract okhttp3.Request.Builder build(HttpUrl url);

    protected HttpUrl targetUrl() {
        HttpUrl u = HttpUrl.get(url);
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) return u;
        HttpUrl s = HttpUrl.get(server);
        return u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
    }

    public void execute(Callback<T> callback) {
        runOnMain(() -> callback.onStart(this));
        okhttp3.Request.Builder builder = build(targetUrl()).tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call goes straight to onError here, while OkGo first retries it up to
                // its configured retry count.
                deliver(callback, Response.error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // As in OkGo: 404 and 5xx are network errors; any other reply goes to convertResponse.
                    result = raw.code() != 404 && raw.code() < 500 ? Response.success(callback.convertResponse(raw), raw)
                            : Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw);
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(callback, result);
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        runOnMain(() -> {
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
