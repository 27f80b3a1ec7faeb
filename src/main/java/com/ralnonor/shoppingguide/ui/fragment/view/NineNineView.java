/*
 * Besides the usual getters, a presenter gets the list's category tag from getCategoryTag and the
 * order bar as a GoodsListOrderByView, whose chosen order it can read. The list is a
 * BetterRecyclerView, which leaves sideways drags to an enclosing pager. It is laid out by a
 * GridLayoutManager inside a swipe layout, with loading and error layouts and a reload button.
 */
package com.ralnonor.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralnonor.shoppingguide.ui.widget.BetterRecyclerView;
import com.ralnonor.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A 9.9 goods list: its own views, and the float button (its box, the current and total numbers,
 * the to-top control) of the parent screen.
 */
public interface NineNineView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
