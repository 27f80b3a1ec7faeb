/*
 * Adds refreshData, a reload hook that pager pages override and that does nothing by default.
 */
package com.ralnonor.shoppingguide.ui.fragment.base;

/**
 * A page inside a parent screen's pager.
 */
public abstract class BaseChildFragment extends BaseFragment {

    public void refreshData() {
    }
}
