/*
 * Shows one special-offer screen for the title code passed in the intent: an image banner on top,
 * an item count line and a RecyclerView of items. The view model's getHomeSpecial result fills the
 * banner list and the item list in place, and only the item list of the first module is used. The
 * banner is hidden when there are no images, and auto-turning and the page indicator are on only
 * for two or more images, a rule that onResume also follows.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.TodayDiscountAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TodayDiscountActivity extends BaseMVVMActivity<ProductMallVM> {

    private ConvenientBanner banner;
    private TextView discount_num_tv;
    private RecyclerView discount_rv;
    private String titleCode;
    private TodayDiscountAdapter mAdapter;
    /**
     * Banner pages built from bannerInfoList images; their count decides in onResume whether
     * auto-scroll restarts.
     */
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private List<HomeSpecialBean.BannerInfoListBean> bannerInfoList = new ArrayList<>();
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list = new ArrayList<>();

    public static void start(Context context, String titleCode) {
        Intent intent = new Intent(context, TodayDiscountActivity.class);
        intent.putExtra("titleCode", titleCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_discount;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        banner = (ConvenientBanner) findViewById(R.id.banner);
        discount_num_tv = (TextView) findViewById(R.id.discount_num_tv);
        discount_rv = (RecyclerView) findViewById(R.id.discount_rv);
        titleCode = getIntent().getStringExtra("titleCode");

        // The adapter gets list, which initData fills in place later and then announces with
        // notifyDataSetChanged.
        mAdapter = new TodayDiscountAdapter(list);
        discount_rv.setAdapter(mAdapter);

        initData();
    }

    private void initData() {
        mViewModel.getHomeSpecial(titleCode).observe(this, homeSpecialBean -> {
            if (homeSpecialBean != null) {
                bannerInfoList.addAll(homeSpecialBean.getBannerInfoList());

                // Each level of the chain is checked for null or emptiness before going deeper;
                // only the first module's item list is taken, so with three modules the items of
                // the second and third are not shown.
                if (homeSpecialBean.getModuleInfoList() != null && homeSpecialBean.getModuleInfoList().size() > 0
                        && homeSpecialBean.getModuleInfoList().get(0).getModuleItemDto() != null
                        && homeSpecialBean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList() != null
                        && homeSpecialBean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList().size() > 0) {
                    list.addAll(homeSpecialBean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList());
                }

                mAdapter.notifyDataSetChanged();
                // The count follows list.size(): five items put the number 5 into the text, and it
                // reads 0 when the module guard fails.
                discount_num_tv.setText("今日特惠商品" + list.size() + "件");


                // With no banner data the banner view is removed from the layout instead of being
                // shown empty.
                if (bannerInfoList.size() == 0) {
                    banner.setVisibility(View.GONE);
                } else {

                    for (int i = 0; i < bannerInfoList.size(); i++) {
                        topBannerBeans.add(new BannerBean(bannerInfoList.get(i).getImg()));
                    }
                    initTopBanner(topBannerBeans);
                }

            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        listener();
    }

    private void listener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll resumes only if two or more banner pages were built. onPause stops it regardless.
        if (topBannerBeans.size() >= 2) {
            banner.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll whenever the screen leaves the foreground, even when the banner is
        // hidden or has a single page.
        banner.stopTurning();
    }

    /**
     * Sets pages, indicator and looping in one chain; setCanLoop(true) is applied first and
     * switched off again below for fewer than two pages.
     */
    private void initTopBanner(List<BannerBean> bannerBeans) {
        banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, bannerBeans)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                    }
                })
                //设置两个点图片作为翻页指示器，不设置则没有指示器
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true);
        // A single image stays still: with one BannerBean, turning is stopped, the dots are hidden
        // and looping is off; with two or more, the banner starts turning and shows its dots.
        if (bannerBeans.size() < 2) {
            banner.stopTurning();
            banner.setPointViewVisible(false);
            banner.setCanLoop(false);
        } else {
            banner.startTurning();
            banner.setPointViewVisible(true);
        }
    }
}
