/*
 * Binds a list of recipe beans into rows of a BaseQuickAdapter layout. Each row shows the recipe
 * picture, the author's round avatar, the recipe and author names, the browse and collection
 * counts, a video marker and a liked or not-liked icon.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.menushare.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.menubean.RmsRecipesListBean;

import java.util.List;

public class Recommendeddapter extends BaseQuickAdapter<RmsRecipesListBean, BaseViewHolder> {

    public Recommendeddapter(int layoutResId, List<RmsRecipesListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RmsRecipesListBean item) {

        TextView textView6= helper.getView(R.id.textView6);
        // Odd layout positions let the title wrap to two lines, and even positions cap it at one.
        // For example, position 3 gets 2 lines and position 4 gets 1.
        if (helper.getLayoutPosition()%2!=0){
            textView6.setMaxLines(2);
        }else {
            textView6.setMaxLines(1);
        }
        GlideUtil.setGrid(getContext(), item.getRecipesPic(), helper.getView(R.id.imageView4));
        GlideUtil.setCircleGrid(getContext(), item.getUserPic(),helper.getView(R.id.imageView8));
        helper.setText(R.id.textView6, item.getRecipesName());
        helper.setText(R.id.textView7, item.getUserName());
        helper.setText(R.id.textView8, item.getBrowseCount()+"");
        helper.setText(R.id.textView11, item.getCollectionCount()+"");
        // Only an IsExistVideo of exactly 0 hides the video marker; any other value shows it.
        if (item.getIsExistVideo()==0){
            helper.setVisible(R.id.imageView5,false);
        }else {
            helper.setVisible(R.id.imageView5,true);
        }
        // Only the string "0" for WhetherLike picks the not-liked icon. Any other value picks the
        // liked one, null included, because equals is called on the literal.
        if ("0".equals(item.getWhetherLike())){
            helper.setImageDrawable(R.id.iv_weishoucang,getContext().getResources().getDrawable(R.mipmap.iv_weishoucang));
        }else {
            helper.setImageDrawable(R.id.iv_weishoucang,getContext().getResources().getDrawable(R.mipmap.iv_shoucang));
        }
    }
}
