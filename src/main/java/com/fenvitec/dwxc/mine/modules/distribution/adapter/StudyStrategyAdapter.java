/*
 * Binds StudyStrategyBean items into rows of a layout chosen by the caller. Each row gets title
 * and subtitle text and a picture loaded with Glide, and the play icon shows only when the file
 * type is 2.
 */
package com.fenvitec.dwxc.mine.modules.distribution.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.StudyStrategyBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StudyStrategyAdapter extends BaseQuickAdapter<StudyStrategyBean, BaseViewHolder> {
    public StudyStrategyAdapter(int layoutId, List<StudyStrategyBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyStrategyBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_sub, item.getExplains());
        // default_square covers both the loading and the failed states. The image view id comes
        // from the com.zenlezo.experience resources, so the caller's layout must contain that id.
        Glide.with(getContext())
                .load(item.getPictureUrl())
                .placeholder(R.drawable.default_square)
                .error(R.drawable.default_square)
                .into((ImageView) helper.getView(com.zenlezo.experience.R.id.iv));

        helper.setVisible(R.id.iv_play, item.getFileType() == 2);
    }
}
