/*
 * Connects the fragment's four annotated view fields to views looked up by id in the given source,
 * and clears them again on unbind. ButterKnife.bind locates this class by the fragment's class
 * name plus the $$ViewBinder suffix, so renaming either class breaks the link.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app819286.R;

public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        // viewCutLine is declared as a plain View, so the found view is assigned directly with no
        // castView step.
        view = finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
        target.viewCutLine = view;
        view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields lets the views be released once the fragment's view is destroyed.
        target.tab = null;
        target.viewCutLine = null;
        target.linearTab = null;
        target.viewpager = null;
    }
}
