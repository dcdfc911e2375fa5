/*
 * Shows the screen reached after a payment or booking attempt. It picks the visible result panels
 * from an int payType and shows the paid amount to two decimals. start() packs payType and
 * payMoney into the Intent, and initView() reads them back, wires four click targets to this
 * activity, sets visibility and asks the view model for a banner. onBindView() builds a two-tab
 * pager of recommendation fragments. onClick() closes this screen and routes elsewhere, or opens
 * the banner link.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.widget.viewpager.ScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class YuYueAfterActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener {

    private RelativeLayout mRlBookSuccess;
    private RelativeLayout mRlPaySuccess;
    private RelativeLayout mRlPayFail;
    private TextView mTvPayAfterPrice;
    private Button mBtnReturnHome;
    /**
     * Static, so it is shared by every instance of this activity and holds whichever payType the
     * most recent initView() read.
     */
    private static int TYPE;
    private Button mBtnLookOrder;
    private ImageView mIvAdvertisement;
    private Button btn_return_order;
    private ArrayList<Fragment> mFragments;
    private SlidingTabLayout mPayAfterTab;
    private ScrollViewPager mPayAfterVp;
    private String[] tabTitles = {"为您推荐", "菜谱推荐"};
    private LinearLayout ll_pay_success;
    /**
     * Link of the first banner item; it stays null until the observer in initView() receives a
     * non-empty list, and it is what a banner tap passes on.
     */
    private String url;
    private double payMoney;

    /**
     * Puts payType and payMoney into the Intent under the same keys initView() reads back, and
     * logs the payType.
     */
    public static void start(int payType, Context context, double payMoney) {
        Logger.d("YuYueAfterActivity payType = %s", payType);
        Intent intent = new Intent(context, YuYueAfterActivity.class);
        intent.putExtra("payType", payType);
        intent.putExtra("payMoney", payMoney);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_yuyueafter_main;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        if (getIntent() != null) {
            // A missing extra yields 999 for both values, which matches none of the branches
            // below, so the panels keep the visibility set in the layout.
            TYPE = getIntent().getIntExtra("payType", 999);
            payMoney = getIntent().getDoubleExtra("payMoney", 999);
        }
        mRlBookSuccess = findViewById(R.id.rl_book_success);
        mTvPayAfterPrice = findViewById(R.id.tv_pay_after_price);
        mRlPaySuccess = findViewById(R.id.rl_pay_success);
        ll_pay_success = findViewById(R.id.ll_pay_success);
        mRlPayFail = findViewById(R.id.rl_pay_fail);
        btn_return_order = findViewById(R.id.btn_return_order);
        btn_return_order.setOnClickListener(this);
        mBtnReturnHome = findViewById(R.id.btn_return_home);
        mBtnReturnHome.setOnClickListener(this);
        mBtnLookOrder = findViewById(R.id.btn_look_order);
        mBtnLookOrder.setOnClickListener(this);
        mIvAdvertisement = findViewById(R.id.iv_advertisement);
        mIvAdvertisement.setOnClickListener(this);
        mPayAfterTab = findViewById(R.id.pay_after_tab);
        mPayAfterVp = findViewById(R.id.pay_after_vp);


        // 1 shows rl_pay_success with the amount, 0 shows rl_pay_fail with btn_return_order, and 2
        // shows rl_book_success; only 0 hides ll_pay_success and shows btn_return_order.
        if (TYPE == 1) {
            mRlBookSuccess.setVisibility(View.GONE);
            mRlPaySuccess.setVisibility(View.VISIBLE);
            mRlPayFail.setVisibility(View.GONE);
            ll_pay_success.setVisibility(View.VISIBLE);
            btn_return_order.setVisibility(View.GONE);
            // Gives at least one integer digit and exactly two decimals with no grouping, e.g.
            // 12.5 prints 12.50 and 1234.567 prints 1234.57.
            DecimalFormat df = new DecimalFormat("#####0.00");
            mTvPayAfterPrice.setText(df.format(payMoney));
        } else if (TYPE == 0) {
            mRlBookSuccess.setVisibility(View.GONE);
            mRlPaySuccess.setVisibility(View.GONE);
            mRlPayFail.setVisibility(View.VISIBLE);
            ll_pay_success.setVisibility(View.GONE);
            btn_return_order.setVisibility(View.VISIBLE);



        } else if (TYPE == 2) {
            mRlBookSuccess.setVisibility(View.VISIBLE);
            mRlPaySuccess.setVisibility(View.GONE);
            mRlPayFail.setVisibility(View.GONE);
            ll_pay_success.setVisibility(View.VISIBLE);
            btn_return_order.setVisibility(View.GONE);

        }

        //获取广告
        mViewModel.getBan(5, 0).observe(this, list -> {
            // A null or empty list leaves mIvAdvertisement unchanged and url null; otherwise only
            // the first item is used.
            if (list == null || list.size() <= 0)
                return;
            GlideUtil.setGrid(YuYueAfterActivity.this, list.get(0).getImg(), mIvAdvertisement);
            url = list.get(0).getUrl();
        });

    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initTabAndViewPager();
    }

    /**
     * Index i of mFragments must line up with tabTitles[i], since the tab strip labels each pager
     * page by position, so adding a page means adding to both.
     */
    private void initTabAndViewPager() {


        mFragments = new ArrayList<>();
        mFragments.add(PayAfterRecommendFragment.newInstance(0));//为您推荐
        mFragments.add(PayAfterRecommendFragment.newInstance(1));//菜谱推荐
        // Serves fragments straight from mFragments, so the page count follows that list's size,
        // two here.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mPayAfterVp.setAdapter(adapter);
        mPayAfterTab.setViewPager(mPayAfterVp, tabTitles);
        mPayAfterTab.setCurrentTab(0);
    }

    /**
     * Dispatches on view id for the four views registered in initView(); the two order buttons
     * lead to the same route with pass_type 0, and each route branch finishes this screen first so
     * it is not left on the back stack.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return_home) {
            finish();
            new DefaultUriRequest(this, "/create_main").start();
        } else if (id == R.id.btn_look_order) {
            finish();
            new DefaultUriRequest(this, "/mine_door_shop").putExtra("pass_type", 0).start();
        } else if (id == R.id.btn_return_order) {
            finish();
            new DefaultUriRequest(this, "/mine_door_shop").putExtra("pass_type", 0).start();
        } else if (id == R.id.iv_advertisement) {
            // Hands the stored banner link to the path helper; before the banner loads this value
            // is null.
            UrlPassPathUtils.passtype(this,url);
        }
    }
}
