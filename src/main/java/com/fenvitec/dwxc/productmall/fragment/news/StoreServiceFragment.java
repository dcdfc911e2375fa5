/*
 * Customer service page that only gives the base fragment its layout and returns no presenter, so
 * it runs no logic of its own.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import com.fenvitec.dwxc.productmall.R;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;

/**
 * 客服
 */
public class StoreServiceFragment extends BaseFragment {

    @Override
    protected int getViews() {
        return R.layout.fragment_store_service;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
