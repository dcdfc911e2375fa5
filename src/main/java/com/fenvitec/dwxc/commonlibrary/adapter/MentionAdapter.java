/*
 * Shows self-pickup locations with name, address, phone and an optional distance line. The item's
 * isInventory string sets the colours. null greys the name, "0" greys the name and address, and
 * "1" uses black text. For "1", the select flag then turns the name red5 with the selected icon,
 * or shows the disable icon.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MentionAdapter extends BaseQuickAdapter<QuerySelfTakeList, BaseViewHolder> {

    public MentionAdapter(int layoutResId, @Nullable List<QuerySelfTakeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuerySelfTakeList item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_phone, item.getPhone());
        // The distance line is hidden when the item has no distance.
        if (item.getDistance() != null) {
            helper.setText(R.id.tv_address2, item.getDistance());
            helper.setVisible(R.id.tv_address2, true);
        } else {
            helper.setVisible(R.id.tv_address2, false);
        }

        // Only the "1" branch sets iv_select's image; for a null or "0" value the icon is left
        // unchanged.
        if (item.getIsInventory() == null) {
            helper.setTextColorRes(R.id.tv_name, R.color.color_EAEAEA);

        }

        if (item.getIsInventory() != null) {
            // Values other than "0" and "1" leave the colours as the recycled row had them.
            if(item.getIsInventory().equals("0")){
                helper.setTextColorRes(R.id.tv_name, R.color.color_EAEAEA);
                helper.setTextColorRes(R.id.tv_address, R.color.color_EAEAEA);
            }
            if(item.getIsInventory().equals("1")){
                helper.setTextColorRes(R.id.tv_name, R.color.black);
                helper.setTextColorRes(R.id.tv_address, R.color.black);
                if(item.getSelect()){
                    helper.setTextColorRes(R.id.tv_name, R.color.red5);
                    helper.setImageDrawable(R.id.iv_select,getContext().getDrawable(R.drawable.selected));
                }else {
                    helper.setImageDrawable(R.id.iv_select,getContext().getDrawable(R.drawable.disable));
                }


            }


        }
    }
}
