/*
 * Shows the member rules layout, applies ImmersionBarUtil.BarForWhite to the status bar, and looks
 * up its title bar and rule text view.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarCommon;
import com.fenvitec.dwxc.unionmembers.R;

public class VipRuleActivity extends BaseMVVMActivity {

    private TitleBarCommon mTb;
    private TextView mTvRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_rule;
    }

    /**
     * A plain explicit intent with no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,VipRuleActivity.class));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mTvRule = findViewById(R.id.tv_rule);
    }

}
