/*
 * Set up once in its layout constructor with JavaScript on, a user agent built by
 * UserAgentUtil.buildUserAgent from the default string, and a plain WebViewClient. onTouchEvent
 * refuses every touch.
 */
package com.ralnonor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnonor.shoppingguide.util.web.UserAgentUtil;

/**
 * A web view for effects pages shown over a screen: scripts on, the app's user agent, pages stay
 * inside it, and touches pass through to the views below.
 */
public class XWebView extends WebView {

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(UserAgentUtil.buildUserAgent(settings.getUserAgentString()));
        // Setting a WebViewClient, even this default one, makes pages open in this view instead of
        // being handed to another app.
        setWebViewClient(new WebViewClient());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing the down event leaves the whole gesture to the views underneath.
        return false;
    }
}
