/*
 * Shows the payment-failure screen. Its only action closes it and opens the kitchen home screen
 * with type "order", the same destination the success screen uses.
 */
package com.example.kitchen.pay;

import android.content.Intent;
import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;

public class KitchenPayNoAfterActivity extends BaseMVVMActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_payafter_no;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            // Finishing first keeps this screen out of the back stack once the home screen opens.
            finish();
            Intent intent = new Intent(this, KitchcenActivity.class);
            intent.putExtra("type", "order");
            startActivity(intent);
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
