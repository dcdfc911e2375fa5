/*
 * Binds cooking skill entries into a BaseQuickAdapter layout, showing the cover picture, title,
 * time length and creation time.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.CookingSkillsQueryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class SkillAdapter extends BaseQuickAdapter<CookingSkillsQueryBean.CookingSkillsListBean, BaseViewHolder> {

    public SkillAdapter(int layoutResId, List<CookingSkillsQueryBean.CookingSkillsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CookingSkillsQueryBean.CookingSkillsListBean item) {
        GlideUtil.setGrid(getContext(), item.getFrontCoverPic(), helper.getView(R.id.imageView7));
        helper.setText(R.id.textView19, item.getTitle());
        helper.setText(R.id.tv_time, item.getTimeLength());
        // A new formatter is built on each bind and uses the device's default locale and time
        // zone. It is handed getCreateTime directly, so that value must be a Date or a Number of
        // epoch milliseconds, or format throws IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.textView20, simpleDateFormat.format(item.getCreateTime()));
    }

}
