/*
 * Lists the rush goods that have not started yet, reusing the running list's RushVH row and its
 * time formatter. Each bind picks the text from countTime: above zero it shows the time until the
 * start, otherwise a started text. There is no partial refresh here, so new times show only after
 * setData or an ordinary rebind.
 */
package com.ralnonor.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.adapter.RecHalfFareIngListAdapter1120.RushVH;
import com.ralnonor.shoppingguide.model.EveryRushGoodsBean;
import com.ralnonor.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * The goods whose rush starts later, each with the time until its start (countTime, seconds).
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RushVH> {

    private final Context context;
    private List<EveryRushGoodsBean> goodsList;

    public RecHalfFareReadyListAdapter1120(Context context, List<EveryRushGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public RushVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RushVH(LayoutInflater.from(context).inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RushVH holder, int position) {
        EveryRushGoodsBean goods = goodsList.get(position);
        PicLoader.load(context, goods.getPic(), holder.pic);
        // Example: countTime 125 gives "00:02:05" in the ready pattern; countTime 0 or below shows
        // the started text instead.
        holder.bind(goods, goods.getCountTime() > 0
                ? context.getString(R.string.every_rush_ready_count, RecHalfFareIngListAdapter1120.formatCountTime(goods.getCountTime()))
                : context.getString(R.string.every_rush_ready_started));
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }
}
