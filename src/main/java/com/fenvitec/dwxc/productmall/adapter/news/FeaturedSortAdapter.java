/*
 * Renders each MallSortBean as a mall module: a header row with a title, an icon or a fallback
 * card, and an optional "more" entry, followed by a content area picked by the bean's content
 * type. convert hands off to initSort, which runs initHread for the header first. For content
 * types 1, 2, 4 and 5, initSort then shows one of three views: the grid RecyclerView, the banner
 * or the paged RecyclerView, and hides the other two. The title code from the constructor is used
 * only to start FactoryGiveActivity from the header.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.ui.FactoryGiveActivity;
import com.fenvitec.dwxc.productmall.ui.news.AggregateActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FeaturedSortAdapter extends BaseQuickAdapter<MallSortBean, BaseViewHolder> {
    /**
     * Passed unchanged to FactoryGiveActivity.start when a module with isAggregate 2 is tapped.
     */
    private String mTitleCode;
    public FeaturedSortAdapter(int layoutResId, @Nullable List<MallSortBean> data, String titleCode) {
        super(layoutResId, data);
        mTitleCode = titleCode;
    }


    @Override
    protected void convert(BaseViewHolder helper, MallSortBean item) {
       initSort(helper,item);

    }

    private void initSort(BaseViewHolder helper, MallSortBean item) {
        initHread(helper,item);

        RecyclerView adapterSortRv = (RecyclerView)helper.getView(R.id.adapter_sort_rv);
        Banner adapterABanner = (Banner)helper.getView(R.id.banner);
        RecyclerView adapterFoursFourRv = (RecyclerView)helper.getView(R.id.adapter_four_rv);
        // Type 1 uses the grid list, types 2 and 4 the paged list and type 5 the banner. Any other
        // value changes none of the three views, so they keep the visibility from the row's
        // previous bind.
        switch (item.getContentMaxQuantityType()){
            case 1:
                adapterSortRv.setVisibility(View.VISIBLE);
                adapterABanner.setVisibility(View.GONE);
                adapterFoursFourRv.setVisibility(View.GONE);
                OneThreeList(item,adapterSortRv);
                break;
            case 2:
            case 4:
                adapterSortRv.setVisibility(View.GONE);
                adapterABanner.setVisibility(View.GONE);
                adapterFoursFourRv.setVisibility(View.VISIBLE);
                onFourTabs(item,adapterFoursFourRv);
                break;
            case 5:
                adapterSortRv.setVisibility(View.GONE);
                adapterABanner.setVisibility(View.VISIBLE);
                adapterFoursFourRv.setVisibility(View.GONE);
                onBanner(item,adapterABanner);
                break;
        }
    }

    private void initHread(BaseViewHolder helper, MallSortBean item) {
       RelativeLayout topranking= helper.getView(R.id.ll_topranking_top);
       TextView tv_hot=(TextView)helper.getView(R.id.tv_hot);
        // A null or empty title hides the whole header row. The icon and more-entry steps below
        // still run on it.
        if (item.getModuleTitle() == null || "".equals(item.getModuleTitle())) {
            topranking.setVisibility(View.GONE);
        }else {
            topranking.setVisibility(View.VISIBLE);
            tv_hot.setText(item.getModuleTitle());
        }
        ImageView iv_hot = (ImageView)helper.getView(R.id.iv_hot);
        CardView cv_says = (CardView)helper.getView(R.id.cv_hot);
        // With a non-empty icon URL, iv_hot shows the icon and cv_hot is hidden; without one, the
        // card is shown instead.
        if (item.getModuleTitleIcon() != null && !"".equals(item.getModuleTitleIcon())) {
            iv_hot.setVisibility(View.VISIBLE);
            cv_says.setVisibility(View.GONE);
            GlideUtil.setGrid(getContext(),item.getModuleTitleIcon(),iv_hot);
        }else {
            iv_hot.setVisibility(View.GONE);
            cv_says.setVisibility(View.VISIBLE);
        }
        ImageView iv_close = (ImageView)helper.getView(R.id.iv_close);
        TextView tv_More = (TextView)helper.getView(R.id.tv_More);
        // Clearing first matters because holders are recycled: a module with isAggregate 0 would
        // otherwise keep the click listener of a module bound earlier. Values other than 0, 1 or 2
        // leave iv_close and tv_More as they were.
        topranking.setOnClickListener(null);
        switch (item.getIsAggregate()){
            case 0:
                iv_close.setVisibility(View.GONE);
                tv_More.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                iv_close.setVisibility(View.VISIBLE);
                tv_More.setVisibility(View.VISIBLE);
                topranking.setOnClickListener(view -> {
                    // The value is read again when tapped. 1 opens AggregateActivity with the
                    // module id, contentMore and title; 2 opens FactoryGiveActivity with
                    // mTitleCode.
                    switch (item.getIsAggregate()){
                        case 1:
                            AggregateActivity.start(getContext(),item.getId(),item.getContentMore(),item.getModuleTitle());
                            break;
                        case 2:
                            FactoryGiveActivity.start(getContext(),mTitleCode);
                            break;
                    }
                });
                break;
        }
    }

    private void OneThreeList(MallSortBean item, RecyclerView adapterSortRv) {
        // Lays the list out three items per row; the bean is not read here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        adapterSortRv.setLayoutManager(gridLayoutManager);
    }

    private void onBanner(MallSortBean item, Banner adapterABanner) {
        // The image list has a single entry taken from a fixed URL, not from the bean.
        List<String> bannerData = new ArrayList<>();
        bannerData.add("http://storage.example/pic/sample-banner.png");

        adapterABanner.setBannerStyle(1);
        // Each banner path is loaded with Glide straight into the page's ImageView.
        adapterABanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置轮播图片
        adapterABanner.setImages(bannerData);
        adapterABanner.setBannerAnimation(Transformer.Default);
        // While autoplay is on, slides advance every 3000 ms.
        adapterABanner.setDelayTime(3000);
        // The outline covers the banner's full size with a 30 px corner radius. setClipToOutline
        // below makes the banner draw clipped to these rounded corners.
        adapterABanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),30);
            }
        });
        adapterABanner.setClipToOutline(true);
        adapterABanner.isAutoPlay(true);
        // start() is called last so that it picks up the images, loader, animation, delay and
        // indicator settings made above.
        adapterABanner.setIndicatorGravity(6).
                setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                }).
                start();
    }

    private void onFourTabs(MallSortBean item, RecyclerView adapterFoursFourRv) {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            datas.add("http://cdn.example/picture/sample.png");
        }
        // Each page holds 2 rows by 2 columns, and pages scroll horizontally. Auto-measure lets
        // the RecyclerView size itself to its content.
        PagerGridLayoutManager pagerLayoutManager = new PagerGridLayoutManager(2,2,PagerGridLayoutManager.HORIZONTAL);
        pagerLayoutManager.setAutoMeasureEnabled(true);
        PagerGridSnapHelper gridSnapHelper = new PagerGridSnapHelper();
        // Attaching a snap helper installs a fling listener, and SnapHelper refuses to attach
        // where one is already set. The check keeps a recycled RecyclerView from being attached
        // twice.
        if (adapterFoursFourRv.getOnFlingListener() == null) gridSnapHelper.attachToRecyclerView(adapterFoursFourRv);
        adapterFoursFourRv.setLayoutManager(pagerLayoutManager);
        adapterFoursFourRv.setFocusableInTouchMode(true);
    }
}
