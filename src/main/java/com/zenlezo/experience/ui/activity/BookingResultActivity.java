/*
 * Shows the amount paid for a booking, read from the "amout" extra that start() puts. The one link
 * on the screen closes it and opens the booking list screen.
 */
package com.zenlezo.experience.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;

public class BookingResultActivity extends BaseMVVMActivity {
    public static void start(Context context, String amout) {
        Intent starter = new Intent(context, BookingResultActivity.class);
        starter.putExtra("amout",amout);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booking_result;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)                         //解决状态栏和布局重叠问题
                .statusBarDarkFont(true)
                .init();
        TextView tvAmout = findViewById(R.id.tv_amout);
        TextView tvMineBooking = findViewById(R.id.tv_mine_booking);
        // The extra string is shown as given, after the paid-amount prefix.
        tvAmout.setText("实付:¥"+getIntent().getStringExtra("amout"));
        tvMineBooking.setOnClickListener(v -> {
            // Finishing first means that going back from the next screen does not return to this
            // result page.
            finish();
            NewExperienceShopActivity.start(BookingResultActivity.this,"2");
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
