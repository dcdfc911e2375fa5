package com.example.kitchen.adapter;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.bean.OrderComboInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.R;

import java.util.List;

/**
 * Timeline adapter: the first row gets the completed icon and no leading line, and the last row
 * drops its trailing line.
 */
public class OrderTrackingAdaper extends BaseQuickAdapter<OrderComboInfoBean.ServiceTrackInfoBean, BaseViewHolder> {

    private int listSize;

    public OrderTrackingAdaper(int layoutResId, @Nullable List<OrderComboInfoBean.ServiceTrackInfoBean> data) {
        super(layoutResId, data);
        // The size is read once here, so later changes to the list do not
        // update listSize.
        listSize=data==null?0:data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderComboInfoBean.ServiceTrackInfoBean item) {
        if(helper.getLayoutPosition()==0){
            helper.setVisible(R.id.view8,false);
            helper.setBackgroundResource(R.id.imageView16,R.mipmap.icon_tracking_yiwancheng);
        }else {
            // A recycled holder may come from the first row, so the other rows set both back.
            helper.setVisible(R.id.view8,true);
            helper.setBackgroundResource(R.id.imageView16,0);
        }
        // setGone removes view_1 from the layout, so the last row takes no space for it.
        helper.setGone(R.id.view_1,helper.getLayoutPosition()==listSize-1);

        helper.setText(R.id.textView40,item.getName());
        helper.setText(R.id.textView41,item.getDate());
    }
}
