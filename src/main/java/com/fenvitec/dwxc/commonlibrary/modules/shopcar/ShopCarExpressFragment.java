/*
 * Shows the static fragment_shop_car_express layout, inflated without attaching to the container
 * because the framework attaches the returned view.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvitec.dwxc.commonlibrary.R;

public class ShopCarExpressFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_car_express,container,false);
    }
}
