/*
 * A rid and its like flag, set by the caller and written by XbtjLikeDao.updateLike, which keeps
 * one row per rid.
 */
package com.ralnonor.shoppingguide.model.db;

/**
 * The stored like state of one editor post: is_like 1 liked, 0 not.
 */
public class Xbtj_Like {

    private String rid;
    private int is_like;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
