/*
 * Binds the experience-store home module. initView shows a header (icon or placeholder, title,
 * optional "more" link) and turns the bean's common list into an auto-playing image banner.
 * Tapping "more" opens the login screen when CacheManager holds no token, and the store list
 * otherwise. Tapping a banner page records the shop's name and id with ZhugeSDK and opens
 * DoorShopDetailsActivity for that shop. When the list is null or empty, the whole module is
 * collapsed to zero size instead.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.view.MyLoader;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.NewExperienceShopActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceStoreModel {

    /**
     * Banner of the most recent bind. It is configured again and restarted on every initView call
     * that has content.
     */
    private Banner banner;

    private View all;

    private Context mContext;


    public ExperienceStoreModel(Context context) {
        this.mContext = context;
    }


    /**
     * 体验店
     */
    public void initView(BaseViewHolder baseViewHolder, HomeModelBean moduleInfoBean){
        List<HomeModelBean.IndexAppCommonList> commonLis = moduleInfoBean.getIndexAppCommonList();
        all = baseViewHolder.findView(R.id.all);
        // ModuleSize.restore runs on the root before the empty branch below can set its width and
        // height to 0. A recycled holder may still carry those params from an earlier bind.
        ModuleSize.restore(all);
        View view = baseViewHolder.findView(R.id.view);
        ImageView iv_puboliu = baseViewHolder.findView(R.id.iv_puboliu);
        if (moduleInfoBean.getModuleIcon()==null||"".equals(moduleInfoBean.getModuleIcon())){
            view.setVisibility(View.VISIBLE);
            iv_puboliu.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.GONE);
            iv_puboliu.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext,moduleInfoBean.getModuleIcon(),iv_puboliu);
        }
        TextView tv_name = baseViewHolder.findView(R.id.tv_name);
        tv_name.setText(moduleInfoBean.getModuleTitle());
        TextView tv_more = baseViewHolder.findView(R.id.tv_more);
        ImageView iv_youpin = baseViewHolder.findView(R.id.iv_youpin);
        if (moduleInfoBean.getModuleHaveMore()==1){
            tv_more.setVisibility(View.VISIBLE);
            iv_youpin.setVisibility(View.VISIBLE);
        }else {
            tv_more.setVisibility(View.GONE);
            iv_youpin.setVisibility(View.GONE);
        }
        tv_more.setOnClickListener(v->{
            ZhugeSDK.getInstance().track(mContext,"首页-点击查看更多体验店");
            // A null token is treated as logged out, so only a logged-in user reaches the store
            // list.
            if (CacheManager.getToken()==null){
                LoginNewActivity.start(mContext);
            }else {
                NewExperienceShopActivity.start(mContext);
            }
        });
        banner = baseViewHolder.findView(R.id.banner);
        if (ListUtils.isEmpty(commonLis)){
            // Collapses the root instead of hiding it: with width and height set to 0 the item
            // stays in the list but takes no space.
            ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            all.setLayoutParams(layoutParams);
        }else {
            List<String> imgList = new ArrayList<>();
            // Image URLs are kept in the same order as commonLis, so banner position i maps back
            // to commonLis.get(i) in the click listener below.
            for (int i = 0; i < commonLis.size(); i++) {
                imgList.add(commonLis.get(i).getPic());
            }
            //设置内置样式
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new MyLoader());
            banner.setImages(imgList);
            //设置轮播的动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Clips the banner to a rectangle of its current width and height with a
                    // corner radius of 3 pixels.
                    outline.setRoundRect(0, 0,  view.getWidth(), view.getHeight(), 3);
                }
            });
            banner.setClipToOutline(true);
            //设置轮播间隔时间
            banner.setDelayTime(3000);
            //设置是否为自动轮播
            banner.isAutoPlay(true);
            // The indicator gravity value 6 is passed straight to the Banner library.
            banner.setIndicatorGravity(6);

            //设置点击事件
            banner.setOnBannerListener(position -> {
            });
            //启动轮播图
            banner.start();

            // Position i indexes commonLis directly. A JSONException only skips the analytics
            // event, and the details screen still opens with the shop id as the storeId extra.
            banner.setOnBannerListener(i->{
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("店铺名称",commonLis.get(i).getName());
                    jsonObject.put("店铺id",commonLis.get(i).getId());
                    ZhugeSDK.getInstance().track(mContext,"首页-点击体验店",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(mContext, DoorShopDetailsActivity.class);
                intent.putExtra("storeId",commonLis.get(i).getId());
                mContext.startActivity(intent);
            });
        }




    }
}
