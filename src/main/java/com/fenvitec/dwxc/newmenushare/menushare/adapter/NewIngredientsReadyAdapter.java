/*
 * Lists a recipe's food-preparation steps, each row hosting a nested NewReadyAdapter over that
 * step's detail entries. A click on a nested entry is reported through the
 * NewStepsAdapter.StepsChildListener set by the caller, as the step's position paired with the
 * entry's position.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewIngredientsReadyAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.FoodPreparationStepListBean, BaseViewHolder> {

    private NewStepsAdapter.StepsChildListener IStepsChildListener;

    public void setIStepsChildListener(NewStepsAdapter.StepsChildListener IStepsChildListener) {
        this.IStepsChildListener = IStepsChildListener;
    }

    /**
     * Kept alongside the superclass data only to pass the total step count to every nested
     * adapter.
     */
    private List<RecipesInfoDetailBean.FoodPreparationStepListBean> data;

    public NewIngredientsReadyAdapter(int layoutResId, @Nullable List<RecipesInfoDetailBean.FoodPreparationStepListBean> data) {
        super(layoutResId, data);

        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.FoodPreparationStepListBean item) {

        RecyclerView rv = helper.getView(R.id.ready_rv);
        // The step number is 1-based and is sent as text together with the total: the third of
        // five rows passes "3" and "5".
        NewReadyAdapter stepsAdapter = new NewReadyAdapter(R.layout.item_ingredients_ready_layout, item.getFoodPreparationDetailDtoList(), helper.getLayoutPosition()+1 + "", data.size() + "");
        rv.setAdapter(stepsAdapter);
        stepsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener set, nested clicks are ignored.
            if (IStepsChildListener != null) {
                IStepsChildListener.onClick(helper.getLayoutPosition(), position);
            }
        });
    }
    public interface StepsChildListener {
        void onClick(int groupPos, int childPos);
    }

}
