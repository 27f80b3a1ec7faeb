/*
 * Gson fills every field from the post JSON; only like_num and is_like have setters, so a like
 * changes those two in place while the rest stay as loaded. The goods sales, original price and
 * coupon (xiaoliang, yuanjia, quan_jine) arrive as strings here, unlike GoodsBean, where they are
 * numbers.
 */
package com.ralnonor.shoppingguide.model;

import java.util.List;

/**
 * One editor post (小编推荐): author, time, content, cover or video, goods pictures, the goods of a
 * type 1 post, its like state and the link a click opens.
 */
public class XbtjBean {

    /**
     * The key under which Xbtj_Like and the like table keep this post's state.
     */
    private String rid;
    private int type;
    private String head;
    private String nickname;
    private String start_time;
    private String content;
    private String cover_pic;
    private String video_url;
    private List<String> pic_list;
    private String d_title;
    private String xiaoliang;
    private String yuanjia;
    private String quan_jine;
    private long like_num;
    private int is_like;
    private String link;

    public String getRid() {
        return rid;
    }

    public int getType() {
        return type;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getContent() {
        return content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getD_title() {
        return d_title;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public String getQuan_jine() {
        return quan_jine;
    }

    public long getLike_num() {
        return like_num;
    }

    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLink() {
        return link;
    }
}
