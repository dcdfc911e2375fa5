/*
 * Binds staff records to list rows: a circle-cropped photo with a fallback drawable, and the staff
 * name prefixed by a role label picked from the numeric type.
 */
package com.zenlezo.experience.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.NewStoreIdStoreFieldQueryBean;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<NewStoreIdStoreFieldQueryBean.EmsStaffListBean, BaseViewHolder> {

    public EvaluateAdapter(int layoutResId, List<NewStoreIdStoreFieldQueryBean.EmsStaffListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewStoreIdStoreFieldQueryBean.EmsStaffListBean item) {
        // CircleCrop is applied through RequestOptions so the photo shows round; the placeholder
        // and error drawables are set on the same request.
        Glide.with(getContext()).load(item.getPictureUrl())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .into((ImageView) helper.getView(R.id.image_pictureUrl));


        //1-店长 2-员工 3-讲师
        String name = "";
        // Each code sets the prefix; any other value leaves it empty, so only the bare name is
        // shown.
        if (item.getType() == 1){
            name = "店长-";
        }
        if (item.getType() == 2){
            name = "员工-";
        }
        if (item.getType() == 3){
            name = "讲师-";
        }
        helper.setText(R.id.tv_staffName,name+item.getName());
    }
}
