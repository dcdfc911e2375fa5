/*
 * Screen that inflates its layout and looks up a banner view, binding no data to it.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.menushare.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class FoodIntroduceActivity extends BaseMVVMActivity {

    private ConvenientBanner banner_menu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_introduce;
    }

    @Override
    protected void initView() {
        // Looked up through the base class's rootView rather than through findViewById on the
        // activity.
        banner_menu=rootView.findViewById(R.id.banner_menu);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

}
