/*
 * A plain holder for the text of one tab: CustomTabLayout shows the title, and below it the
 * subtitle when that is not null.
 */
package com.ralnonor.shoppingguide.ui.widget.tablayout;

/**
 * One tab of a CustomTabLayout: its title and an optional second line.
 */
public class TabItem {

    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
