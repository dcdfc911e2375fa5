/*
 * Binds one product row from the activity's list. It draws the selection icon from the item's
 * select flag, which only the activity changes. When stock is zero it greys the row out and shows
 * a sold-out marker. It then loads the image, name and "¥" price, and builds a spec line from the
 * item's spData JSON.
 */
package com.fenvitec.dwxc.commonlibrary.huangou;

import android.text.TextUtils;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.FullReductionChangeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.SpStringBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HuanGouAdapter extends BaseQuickAdapter<FullReductionChangeListBean.FullReductionProduct, BaseViewHolder> {
    public HuanGouAdapter(List<FullReductionChangeListBean.FullReductionProduct> data) {
        super(R.layout.item_huagou, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FullReductionChangeListBean.FullReductionProduct item) {
        ImageView iv_select =  holder.getView(R.id.iv_select);
        if (item.isSelect()) {
            iv_select.setImageResource(R.drawable.shop_sel_y_r);
        } else {
            iv_select.setImageResource(R.drawable.shop_sel_n);
        }
        // Only stock of exactly 0 gets the sold-out style. Both branches set every styled view, so
        // a recycled holder does not keep the other state.
        if (item.getStock() == 0) {
            holder.setVisible(R.id.sold_out_wh, true);
            holder.getView(R.id.iv_photo).setAlpha(0.5f);
            holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_CDCDCD));
            holder.setTextColor(R.id.tv_goodsweight_item, getContext().getResources().getColor(R.color.color_CDCDCD));
            holder.setTextColor(R.id.tv_price_value, getContext().getResources().getColor(R.color.color_CDCDCD));
        } else {
            holder.setGone(R.id.sold_out_wh, true);
            holder.getView(R.id.iv_photo).setAlpha(1.0f);
            holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.black));
            holder.setTextColor(R.id.tv_goodsweight_item, getContext().getResources().getColor(R.color.color_666666));
            holder.setTextColor(R.id.tv_price_value, getContext().getResources().getColor(R.color.color_9C1635));
        }
        GlideUtil.setGrid(getContext(), item.getPic(), (ImageView) holder.getView(R.id.iv_photo));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_price_value, "¥" + item.getPrice());

        // spData is parsed as a JSON list of SpStringBean, and each entry becomes "key:value ".
        // For example, entries color/red and size/L give "color:red size:L " (note the trailing
        // space). Null or empty spData sets empty text, which also clears what a recycled row
        // showed.
        String spData = item.getSpData();
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(spData)) {
            Gson gson2 = new Gson();
            List<SpStringBean> spStringBeans2 = gson2.fromJson(spData, new TypeToken<List<SpStringBean>>() {
            }.getType());
            for (int j = 0; j < spStringBeans2.size(); j++) {
                stringBuffer.append(spStringBeans2.get(j).getKey() + ":" + spStringBeans2.get(j).getValue() + " ");
            }
        }
        holder.setText(R.id.tv_goodsweight_item, stringBuffer);
    }
}
