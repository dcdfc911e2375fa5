/*
 * Binds product search results to rows showing the picture, name, subtitle and a yuan-prefixed
 * price. A tap on a row opens the commodity details route with the product id and store id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.SearchResultBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter<SearchResultBean, BaseViewHolder> {

    public SearchProductAdapter(List<SearchResultBean> data) {
        super(R.layout.item_search_product_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean searchProductBean) {
        ImageView ivPic = helper.getView(R.id.pic_iv);
        TextView tvName = helper.getView(R.id.name_tv);
        TextView tvDetail = helper.getView(R.id.detail_tv);
        TextView tvPrice = helper.getView(R.id.price_tv);

        GlideUtil.setGrid(getContext(), searchProductBean.getPic(), ivPic);
        tvName.setText(searchProductBean.getName());
        tvDetail.setText(searchProductBean.getSubTitle());
        // The price is shown as returned, after a ¥ sign, with no formatting or rounding.
        tvPrice.setText("¥" + searchProductBean.getPrice());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route and extra keys are the same ones NewSearchProductAdapter_All2 uses, so
                // both lists open the same details screen with matching arguments.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(searchProductBean.getId()))
                        .putExtra("newStoreId", Integer.valueOf(searchProductBean.getStoreId()))
                        .start();
            }
        });
    }
}
