/*
 * Binds a list of goods to grid cells. onBindViewHolder loads the picture through PicLoader, fills
 * the texts through GoodsVH.bind and sets a click that opens the goods link with ViewUtil.openUrl.
 * GoodsVH is also the base of the rush-list row holder in this package, which reuses its views and
 * its bind for its own layout. A null list shows as empty.
 */
package com.ralnonor.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.model.GoodsBean;
import com.ralnonor.shoppingguide.util.picload.PicLoader;
import com.ralnonor.shoppingguide.util.view.ViewUtil;

import java.util.List;

/**
 * The goods grid: picture, title, price after coupon, coupon and sales; a tap opens the goods link.
 */
public class RecGoodsGridAdapter extends RecyclerView.Adapter<RecGoodsGridAdapter.GoodsVH> {

    private final Context context;
    /**
     * May be null; getItemCount then answers zero, so no bind runs.
     */
    private List<GoodsBean> goodsList;

    public RecGoodsGridAdapter(Context context, List<GoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setData(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(context).inflate(R.layout.item_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        // Final so the click listener below sees this row's goods; the listener is set again on
        // every bind, so a recycled cell opens the goods it shows now, not the one it showed
        // before.
        final GoodsBean goods = goodsList.get(position);
        PicLoader.load(context, goods.getPic(), holder.pic);
        holder.bind(goods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.openUrl(context, goods.getLink(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Finds the five views once when a cell is inflated and keeps them for every later bind of
     * that cell.
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        GoodsVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.image_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }

        /** Shows the goods' title, price after coupon, coupon and sales. */
        void bind(GoodsBean goods) {
            // Takes the context from the item view, so the holder needs no adapter reference and a
            // subclass can call bind on its own.
            Context context = itemView.getContext();
            title.setText(goods.getTitle());
            // Each string resource takes one format argument, the number shown; price is shown as
            // the price after coupon and quan_jine as the coupon.
            price.setText(context.getString(R.string.goods_price, goods.getPrice()));
            coupon.setText(context.getString(R.string.goods_coupon, goods.getQuan_jine()));
            sales.setText(context.getString(R.string.goods_sales, goods.getXiaoliang()));
        }
    }
}
