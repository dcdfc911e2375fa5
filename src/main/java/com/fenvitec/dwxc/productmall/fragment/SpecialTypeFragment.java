/*
 * Shows a category's special modules. newInstance stores the category code. initView reads it back
 * and observes what the view model's getHomeSpecial returns for that code, turning each result's
 * module list into the RecyclerView's adapter.
 */
package com.fenvitec.dwxc.productmall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.SpecialTypeAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;

import java.util.List;

public class SpecialTypeFragment extends BaseMVVMFragment<ProductMallVM> {
    /**
     * Bundle key written by newInstance and read in initView.
     */
    private static final String FRAGMENT_TYPE = "fragment_type";
    /**
     * Stays null when the fragment has no arguments. getHomeSpecial is then called with null.
     */
    private String titleCode;
    private RecyclerView rv_special_type;

    public static SpecialTypeFragment newInstance(String type) {
        SpecialTypeFragment fragment = new SpecialTypeFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_type;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            titleCode = getArguments().getString(FRAGMENT_TYPE);
        }

        rv_special_type = view.findViewById(R.id.rv_special_type);


        // Each value emitted builds a new adapter from the module list and replaces the one
        // already on the list view. The observer is bound to the fragment view's lifecycle.
        mViewModel.getHomeSpecial(titleCode).observe(getViewLifecycleOwner(), (HomeSpecialBean homeSpecialBean) -> {
            // The module list is handed to the new adapter as received, with no filtering or null
            // check here.
            List<HomeSpecialBean.ModuleInfoListBean> moduleInfoList = homeSpecialBean.getModuleInfoList();

            SpecialTypeAdapter specialTypeAdapter = new SpecialTypeAdapter(getActivity(), moduleInfoList);
            rv_special_type.setAdapter(specialTypeAdapter);
        });
    }
}
