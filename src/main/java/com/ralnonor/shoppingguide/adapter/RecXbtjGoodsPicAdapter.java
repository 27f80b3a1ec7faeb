/*
 * Shows a list of picture addresses, one image cell each, loaded through PicLoader. setData
 * replaces the list and redraws it all; a null list shows nothing.
 */
package com.ralnonor.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * The horizontal strip of goods pictures in an editor post.
 */
public class RecXbtjGoodsPicAdapter extends RecyclerView.Adapter<RecXbtjGoodsPicAdapter.PicVH> {

    private final Context context;
    private List<String> picList;

    public RecXbtjGoodsPicAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    public void setData(List<String> picList) {
        this.picList = picList;
        notifyDataSetChanged();
    }

    @Override
    public PicVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicVH(LayoutInflater.from(context).inflate(R.layout.item_xbtj_goods_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(PicVH holder, int position) {
        // Loads by address on every bind, so a recycled cell is pointed at its new picture rather
        // than keeping the old one.
        PicLoader.load(context, picList.get(position), holder.pic);
    }

    @Override
    public int getItemCount() {
        return picList == null ? 0 : picList.size();
    }

    static class PicVH extends RecyclerView.ViewHolder {
        final ImageView pic;

        PicVH(View itemView) {
            super(itemView);
            // Looked up once when the cell is created and reused on each bind.
            pic = (ImageView) itemView.findViewById(R.id.item_xbtj_goods_pic_img);
        }
    }
}
