/*
 * Binds each nearby-shop entry into one list row: the picture is loaded through GlideUtil into the
 * background image, the name and a joined address are set as text, and the distance label is
 * either shown with its unit or removed.
 */
package com.fenvitec.dwxc.zengzhifuwu.home;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.mallBean.MallSortBean;

import java.util.List;

public class NearbyShopAdapter extends BaseQuickAdapter<MallSortBean.IndexOffLineShopListBean, BaseViewHolder> {


    public NearbyShopAdapter(List<MallSortBean.IndexOffLineShopListBean> data) {
        super(R.layout.item_nearby_shop, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MallSortBean.IndexOffLineShopListBean item) {
        GlideUtil.setGrid(getContext(), item.getPic(), (ImageView) helper.getView(R.id.iv_bg));
        helper.setText(R.id.tv_name, item.getName());
        // The four address parts are joined with no separator, so "A", "B", "C" and "D" read
        // "ABCD"; a null part shows as the text "null".
        helper.setText(R.id.tv_desc, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        // The distance row is turned on for a non-empty value, with the kilometre suffix, and
        // hidden otherwise.
        if (item.getDistance() != null && item.getDistance().length() > 0) {
            helper.setVisible(R.id.tv_address, true);
            helper.setText(R.id.tv_address, item.getDistance() + "千米");
        } else {
            // Rows are recycled, so each bind sets this label one way or the other; a row hidden
            // for one shop is shown again for the next shop that has a distance.
            helper.setGone(R.id.tv_address, true);
        }
    }
}
