/*
 * ButterKnife binder for IndexDdqFragment. bind looks up seven views in the given source by id and
 * stores each one, cast to its field's type, in the matching field of the target; unbind sets the
 * same seven fields back to null. The quoted field names describe the view in the error that
 * findRequiredView or castView raises, so a layout lacking any of these ids fails at bind time
 * rather than later.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each pair of lines finds a view and then casts it
    // into its field.
    View view;
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.relativeTabBac = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.relative_tab_bac, "field 'relativeTabBac'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
    target.tvTitleRushBuy = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.linear_loading, "field 'linearLoading'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind set, so the fragment holds none of these views after
    // unbinding.
    target.relativeTabBac = null;
    target.tvTitleRushBuy = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
