// Stand-in for an unknown statistics SDK kept under its shrunk name (not served by any registry):
// a(ctx, id, label) records an event, b(page) starts a page, d() ends the page last started.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class g {

    public static final List<String> RECORDS = new ArrayList<>();
    private static String currentPage;

    public static synchronized void a(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    public static synchronized void b(String page) {
        currentPage = page;
        record("start:" + page);
    }

    public static synchronized void d() {
        record("end:" + currentPage);
        currentPage = null;
    }

    private static void record(String entry) {
        RECORDS.add(entry);
        Log.d("stat", entry);
    }
}
