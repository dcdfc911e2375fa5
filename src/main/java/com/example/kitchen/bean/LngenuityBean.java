package com.example.kitchen.bean;

import java.util.List;

/**
 * 匠心 list item: its tags; the row binds nothing yet
 */
public class LngenuityBean {

    private List<String> tagList;

    public LngenuityBean(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
