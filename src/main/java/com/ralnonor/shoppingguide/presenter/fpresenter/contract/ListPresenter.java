/*
 * Declares the list calls: set up the list, load by type, and record a position.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a goods list into its view.
 */
public interface ListPresenter {

    void initList();

    void loadData(int type);

    void updatePosition(int position);
}
