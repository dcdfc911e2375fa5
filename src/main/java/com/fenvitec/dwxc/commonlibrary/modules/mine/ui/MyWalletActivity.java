/*
 * Shows the wallet summary: the card balance and the kitchen-bean, coupon and point counts read
 * from MineVM.walletInfo(). Taps on the matching rows open their screens. initView binds every
 * view, registers this activity as their click listener and then calls initData, which observes
 * the wallet data and records a page-view tracking point. onResume calls initData again. The
 * balance passes through formatToNumber into the shared field format, which onClick hands to
 * ValueCardActivity when the recharge row is tapped.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Wallet screen: shows the balance and the kitchen-bean, coupon and point counts from MineVM.walletInfo(). Clicking an
 * entry opens its detail screen.
 */
public class MyWalletActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private TitleBar2View mTb;
    private TextView mTvAccountRemain;
    private TextView mTvKitchenBean;
    private LinearLayout mLlKitchenBean;
    private TextView mTvTicket;
    private LinearLayout mLlTicket;
    private TextView mTvPoint;
    private LinearLayout mLlPoint;
    private ImageView mBillDetail;
    private ImageView mIvBillDetail;
    private ImageView mAccount1Detail;
    private ImageView mIvAccount1Detail;
    private ImageView mKitchenBean;
    private ImageView mIvKitchenBean;
    private RelativeLayout ll_account;
    private LinearLayout ll_rechange;
    private TextView tv_rechange;
    /**
     * Balance text last produced by formatToNumber. It is still null if the recharge row is tapped
     * before any wallet data has arrived, and that null is what ValueCardActivity then receives.
     */
    private String format;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mTvAccountRemain = findViewById(R.id.tv_account_remain);
        mTvKitchenBean = findViewById(R.id.tv_kitchen_bean);
        mLlKitchenBean = findViewById(R.id.ll_kitchen_bean);
        mLlKitchenBean.setOnClickListener(this);
        ll_rechange = findViewById(R.id.ll_rechange);
        ll_rechange.setOnClickListener(this);
        ll_account = findViewById(R.id.ll_account);
        ll_account.setOnClickListener(this);
        tv_rechange = findViewById(R.id.tv_rechange);
        tv_rechange.setOnClickListener(this);
        mTvTicket = findViewById(R.id.tv_ticket);
        mLlTicket = findViewById(R.id.ll_ticket);
        mLlTicket.setOnClickListener(this);
        mTvPoint = findViewById(R.id.tv_point);
        mLlPoint = findViewById(R.id.ll_point);
        mLlPoint.setOnClickListener(this);
        mBillDetail = findViewById(R.id.bill_detail);
        mIvBillDetail = findViewById(R.id.iv_bill_detail);
        mIvBillDetail.setOnClickListener(this);
        mAccount1Detail = findViewById(R.id.account1_detail);
        mIvAccount1Detail = findViewById(R.id.iv_account1_detail);
        mIvAccount1Detail.setOnClickListener(this);
        mKitchenBean = findViewById(R.id.kitchen_bean);
        mIvKitchenBean = findViewById(R.id.iv_kitchen_bean);
        mIvKitchenBean.setOnClickListener(this);
        // Called only after every view above is bound, because the observer writes straight into
        // these TextViews.
        initData();
    }

    public void initData() {
        // A null bean leaves the previous texts as they were. The numeric counts become strings by
        // concatenating them with an empty string.
        mViewModel.walletInfo().observe(this, walletInfoBean -> {
            if (walletInfoBean != null) {
                mTvKitchenBean.setText(walletInfoBean.getKitchenBean() + "");
                mTvTicket.setText(walletInfoBean.getCouponCount() + "");
                mTvPoint.setText(walletInfoBean.getIntegralCount() + "");
                // 余额，去充值时带到储值页
                format = formatToNumber(walletInfoBean.getCardBalance());
                mTvAccountRemain.setText(format);
            }
        });

        //页面埋点初始化
        BuriedPoint buriedPoint = new BuriedPoint();
        buriedPoint.initBBuriedPoint(8, 3, "查看我的钱包");
    }

    /**
     * Renders a balance with two decimals. The pattern "#.00" prints no integer digit below
     * magnitude 1, so each such case is handled first. 0 returns "0.00" directly. 0.5 would print
     * ".50" and gets a "0" prefix to read "0.50". -0.5 would print "-.50", where a prefix would
     * put the zero before the sign, so the "0.00" pattern gives "-0.50" instead. Other values,
     * such as 12.3, give "12.30". data must not be null, because compareTo is called on it.
     */
    public static String formatToNumber(BigDecimal data) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (data.compareTo(BigDecimal.ZERO) == 0) return "0.00";
        if (data.compareTo(BigDecimal.ZERO) > 0 && data.compareTo(new BigDecimal(1)) < 0) {
            return "0" + decimalFormat.format(data).toString();
        }
        if (data.compareTo(BigDecimal.ZERO) < 0 && data.compareTo(new BigDecimal(-1)) > 0) {
            return new DecimalFormat("0.00").format(data);
        }
        return decimalFormat.format(data).toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the wallet observation and the tracking call each time the activity resumes,
        // including on return from any screen opened in onClick.
        initData();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        // Only the ids tested below react. ll_account and tv_rechange are registered in initView
        // but have no branch, so tapping them does nothing.
        int id = view.getId();
        if (id == R.id.ll_kitchen_bean) {//乐拌量
            KitchenBeansActivity.start(this);
        } else if (id == R.id.ll_ticket) {
            MyCouponActivity.start(this);//优惠券
        } else if (id == R.id.ll_point) {//积分
            MyPointActivity.start(this);
        } else if (id == R.id.iv_bill_detail) {
            BillActivity.start(this);//定单明细
        } else if (id == R.id.iv_account1_detail) {
            AccountDetailActivity.start(this);//查看明细
        } else if (id == R.id.iv_kitchen_bean) {
            // 不做处理
        } else if (id == R.id.ll_rechange) {
            ValueCardActivity.start(this, format);
        }
    }
}
