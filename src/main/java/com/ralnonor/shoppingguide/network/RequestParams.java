/*
 * Prepares query values for the network calls: encode percent-encodes one value as UTF-8, and
 * build copies a map of already encoded values into the string map the API client takes.
 */
package com.ralnonor.shoppingguide.network;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of a request: each value is URL-encoded as UTF-8, and build gives them as
 * the map of strings Retrofit sends.
 */
public class RequestParams {

    /**
     * A null value becomes an empty string. URLEncoder writes spaces as '+' and a literal '+' as
     * %2B, so the replace only changes spaces: "a b" gives "a%20b".
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> build(Map<String, ?> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }
}
