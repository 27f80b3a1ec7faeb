/*
 * Asks the input method manager to hide the keyboard, addressed by the window token of the given
 * view, so any view attached to that window can be passed.
 */
package com.ralnonor.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Hides the soft keyboard shown for the view's window; flags as in hideSoftInputFromWindow. */
    public static void hideKeyboard(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
