/*
 * Checkable list item for a post that also holds its list of picture beans; the checked flag comes
 * from BaseCollectBean.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.bean;

import com.fenvitec.dwxc.commonlibrary.modules.collection.base.BaseCollectBean;
import com.fenvitec.dwxc.mine.bean.PictuerBean;

import java.util.List;

public class PostBean extends BaseCollectBean {
    private List<PictuerBean> mPictuerBeans;

    public List<PictuerBean> getPictuerBeans() {
        return mPictuerBeans;
    }

    public void setPictuerBeans(List<PictuerBean> mPictuerBeans) {
        this.mPictuerBeans = mPictuerBeans;
    }
}
