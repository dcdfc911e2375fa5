/*
 * Renders full-reduction product results (FullReductionListBean.ProductListDtoListBean) into
 * item_search_product_layout rows. Each row shows a rounded image, the name, and a ¥-prefixed
 * price, plus a VIP price and badge shown only when the VIP price passes several checks. Prices
 * are written directly through the view holder. A tap logs a ZhugeSDK event selected by the
 * constructor's type string and then opens /commodity_details for the item's id and store id.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.FullReductionListBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的用途：满减商品搜索
 */
public class NewSearchProductAdapter3 extends BaseQuickAdapter<FullReductionListBean.ProductListDtoListBean, BaseViewHolder> {
    /**
     * Read only in onClick: "产品" selects the product-search event name, and every other value,
     * including null, selects the ingredient-search one.
     */
    private String type ;

    public NewSearchProductAdapter3(List<FullReductionListBean.ProductListDtoListBean> data, String type) {
        super(R.layout.item_search_product_layout,data);

        this.type = type ;
    }

    /**
     * Runs again whenever a recycled row gets a new item, which is why both visibility branches
     * below set the views explicitly.
     */
    @Override
    protected void convert(BaseViewHolder helper, final FullReductionListBean.ProductListDtoListBean item) {
        ImageView picIv = helper.getView(R.id.pic_iv);
        TextView nameTv = helper.getView(R.id.name_tv);

        GlideUtil.setRoundGrid(getContext(), item.getPic(), picIv, 0);
        nameTv.setText(item.getName());
        TextView price_1 = helper.getView(R.id.tv_price1);
        TextView price_2 = helper.getView(R.id.vip_hx_price);
        price_1.getPaint().setFakeBoldText(true);
        price_2.getPaint().setFakeBoldText(true);
        // The price is written as ¥ plus the raw getPrice() value, with no formatting.
        helper.setText(R.id.tv_price1,"¥" + item.getPrice());
        // The VIP price and the tv_vip badge appear only when getVipPrice() is not 0 and does not
        // equal "", "0" or "0.00". Otherwise both are hidden, so a recycled row cannot keep a
        // former item's VIP price on screen.
        if (item.getVipPrice() != 0&&!"".equals(item.getVipPrice())&&!"0".equals(item.getVipPrice())&&!"0.00".equals(item.getVipPrice())){
            helper.setText(R.id.vip_hx_price,"¥" + item.getVipPrice());
            helper.setVisible(R.id.vip_hx_price,true);
            helper.setVisible(R.id.tv_vip,true);
        }else {
            helper.setVisible(R.id.vip_hx_price,false);
            helper.setVisible(R.id.tv_vip,false);

        }

        // Each bind replaces the row's listener with one that captures the current item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("产品".equals(type)){

                    // A JSONException is only printed; the tap still falls through to open the
                    // details page.
                    try {
                        JSONObject eventJson = new JSONObject();
                        eventJson.put("商品名称", item.getName());
                        eventJson.put("商品id或编号", item.getId());
                        eventJson.put("商品价格", item.getPrice());
                        ZhugeSDK.getInstance().track(getContext(), "商品搜索结果页点击商品", eventJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{

                    try {
                        JSONObject eventJson = new JSONObject();
                        eventJson.put("商品名称", item.getName());
                        eventJson.put("商品id或编号", item.getId());
                        eventJson.put("商品价格", item.getPrice());
                        ZhugeSDK.getInstance().track(getContext(), "食材搜索结果页点击商品", eventJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                // Both ids are converted with Integer.valueOf and sent as Integer extras under
                // commodity_id and newStoreId.
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(item.getId()))
                        .putExtra("newStoreId", Integer.valueOf(item.getStoreId()))
                        .start();
            }
        });
    }
}
