/*
 * Binds each cell of the three-column product grid: image, name, an optional belt picture, a
 * nested list of the product's coupons, and the price views formatted by
 * CommonMallPrice.malllistPrice3.
 */
package com.fenvitec.dwxc.productmall.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;

import java.util.List;

public class OneThreeListAdapter extends BaseQuickAdapter<MallSortBean.GoodsBean, BaseViewHolder> {
    public OneThreeListAdapter(int layoutResId, List<MallSortBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Shared by all cells, so after binding it holds only whether the last bound item had an
     * activity tag.
     */
    private Boolean isActivity = true;

    @Override
    protected void convert(BaseViewHolder helper, MallSortBean.GoodsBean item) {
        GlideUtil.setGrid(getContext(),item.getPic(),(ImageView) helper.getView(R.id.iv_1));
        helper.setText(R.id.tv_message1,item.getName());
        ImageView beltIv = helper.findView(R.id.iv_belt_pic);
        // The belt picture is loaded only for a non-null, non-empty URL; otherwise it is hidden,
        // so a recycled cell does not keep an earlier product's picture.
        if(item.getBeltPic()!=null && !item.getBeltPic().equals("")){
            beltIv.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(),item.getBeltPic(),beltIv);
        }else{
            beltIv.setVisibility(View.GONE);
        }

        RecyclerView voucherRv = helper.getView(R.id.rv_voucher);
        // A new VoucherAdapter is built on every binding, so the nested list shows this product's
        // coupons and not those of the cell's earlier product.
        VoucherAdapter adapter = new VoucherAdapter(R.layout.adapter_voucher,item.getCoupons());
        voucherRv.setAdapter(adapter);

        TextView txtfe = helper.getView(R.id.tv_price_delete1);
        TextView vipHxPrice = helper.getView(R.id.tv_vip_price);
        ImageView tvVip = helper.getView(R.id.tv_vip1);
        if (item.getActivityTag() != null) {
            isActivity = true;
        } else {
            isActivity = false;
        }
        CommonMallPrice.malllistPrice3(getContext(), txtfe, vipHxPrice, tvVip, item.getPrice(), item.getOriginalPrice(), 11, 15, 12, 10, item.getMemberLevelPic());

    }
}
