/*
 * Gives the presenter the swipe layout around an AdvancedWebView, the error layout with its reload
 * button, a header layout and title, a progress bar and the host activity.
 */
package com.ralnonor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说: the views its presenter drives.
 */
public interface EditorSayView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    LinearLayout getErrorLayout();

    LinearLayout getHeaderLayout();

    Button getReloadButton();

    TextView getHeaderTitle();

    ProgressBar getProgressBar();
}
