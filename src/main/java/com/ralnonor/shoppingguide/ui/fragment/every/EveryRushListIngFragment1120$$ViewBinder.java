/*
 * Binds recyclerGoodsList of EveryRushListIngFragment1120 to the view with id swipe_target and
 * clears it on unbind. The fragment's onCreateView and onDestroyView drive the two calls, and a
 * missing view fails with the field named.
 */
package com.ralnonor.shoppingguide.ui.fragment.every;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app819286.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerGoodsList = null;
  }
}
