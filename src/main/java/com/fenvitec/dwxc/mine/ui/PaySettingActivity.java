/*
 * Entry screen for payment password settings. On creation it asks MineVM whether a payment
 * password is set and shows either the forget-password row or the set-password row. Both row
 * buttons lead to PaySetTActivity for SMS verification, and this screen then closes.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.vm.MineVM;

public class PaySettingActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {
    private RelativeLayout forget_pwd_rl;
    private RelativeLayout set_pwd_rl;
    private TitleBar2View mTb;
    private ImageView mV1;
    private ImageView mV2;

    public static void start(Context context) {
        Intent starter = new Intent(context, PaySettingActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_setting;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        forget_pwd_rl=findViewById(R.id.forget_pwd_rl);
        set_pwd_rl=findViewById(R.id.set_pwd_rl);
        mTb = findViewById(R.id.tb);
        mV1 = findViewById(R.id.v1);
        mV1.setOnClickListener(this);
        mV2 = findViewById(R.id.v2);
        mV2.setOnClickListener(this);
        // The flag's string form is compared as "0.0" or "1.0", so it arrives as a floating-point
        // number. "0.0" shows the forget row and "1.0" shows the set row. Any other value leaves
        // both rows as the layout defines them.
        mViewModel.setOrNotPsw().observe(PaySettingActivity.this, response -> {
            String pwd = response.data.toString();
            if ("0.0".equals(pwd)){
                forget_pwd_rl.setVisibility(View.VISIBLE);
                set_pwd_rl.setVisibility(View.GONE);
            }else if ("1.0".equals(pwd)){
                forget_pwd_rl.setVisibility(View.GONE);
                set_pwd_rl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
       // Both buttons open the same verification screen. Only v1 also records this activity in
       // Constants.pwdList before finishing.
       if (id == R.id.v1) {
              PaySetTActivity.start(this);
              Constants.pwdList.add(this);
              finish();
       } else if (id == R.id.v2) {
               PaySetTActivity.start(this);
               finish();
       }
    }
}
