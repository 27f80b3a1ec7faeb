/*
 * Places the fragment unchanged between fixed head and tail markup, so it must already be HTML.
 * The break-word rule lets long unbroken text wrap inside the device-width page.
 */
package com.ralnonor.shoppingguide.util.html;

/**
 * Wraps an HTML fragment into a page for a WebView: UTF-8, device width, pictures no wider than
 * the page.
 */
public class HtmlUtil {

    public static String toHtml(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;word-wrap:break-word}img{max-width:100%;height:auto}</style>"
                + "</head><body>" + content + "</body></html>";
    }
}
