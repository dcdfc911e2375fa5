/*
 * Binds each CreateStepBean of a draggable recycler list to item_create_step_layout, where only
 * the description field is filled in.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateStepBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseItemDraggableAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class CreateStepAdapter extends BaseItemDraggableAdapter<CreateStepBean, BaseViewHolder> {

    public CreateStepAdapter(RecyclerView recyclerView, List<CreateStepBean> data) {
        super(recyclerView, R.layout.item_create_step_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateStepBean item, int position, boolean isScrolling) {
        TextView stepNumTv = helper.getView(R.id.step_num_tv);
        EditText desEt = helper.getView(R.id.step_et);
        // The label comes from the zero-based position plus one, so row 0 shows "描述：1" and row 2
        // shows "描述：3"; the bean's own fields are not read.
        desEt.setText("描述：" + (position + 1));
    }
}
