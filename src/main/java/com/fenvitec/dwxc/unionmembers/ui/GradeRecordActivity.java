/*
 * Lists grade records: sets a dark status bar, requests the records from the view model and binds
 * them to the RecyclerView through a GradeRecordAdapter.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarBlack;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.GradeRecordAdapter;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 等级记录
 * */
public class GradeRecordActivity extends BaseMVVMActivity<UnionVM> {

    private TitleBarBlack mTb;
    private RecyclerView mRv;

    public static void start(Context context){
        context.startActivity(new Intent(context,GradeRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_record;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(com.fenvitec.dwxc.commonlibrary.R.color.color_333333)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(com.fenvitec.dwxc.commonlibrary.R.color.white)
                .init();
        mTb = (TitleBarBlack) findViewById(R.id.tb);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mViewModel.gradeRecordList().observe(this,data->{
            // An adapter is attached only for a non-empty list; null or empty data leaves the
            // RecyclerView without an adapter, so it shows nothing and no message.
            if (data != null && data.size() > 0){
                GradeRecordAdapter adapter = new GradeRecordAdapter(this,data);
                mRv.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
