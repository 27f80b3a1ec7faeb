/*
 * track does the work for both touch callbacks. On down it records the raw position. On each move
 * it marks the gesture a drag once the finger is farther than the slop from the down point, then
 * shifts the view by the finger's step, clamped to the parent. Interception returns that flag, so
 * children keep taps but lose the gesture once it becomes a drag. onTouchEvent always consumes, so
 * moves keep arriving.
 */
package com.ralnonor.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A floating layout the finger can drag inside its parent. A touch that does not move past the
 * touch slop stays a tap on the child under it.
 */
public class DragFloatView extends RelativeLayout {

    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, since the view moves under the finger and its local
                // coordinates would shift with it.
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // |= keeps the drag on once started, even if the finger comes back near the down
                // point.
                dragging |= Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                View parent = (View) getParent();
                if (dragging && parent != null) {
                    // The step is measured from the previous event, not the down point, so the
                    // distance spent crossing the slop is not jumped; clamp example: parent 1080
                    // wide, view 200 wide keeps x between 0 and 880.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + ev.getRawX() - lastX)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + ev.getRawY() - lastY)));
                }
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                break;
            default:
                break;
        }
        return dragging;
    }
}
