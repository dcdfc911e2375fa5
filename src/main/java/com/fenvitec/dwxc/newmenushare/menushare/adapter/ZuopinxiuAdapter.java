/*
 * Binds a user's work post: name, description and creation time, plus a three-column grid of its
 * pictures. The picture list is parsed from a JSON string and mirrored into a LocalMedia list in
 * the same order, so a tapped grid position opens the full-screen preview at the same picture.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.RecipesUserWorksListBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import com.fenvitec.dwxc.newmenushare.menushare.bean.RecipesUserWorksListTypeBean;

public class ZuopinxiuAdapter extends BaseQuickAdapter<RecipesUserWorksListBean, BaseViewHolder> {

    public ZuopinxiuAdapter(int layoutResId, @Nullable List<RecipesUserWorksListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesUserWorksListBean item) {
        helper.setText(R.id.textView16, item.getRecipesName());
        helper.setText(R.id.textView17, item.getContentDes());
        // createTime is a millisecond timestamp held as text; Long.valueOf throws if it is not a
        // whole number.
        helper.setText(R.id.textView18, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(item.getCreateTime())));

        initRecyclerView(helper, item);
    }

    /**
     * A new grid and adapter are built on every bind, so the grid always reflects the current
     * item's pictures.
     */
    private void initRecyclerView(BaseViewHolder helper, RecipesUserWorksListBean item) {
        RecyclerView rv_zuopinyou = helper.getView(R.id.rv_zuopinyou);
        rv_zuopinyou.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<RecipesUserWorksListTypeBean> recipesUserWorksListTypeBeans = GsonUtil.analysisArray(item.getContentPic(), RecipesUserWorksListTypeBean.class);
        ZuopinyouListAdapter zuopinyouListAdapter = new ZuopinyouListAdapter(R.layout.adapter_mine_zuopinxiulist, recipesUserWorksListTypeBeans);
        rv_zuopinyou.setAdapter(zuopinyouListAdapter);

        List<LocalMedia> localMediaArrayList = new ArrayList<>();
        // One LocalMedia per parsed bean, with the type number turned into text, keeps indexes
        // aligned with the grid.
        for (int i = 0; i < recipesUserWorksListTypeBeans.size(); i++) {
            localMediaArrayList.add(LocalMedia.parseHttpLocalMedia(recipesUserWorksListTypeBeans.get(i).getPic(),
                    ""+recipesUserWorksListTypeBeans.get(i).getType()));
        }

        // The adapter's context is cast to Activity, so this adapter must be created with an
        // Activity context or the tap throws ClassCastException.
        zuopinyouListAdapter.setOnItemClickListener((adapter, view, position) -> PictureSelector.create((Activity) getContext())
                .themeStyle(com.fenvitec.dwxc.commonlibrary.R.style.picture_default_style).isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, localMediaArrayList));
    }
}
