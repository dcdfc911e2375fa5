/*
 * Binds one ranked recipe per row: cover and round avatar images through GlideUtil, recipe and
 * author names, browse and like counts, a video marker, a like-state icon and a ranking badge
 * drawable taken straight from the item.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.HeatMoreContentBean;

import java.util.List;

public class TopRanKingAdapter extends BaseQuickAdapter<HeatMoreContentBean, BaseViewHolder> {
    public TopRanKingAdapter(int layoutResId, @Nullable List<HeatMoreContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeatMoreContentBean item) {
        GlideUtil.setGrid(getContext(), item.getRecipesPic(), (ImageView) helper.getView(R.id.imageView7));
        helper.setText(R.id.textView13, item.getRecipesName());
        GlideUtil.setCircleGrid(getContext(), item.getUserPic(), (ImageView) helper.getView(R.id.imageView8));
        helper.setText(R.id.textView14, item.getUserName());
        // Counts are joined with an empty string so setText receives text whatever numeric type
        // the getter returns.
        helper.setText(R.id.textView8, item.getBrowseCount() + "");
        helper.setText(R.id.textView11, item.getGiveTheThumbsup() + "");
        // Only the value 1 shows the video marker; any other value hides it, so a recycled row
        // never keeps a stale marker.
        if (item.getIsVideo()==1) {
            helper.setVisible(R.id.imageView5, true);
        } else {
            helper.setVisible(R.id.imageView5, false);
        }

        ImageView imageView10 = helper.getView(R.id.imageView10);
        // The status is compared as the string "1", so null or any other value picks the unliked
        // icon.
        if ("1".equals(item.getGiveTheThumbsupStatus())) {
            Drawable drawable= getContext().getResources().getDrawable(R.mipmap.iv_shoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            imageView10.setImageDrawable(drawable);
        } else {
            Drawable drawable= getContext().getResources().getDrawable(R.mipmap.iv_weishoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            imageView10.setImageDrawable(drawable);
        }
        // The tv_miqilin view is always hidden in this list.
        helper.setVisible(R.id.tv_miqilin,false);
        helper.setImageDrawable(R.id.iv_rankingPic, item.getRankingPic());
    }
}
