/*
 * Shows the screen that follows a payment or a booking. start() packs a type, an amount and an
 * optional password flag into an Intent. initView reads them back, sends two analytics events,
 * shows one of three status panels, may open a prompt to set a payment password, and loads a
 * banner whose link is kept in url. onBindView then builds a two-tab pager of
 * PayAfterRecommendFragment pages with types 0 and 1. onClick finishes this screen before routing
 * to the home page or the order list, or opens the banner link.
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
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa;
import com.fenvitec.dwxc.commonlibrary.widget.viewpager.ScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAfterActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener {
    private RelativeLayout mRlBookSuccess, mRlPaySuccess, mRlPayFail;
    private LinearLayout ll_miandan, ll_pay_success;
    private TextView mTvPayAfterPrice, tv_n3;
    private Button btn_return_order, mBtnReturnHome, mBtnLookOrder;
    private ImageView iv_n2, iv_n_miandan;

    /**
     * Titles pair by index with mFragments built in initTabAndViewPager, so both must keep the
     * same length and order.
     */
    private String[] tabTitles = {"为您推荐", "菜谱推荐"};
    private ArrayList<Fragment> mFragments;
    private ScrollViewPager mPayAfterVp;
    private SlidingTabLayout mPayAfterTab;
    private ImageView mIvAdvertisement;

    //订单类型 0为支付失败、1为支付成功、2为预约成功
    private static int TYPE;
    /**
     * Only the string "0" opens the password prompt. It is null when the three-argument start was
     * used.
     */
    private String isPayPassword;
    //支付金额
    private double payMoney;

    /**
     * This overload sends no password flag, so isPayPassword reads back as null and no prompt is
     * shown.
     */
    public static void start(int type, Context context, double payMoney) {
        Logger.d("PayAfterActivity payType = %s", type);
        Intent i = new Intent(context, PayAfterActivity.class);
        i.putExtra("payType", type);
        i.putExtra("payMoney", payMoney);
        context.startActivity(i);
    }

    /**
     * Same as the other overload, plus the flag that decides whether the set-password prompt
     * appears.
     */
    public static void start(int type, Context context, double payMoney, String isPayPassword) {
        Logger.d("PayAfterActivity payType = %s", type);
        Intent i = new Intent(context, PayAfterActivity.class);
        i.putExtra("payType", type);
        i.putExtra("payMoney", payMoney);
        i.putExtra("isPayPassword", isPayPassword);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_after_main;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mRlBookSuccess = (RelativeLayout) findViewById(R.id.rl_book_success);
        mTvPayAfterPrice = (TextView) findViewById(R.id.tv_pay_after_price);
        mRlPaySuccess = (RelativeLayout) findViewById(R.id.rl_pay_success);
        ll_pay_success = (LinearLayout) findViewById(R.id.ll_pay_success);
        mRlPayFail = (RelativeLayout) findViewById(R.id.rl_pay_fail);
        btn_return_order = (Button) findViewById(R.id.btn_return_order);
        btn_return_order.setOnClickListener(this);
        mBtnReturnHome = (Button) findViewById(R.id.btn_return_home);
        mBtnReturnHome.setOnClickListener(this);
        mBtnLookOrder = (Button) findViewById(R.id.btn_look_order);
        mBtnLookOrder.setOnClickListener(this);
        mIvAdvertisement = (ImageView) findViewById(R.id.iv_advertisement);
        mIvAdvertisement.setOnClickListener(this);

        mPayAfterTab = (SlidingTabLayout) findViewById(R.id.pay_after_tab);
        mPayAfterVp = (ScrollViewPager) findViewById(R.id.pay_after_vp);
        iv_n2 = findViewById(R.id.iv_n2);
        iv_n_miandan = findViewById(R.id.iv_n_miandan);
        tv_n3 = findViewById(R.id.tv_n3);
        ll_miandan = findViewById(R.id.ll_miandan);
        if (getIntent() != null) {
            // Both reads fall back to 999. With a missing type, none of the panel branches below
            // run, and the panels keep the visibility set in the layout.
            TYPE = getIntent().getIntExtra("payType", 999);
            payMoney = getIntent().getDoubleExtra("payMoney", 999);
            isPayPassword = getIntent().getStringExtra("isPayPassword");
            Logger.d("isPayPassword = %s", isPayPassword);
        }

        try {
            JSONObject hashMap = new JSONObject();
            // Only types 0 and 1 add a status key. Type 2 sends the event with just the amount.
            switch (TYPE) {
                case 0:
                    hashMap.put("支付状态", "支付失败");
                    break;
                case 1:
                    hashMap.put("支付状态", "支付成功");
                    break;
            }
            // The pattern always gives two decimals and at least one integer digit, so 12.5
            // becomes "12.50" and 0.3 becomes "0.30".
            hashMap.put("订单金额", new DecimalFormat("#####0.00").format(payMoney));
            ZhugeSDK.getInstance().track(this, "支付-进入支付结果页", hashMap);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // A second event with the same properties under a different event name. It is sent for
        // every type, failure included.
        try {
            JSONObject hashMap1 = new JSONObject();
            switch (TYPE) {
                case 0:
                    hashMap1.put("支付状态", "支付失败");
                    break;
                case 1:
                    hashMap1.put("支付状态", "支付成功");
                    break;
            }
            hashMap1.put("订单金额", new DecimalFormat("#####0.00").format(payMoney));
            ZhugeSDK.getInstance().track(this, "订单支付成功结果返回", hashMap1);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Each branch makes exactly one of the three panels visible. The success row shows only
        // for type 1, and the return-to-order button shows only for type 0.
        if (TYPE == 1) {
            mRlBookSuccess.setVisibility(View.GONE);
            mRlPaySuccess.setVisibility(View.VISIBLE);
            mRlPayFail.setVisibility(View.GONE);
            ll_pay_success.setVisibility(View.VISIBLE);
            btn_return_order.setVisibility(View.GONE);
            DecimalFormat df = new DecimalFormat("#####0.00");
            // Uses the same two-decimal pattern as the analytics amount, so 8 is shown as
            // "实付:¥8.00".
            mTvPayAfterPrice.setText("实付:¥" + df.format(payMoney));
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
            ll_pay_success.setVisibility(View.GONE);
            btn_return_order.setVisibility(View.GONE);
        }

        // Uses a constant-first equals, so a null flag simply skips the prompt. Confirming routes
        // to "/paysett" and then dismisses the dialog.
        if ("0".equals(isPayPassword)) {
            MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa msgCenterCardPop = new MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa(this);
            msgCenterCardPop.setIConfirm(() -> {
                Router.startUri(this, "/paysett");
                msgCenterCardPop.dismiss();
            });
            msgCenterCardPop.showDialog();
        }

        // Only the first item of a non-empty list is used. Its image fills the banner and its link
        // goes into url, which stays null until such a list arrives.
        mViewModel.getBan(5, 0).observe(this, list -> {
            if (list != null && list.size() > 0) {
                GlideUtil.setGrid(this, list.get(0).getImg(), mIvAdvertisement);
                url=list.get(0).getUrl();
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initTabAndViewPager();
    }

    /**
     * Page 0 is the goods grid and page 1 the recipe grid. Both are fixed instances that the
     * adapter returns by position.
     */
    private void initTabAndViewPager() {
        mFragments = new ArrayList<>();
        mFragments.add(PayAfterRecommendFragment.newInstance(0));
        mFragments.add(PayAfterRecommendFragment.newInstance(1));
        mPayAfterVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // The tab layout takes its labels from tabTitles and follows the pager's page changes.
        mPayAfterTab.setViewPager(mPayAfterVp, tabTitles);
        mPayAfterTab.setCurrentTab(0);
    }

    @Override
    public void onClick(View view) {
        // finish() runs first, but the router request still starts from this activity's context,
        // so the next screen opens as this one closes.
        if (view.getId() == R.id.btn_return_home) {
            finish();
            DefaultUriRequest defaultUriRequest = new DefaultUriRequest(this, "/create_main");
            defaultUriRequest.start();
        } else if (view.getId() == R.id.btn_look_order) {
            finish();
            DefaultUriRequest defaultUriRequest = new DefaultUriRequest(this, "/my_order_list");
            // The order list is opened with pass_type 0 from the success screen and 1 from the
            // failure screen. What each value selects is decided by the target page.
            defaultUriRequest.putExtra("pass_type", 0);
            defaultUriRequest.start();
        } else if (view.getId() == R.id.btn_return_order) {
            finish();
            DefaultUriRequest defaultUriRequest = new DefaultUriRequest(this, "/my_order_list");
            defaultUriRequest.putExtra("pass_type", 1);
            defaultUriRequest.start();
        }else if (view.getId() == R.id.iv_advertisement) {
            // Hands the banner link, possibly still null, to UrlPassPathUtils.passtype to
            // navigate.
            UrlPassPathUtils.passtype(PayAfterActivity.this,url);
        }
    }
    private String url;
}
