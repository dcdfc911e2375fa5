/*
 * Uses the activity_try_order_details layout with MineVM and, in initView, stores the launching
 * Intent's "id" String extra in TRY_ID.
 */
package com.calravia.overdiscount.ui;

import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.calravia.overdiscount.R;

public class TryOrderDetailsActivity extends BaseMVVMActivity<MineVM> {

    private String TRY_ID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_order_details;
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the extra is absent.
        TRY_ID = getIntent().getStringExtra("id");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
