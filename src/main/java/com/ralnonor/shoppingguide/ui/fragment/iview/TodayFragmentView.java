/*
 * The today screen's views that its presenter works on. They are the fragment itself and its host
 * activity, the view pager with its custom tab layout, and the title logo and hot-search text.
 * They also include the error layout, a grid, the draggable float view with its close control and
 * image, a cut line under the indicator, and an effects web view.
 */
package com.ralnonor.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.ui.widget.DragFloatView;
import com.ralnonor.shoppingguide.ui.widget.HackyViewPager;
import com.ralnonor.shoppingguide.ui.widget.XWebView;
import com.ralnonor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface TodayFragmentView {

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    TextView getTvTitleTodayHotSearchDesc();

    ImageView getImageTitleTodayLogo();

    LinearLayout getLinearIndexTitleLogo();

    LinearLayout getLinearErrorReload();

    GridView getDeployGrid();

    DragFloatView getDragFloatView();

    LinearLayout getLinearFloatClose();

    ImageView getImageFloatContent();

    View getViewCutLineIndicator();

    XWebView getWebEffects();
}
