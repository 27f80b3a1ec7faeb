/*
 * Reads and writes one string under a private SharedPreferences file. IndexActivity saves a pushed
 * cid there when it starts.
 */
package com.ralnonor.shoppingguide.storage.prefs;

import android.content.Context;

/**
 * The classify cid a push asked to show, kept in SharedPreferences ("-1" when none).
 */
public class CidStore {

    private static final String PREFS = "today_classify";
    private static final String KEY_CID = "cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void saveCid(Context context, String cid) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // getCid right after sees the new cid.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
