/*
 * Mutable holder for the update-check answer: one data object with the update type, the version
 * text, the package download URL and the release notes.
 */
package com.fenvitec.dwxc.android.bean;

/**
 * Answer of the update check (v1/passport/tool/appQuery). data is null when there is no newer
 * version; type 2 marks a forced update.
 */
public class AppUpdateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so a missing type reads 0, which is not the forced-update value 2.
         */
        private int type;
        /**
         * The version is text, so comparing versions is left to the caller.
         */
        private String editionNum;
        private String url;
        private String info;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getEditionNum() {
            return editionNum;
        }

        public void setEditionNum(String editionNum) {
            this.editionNum = editionNum;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
