/*
 * Binds a module row that shows a header and the picture of the first article only. Any row size
 * saved on the root by an earlier collapse is restored first. The header's "more" views follow
 * moduleHaveMore, and a non-empty module icon is loaded into iv_puboliu in place of view. When the
 * article list is empty, the current size is saved under R.id.all and the root shrinks to 0×0, so
 * a recycled holder can be restored on a later bind.
 */
package com.zenlezo.experience.storymodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.IndexEssayListDTO;
import com.zenlezo.experience.bean.StoryOneBean;

import java.util.List;

public class StoryOneModule {

    private Context mContext;

    public StoryOneModule(Context content) {

        this.mContext = content;
    }


    /**
     * Runs on every bind of a possibly recycled holder, so the saved size is restored before any
     * other view is touched.
     */
    public void initView(BaseViewHolder baseViewHolder, StoryOneBean storyOneBean) {
        List<IndexEssayListDTO> indexEssayList = storyOneBean.getIndexEssayList();

        LinearLayout all = baseViewHolder.findView(R.id.all);
        // A size saved when this holder was collapsed for an empty module is set back first.
        if (all.getTag(R.id.all) instanceof int[]) {
            ViewGroup.LayoutParams savedParams = all.getLayoutParams();
            savedParams.width = ((int[]) all.getTag(R.id.all))[0];
            savedParams.height = ((int[]) all.getTag(R.id.all))[1];
            all.setLayoutParams(savedParams);
        }

        View view = baseViewHolder.findView(R.id.view);
        ImageView iv_puboliu = baseViewHolder.findView(R.id.iv_puboliu);
        TextView tv_name = baseViewHolder.findView(R.id.tv_name);
        ImageView iv_img = baseViewHolder.findView(R.id.iv_img);
        TextView tv_more = baseViewHolder.findView(R.id.tv_more);
        ImageView iv_youpin = baseViewHolder.findView(R.id.iv_youpin);
        // A moduleHaveMore of 0 shows tv_more and iv_youpin; any other value hides both.
        if (storyOneBean.getModuleHaveMore() == 0) {
            tv_more.setVisibility(View.VISIBLE);
            iv_youpin.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
            iv_youpin.setVisibility(View.GONE);
        }

        tv_name.setText(storyOneBean.getModuleName());
        // A null or empty icon shows view. Otherwise iv_puboliu is shown and filled through
        // GlideUtil.setGrid with the icon address.
        if (storyOneBean.getModuleIcon() == null || "".equals(storyOneBean.getModuleIcon())) {
            view.setVisibility(View.VISIBLE);
            iv_puboliu.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
            iv_puboliu.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext, storyOneBean.getModuleIcon(), iv_puboliu);
        }

        // Only the first article's picture is loaded and later entries are ignored. On an empty
        // list iv_img is not cleared, but the row is collapsed.
        if (indexEssayList.size() > 0) {
            Glide.with(mContext)
                    .load(indexEssayList.get(0).getPic())
                    .into(iv_img);
        } else {
            // For example, a saved {-1, -2} (MATCH_PARENT, WRAP_CONTENT) lets the next non-empty
            // bind bring back full width and content height.
            ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
            all.setTag(R.id.all, new int[]{layoutParams.width, layoutParams.height});
            layoutParams.height = 0;
            layoutParams.width = 0;
            all.setLayoutParams(layoutParams);
        }

    }

}
