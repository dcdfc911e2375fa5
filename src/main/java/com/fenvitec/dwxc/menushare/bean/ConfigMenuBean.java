/*
 * Holds the payload that MenuApi.configMenu returns for one recipe: a config key, a numeric id and
 * a list of ConfValuesBean entries. Its fields are plain mutable properties with no checks.
 * Getters return the stored references as they are.
 */
package com.fenvitec.dwxc.menushare.bean;

import java.util.List;

public class ConfigMenuBean {

    private String confKey;
    private int id;
    /**
     * Stays null until setConfValues is called, so callers must check it before iterating. The
     * setter keeps the caller's list rather than a copy.
     */
    private List<ConfValuesBean> confValues;

    public String getConfKey() {
        return confKey;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ConfValuesBean> getConfValues() {
        return confValues;
    }

    public void setConfValues(List<ConfValuesBean> confValues) {
        this.confValues = confValues;
    }

    /**
     * One config value: a name and a measure with two alternative entries. Each alternative has a
     * text field and a picture field. All are plain Strings with no checks.
     */
    public static class ConfValuesBean {

        /**
         * An int here, while typeId below is held as a String.
         */
        private int id;
        private String measure;
        private String name;
        /**
         * This and the next three fields are separate Strings, so a text value may be set while
         * its paired picture stays null.
         */
        private String replaceFirst;
        private String replaceFirstPic;
        private String replaceSecond;
        private String replaceSecondPic;
        private String typeId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReplaceFirst() {
            return replaceFirst;
        }

        public void setReplaceFirst(String replaceFirst) {
            this.replaceFirst = replaceFirst;
        }

        public String getReplaceFirstPic() {
            return replaceFirstPic;
        }

        public void setReplaceFirstPic(String replaceFirstPic) {
            this.replaceFirstPic = replaceFirstPic;
        }

        public String getReplaceSecond() {
            return replaceSecond;
        }

        public void setReplaceSecond(String replaceSecond) {
            this.replaceSecond = replaceSecond;
        }

        public String getReplaceSecondPic() {
            return replaceSecondPic;
        }

        public void setReplaceSecondPic(String replaceSecondPic) {
            this.replaceSecondPic = replaceSecondPic;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }
}
