/*
 * Binds food entries from the combined search result into product rows. Each row shows the
 * picture, the name and a price block filled by CommonMallPrice. A tap on the row starts the
 * commodity details route with the entry's id and store id.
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

public class NewSearchProductAdapter_All2 extends BaseQuickAdapter<SeacherAllBean.TwoFoodBean, BaseViewHolder> {

    public NewSearchProductAdapter_All2(List<SeacherAllBean.TwoFoodBean> data) {
        // Every row inflates the same fixed layout, so the caller supplies only the data list.
        super(R.layout.item_search_product_layout_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeacherAllBean.TwoFoodBean searchProductBean) {
        ImageView ivPic = helper.getView(R.id.pic_iv);
        TextView ivName = helper.getView(R.id.name_tv);
        GlideUtil.setGrid(getContext(), searchProductBean.getPic(), ivPic);
        ivName.setText(searchProductBean.getName());
        TextView tvTypePrice = helper.getView(R.id.tv_price1);
        TextView vipTagPrice = helper.getView(R.id.vip_hx_price);
        ImageView tv_vip = helper.getView(R.id.tv_vip);
        // The price, the original price and the member-level picture go to the shared price
        // helper, which fills the price text, the second price text and the tag image. The four
        // numeric arguments are passed through unchanged.
        CommonMallPrice.malllistPrice3(getContext(), tvTypePrice, vipTagPrice,tv_vip, searchProductBean.getPrice(),searchProductBean.getOriginalPrice(),11,15,12,10,searchProductBean.getMemberLevelPic());
        // A new listener is set on each bind and captures the entry being bound, so a recycled row
        // always navigates with the entry it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", searchProductBean.getId())
                        .putExtra("newStoreId", searchProductBean.getStoreId())
                        .start();
            }
        });
    }
}
