/*
 * Shows the fragment_experience layout through BaseMVVMFragment; initView binds nothing, so the
 * screen is the static layout alone.
 */
package com.fenvitec.dwxc.commonlibrary.modules.experience;

import android.view.View;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;

/**
 * Describe:ExperienceFragment 体验店碎片
 */
public class ExperienceFragment extends BaseMVVMFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Override
    protected void initView(View view) {

    }
}
