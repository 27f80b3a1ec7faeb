/*
 * Extends the whole-network search views with the app search's extra parts: the launch intent, the
 * related-word layout and list, the hot, category and history tag sections with their layouts, and
 * the clear-history control.
 */
package com.ralnonor.shoppingguide.ui.fragment.contract;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

public interface DtkSearchView extends AllSearchView {

    Intent getLaunchIntent();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryLayout();
}
