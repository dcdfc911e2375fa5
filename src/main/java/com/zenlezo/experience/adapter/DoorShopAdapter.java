/*
 * Binds store records to list rows: a cover image with a fallback drawable, a label built from
 * store name, city and county, the distance in whole kilometres, a description, and a store-type
 * label chosen from a numeric code.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.StoreQueryBean;

import java.util.List;

public class DoorShopAdapter extends BaseQuickAdapter<StoreQueryBean, BaseViewHolder> {

    public DoorShopAdapter(int layoutResId, List<StoreQueryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreQueryBean item) {
        Glide.with(getContext()).load(item.getPictureUrl())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.image_pictureUrl));
        helper.setText(R.id.tv_storeName, item.getStoreName() + "(" + item.getCity() + item.getCounty() + " - 门店)");

        int distance;
        // A distance held as the literal text "null" shows as 0; any other value is parsed as an
        // integer and divided by 1000, truncating. Example: 2500 gives 2 km and 999 gives 0 km,
        // while a decimal or non-numeric string makes parseInt throw.
        if (item.getDistance().equals("null")) {
            distance = 0;
        } else {
            distance = Integer.parseInt(item.getDistance()) / 1000;
        }
        helper.setText(R.id.tv_distance, "  " + distance + "km");
        helper.setText(R.id.tv_content, item.getContent());
        // Only codes 1, 2 and 3 set a label; any other code leaves tv_type with whatever text the
        // view already held.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_type, "普通店");
        }
        if (item.getType() == 2) {
            helper.setText(R.id.tv_type, "体验店");
        }
        if (item.getType() == 3) {
            helper.setText(R.id.tv_type, "合作店");
        }
    }
}
