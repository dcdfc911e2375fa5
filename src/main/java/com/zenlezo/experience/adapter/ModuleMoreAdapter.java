/*
 * Binds each ModuleMoreListBean to a product cell. It shows the image via GlideUtil.setGrid, the
 * name, an optional belt-picture overlay, an optional ranking badge, a row of tags and the prices.
 * Each optional element is shown only when its string is non-null and non-empty, and is set GONE
 * otherwise, which also clears it on a recycled row. The ranking badge opens RankingActivity for
 * the item's resourcesId. Prices are laid out by the shared CommonMallPrice helper.
 */
package com.zenlezo.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.adapter.RedTagAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.ModuleMoreBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;

import java.util.ArrayList;
import java.util.List;

public class ModuleMoreAdapter extends BaseQuickAdapter<ModuleMoreBean.ModuleMoreListBean, BaseViewHolder> {

    public ModuleMoreAdapter(int layoutResId, @Nullable List<ModuleMoreBean.ModuleMoreListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ModuleMoreBean.ModuleMoreListBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), (ImageView) helper.getView(R.id.iv_1));
        helper.setText(R.id.tv_message1, item.getName());
        TextView tv_price_delete1 = helper.getView(R.id.tv_price_delete1);
        TextView tv_vip_price = helper.getView(R.id.tv_vip_price);
        ImageView tv_vip2 = helper.getView(R.id.tv_vip1);
        RecyclerView rv_voucher = helper.getView(R.id.rv_voucher);
        RelativeLayout rl_ranking = helper.getView(R.id.rl_ranking);
        TextView tv_ranking = helper.getView(R.id.tv_ranking);
        TextView tv_ranking_num = helper.getView(R.id.tv_ranking_num);
        ImageView iv_belt_pic = helper.getView(R.id.iv_belt_pic);
        // The belt picture is loaded without a placeholder. Hiding it when the URL is blank keeps
        // a reused cell from showing another product's overlay.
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
        // The listener is attached whatever the badge's visibility; a GONE badge cannot be tapped.
        // A null or empty resourcesId makes the tap do nothing.
        rl_ranking.setOnClickListener(view -> {
            //跳转 榜单
            if (item.getResourcesId() != null && !item.getResourcesId().equals("")) {
                RankingActivity.start(getContext(), item.getResourcesId());
            }
        });
        // A comma-separated tag string yields one tag per piece, e.g. "a,b" gives two tags, and a
        // string with no comma gives a single tag. Because String.split drops trailing empty
        // pieces, "a,b," also gives two. A null string yields one empty tag, so RedTagAdapter
        // always receives at least one item.
        String activityTag = item.getActivityTag();
        List<String> tagList = new ArrayList<>();
        if (activityTag != null) {
            if (activityTag.contains(",")) {
                String[] arr = activityTag.split(",");
                for (int i = 0; i < arr.length; i++) {
                    tagList.add(arr[i]);
                }
            } else {
                tagList.add(activityTag);
            }
        }
        if (activityTag == null) {
            tagList.add("");
        }
        rv_voucher.setAdapter(new RedTagAdapter(R.layout.item_red_tag, tagList));
        // Fills tv_price_delete1, tv_vip_price and the tv_vip1 image from price, originalPrice and
        // memberLevelPic. The four integer arguments are passed to the helper unchanged.
        CommonMallPrice.malllistPrice3(getContext(), tv_price_delete1, tv_vip_price, tv_vip2,
                item.getPrice(), item.getOriginalPrice(), 11, 15, 12, 10, item.getMemberLevelPic());
    }
}
