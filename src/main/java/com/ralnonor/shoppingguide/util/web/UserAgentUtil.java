/*
 * Appends APP_MARK, after one space, to the agent string passed in, or returns APP_MARK alone when
 * that string is null.
 */
package com.ralnonor.shoppingguide.util.web;

/**
 * The user agent of the app's web views: the system one with the app's mark appended.
 */
public class UserAgentUtil {

    public static final String APP_MARK = "ShoppingGuide/1.0";

    public static String buildUserAgent(String systemAgent) {
        return (systemAgent == null ? "" : systemAgent + " ") + APP_MARK;
    }
}
