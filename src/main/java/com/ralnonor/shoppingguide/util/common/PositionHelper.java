/*
 * Reads every value from the context's display metrics; both conversions add 0.5 before
 * truncating, which rounds to the nearest whole number.
 */
package com.ralnonor.shoppingguide.util.common;

import android.content.Context;

/**
 * Converts between dp and pixels and reads the display size.
 */
public class PositionHelper {

    public static int dpToPx(Context context, double dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px, and pxToDp turns 28 back
        // into 10.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
