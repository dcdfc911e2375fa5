/*
 * Binds each essay item into a card row: a grid-style image, a video marker shown or hidden by
 * picture type, title, description, a formatted browse count, and a like icon with a formatted
 * like count. The adapter base class calls convert for each bound row. Every view is set on each
 * bind, so nothing from a recycled row's earlier item is left showing.
 */
package com.zenlezo.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.NumberUnitUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.IndexEssayListDTO;

import java.util.List;

public class StoryThreeAdapter extends BaseQuickAdapter<IndexEssayListDTO, BaseViewHolder> {
    public StoryThreeAdapter(int layoutResId, List<IndexEssayListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexEssayListDTO item) {
        ImageView iv_img = helper.findView(R.id.iv_img);
        ImageView iv_video = helper.findView(R.id.iv_video);
        TextView tv_title = helper.findView(R.id.tv_title);
        TextView tv_content = helper.findView(R.id.tv_content);
        ImageView iv_browse_num = helper.findView(R.id.iv_browse_num);
        TextView tv_browse_num = helper.findView(R.id.tv_browse_num);
        ImageView iv_praise = helper.findView(R.id.iv_praise);
        TextView tv_praise = helper.findView(R.id.tv_praise);

        GlideUtil.setGrid(getContext(), item.getPic(), iv_img);
        // Only a picture type of 0 hides the video marker; any other value shows it.
        if (item.getPicType() == 0) {
            iv_video.setVisibility(View.GONE);
        } else {
            iv_video.setVisibility(View.VISIBLE);
        }
        tv_title.setText(item.getName());
        tv_content.setText(item.getDescription());
        tv_browse_num.setText(""+ NumberUnitUtil.format(item.getBrowseCount()));
        // A like status of 0 picks the unliked icon and any other value picks the liked one; both
        // branches set an icon, so a reused row never keeps the previous item's state.
        if (item.getThumbsUpStatus() == 0) {
            iv_praise.setImageResource(R.mipmap.icon_praise_false);
        } else {
            iv_praise.setImageResource(R.mipmap.icon_praise_true);
        }

        // The like count is unboxed with intValue(), so getThumbsUpCount() must not return null
        // for any item.
        tv_praise.setText(""+NumberUnitUtil.format(item.getThumbsUpCount().intValue()));
    }
}
