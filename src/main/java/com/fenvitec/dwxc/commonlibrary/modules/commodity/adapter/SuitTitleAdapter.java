/*
 * Renders package tabs titled 套装1, 套装2 and so on. The tab whose bean is checked gets the highlight
 * colour and background; every other tab gets the plain ones. The selection lives in the beans, so
 * a caller must update isCheck and refresh the adapter before the styling changes.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SuitTitleAdapter extends BaseQuickAdapter<CommodityDetailBean.PackagePromotionDtoListBean, BaseViewHolder> {
    private static final String TAG = "SuitTitleAdapter";
    /**
     * The layout id is chosen by the caller, but it must contain title_tv and ll_view.
     */
    public SuitTitleAdapter(int item_suit_title_layout, List<CommodityDetailBean.PackagePromotionDtoListBean> packagePromotionDtoList) {
        super(item_suit_title_layout,packagePromotionDtoList);
    }

    @Override
    protected void convert(BaseViewHolder helper,CommodityDetailBean.PackagePromotionDtoListBean item) {
        TextView title_tv = helper.findView(R.id.title_tv);
        LinearLayout ll_view = helper.findView(R.id.ll_view);

        // The number comes from the adapter position plus one, not from the bean, so position 0
        // reads 套装1 and position 2 reads 套装3.
        title_tv.setText(String.format("套装%d", helper.getAdapterPosition()+1));
        if (item.isCheck()){
            Log.d(TAG, "convert: 1111");
            // Colour and background are both set in each branch, so a recycled tab never keeps the
            // other state's styling.
            title_tv.setTextColor(getContext().getResources().getColor(R.color.color_9C1635));
            title_tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_fff0f3_12));
        }else {
            Log.d(TAG, "convert: 2222");
            title_tv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            title_tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ffffff_12));
        }
    }
}
