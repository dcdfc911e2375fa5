/*
 * Shows product search results from NewSearchResultBeans in item_search_product_layout rows as an
 * image, name, description and ¥-prefixed price, each taken straight from the bean. A tap opens
 * /commodity_details with the id and store id. Unlike the other product adapters in this package,
 * it keeps no type and sends no tracking event.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.NewSearchResultBeans;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

/**
 * 类的用途：搜索商品类别
 */
public class NewSearchProductAdapter2 extends BaseQuickAdapter<NewSearchResultBeans, BaseViewHolder> {
    public NewSearchProductAdapter2(List<NewSearchResultBeans>data) {
        super(R.layout.item_search_product_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewSearchResultBeans item) {
        ImageView picIv = helper.getView(R.id.pic_iv);
        TextView nameTv = helper.getView(R.id.name_tv);
        TextView detailTv = helper.getView(R.id.detail_tv);
        TextView priceTv = helper.getView(R.id.price_tv);
        // setGrid loads the image without the rounding that setRoundGrid applies in the other
        // product adapters.
        GlideUtil.setGrid(getContext(),item.getPic(),picIv);
        nameTv.setText(item.getName());
        detailTv.setText(item.getDescription());
        // The price is appended to ¥ exactly as getPrice() returns it, with no rounding or
        // formatting.
        priceTv.setText("¥"+item.getPrice());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id and store id are passed as Integer extras under commodity_id and
                // newStoreId, the keys the details route reads.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(item.getId()))
                        .putExtra("newStoreId", Integer.valueOf(item.getStoreId()))
                        .start();
            }
        });
    }
}
