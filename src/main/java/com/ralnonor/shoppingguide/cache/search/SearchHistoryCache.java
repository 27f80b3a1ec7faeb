/*
 * Stores two things in one private preferences file: the search history as a single JSON list
 * written with Gson, and the last clipboard text offered as a search. addHistory reads the whole
 * list, removes any entry with the same name, puts the new word first and writes the list back;
 * clearHistory drops the key, so the next read starts empty. Every call reads or writes the
 * preferences afresh, and nothing is held in this class.
 */
package com.ralnonor.shoppingguide.cache.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The search history (newest first, each word once) and the last clipboard text offered for a
 * search, kept in the app's preferences.
 */
public class SearchHistoryCache {

    private static final String PREFS = "search_history";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_CLIPBOARD = "last_clipboard_keyword";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLastClipboardKeyword(Context context) {
        return prefs(context).getString(KEY_CLIPBOARD, "");
    }

    public static void saveLastClipboardKeyword(Context context, String keyword) {
        prefs(context).edit().putString(KEY_CLIPBOARD, keyword).apply();
    }

    public static List<Goods_Search_Hot_New> getHistory(Context context) {
        // No stored JSON, as before the first add or after clearHistory, gives a new empty list.
        String json = prefs(context).getString(KEY_HISTORY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds Goods_Search_Hot_New objects rather
        // than maps.
        return new Gson().fromJson(json, new TypeToken<List<Goods_Search_Hot_New>>() {
        }.getType());
    }

    /** Puts the word first, dropping its earlier entry. */
    public static void addHistory(Context context, Goods_Search_Hot_New word) {
        List<Goods_Search_Hot_New> history = getHistory(context);
        // Names are compared exactly, so a word that differs only in case stays as its own entry.
        for (Iterator<Goods_Search_Hot_New> it = history.iterator(); it.hasNext(); ) {
            if (it.next().getName().equals(word.getName())) {
                it.remove();
            }
        }
        // Example: with history [b, a], adding a removes the old a and gives [a, b]; the list has
        // no length cap, so every distinct word stays until clearHistory.
        history.add(0, word);
        // apply writes to disk in the background, but the preferences object takes the new value
        // at once, so a getHistory right after already sees it.
        prefs(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }
}
