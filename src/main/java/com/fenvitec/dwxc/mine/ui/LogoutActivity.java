/*
 * Shows the account write-off screen. It loads warning text from MineVM into a TextView, and a
 * tappable image acts as an agreement checkbox whose state is kept in isUserWriteOffNotice. The
 * next button reads that same flag: it opens SMS verification and closes this screen only when the
 * flag is set, and otherwise asks the user to read and tick the agreement. Other views open the
 * notice page or close the screen.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;

public class LogoutActivity extends BaseMVVMActivity<MineVM> {

    private TextView tv_userWriteOffWarn;
    /**
     * Agreement checkbox state. It starts unticked, only the image click listener flips it, and
     * the button listener reads it.
     */
    private Boolean isUserWriteOffNotice = false;

    /**
     * Launches this screen from any context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        tv_userWriteOffWarn = findViewById(R.id.tv_userWriteOffWarn);
        // Called only after tv_userWriteOffWarn is looked up, because the observer writes into it.
        userWriteOffWarnData();
        ImageView iv = findViewById(R.id.iv);
        Button btn_login = findViewById(R.id.btn_login);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and keeps the image drawable and button colour in step with it,
                // so the button's look shows whether a tap will proceed.
                if (isUserWriteOffNotice) {
                    isUserWriteOffNotice = false;
                    iv.setBackgroundResource(R.drawable.disable);
                    btn_login.setBackgroundColor(Color.parseColor("#EEEEEE"));
                } else {
                    isUserWriteOffNotice = true;
                    iv.setBackgroundResource(R.drawable.selected);
                    btn_login.setBackgroundColor(Color.parseColor("#9C1635"));
                }
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUserWriteOffNotice) {
                    SMSVerificationAvtivity.start(LogoutActivity.this);
                    // Finishing here removes this screen, so going back from verification does not
                    // return to it.
                    finish();
                } else {
                    ToastUtils.showToast("请阅读并勾选协议");
                }

            }
        });

        TextView tv_userWriteOffNotice = findViewById(R.id.tv_userWriteOffNotice);
        tv_userWriteOffNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserWriteOffNoticeActivity.start(LogoutActivity.this);
            }
        });

        onClickListener();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    private void userWriteOffWarnData() {
        mViewModel.userWriteOffWarn().observe(this, resMsgStatusResponse -> {
            // Only code 200 counts as success, and data is turned into text by appending it to an
            // empty string; any other code shows the server message as a toast instead.
            if (resMsgStatusResponse.code == 200) {
                tv_userWriteOffWarn.setText(resMsgStatusResponse.data + "");
            } else {
                com.fenvitec.dwxc.commonlibrary.util.ToastUtils.showToast(resMsgStatusResponse.message);
            }
        });
    }
    private void onClickListener() {
        // tv_lefty works as a back control and just closes the screen.
        findViewById(R.id.tv_lefty).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
    }
}
