/*
 * Binds each course-card service-type bean to a card. The card shows validity months, number of
 * uses, original price struck through, sales price and card name, each wrapped in fixed Chinese
 * text. A rules link opens RulesActivity.
 */
package com.zenlezo.experience.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.CourseCardQueryBean;
import com.zenlezo.experience.ui.activity.RulesActivity;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<CourseCardQueryBean.ServiceTypeListBean, BaseViewHolder> {
    public MyCourseAdapter(int layoutResId, @Nullable List<CourseCardQueryBean.ServiceTypeListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper,CourseCardQueryBean.ServiceTypeListBean item) {
        TextView tv_courseCardOriginalPrice=helper.getView(R.id.tv_courseCardOriginalPrice);
        // The activity is started from the adapter's context, and each bind replaces the previous
        // listener.
        helper.getView(R.id.tv_rules).setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(),RulesActivity.class));
        });
        // setFlags replaces all paint flags with strikethrough plus anti-aliasing, so any other
        // flags on this TextView are dropped. Repeating it on every bind keeps the strikethrough
        // on recycled rows.
        tv_courseCardOriginalPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG );
        // Validity is printed as a number of months, e.g. 12 gives "有效日期：12月，购买成功立即激活。".
        helper.setText(R.id.tv_validity,"有效日期："+item.getValidity()+"月，购买成功立即激活。");
        // The count is followed by a uses suffix, e.g. 10 gives "10次卡".
        helper.setText(R.id.tv_courseCardNum,item.getCourseCardNum()+"次卡");
        helper.setText(R.id.tv_courseCardOriginalPrice,"¥"+item.getCourseCardOriginalPrice());
        helper.setText(R.id.tv_courseCardSalesPrice,"¥"+item.getCourseCardSalesPrice());
        helper.setText(R.id.tv_CourseCard,item.getCourseCard()+"·课程卡");
    }

    }
