/*
 * Lists country dialing-code entries in a RecyclerView with a SideBar letter index beside it.
 * initView must run before onBindView: it finds the views, registers this activity as the side bar
 * listener and creates the list. onBindView has testData fill that list and then wraps it in the
 * adapter. testData adds 50 entries named 中国 with codes built as "+" + i + "1", so i = 0 gives
 * "+01" and i = 12 gives "+121". Side bar taps and drags only show a toast with the letter and
 * position, and the list is not scrolled.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.interfaces.OnSideBarStatueChangedListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.adapter.CountryCodeAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.CountryCodeBean;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.SideBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeActivity extends BaseMVVMActivity implements OnSideBarStatueChangedListener {
    private SideBar mSideBar;
    private EditText mEt_search;
    private RecyclerView mRv;
    private List<CountryCodeBean> mCountryCodeBeans;
    private CountryCodeAdapter mCountryCodeAdapter;
    @Override
    protected int getLayoutId() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        return R.layout.activity_country_code;
    }

    @Override
    protected void initView() {
        mEt_search = findViewById(R.id.et_search);
        mRv = findViewById(R.id.rv);
        mSideBar = findViewById(R.id.sideBar);
        mSideBar.setOnSideBarStatueChangedListener(this);
        mCountryCodeBeans = new ArrayList<>();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        testData();
        // The adapter is built after testData, so the list already holds all 50 entries when the
        // adapter first receives it.
        mCountryCodeAdapter = new CountryCodeAdapter(mCountryCodeBeans);
        mRv.setAdapter(mCountryCodeAdapter);
    }

    private void testData() {
        for (int i = 0; i < 50; i++) {
            mCountryCodeBeans.add(new CountryCodeBean("中国","+"+i+"1"));
        }
    }

    @Override
    public void onItemClick(String letter, int position) {
        ToastUtils.showToast("onItemClick  "+letter+" position="+position);
    }

    @Override
    public void onMoveChoice(String letter, int position) {
        ToastUtils.showToast("onMoveChoice  "+letter+" position="+position);
    }

    @Override
    public void onEventUp() {

    }
}
