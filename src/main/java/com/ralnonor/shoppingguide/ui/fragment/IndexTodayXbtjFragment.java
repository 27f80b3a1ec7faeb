package com.ralnonor.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;

/*
 *  今日 分类页: 小编推荐列表
 */
public class IndexTodayXbtjFragment extends BaseChildFragment {

    private String cid = "";

    public static IndexTodayXbtjFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        IndexTodayXbtjFragment fragment = new IndexTodayXbtjFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getString("cid") != null) {
            cid = getArguments().getString("cid");
        }
        contentView = inflater.inflate(R.layout.fragment_today_xbtj, container, false);
    }
}
