// Stand-in for AndroidVideoCache's proxy (not served by any registry): no local cache proxy runs
// here, so the proxy url of a video is the video's own url.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
