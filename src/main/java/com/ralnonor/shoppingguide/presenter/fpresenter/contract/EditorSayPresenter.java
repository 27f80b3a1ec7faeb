/*
 * Declares the calls the editor-say screen makes on its presenter: setup, load, refresh, and
 * forwarding of key presses to it.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说: sets up the web view, loads the page the server names, refreshes it and goes back in it.
 */
public interface EditorSayPresenter {

    void init();

    void loadData();

    void refresh();

    /** Back goes back in the web view's history when it can: true when the key was taken. */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
