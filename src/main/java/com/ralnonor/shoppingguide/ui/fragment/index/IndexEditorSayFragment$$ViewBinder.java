/*
 * ButterKnife binder for IndexEditorSayFragment. bind finds seven views in the source by id (the
 * title, the progress bar, the swipe layout and the error-reminder views) and casts each one into
 * the target field named in its message; unbind sets the same seven fields back to null. Because
 * every view goes through findRequiredView, a layout missing any of these ids fails during bind,
 * with the quoted field name in the message. The web view is not among them; the fragment finds it
 * itself.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused; each lookup is followed by the cast into its field.
    View view;
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.index_editor_tv_title, "field 'tvWebTitle'");
    target.tvWebTitle = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.index_editor_tv_title, "field 'tvWebTitle'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    target.progressBarWeb = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    view = finder.findRequiredView(source, com.dataoke.shoppingguide.app819286.R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, com.dataoke.shoppingguide.app819286.R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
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
    // Clears exactly the seven fields that bind set, so the fragment keeps none of these views.
    target.tvWebTitle = null;
    target.progressBarWeb = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
