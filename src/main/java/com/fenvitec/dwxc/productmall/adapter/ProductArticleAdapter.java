/*
 * Binds article and video entries of a home module into one card layout that holds both an article
 * section and a video section, showing one and hiding the other according to the entry's isVideo
 * string. A tap on any card builds a login token string from the cached token, fills two URL
 * format strings from Constants with that string and the entry's id, and opens an H5Activity page
 * titled 产品文章 with a share URL.
 */
package com.fenvitec.dwxc.productmall.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.HomeSpecialBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ProductArticleAdapter extends BaseQuickAdapter<HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean, BaseViewHolder> {

    public ProductArticleAdapter(List<HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean>
                                         data) {
        super(R.layout.item_chanpin_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSpecialBean.ModuleInfoListBean.ModuleEssayDtoBean.ModuleEssayListBean bean) {
        ImageView iv = helper.findView(R.id.iv);
        TextView tvTitle = helper.findView(R.id.t_1);
        TextView tvSubtitle = helper.findView(R.id.t_2);
        TextView tvTime = helper.findView(R.id.tv_time);
        TextView tvLookCount = helper.findView(R.id.tv_look_count);
        TextView tvLikeCount = helper.findView(R.id.tv_like_count);
        RelativeLayout rlllLayout = helper.findView(R.id.rlll);
        RelativeLayout rlArticleLayout = helper.findView(R.id.rl_article);
        ImageView ivVideo = helper.findView(R.id.iv_vedio);
        RelativeLayout rlVedioIvLayout = helper.findView(R.id.rl_vedio_iv);
        TextView tvVideoTitle = helper.findView(R.id.t1);
        RelativeLayout rlVedioLayout = helper.findView(R.id.rl_vedio);

        // isVideo is a string: "1" selects the article section and "0" the video section. Null and
        // any other value reach the last branch without throwing, because equals is called on the
        // literal.
        String isVideo = bean.getIsVideo();
        if ("1".equals(isVideo)) {
            // 是文章
            rlArticleLayout.setVisibility(View.VISIBLE);
            rlVedioLayout.setVisibility(View.GONE);
            tvTitle.setText(bean.getTitle());
            tvSubtitle.setText(bean.getEssayInfo());
            // Appending an empty string turns the count into a String before setText, whatever
            // type the getter returns.
            tvLookCount.setText(bean.getBrowseCount() + "");
            tvLikeCount.setText(bean.getTheThumbsCount() + "");
            tvTime.setText(bean.getReleaseTime());
            // 加载图片
            GlideUtil.setRoundGrid(getContext(), bean.getIcon(), iv,3);

        } else if ("0".equals(isVideo)) {
            // 是视频
            rlArticleLayout.setVisibility(View.GONE);
            rlVedioLayout.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(getContext(), bean.getIcon(), ivVideo);
            tvVideoTitle.setText(bean.getTitle());
        } else {
            // 没有视频数据展示摆设
            tvTitle.setText(bean.getTitle());
            // For any other value, only the article text fields are filled, and the article
            // layout is shown in place of the video layout.
            rlArticleLayout.setVisibility(View.VISIBLE);
            rlVedioLayout.setVisibility(View.GONE);
            tvSubtitle.setText(bean.getEssayInfo());
            tvLookCount.setText(bean.getBrowseCount() + "");
            tvLikeCount.setText(bean.getTheThumbsCount() + "");
            tvTime.setText(bean.getReleaseTime());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty when no token is cached, so the page URL is then built with an empty
                // token part.
                String logintoken="";
                if (CacheManager.getToken() != null){
                    String token = CacheManager.getToken().getToken();
                    // The token string is the token head, one space, then the token; for example,
                    // a head of Bearer and a token of abc give "Bearer abc".
                    logintoken = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String articlePath = Constants.PRODUCT_ARTICLE_URL;
                String articlePathShare = Constants.PRODUCT_ARTICLE_URL_SHARE;
                // The page format gets the token string first and the entry id second. The share
                // format gets only the id and is never given the token.
                String url = String.format(articlePath, logintoken,
                        bean.getId());
                String articleShareUrl = String.format(articlePathShare,
                        bean.getId());
                // Passes the entry id along with both URLs; the title argument is the fixed text
                // 产品文章.
                H5Activity.startActivity(getContext(), url, "产品文章", bean.getId(), articleShareUrl);
                Log.e("TAG","产品文章---------- "+articleShareUrl );
            }
        });

    }

}
