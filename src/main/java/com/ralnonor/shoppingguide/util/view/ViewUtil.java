package com.ralnonor.shoppingguide.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web pages: the browser is another program, reached with an ACTION_VIEW intent.
 */
public class ViewUtil {

    public static final String EXTRA_CODE = "code";

    public static void openUrl(Context context, String url, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(EXTRA_CODE, code);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
