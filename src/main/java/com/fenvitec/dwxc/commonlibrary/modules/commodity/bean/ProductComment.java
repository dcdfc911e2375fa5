/*
 * Serializable, read-only holder for a product's comment summary: an overall satisfaction as a
 * double, total and good comment counts, and a list of comments. Each comment carries member
 * details, content, a creation time kept as a string, a star rating and a list of pictures. Each
 * picture has a pic string, an int type and a url. Only getters exist, so values come from
 * whatever writes the private fields; an unset list reads as null and an unset number as 0.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.bean;

import java.io.Serializable;
import java.util.List;

public class ProductComment implements Serializable {
    private List<CommentListBean> commentList;
    private double satisfaction;
    private int commentCount;
    private int goodCommentCount;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public double getSatisfaction() {
        return satisfaction;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getGoodCommentCount() {
        return goodCommentCount;
    }

    public static class CommentListBean implements Serializable {
        private int id;
        private String memberLevel;
        private int collectCouont;
        private List<PicBean> pic;
        private String memberIcon;
        private String memberNickName;
        private String createTime;
        private String content;
        private int productStar;

        public int getId() {
            return id;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public int getCollectCouont() {
            return collectCouont;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public String getMemberIcon() {
            return memberIcon;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public int getProductStar() {
            return productStar;
        }

        /**
         * Distinct from SkuBean's nested PicBean of the same name; this one also carries a url.
         */
        public static class PicBean implements Serializable {
            private String pic;
            private int type;
            private String url;

            public String getPic() {
                return pic;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

        }
    }
}
