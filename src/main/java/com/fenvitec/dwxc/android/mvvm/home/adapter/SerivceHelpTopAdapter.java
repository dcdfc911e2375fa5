/*
 * Shows each help category as its full name plus a one-character badge cut from the front of that
 * name.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.GetSinglePageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SerivceHelpTopAdapter extends BaseQuickAdapter<GetSinglePageBean.CmsSingleCategoryListBean, BaseViewHolder> {
    public SerivceHelpTopAdapter(int layoutResId, @Nullable List<GetSinglePageBean.CmsSingleCategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSinglePageBean.CmsSingleCategoryListBean item) {
        // substring(0,1) needs a name of at least one character. "Orders" gives "O", an empty name
        // throws StringIndexOutOfBoundsException, and a null name throws NullPointerException.
        helper.setText(R.id.tv,item.getName().substring(0,1));
        helper.setText(R.id.tv_name,item.getName());
    }
}
