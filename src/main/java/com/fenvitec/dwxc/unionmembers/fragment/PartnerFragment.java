/*
 * Shows a partner screen from the fragment_partner layout and applies the white status bar style
 * through ImmersionBarUtil, both when its view is built and each time it is shown again after
 * being hidden.
 */
package com.fenvitec.dwxc.unionmembers.fragment;

import android.view.View;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.unionmembers.R;

public class PartnerFragment extends BaseMVVMFragment {
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBarUtil.BarForWhite(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner;
    }

    @Override
    protected void initView(View view) {
        ImmersionBarUtil.BarForWhite(getActivity());
    }
}
