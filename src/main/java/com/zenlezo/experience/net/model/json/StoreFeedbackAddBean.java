/*
 * Holds a store feedback entry (name, phone, text, user id and store id), set only by the
 * constructor.
 */
package com.zenlezo.experience.net.model.json;

public class StoreFeedbackAddBean {


    /**
     * userName : string
     * phone : string
     * feedback : string
     * userId : string
     * storeId : 0
     */

    private String userName;
    private String phone;
    private String feedback;
    private String userId;
    /**
     * The store id is an int, while the user id is a String.
     */
    private int storeId;

    public StoreFeedbackAddBean(String userName, String phone, String feedback, String userId, int storeId) {
        this.userName = userName;
        this.phone = phone;
        this.feedback = feedback;
        this.userId = userId;
        this.storeId = storeId;
    }
}
