/*
 * Binds an article module into a list row: a header with the module name, optional "more" views,
 * and a vertical list of articles filled by StoryThreeAdapter. Any row size saved on the root by
 * an earlier collapse is restored first. An empty article list instead stores the current size
 * under R.id.all and shrinks the root to 0×0, so a recycled holder can be shown again at its old
 * size on a later bind.
 */
package com.zenlezo.experience.storymodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.StoryThreeAdapter;
import com.zenlezo.experience.bean.IndexEssayListDTO;
import com.zenlezo.experience.bean.StoryOneBean;

import java.util.List;

public class StoryThreeModule {

    private Context mContext;

    public StoryThreeModule(Context content) {

        this.mContext = content;
    }


    /**
     * Called on every bind of a possibly recycled holder, so the restore step must come before the
     * empty check can collapse the row again.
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
        TextView tv_more = baseViewHolder.findView(R.id.tv_more);
        ImageView iv_youpin = baseViewHolder.findView(R.id.iv_youpin);
        RecyclerView rv_view = baseViewHolder.findView(R.id.rv_view);
        // A non-empty module icon hides view and shows iv_puboliu, while null or "" does the
        // reverse. No image is loaded into iv_puboliu here.
        if (storyOneBean.getModuleIcon() != null && !storyOneBean.getModuleIcon().equals("")) {
            view.setVisibility(View.GONE);
            iv_puboliu.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            iv_puboliu.setVisibility(View.GONE);
        }
        tv_name.setText(storyOneBean.getModuleName());
        // A moduleHaveMore of 0 shows tv_more and iv_youpin; any other value hides both.
        if (storyOneBean.getModuleHaveMore() == 0) {
            tv_more.setVisibility(View.VISIBLE);
            iv_youpin.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
            iv_youpin.setVisibility(View.GONE);
        }
        // A new non-scrolling layout manager is set on each bind, so the list does not take
        // vertical drags and leaves scrolling to the enclosing list.
        rv_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //不滚动
                return false;
            }
        });
        // A fresh adapter is built per non-empty bind. With an empty list, any earlier adapter
        // stays set while the row is collapsed.
        if (indexEssayList.size() > 0) {
            rv_view.setAdapter(new StoryThreeAdapter(R.layout.story_three_module_view_item, indexEssayList));
        }else {
            ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
            all.setTag(R.id.all, new int[]{layoutParams.width, layoutParams.height});
            layoutParams.height = 0;
            layoutParams.width = 0;
            all.setLayoutParams(layoutParams);
        }
    }

}
