/*
 * A Serializable wrapper around one list of comment entries. ListBean has the same nine fields and
 * types as WorkDetailBean.WorkEvaluateListBean, but the two are distinct types. Code that takes
 * one cannot take the other without a copy made field by field.
 */
package com.fenvitec.dwxc.menushare.bean;

import java.io.Serializable;
import java.util.List;

public class WorkEvaluateBean implements Serializable {
    /**
     * Null until setList is called, so an empty result and an unset list look different to a
     * reader.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * It is Serializable so that the list inside the wrapper can be serialized along with it.
     */
    public static class ListBean implements Serializable {
        /**
         * A long id, while the texts, names and times beside it are Strings.
         */
        private long id;
        private String evaluatePerPic;
        private String evaluatePerName;
        /**
         * An int, like isSelfThumb; nothing in this class defines which values they take.
         */
        private int giveTheThumbsup;
        private String evaluateDesc;
        /**
         * Kept as the String it was given; nothing here parses it.
         */
        private String createTime;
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
