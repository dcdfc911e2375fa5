/*
 * Builds the daily sign-in screen from several MineVM requests, each observed as LiveData tied to
 * this activity: sign info (consecutive days, points balance, reminder state), the current month's
 * sign list for the week strip, a banner image, and one exchangeable product with up to two
 * coupons. initView binds the views and starts every request. askInit is called from initView and
 * again from onResume to refresh the sign info. The reminder switch both shows the server state
 * and sends changes back. Clicks route to the sign calendar, the points detail page, a members
 * router page, or the product's exchange detail.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.WeekSignAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.ExchangeProductAndCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.calender.CalendarUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

/**
 * Activity backed by MineVM; it implements OnClickListener itself, so one onClick serves every
 * clickable view registered in initView.
 */
public class DailySignActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {

    private ImageView mIvAdv;
    private TextView mTvPointCount;
    private ImageView mIvLeft;
    private Switch mToolSwitch;
    private RecyclerView mRlWeek;
    private ImageView mTvDown2;
    private TextView mT;
    private RelativeLayout mRlPower;
    private RelativeLayout rl_change_ticket;
    private RelativeLayout rl_change_goods;
    private TextView mMore;
    private ImageView mIv;
    private TextView mTvDes;
    private TextView mTvExchangeOnce;
    private TextView mTvCode;
    private TextView mMore2;
    private RelativeLayout mRlQuan1;
    private TextView mQ;
    private TextView mTvPri;
    private TextView mTvWhere;
    private TextView mTvHow;
    private TextView mTvMoneyGive;
    private TextView mQ2;
    private TextView mTvPri2;
    private TextView mTvWhere2;
    private TextView mTvHow2;
    private TextView mTvMoneyGive2;
    private TextView tv_exchange_once;
    private TextView tv_already_sign;
    /**
     * Year and month of today, set in initView and joined into the period key sent with
     * getSignList.
     */
    private int currentYear;
    private int currentMonth;//当前日期

    /**
     * Launches the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,DailySignActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_sign;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches sign info whenever the screen returns to the foreground, so days, points and
        // the switch are redrawn after coming back from pages opened in onClick.
        askInit();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
    /**
     * Id of the exchangeable product from the last exchangeProductAndCoupon result; 0 means none
     * is loaded yet, and the exchange button does nothing while it stays 0.
     */
    private int changeProductId = 0;
    /**
     * Starts at -1 and is set to the same product id as changeProductId when a product arrives.
     */
    private int pointId = -1 ;
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        currentYear = CalendarUtils.getCurentYear();
        // The value from CalendarUtils is shifted up by one before it is stored as the month used
        // in the sign-list key.
        currentMonth = CalendarUtils.getCurentMonth()+1;
        mIvAdv = (ImageView) findViewById(R.id.iv_adv);
        mTvPointCount = (TextView)  findViewById(R.id.tv_point_count);
        tv_already_sign = (TextView) findViewById(R.id.tv_already_sign);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(this);
        mToolSwitch = (Switch)  findViewById(R.id.tool_switch);
        mToolSwitch.setOnClickListener(this);
        mRlWeek = (RecyclerView)  findViewById(R.id.rl_week);
        mTvDown2 = (ImageView) findViewById(R.id.tv_down_2);
        mTvDown2.setOnClickListener(this);
        mT = (TextView)  findViewById(R.id.t);
        mRlPower = (RelativeLayout) findViewById(R.id.rl_power);
        mRlPower.setOnClickListener(this);


        this.rl_change_ticket = findViewById(R.id.rl_change_ticket);
        rl_change_ticket.setOnClickListener(this);
        this.rl_change_goods = findViewById(R.id.rl_change_goods);
        rl_change_goods.setOnClickListener(this);

