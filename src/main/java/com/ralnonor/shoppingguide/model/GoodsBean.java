/*
 * Plain holder that Gson fills from the goods JSON and the grid and rush adapters read; the field
 * names must match the JSON keys.
 */
package com.ralnonor.shoppingguide.model;

/**
 * One goods of a grid (new arrivals, 9.9 lists, hourly-rush rounds).
 */
public class GoodsBean {

    private String id;
    private String title;
    private String pic;
    /**
     * Both amounts are doubles, each passed to its own format string when shown.
     */
    private double price;
    private double quan_jine;
    private int xiaoliang;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getQuan_jine() {
        return quan_jine;
    }

    public int getXiaoliang() {
        return xiaoliang;
    }

    public String getLink() {
        return link;
    }
}
