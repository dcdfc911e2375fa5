/*
 * Lists private-feast combos page by page from KitchenVm.comboList and appends the results to
 * privateFeastBeans, which PrivateFeastAdapter reads. Each request sends the current page and the
 * active filters as a JSON body. The activity keeps the filter state in its fields: guest count
 * from one popup, cuisine ids, price bounds and service type from another, and a booking-volume
 * sort flag toggled from the title row. Each filter change, refresh or reset follows the same
 * sequence of returning to page 1, clearing the list and calling initData, while load-more only
 * advances pageNum. The popups' option lists are filled by KitchenVm observers registered at
 * start.
 */
package com.example.kitchen.more.privatefeast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.PrivateFragstRenShuShaiXuanPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.PrivateFragstShaiXuanPop;
import com.example.kitchen.R;
import com.example.kitchen.adapter.PrivateFeastAdapter;
import com.example.kitchen.bean.PrivateFeastBean;
import com.example.kitchen.kitchenjson.ComboListJson;
import com.example.kitchen.vm.KitchenVm;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrivateFeastActivity extends BaseMVVMActivity<KitchenVm> implements View.OnClickListener {
    private SmartRefreshLayout srl;
    private PrivateFeastAdapter privateFeastAdapter;
    private ArrayList<PrivateFeastBean> privateFeastBeans;

    private int pageNum = 1;
    private PrivateFragstRenShuShaiXuanPop privateFragstRenShuShaiXuanPop;
    private RelativeLayout rl_renshu;
    private RelativeLayout gengduoshaixuan;

    /**
     * Starts at 0 and flips between 0 and 1 on each click of the rl_yudingliang row.
     */
    private Integer saleStatus = 0;
    /**
     * Selected guest-count option; null until the guest-count popup reports a choice.
     */
    private Integer useNumId;
    private ImageView iv_yudingliang;
    private PrivateFragstShaiXuanPop privateFragstShaiXuanPop;
    private String comAmountMin;
    private String comAmountMax;
    /**
     * Cuisine filter; confirm and reset change this same list in place rather than replacing it.
     */
    private List<Integer> cuisineIds = new ArrayList<>();
    /**
     * Null until a confirm supplies a type, and set back to null by reset.
     */
    private String serviceType = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_frast;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        initRv();
        initSrl();
        initData();
        initOnClick();
        // initRenShu and initCaiXi come after initOnClick because their callbacks write into the
        // two popups created there. If the order were reversed, the popup fields could still be
        // null when data arrives.
        initRenShu();
        initCaiXi();
    }

    private void initRv() {
        RecyclerView rnrProduct = findViewById(R.id.rv);
        privateFeastBeans = new ArrayList<>();


        privateFeastAdapter = new PrivateFeastAdapter(R.layout.adapter_private_feast, privateFeastBeans);
        rnrProduct.setAdapter(privateFeastAdapter);

        privateFeastAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(PrivateFeastActivity.this, PrivateFeastDescActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("id", privateFeastBeans.get(position).getId());
            startActivity(intent);
        });

    }

    private void initSrl() {
        srl = findViewById(R.id.srl);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clearing first routes the next response through the empty-list branch, which
                // redraws everything.
                privateFeastBeans.clear();
                privateFeastAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    private void initData() {
        Integer pageSize = 10;
        Logger.d("useNumId = %s ,saleStatus = %s, cuisineIds = %s, comAmountMin = %s, comAmountMax = %s , serviceType = %s , pageNum = %s ,pageSize = %s", useNumId, saleStatus, cuisineIds.toString(), comAmountMin, comAmountMax, serviceType, pageNum, pageSize);
        // Every filter field is copied into the request on each call, so a load-more keeps the
        // filters of the page before it.
        ComboListJson chefListJson = new ComboListJson();

        chefListJson.setPageNum(pageNum);
        chefListJson.setPageSize(pageSize);
        chefListJson.setUseNumId(useNumId);
        chefListJson.setCuisineIds(cuisineIds);
        chefListJson.setComAmountMin(comAmountMin);
        chefListJson.setComAmountMax(comAmountMax);
        chefListJson.setServiceType(serviceType);
        chefListJson.setType(0);

        // Gson leaves null fields out of its output by default, so useNumId, the price bounds and
        // the service type are sent only once set.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(chefListJson));
        mViewModel.comboList(requestBody).observe(this, cookBeans1 -> {
            // The same append rule applies here: an empty list is redrawn whole. Otherwise, e.g.
            // 20 rows held plus 10 returned notifies the range starting at 20 with a count of 10.
            if (privateFeastBeans.size() == 0) {
                privateFeastBeans.addAll(cookBeans1);
                privateFeastAdapter.notifyDataSetChanged();
            } else {
                int position = privateFeastBeans.size();
                privateFeastBeans.addAll(cookBeans1);
                privateFeastAdapter.notifyItemRangeInserted(position, cookBeans1.size());
            }
            srl.finishRefresh(true);
            srl.finishLoadMore(true);
        });

    }


    private void initRenShu() {
        mViewModel.useNumList().observe(this, useNumListBeans -> {
            // Each emission hands the received options list to the guest-count popup.
            privateFragstRenShuShaiXuanPop.setUseNumListBeans(useNumListBeans);
        });
    }

    private void initCaiXi() {
        mViewModel.cuisineList().observe(this, cuisineListBeans -> {
            privateFragstShaiXuanPop.setCuisineListBeans(cuisineListBeans);
        });
    }

    private void initOnClick() {

        findViewById(R.id.tv_lefty).setOnClickListener(this);
        privateFragstRenShuShaiXuanPop = new PrivateFragstRenShuShaiXuanPop(this);
        rl_renshu = findViewById(R.id.rl_renshu);
        rl_renshu.setOnClickListener(this);
        // Picking a guest count restarts from page 1 with the new useNumId, and the other filters
        // are kept.
        privateFragstRenShuShaiXuanPop.setIUseNumOnClick(useNumId -> {
            this.useNumId = useNumId;
            pageNum = 1;
            privateFeastBeans.clear();
            privateFeastAdapter.notifyDataSetChanged();
            initData();
        });

        findViewById(R.id.rl_yudingliang).setOnClickListener(this);
        iv_yudingliang = findViewById(R.id.iv_yudingliang);
        privateFragstShaiXuanPop = new PrivateFragstShaiXuanPop(this);


        gengduoshaixuan = findViewById(R.id.gengduoshaixuan);
        gengduoshaixuan.setOnClickListener(this);

        privateFragstShaiXuanPop.setIresetOnCLick(new PrivateFragstShaiXuanPop.resetOnCLick() {
            @Override
            public void reset() {
                // Reset drops the popup's filters but leaves useNumId and saleStatus as they were,
                // then reloads page 1.
                cuisineIds.clear();
                pageNum = 1;
                privateFeastBeans.clear();
                privateFeastAdapter.notifyDataSetChanged();

                comAmountMin = null;
                comAmountMax = null;
                serviceType = null;
                initData();
            }
        });
        privateFragstShaiXuanPop.setIconfirmOnClick(new PrivateFragstShaiXuanPop.confirmOnClick() {
            @Override
            public void confirm(List<Integer> cuisineIdList, String minAmount, String maxAmount, String type) {

                cuisineIds.clear();
                // The ids are copied into the existing list, so cuisineIds stays the same instance
                // that is passed to each request.
                cuisineIds.addAll(cuisineIdList);
                PrivateFeastActivity.this.comAmountMin = minAmount;
                PrivateFeastActivity.this.comAmountMax = maxAmount;
                PrivateFeastActivity.this.serviceType = type;
                pageNum = 1;
                privateFeastBeans.clear();
                privateFeastAdapter.notifyDataSetChanged();
                initData();

            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_lefty) {
            finish();
        } else if (id == R.id.rl_renshu) {

            // Shows the guest-count popup anchored to its own row.
            privateFragstRenShuShaiXuanPop.showDialog(rl_renshu);


        } else if (id == R.id.rl_yudingliang) {
            // Toggle the sort direction by booking volume
            if (saleStatus == 0) {
                iv_yudingliang.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.choose_code_top);
                saleStatus = 1;
            } else {
                iv_yudingliang.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.choose_code_down);
                saleStatus = 0;
            }
            // Toggling the sort restarts paging, so the list is rebuilt from page 1.
            pageNum = 1;
            privateFeastBeans.clear();
            privateFeastAdapter.notifyDataSetChanged();
            initData();
        } else if (id == R.id.gengduoshaixuan) {

            // Shows the cuisine, price and service-type popup anchored to the gengduoshaixuan row.
            privateFragstShaiXuanPop.showDialog(gengduoshaixuan);

        }
    }


}
