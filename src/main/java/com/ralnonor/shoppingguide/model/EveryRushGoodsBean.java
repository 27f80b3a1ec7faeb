/*
 * Adds rush timing to a goods: start_time, qiang_sort and server_time come only from the JSON,
 * while countTime, rushRoundTag and countTag also have setters, so the app can set them after
 * loading.
 */
package com.ralnonor.shoppingguide.model;

/**
 * One goods of the daily rush: its round starts at start_time (server time) and runs for
 * qiang_sort; server_time is the server's clock in seconds, countTime the seconds left.
 */
public class EveryRushGoodsBean extends GoodsBean {

    private String start_time;
    private String qiang_sort;
    private long server_time;
    /**
     * Read by both rush adapters: zero or below shows the over or started text instead of a time.
     */
    private long countTime;
    private String rushRoundTag;
    private int countTag;

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
