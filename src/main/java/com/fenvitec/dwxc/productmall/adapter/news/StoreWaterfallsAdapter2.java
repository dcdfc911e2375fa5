/*
 * Binds one product card for a module's "more" list with the same layout rules as the store card:
 * cover image, name, optional belt image, an optional ranking badge that opens a ranking page,
 * comma-separated activity tags in a non-scrolling row, and prices from CommonMallPrice. Unlike
 * the store card, it draws both price views in fake bold and does not check the product's
 * category. On every bind it also records in isActivity whether the item had a tag string.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.adapter.RedTagAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.bean.OneToSixMoreBean;

import java.util.ArrayList;
import java.util.List;

public class StoreWaterfallsAdapter2 extends BaseQuickAdapter<OneToSixMoreBean.ModuleMoreContentListBean, BaseViewHolder> {

    private static final String TAG="StoreWaterfallsAdapter2";

    /**
     * Overwritten on each bind, so it only reflects whether the most recently bound item had a
     * non-null activity tag.
     */
    private Boolean isActivity = true;

    public StoreWaterfallsAdapter2(int layoutResId, List<OneToSixMoreBean.ModuleMoreContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneToSixMoreBean.ModuleMoreContentListBean item) {
        Log.d(TAG, "convert: "+item.getActivityTag());
        GlideUtil.setGrid(getContext(), item.getPic(), helper.getView(R.id.iv_1));
        //商品名字
        helper.setText(R.id.tv_message1, item.getName());
        //商品描述
        helper.setText(R.id.tv_message2, item.getName());


        RecyclerView tagRecycler = helper.findView(R.id.rv_tag_view);
        RelativeLayout rl_ranking = helper.findView(R.id.rl_ranking);
        TextView tv_ranking = helper.findView(R.id.tv_ranking);
        TextView tv_ranking_num = helper.findView(R.id.tv_ranking_num);
        ImageView iv_belt_pic =  helper.getView(R.id.iv_belt_pic);
        // A non-empty belt URL shows and loads the image; otherwise the view is hidden so recycled
        // cards do not keep a stale picture.
        if (item.getBeltPic()!=null&&!item.getBeltPic().equals("")){
            iv_belt_pic.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getBeltPic()).into(iv_belt_pic);
        }else {
            iv_belt_pic.setVisibility(View.GONE);
        }
        // The ranking badge appears only for a non-empty ranking value and then shows its name and
        // number.
        if (item.getRanking()!=null&&!item.getRanking().equals("")){
            rl_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setText(item.getRankingName());
            tv_ranking_num.setText(item.getRanking());
        }else {
            rl_ranking.setVisibility(View.GONE);
        }
        //跳转排行榜
        rl_ranking.setOnClickListener(view -> {
            // Navigation happens only when resourcesId is non-empty; the listener is attached even
            // when the badge is hidden.
            if (item.getResourcesId()!=null&&!item.getResourcesId().equals("")){
                RankingActivity.start(getContext(), item.getResourcesId());
            }

        });

        //        标签
        tagRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            // Horizontal scrolling is turned off so the tag row does not scroll inside the card.
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        //数据处理
        String activityTag = item.getActivityTag();//活动标签~
        ArrayList<String> list = new ArrayList<>();
        // Splits on commas, so "A,B" becomes two tags and "A," becomes just ["A"] because split
        // drops trailing empty parts; a string without a comma becomes one tag.
        if (activityTag !=null){
            if (activityTag.contains(",")){
                String[] split = activityTag.split(",");
                for (int i=0;i<split.length;i++){
                    list.add(split[i]);
                }
            } else{
                list.add(activityTag);
            }
        }
        // A null tag gives the adapter a single blank entry rather than an empty list.
        if (activityTag==null) list.add("");
        RedTagAdapter tagAdapter = new RedTagAdapter(R.layout.item_red_tag, list);
        tagRecycler.setAdapter(tagAdapter);


        ImageView iv_vip = helper.getView(R.id.tv_vip);//会员角标
        TextView tv_price1 = helper.getView(R.id.tv_price1);//会员价
        TextView hx_price = helper.getView(R.id.vip_hx_price);

        //字体加粗
        TextPaint paint = tv_price1.getPaint();
        // Fake bold is set on the views' shared paint objects and stays in effect for later binds
        // of the same recycled views.
        paint.setFakeBoldText(true);
        TextPaint paint2 = hx_price.getPaint();
        paint2.setFakeBoldText(true);


        // Only null counts as "no tag"; an empty string still sets the flag to true.
        if (activityTag!=null){//有标签

            isActivity = true;
        }else {//无标签

            isActivity = false;

        }


        // Prices and the member badge are filled by the shared helper with the item's price,
        // original price, four fixed numeric arguments and the member level picture.
        CommonMallPrice.malllistPrice3(getContext(), tv_price1,hx_price,iv_vip,
                item.getPrice(), item.getOriginalPrice(),
                11, 15, 12, 10,item.getMemberLevelPic());
    }

}
