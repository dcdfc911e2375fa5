/*
 * Carries two int status flags about new users. Both default to 0 when unset, and the class
 * attaches no meaning to any value, leaving interpretation to its readers.
 */
package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class NewUserBean implements Serializable {
    private int newPeopleHomePageStatus;
    private int userIsNewPeople;

    public int getNewPeopleHomePageStatus() {
        return newPeopleHomePageStatus;
    }

    public void setNewPeopleHomePageStatus(int newPeopleHomePageStatus) {
        this.newPeopleHomePageStatus = newPeopleHomePageStatus;
    }

    public int getUserIsNewPeople() {
        return userIsNewPeople;
    }

    public void setUserIsNewPeople(int userIsNewPeople) {
        this.userIsNewPeople = userIsNewPeople;
    }
}
