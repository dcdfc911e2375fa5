/*
 * Shows the graphic steps of a recipe preview. Each row nests a RecyclerView whose
 * YuLanNewStepsChildAdapter is built again at every bind from that row's sub-detail list. The
 * children are numbered under the row's 1-based position. A child tap reaches the optional
 * StepsChildListener as the row's layout position plus the child's position.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.YuLanRecipesInfoDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YuLanNewStepsAdapter extends BaseQuickAdapter<YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean, BaseViewHolder> {
    private StepsChildListener IStepsChildListener;
    public YuLanNewStepsAdapter(int layoutResId, List<YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YuLanRecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean item) {
        RecyclerView ready_rv=helper.getView(R.id.ready_rv);
        // A row at layout position 0 gives its children the prefix "1", so they read "1/1", "1/2"
        // and so on.
        YuLanNewStepsChildAdapter newStepsChildAdapter=new YuLanNewStepsChildAdapter(R.layout.item_ingredients_ready_layout_yulan,item.getGraphicStepSubDetailDtoList(),(helper.getLayoutPosition()+1)+"");
        ready_rv.setAdapter(newStepsChildAdapter);
        newStepsChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps are dropped while no listener has been set through setIStepsChildListener.
            if (null!=IStepsChildListener){
                IStepsChildListener.onClick(helper.getLayoutPosition(),position);
            }
        });
    }

    public void setIStepsChildListener(StepsChildListener IStepsChildListener) {
        this.IStepsChildListener = IStepsChildListener;
    }
    /*点击回调*/
    public interface StepsChildListener {
        /**
         * Both arguments are 0-based: the outer row's layout position first, then the tapped
         * child's position.
         */
        void onClick(int layoutPosition,int pos);
    }
}
