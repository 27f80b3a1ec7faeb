/*
 * onTextChanged puts the clear drawable in the right compound slot when the text becomes non-empty
 * and removes it when it empties. onTouchEvent treats a finger lifted over that slot as a clear,
 * and the resulting empty text removes the drawable in turn.
 */
package com.ralnonor.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app819286.R;

/**
 * An EditText that shows a clear control at its right end while it holds text; tapping the
 * control empties it.
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context) {
        super(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Drawable clear = text.length() > 0 ? getResources().getDrawable(R.drawable.shape_search_clear) : null;
        if (clear != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size or nothing would show.
            clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], clear, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawables()[2];
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
