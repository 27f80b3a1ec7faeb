/*
 * Joins the two with an underscore, so prefix "index" and tag "hot" give "index_hot"; a null or
 * empty tag gives the prefix alone.
 */
package com.ralnonor.shoppingguide.util;

import android.text.TextUtils;

/**
 * Page names for the statistics: a screen's prefix joined with the tag of the page shown.
 */
public class PageNames {

    public static String getPageName(String prefix, String tag) {
        return TextUtils.isEmpty(tag) ? prefix : prefix + "_" + tag;
    }
}
