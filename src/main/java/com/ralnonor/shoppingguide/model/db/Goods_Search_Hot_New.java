/*
 * A search word where only name can be read; act, name and describe can be set, so the app can
 * build entries itself, and Gson fills them from answers and from the stored history.
 */
package com.ralnonor.shoppingguide.model.db;

/**
 * A search word: a hot word, a category, a related word or a history entry.
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
