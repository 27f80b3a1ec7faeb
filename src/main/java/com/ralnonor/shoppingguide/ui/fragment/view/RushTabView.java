/*
 * Gives the presenter a loading layout, an error layout with its reload button, a tab container
 * frame and a tab background layout.
 */
package com.ralnonor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The hourly-rush screen as its presenter sees it.
 */
public interface RushTabView {

    Activity getHostActivity();

    LinearLayout getLoadingLayout();

    FrameLayout getTabContainer();

    Button getReloadButton();

    RelativeLayout getTabBackground();

    LinearLayout getErrorLayout();
}
