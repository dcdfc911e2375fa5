/*
 * Binds the content entries of one food-preparation step. Each row shows a picture and a
 * description. In remote mode an empty URL hides the picture; in native mode the picture loads as
 * a local file, with content URIs first resolved to a filesystem path.
 */
package com.fenvitec.dwxc.menushare.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

public class IngredientsReadyAdapter extends BaseQuickAdapter<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX, BaseViewHolder> {
    /**
     * Set by IngredientsReadyParAdapter before the adapter is attached, so all of its rows share
     * one source mode.
     */
    private boolean isNative;

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public IngredientsReadyAdapter(List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX> data) {
        super(R.layout.item_ingredients_ready_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX item) {
        ImageView iv = helper.findView(R.id.step_iv);
        TextView tv = helper.findView(R.id.step_tv);

        // A non-empty URL shows and loads the image; an empty or null one hides the view.
        if (!isNative) {
            if (!TextUtils.isEmpty(item.getPic())) {
                iv.setVisibility(View.VISIBLE);
                GlideUtil.setGrid(getContext(), item.getPic(), iv);
            } else {
                iv.setVisibility(View.GONE);
            }
        } else {
            String filePath = "";
            // A null path loads nothing and leaves the view's visibility as it was.
            if (item.getPic() == null) {
            } else {
                // content:// URIs are resolved to a real file path first
                if (item.getPic().startsWith("content")) {
                    filePath = VideoThumbnail.getRealPathFromUri(getContext(), Uri.parse(item.getPic()));
                } else {
                    filePath = item.getPic();
                }

                File file = new File(filePath);
                GlideUtil.setGrid(getContext(), file, iv);

            }
        }
        // The description is set as is, even when empty or null, so recycled rows never keep old
        // text.
        tv.setText(item.getDescribe());
    }

}
