/*
 * Lists a user's orders, where each adapter item is the list of goods belonging to one order. The
 * first element supplies the row's time, status and order id, and the whole list feeds a nested
 * OrderDetailTwoAdapter. Tapping the row or any nested goods item opens OrderDetailMyActivity with
 * that first element's id.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.UserOrderQueryBean2;
import com.fenvitec.dwxc.mine.modules.distribution.ui.OrderDetailMyActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<List<UserOrderQueryBean2.OBean>, BaseViewHolder> {
    public OrderDetailAdapter(List<List<UserOrderQueryBean2.OBean>> data) {
        super(R.layout.item_order_detalis, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<UserOrderQueryBean2.OBean> item) {
        // An empty inner list throws here, so each item needs at least one goods entry.
        final UserOrderQueryBean2.OBean mainItem = item.get(0);
        helper.setText(R.id.tv_time, mainItem.getCreateTime());

        RecyclerView mRlvInto = helper.getView(R.id.rv_into);
        OrderDetailTwoAdapter goodsIntoAdapter = new OrderDetailTwoAdapter(item);
        mRlvInto.setAdapter(goodsIntoAdapter);

        // Statuses 0 to 4 show "待结算" or "已结算" from promotionGoodsState 0 or 1, and status 5 shows
        // "已取消". Any other status, or a settlement state other than 0 or 1, leaves the recycled
        // row's previous status text.
        switch (mainItem.getOrderStatus()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                switch (mainItem.getPromotionGoodsState()) {
                    case 0:
                        helper.setText(R.id.tv_status, "待结算");
                        break;
                    case 1:
                        helper.setText(R.id.tv_status, "已结算");
                        break;
                }
                break;
            case 5:
                //已取消
                helper.setText(R.id.tv_status, "已取消");
                break;
        }

        helper.getView(R.id.cl_item).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), OrderDetailMyActivity.class);
            intent.putExtra("id", mainItem.getId());
            getContext().startActivity(intent);
        });
        goodsIntoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), OrderDetailMyActivity.class);
            intent.putExtra("id", mainItem.getId());
            getContext().startActivity(intent);
        });


    }


}
