/*
 * Binds each service type to a grid cell that shows its name and a rounded image loaded with Glide
 * from its URL. The shared default square is shown while the image loads and when it fails.
 */
package com.zenlezo.experience.adapter.newexperienceshopadapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.net.model.bean.ServiceTypeQueryBean;

import java.util.List;

public class NewExperienceShopSlideGridViewAdapter extends BaseQuickAdapter<ServiceTypeQueryBean, BaseViewHolder> {
    /**
     * The layout passed in must contain views with the ids tv_text and iv_img, because convert
     * looks up both in every cell.
     */
    public NewExperienceShopSlideGridViewAdapter(int layoutResId, @Nullable List<ServiceTypeQueryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceTypeQueryBean data) {
        TextView mTvText;
        mTvText = helper.findView(R.id.tv_text);
        mTvText.setText(data.getName());
        // The image is cropped to fill and passed through RoundTransform with the argument 3. The
        // load is started with the adapter's context.
        Glide.with(getContext())
                .load(data.getUrl())
                .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                .apply(new RequestOptions().centerCrop().transform(new RoundTransform(getContext(),3)))
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
