/*
 * Shows recipe tips, each with a media thumbnail, an optional description and a video marker. The
 * caller passes in the layout id, and that layout must contain imageView19, tv_desc and
 * iv_isShiPin.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean, BaseViewHolder> {


    public TipsAdapter(int layoutResId, @Nullable List<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean item) {
        GlideUtil.setGrid(getContext(),item.getUrl(),(ImageView) helper.getView(R.id.imageView19));

        // A null or empty description removes tv_desc from the layout; any other text shows the
        // view again and fills it, which a recycled row needs.
        if (item.getDesc()==null||"".equals(item.getDesc())){
            helper.setGone(R.id.tv_desc,true);
        }else {
            helper.setGone(R.id.tv_desc,false);
            helper.setText(R.id.tv_desc,item.getDesc());

        }
        // Video is recognised only by the URL suffix, and endsWith is case-sensitive: "a/b.mp4"
        // shows the marker, while "a/b.MP4" does not. getUrl must be non-null here.
        if (item.getUrl().endsWith(".mp4")){
            helper.setVisible(R.id.iv_isShiPin,true);
        }else {
            helper.setVisible(R.id.iv_isShiPin,false);
        }
    }

}
