/*
 * Shows order goods rows from five parallel string lists. The adapter's data list supplies the
 * names, and separate lists hold picture addresses, prices, spec text and SKU codes. convert reads
 * every list at the holder's layout position, so all five must share one order and be at least as
 * long as the data.
 */
package com.fenvitec.dwxc.mine.modules.distribution.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderDerailMyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private List<String> pics;
    private List<String> names;
    private List<String> prices;
    private List<String> skuCodes;
    private List<String> spData;

    public OrderDerailMyAdapter(List<String> data, List<String> pics, List<String> prices, List<String> spData, List<String> skuCodes) {
        super(R.layout.item_data_order_rv, data);
        this.names = data;
        this.pics = pics;
        this.prices = prices;
        this.spData = spData;
        this.skuCodes = skuCodes;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView goodPic = helper.getView(R.id.imageView2);
        GlideUtil.setGrid(getContext(), pics.get(helper.getLayoutPosition()),goodPic);
        helper.setText(R.id.textView3,names.get(helper.getLayoutPosition()));
        // The price gets a yuan sign in front, so "12.50" is shown as "¥12.50".
        helper.setText(R.id.textView4,"¥"+prices.get(helper.getLayoutPosition()));
        helper.setText(R.id.tv_pot,spData.get(helper.getLayoutPosition()));
        helper.setText(R.id.tv_skucode,skuCodes.get(helper.getLayoutPosition()));

    }
}
