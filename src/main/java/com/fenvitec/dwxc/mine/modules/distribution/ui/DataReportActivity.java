/*
 * Shows a data report list by setting a DataReportAdapter on a RecyclerView. The adapter is fed
 * three DataReportBean objects that carry no fields. The RebateVM type parameter is declared, but
 * the shown code does not use it, and onBindView does nothing.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.DataReportAdapter;
import com.fenvitec.dwxc.mine.modules.distribution.bean.DataReportBean;
import com.fenvitec.dwxc.mine.modules.distribution.vm.RebateVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据报告
 */
public class DataReportActivity extends BaseMVVMActivity<RebateVM> {
    private RecyclerView mDataRv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DataReportActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_report;
    }

    private DataReportAdapter mAdapter;
    /**
     * Created with the field, so the list filled in initView is the one handed to the adapter.
     */
    private List<DataReportBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mDataRv = (RecyclerView) findViewById(R.id.data_rv);
        //---------------数据展示--------------
        mList.add(new DataReportBean());
        // DataReportBean declares no fields, so each of the three rows gets an empty item.
        mList.add(new DataReportBean());
        mList.add(new DataReportBean());

        mAdapter = new DataReportAdapter(mList);
        mDataRv.setAdapter(mAdapter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
