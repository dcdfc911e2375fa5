/*
 * Lists combo grade names as selectable chips. The chip's frame and text colour follow each bean's
 * select flag, which the caller updates before refreshing.
 */
package com.example.kitchen.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;
import com.example.kitchen.bean.ComboInfoBean;

import java.util.List;

public class TaoCanAdapter extends BaseQuickAdapter<ComboInfoBean.KmsComboGradeListBean, BaseViewHolder> {

    public TaoCanAdapter(int layoutResId, @Nullable List<ComboInfoBean.KmsComboGradeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComboInfoBean.KmsComboGradeListBean item) {
        helper.setText(R.id.tv_coucher_name,item.getName());
        // Both branches set the background and the text colour. A recycled chip therefore never
        // keeps the selected style from another grade.
        if (item.getSelect()){
            helper.setBackgroundResource(R.id.tv_coucher_name,R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius14);
            // Eight-digit colour strings are ARGB, so the leading ff means fully opaque.
            helper.setTextColor(R.id.tv_coucher_name, Color.parseColor("#ff9c1635"));
        }else {
            helper.setBackgroundResource(R.id.tv_coucher_name,R.drawable.bg_fff5f5f5_radius14);
            helper.setTextColor(R.id.tv_coucher_name, Color.parseColor("#ff333333"));
        }
    }
}
