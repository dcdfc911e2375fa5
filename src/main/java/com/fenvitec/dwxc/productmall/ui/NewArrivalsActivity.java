/*
 * Shows a page with a rotating image banner on top and a list below, both filled from one
 * home-special request keyed by the titleCode extra. start puts that code in the intent, initView
 * reads it, builds the list and calls initData. The observer in initData appends the first
 * module's items to the adapter's list and turns each banner entry into a BannerBean for
 * initTopBanner. Auto-turning is started in onResume and stopped in onPause, and it runs only when
 * there are at least two banner images.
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
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemDecoration;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.NewArrivalsAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewArrivalsActivity extends BaseMVVMActivity<ProductMallVM> {
    private ConvenientBanner banner;
    private NewArrivalsAdapter mAdapter;
    private RecyclerView new_rv;
    /**
     * Banner pages built from bannerInfoList; its size decides in onResume whether the banner
     * turns.
     */
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private List<HomeSpecialBean.BannerInfoListBean> bannerInfoList = new ArrayList<>();
    /**
     * Items shown by the adapter; this list is filled in place and the adapter is then notified,
     * so it is never reassigned.
     */
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list = new ArrayList<>();
    /**
     * Code read from the intent's titleCode extra and passed to getHomeSpecial; null when the
     * activity is started without it.
     */
    private String titleCode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_arrivals;
    }

    /**
     * The extra key here must match the one initView reads.
     */
    public static void start(Context context, String titleCode) {
        Intent intent = new Intent(context, NewArrivalsActivity.class);
        intent.putExtra("titleCode", titleCode);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        banner = findViewById(R.id.banner);
        new_rv = findViewById(R.id.arrival_rv);
        titleCode = getIntent().getStringExtra("titleCode");

        mAdapter = new NewArrivalsAdapter(list);
        new_rv.addItemDecoration(new SpaceItemDecoration(0,5));
        new_rv.setAdapter(mAdapter);

        initData();

    }

    private void initData() {
        // Each result is appended to the lists rather than replacing them.
        mViewModel.getHomeSpecial(titleCode).observe(this, bean -> {
            bannerInfoList.addAll(bean.getBannerInfoList());
            // Only the first module's item list is used, and only when every level down to it is
            // present and non-empty; otherwise the list and adapter stay unchanged while the
            // banner is still rebuilt.
            if (bean.getModuleInfoList() != null && bean.getModuleInfoList().size() > 0
                    && bean.getModuleInfoList().get(0).getModuleItemDto() != null && bean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList() != null
                    && bean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList().size() > 0) {
                list.addAll(bean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList());
                mAdapter.notifyDataSetChanged();
            }

            // One BannerBean per banner entry, carrying only its image; for example, three entries
            // give three pages.
            for (int i = 0; i < bannerInfoList.size(); i++) {
                topBannerBeans.add(new BannerBean(bannerInfoList.get(i).getImg()));
            }
            initTopBanner(topBannerBeans);

        });
    }

    @Override
    protected void onBindView(Bundle bundle) {
        listener();
    }

    private void listener() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // With zero or one page there is nothing to rotate, so turning stays off; a single image
        // leaves a still banner.
        if (topBannerBeans.size() >= 2) {
            banner.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }

    /**
     * Sets the page holders, an empty click handler, the pair of indicator drawables and a
     * centered indicator, then decides rotation from the page count.
     */
    private void initTopBanner(List<BannerBean> list) {
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, list)//调用setPageIndicator(int[] page_indicatoId)设置导航图标，
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //点击轮播图时执行
                    }
                }).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置指示器的方向
                .setCanLoop(true);//设置是否自动轮播，不设置则默认自动
        // With fewer than two pages the banner is stopped, its indicator is hidden and looping is
        // turned off; with two or more it starts turning and the indicator is shown.
        if (list.size() < 2) {
            //停止滚动
            banner.stopTurning();
            //设置指示器是否可见 默认显示
            banner.setPointViewVisible(false);
            //设置是否允许手动滑动翻页
            banner.setCanLoop(false);
        } else {
            banner.startTurning();
            banner.setPointViewVisible(true);
        }

    }
}
