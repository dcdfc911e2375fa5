/*
 * Binds each graphic step group to a nested list. Every row creates a NewStepsChildAdapter over
 * its sub-details and passes the row's 1-based position and the group count, so the first child
 * row of group 2 of 4 reads "2" "/4". Child clicks are forwarded to an optional StepsChildListener
 * as parent and child positions.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewStepsAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean, BaseViewHolder> {

    /**
     * Same list passed to the base adapter; its size is the total shown after the slash.
     */
    private List<RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean> data;

    private StepsChildListener IStepsChildListener;

    public NewStepsAdapter(int layoutResId, List<RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean> data) {
        super(layoutResId, data);

        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean item) {

        RecyclerView recyclerView = helper.getView(R.id.ready_rv);

        // A new child adapter is created on every bind, so a recycled row never shows the previous
        // group's children.
        NewStepsChildAdapter readyAdapter = new NewStepsChildAdapter(R.layout.item_ingredients_ready_layout, item.getGraphicStepSubDetailDtoList(), (helper.getLayoutPosition() + 1) + "", data.size() + "");
        recyclerView.setAdapter(readyAdapter);
        readyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (IStepsChildListener != null) {
                // The parent position is read when the click happens, not when the row was bound.
                IStepsChildListener.onClick(helper.getLayoutPosition(), position);
            }
        });

    }

    public void setIStepsChildListener(StepsChildListener IStepsChildListener) {
        this.IStepsChildListener = IStepsChildListener;
    }

    public interface StepsChildListener {
        void onClick(int parentPosition, int childPosition);
    }
}
