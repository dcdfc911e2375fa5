/*
 * Shows the details of one exchange record. The record's int id comes from the launching intent.
 * initView asks UnionVM for that record and fills the text and image views each time the returned
 * LiveData emits. The observer decides whether the express-tracking row is visible, and it stores
 * the delivery company and number in fields. onClick reads only those fields. Before any data
 * arrives the fields are null, so a tap on the tracking link does nothing.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.mine.bean.ExpressRequestBean;
import com.fenvitec.dwxc.unionmembers.bean.MyChange;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;

public class ChangeDetailActivity extends BaseMVVMActivity<UnionVM> implements View.OnClickListener {

    private TitleBarView mTbShopCar;
    private TextView mTvTime, mTvDescribe, mTvCount, mTvCode, mTvNote;
    private ImageView mIv;
    private MyChange MyBean=new MyChange();
    private TextView mTvChangeTime,mTvChangeBh;
    private int id;
    private TextView mTvLookExpress;
    private View mRlLookExpress;
    private String deliveryCompany;
    private String deliverySn;

    /**
     * Puts the id under the key "id", which is the key initView reads back.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, ChangeDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_detail;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(ChangeDetailActivity.this);
        mTbShopCar = findViewById(R.id. tb_shop_car);
        mTvTime = findViewById(R.id. tv_time);
        mIv = findViewById(R.id. iv);
        mTvDescribe = findViewById(R.id. tv_describe);
        mTvCount = findViewById(R.id. tv_count);
        mTvCode = findViewById(R.id. tv_code);
        mTvNote = findViewById(R.id. tv_note);
        mTvLookExpress = findViewById(R.id.tv_look_express);
        mRlLookExpress = findViewById(R.id.rl_look_express);
        mTvLookExpress.setOnClickListener(this);
        mTvChangeTime= findViewById(R.id.tv_change_time);
        mTvChangeBh= findViewById(R.id.tv_change_bh);
        if (getIntent() != null) {
            // If the extra is missing, the id defaults to 99. If getIntent() returns null, the id
            // stays at the field default of 0.
            id = getIntent().getIntExtra("id", 99);
        }
        // Each emission overwrites MyBean and the views. The delivery fields are only assigned,
        // never cleared. So if a later record hides the row, the earlier delivery values remain,
        // but the link they back is no longer shown.
        mViewModel.changeDetail(id).observe(ChangeDetailActivity.this,myChange -> {
            MyBean = myChange;
            int exchangeClass = myChange.getExchangeClass();
            // Classes 1, 2 and 3 always hide the row. Class 0 and every other value go through the
            // same check as the final else branch.
            if (exchangeClass == 0){
                // Both strings must be non-empty to show the row. For example, a company with an
                // empty number still hides it.
                if (!TextUtils.isEmpty(myChange.getDeliverySn())&&!TextUtils.isEmpty(myChange.getDeliveryCompany())){
                    mRlLookExpress.setVisibility(View.VISIBLE);
                    this.deliveryCompany = myChange.getDeliveryCompany();
                    this.deliverySn = myChange.getDeliverySn();
                }else {
                    mRlLookExpress.setVisibility(View.GONE);
                }
            }else if(exchangeClass == 1){
                mRlLookExpress.setVisibility(View.GONE);
            }else if(exchangeClass == 2){
                mRlLookExpress.setVisibility(View.GONE);
            }else if(exchangeClass == 3){
                mRlLookExpress.setVisibility(View.GONE);
            }else {
                if (!TextUtils.isEmpty(myChange.getDeliverySn())&&!TextUtils.isEmpty(myChange.getDeliveryCompany())){
                    mRlLookExpress.setVisibility(View.VISIBLE);
                    this.deliveryCompany = myChange.getDeliveryCompany();
                    this.deliverySn = myChange.getDeliverySn();
                }else {
                    mRlLookExpress.setVisibility(View.GONE);
                }
            }

            mTvTime.setText(myChange.getCreateTime());
            GlideUtil.setGrid(ChangeDetailActivity.this, myChange.getRelationPic(), mIv);
            mTvDescribe.setText(myChange.getRelationName());
            // Prefixes the total with "x", so a total of 3 displays as "x3".
            mTvCount.setText("x" + myChange.getExchangeTotal());
            mTvNote.setText(myChange.getExchangeNote());
            myChange.getExchangePoint();
            myChange.getExchangePrice();
            // Type 0 shows both amounts. For example, price 100 and point 5 give "-100积分+5元". Any
            // other type shows only "-100积分".
            if (myChange.getExchangeType() == 0) {
                mTvCode.setText("-"+ myChange.getExchangePrice() + "积分"+"+"+ myChange.getExchangePoint() + "元");
            } else {
                mTvCode.setText("-"+ myChange.getExchangePrice() + "积分");
            }
            // The same creation time is written to both mTvTime and mTvChangeTime.
            mTvChangeTime.setText(myChange.getCreateTime());
            mTvChangeBh.setText(myChange.getExchangeSn());
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_look_express) {
            ExpressRequestBean expressRequestBean = new ExpressRequestBean();
            // This re-checks the cached values, because the click listener is attached in initView
            // before any record has loaded.
            if (!TextUtils.isEmpty(deliveryCompany) && !TextUtils.isEmpty(deliverySn)){
                expressRequestBean.setDelivery_no(deliverySn);
                expressRequestBean.setDelivery_company(deliveryCompany);
                ExpressActivity.start(ChangeDetailActivity.this, expressRequestBean);
            }
        }
    }
}
