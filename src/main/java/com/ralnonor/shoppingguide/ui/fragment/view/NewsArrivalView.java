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

    RelativeLayout getHeaderLayout();

    LinearLayout getTopInfoLayout();

    TextView getTopTitleView();

    TextView getTopSubtitleView();

    LinearLayout getTopLoadingLayout();

    View getTopEmptyView();

    LinearLayout getErrorReloadLayout();

    void clearTopState();

    GridLayoutManager getLayoutManager();
}
