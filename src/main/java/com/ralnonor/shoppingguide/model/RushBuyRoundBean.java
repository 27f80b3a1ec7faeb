/*
 * Gson fills id, time and state; the hourly-rush pager makes one page per round from id and titles
 * that page with time.
 */
package com.ralnonor.shoppingguide.model;

/**
 * One hourly-rush round of today: its start time and its state from the server clock.
 */
public class RushBuyRoundBean {

    public static final int STATE_ENDED = 0;
    public static final int STATE_ING = 1;
    public static final int STATE_UPCOMING = 2;

    private String id;
    private String time;
    private int state;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public int getState() {
        return state;
    }
}
