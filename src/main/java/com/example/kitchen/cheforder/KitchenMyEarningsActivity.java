/*
 * Shows the chef's income and leads to the withdrawal screen. initView loads the income through
 * the view model's chefIncome for the stored user id and writes the returned value straight into
 * profit_tv. The back text finishes the screen, and rl_tixian opens KitchenTiXianActivity.
 */
package com.example.kitchen.cheforder;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.example.kitchen.vm.KitchenVm;

public class KitchenMyEarningsActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {

    private TextView profit_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_myearnings;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        profit_tv=findViewById(R.id.profit_tv);
        initOnClick();
        initData();
    }
    private void initData() {
        // The observer already receives the income as text, so nothing is formatted here; each
        // emission replaces the shown value.
        mViewModel.chefIncome(Preferences.getUserID()).observe(this, stringBaseResponse -> {
            profit_tv.setText(stringBaseResponse);
        });

    }

    private void initOnClick() {
        ((TextView) findViewById(R.id.tv_lefty)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_tixian)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.rl_tixian) {
            KitchenTiXianActivity.start(this);
        }
    }
}
