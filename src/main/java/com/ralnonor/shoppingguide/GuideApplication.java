package com.ralnonor.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class GuideApplication extends Application {

    private HttpProxyCacheServer proxy;

    /** The video cache proxy, one per application. */
    public static HttpProxyCacheServer getProxy(Context context) {
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
