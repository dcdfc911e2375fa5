/*
 * Binds one offline shop row: picture, name, full address and an optional distance.
 */
package com.fenvitec.dwxc.zengzhifuwu.shop;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.mallBean.ModuleMoreOffLineShopListBean;

import java.util.List;

public class NextShopListAdapter extends BaseQuickAdapter<ModuleMoreOffLineShopListBean, BaseViewHolder> {
    public NextShopListAdapter(List<ModuleMoreOffLineShopListBean> data) {
        super(R.layout.adapter_nextshop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleMoreOffLineShopListBean item) {
        // The picture is loaded through `GlideUtil.setGrid` into `image_pictureUrl`.
        GlideUtil.setGrid(getContext(), item.getPic(), helper.getView(R.id.image_pictureUrl));
        helper.setText(R.id.tv_storeName, item.getName());
        // Province, city, area and street are joined with no separator, and a null part shows as
        // the text null.
        helper.setText(R.id.tv_desc, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        // The distance is shown in kilometres only when it is non-empty. Otherwise tv_distance
        // is hidden.
        if (item.getDistance() != null && item.getDistance().length() > 0) {
            helper.setVisible(R.id.tv_distance, true);
            // The distance string is shown as given, followed by 千米, with no unit conversion.
            helper.setText(R.id.tv_distance, item.getDistance() + "千米");
        } else {
            helper.setVisible(R.id.tv_distance, false);
        }
    }
}
