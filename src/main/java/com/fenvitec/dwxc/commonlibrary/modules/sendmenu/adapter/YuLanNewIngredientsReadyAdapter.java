/*
 * Shows preview preparation steps. Each row holds a nested RecyclerView, and a new
 * YuLanNewReadyAdapter is built for it at every bind. The child items are labeled with the parent
 * row's 1-based number. A tap on a child is forwarded to the optional StepsChildListener with both
 * positions.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.YuLanRecipesInfoDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class YuLanNewIngredientsReadyAdapter extends BaseQuickAdapter<YuLanRecipesInfoDetailBean.FoodPreparationStepListBean, BaseViewHolder> {
    private YuLanNewIngredientsReadyAdapter.StepsChildListener IStepsChildListener;
    public YuLanNewIngredientsReadyAdapter(int layoutResId, List<YuLanRecipesInfoDetailBean.FoodPreparationStepListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YuLanRecipesInfoDetailBean.FoodPreparationStepListBean item) {
        RecyclerView ready_rv=helper.getView(R.id.ready_rv);
        // The row number is passed as text. The row at layout position 1 passes "2", so its
        // children read "2/1", "2/2" and so on.
        YuLanNewReadyAdapter newReadyAdapter=new YuLanNewReadyAdapter(R.layout.item_ingredients_ready_layout_yulan,item.getFoodPreparationDetailDtoList(),(helper.getLayoutPosition()+1)+"");
        ready_rv.setAdapter(newReadyAdapter);
        newReadyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // If no listener is set, child taps are ignored.
            if (null!=IStepsChildListener){
                IStepsChildListener.onClick(helper.getLayoutPosition(),position);
            }
        });
    }
    public void setIStepsChildListener(YuLanNewIngredientsReadyAdapter.StepsChildListener IStepsChildListener) {
        this.IStepsChildListener = IStepsChildListener;
    }
    /*点击回调*/
    public interface StepsChildListener {
        /**
         * Receives the parent row's layout position, then the tapped child's position, both
         * counted from 0.
         */
        void onClick(int layoutPosition,int pos);
    }
}
