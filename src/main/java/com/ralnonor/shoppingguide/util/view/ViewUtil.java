/*
 * Holds the activity only weakly, so the remembered screen can still be collected after it closes.
 * initActivity ignores contexts that are not activities, and openUrl reads whatever is remembered
 * at the moment it is called.
 */
package com.ralnonor.shoppingguide.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * Opens web pages: the browser is another program, reached with an ACTION_VIEW intent. A page
 * asked for with a context that is no activity opens from the activity given to initActivity.
 */
public class ViewUtil {

    public static final String EXTRA_CODE = "code";

    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    /** Remembers the screen's activity as the one pages open from. */
    public static void initActivity(Context context) {
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
    }

    public static void openUrl(Context context, String url, int code) {
        Activity activity = activityRef.get();
        // A non-activity context is swapped for the remembered activity only while that activity
        // still exists and is not finishing.
        if (!(context instanceof Activity) && activity != null && !activity.isFinishing()) {
            context = activity;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Sends the caller's code along with the intent under EXTRA_CODE.
        intent.putExtra(EXTRA_CODE, code);
        // Starting from a context that is still not an activity, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
