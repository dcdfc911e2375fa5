package com.zenlezo.experience.net.model.homebean;

import java.io.Serializable;

public class NewUserBean implements Serializable {
    private String newPeopleHomePageStatus;
    private int userIsNewPeople;

    public String getNewPeopleHomePageStatus() {
        return newPeopleHomePageStatus;
    }

    public void setNewPeopleHomePageStatus(String newPeopleHomePageStatus) {
        this.newPeopleHomePageStatus = newPeopleHomePageStatus;
    }

    public int getUserIsNewPeople() {
        return userIsNewPeople;
    }

    public void setUserIsNewPeople(int userIsNewPeople) {
        this.userIsNewPeople = userIsNewPeople;
    }
}
