package com.fenvitec.dwxc.commonlibrary.modules.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of /member/thumbsup/delete: the ids of the likes to remove.
 */
public class DeleteMyLikeBean implements Serializable {
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
