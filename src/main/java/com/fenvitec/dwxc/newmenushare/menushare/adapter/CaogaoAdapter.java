/*
 * Binds draft rows: a rounded thumbnail with radius 5, the recipe name, and a pair of delete views
 * whose visibility follows the item's delete mode.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.QueryStatusListBean;

import java.util.List;

/**
 * Description:我的草稿
 */
public class CaogaoAdapter extends BaseQuickAdapter<QueryStatusListBean, BaseViewHolder> {
    public CaogaoAdapter(int layoutResId, List<QueryStatusListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryStatusListBean item) {
        if (item.getRecipesPic() != null) {
            // Keeps the part before the first "?", so "a.jpg?x=1" loads as "a.jpg"; a URL without
            // "?" is used whole.
            String[] url = item.getRecipesPic().split("\\?");
            GlideUtil.setRoundGrid(getContext(), url[0], (ImageView) helper.getView(R.id.imageView12),5);
        }else {
            GlideUtil.setRoundGrid(getContext(), null, (ImageView) helper.getView(R.id.imageView12),5);
        }


        // setGone(id, false) shows the view, so isDelete true reveals imageView13 and
        // delete_caogao, and false removes both.
        if (item.isDelete()) {
            helper.setGone(R.id.imageView13, false);
            helper.setGone(R.id.delete_caogao, false);
        } else {
            helper.setGone(R.id.imageView13, true);
            helper.setGone(R.id.delete_caogao, true);
        }
        helper.setText(R.id.textView15, item.getRecipesName());
    }
}
