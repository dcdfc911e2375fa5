/*
 * Binds each package-combination bean to a row that shows its promotion price, a selected or
 * unselected icon, a title numbered by position, and a nested vertical list of the package's
 * products. Each bind builds a fresh SuitCombinationChildAdapter over a copy of the bean's product
 * list and attaches it to the row's inner RecyclerView. The inner list therefore always follows
 * the bean that is currently bound to that recycled row.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitCombinationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class    SuitCombinationAdapter extends BaseQuickAdapter<SuitCombinationBean, BaseViewHolder> {

    private static final String TAG = "SuitCombinationAdapter";

    public SuitCombinationAdapter(int layoutResId, List<SuitCombinationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuitCombinationBean item) {
        ImageView iv_is_select = helper.findView(R.id.iv_is_select);
        TextView tv_title = helper.findView(R.id.tv_title);
        TextView tv_price = helper.findView(R.id.tv_price);
        RecyclerView rv_view = helper.findView(R.id.rv_view);

        tv_price.setText("¥" + item.getPromotionPrice());

        Log.d(TAG, "convert: ---1");
        Log.d(TAG, "convert: " + item.getSelect());
        // Both branches set the icon because rows are recycled, so a reused row would otherwise
        // keep the previous bean's check state.
        if(item.getSelect()) {
            iv_is_select.setImageResource(R.drawable.shop_sel_y_r);
        } else {
            iv_is_select.setImageResource(R.drawable.suit_uncheck);
        }
        // The title number is the adapter position plus one, so the first row shows 1 and the
        // third shows 3.
        tv_title.setText(String.format("套装%d", helper.getAdapterPosition() +  1));
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // The child adapter gets its own list instance. getPackagePromotionProductList() must not
        // return null, or addAll throws.
        ArrayList<SuitCombinationBean.PackagePromotionProductListDTO> listDTOS = new ArrayList<>();
        listDTOS.addAll(item.getPackagePromotionProductList());
        SuitCombinationChildAdapter adapter = new SuitCombinationChildAdapter(R.layout.adapter_suit_combination_child_view_item, listDTOS);
        rv_view.setAdapter(adapter);
    }
}
