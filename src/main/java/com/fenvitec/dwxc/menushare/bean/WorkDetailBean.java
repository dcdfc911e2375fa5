/*
 * A Serializable holder for the detail view of one work. It carries the work's author (member
 * fields), the work's text and media, and the recipe it belongs to with that recipe's own author
 * (recipes fields). It also has follow flags for both authors, a list of comments with a separate
 * total count, a browse count and like-related ints. The media reuse CreatWorkBean.PicBean, and
 * the comment entries have the same fields as WorkEvaluateBean.ListBean, though they are a
 * separate type. Every member is a plain getter or setter.
 */
package com.fenvitec.dwxc.menushare.bean;

import java.io.Serializable;
import java.util.List;

public class WorkDetailBean implements Serializable {
    /**
     * The member fields describe the person who made this work. The recipesMember fields describe
     * the recipe's author, so the two sets can hold different people.
     */
    private long memberId;
    private String memberIcon;
    private String memberName;
    /**
     * Kept as the String it was given; nothing here parses it into a date.
     */
    private String createTime;
    /**
     * An int flag whose values are not defined in this class; isFollowRecipes works the same way
     * for the recipe's author.
     */
    private int isFollowWorker;
    private String contentDes;
    /**
     * PicBean items follow that class's rule: type 1 is a picture and type 2 a video whose pic is
     * the cover.
     */
    private List<CreatWorkBean.PicBean> pic;
    private long recipesId;
    private String recipesPic;
    private String recipesName;
    private long recipesMemberId;
    private String recipesMemberIcon;
    private String recipesMemberName;
    /**
     * Browse counts are Strings here and in workBrowseCount, while the like fields are ints, so
     * only the latter can be used in arithmetic without parsing.
     */
    private String recipesBrowseCount;
    private int isFollowRecipes;
    /**
     * Null until set, so check it before iterating.
     */
    private List<WorkEvaluateListBean> workEvaluateList;
    /**
     * Its own field, not derived from the list size; a list of 3 entries can come with a total of
     * 20, and the two can differ.
     */
    private int workEvaluateTotalCount;
    private String workBrowseCount;
    /**
     * giveTheThumbsup and isSelfThumb are ints with nothing here to say which values they take;
     * each comment entry carries the same pair.
     */
    private int giveTheThumbsup;
    private int isSelfThumb;

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsFollowWorker() {
        return isFollowWorker;
    }

    public void setIsFollowWorker(int isFollowWorker) {
        this.isFollowWorker = isFollowWorker;
    }

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public List<CreatWorkBean.PicBean> getPic() {
        return pic;
    }

    public void setPic(List<CreatWorkBean.PicBean> pic) {
        this.pic = pic;
    }

    public long getRecipesId() {
        return recipesId;
    }

    public void setRecipesId(long recipesId) {
        this.recipesId = recipesId;
    }

    public String getRecipesPic() {
        return recipesPic;
    }

    public void setRecipesPic(String recipesPic) {
        this.recipesPic = recipesPic;
    }

    public String getRecipesName() {
        return recipesName;
    }

    public void setRecipesName(String recipesName) {
        this.recipesName = recipesName;
    }

    public long getRecipesMemberId() {
        return recipesMemberId;
    }

    public void setRecipesMemberId(long recipesMemberId) {
        this.recipesMemberId = recipesMemberId;
    }

    public String getRecipesMemberIcon() {
        return recipesMemberIcon;
    }

    public void setRecipesMemberIcon(String recipesMemberIcon) {
        this.recipesMemberIcon = recipesMemberIcon;
    }

    public String getRecipesMemberName() {
        return recipesMemberName;
    }

    public void setRecipesMemberName(String recipesMemberName) {
        this.recipesMemberName = recipesMemberName;
    }

    public String getRecipesBrowseCount() {
        return recipesBrowseCount;
    }

    public void setRecipesBrowseCount(String recipesBrowseCount) {
        this.recipesBrowseCount = recipesBrowseCount;
    }

    public int getIsFollowRecipes() {
        return isFollowRecipes;
    }

    public void setIsFollowRecipes(int isFollowRecipes) {
        this.isFollowRecipes = isFollowRecipes;
    }

    public List<WorkEvaluateListBean> getWorkEvaluateList() {
        return workEvaluateList;
    }

    public void setWorkEvaluateList(List<WorkEvaluateListBean> workEvaluateList) {
        this.workEvaluateList = workEvaluateList;
    }

    public int getWorkEvaluateTotalCount() {
        return workEvaluateTotalCount;
    }

    public void setWorkEvaluateTotalCount(int workEvaluateTotalCount) {
        this.workEvaluateTotalCount = workEvaluateTotalCount;
    }

    public String getWorkBrowseCount() {
        return workBrowseCount;
    }

    public void setWorkBrowseCount(String workBrowseCount) {
        this.workBrowseCount = workBrowseCount;
    }

    public int getGiveTheThumbsup() {
        return giveTheThumbsup;
    }

    public void setGiveTheThumbsup(int giveTheThumbsup) {
        this.giveTheThumbsup = giveTheThumbsup;
    }

    public int getIsSelfThumb() {
        return isSelfThumb;
    }

    public void setIsSelfThumb(int isSelfThumb) {
        this.isSelfThumb = isSelfThumb;
    }

    /**
     * Has the same nine fields and types as WorkEvaluateBean.ListBean. The two types cannot be
     * assigned to each other, so moving an entry between them means copying it field by field, and
     * a new field must be added to both.
     */
    public static class WorkEvaluateListBean implements Serializable {
        private long id;
        private String evaluatePerPic;
        private String evaluatePerName;
        private int giveTheThumbsup;
        private String evaluateDesc;
        private String createTime;
        /**
         * replyUserName and authorReply are separate Strings, and either one stays null when never
         * set.
         */
        private String replyUserName;
        private String authorReply;
        private int isSelfThumb;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public int getGiveTheThumbsup() {
            return giveTheThumbsup;
        }

        public void setGiveTheThumbsup(int giveTheThumbsup) {
            this.giveTheThumbsup = giveTheThumbsup;
        }

        public String getEvaluateDesc() {
            return evaluateDesc;
        }

        public void setEvaluateDesc(String evaluateDesc) {
            this.evaluateDesc = evaluateDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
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

        public int getIsSelfThumb() {
            return isSelfThumb;
        }

        public void setIsSelfThumb(int isSelfThumb) {
            this.isSelfThumb = isSelfThumb;
        }
    }
}
