/*
 * Binds editor posts to XbtjListVH rows. Each holder is built with the activity, given twice in
 * the places the holder's constructor asks for it, the click listener and this adapter, and bind
 * gets the post with its position. The list is public and held as given, so whoever changes it
 * must notify the adapter for the rows to follow.
 */
package com.ralnonor.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.adapter.holder.XbtjListVH;
import com.ralnonor.shoppingguide.model.XbtjBean;

import java.util.List;

/**
 * The editor posts of a classify page, one XbtjListVH row each.
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<XbtjListVH> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /** The shown posts; the rows write a taken like back into it. */
    public List<XbtjBean> dataList;

    private final Activity activity;
    private final ItemClickListener itemClickListener;

    public RecXbtjListAdapter(Activity activity, List<XbtjBean> dataList, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public XbtjListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_xbtj_list, parent, false);
        // The listener and the adapter are fixed once per holder; only the post and the position
        // change on each bind.
        return new XbtjListVH(itemView, activity, activity, itemClickListener, this);
    }

    @Override
    public void onBindViewHolder(XbtjListVH holder, int position) {
        // The position passed is the one at bind time, which goes stale if rows move without a new
        // bind.
        holder.bind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
