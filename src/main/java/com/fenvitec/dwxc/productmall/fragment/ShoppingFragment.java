/*
 * Shows the shopping screen by inflating its fixed layout, with no data loading or view logic of
 * its own.
 */
package com.fenvitec.dwxc.productmall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvitec.dwxc.productmall.R;

public class ShoppingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_shopping, container, false);
    }

}
