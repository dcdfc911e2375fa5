/*
 * Lists the package deals for one product, lets the user pick one, and sends the picked package on
 * to order writing. initView sets up the views and then runs initRecyclerView before initData,
 * because the data observer appends into the list and notifies the adapter that initRecyclerView
 * creates. The selected package's id and the product id of its first product are held in id_2 and
 * productId1. initData seeds them from the first package, and each item tap overwrites them. The
 * pay button only proceeds once id_2 is set, so a tap before data arrives has no effect.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.SuitCombinationAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitCombinationBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SuitCombinationActivity extends BaseMVVMActivity<CommodityVM> {

    private static final String TAG = "SuitCombinationActivity";

    private static final String PRODUCT_ID = "product_id";

    private RecyclerView rvView;
    /**
     * The adapter holds this instance as its data; initData appends to it, so it must not be
     * replaced after the adapter is built.
     */
    private ArrayList<SuitCombinationBean> suitCombinationBean;
    private SuitCombinationAdapter suitCombinationAdapter;
    private TextView tvSuitPrice,tvOriginalPrice,tvPay;
    /**
     * Product id of the first product in the selected package, sent as the single cart item when
     * paying.
     */
    private Integer productId1;


    /**
     * Id of the selected package; it stays null until data loads, which keeps the pay button
     * inert.
     */
    private Integer id_2 ;

    public static void start(Context context, int productId) {
        Intent starter = new Intent(context, SuitCombinationActivity.class);
        starter.putExtra(PRODUCT_ID, productId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suit_combination;
    }

    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();

        ImageView imageBack=findViewById(R.id.image_back);

        rvView=findViewById(R.id.rv_view);
        tvSuitPrice=findViewById(R.id.tv_suit_price);
        tvOriginalPrice=findViewById(R.id.tv_original_price);
        // OR-ing the flag keeps the paint's other flags set.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvPay=findViewById(R.id.tv_pay);

        imageBack.setOnClickListener(v->{

            finish();

        });


        tvPay.setOnClickListener(v->{

            Log.d(TAG, "initView: "+id_2);
            if (id_2!=null){
                // Wraps the product in the cart shape the order screen takes: one store entry
                // holding one item, with only the product id filled.
                List<ShoppingCarDataBean> storeList = new ArrayList<>();
                ShoppingCarDataBean data = new ShoppingCarDataBean();
                List<ShoppingCarDataBean.ListBean> storeCarVoList = new ArrayList<>();
                ShoppingCarDataBean.ListBean sc2 = new ShoppingCarDataBean.ListBean();
                sc2.setProductId(productId1);
                storeCarVoList.add(sc2);
                data.setList(storeCarVoList);
                storeList.add(data);

                WriteOrderActivity.suitBuy(this,12,id_2,storeList);

            }
        });

        initRecyclerView();
        initData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Returning false from canScrollVertically stops the list from scrolling vertically on its
        // own.
        rvView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        suitCombinationBean=new ArrayList<>();
        suitCombinationAdapter=new SuitCombinationAdapter(R.layout.adapter_suit_combination_view_item,suitCombinationBean);
        rvView.setAdapter(suitCombinationAdapter);

        // The loop sets select to true only at the tapped position, so tapping position 2 of three
        // packages leaves the flags false, false, true. The prices, id_2 and productId1 all come
        // from the tapped package, which must contain at least one product.
        suitCombinationAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i=0;i<suitCombinationBean.size();i++) {
                tvSuitPrice.setText("¥"+suitCombinationBean.get(position).getPromotionPrice()+"");
                tvOriginalPrice.setText("¥"+suitCombinationBean.get(position).getPrice());
                id_2=suitCombinationBean.get(position).getId();

                productId1 =suitCombinationBean.get(position).getPackagePromotionProductList().get(0).getProductId();
                if (i == position) {
                    suitCombinationBean.get(i).setSelect(true);
                } else {
                    suitCombinationBean.get(i).setSelect(false);
                }
            }
            // A full refresh redraws every row, so the previous selection clears at the same
            // moment the new one shows.
            suitCombinationAdapter.notifyDataSetChanged();
        });
    }


    private void initData() {
        // A missing extra gives 0, and the id is sent as text, so 57 becomes "57".
        int productId = getIntent().getIntExtra(PRODUCT_ID,0);

        mViewModel.suitCombination(productId+"").observe(this, response -> {
            // When ListUtils reports the list empty, nothing changes: id_2 stays null and paying
            // stays disabled.
            if (!ListUtils.isEmpty(response.data)){
                for (int i = 0; i < response.data.size(); i++) {
                    // Selects the first package by default and seeds id_2 and productId1 from it,
                    // matching what a tap on row 0 would set.
                    if (i==0){
                        productId1 =response.data.get(0).getPackagePromotionProductList().get(0).getProductId();
                        id_2 =response.data.get(0).getId();
                        response.data.get(0).setSelect(true);
                    }else {
                        response.data.get(i).setSelect(false);
                    }
                }
                tvSuitPrice.setText("¥"+response.data.get(0).getPromotionPrice()+"");
                tvOriginalPrice.setText("¥"+response.data.get(0).getPrice());
                // Appends to the list the adapter already holds, then notifies it so the rows
                // appear.
                suitCombinationBean.addAll(response.data);
                suitCombinationAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
