/*
 * Shows the account cancellation notice: initView sets up the back action and the text view, then
 * requests the notice from the view model and displays the returned text on code 200 or the server
 * message as a toast otherwise.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;

/**
 * 用户注销须知
 */
public class UserWriteOffNoticeActivity extends BaseMVVMActivity<MineVM> {
    private TextView tv_userwriteoffnotice;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserWriteOffNoticeActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_userwriteoffnotice;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        View top_back = findViewById(R.id.tv_lefty);
        top_back.setOnClickListener(view -> {
            finish();
        });
        tv_userwriteoffnotice = findViewById(R.id.tv_userwriteoffnotice);
        userwriteoffnoticeData();
    }

    private void userwriteoffnoticeData() {

        // The observer is tied to this activity's lifecycle, so the text view is only written
        // while the screen exists.
        mViewModel.userWriteOffNotice().observe(this, (data) -> {
            if (data.code == 200) {
              // String concatenation turns the payload into text; a null payload is shown as
              // "null".
              tv_userwriteoffnotice.setText(""+data.data);
            } else {
                ToastUtils.showToast(data.message);
            }
        });
    }


}
