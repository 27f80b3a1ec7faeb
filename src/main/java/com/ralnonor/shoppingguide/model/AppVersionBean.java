/*
 * Read-only holder that Gson fills from the version answer; the field names must match the JSON
 * keys, so getVersionName reads version_name.
 */
package com.ralnonor.shoppingguide.model;

/** The newest version of a channel and the link it downloads from. */
public class AppVersionBean {

    private String version_name;
    private int version_code;
    private String url;

    public String getVersionName() {
        return version_name;
    }

    public int getVersionCode() {
        return version_code;
    }

    public String getUrl() {
        return url;
    }
}
