// Stand-in for danikula AndroidVideoCache's HttpProxyCacheServer (a local caching proxy for video URLs): it caches nothing and gives back the URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
