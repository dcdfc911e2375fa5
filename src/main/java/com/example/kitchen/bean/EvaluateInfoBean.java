/*
 * Wraps one review detail: a message String beside a nested record with the review text, a picture
 * reference and three int scores. The nested record is null until set, so callers must check
 * getKmsEvaluate() before reading any score.
 */
package com.example.kitchen.bean;

/**
 * 评价详情 (/evaluate/info/{id}); message is the points text shown under it
 */
public class EvaluateInfoBean {

    private String message;
    private KmsEvaluateBean kmsEvaluate;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public KmsEvaluateBean getKmsEvaluate() {
        return kmsEvaluate;
    }

    public void setKmsEvaluate(KmsEvaluateBean kmsEvaluate) {
        this.kmsEvaluate = kmsEvaluate;
    }

    public static class KmsEvaluateBean {
        private String content;
        private String pic;
        /**
         * score, tasteScore and serviceScore are independent ints: nothing here derives score from
         * the other two or limits any of them to a range.
         */
        private int score;
        private int tasteScore;
        private int serviceScore;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTasteScore() {
            return tasteScore;
        }

        public void setTasteScore(int tasteScore) {
            this.tasteScore = tasteScore;
        }

        public int getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(int serviceScore) {
            this.serviceScore = serviceScore;
        }
    }
}
