/*
 * Shows the user's email: initView sets a white status bar, binds the title bar and a text view,
 * then observes MineVM.getMineInfo and writes the email into that text view.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;

public class EmailInfoActivity extends BaseMVVMActivity<MineVM> {

    private TitleBar2View mTb;
    private TextView mTvEamil;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_info;
    }

    public static void start(Context context){
        Intent intent = new Intent(context,EmailInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View)  findViewById(R.id.tb);
        mTvEamil = (TextView)  findViewById(R.id.tv_eamil);
        // A null info result leaves the text at its layout value; each non-null value the LiveData
        // delivers overwrites it.
        mViewModel.getMineInfo().observe(this,info -> {
            if(info!=null){
                mTvEamil.setText(info.getEmail());
            }
        });

    }
}
