/*
 * Binds one row per DeliveryQueryBean in a parcel list. Each row shows a parcel number, the
 * product quantity, the product picture through GlideUtil.setGrid, the carrier name and the newest
 * tracking step.
 */
package com.fenvitec.dwxc.mine.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.DeliveryQueryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DuoBaoGuoAdapter  extends BaseQuickAdapter<DeliveryQueryBean,BaseViewHolder>{

    public DuoBaoGuoAdapter(List<DeliveryQueryBean> data) {
        super(R.layout.item_duobaoguo,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeliveryQueryBean deliveryQueryBean) {
        // The parcel number is the layout position plus one, so the first row reads "包裹1" and the
        // third reads "包裹3".
        baseViewHolder.setText(R.id.tv_baoguo,"包裹" + (baseViewHolder.getLayoutPosition()+ 1));
        baseViewHolder.setText(R.id.tv_count,"共" + deliveryQueryBean.getProductQuantity() + "件");
        GlideUtil.setGrid(getContext(),deliveryQueryBean.getProductPic(),(ImageView) baseViewHolder.getView(R.id.iv_pic));
        baseViewHolder.setText(R.id.tv_wuliu,"物流公司：" + deliveryQueryBean.getCompany());
        // The last entry of getList() is taken as the newest progress. With three entries, index 2
        // is shown, and an empty list shows the no-information text instead.
        if(deliveryQueryBean.getList().size() > 0){
            baseViewHolder.setText(R.id.tv_jindu,"最新进度：" + deliveryQueryBean.getList().get(deliveryQueryBean.getList().size() -1).getContext());
        }else{
            baseViewHolder.setText(R.id.tv_jindu,"最新进度：暂无物流信息");
        }
    }
}
