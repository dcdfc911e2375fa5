/*
 * Confirms a course purchase. It shows the name and price passed as the "Name" and "Money" extras.
 * Tapping the pay button builds a GenerateOrder from the price, a deadline thirty minutes from now
 * and the "Id" extra, hands it to PayActivity with type 1, and closes this screen.
 */
package com.zenlezo.experience.ui.activity;

import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GenerateOrder;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CourseOrderActivity extends BaseActivity {

    private TextView tv_ok_pay, tv_name, tv_money, tv_total_price;

    @Override
    public void init() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        tv_ok_pay = findViewById(R.id.tv_ok_pay);
        tv_name = findViewById(R.id.tv_name);
        tv_money = findViewById(R.id.tv_money);
        tv_total_price = findViewById(R.id.tv_total_price);
        // Precondition: the "Money" extra must be set. The next lines call methods on it, and the
        // pay click parses it as a double.
        tv_name.setText(getIntent().getStringExtra("Name"));
        tv_money.setText("¥" + getIntent().getStringExtra("Money"));
        tv_total_price.setText(getIntent().getStringExtra("Money").replaceAll("", ""));
    }

    @Override
    public void initListener() {
        tv_ok_pay.setOnClickListener(view -> {
            GenerateOrder order = new GenerateOrder();
            // The amount goes through a double, so "19.9" becomes BigDecimal 19.9 by way of the
            // double's string form.
            order.setAmount(BigDecimal.valueOf(Double.parseDouble(getIntent().getStringExtra("Money"))));
            Calendar calendar = Calendar.getInstance();
            // The deadline is the current time plus 30 minutes in the default time zone. For
            // example, 10:15:00 gives "yyyy-MM-dd 10:45:00".
            calendar.add(Calendar.MINUTE, 30);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
            order.setDeadtime(time);
            order.setOrderSn("");
            // The order number is left empty and the order is identified by the "Id" extra, which
            // defaults to 0 when missing.
            order.setOrderId(getIntent().getIntExtra("Id", 0));
            PayActivity.start(this, order, 1);
            // Finishing here means pressing back from the payment screen does not return to this
            // confirmation.
            finish();
        });
    }
}
