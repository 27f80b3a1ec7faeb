/*
 * Lists the rush goods that are running now, each row showing the goods and the time left in its
 * round. The adapter never changes countTime itself; it only renders the values it finds when
 * refreshCountTime or onCountFinished is called. refreshCountTime rewrites just the count text of
 * rows on screen through the RecyclerView remembered at attach, while onCountFinished rebinds
 * everything. Pictures load through Glide tied to the given fragment, and taps go to an optional
 * OnItemClickListener with the row's current position.
 */
package com.ralnonor.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;
import java.util.Locale;

/**
 * The goods whose rush runs now, each with the time left (countTime, seconds) of its round.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecHalfFareIngListAdapter1120.RushVH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Fragment fragment;
    private final Context context;
    /**
     * May be null; getItemCount then answers zero.
     */
    private List<EveryRushGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;
    /**
     * Set in onAttachedToRecyclerView and never cleared here; refreshCountTime does nothing until
     * it is set.
     */
    private RecyclerView recyclerView;

    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<EveryRushGoodsBean> goodsList) {
        this.fragment = fragment;
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setGoodsList(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Rewrites the time left of the shown rows only. */
    public void refreshCountTime() {
        // Walks only the attached child views, not the whole list, so one tick costs one setText
        // per visible row; rows off screen get the new time when they are next bound.
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RushVH holder = (RushVH) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            int position = holder.getAdapterPosition();
            // Skips a holder that is being removed (NO_POSITION) or whose position lies past the
            // end of a list that shrank before the layout caught up.
            if (position != RecyclerView.NO_POSITION && position < goodsList.size()) {
                holder.count.setText(countText(goodsList.get(position)));
            }
        }
    }

    public void onCountFinished() {
        // Rebinds every row, so rows whose countTime has reached zero switch to the over text.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so refreshCountTime can reach the visible holders.
        this.recyclerView = recyclerView;
    }

    @Override
    public RushVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RushVH(LayoutInflater.from(context).inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final RushVH holder, int position) {
        EveryRushGoodsBean goods = goodsList.get(position);
        // Glide tied to the fragment stops the load when the fragment goes away; dontAnimate sets
        // the picture without a transition.
        Glide.with(fragment).load(goods.getPic()).dontAnimate().into(holder.pic);
        holder.bind(goods, countText(goods));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reads the position at click time, not the bound one, so the right row is
                    // reported after items move; it may pass NO_POSITION for a row being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    private String countText(EveryRushGoodsBean goods) {
        // Zero or less means the round is over and shows the over text; otherwise the round tag
        // and the formatted time fill the count pattern.
        if (goods.getCountTime() <= 0) {
            return context.getString(R.string.every_rush_ing_over);
        }
        return context.getString(R.string.every_rush_ing_count, goods.getRushRoundTag(), formatCountTime(goods.getCountTime()));
    }

    /** Seconds as "HH:MM:SS". */
    static String formatCountTime(long seconds) {
        // Example: 3725 seconds gives 3725 / 3600 = 1 hour, 3725 / 60 % 60 = 2 minutes and 3725 %
        // 60 = 5 seconds, so "01:02:05". Hours do not wrap at 24, so 90000 seconds gives
        // "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A rush row: the goods and the time line. */
    static class RushVH extends RecGoodsGridAdapter.GoodsVH {
        /**
         * The extra time line; the other views come from GoodsVH, so item_every_rush_goods must
         * carry their ids too, or GoodsVH.bind fails on a null view.
         */
        final TextView count;

        RushVH(View itemView) {
            super(itemView);
            count = (TextView) itemView.findViewById(R.id.tv_every_rush_count);
        }

        void bind(EveryRushGoodsBean goods, String countText) {
            // Fills the shared goods fields first, then the time text, which the caller computes,
            // so the same holder serves both the running and the upcoming lists.
            bind(goods);
            count.setText(countText);
        }
    }
}
