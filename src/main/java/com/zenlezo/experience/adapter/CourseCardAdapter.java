package com.zenlezo.experience.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.CourseCardQueryInfoBean;

import java.util.List;

/**
 * A course card of the user: name, classes left and validity. With isSelect (paying an order with
 * a card) each row also shows whether it is the chosen card.
 */
public class CourseCardAdapter extends BaseQuickAdapter<CourseCardQueryInfoBean, BaseViewHolder> {

    private final boolean isSelect;

    public CourseCardAdapter(int layoutResId, List<CourseCardQueryInfoBean> data, boolean isSelect) {
        super(layoutResId, data);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCardQueryInfoBean item) {
        helper.setText(R.id.tv_CourseCard, item.getCourseCard());
        helper.setText(R.id.tv_courseCardNum, "剩余" + item.getCourseCardNum() + "次");
        helper.setText(R.id.tv_validity, item.getValidity());
        helper.setGone(R.id.iv_select1, !isSelect);
        if (isSelect) {
            helper.setImageResource(R.id.iv_select1, item.isSelect() ? R.mipmap.icon_select : R.mipmap.icon_no_select);
        }
    }
}
