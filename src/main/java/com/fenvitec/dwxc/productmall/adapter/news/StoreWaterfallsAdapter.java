/*
 * Binds one store product card: cover image, name and subtitle, an optional belt image, an
 * optional ranking badge that opens a ranking page, a non-scrolling row of activity tags built
 * from a comma-separated string, and the price views filled by CommonMallPrice. Products in main
 * category 4 have their price views hidden.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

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
import com.zenlezo.experience.net.model.mallBean.GetStoreWaterfallsBean;

import java.util.ArrayList;
import java.util.List;

public class StoreWaterfallsAdapter extends BaseQuickAdapter<GetStoreWaterfallsBean.GoodsBean, BaseViewHolder> {

    public StoreWaterfallsAdapter(int layoutResId, List<GetStoreWaterfallsBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetStoreWaterfallsBean.GoodsBean item) {

        GlideUtil.setGrid(getContext(), item.getPic(), helper.getView(R.id.iv_1));
        //商品名字
        helper.setText(R.id.tv_message1, item.getName());
        //商品描述
        helper.setText(R.id.tv_message2, item.getSubTitle());
        TextView tv_price1 = helper.getView(R.id.tv_price1);//会员价
        TextView hx_price = helper.getView(R.id.vip_hx_price);

        ImageView iv_vip = helper.getView(R.id.tv_vip);//会员角标
        String activityTag = item.getActivityTag();//活动标签~

        RecyclerView tagRecycler = helper.getView(R.id.rv_tag_view);
        RelativeLayout rl_ranking = helper.findView(R.id.rl_ranking);
        TextView tv_ranking = helper.findView(R.id.tv_ranking);
        TextView tv_ranking_num = helper.findView(R.id.tv_ranking_num);
        ImageView iv_belt_pic =  helper.getView(R.id.iv_belt_pic);
        // The belt image is shown only for a non-empty URL; otherwise it is hidden so a recycled
        // card does not keep a previous image visible.
        if (item.getBeltPic()!=null&&!item.getBeltPic().equals("")){
            iv_belt_pic.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getBeltPic()).into(iv_belt_pic);
        }else {
            iv_belt_pic.setVisibility(View.GONE);
        }
        // The badge needs a non-empty ranking value; it then shows the ranking name next to the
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
            // The listener is attached even when the badge is hidden, but it only navigates when
            // the item has a non-empty resourcesId.
            if (item.getResourcesId()!=null&&!item.getResourcesId().equals("")){
                RankingActivity.start(getContext(), item.getResourcesId());
            }

        });

        //        标签
        tagRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            // Horizontal scrolling is turned off so the tag row stays fixed inside the card.
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        //数据处理
        ArrayList<String> list = new ArrayList<>();
        // "A,B" becomes ["A","B"], and a tag with no comma becomes a single entry; String.split
        // drops trailing empty parts, so "A," becomes just ["A"].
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
        // A null tag still gives the tag adapter one blank entry instead of an empty list.
        if (activityTag==null) list.add("");
        RedTagAdapter tagAdapter = new RedTagAdapter(R.layout.item_red_tag, list);
        tagRecycler.setAdapter(tagAdapter);

        //视图
        if (item.getMainCategoryId() == 4){
            // Main category 4 hides both price views; every other category shows them.
            tv_price1.setVisibility(View.GONE);
            hx_price.setVisibility(View.GONE);
        }else{
            tv_price1.setVisibility(View.VISIBLE);
            hx_price.setVisibility(View.VISIBLE);
        }

        // Hands the price text and the member badge to the shared helper, along with the item's
        // price, original price, four fixed numeric arguments and the member level picture.
        CommonMallPrice.malllistPrice3(getContext(), tv_price1,hx_price,iv_vip,
                item.getPrice(), item.getOriginalPrice(),
                11, 15, 12, 10,item.getMemberLevelPic());

    }

}
