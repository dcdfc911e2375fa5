/*
 * Shows a list screen whose RecyclerView is backed by selectList through a TryEndAdapter, and
 * start opens it from a Context. initView sets the status bar, binds the adapter and calls
 * listener. onBindView calls loadData, and back in the title bar finishes the activity.
 */
package com.calravia.overdiscount.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.TryEndAdapter;
import com.calravia.overdiscount.bean.TryBean;
import com.calravia.overdiscount.vm.OverVm;

import java.util.ArrayList;
import java.util.List;

public class SelectTryActivity extends BaseMVVMActivity<OverVm> {
    /**
     * The adapter is built on this list instance.
     */
    private List<TryBean.ComingEndListBean> selectList = new ArrayList<>();
    private TryEndAdapter selectAdapter;
    private RecyclerView tryRv;

    /**
     * Builds an explicit intent for this activity with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectTryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_try;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        tryRv = findViewById(R.id.select_try_rv);
        selectAdapter = new TryEndAdapter(this, selectList);
        tryRv.setAdapter(selectAdapter);

        listener();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    public void onLeftViewClick(TextView titleView) {
        super.onLeftViewClick(titleView);
        // Back closes this activity.
        finish();
    }

    private void listener() {
    }

    private void loadData() {

    }
}
