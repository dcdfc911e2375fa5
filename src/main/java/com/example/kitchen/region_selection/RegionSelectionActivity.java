/*
 * Lets the user pick a service city from a list loaded through the view model and hands the choice
 * back to the caller. The city passed in the "city" extra marks which entry starts selected. The
 * list field is shared by reference with the adapter, so beans are added to it and the adapter is
 * only notified. A tapped row writes its city and code into static fields in Constants before
 * returning.
 */
package com.example.kitchen.region_selection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.example.kitchen.R;
import com.example.kitchen.adapter.RegionSelectionAdapter;
import com.example.kitchen.bean.RegionSelectionBean;
import com.example.kitchen.vm.KitchenVm;

import java.util.ArrayList;

public class RegionSelectionActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {
    private RecyclerView rv;
    private ArrayList<RegionSelectionBean> regionSelectionBeans;
    private RegionSelectionAdapter regionSelectionAdapter;
    /**
     * Current city from the launching intent; each description is compared with it to choose the
     * selected entry.
     */
    private String city;
    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region_selection;
    }

    /**
     * initRv must run before initData, because the observer fills the list and notifies the
     * adapter that initRv creates.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        city = getIntent().getStringExtra("city");
        initRv();
        initData();
        initOnClick();
    }

    /**
     * desc and value are parallel comma lists matched by index; for desc "A,B", value "1,2" and
     * city "B", the beans are (A, false, 1) and (B, true, 2).
     */
    private void initData() {
       mViewModel.service_city().observe(this, serviceCityBean -> {
            String[] desc = serviceCityBean.getDesc().split(",");
            String[] values = serviceCityBean.getValue().split(",");
            for (int i = 0; i < desc.length; i++) {
                if (city.equals(desc[i])) {
                    regionSelectionBeans.add(new RegionSelectionBean(desc[i], true,values[i]));
                } else {
                    regionSelectionBeans.add(new RegionSelectionBean(desc[i], false,values[i]));
                }
            }
            regionSelectionAdapter.notifyDataSetChanged();

        });
    }

    private void initRv() {
        rv = findViewById(R.id.rv);
        regionSelectionBeans = new ArrayList<>();
        regionSelectionAdapter = new RegionSelectionAdapter(R.layout.adapter_region_selevtion, regionSelectionBeans);
        rv.setAdapter(regionSelectionAdapter);
        regionSelectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            Constants.city = regionSelectionBeans.get(position).getCity();
            Constants.code = regionSelectionBeans.get(position).getCode();
            Intent intent = new Intent();
            intent.putExtra("city", regionSelectionBeans.get(position).getCity());
            // Result code 1 is not RESULT_OK, so the caller has to test for 1 to read the returned
            // city.
            setResult(1, intent);
            finish();
        });
    }

    private void initOnClick() {
        findViewById(R.id.tv_lefty).setOnClickListener(this);
        findViewById(R.id.search_et).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.search_et) {
            ToastUtils.showToast("搜索");
        }
    }
}
