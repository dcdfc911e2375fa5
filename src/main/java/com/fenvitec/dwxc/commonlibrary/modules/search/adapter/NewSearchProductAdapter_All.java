/*
 * Binds the product part of the combined search results (SeacherAllBean.TwoProductBean) into
 * item_search_product_layout_all rows. Each row shows an unrounded image loaded through
 * GlideUtil.setGrid, the name, and a price area delegated to CommonMallPrice.malllistPrice3. A tap
 * routes to /commodity_details with the id and store id. The adapter keeps no state of its own and
 * sends no tracking event.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SeacherAllBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.List;

/**
 * 搜索的综合，食品的适配器
 */
public class NewSearchProductAdapter_All extends BaseQuickAdapter<SeacherAllBean.TwoProductBean, BaseViewHolder> {
    public NewSearchProductAdapter_All(List<SeacherAllBean.TwoProductBean>data) {
        super(R.layout.item_search_product_layout_all,data);
    }

    /**
     * Re-run for each row bind, including recycled rows, so the image, name and price area are
     * reset for every item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final SeacherAllBean.TwoProductBean item) {
        ImageView picIv = helper.getView(R.id.pic_iv);
        TextView nameTv = helper.getView(R.id.name_tv);
        GlideUtil.setGrid(getContext(), item.getPic(),picIv);
        nameTv.setText(item.getName());
        TextView price_1 = helper.getView(R.id.tv_price1);
        TextView price_2 = helper.getView(R.id.vip_hx_price);
        ImageView im_vip = helper.getView(R.id.tv_vip);

        // tv_price1 goes in the first TextView slot and vip_hx_price in the second. The current
        // and original prices follow, then the sizes 11, 15, 12 and 10 and the member-level
        // picture. Unlike the other price adapters, no fake bold is applied here beforehand.
        CommonMallPrice.malllistPrice3(getContext(), price_1, price_2, im_vip, item.getPrice(), item.getOriginalPrice(), 11, 15, 12, 10, item.getMemberLevelPic());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getId() and getStoreId() are passed exactly as returned, without the
                // Integer.valueOf conversion the other product adapters apply, so the extras carry
                // whatever type those getters return.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", item.getId())
                        .putExtra("newStoreId", item.getStoreId())
                        .start();
            }
        });
    }
}
