/*
 * Lists a recipe's video steps and lets the user pick one. The list arrives serialized in the
 * launch intent and is shown through AllStepAdapter. A tap closes the screen and posts the chosen
 * index on RxBus.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusStepBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.AllStepAdapter;

import java.io.Serializable;
import java.util.List;

public class AllStepActivity extends BaseMVVMActivity {
    public static final String STEP = "step";
    private RecyclerView step_rv;
    private AllStepAdapter mAdapter;

    private List<MenuDetailBean.VideoStepListBean> stepListBeans;

    public static void start(Context context, List<MenuDetailBean.VideoStepListBean> stepListBeans) {
        Intent intent = new Intent(context, AllStepActivity.class);
        // The cast needs the list's implementation to be Serializable; otherwise it throws
        // ClassCastException in the caller.
        intent.putExtra(STEP, (Serializable) stepListBeans);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_step;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        step_rv=findViewById(R.id.step_rv);
        step_rv.addItemDecoration(new SpaceItemDecoration(10, 0));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Unchecked cast back from the extra; the result is null when the extra is missing.
        stepListBeans= (List<MenuDetailBean.VideoStepListBean>) getIntent().getSerializableExtra(STEP);
        mAdapter=new AllStepAdapter(stepListBeans);
        step_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The posted position is the adapter index, which matches the index in the list passed
            // to start.
            finish();
            RxBus.get().post(new RxBusStepBean(position));
        });
    }

}
