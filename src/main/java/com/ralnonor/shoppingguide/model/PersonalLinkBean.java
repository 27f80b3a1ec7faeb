/*
 * Holds one address, filled from the answer's url field.
 */
package com.ralnonor.shoppingguide.model;

/** The page the server gives for a personal row's code. */
public class PersonalLinkBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
