/*
 * Read-only cid and title, filled by Gson from the classify list answer.
 */
package com.ralnonor.shoppingguide.model.db;

/**
 * One classify of the today home: a page of editor posts.
 */
public class Today_Classify {

    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
