/*
 * Renders each package as a row showing a check mark, the promotion and original prices, and a
 * nested list of the package's products. The nested list is filled by SuitDetailSubAdapter.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SuitBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SuitDetailAdapter extends BaseQuickAdapter<SuitBean, BaseViewHolder> {
    public SuitDetailAdapter() {
        super(R.layout.item_suit_detail_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuitBean item) {
        ImageView check_iv = helper.findView(R.id.check_iv);
        TextView price_tv = helper.findView(R.id.price_tv);
        TextView price_old_tv = helper.findView(R.id.price_old_tv);
        RecyclerView suit_sub_rv = helper.findView(R.id.suit_sub_rv);

        // The check image follows the bean's isCheck flag, so changing the selection means
        // updating the bean and rebinding the row.
        if (item.isCheck()){
            check_iv.setImageResource(R.drawable.suit_check);
        }else {
            check_iv.setImageResource(R.drawable.suit_uncheck);
        }
        // Both prices are converted with toString, so a null price throws a NullPointerException
        // during binding.
        price_tv.setText(item.getPromotionPrice().toString());
        price_old_tv.setText(item.getPrice().toString());

        // A new SuitDetailSubAdapter is created and attached on every bind. A recycled row
        // therefore drops its previous nested adapter instead of reusing it.
        SuitDetailSubAdapter adapter = new SuitDetailSubAdapter();
        suit_sub_rv.setAdapter(adapter);
        adapter.setNewData(item.getProductList());
    }
}
