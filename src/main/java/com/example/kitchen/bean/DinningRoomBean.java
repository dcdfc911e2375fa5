/*
 * Holds one restaurant list entry: id, picture reference, name, description text, cuisine text,
 * like count and score. Each field is a plain value with a getter and setter. Unset fields keep
 * Java defaults, null for Strings, 0 for the count and 0.0 for the score, and a reader cannot tell
 * these from real zeros.
 */
package com.example.kitchen.bean;

/**
 * 堂食列表的一项 (/store/list); cuisineName is comma-separated
 */
public class DinningRoomBean {

    private int id;
    private String pic;
    private String storeName;
    private String content;
    /**
     * Splitting "A,B" with split(",") yields two names, and "A,B," still yields two since trailing
     * empty parts are dropped; calling split on a null value throws NullPointerException.
     */
    private String cuisineName;
    private int thumbsUpCount;
    private double score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCuisineName() {
        return cuisineName;
    }

    public void setCuisineName(String cuisineName) {
        this.cuisineName = cuisineName;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
