/*
 * Binds each product of a waterfall-flow list into one card: name and picture, an optional belt
 * image, an optional ranking badge, prices through a shared price helper, and a row of red
 * activity tags. All the work happens in convert, which runs for each item as its view is bound.
 * Views are reused, so each optional part is explicitly shown or hidden and no state from an
 * earlier item lingers.
 */
package com.fenvitec.dwxc.android.mvvm.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.adapter.RedTagAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.NewHomeWaterfallsFlow;

import java.util.ArrayList;
import java.util.List;

public class NewCanChuAdapter extends BaseQuickAdapter<NewHomeWaterfallsFlow.ProductFlowListDTO, BaseViewHolder> {
    /**
     * Context passed to the constructor; only the main picture load uses it, while the belt
     * picture and the price and ranking calls use the base adapter's getContext().
     */
    private Context mContext;
    private static final String TAG = "NewCanChuAdapter";
    private Boolean isActivity = true;

    public NewCanChuAdapter(Context context, int layoutResId, @Nullable List<NewHomeWaterfallsFlow.ProductFlowListDTO> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * Looks up every view by id from the holder, then fills them in order: text and images,
     * optional badges, price visibility, prices, and finally tags.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewHomeWaterfallsFlow.ProductFlowListDTO item) {
        helper.setText(R.id.tv_message1, item.getName());
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.imageView22));
        TextView tv_price = helper.getView(R.id.tv_price);
        ImageView iv_member_tag = helper.getView(R.id.tv_vip);
        TextView vip_hx_price = helper.getView(R.id.vip_hx_price);
        RecyclerView rv_voucher = helper.getView(R.id.rv_voucher);

        RelativeLayout relativeLayout = helper.getView(R.id.rl_ranking);
        TextView tv_ranking = helper.getView(R.id.tv_ranking);
        TextView tv_ranking_num = helper.getView(R.id.tv_ranking_num);

        ImageView belt_pic = helper.getView(R.id.iv_belt_pic);
        // A null or empty belt picture hides the image view rather than leaving a reused view
        // showing the previous item's picture.
        if (item.getBeltPic() == null || item.getBeltPic().equals("")) {
            belt_pic.setVisibility(View.GONE);
        } else {
            belt_pic.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getBeltPic()).into(belt_pic);
        }
        // The badge shows only when a ranking value is present; the ranking name and number then
        // fill its two texts.
        if (item.getRanking() == null || item.getRanking().equals("")) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            tv_ranking.setText(item.getRankingName());
            tv_ranking_num.setText(item.getRanking());
        }

        // Set on every bind, even when the badge is hidden; a click opens the ranking page only
        // when the resources id is non-null and non-empty.
        relativeLayout.setOnClickListener(v -> {
            if (item.getResourcesId() != null && !item.getResourcesId().equals("")) {
                RankingActivity.start(getContext(), item.getResourcesId());
            }
        });
        // Main category 4 hides both price views, and they are made visible again for any other
        // category, before the price helper runs.
        if (item.getMainCategoryId() == 4) {
            tv_price.setVisibility(View.GONE);
            vip_hx_price.setVisibility(View.GONE);
        } else {
            tv_price.setVisibility(View.VISIBLE);
            vip_hx_price.setVisibility(View.VISIBLE);
        }

        String activityLabelList =  item.getActivityTag();
        CommonMallPrice.malllistPrice3(getContext(), tv_price, vip_hx_price,
                iv_member_tag, item.getPrice(), item.getOriginalPrice(), 11, 15, 12, 10,item.getMemberLevelPic());
        // Comma-separated tags become list entries: "A,B" gives [A, B], "A," gives [A] because
        // split drops trailing empty strings, and "A" gives [A].
        List<String> strings = new ArrayList<>();
        if (activityLabelList != null) {
            if (activityLabelList.contains(",")) {
                String[] split = activityLabelList.split(",");
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
            } else {
                strings.add(activityLabelList);
            }
        }


        // With no tag string the list holds one empty string, so the tag adapter gets a single
        // entry instead of none.
        if (activityLabelList == null)
            strings.add("");
        // A new tag adapter is attached on each bind, replacing the one set for any earlier item
        // shown in this view.
        rv_voucher.setAdapter(new RedTagAdapter(R.layout.item_red_tag, strings));
    }

}
