/*
 * Account-security menu that routes taps to authentication, login-password, mailbox,
 * device-management and logout screens, and shows whether a mailbox is bound. initView wires the
 * rows and icons, loads one banner whose image fills mIv and whose link is kept for taps, and
 * queries the email status. onResume queries again, so the label is current when the user comes
 * back. The click handler picks between the mailbox bind and info screens only from the email
 * label's text.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.EmailInfoActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;

public class AccountSafeActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {
    private TitleBar2View mTb;
    private ImageView mIv, mIvZ1, mIvZ2, mIvZ3, mIvZ4, mIvZ5, mIvZ6, mIvZ7;
    /**
     * Link of the first banner item. It stays null until getBan returns and is what a tap on mIv
     * passes to UrlPassPathUtils.
     */
    private String imgUrl;
    private TextView tv_email_status;
    private RelativeLayout rl_authentication_management;
    private RelativeLayout rl_email;
    private RelativeLayout rl_equipment_management;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBinding();
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        findViewById(R.id.tv_lefty).setOnClickListener(view -> finish());
        tv_email_status = findViewById(R.id.tv_email_status);
        rl_authentication_management = findViewById(R.id.rl_authentication_management);
        rl_authentication_management.setOnClickListener(this);
        rl_email = findViewById(R.id.rl_email);
        rl_email.setOnClickListener(this);
        rl_equipment_management = findViewById(R.id.rl_equipment_management);
        rl_equipment_management.setOnClickListener(this);
        mTb = findViewById(R.id.tb);
        mIv = findViewById(R.id.iv);
        mIv.setOnClickListener(this);
        mIvZ1 = findViewById(R.id.iv_z1);
        mIvZ1.setOnClickListener(this);
        mIvZ2 = findViewById(R.id.iv_z2);
        mIvZ2.setOnClickListener(this);
        mIvZ3 = findViewById(R.id.iv_z3);
        mIvZ3.setOnClickListener(this);
        mIvZ4 = findViewById(R.id.iv_z4);
        mIvZ4.setOnClickListener(this);
        mIvZ5 = findViewById(R.id.iv_z5);
        mIvZ5.setOnClickListener(this);
        mIvZ6 = findViewById(R.id.iv_z6);
        mIvZ6.setOnClickListener(this);
        mIvZ7 = findViewById(R.id.iv_z7);
        mIvZ7.setOnClickListener(this);
        findViewById(R.id.rl_Logout).setOnClickListener(this);
        mViewModel.getBan(3, 1).observe(this, list -> {
            // Only the first item is used; a null or empty list leaves mIv and imgUrl untouched.
            if (list != null && list.size() > 0) {
                GlideUtil.setGrid(this, list.get(0).getImg(), mIv);
                imgUrl = list.get(0).getUrl();
            }
        });
        isBinding();
    }


    private void isBinding() {
        mViewModel.emailStatus().observe(this, response -> {
            // data is read through toString and parsed as a double, so both "0" and "0.0" equal 0.
            // Zero shows the bound label and any other number the unbound one. A non-200 code
            // toasts the server message and leaves the label as it was.
            if (response.code == 200) {
                double data = Double.valueOf(response.data.toString());
                if (data == 0) {
                    tv_email_status.setText("已绑定");
                } else {
                    tv_email_status.setText("未绑定");
                }
            } else {
                ToastUtils.showToast(response.message);
            }
        });
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv) {
            UrlPassPathUtils.passtype(this, imgUrl);
        } else if (id == R.id.iv_z1 || id == R.id.rl_authentication_management) {
            AuthenticationManagerActivity.start(this);
        } else if (id == R.id.iv_z2) {
            // no action
        } else if (id == R.id.iv_z3) {
            // LoginPwdctivity receives 1 from iv_z3 and 2 from iv_z4, passed through unchanged.
            LoginPwdctivity.start(this, 1);
        } else if (id == R.id.iv_z4) {
            LoginPwdctivity.start(this, 2);
        } else if (id == R.id.iv_z5) {
            // Unlike rl_email below, this icon does nothing when the label holds neither the bound
            // nor the unbound text, for example before emailStatus has answered. In that case
            // rl_email falls back to MailboxSetActivity.
            if ("未绑定".equals(tv_email_status.getText().toString())) {
                MailboxSetActivity.start(this);
            } else if ("已绑定".equals(tv_email_status.getText().toString())) {
                EmailInfoActivity.start(this);
            }
        } else if (id == R.id.iv_z6 || id == R.id.rl_equipment_management) {
            PhoneManagerActivity.start(this);
        } else if (id == R.id.iv_z7) {
            // no action
        } else if (id == R.id.rl_email) {
            if ("已绑定".equals(tv_email_status.getText().toString())) {
                EmailInfoActivity.start(this);
            } else {
                MailboxSetActivity.start(this);
            }
        } else if (id == R.id.rl_Logout) {
            // This screen finishes after opening LogoutActivity, so pressing back there does not
            // return here.
            LogoutActivity.start(this);
            finish();
        }
    }
}
