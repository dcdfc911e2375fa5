/*
 * Shows the service tracking history and a provider card for one order, built from the
 * OrderComboInfoBean passed in the intent. initView parses the track info into a list, reverses it
 * and hands it to the tracking list, then initData fills the card. The card is filled by up to
 * three blocks (chef, store, store field), chosen by orderType, eatType and receiveStatus. All
 * three write the same views, so a later matching block overwrites an earlier one. Cuisine tags
 * are collected in caiXiList, which the tag adapter displays.
 */
package com.example.kitchen.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.example.kitchen.R;
import com.example.kitchen.adapter.OrderTrackingAdaper;
import com.example.kitchen.adapter.Tagadapter2;
import com.example.kitchen.vm.KitchenVm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderTrackingActivity extends BaseMVVMActivity<KitchenVm> {

    private ImageView iv_chef;
    private TextView tv_chef_name;
    private RecyclerView rv;
    private ImageView iv;

    private TextView tv_name3;
    private TextView textView28;
    private TextView tv_jianjie;
    private TextView tv_pingfen;
    private OrderComboInfoBean orderComboInfoBean;
    private Tagadapter2 tagadapter;
    /**
     * Raw list of tag strings given to tagadapter; the blocks in initData fill it and then call
     * notifyDataSetChanged.
     */
    private ArrayList caiXiList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_tracking;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        findViewById(R.id.tv_lefty).setOnClickListener(v -> finish());
        // Requires the "orderComboInfoBean" extra; without it this stays null and the first
        // dereference below throws.
        orderComboInfoBean = (OrderComboInfoBean) getIntent().getSerializableExtra("orderComboInfoBean");

        iv_chef = findViewById(R.id.iv_chef);
        tv_chef_name = findViewById(R.id.tv_chef_name);

        iv = findViewById(R.id.iv);
        tv_name3 = findViewById(R.id.tv_name3);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        textView28 = findViewById(R.id.textView28);
        tv_pingfen = findViewById(R.id.tv_pingfen);
        caiXiList = new ArrayList();
        rv = findViewById(R.id.rv);
        tagadapter = new Tagadapter2(R.layout.adapter_tag2, caiXiList);
        rv.setAdapter(tagadapter);

        // Turns the track info into ServiceTrackInfoBean items and reverses them, so the adapter
        // lists them in the opposite order from the source.
        List<OrderComboInfoBean.ServiceTrackInfoBean> list = GsonUtil.analysisArray(orderComboInfoBean.getServiceTrackInfo(), OrderComboInfoBean.ServiceTrackInfoBean.class);
        Collections.reverse(list);
        RecyclerView rv_tracking = (RecyclerView) findViewById(R.id.rv_tracking);
        rv_tracking.setAdapter(new OrderTrackingAdaper(R.layout.adapter_order_traking, list));

        initData();


    }

    private void initData() {
        Logger.d("orderType = %s , receiveStatus = %s , orderStatus = %s",
                orderComboInfoBean.getOrderType(),
                orderComboInfoBean.getReceiveStatus(),
                orderComboInfoBean.getOrderStatus());
        // 订单类型为3且服务未开始时隐藏厨师信息
        if (orderComboInfoBean.getOrderType() == 3 && (orderComboInfoBean.getOrderStatus() == 0 || orderComboInfoBean.getOrderStatus() == 1 || orderComboInfoBean.getReceiveStatus() == 0)) {
            // Only the container is hidden; the blocks below still write into the views inside it.
            findViewById(R.id.ll_chushixinxi).setVisibility(View.GONE);
        }
        OrderComboInfoBean.KmsChefIntentionBean kmsChefIntention = orderComboInfoBean.getKmsChefIntention();

        if ((orderComboInfoBean.getOrderType() == 1) || (orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getEatType() == 1)) {
            // For these order types kmsChefIntention may be null, in which case only the icon
            // changes and the other views keep their layout defaults.
            iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_chushi));

            if (kmsChefIntention != null) {
                tv_chef_name.setText(kmsChefIntention.getName());
                GlideUtil.setGrid(this, kmsChefIntention.getPic(), iv);
                // Assumes getKmsChefAuth() is non-null whenever a chef is present; the text is the
                // province, a slash, the age and 岁, for example X/35岁.
                tv_name3.setText(kmsChefIntention.getKmsChefAuth().getProvince() + "/" + kmsChefIntention.getAge() + "岁");
                tv_jianjie.setText(kmsChefIntention.getChefProfile());

                textView28.setText(kmsChefIntention.getThumbsUpCount() + "");
                // A score of 0 hides both the score text and its icon imageView12 instead of
                // showing 0分.
                if (kmsChefIntention.getScore() != 0) {
                    tv_pingfen.setText(kmsChefIntention.getScore() + "分");
                } else {
                    tv_pingfen.setVisibility(View.GONE);
                    findViewById(R.id.imageView12).setVisibility(View.GONE);
                }
                String goodAtRecipes = kmsChefIntention.getGoodAtRecipes();
                if (goodAtRecipes == null || "".equals(goodAtRecipes)) {
                    rv.setVisibility(View.GONE);
                } else {
                    // split drops trailing empty strings, so "a,b," gives two tags, and "," gives
                    // a zero-length array, which adds nothing and leaves rv visible but empty.
                    String[] split = goodAtRecipes.split(",");
                    if (!(split.length == 0)) {
                        for (int i = 0; i < split.length; i++) {
                            // There is no clear here because this block runs first, on the list
                            // created in initView.
                            caiXiList.add(split[i]);
                        }
                        tagadapter.notifyDataSetChanged();
                    }
                }

            }

        }
        OrderComboInfoBean.KmsStoreBean kmsStore = orderComboInfoBean.getKmsStore();
        // kmsStore is used without a null check, so it must be present for types 2 and 4 and for
        // type 3 with receiveStatus 2. A type 3 order with eatType 1 and receiveStatus 2 passes
        // both this test and the chef test, and this block's values replace the chef's.
        if (orderComboInfoBean.getOrderType() == 2 || (orderComboInfoBean.getOrderType() == 3 && orderComboInfoBean.getReceiveStatus() == 2) || orderComboInfoBean.getOrderType() == 4) {
            iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_canting));

            tv_chef_name.setText(kmsStore.getStoreName());
            GlideUtil.setGrid(this, kmsStore.getPic(), iv);
            tv_name3.setText(kmsStore.getSubTitle());
            tv_jianjie.setText(kmsStore.getContent());

            textView28.setText(kmsStore.getThumbsUpCount() + "");
            if (kmsStore.getScore() != 0) {
                tv_pingfen.setText(kmsStore.getScore() + "分");
            } else {
                tv_pingfen.setVisibility(View.GONE);
                findViewById(R.id.imageView12).setVisibility(View.GONE);
            }
            String cuisineName = kmsStore.getCuisineName();
            if (cuisineName == null || "".equals(cuisineName)) {
                rv.setVisibility(View.GONE);
            } else {
                String[] split = cuisineName.split(",");
                if (!(split.length == 0)) {
                    // Clearing removes any chef tags added above, so only the store cuisines
                    // remain.
                    caiXiList.clear();
                    for (int i = 0; i < split.length; i++) {
                        caiXiList.add(split[i]);
                    }
                    tagadapter.notifyDataSetChanged();
                }
            }
        }

        orderComboInfoBean.getKmsStoreField();
        // Type 4 also passes the store test above, so this block runs after it and overwrites its
        // icon, texts and picture; kmsStoreFieldDto must be non-null for type 4.
        OrderComboInfoBean.KmsChefIntentionBean kmsStoreFieldDto = orderComboInfoBean.getKmsStoreFieldDto();
        if (orderComboInfoBean.getOrderType() == 4) {
            iv_chef.setBackground(getResources().getDrawable(R.mipmap.icon_canting));

            tv_chef_name.setText(kmsStoreFieldDto.getStoreFieldName());
            GlideUtil.setGrid(this, kmsStoreFieldDto.getPic(), iv);
            tv_name3.setText(kmsStoreFieldDto.getSubTitle());
            tv_jianjie.setText(kmsStoreFieldDto.getContent());

            textView28.setText(kmsStoreFieldDto.getThumbsUpCount() + "");
            if (kmsStoreFieldDto.getScore() != 0) {
                tv_pingfen.setText(kmsStoreFieldDto.getScore() + "分");
                // Visibility is set back to VISIBLE because the store block may already have
                // hidden the score views when the store's score was 0.
                tv_pingfen.setVisibility(View.VISIBLE);
                findViewById(R.id.imageView12).setVisibility(View.VISIBLE);
            } else {
                tv_pingfen.setVisibility(View.GONE);
                findViewById(R.id.imageView12).setVisibility(View.GONE);
            }
            String cuisineName = kmsStoreFieldDto.getCuisineName();
            if (cuisineName == null || "".equals(cuisineName)) {
                rv.setVisibility(View.GONE);
            } else {
                String[] split = cuisineName.split(",");
                if (!(split.length == 0)) {
                    // Unlike the store block, this appends without clearing, so for type 4 the
                    // tags are the store cuisines followed by these.
                    for (int i = 0; i < split.length; i++) {
                        caiXiList.add(split[i]);
                    }
                    tagadapter.notifyDataSetChanged();
                }
            }
        }

    }
}
