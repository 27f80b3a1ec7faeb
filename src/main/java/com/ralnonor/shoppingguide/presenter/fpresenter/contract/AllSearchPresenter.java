/*
 * Declares the all-search screen's calls: load data, and search by word or from the clipboard.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter.contract;

import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    void loadData();

    void search(Goods_Search_Hot_New word);

    void searchFromClipboard(Goods_Search_Hot_New word);
}
