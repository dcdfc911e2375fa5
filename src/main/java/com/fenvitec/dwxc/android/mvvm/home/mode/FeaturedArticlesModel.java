/*
 * Binds the featured-articles home module. initView renders the header: icon or placeholder,
 * title, and an optional "more" link to /morearticle. It lays the bean's common list out in a
 * two-column staggered grid through ArticlesAdapter2. Tapping an article records its name and id
 * with ZhugeSDK, builds an article URL that carries the user's token when logged in, and opens it
 * in H5Activity together with a share URL. An empty list collapses the module root to zero size.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.ArticlesAdapter2;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedArticlesModel {

    private static final String TAG = "FeaturedArticlesModel";
    private Context context;
    private View all;
    /**
     * Adapter from the latest non-empty bind. It is replaced each time a list with items is bound.
     */
    private ArticlesAdapter2 articlesAdapter;
    private Number page = 0;//文章页数，最初为0
    private Number number = 4;//文章展示条数
    private int articlesCount;//当前模块文章数量

    public FeaturedArticlesModel(Context context) {
        this.context = context;

    }

    /**
     * 精选文章
     * @param baseViewHolder
     * @param moduleInfoBean
     */
    public void initView(BaseViewHolder baseViewHolder, HomeModelBean moduleInfoBean) {
        List<HomeModelBean.IndexAppCommonList> indexAppContentList = moduleInfoBean.getIndexAppCommonList();
        Log.d (TAG, "initView: "+indexAppContentList.toString());
        all = baseViewHolder.findView (R.id.all);
        // ModuleSize.restore runs on the root before the empty branch at the end can set its size
        // to 0x0. A recycled holder may still carry those params from an earlier empty bind.
        ModuleSize.restore (all);


        View view = baseViewHolder.findView (R.id.view);
        ImageView iv_puboliu = baseViewHolder.findView (R.id.iv_puboliu);
        if (moduleInfoBean.getModuleIcon () == null || "".equals (moduleInfoBean.getModuleIcon ())) {
            view.setVisibility (View.VISIBLE);
            iv_puboliu.setVisibility (View.GONE);
        } else {
            view.setVisibility (View.GONE);
            iv_puboliu.setVisibility (View.VISIBLE);
            GlideUtil.setGrid (context, moduleInfoBean.getModuleIcon (), iv_puboliu);
        }
        TextView tv_name = baseViewHolder.findView (R.id.tv_name);
        tv_name.setText (moduleInfoBean.getModuleTitle ());
        TextView tv_more = baseViewHolder.findView (R.id.tv_more);
        ImageView iv_youpin = baseViewHolder.findView (R.id.iv_youpin);
        // Only a value of exactly 1 shows the "more" text and arrow. The listener below is
        // attached whether or not they are visible.
        if (moduleInfoBean.getModuleHaveMore () == 1) {
            tv_more.setVisibility (View.VISIBLE);
            iv_youpin.setVisibility (View.VISIBLE);
        } else {
            tv_more.setVisibility (View.GONE);
            iv_youpin.setVisibility (View.GONE);
        }
        tv_more.setOnClickListener (v -> {
            ZhugeSDK.getInstance ().track (context, "首页-点击查看更多文章");
            // Passes this module's id and title as the moduleId and name extras.
            new DefaultUriRequest (context, "/morearticle")
                    .putExtra ("moduleId",moduleInfoBean.getId ())
                    .putExtra ("name",moduleInfoBean.getModuleTitle ())
                    .start ();
        });
        RecyclerView rvSkill = baseViewHolder.findView (R.id.rv_skill);
        //为RecyclerView绑定StaggeredGridLayoutManager 列数为2
        rvSkill.setLayoutManager (new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Only a non-empty list gets a new adapter. The empty branch leaves any earlier adapter on
        // rvSkill and collapses the root to width and height 0.
        if (indexAppContentList.size ()>0){
            articlesAdapter = new ArticlesAdapter2(R.layout.item_newhomge_articles,indexAppContentList);
            rvSkill.setAdapter (articlesAdapter);
            // position indexes indexAppContentList, the same list the adapter was built from, so
            // the tracked and opened article is the one tapped.
            articlesAdapter.setOnItemClickListener ((adapter, view1, position) -> {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("文章名称",indexAppContentList.get(position).getName());
                    jsonObject.put("文章id",indexAppContentList.get(position).getId());
                    ZhugeSDK.getInstance().track(context,"首页-点击文章",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The token string stays empty when logged out. Otherwise it is the token head and
                // the token joined by one space: a head H and a token t give "H t". That string is
                // formatted into PRODUCT_ARTICLE_URL together with the article id.
                String user_token = "";
                if (CacheManager.getToken () != null) {
                    user_token = CacheManager.getToken ().getToken ();
                    user_token = CacheManager.getToken ().getTokenHead () + " " + user_token;
                }
                String json = String.format (Constants.PRODUCT_ARTICLE_URL, user_token, indexAppContentList.get(position).getId());
                // The share URL is built from the article id alone, without the token.
                String share = String.format (Constants.PRODUCT_ARTICLE_URL_SHARE, indexAppContentList.get(position).getId());
                H5Activity.startActivity (context, json, "产品文章", indexAppContentList.get(position).getId(), share);
                Log.d (TAG, "initView1: " + json);
            });
        } else {
            ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            all.setLayoutParams(layoutParams);
        }

    }
}
