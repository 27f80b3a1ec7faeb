/*
 * Keeps the running application in a static field from onCreate on, so code without a context can
 * reach it, and builds the video cache proxy the first time it is asked for, keeping that one
 * proxy on the application object.
 */
package com.ralnonor.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class GuideApplication extends Application {

    /**
     * Null until onCreate has run, so getAppContext returns null before that.
     */
    private static GuideApplication instance;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The application, for code that has no context of its own (the like DAO). */
    public static Context getAppContext() {
        return instance;
    }

    /** The video cache proxy, one per application. */
    public static HttpProxyCacheServer getProxy(Context context) {
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        // Any context leads to the same application object, so every caller shares this one proxy
        // once it exists.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
