/*
 * Fragment that only inflates fragment_joshin; its initView does no setup of its own.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import android.view.View;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.productmall.R;

public class JoshinFragment extends BaseMVVMFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_joshin;
    }

    @Override
    protected void initView(View view) {

    }
}
