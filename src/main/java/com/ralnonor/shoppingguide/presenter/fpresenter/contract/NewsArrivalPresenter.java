/*
 * Declares the new-arrivals calls: set up the list, load it, and record a position.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter.contract;

public interface NewsArrivalPresenter {

    void initList();

    void loadData();

    void updatePosition(int position);
}
