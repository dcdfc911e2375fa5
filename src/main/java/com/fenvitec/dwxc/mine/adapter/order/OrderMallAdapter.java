/*
 * Shows each string of a list as one row: getLayout supplies the order_mall_item layout and
 * bindData writes the string into that row's mall_type text view.
 */
package com.fenvitec.dwxc.mine.adapter.order;

import android.content.Context;
import android.widget.TextView;

import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.BaseAdapter;

import java.util.List;

public class OrderMallAdapter extends BaseAdapter<String> {

    public OrderMallAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.order_mall_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, String data) {
        ((TextView) holder.getViewById(R.id.mall_type)).setText(data);
    }
}
