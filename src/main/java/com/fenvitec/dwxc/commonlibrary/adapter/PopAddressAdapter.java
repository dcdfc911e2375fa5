/*
 * Lists PopMenu entries as address rows in a pop-up, showing each entry's name. The entry whose
 * check flag is set is marked with the bottom_select image; every other entry gets
 * bottom_location.
 */
package com.fenvitec.dwxc.commonlibrary.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PopAddressAdapter extends BaseQuickAdapter<PopMenu, BaseViewHolder> {
    public PopAddressAdapter(List<PopMenu> data) {
        super(R.layout.item_pop_address_rv_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopMenu popMenu) {
        TextView addressTv = helper.getView(R.id.address_tv);
        addressTv.setText(popMenu.getName());
        ImageView selectIv = helper.getView(R.id.select_iv);
        // Both branches set the image, so a recycled row never keeps the previous entry's mark.
        if (popMenu.getCheck()) {
            selectIv.setBackgroundResource(R.drawable.bottom_select);
        } else {
            selectIv.setBackgroundResource(R.drawable.bottom_location);
        }
    }
}
