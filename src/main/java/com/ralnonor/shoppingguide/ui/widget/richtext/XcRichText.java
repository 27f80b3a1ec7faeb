/*
 * A TextView whose setRichText parses an HTML string with Html.fromHtml in compact mode and shows
 * the styled result. In compact mode, block elements are separated by single line breaks.
 */
package com.ralnonor.shoppingguide.ui.widget.richtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows HTML content as styled text.
 */
public class XcRichText extends TextView {

    public XcRichText(Context context) {
        super(context);
    }

    public XcRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
