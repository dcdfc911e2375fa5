/*
 * Binds a store entry from a module's content list. It loads the entry's picture, using a shared
 * square image both as the placeholder and on load failure, and shows the entry's name and
 * introduction text. The adapter keeps no state beyond the list passed to its constructor.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.SixSevenEightMoreBean;

import java.util.List;

public class NewDoorShopAdapter extends BaseQuickAdapter<SixSevenEightMoreBean.ModuleMoreContentListBean, BaseViewHolder> {
    public NewDoorShopAdapter(int layoutResId, List<SixSevenEightMoreBean.ModuleMoreContentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SixSevenEightMoreBean.ModuleMoreContentListBean bean) {
        Glide.with(getContext())
                .load(bean.getPic())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) viewHolder.getView(R.id.image_pictureUrl));
        viewHolder.setText(R.id.tv_storeName, bean.getName());
        viewHolder.setText(R.id.tv_content, bean.getIntroduction());
    }
}
