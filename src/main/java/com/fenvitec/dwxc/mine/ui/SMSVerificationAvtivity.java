/*
 * Verifies account deletion by SMS. It shows a masked phone number from the cached user info and
 * requests a code, starting a 60-second countdown when the request succeeds. It then submits the
 * entered code through MineVM.writeOff. When the reply data reads "用户注销", it opens
 * LogoutCompleteActivity, clears the stored user id and user, and calls timeStop. A code-200 reply
 * to timeStop clears the token, the user info and the NIM login, posts to RxBus, and finishes the
 * screen. The countdown timer is created in initView, started by getSms and cancelled in
 * onDestroy.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.router.services.ServiceManager;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 注销短信验证
 */
public class SMSVerificationAvtivity extends BaseMVVMActivity<MineVM> {

    /**
     * Created in initView and started only after a successful code request.
     */
    private CountDownTimer timer;

    /**
     * The intent adds no FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SMSVerificationAvtivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_verification;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        findViewById(R.id.tv_lefty).setOnClickListener(view -> {
            finish();
        });
        TextView tv_phone = findViewById(R.id.tv_phone);
        MineInfo userInfo = CacheManager.getUserInfo();
        if (userInfo != null) {
            String phone = userInfo.getPhone();
            // Masks the fourth to seventh characters, so "13812345678" becomes "138****5678". The
            // phone must be non-null and at least seven characters long or this line throws.
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
            tv_phone.setText("请输入" + phone + "收到的短信验证码");
        }

        TextView tv_sms = findViewById(R.id.tv_sms);
        Button btn_next = findViewById(R.id.btn_next);
        EditText et_code = findViewById(R.id.et_code);

        // Counts down 60000 ms, ticking every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, rounded down by the integer division.
                tv_sms.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // At the end, restores the accent colour and shows the retry label.
                tv_sms.setTextColor(Color.parseColor("#ff9c1635"));
                tv_sms.setText("重新获取");
            }
        };

        tv_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Colours change as soon as the user taps, but the countdown starts only if getSms
                // succeeds.
                tv_sms.setTextColor(Color.parseColor("#999999"));
                btn_next.setBackgroundColor(Color.parseColor("#ff9c1635"));

                getSms();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty entry is rejected; whitespace is sent as is.
                if (et_code.getText().toString() != null && !"".equals(et_code.getText().toString())) {
                    writeOff(et_code.getText().toString());
                } else {
                    ToastUtils.showToast("请输入验证码");
                }
            }
        });
    }

    private void writeOff(String code) {
        mViewModel.writeOff(code).observe(this, response -> {
            // A 200 reply with any other data shows that data as a toast. A non-200 reply shows
            // the server message.
            if (response.code == 200) {

                // The concatenation turns null data into the string "null", so a null reply goes
                // to the toast branch.
                if (("" + response.data).equals("用户注销")) {
                    LogoutCompleteActivity.start(this);

                    // The screen closes when timeStop's call answers; finishing it here would
                    // cancel that call.
                    timeStop();
                    // A single space is the value the rebate screens treat as no user, mapping it
                    // to id 0.
                    Preferences.saveUserID(" ");
                    Preferences.saveUser("");
                } else {
                    ToastUtils.showToast(response.data + "");
                }

            } else {
                ToastUtils.showToast(response.message);
            }
        });
    }

    private void timeStop() {
        // observeForever delivers the reply even while this screen is stopped behind
        // LogoutCompleteActivity, whereas a lifecycle-bound observe would hold it until the screen
        // resumed.
        mViewModel.stopApp(2).observeForever(response -> {
            if (response.code == 200) {
                Log.e("====apptime====", "结算");
                ServiceManager.getAccountService().notifyLogout();
                CacheManager.setToken(null);
                CacheManager.setUserInfo(null);
                NIMClient.getService(AuthService.class).logout();
                // Tells RxBus subscribers with a new, empty ShoppingCarDataBean.
                RxBus.get().post(new ShoppingCarDataBean());
                // The screen closes only on a 200 reply; otherwise it stays open behind the
                // completion page.
                finish();
            }
        });
    }

    private void getSms() {
        // The countdown starts only on a 200 reply; any other code shows the server message and
        // leaves the timer idle.
        mViewModel.writeOffSendSms().observe(this, response -> {
            if (response.code == 200) {
                timer.start();
            } else {
                ToastUtils.showToast(response.message);
            }
        });
    }

    /**
     * Nothing to bind here; all setup happens in initView.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from updating views after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
