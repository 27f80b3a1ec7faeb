/*
 * Declares the search screen's calls: load data, load tag lists, refresh, and search by word.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter.contract;

import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void loadData();

    void loadTagLists();

    void refresh();

    void search(Goods_Search_Hot_New word);
}
