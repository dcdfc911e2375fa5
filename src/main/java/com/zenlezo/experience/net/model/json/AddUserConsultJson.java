/*
 * Holds a user's consultation request (user id, entered name, entered phone and a service type),
 * set only through the constructor.
 */
package com.zenlezo.experience.net.model.json;

public class AddUserConsultJson {

    /**
     * userId : 4
     * userInputName : string
     * userInputPhone : string
     * serviceTypeId : 0
     */

    private String userId;
    private String userInputName;
    private String userInputPhone;
    /**
     * An int, so it cannot be null; userId, by contrast, is a String here.
     */
    private int serviceTypeId;

    public AddUserConsultJson(String userId, String userInputName, String userInputPhone, int serviceTypeId) {
        this.userId = userId;
        this.userInputName = userInputName;
        this.userInputPhone = userInputPhone;
        this.serviceTypeId = serviceTypeId;
    }
}
