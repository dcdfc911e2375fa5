/*
 * Builds a themed page for a titleCode passed in the intent: a top image banner and a list of
 * module items, both taken from one getHomeSpecial response. The adapter is built around the list
 * field itself, so initData fills that list in place and then notifies. Banner entries are
 * collected into bannerInfoList, converted into BannerBean images in topBannerBeans and handed to
 * initTopBanner. That method sets up the pages, the indicator and looping, and turns on
 * auto-scroll only when there are two or more pages. onResume and onStop restart and stop turning,
 * and onResume uses the size of topBannerBeans to tell whether banner data has loaded.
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
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.adapter.EnjoyKitchenLifeAdapter;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class EnjoyKitchenLifeActivity extends BaseMVVMActivity<ProductMallVM> {


    private TitleBar2View mTb;
    private RecyclerView mRv;
    private ConvenientBanner mBanner;
    /**
     * Key from the launching intent, passed unchanged to getHomeSpecial.
     */
    private String titleCode;
    /**
     * Image list given to the banner; onResume also reads its size to decide whether to restart
     * turning.
     */
    private List<BannerBean> topBannerBeans = new ArrayList<>();
    private List<HomeSpecialBean.BannerInfoListBean> bannerInfoList = new ArrayList<>();
    private EnjoyKitchenLifeAdapter adapter;
    /**
     * The same instance is given to the adapter, so it must be filled in place, not reassigned,
     * for notifyDataSetChanged to show the new items.
     */
    private List<HomeSpecialBean.ModuleInfoListBean.ModuleItemDtoBean.ModuleItemListBean> list = new ArrayList<>();


    public static void start(Context context, String titleCode) {
        Intent starter = new Intent(context, EnjoyKitchenLifeActivity.class);
        starter.putExtra("titleCode", titleCode);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enjoy_kitchen_life;
    }

    @Override
    protected void initView() {

        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mBanner = findViewById(R.id.banner);
        mRv = findViewById(R.id.rv);
        titleCode = getIntent().getStringExtra("titleCode");

        adapter = new EnjoyKitchenLifeAdapter(this, list);
        mRv.setAdapter(adapter);
        initData();

    }

    @Override
    protected void onBindView(Bundle bundle) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll resumes only once banner data with two or more pages has arrived. With fewer
        // pages there is nothing to turn.
        if (topBannerBeans.size() >= 2) {
            mBanner.startTurning();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Auto-scroll stops whenever the screen is no longer visible; onResume starts it again
        // only with two or more banner pages.
        mBanner.stopTurning();
    }

    private void initData() {
        mViewModel.getHomeSpecial(titleCode).observe(this, homeSpecialBean -> {
            if (homeSpecialBean != null) {
                bannerInfoList.addAll(homeSpecialBean.getBannerInfoList());  //轮播图
                // Only the first module's item list is shown. Each level of the chain is checked
                // for null or emptiness before the next one is read, and if any check fails the
                // list stays empty.
                if(homeSpecialBean.getModuleInfoList() != null && homeSpecialBean.getModuleInfoList().size()>0
                        && homeSpecialBean.getModuleInfoList().get(0).getModuleItemDto() != null
                        && homeSpecialBean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList() != null
                        &&  homeSpecialBean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList().size() >0) {
                    list.addAll(homeSpecialBean.getModuleInfoList().get(0).getModuleItemDto().getModuleItemList());
                    adapter.notifyDataSetChanged();
                }
                // Each banner entry's img becomes one BannerBean, in the same order, so page n of
                // the banner matches bannerInfoList entry n.
                for (int j = 0; j < bannerInfoList.size(); j++) {
                    topBannerBeans.add(new BannerBean(bannerInfoList.get(j).getImg()));
                }
                // The banner is configured even when no pages were collected; the size check
                // inside then disables turning and the indicator.
                initTopBanner(topBannerBeans);
            }

        });
    }

    private void initTopBanner(List<BannerBean> beanList) {
        // 自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        mBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View view) {
                        return new LocalImageHolderView(view);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, beanList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                })
                .setPageIndicator(new int[]{R.drawable.bg_circle_98a1ac_4, R.drawable.bg_circle_ffffff_4})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(true);

        // This overrides the setCanLoop(true) above for small lists. One image shows as a static
        // page with no dots or looping. Three images start turning with dots visible and looping
        // kept on.
        if (beanList.size() < 2) {
            mBanner.stopTurning();
            mBanner.setPointViewVisible(false);
            mBanner.setCanLoop(false);
        } else {
            mBanner.startTurning();
            mBanner.setPointViewVisible(true);
        }
    }

}
