/*
 * Shows the payment-success screen with the paid amount taken from the "orderAmount" extra. Its
 * button returns to the kitchen home screen on its order view.
 */
package com.example.kitchen.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.example.kitchen.home.KitchcenActivity;

public class KitchenPayAfterActivity extends BaseMVVMActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kitchen_payafter;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // The amount is read as a double and defaults to 0 when the extra is absent, so a missing
        // amount shows as 0.0.
        double price = getIntent().getDoubleExtra("orderAmount", 0);
        TextView tvPrice = findViewById(R.id.tv_price);
        tvPrice.setText("实付:\u00a5" + price);

        findViewById(R.id.tv_cancle).setOnClickListener(v -> {
            // This screen finishes before KitchcenActivity opens with type "order", so going back
            // does not return here.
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
