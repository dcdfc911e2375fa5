/*
 * Binds full-reduction products into item_various_discount_rv rows with image, name, discount
 * label, price and a struck-through original price. The type set by the constructor picks the
 * action label: 1 shows the add-to-cart view, and any other value shows the buy view. The
 * no-argument constructor leaves type at 0, so it always shows the buy view.
 */
package com.calravia.overdiscount.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.FullReductionBean;

public class FullReductionAdapter extends BaseQuickAdapter<FullReductionBean.ListBean, BaseViewHolder> {

     /**
      * Set only at construction and read on every bind, so all rows of one adapter share the same
      * action mode.
      */
     int type;
    public FullReductionAdapter() {
        super(R.layout.item_various_discount_rv);

    }

    public FullReductionAdapter(int telectionType) {
        super(R.layout.item_various_discount_rv);
        this.type=telectionType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FullReductionBean.ListBean item) {
        GlideUtil.setGrid(getContext(),item.getPic(), (ImageView) helper.getView(R.id.discount_iv));
        helper.setText( R.id.discount_title_tv, item.getName());
        helper.setText(R.id.discount_type_tv, item.getFullDiscount());
        // Price and original price are converted with toString, so both must be non-null or
        // binding throws a NullPointerException.
        helper.setText(R.id.discount_price_tv,item.getPrice().toString());
        helper.setText(R.id.discount_old_price_tv, item.getOriginalPrice().toString());
        TextView tvOld= helper.findView(R.id.discount_old_price_tv );
        // OR-ing in the strike-through flag keeps the paint's other flags, and repeating it when a
        // row is rebound changes nothing.
        tvOld.getPaint().setFlags(tvOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView buyTv= helper.findView(R.id.discount_buy_tv );
        TextView addCartTv= helper.findView(R.id.add_cart_tv );
        // Each branch sets both views, so a reused row never keeps the visibility from an earlier
        // bind.
        if(type==1){
            buyTv.setVisibility(View.GONE);
            addCartTv.setVisibility(View.VISIBLE);
        }else {
            buyTv.setVisibility(View.VISIBLE);
            addCartTv.setVisibility(View.GONE);
        }
    }
}
