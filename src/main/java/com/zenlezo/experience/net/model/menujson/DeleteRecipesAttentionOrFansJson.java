/*
 * Pairs a user id with an int followedMember value, both set only in the constructor; the
 * no-argument constructor leaves followedMember 0 and userId null.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class DeleteRecipesAttentionOrFansJson implements Serializable {
    private int followedMember;
    private String userId;

    public DeleteRecipesAttentionOrFansJson() {
    }

    public DeleteRecipesAttentionOrFansJson(String userId, int followedMember) {
        this.userId = userId;
        this.followedMember = followedMember;
    }
}
