/*
 * Splits the device names emitted by MineVM.getEquipment() into two groups. The entry equal to
 * this handset's Build.MODEL goes into the own-phone label, and every other entry is appended to
 * the phones list that backs PhonesAdapter. After each emission, the list is shown and refreshed
 * if it has entries; otherwise a placeholder text takes its place. The adapter is created before
 * observing starts, so later additions reach it through the same list instance.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.PhonesAdapter;
import com.fenvitec.dwxc.mine.vm.MineVM;

import java.util.ArrayList;
import java.util.List;

public class PhoneManagerActivity extends BaseMVVMActivity<MineVM> {

    private TextView mTvPhoneOwn,tv_no_else_phone;

    /**
     * Used only as the loop's current element; after a pass it holds the last entry seen.
     */
    private String currentPhone;


    private RecyclerView mRv;

    private PhonesAdapter phonesAdapter;

    /**
     * The adapter keeps this exact instance, so it must be changed in place and not reassigned, or
     * the adapter would not see new entries.
     */
    private  ArrayList<String> phones= new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_manager;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTvPhoneOwn = findViewById(R.id.tv_phone_own);
        tv_no_else_phone = findViewById(R.id.tv_no_else_phone);
        mRv = findViewById(R.id.rv);

        phonesAdapter = new PhonesAdapter(phones,this);
        mRv.setAdapter(phonesAdapter);

        // Runs after the adapter is attached, so onChanged can call notifyDataSetChanged on it.
        initData();
    }

    private void initData() {
        mViewModel.getEquipment().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {

                // phones is not emptied first, so each emission adds its non-matching entries to
                // those left by earlier ones.
                for (int i = 0; i < list.size(); i++) {
                    currentPhone = list.get(i);
                    // The match is exact and case-sensitive. If several entries equal the model,
                    // the label ends up with the last one.
                    if (currentPhone.equals(android.os.Build.MODEL)) {
                        mTvPhoneOwn.setText(currentPhone);
                    } else {
                        phones.add(currentPhone);
                    }
                }
                if(phones != null && phones.size()>0){
                    tv_no_else_phone.setVisibility(View.GONE);
                    mRv.setVisibility(View.VISIBLE);
                    phonesAdapter.notifyDataSetChanged();
                }else{
                    tv_no_else_phone.setVisibility(View.VISIBLE);
                    mRv.setVisibility(View.GONE);
                }

            }
        });

    }
}
