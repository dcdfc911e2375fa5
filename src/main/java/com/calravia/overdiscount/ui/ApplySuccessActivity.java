/*
 * Shows the result screen after an application, reading the "dataId" extra, binding the layout's
 * views and filling the advertisement image from the first banner the view model returns. Below
 * it, a sliding tab strip drives a ViewPager that holds two PayAfterRecommendFragment pages built
 * with indexes 0 and 1. The look-order button passes the same dataId to TryOrderDetailsActivity
 * under the key "id".
 */
package com.calravia.overdiscount.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.PayAfterRecommendFragment;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.calravia.overdiscount.R;

import java.util.ArrayList;

/**
 * desc 申请成功页面
 */
public class ApplySuccessActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener {
    private TitleBarView mTbShopCar;
    private ImageView mIvN;
    private TextView mTvN;
    private TextView mTvN2;
    private RelativeLayout mRlBookSuccess;
    private ImageView mIvN2;
    private TextView mTvN3;
    private RelativeLayout mRlPaySuccess;
    private ImageView mIvN3;
    private TextView mTvN5;
    private RelativeLayout mRlPayFail;
    private Button mBtnLookOrder;
    private ImageView mIvAdvertisement;
    private SlidingTabLayout mPayAfterTab;
    private ViewPager mPayAfterVp;
    /**
     * Titles pair by index with mFragments: position 0 gets the first title and newInstance(0),
     * and position 1 gets the second title and newInstance(1).
     */
    private String[] tabTitles = {"为你推荐", "菜谱推荐"};
    private ArrayList<Fragment> mFragments;
    /**
     * Null when the launching intent has no "dataId" extra; onClick then forwards null as "id".
     */
    private String DATA_ID;
    /**
     * Link of the first banner, set only when a non-empty banner list arrives; otherwise it stays
     * null.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_success;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The key read here, "dataId", differs from the key "id" that onClick uses to forward the
        // value.
        DATA_ID = getIntent().getStringExtra("dataId");
        Log.d("DATA_ID", "initView: "+DATA_ID);
        ImmersionBarUtil.BarForWhite(this);
        mTbShopCar = (TitleBarView) findViewById(R.id.tb_shop_car);
        mIvN = (ImageView) findViewById(R.id.iv_n);

        mTvN = (TextView) findViewById(R.id.tv_n);
        mTvN2 = (TextView) findViewById(R.id.tv_n2);
        mRlBookSuccess = (RelativeLayout) findViewById(R.id.rl_book_success);
        mIvN2 = (ImageView) findViewById(R.id.iv_n2);
        mTvN3 = (TextView) findViewById(R.id.tv_n3);
        mRlPaySuccess = (RelativeLayout) findViewById(R.id.rl_pay_success);
        mIvN3 = (ImageView) findViewById(R.id.iv_n3);
        mTvN5 = (TextView) findViewById(R.id.tv_n5);
        mRlPayFail = (RelativeLayout) findViewById(R.id.rl_pay_fail);
        mBtnLookOrder = (Button) findViewById(R.id.btn_look_order);
        mBtnLookOrder.setOnClickListener(this);
        mIvAdvertisement = (ImageView) findViewById(R.id.iv_advertisement);
        mPayAfterTab = (SlidingTabLayout) findViewById(R.id.pay_after_tab);
        mPayAfterVp = (ViewPager) findViewById(R.id.pay_after_vp);

        // The observer runs when the banner request delivers. A null or empty list leaves the
        // advertisement image blank and url unset, and only element 0 is used even when more
        // banners arrive.
        mViewModel.getBan(5, 0).observe(this, bannerBeans -> {
            if (bannerBeans != null && bannerBeans.size() > 0) {
                GlideUtil.setGrid(ApplySuccessActivity.this, bannerBeans.get(0).getImg(),mIvAdvertisement);
                url = bannerBeans.get(0).getUrl();
            }
        });
        // The list order must match tabTitles, because the tab layout pairs the two by position.
        mFragments = new ArrayList<>();
        mFragments.add(PayAfterRecommendFragment.newInstance(0));
        mFragments.add(PayAfterRecommendFragment.newInstance(1));
        mPayAfterTab.setViewPager(mPayAfterVp, tabTitles, ApplySuccessActivity.this, mFragments);

    }


    @Override
    public void onClick(View v) {
        // Only the look-order button registers this listener; the id check keeps any other view
        // from opening order details.
        if (v.getId() == R.id.btn_look_order) {
            Intent intent = new Intent(ApplySuccessActivity.this, TryOrderDetailsActivity.class);
            intent.putExtra("id", DATA_ID);
            startActivity(intent);
        }
    }
}
