/*
 * The new-arrival list as its presenter sees it: a grid RecyclerView with its GridLayoutManager
 * inside a swipe layout, and the float button with current and total numbers and a to-top control.
 * It also gives a cut line, an error layout, and clearTopState, the one action the presenter calls
 * back into.
 */
package com.ralnonor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    View getCutLineView();

    LinearLayout getErrorReloadLayout();

    void clearTopState();

    GridLayoutManager getLayoutManager();
}
