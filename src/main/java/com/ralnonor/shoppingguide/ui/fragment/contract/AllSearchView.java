/*
 * What a search presenter reaches in its screen: the host activity, the keyword edit box and its
 * text view, the back layout and the right icon layout.
 */
package com.ralnonor.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnonor.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getKeywordEditText();

    TextView getKeywordTextView();

    LinearLayout getSearchTvBackLayout();

    LinearLayout getRightIconLayout();
}
