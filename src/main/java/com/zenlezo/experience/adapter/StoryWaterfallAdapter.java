/*
 * Binds each essay item into a waterfall-grid tile with its image, a hash-prefixed title, and
 * formatted browse and like counts. It uses the same item type as the story card list but shows no
 * description, video marker or like icon.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.NumberUnitUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.IndexEssayListDTO;

import java.util.List;

public class StoryWaterfallAdapter extends BaseQuickAdapter<IndexEssayListDTO, BaseViewHolder> {
    public StoryWaterfallAdapter(int layoutResId, List<IndexEssayListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexEssayListDTO item) {
        ImageView iv_img = helper.findView(R.id.iv_img);
        TextView tv_title = helper.findView(R.id.tv_title);
        TextView tv_browse_num = helper.findView(R.id.tv_browse_num);
        TextView tv_praise = helper.findView(R.id.tv_praise);

        GlideUtil.setGrid(getContext(), item.getPic(), iv_img);
        // The name is shown after a leading '#', so a name of Tea shows as #Tea.
        tv_title.setText("#"+item.getName());
        tv_browse_num.setText(""+NumberUnitUtil.format(item.getBrowseCount()));
        // intValue() unboxes the like count, so a null count fails during binding.
        tv_praise.setText(""+NumberUnitUtil.format(item.getThumbsUpCount().intValue()));
    }
}
