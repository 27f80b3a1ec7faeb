/*
 * Declares what RushPresenterImpl provides: one fetch of rounds, and a reaction to each tab
 * change.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads today's hourly-rush rounds into the tabs and reacts to the chosen round.
 */
public interface RushPresenter {

    void loadRounds();

    void onTabSelected(int position, String title);
}
