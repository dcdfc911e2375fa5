/*
 * Binds one order's goods rows, each with picture and name. Only the last row also shows the
 * income and the total price, so these appear once under the group.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderDetailTwoAdapter extends BaseQuickAdapter<UserOrderQueryBean2.OBean, BaseViewHolder>  {


    public OrderDetailTwoAdapter(List<UserOrderQueryBean2.OBean> data) {
        super(R.layout.item_order_detalistwo,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOrderQueryBean2.OBean item) {
        //图片
        GlideUtil.setGrid(getContext(), item.getGoodsPic(), (ImageView) helper.getView(R.id.iv_pic));
        //商品名称
        helper.setText(R.id.tv_des, item.getProductName());
        //最后一个item显示收益和合计金额
        if (helper.getLayoutPosition()+1 == getData().size()) {
            //收益
            if ("0".equals(item.getIncome())){
                // Income is compared as a string, so only exactly "0" hides it. For example, with
                // three goods only layout position 2 reaches this test, since 2 + 1 equals the
                // size.
                helper.setVisible(R.id.tv_earnings,false);
            }else {
                helper.setVisible(R.id.tv_earnings,true);
                helper.setText(R.id.tv_earnings,"收益:￥"+item.getIncome());
            }
            //合计金额
            helper.setVisible(R.id.tv_price,true);
            helper.setText(R.id.tv_price,"¥"+item.getExclusivePrice());
        }else {
            // Non-last rows hide both views explicitly, because a recycled holder may come from a
            // last row where they were shown.
            helper.setVisible(R.id.tv_earnings,false);
            helper.setVisible(R.id.tv_price,false);
        }
    }
}
