/*
 * A confirmation screen whose single button closes out a flow of screens. Tapping it finishes
 * every activity recorded in Constants.pwdList, sets the shared flag Constants.isPayPassword to
 * "1", empties the list, and then finishes itself.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;

public class PwdSetSuccessActivity extends BaseMVVMActivity implements View.OnClickListener {

    private TextView mTvKnow;

    public static void start(Context context) {
        Intent starter = new Intent(context, PwdSetSuccessActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_set_success;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTvKnow = (TextView) findViewById(R.id.tv_know);
        mTvKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_know) {
            // The list is finished by index and cleared only after the loop. Removing entries
            // while indexing would skip some of them.
            for (int i = 0; i < Constants.pwdList.size(); i++) {
                Constants.pwdList.get(i).finish();
            }
            // The flag is set before this screen finishes, so whichever screen resumes next reads
            // "1".
            Constants.isPayPassword = "1";
            // Clearing drops the references to the finished activities, so they are not kept
            // reachable from the static list.
            Constants.pwdList.clear();
            finish();
        }
    }
}
