/*
 * Hands the load to Glide, which fetches the picture asynchronously and ties the request to the
 * lifecycle of the given context.
 */
package com.ralnonor.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PicLoader {

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
