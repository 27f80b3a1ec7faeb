/*
 * Copies views from an inflated layout into the fields of an IndexTodayNewsArrivalFragment and
 * clears them again. bind looks up each view by resource ID, failing if it is absent, and casts it
 * to the field's declared type. unbind nulls the same six fields so the fragment no longer holds
 * the views.
 */
package com.ralnonor.shoppingguide.ui.fragment;

import android.view.View;

import com.dataoke.shoppingguide.app819286.R;

public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends com.ralnonor.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list is found under swipe_target, the ID SwipeToLoadLayout uses for its scrolling child.
    // The quoted text names the field in any lookup or cast error.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'");
    target.recyclerNewsArrival = finder.castView(view, R.id.swipe_target, "field 'recyclerNewsArrival'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView and clears exactly the six
   * fields that bind set.
   */
  @Override public void unbind(T target) {
    target.recyclerNewsArrival = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
