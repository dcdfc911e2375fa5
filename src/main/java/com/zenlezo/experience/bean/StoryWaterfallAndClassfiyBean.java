/*
 * Wraps a single list of essay entries, stored and returned by reference, and null until set.
 */
package com.zenlezo.experience.bean;

import java.util.List;

public class StoryWaterfallAndClassfiyBean {

    private List<IndexEssayListDTO> essayFlowList;

    public List<IndexEssayListDTO> getEssayFlowList() {
        return essayFlowList;
    }

    public void setEssayFlowList(List<IndexEssayListDTO> essayFlowList) {
        this.essayFlowList = essayFlowList;
    }
}
