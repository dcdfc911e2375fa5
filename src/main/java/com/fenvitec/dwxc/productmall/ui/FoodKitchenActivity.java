/*
 * Shows a themed product page for the titleCode passed to start(). initView binds the views, reads
 * the code from the intent and subscribes to the view model's getHomeSpecial result, then attaches
 * horizontal and vertical adapters to two lists that the activity keeps. When data arrives, the
 * observer appends the banner entries and the item lists of the first two modules, notifies both
 * adapters, turns banner entries into image pages and sets up the carousel. The carousel turns
 * only with two or more pages, and onResume and onStop restart and halt it.
 */
package com.fenvitec.dwxc.productmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.BannerBean;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.LocalImageHolderView;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.FoodKitchenAdapter;
import com.fenvitec.dwxc.productmall.adapter.FoodKitchenHadapter;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FoodKitchenActivity extends BaseMVVMActivity<ProductMallVM> {

    private String titleCode;
    private ConvenientBanner banner;
    private TitleBar2View mTb;
    private ImageView mIv;
    private TextView mTv1;
    private TextView mTvPrice1;
    private ImageView mIv1;
    private TextView mTv2;
    private ImageView mIv2;
    private TextView mTvPrice2;
    private TextView mTv3;
    private ImageView mIv3;
    private TextView mTvPrice3;
    private RecyclerView mRv;
    private RecyclerView rv_h;
    private FoodKitchenAdapter adapter_v;
    private FoodKitchenHadapter adapter_h;
    /**
     * Raw banner entries from the response; they are converted one-to-one into topBannerBeans
     * pages.
     */
    private List<HomeSpecialBean.BannerInfoListBean> bannerInfoList = new ArrayList<>();
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    /**
     * list_h and list_v are the same instances handed to the adapters, so the observer fills them
     * in place and then calls notifyDataSetChanged. Nothing clears them, so each emission appends
     * to what is already there.
     */
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list_h = new ArrayList<>();
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list_v = new ArrayList<>();

    /**
     * The "titleCode" extra key must match the one read in initView.
     */
    public static void start(Context context, String titleCode) {
        Intent intent = new Intent(context, FoodKitchenActivity.class);
        intent.putExtra("titleCode", titleCode);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner pages are filled only after data arrives, so auto-turning resumes only once at
        // least two pages exist.
        if (topBannerBeans.size() >= 2) {
            banner.startTurning();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the conditional restart in onResume, so the carousel does not advance while
        // the page is not visible.
        banner.stopTurning();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_kitchen;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        banner = findViewById(R.id.banner);
        mTb = findViewById(R.id.tb);
        mIv = findViewById(R.id.iv);
        mIv1 = findViewById(R.id.iv_1);
        mTv1 = findViewById(R.id.tv_1);
        mIv2 = findViewById(R.id.iv_2);
        mTv2 = findViewById(R.id.tv_2);
        mIv3 = findViewById(R.id.iv_3);
        mTv3 = findViewById(R.id.tv_3);
        mRv = findViewById(R.id.rv);
        rv_h = findViewById(R.id.rv_h);
        // Read before initData, because the request is keyed on it.
        titleCode = getIntent().getStringExtra("titleCode");
        initData();
        // The adapters wrap the field lists, so rows added later by the observer show up after
        // notifyDataSetChanged.
        adapter_h = new FoodKitchenHadapter(list_h);
        rv_h.setAdapter(adapter_h);
        adapter_v = new FoodKitchenAdapter(this,list_v);
        mRv.setAdapter(adapter_v);
    }

    private void initData() {
        mViewModel.getHomeSpecial(titleCode).observe(this, bean -> {
            if (null != bean) {
                bannerInfoList.addAll(bean.getBannerInfoList());
                // Module 0 must exist and have a non-empty item list, and only then is module 1
                // considered. For example, one module with items fills list_h only, while an empty
                // module 0 leaves both lists empty even if module 1 has items.
                if (bean.getModuleInfoList() != null && bean.getModuleInfoList().size() > 0 && bean.getModuleInfoList().get(0).getModuleItemDto() != null && bean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList() != null && bean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList().size() > 0) {
                    list_h.addAll(bean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList());
                    // Module 1 needs only a non-null item list, so an empty list simply adds no
                    // rows.
                    if (bean.getModuleInfoList().size() > 1 && bean.getModuleInfoList().get(1).getModuleItemDto() != null && bean.getModuleInfoList().get(1).getModuleItemDto().getModuleItemList() != null) {
                        list_v.addAll(bean.getModuleInfoList().get(1).getModuleItemDto().getModuleItemList());
                    }
                }
                adapter_v.notifyDataSetChanged();
                adapter_h.notifyDataSetChanged();
                // One page per banner entry, built from its img. Three entries give three pages
                // and an auto-turning carousel.
                for (int i = 0; i < bannerInfoList.size(); i++) {
                    topBannerBeans.add(new BannerBean(bannerInfoList.get(i).getImg()));
                }
                initTopBanner(topBannerBeans);
            }
        });
    }

    //初始化轮播
    private void initTopBanner(List<BannerBean> topBannerBeans) {
        // Each page is built from the item_localimage layout through a LocalImageHolderView, and
        // the chain also sets the indicator drawables, centres them and enables looping.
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
            // Taps on banner pages are accepted but do nothing.
            @Override
            public void onItemClick(int position) {

            }
        }).setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true);
        // With zero or one page, turning and looping are switched off and the dots are hidden,
        // overriding the setCanLoop(true) set just above. A single banner therefore shows as a
        // static image.
        if (topBannerBeans.size() < 2) {
            banner.stopTurning();
            banner.setPointViewVisible(false);
            banner.setCanLoop(false);
        } else {
            // With two or more pages the carousel auto-turns and shows dots, and looping stays
            // enabled.
            banner.startTurning();
            banner.setPointViewVisible(true);
        }
    }
}
