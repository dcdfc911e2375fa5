/*
 * Supplies the fragment_contribute layout to the base MVVM fragment with an empty view setup, so
 * the page shows only that layout's content.
 */
package com.zenlezo.experience.ui.fragment;

import android.view.View;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.zenlezo.experience.R;

/**
 * 投稿 Fragment
 */
public class ContributeFragment extends BaseMVVMFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribute;
    }

    @Override
    protected void initView(View rootView) {

    }

}
