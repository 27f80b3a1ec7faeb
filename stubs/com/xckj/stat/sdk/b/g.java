// Stand-in for an unknown statistics SDK kept under its shrunk name (not served by any registry):
// it logs each event a(ctx, id, label), page start b(page) and page end d() instead of sending them.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class g {

    public static void a(Context context, String eventId, String label) {
        Log.d("stat", "event:" + eventId + ":" + label);
    }

    public static void b(String page) {
        Log.d("stat", "start:" + page);
    }

    public static void d() {
        Log.d("stat", "end");
    }
}