        mMore = (TextView)  findViewById(R.id.more);
        mMore.setOnClickListener(this);
        mIv = (ImageView) findViewById(R.id.iv);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        mTvCode = (TextView)  findViewById(R.id.tv_code);
        mMore2 = (TextView) findViewById(R.id.more2);
        mMore2.setOnClickListener(this);
        tv_exchange_once = (TextView)  findViewById(R.id.tv_exchange_once);
        tv_exchange_once.setOnClickListener(this);
        mQ = (TextView)  findViewById(R.id.q);
        mTvPri = (TextView)  findViewById(R.id.tv_pri);
        mTvWhere = (TextView)  findViewById(R.id.tv_where);
        mTvHow = (TextView)  findViewById(R.id.tv_how);
        mTvMoneyGive = (TextView)  findViewById(R.id.tv_money_give);
        mRlQuan1 = (RelativeLayout) findViewById(R.id.rl_quan1);
        mQ2 = (TextView)  findViewById(R.id.q_2);
        mTvPri2 = (TextView)  findViewById(R.id.tv_pri_2);
        mTvWhere2 = (TextView)  findViewById(R.id.tv_where_2);
        mTvHow2 = (TextView)  findViewById(R.id.tv_how_2);
        mTvMoneyGive2 = (TextView)  findViewById(R.id.tv_money_give_2);
        // Sends the reminder choice to the server: checked sends status 0 and unchecked sends 1.
        // This matches askInit, where 0 checks the switch and 1 clears it.
        mToolSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                mViewModel.signInAlertStatus(0).observe(this,response->{
                    if(response.code==0){

                    }
                });
            }else{
                mViewModel.signInAlertStatus(1).observe(this,response->{
                    if(response.code==0){

                    }
                });
            }
        });

        askInit();
        // The period key is plain string concatenation with no zero padding, so month 3 yields the
        // year digits followed by "3", and month 11 yields the year digits followed by "11".
        mViewModel.getSignList(0,currentYear+""+currentMonth).observe(this,list->{
            // A null or empty list leaves the week strip without an adapter, so it shows nothing.
            if(list!=null&&list.size()>0){
                WeekSignAdapter weekSignAdapter = new WeekSignAdapter(this,list);
                mRlWeek.setAdapter(weekSignAdapter);
            }
        });

        mViewModel.getBan(3,0).observe(this,list->{
            // Only the first returned banner is loaded into the top image.
            if(list!=null&&list.size()>0){
                GlideUtil.setGrid(this,list.get(0).getImg(),mIvAdv);
            }
        });

        mViewModel.exchangeProductAndCoupon().observe(this,exchangeProductAndCouponBean -> {
            // A null result hides both exchange sections; otherwise the product and coupon
            // sections are shown or hidden independently of each other.
            if(exchangeProductAndCouponBean!=null){
                if(exchangeProductAndCouponBean.getProduct()!=null){
                    rl_change_goods.setVisibility(View.VISIBLE);
                    ExchangeProductAndCouponBean.ProductBean productBean =  exchangeProductAndCouponBean.getProduct();
                    changeProductId = productBean.getId();
                    GlideUtil.setGrid(this,productBean.getPic(),mIv);
                    pointId = productBean.getId();
                    mTvDes.setText(productBean.getName());
                    // Exchange type 0 shows a money-plus-points price and type 1 a points-only
                    // price; any other value leaves the price text as it was.
                    int useableType = productBean.getExchangeType();
                    switch (useableType){
                        case 0:
                            mTvCode.setText("¥"+productBean.getExchangePoint()+"+"+productBean.getExchangePrice()+"个积分");
                            break;
                        case 1:
                            mTvCode.setText(productBean.getExchangePrice()+"积分");
                            break;
                    }


                }else{
                    rl_change_goods.setVisibility(View.GONE);

                }

                // Only the first two coupons are displayed. The first fills the upper card, and
                // the second card is filled only when the list has more than one entry; otherwise
                // its texts keep their earlier or layout values.
                if(exchangeProductAndCouponBean.getCoupons()!=null&&exchangeProductAndCouponBean.getCoupons().size()>0){
                    rl_change_ticket.setVisibility(View.VISIBLE);
                    List<ExchangeProductAndCouponBean.CouponsBean> couponsBeans =  exchangeProductAndCouponBean.getCoupons();
                    ExchangeProductAndCouponBean.CouponsBean item = couponsBeans.get(0);
                    mTvPri.setText(""+item.getAmount());
                    // Use type 0 shows the store-wide label, 1 and 2 both insert the coupon's
                    // product category name through %s, and 3 shows the specified-products label;
                    // other values leave the text unchanged.
                    int useType = item.getUseType();
                    switch (useType){
                        case 0:
                            mTvWhere.setText("(全场通用，特例商品除外)");
                            break;
                        case 1:
                        case 2:
                            mTvWhere.setText(String.format("(限%s)",item.getProductCategoryName()));
                            break;
                        case 3:
                            mTvWhere.setText("(限指定商品)");
                            break;
                    }
                    mTvHow.setText(item.getName());
                    int useableType = item.getExchangeType();
                    // Type 0 shows points followed by money, and type 1 shows points only; unknown
                    // types leave the previous text.
                    switch (useableType){
                        case 0:
                            mTvMoneyGive.setText(item.getExchangePoint()+"个积分+¥"+item.getExchangePrice());
                            break;
                        case 1:
                            mTvMoneyGive.setText(item.getExchangePoint()+"积分");
                            break;
                    }

                    if(couponsBeans.size()>1){
                        // Same mapping as the first card, applied to the second coupon's views.
                        ExchangeProductAndCouponBean.CouponsBean item2 = couponsBeans.get(1);
                        mTvPri2.setText(""+item2.getAmount());
                        int useType2 = item2.getUseType();
                        switch (useType2){
                            case 0:
                                mTvWhere2.setText("(全场通用，特例商品除外)");
                                break;
                            case 1:
                            case 2:
                                mTvWhere2.setText(String.format("(限%s)",item2.getProductCategoryName()));
                                break;
                            case 3:
                                mTvWhere2.setText("(限指定商品)");
                                break;
                        }
                        mTvHow2.setText(item2.getName());
                        int useableType2 = item2.getExchangeType();
                        switch (useableType2){
                            case 0:
                                mTvMoneyGive2.setText("¥"+item2.getExchangePrice()+"+"+item2.getExchangePoint()+"个积分");
                                break;
                            case 1:
                                mTvMoneyGive2.setText(item2.getExchangePoint()+"积分");
                                break;
                        }

                    }

                }else{
                    rl_change_ticket.setVisibility(View.GONE);
                }
            }else{
                rl_change_goods.setVisibility(View.GONE);
                rl_change_ticket.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches sign info and fills the consecutive-day text, the points balance and the reminder
     * switch; a null bean leaves all three unchanged. Each call observes a new LiveData from
     * signInfo.
     */
    public void askInit(){
        mViewModel.signInfo().observe(this,signInfoBean -> {
            if(signInfoBean!=null){
                tv_already_sign.setText("已连续签到"+signInfoBean.getContinuousSignDay()+"天");
                mTvPointCount.setText(""+signInfoBean.getSignIntegration());
                // Alert status 1 unchecks the switch and 0 checks it; other values leave it alone.
                // setChecked fires the switch's OnCheckedChangeListener when the state actually
                // changes, so a server value that differs from the current switch state also
                // triggers a signInAlertStatus call with that same status.
                int alertStaut = signInfoBean.getSignAlertStatus();
                switch (alertStaut){
                    case 1:
                        mToolSwitch.setChecked(false);
                        break;
                    case 0:
                        mToolSwitch.setChecked(true);
                        break;
                }
            }
        });
    }

    /**
     * Dispatches by view id. rl_power, more, more2 and rl_change_ticket all open the same router
     * path with union_members_str set to 1. Views with no branch here, such as rl_change_goods and
     * tool_switch, do nothing on click; the switch acts through its checked-change listener
     * instead.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_down_2) {
            startActivity(new Intent(this, SignCalendarActivity.class));
        } else if (id == R.id.rl_power) {
            new DefaultUriRequest(this,"/union_members").putExtra("union_members_str",1).start();
        } else if (id == R.id.more) {
            new DefaultUriRequest(this,"/union_members").putExtra("union_members_str",1).start();
        } else if (id == R.id.tv_exchange_once) {
            // Navigates only after a product id has been loaded, passing it to the detail route as
            // goodsId.
            if(changeProductId!=0){
                new DefaultUriRequest(this,"/mine_change_detail").putExtra("goodsId",changeProductId).start();
            }
        } else if (id == R.id.more2) {
            new DefaultUriRequest(this,"/union_members").putExtra("union_members_str",1).start();
        } else if (id == R.id.iv_left) {
            PointsDeailActivity.start(this);
        } else if (id == R.id.rl_change_ticket) {
            new DefaultUriRequest(this,"/union_members").putExtra("union_members_str",1).start();
        }
    }
    /**
     * Overrides the base activity's right-view click to open the points-rules page in H5Activity
     * with its title.
     */
    @Override
    public void onRightViewClick(TextView view) {
        H5Activity.startActivity(this, Constants.POINT_RULE_URL,"积分规则");
    }
}
