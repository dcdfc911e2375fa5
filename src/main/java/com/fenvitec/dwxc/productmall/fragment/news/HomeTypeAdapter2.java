/*
 * Binds store goods items into list cells: a rounded image, the name, an optional belt picture, an
 * optional ranking row that opens RankingActivity, a fixed row of red tags from the
 * comma-separated activity tag, and the price views filled in by CommonMallPrice.
 */
package com.fenvitec.dwxc.productmall.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class HomeTypeAdapter2 extends BaseQuickAdapter<GetStoreWaterfallsBean.GoodsBean, BaseViewHolder> {
    public HomeTypeAdapter2(int layoutResId, @Nullable List<GetStoreWaterfallsBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetStoreWaterfallsBean.GoodsBean item) {
        ImageView iv_1 = helper.getView(R.id.iv_1);
        GlideUtil.setRoundGrid(getContext(), item.getPic(),iv_1,3);
        helper.setText(R.id.tv_message1, item.getName());
        RecyclerView rv_voucher = helper.getView(R.id.rv_voucher);
        TextView tv_price1 = (TextView) helper.getView(R.id.tv_price1);//标价
        TextView tv_vip_hx_price = (TextView) helper.getView(R.id.vip_hx_price);//会员价
        ImageView tv_vip = (ImageView) helper.getView(R.id.tv_vip);
        RelativeLayout rl_ranking = helper.getView(R.id.rl_ranking);
        TextView tv_ranking = helper.getView(R.id.tv_ranking);
        TextView tv_ranking_num = helper.getView(R.id.tv_ranking_num);
        ImageView iv_belt_pic = helper.getView(R.id.iv_belt_pic);
        // Items whose main category id is 4 hide both price views; every other item shows them.
        if (item.getMainCategoryId() == 4) {
            tv_price1.setVisibility(View.GONE);
            tv_vip_hx_price.setVisibility(View.GONE);
        } else {
            tv_price1.setVisibility(View.VISIBLE);
            tv_vip_hx_price.setVisibility(View.VISIBLE);
        }
        // The belt picture is loaded only when the value is neither null nor empty.
        if (item.getBeltPic() != null && !item.getBeltPic().equals("")) {
            iv_belt_pic.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getBeltPic()).into(iv_belt_pic);
        } else {
            iv_belt_pic.setVisibility(View.GONE);
        }
        if (item.getRanking() != null && !item.getRanking().equals("")) {
            rl_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setText(item.getRankingName());
            tv_ranking_num.setText(item.getRanking());
        } else {
            rl_ranking.setVisibility(View.GONE);
        }
        // The listener is set on every bind, so it always acts on the current item. It opens the
        // ranking only when the resources id is non-empty.
        rl_ranking.setOnClickListener(view -> {
            if(item.getResourcesId() != null && !item.getResourcesId().equals("")){
            RankingActivity.start(getContext(), item.getResourcesId());
            }

        });
        // Horizontal scrolling is turned off, so the tags stay in one fixed row inside the cell.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv_voucher.setLayoutManager(linearLayoutManager);
        String activityTag = item.getActivityTag();
        List<String> data = new ArrayList<>();
        // Java's split drops trailing empty parts: "a,b" gives ["a", "b"], "a,b," also gives ["a",
        // "b"], and "a" gives ["a"].
        if(activityTag!=null) {
            if (activityTag.contains(",")) {
                String tagString[] = activityTag.split(",");
                for (int i=0;i < tagString.length;i++) {
                    data.add(tagString[i]);
                }
            }
            else {
                data.add(activityTag);
            }
        }
        // A null tag still yields one empty entry, so the tag adapter always gets at least one
        // item.
        if (activityTag==null) {
            data.add("");
        }
        // A new tag adapter is made on each bind, over that item's own tag list.
        RedTagAdapter redTagAdapter = new RedTagAdapter(com.zenlezo.experience.R.layout.item_red_tag, data);
        rv_voucher.setAdapter(redTagAdapter);
        CommonMallPrice.malllistPrice3(getContext(),tv_price1,tv_vip_hx_price,tv_vip,item.getPrice(),item.getOriginalPrice(),11,15,12,10,item.getMemberLevelPic());
    }
}
