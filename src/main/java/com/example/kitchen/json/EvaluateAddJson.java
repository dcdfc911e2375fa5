/*
 * Mutable request body for reviewing an order: who reviews, three scores (overall, taste and
 * service), the review text, the pictures and the order id. The scores are kept as text, not
 * numbers, and nothing is checked here, so empty or null values reach the request unchanged.
 */
package com.example.kitchen.json;

/**
 * 私房定制评价 (/evaluate/add) 的请求参数; pic is a JSON list of picture paths
 */
public class EvaluateAddJson {

    private String memberId;
    private String score;
    private String tasteScore;
    private String serviceScore;
    private String content;
    private String pic;
    /**
     * The only numeric field, so an order id that was never set reads 0, not null.
     */
    private int orderId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTasteScore() {
        return tasteScore;
    }

    public void setTasteScore(String tasteScore) {
        this.tasteScore = tasteScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
