/*
 * Declares the personal screen's calls for loading, opening pages, tracking codes, clearing cache,
 * sharing and the two updates.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter.contract;

/** What the personal screen asks of its presenter. */
public interface PersonalPresenter {

    void loadData();

    void openPage(int code);

    void trackEvent(int code);

    void clearCache();

    void share();

    void updateOld();

    void updatePro();
}
