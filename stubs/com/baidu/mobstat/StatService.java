// Stand-in for Baidu's statistics SDK (not served by any registry): it records page starts, page
// ends and events in memory and in the log instead of sending them.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    /**
     * This list exists only in this stub, not in Baidu's class; entries keep call order and this
     * class never clears them.
     */
    public static final List<String> RECORDS = new ArrayList<>();

    public static void onPageStart(Context context, String page) {
        record("start:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        record("end:" + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    private static synchronized void record(String entry) {
        RECORDS.add(entry);
        Log.d("StatService", entry);
    }
}
