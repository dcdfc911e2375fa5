/*
 * Shows the preparation steps and tip of the recipe held in Constants.detailBean. The step list
 * starts empty with its adapter already bound. Each RxBusChangeUiBean event copies the current
 * steps into that list in place and sets the tip text. The subscription is disposed in onDestroy.
 */
package com.fenvitec.dwxc.menushare.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusChangeUiBean;
import com.fenvitec.dwxc.menushare.Constants;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.IngredientsReadyParAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IngredientsReadyFragment extends BaseMVVMFragment {

    private TextView small_tip_tv;
    private RecyclerView ready_rv;

    private IngredientsReadyParAdapter mAdapter;
    /**
     * Shared with mAdapter, so loadData refills it in place instead of replacing it.
     */
    private List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX> mList = new ArrayList<>();
    private MenuDetailBean menuDetail;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ingredients_ready;
    }

    @Override
    protected void initView(View view) {
        small_tip_tv = (TextView) findView(R.id.small_tip_tv);
        ready_rv = (RecyclerView) findView(R.id.ready_rv);
        mAdapter = new IngredientsReadyParAdapter(mList);
        ready_rv.setAdapter(mAdapter);
        // Nothing shows until the first event, as initView itself loads no data.
        disposable = RxBus.get().toObservable(RxBusChangeUiBean.class).subscribe(new Consumer<RxBusChangeUiBean>() {
            @Override
            public void accept(RxBusChangeUiBean rxBusChangeUiBean) throws Exception {
                loadData();
            }
        });
    }

    private void loadData() {
        menuDetail = Constants.detailBean;
        if (menuDetail != null) {
            // Clearing and refilling keeps the adapter's list reference. With no recipe, the
            // previous steps stay, but notifyDataSetChanged is still called.
            mList.clear();
            mList.addAll(menuDetail.getReqFoodPreparationDto().getStepList());
        }
        mAdapter.notifyDataSetChanged();
        if (menuDetail != null) {
            // The tip is set only when a recipe is present; otherwise the old text stays.
            small_tip_tv.setText(menuDetail.getReqFoodPreparationDto().getTips());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops further events from calling loadData on destroyed views.
        if (disposable != null)
            disposable.dispose();
    }
}
