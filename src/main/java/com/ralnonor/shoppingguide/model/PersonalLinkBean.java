package com.ralnonor.shoppingguide.model;

/** The page the server gives for a personal row's code. */
public class PersonalLinkBean {

    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
