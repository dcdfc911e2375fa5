/*
 * Binds venue rows for a store with a cover picture, a title built from city, county and store
 * name, the address, capacity and distance. Each bind reads only the bean it is given.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.StoreFieldInfoQueryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class OtherTabAdapter extends BaseQuickAdapter<StoreFieldInfoQueryBean, BaseViewHolder> {

    private SimpleDateFormat simpleDateFormat ;


    public OtherTabAdapter(int layoutResId, List<StoreFieldInfoQueryBean> data) {
        super(layoutResId, data);
        this.simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, StoreFieldInfoQueryBean bean) {
        Glide.with(getContext())
                .load(bean.getPictureUrl())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) viewHolder.getView(R.id.image_coverPicture));

        // Parts are joined with no separator, so city A, county B and store C give "AB(C)". Java
        // string concatenation prints any null part as "null".
        viewHolder.setText(R.id.tv_name,bean.getStoreCity()+bean.getStoreCounty() +"("+bean.getStoreName()+")");

        viewHolder.setText(R.id.tv_storeName, bean.getStoreAddress());

        viewHolder.setText(R.id.tv_rennum, bean.getCapacity()+"人");

        // A null distance shows as "0km". Any other value is printed as it is, followed by the km
        // suffix.
        viewHolder.setText(R.id.tv_km, (bean.getDistance()==null? "0" : bean.getDistance())+"km");
    }
}
