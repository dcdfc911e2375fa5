/*
 * Holds a thumbs-up request's type, related id, member id and status, all fixed by the one
 * constructor; memberId is a string and the rest are ints.
 */
package com.example.kitchen.json;

public class ThumbsUpJson {


    /**
     * type : 0
     * relationId : 0
     * memberId :
     * thumbsUpStatus : 0
     */


    private int type;
    private int relationId;
    private String memberId;
    private int thumbsUpStatus;

    public ThumbsUpJson(int type, int relationId, String memberId, int thumbsUpStatus) {
        this.type = type;
        this.relationId = relationId;
        this.memberId = memberId;
        this.thumbsUpStatus = thumbsUpStatus;
    }
}
