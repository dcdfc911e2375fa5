/*
 * Shows the ingredient list and serving controls for the recipe detail held in
 * Constants.detailBean. Nothing is loaded at creation; each RxBusChangeUiBean event reloads the
 * difficulty, time and serving labels from that shared bean, builds a fresh adapter with the
 * serving count and rewires the unit click. The plus and minus buttons change num and pass it,
 * with the recipe's base servings, to the adapter's setSize. The same num is what
 * add-to-purchase-list and screenshot preview send. The bus subscription lives until onDestroy
 * disposes it.
 */
package com.fenvitec.dwxc.menushare.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusChangeUiBean;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.Constants;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.IngredientsAdapter;
import com.fenvitec.dwxc.menushare.ui.MenuScreenActivity;
import com.fenvitec.dwxc.menushare.ui.UnitConvertActivity;
import com.fenvitec.dwxc.menushare.vm.MenuVM;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IngredientsListFragment extends BaseMVVMFragment<MenuVM> implements View.OnClickListener {

    private List<MenuDetailBean.ReqIngredientsDtoListBean> ingreList = new ArrayList<>();
    private RecyclerView food_rv;
    private TextView diffic_degree_tv;
    private TextView appoint_time_tv;
    private TextView people_num_tv;
    private ImageView iv_edit_subtract, iv_edit_add;
    private TextView tv_edit_buy_number;
    private TextView add_tv;
    private TextView screenshot_tv;

    /**
     * Current serving count; loadData sets it from the recipe and turns 0 into 1. It stays 0 until
     * the first event.
     */
    private int num;// 份量
    private IngredientsAdapter ingredientsAdapter;
    private MenuDetailBean menuDetail;
    private Disposable disposable;
    /**
     * The recipe's own serving count, also raised from 0 to 1, sent with num to setSize and to the
     * screenshot screen.
     */
    private int estimatePer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ingredients_list;
    }

    @Override
    protected void initView(View view) {
        diffic_degree_tv = (TextView) findView(R.id.diffic_degree_tv);
        appoint_time_tv = (TextView) findView(R.id.appoint_time_tv);
        people_num_tv = (TextView) findView(R.id.people_num_tv);
        iv_edit_subtract = (ImageView) findView(R.id.iv_edit_subtract);
        iv_edit_subtract.setOnClickListener(this::onClick);
        tv_edit_buy_number = (TextView) findView(R.id.tv_edit_buy_number);
        iv_edit_add = (ImageView) findView(R.id.iv_edit_add);
        iv_edit_add.setOnClickListener(this::onClick);
        add_tv = (TextView) findView(R.id.add_tv);
        add_tv.setOnClickListener(this::onClick);
        screenshot_tv = (TextView) findView(R.id.screenshot_tv);
        screenshot_tv.setOnClickListener(this::onClick);
        food_rv = (RecyclerView) findView(R.id.food_rv);
        // Every event reloads; listener runs only when an adapter exists, so it is skipped when
        // detailBean was null and no earlier event had built one.
        disposable = RxBus.get().toObservable(RxBusChangeUiBean.class).subscribe(new Consumer<RxBusChangeUiBean>() {
            @Override
            public void accept(RxBusChangeUiBean rxBusChangeUiBean) throws Exception {
                loadData();
                if (ingredientsAdapter != null) listener();
            }
        });
    }

    private void loadData() {
        menuDetail = Constants.detailBean;
        if (menuDetail != null) {
            // Levels 0 to 3 each get a label; any other value leaves the previous text in place.
            switch (menuDetail.getDifficultyLevel()) {
                case 0:
                    diffic_degree_tv.setText("入门");
                    break;
                case 1:
                    diffic_degree_tv.setText("初级");
                    break;
                case 2:
                    diffic_degree_tv.setText("中级");
                    break;
                case 3:
                    diffic_degree_tv.setText("高级");
                    break;
            }
            appoint_time_tv.setText(menuDetail.getEstimateTime() + "min");
            people_num_tv.setText(menuDetail.getEstimatePer() + "人");
            // num and estimatePer start equal; a recipe with 0 servings shows "0人" in the label
            // but 1 in the counter.
            num = menuDetail.getEstimatePer();
            estimatePer = menuDetail.getEstimatePer();
            if (estimatePer == 0) estimatePer = 1;
            if (num == 0) num = 1;
            tv_edit_buy_number.setText(num + "");
            // A new adapter is built on each event, which is why listener must register its click
            // handlers again afterwards.
            ingredientsAdapter = new IngredientsAdapter(menuDetail.getReqIngredientsDtoList(), num);
            food_rv.setAdapter(ingredientsAdapter);
        }

    }

    private void listener() {
        // Child clicks fire only for ids registered here, so the unit_tv check below depends on
        // this call.
        ingredientsAdapter.addChildClickViewIds(R.id.unit_tv);
        ingredientsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes menuDetail's ingredient list, the list this adapter was built
            // from, so it picks the tapped ingredient's id.
            if (view.getId() == R.id.unit_tv) {
                //单位
                UnitConvertActivity.start(getActivity(), menuDetail.getId(),
                        menuDetail.getReqIngredientsDtoList().get(position).getId());
            }
        });
    }

    private void addBuyList() {
        // Nothing can be added before an event has loaded a recipe.
        if (menuDetail == null) return;
        // Only a true result gives feedback; false shows nothing.
        mViewModel.addBuyList(menuDetail.getId(), num).observe(this, aBoolean -> {
            if (aBoolean) ToastUtils.showToast("添加成功");
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_tv) {
            //加入采购单
            addBuyList();
        } else if (id == R.id.screenshot_tv) {
            //截图预览
            MenuScreenActivity.start(getActivity(), num, estimatePer);
        } else if (id == R.id.iv_edit_add) {
            // Leaving 1 restores the normal minus icon.
            if (num == 1) {
                iv_edit_subtract.setImageResource(R.drawable.reduce_normal);
            }
            num++;
            tv_edit_buy_number.setText(num + "");
            if (ingredientsAdapter != null) ingredientsAdapter.setSize(num, estimatePer);
        } else if (id == R.id.iv_edit_subtract) {
            // At 1 the minus tap is ignored and the icon turns grey. Going from 2 to 1 does not
            // grey it; the grey appears on the next tap at 1.
            if (num == 1) {
                iv_edit_subtract.setImageResource(R.drawable.reduce_grey);
                return;
            }
            num--;
            tv_edit_buy_number.setText(num + "");
            if (ingredientsAdapter != null) ingredientsAdapter.setSize(num, estimatePer);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so later events no longer reach this destroyed fragment.
        if (disposable != null) disposable.dispose();
    }
}
