/*
 * Binds ranking entries to rows whose layout the caller supplies. Each row gets a product image,
 * an optional belt image, a name, prices through CommonMallPrice, a rank badge and a nested tag
 * list. The rank string chooses the badge. Ranks 1 to 3 get their own icons, and 4 to 10 get a
 * shared icon with the number drawn over it.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.RankingBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean.ModuleMoreContentList,BaseViewHolder> {

    public RankingAdapter(int layoutResId, @Nullable List<RankingBean.ModuleMoreContentList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean.ModuleMoreContentList item) {
        ImageView iv_img = helper.findView(R.id.iv_img);
        ImageView iv_belt_pic = helper.findView(R.id.iv_belt_pic);
        ImageView iv_rank = helper.findView(R.id.iv_rank);
        TextView tv_name = helper.findView(R.id.tv_name);
        RecyclerView rv_view = helper.findView(R.id.rv_view);
        TextView tv_price = helper.findView(R.id.tv_price);
        TextView tv_hx_price = helper.findView(R.id.tv_hx_price);
        ImageView iv_vip = helper.findView(R.id.iv_vip);

        TextView tv_rank_num = helper.findView(R.id.tv_rank_num);
        RelativeLayout rl_rank = helper.findView(R.id.rl_rank);

        Glide.with(getContext()).load(item.getPic()).into(iv_img);
        // A null belt picture and an empty one both hide the image, and the other branch makes it
        // visible again because rows are recycled.
        if (item.getBeltPic()==null||item.getBeltPic().equals("")){
            iv_belt_pic.setVisibility(View.GONE);
        }else {
            iv_belt_pic.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getBeltPic()).into(iv_belt_pic);
        }
        tv_name.setText(item.getName());
        // The four numbers 11, 15, 12 and 10 are passed straight through to CommonMallPrice, which
        // decides what they mean.
        CommonMallPrice.malllistPrice3(getContext(), tv_price, tv_hx_price, iv_vip, item.getPrice(),
                item.getOriginalPrice(), 11,
                15, 12, 10, item.getMemberLevelPic());

        if (item.getRanking()==null || item.getRanking().equals("")){
            rl_rank.setVisibility(View.GONE);
        }else {
            rl_rank.setVisibility(View.VISIBLE);
            // Ranking is compared as an exact string, so a value such as "01" or "11" matches no
            // case and leaves the icon and number views untouched while the rank area stays
            // visible.
            switch (item.getRanking()){
                case "1":
                    tv_rank_num.setVisibility(View.GONE);
                    iv_rank.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_ranking_one));
                    break;
                case "2":
                    tv_rank_num.setVisibility(View.GONE);
                    iv_rank.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_ranking_two));
                    break;
                case "3":
                    tv_rank_num.setVisibility(View.GONE);
                    iv_rank.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_ranking_three));
                    break;
                case "4":
                case "5":
                case "6":
                case "7":
                case "8":
                case "9":
                case "10":
                    tv_rank_num.setVisibility(View.VISIBLE);
                    tv_rank_num.setText(item.getRanking());
                    iv_rank.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_ranking));
                    break;
            }
        }


        //商品标签
        List<String> tagList = new ArrayList<>();
        String activityTag = item.getActivityTag();
        if(activityTag!=null){
            // Example: "new,hot" splits into the two tags "new" and "hot", while a string without
            // a comma, including the empty string, becomes one tag.
            if(activityTag.contains(",")){
                String[] split = activityTag.split(",");
                for(int i=0;i<split.length;i++){
                    tagList.add(split[i]);
                }
            }else {
                tagList.add(activityTag);//标签名称
            }
        }
        // A null tag still yields one empty-string entry, which RedTagAdapter shows as an
        // invisible placeholder that keeps its layout space.
        if(activityTag==null){
            tagList.add("");//无标签时放一个空占位
        }
        // A new adapter is created on every bind and replaces the one on the recycled inner
        // RecyclerView, so tags never carry over between items.
        rv_view.setAdapter(new RedTagAdapter(R.layout.item_red_tag,tagList));
    }
}
