/*
 * Fragment on the BaseFragment base that inflates fragment_store_assore. createPresenter returns
 * null, so it has no presenter.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import com.fenvitec.dwxc.productmall.R;
import com.zenlezo.experience.base.BaseFragment;
import com.zenlezo.experience.base.BasePresenter;

public class StoreAssoreFragment extends BaseFragment{

    @Override
    protected int getViews() {
        return R.layout.fragment_store_assore;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
