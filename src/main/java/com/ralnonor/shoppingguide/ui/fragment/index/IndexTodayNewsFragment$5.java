package com.ralnonor.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Keeps a reference to the owning fragment. Progress is ignored, and titles take the default
 * handling.
 */
class IndexTodayNewsFragment$5 extends WebChromeClient {
    final IndexTodayNewsFragment owner;

    IndexTodayNewsFragment$5(IndexTodayNewsFragment fragment) {
        super();
        owner = fragment;
    }

    public void onProgressChanged(WebView paramWebView, int paramInt) {
    }

    public void onReceivedTitle(WebView paramWebView, String paramString) {
        super.onReceivedTitle( paramWebView, paramString);
    }
}
