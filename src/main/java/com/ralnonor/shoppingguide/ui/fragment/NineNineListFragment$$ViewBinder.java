/*
 * Copies eight views from an inflated layout into the fields of a NineNineListFragment and clears
 * them again. bind finds each view by resource ID, failing if it is absent, and casts it to the
 * field's declared type. The list therefore resolves as a BetterRecyclerView and the order view as
 * a GoodsListOrderByView. unbind nulls all eight fields.
 */
package com.ralnonor.shoppingguide.ui.fragment;

import android.view.View;

import com.dataoke.shoppingguide.app819286.R;

public class NineNineListFragment$$ViewBinder<T extends com.ralnonor.shoppingguide.ui.fragment.NineNineListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // swipe_target is the ID SwipeToLoadLayout expects for its scrolling child. The quoted text
    // names the field in error messages.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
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
    // The sort-order bar and the loading layout are required too, so a layout missing either one
    // fails on bind.
    view = finder.findRequiredView(source, R.id.order_view_nine_nine_list, "field 'orderView'");
    target.orderView = finder.castView(view, R.id.order_view_nine_nine_list, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView, and each field set in bind is nulled here.
   */
  @Override public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.orderView = null;
    target.linearLoading = null;
  }
}
