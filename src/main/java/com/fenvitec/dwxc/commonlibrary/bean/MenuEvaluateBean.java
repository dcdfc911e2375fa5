/*
 * Holds one evaluation record as a mutable bean. Each private field has a plain getter and setter
 * pair with no validation, conversion or defaults beyond Java's zero and null.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can pass through Java serialization; this works because
 * every field is a primitive or a String.
 */
public class MenuEvaluateBean implements Serializable {
    private long id;
    /**
     * Stored as an int rather than a boolean, so any integer the setter receives is kept
     * unchanged; an unset object reads 0.
     */
    private int isLike;
    private String evaluatePerPic;
    private String evaluatePerName;
    private String evaluateDesc;
    /**
     * Kept as a raw long with no formatting or unit conversion here, so producers and readers must
     * agree on its meaning.
     */
    private long createTime;
    private String replyUserName;
    private String authorReply;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getEvaluatePerPic() {
        return evaluatePerPic;
    }

    public void setEvaluatePerPic(String evaluatePerPic) {
        this.evaluatePerPic = evaluatePerPic;
    }

    public String getEvaluatePerName() {
        return evaluatePerName;
    }

    public void setEvaluatePerName(String evaluatePerName) {
        this.evaluatePerName = evaluatePerName;
    }

    public String getEvaluateDesc() {
        return evaluateDesc;
    }

    public void setEvaluateDesc(String evaluateDesc) {
        this.evaluateDesc = evaluateDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getAuthorReply() {
        return authorReply;
    }

    public void setAuthorReply(String authorReply) {
        this.authorReply = authorReply;
    }
}
