/*
 * The constructor builds one equal-width TextView per entry of the goods_order_names array, each
 * setting its own index as the order, and then marks the default. setOrder ignores the order
 * already chosen. Otherwise it stores the new order, recolors the items through showOrder and
 * calls the listener if one is set.
 */
package com.ralnonor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app819286.R;

/**
 * The order bar of a goods list: default, newest, sales, price. Choosing another order tells the
 * listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * Each constant is the child index of its item, so they match the items only while the names
     * array lists the orders in this sequence.
     */
    public static final int ORDER_DEFAULT = 0;
    public static final int ORDER_NEW = 1;
    public static final int ORDER_SALES = 2;
    public static final int ORDER_PRICE = 3;

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    private OnOrderChangeListener listener;
    private int order = ORDER_DEFAULT;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = getResources().getStringArray(R.array.goods_order_names);
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setText(names[i]);
            // A final copy for the listener to capture, since i keeps changing through the loop.
            final int itemOrder = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOrder(itemOrder);
                }
            });
            // Width 0 with weight 1 gives every item an equal share of the bar.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showOrder();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getOrder() {
        return order;
    }

    private void setOrder(int newOrder) {
        // Tapping the item already selected stops here, so the listener hears only real changes.
        if (newOrder == order) {
            return;
        }
        order = newOrder;
        showOrder();
        if (listener != null) {
            listener.onOrderChange(order);
        }
    }

    private void showOrder() {
        // Every child is cast to TextView, so only the items built in the constructor may be
        // children.
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setSelected(i == order);
            item.setTextColor(getResources().getColor(i == order ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }
}
