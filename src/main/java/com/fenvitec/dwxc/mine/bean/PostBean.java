/*
 * List item for posts that adds a picture list to the checked flag; the list stays null until it
 * is set.
 */
package com.fenvitec.dwxc.mine.bean;

import com.fenvitec.dwxc.mine.base.BaseCollectBean;

import java.util.List;

public class PostBean extends BaseCollectBean {
    private List<PictuerBean> mPictuerBeans;

    public List<PictuerBean> getPictuerBeans() {
        return mPictuerBeans;
    }

    public void setPictuerBeans(List<PictuerBean> pictuerBeans) {
        mPictuerBeans = pictuerBeans;
    }
}
