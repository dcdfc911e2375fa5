/*
 * Binds recipe entries into rows whose layout id the caller passes in. Each row shows a picture, a
 * round author avatar, the name, the author, and the browse and thumbs-up counts. Each bind parses
 * the entry's video-step JSON to decide whether the play badge appears, and swaps the like icon
 * between two drawables. The certification and payment badges are shown or hidden from the entry's
 * fields.
 */
package com.fenvitec.dwxc.commonlibrary.modules.search.adapter;

import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RecipesInfoListByClassPageBean;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.SearchBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

public class NewTwoSearchMenuApapter extends BaseQuickAdapter<RecipesInfoListByClassPageBean, BaseViewHolder> {

    public NewTwoSearchMenuApapter(int layoutResId, List<RecipesInfoListByClassPageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipesInfoListByClassPageBean searchMenuBean) {

        // videoSteps must hold a JSON object. For null or empty input, fromJson returns null and
        // the play badge below is hidden.
        Gson gson = new Gson();
        // A new Gson is built for every bind. Malformed JSON makes fromJson throw
        // JsonSyntaxException, and nothing here catches it.
        SearchBean mSearchBean = gson.fromJson(searchMenuBean.getVideoSteps(), SearchBean.class);

        ImageView img = helper.getView(R.id.imageView4);
        GlideUtil.setGrid(getContext(), searchMenuBean.getRecipesPic(), img);

        ImageView img2 = helper.getView(R.id.imageView8);
        GlideUtil.setCircleGrid(getContext(), searchMenuBean.getUserPic(), img2);

        helper.setText(R.id.textView6,searchMenuBean.getRecipesName());
        helper.setText(R.id.textView7,searchMenuBean.getUserName());
        // Appending an empty string turns each count into text, so the text overload of setText is
        // used and not the one that takes a string resource id.
        helper.setText(R.id.textView8,searchMenuBean.getBrowseCount()+"");
        helper.setText(R.id.textView11,searchMenuBean.getGiveTheThumbsup()+"");
        // The badge is hidden when parsing gave null or the video field is null or empty. Any
        // other value shows it.
        if (mSearchBean == null || mSearchBean.getVedio() == null || "".equals(mSearchBean.getVedio())) {
            helper.setVisible(R.id.imageView5, false);
        }else{
            helper.setVisible(R.id.imageView5, true);
        }
        // Both branches set the drawable, so a recycled row never keeps the previous entry's like
        // icon.
        if (searchMenuBean.isGiveTheThumbsupFlag()){
            helper.setImageDrawable(R.id.iv_weishoucang,getContext().getDrawable(R.mipmap.iv_shoucang));
        }else{
            helper.setImageDrawable(R.id.iv_weishoucang,getContext().getDrawable(R.mipmap.iv_weishoucang));
        }

        // Only status 1 shows the badge, and any other value hides it.
        if (searchMenuBean.getChefAuthStatus() == 1) {
            //代表认证
            helper.setVisible(R.id.tv_miqilin, true);
        } else {
            helper.setVisible(R.id.tv_miqilin, false);
        }

        // The payment type is compared as text against both "1" and "1.0", so it matches whether
        // the value prints as an integer or as a floating-point number, for example 1 or 1.0.
        // Anything else hides the VIP badge.
        if ("1".equals(searchMenuBean.getPaymentType()+"") || "1.0".equals(searchMenuBean.getPaymentType()+"")) {
            helper.setVisible(R.id.iv_menu_vip, true);
        }else{
            helper.setVisible(R.id.iv_menu_vip,false);
        }

    }

}
