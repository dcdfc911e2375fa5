/*
 * Fragment that carries one int through its arguments: newInstance stores it in a Bundle, and
 * initView reads it back into detailType once the layout given by getLayoutId is in place.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.os.Bundle;
import android.view.View;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;

/**
 * 描述：商品布局Fragment
 */
public class CommodityFragment extends BaseMVVMFragment {

    private static final String DETAIL_TYPE = "detail_type";
    private int detailType;

    public static CommodityFragment newInstance(int detailType) {
        CommodityFragment fragment = new CommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DETAIL_TYPE, detailType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity;
    }

    @Override
    protected void initView(View view) {
        // Arguments are null when the fragment is created without newInstance; detailType then
        // keeps its default of 0.
        if (getArguments() != null) {
            detailType = getArguments().getInt(DETAIL_TYPE);
        }

    }

}
