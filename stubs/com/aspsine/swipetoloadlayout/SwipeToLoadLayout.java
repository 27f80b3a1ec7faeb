// Stand-in for SwipeToLoadLayout (the library is not served by any registry): a FrameLayout around
// its list that calls its refresh listener on setRefreshing(true) or on a downward pull while the
// list is at its top and refreshing is enabled.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private static final float PULL_DP = 60f;

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean refreshEnabled = true;
    private boolean debug;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (debug) {
            Log.d("SwipeToLoadLayout", "refreshing " + refreshing);
        }
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return true;
    }

    private boolean pulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        // This stub treats its first child as the list, unlike the library, which finds its list
        // by the swipe_target id and its header by swipe_refresh_header.
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        boolean atTop = target == null || !target.canScrollVertically(-1);
        float pull = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && refreshEnabled && atTop && pull > PULL_DP) {
            setRefreshing(true);
            return true;
        }
        return false;
    }
}
