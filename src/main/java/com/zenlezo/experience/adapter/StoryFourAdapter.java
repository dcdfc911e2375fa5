/*
 * Binds article items by loading each item's picture into the row image through GlideUtil.setGrid.
 * No other field of the item is shown, and the adapter keeps no state of its own.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.IndexEssayListDTO;

import java.util.List;

public class StoryFourAdapter extends BaseQuickAdapter<IndexEssayListDTO, BaseViewHolder> {

    public StoryFourAdapter(int layoutResId, List<IndexEssayListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexEssayListDTO item) {
        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView)helper.getView(R.id.iv_img));
        }
}
