/*
 * Shows a special page for the titleCode passed to start(), splitting the modules returned by
 * getHomeSpecial into two lists. Modules that carry a manufacturer DTO contribute their individual
 * entries to the top list. Every other module appears as a whole row in the lower list. Taps on a
 * top entry open BrandGoodsActivity with that entry's id, icon and name, and a tap on a lower row
 * opens GoodThingSaleSubActivity with the module's code. The banner works as in the other special
 * pages, turning only when there are two or more pages and stopping in onStop.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.GoodThingTopAdapter;
import com.fenvitec.dwxc.productmall.adapter.GoodThingTypeAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class GoodThingSaleActivity extends BaseMVVMActivity<ProductMallVM> {

    private String titleCode;
    private ConvenientBanner banner;
    private RecyclerView top_rv;
    private RecyclerView type_rv;
    private List<HomeSpecialBean.BannerInfoListBean> bannerInfoList = new ArrayList<>();
    private GoodThingTopAdapter topAdapter;
    private GoodThingTypeAdapter typeAdapter;
    /**
     * Flattened manufacturer entries from every module that has a manufacturer DTO; it is the
     * adapter's own list, so adapter positions index straight into it.
     */
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleManufactorDtoBean.ModuleManufactorListBean> list_h = new ArrayList<>();
    /**
     * Whole modules without a manufacturer DTO, in response order.
     */
    private List<HomeSpecialBean.ModuleInfoListBean> list_below = new ArrayList<>();
    private List<BannerBean> banners = new ArrayList<>();

    public static void start(Context context, String titleCode) {
        Intent intent = new Intent(context, GoodThingSaleActivity.class);
        intent.putExtra("titleCode", titleCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_thing_sale;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // listener() dereferences topAdapter and typeAdapter, which initView creates, so it relies
        // on initView having run before this callback.
        listener();

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        banner = findViewById(R.id.banner);
        top_rv = findViewById(R.id.top_rv);
        type_rv = findViewById(R.id.type_rv);
        titleCode = getIntent().getStringExtra("titleCode");
        // Both adapters wrap the field lists before initData subscribes, so the observer only has
        // to fill the lists and notify.
        topAdapter = new GoodThingTopAdapter(list_h);
        top_rv.setAdapter(topAdapter);
        typeAdapter = new GoodThingTypeAdapter(list_below);
        type_rv.setAdapter(typeAdapter);
        initData();
    }

    private void initData() {
        mViewModel.getHomeSpecial(titleCode).observe(this, bean -> {
            bannerInfoList.addAll(bean.getBannerInfoList());
            // Each module goes into exactly one of the two lists. For example, modules A
            // (manufacturer DTO with 3 entries), B and C (no DTO) give list_h three entries and
            // list_below [B, C].
            for (int i = 0; i < bean.getModuleInfoList().size(); i++) {
                if (bean.getModuleInfoList().get(i).getModuleManufactorDto() != null) {
                    list_h.addAll(bean.getModuleInfoList().get(i).getModuleManufactorDto().getModuleManufactorList());
                }else {
                    list_below.add(bean.getModuleInfoList().get(i));
                }
            }

            topAdapter.notifyDataSetChanged();
            typeAdapter.notifyDataSetChanged();
            // One banner page per entry image, built after both lists are notified.
            for (int i = 0; i < bannerInfoList.size(); i++) {
                banners.add(new BannerBean(bannerInfoList.get(i).getImg()));
            }
            initTopBanner(banners);
        });
    }

    private void listener() {
        // Both the button and the whole brand row are registered, and both lead to the same brand
        // screen.
        topAdapter.addChildClickViewIds(R.id.go_tv);
        topAdapter.addChildClickViewIds(R.id.rl_brand);
        topAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id, icon and name are read up front from the tapped entry, so either
                // registered view passes the same values.
                int id = list_h.get(position).getId();
                String icon = list_h.get(position).getIcon();
                String name = list_h.get(position).getName();
                if (view.getId() == R.id.go_tv) {
                    BrandGoodsActivity.start(GoodThingSaleActivity.this, id, icon, name);
                }
                if (view.getId() == R.id.rl_brand) {
                    BrandGoodsActivity.start(GoodThingSaleActivity.this, id, icon, name);
                }
            }
        });

        typeAdapter.addChildClickViewIds(R.id.thing_look_tv);
        typeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The module code of the tapped lower row keys the sub-page's product request.
                String moduleCode = list_below.get(position).getModuleCode();
                if (view.getId() == R.id.thing_look_tv) {
                    GoodThingSaleSubActivity.start(GoodThingSaleActivity.this, moduleCode);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner pages exist only after data has loaded, so turning resumes only when there are at
        // least two.
        if (banners.size() >= 2) {
            banner.startTurning();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopTurning();
    }

    //初始化轮播
    private void initTopBanner(List<BannerBean> topBannerBeans) {
        // Same carousel setup as the other banner pages: item_localimage pages through
        // LocalImageHolderView, centred indicator, looping, with no action on page taps.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, topBannerBeans).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        }).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
        // Fewer than two pages gives a static banner with no dots and no looping. Two or more
        // pages start auto-turning and show the dots.
        if (topBannerBeans.size() < 2) {
            banner.stopTurning();
            banner.setPointViewVisible(false);
            banner.setCanLoop(false);
        } else {
            banner.startTurning();
            banner.setPointViewVisible(true);
        }
    }
}
