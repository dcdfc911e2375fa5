/*
 * Shows a fixed list of ten sample rows in a RecyclerView, built locally with no data request.
 * initView sets the white status bar, fills the list, then wires the tv_lefty view so that
 * clicking it closes the activity.
 */
package com.example.kitchen.more.ingenuity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.example.kitchen.adapter.KitchenLecturerAdapter2;
import com.example.kitchen.bean.LngenuityBean;

import java.util.ArrayList;

public class IngenuityActivity extends BaseMVVMActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ingenuity;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        initRv();
        initOnClick();
    }

    private void initRv() {
        RecyclerView rnrProduct = findViewById(R.id.rv);


        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("券");
        arrayList.add("套餐");
        ArrayList<LngenuityBean> lngenuityBeans = new ArrayList<>();
        // All ten beans share the single arrayList instance, so every row is built from the same
        // two labels.
        for (int i = 0; i < 10; i++) {
            lngenuityBeans.add(new LngenuityBean(arrayList));
        }
        KitchenLecturerAdapter2 kitchenLecturerAdapter2 = new KitchenLecturerAdapter2(R.layout.adapter_lngenuity2, lngenuityBeans);
        rnrProduct.setAdapter(kitchenLecturerAdapter2);


    }

    private void initOnClick() {

        findViewById(R.id.tv_lefty).setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only tv_lefty is registered with this listener, so any other id falls through and does
        // nothing.
        if (id == R.id.tv_lefty) {
            finish();
        }
    }

    @Override
    protected void onBindView(Bundle bundle) {

    }

}
