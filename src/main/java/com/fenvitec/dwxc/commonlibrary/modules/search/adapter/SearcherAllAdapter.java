/*
 * Creates one row from the combined search layout for each SeacherAllBean entry. The nested list
 * view inside the row is looked up during binding.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SeacherAllBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearcherAllAdapter extends BaseQuickAdapter<SeacherAllBean, BaseViewHolder> {
    /**
     * The layout is fixed, so callers supply only the list of entries.
     */
    public SearcherAllAdapter(List<SeacherAllBean> data) {
        super(R.layout.item_search_all_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeacherAllBean item) {
        RecyclerView rvTwoAll = helper.findView(R.id.rv_two_all);

    }

}
