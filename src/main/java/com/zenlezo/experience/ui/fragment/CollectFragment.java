/*
 * Supplies the fragment_collect layout to the base MVVM fragment and leaves view setup empty, so
 * the page shows only that layout.
 */
package com.zenlezo.experience.ui.fragment;

import android.view.View;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.zenlezo.experience.R;

/**
 * 收藏 Fragment
 */
public class CollectFragment extends BaseMVVMFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initView(View rootView) {

    }

}
