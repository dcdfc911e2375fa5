/*
 * Binds a home-page announcement cell. initView stores the bean's product list and finds the image
 * and pager views in the holder. It then inflates a fresh view_annunciate page and sets it as the
 * only page of a BannerPagerAdapter. The pager uses MJNPageTransformer and has over-scroll effects
 * turned off.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.adapter.BannerPagerAdapter;
import com.fenvitec.dwxc.commonlibrary.util.MJNPageTransformer;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.IndexProductListBean;

import java.util.ArrayList;
import java.util.List;

public class AnnunciateModel {
    private List<IndexProductListBean> indexProductList;
    private ViewPager viewPager;
    private Context mContext;

    public AnnunciateModel(Context context) {
        mContext = context;
    }

    public void initView(BaseViewHolder helper, HomeModelBean mode) {
        indexProductList = mode.getIndexProductList();
        ImageView ivImage = helper.findView(R.id.iv_img);
        viewPager = helper.findView(R.id.view_pager);
        View view = View.inflate(mContext, R.layout.view_annunciate, null);
        TextView tvSaleCount = view.findViewById(R.id.tv_text);
        ArrayList<View> dynamicPageViews = new ArrayList<>();
        // The first argument, true, tells ViewPager to draw pages in reverse order while the
        // transformer is applied.
        viewPager.setPageTransformer(true, new MJNPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        dynamicPageViews.add(view);
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(dynamicPageViews);
        viewPager.setAdapter(bannerPagerAdapter);
    }
}
