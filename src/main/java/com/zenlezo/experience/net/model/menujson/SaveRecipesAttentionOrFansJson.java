/*
 * Carries a user id, a member string, an int followedMember, and createBy and updateBy strings.
 * The constructor takes them in that order; four of the five are strings, so a misplaced one
 * compiles unnoticed.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class SaveRecipesAttentionOrFansJson implements Serializable {
    private String createBy;
    private int followedMember;
    private String member;
    private String updateBy;
    private String userId;

    public SaveRecipesAttentionOrFansJson() {
    }

    public SaveRecipesAttentionOrFansJson(String userId, String member, int followedMember, String createBy, String updateBy) {
        this.userId = userId;
        this.member = member;
        this.followedMember = followedMember;
        this.createBy = createBy;
        this.updateBy = updateBy;
    }
}
