package com.zenlezo.experience.ui.fragment.minecontribute;

import android.view.View;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.zenlezo.experience.R;

/**
 * Draft contributions tab of MineContributeActivity. Like ContributeFragment it binds no views, so the page
 * shows only its layout.
 */
public class ContributeCraftFragment extends BaseMVVMFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribute;
    }

    @Override
    protected void initView(View rootView) {

    }
}
