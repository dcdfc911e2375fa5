/*
 * Holds one page of review rows plus two totals. The list holds nested ListBean items, while count
 * and praiseCount are separate ints that nothing here derives from the list. Both types implement
 * Serializable, so the whole graph serializes as long as the List implementation does too.
 */
package com.fenvitec.dwxc.commonlibrary.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateListBean implements Serializable {
    /**
     * Null until set; setList stores the caller's list without copying it, so later changes to
     * that list show through here.
     */
    private List<ListBean> list;
    /**
     * Not computed from list, so it need not equal list.size(); setting the list leaves it
     * unchanged.
     */
    private int count;
    private int praiseCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * Static nested row type, creatable without an outer instance; all fields start null or 0 and
     * change only through the setters.
     */
    public static class ListBean implements Serializable {
        private int memberLevel;
        /**
         * The accessors keep this exact spelling, getCollectCouont and setCollectCouont, so
         * renaming the field or one accessor alone breaks callers and changes the serialized form.
         */
        private int collectCouont;
        private String pic;
        private String memberPic;
        private String memberName;
        private String createTime;
        private String content;
        private int score;

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public int getCollectCouont() {
            return collectCouont;
        }

        public void setCollectCouont(int collectCouont) {
            this.collectCouont = collectCouont;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMemberPic() {
            return memberPic;
        }

        public void setMemberPic(String memberPic) {
            this.memberPic = memberPic;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
