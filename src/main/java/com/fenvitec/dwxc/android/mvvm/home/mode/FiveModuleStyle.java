/*
 * Binds a home module whose content is either products or recipes, chosen by the bean's content
 * link type. Types 1 and 2 fill rv_five through FourShopAdapter and open commodity details on tap.
 * Type 3 uses FourMenuAdapter and opens the recipe detail. initView also sets the header, a cover
 * picture and three "more" triggers, and each trigger calls initMore, which routes to /moreshop or
 * /moremenu by the same type. initView stores the type in linkedType and initMore reads it when
 * clicked, so a click follows the latest bind on this instance.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.FourMenuAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.FourShopAdapter;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;
import com.zenlezo.experience.net.model.homebean.SelectModuleContentBean;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FiveModuleStyle {

    private static final String TAG = "FiveModuleStyle";
    /**
     * Content link type from the latest initView call. Click listeners read it later through
     * initMore.
     */
    private int linkedType;
    private View all;


    /**
     * Recipe adapter, created only for link type 3.
     */
    private FourMenuAdapter fourMenuAdapter;
    /**
     * Product adapter, created only for link types 1 and 2, and backed by threeShopBeans.
     */
    private FourShopAdapter threeShopAdapter;

    private ArrayList<IndexAppContentListBean> threeShopBeans;
    private List<SelectModuleContentBean> selectModuleContentBeans;

    /**
     * Recipe list backing fourMenuAdapter. It is created fresh on each bind with link type 3.
     */
    private ArrayList<IndexAppContentListBean> threeMenuBeans;

    private Context mContext;

    public FiveModuleStyle(Context context) {
        this.mContext = context;
    }

    /**
     * 按内容链接类型展示商品(1、2)或菜谱(3)列表，模块类型 142 显示查看更多
     */
    public void initView(BaseViewHolder baseViewHolder, HomeModelBean moduleInfoBean) {

        Log.d (TAG, "initViewss: "+moduleInfoBean.getIndexAppContentList () );
        all = baseViewHolder.findView (R.id.all);
        // ModuleSize.restore runs on the root before the switch at the end can collapse it to
        // width and height 0. A recycled holder may still carry those params.
        ModuleSize.restore (all);
        View view = baseViewHolder.findView (R.id.view);
        ImageView iv_puboliu = baseViewHolder.findView (R.id.iv_puboliu);

        RelativeLayout rl_show_more = baseViewHolder.findView (R.id.rl_show_more);
        TextView tv_more = baseViewHolder.findView (R.id.tv_more);
        ImageView iv_youpin = baseViewHolder.findView (R.id.iv_youpin);

        // A value of exactly 1 controls the header's "more" text and arrow. This does not depend
        // on the rl_show_more row below, which the module type controls.
        if (moduleInfoBean.getModuleHaveMore () == 1) {
            tv_more.setVisibility (View.VISIBLE);
            iv_youpin.setVisibility (View.VISIBLE);
        } else {
            tv_more.setVisibility (View.GONE);
            iv_youpin.setVisibility (View.GONE);
        }

        if (moduleInfoBean.getModuleType () == 142) {
            rl_show_more.setVisibility (View.VISIBLE);
        } else {
            rl_show_more.setVisibility (View.GONE);
        }

        if (moduleInfoBean.getModuleIcon () == null || "".equals (moduleInfoBean.getModuleIcon ())) {
            view.setVisibility (View.VISIBLE);
            iv_puboliu.setVisibility (View.GONE);
        } else {
            view.setVisibility (View.GONE);
            iv_puboliu.setVisibility (View.VISIBLE);
            GlideUtil.setGrid (mContext, moduleInfoBean.getModuleIcon (), iv_puboliu);
        }
        TextView tv_name = baseViewHolder.findView (R.id.tv_name);
        tv_name.setText (moduleInfoBean.getModuleTitle ());

        // Stored before the listeners below are attached. Those listeners call initMore, which
        // switches on this field and not on the bean.
        linkedType = moduleInfoBean.getContentLinkType ();
        ImageView iv_pic = baseViewHolder.findView (R.id.iv_pic);
        // The cover image URL is loaded as given, with no null or empty check, unlike the header
        // icon above.
        GlideUtil.setGrid (mContext, moduleInfoBean.getContentCoverPic (), iv_pic);

        TextView tv_next = baseViewHolder.findView (R.id.tv_next);

        // The cover picture, the show-more row and the header "more" text all lead to the same
        // initMore routing.
        iv_pic.setOnClickListener (view1 -> {
            initMore (moduleInfoBean);
        });

        rl_show_more.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                initMore (moduleInfoBean);
            }
        });
        tv_more.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                initMore (moduleInfoBean);
            }
        });
        RecyclerView rv_five = baseViewHolder.findView (R.id.rv_five);
        // Each matching branch builds a new list and adapter on every bind, so items from an
        // earlier bind never carry over. For a link type other than 1, 2 or 3, no adapter is set
        // and the switch below does nothing, so rv_five and the root size stay as they were.
        if (moduleInfoBean.getContentLinkType () == 1 || moduleInfoBean.getContentLinkType () == 2) {
            threeShopBeans = new ArrayList<> ();
            threeShopAdapter = new FourShopAdapter (R.layout.adapter_fourmodule, threeShopBeans);
            threeShopAdapter.setOnItemClickListener ((adapter, view1, position) -> {
                // Only the analytics event differs. Type 2 adds the price and uses a different
                // event name. The navigation below runs for both types even when building the JSON
                // fails.
                switch (moduleInfoBean.getContentLinkType ()) {
                    case 1:
                        try {
                            JSONObject jsonObject = new JSONObject ();
                            jsonObject.put ("商品名称", threeShopBeans.get (position).getName ());
                            jsonObject.put ("商品编号", threeShopBeans.get (position).getId ());
                            ZhugeSDK.getInstance ().track (mContext, "首页-好物精选点击商品", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace ();
                        }
                        break;
                    case 2:
                        try {
                            JSONObject jsonObject = new JSONObject ();
                            jsonObject.put ("商品名称", threeShopBeans.get (position).getName ());
                            jsonObject.put ("商品编号", threeShopBeans.get (position).getId ());
                            jsonObject.put ("商品价格", threeShopBeans.get (position).getPrice ());
                            ZhugeSDK.getInstance ().track (mContext, "首页-食材精选点击商品", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace ();
                        }
                        break;
                }
                // The product id is sent as commodity_id. The skuId is converted with
                // Integer.valueOf and sent as newStoreId.
                new DefaultUriRequest (mContext, "/commodity_details")
                        .putExtra ("commodity_id", threeShopBeans.get (position).getId ())
                        .putExtra ("newStoreId", Integer.valueOf(threeShopBeans.get (position).getSkuId ()))
                        .start ();
            });
            rv_five.setAdapter (threeShopAdapter);
        }
        if (moduleInfoBean.getContentLinkType () == 3) {
            threeMenuBeans = new ArrayList<> ();
            fourMenuAdapter = new FourMenuAdapter (R.layout.adapter_fourmodule_menu, threeMenuBeans);
            // position indexes threeMenuBeans, the list this adapter shows, so the tracked and
            // opened recipe is the one tapped.
            fourMenuAdapter.setOnItemClickListener ((adapter, view1, position) -> {

                try {
                    JSONObject jsonObject = new JSONObject ();
                    jsonObject.put ("菜谱名称", threeMenuBeans.get (position).getName ());
                    jsonObject.put ("菜谱id", threeMenuBeans.get (position).getId ());
                    jsonObject.put ("作者名称", threeMenuBeans.get (position).getUserName ());
                    ZhugeSDK.getInstance ().track (mContext, "首页-菜谱推荐点击菜谱", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace ();
                }

                new DefaultUriRequest (mContext, "/menu_newdetail")
                        .putExtra ("menu_id", threeMenuBeans.get (position).getId ())
                        .start ();
            });
            rv_five.setAdapter (fourMenuAdapter);
        }
        // Fills the list created above for the same type and notifies its adapter. For example,
        // type 3 with four recipes puts four items into threeMenuBeans and redraws
        // fourMenuAdapter. A null or empty content list collapses the root to width and height 0
        // instead.
        switch (linkedType) {
            case 1:
            case 2:
                if (!ListUtils.isEmpty (moduleInfoBean.getIndexAppContentList ())) {
                    threeShopBeans.addAll (moduleInfoBean.getIndexAppContentList ());
                    threeShopAdapter.notifyDataSetChanged ();
                } else {
                    ViewGroup.LayoutParams layoutParams = all.getLayoutParams ();
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                    all.setLayoutParams (layoutParams);
                }
                break;
            case 3:
                if (!ListUtils.isEmpty (moduleInfoBean.getIndexAppContentList ())) {
                    threeMenuBeans.addAll (moduleInfoBean.getIndexAppContentList ());
                    fourMenuAdapter.notifyDataSetChanged ();
                }else {
                    ViewGroup.LayoutParams layoutParams = all.getLayoutParams ();
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                    all.setLayoutParams (layoutParams);
                }
                break;
        }
    }

    /**
     * Routes to the full list for the stored linkedType and passes the module id and title as
     * moduleId and name. Any other type starts nothing.
     */
    private void initMore(HomeModelBean moduleInfoBean) {
        switch (linkedType) {
            case 1://商品
            case 2:
                new DefaultUriRequest (mContext, "/moreshop")
                        .putExtra ("moduleId", moduleInfoBean.getId ())
                        .putExtra ("name", moduleInfoBean.getModuleTitle ())
                        .start ();
                break;
            case 3://菜谱
                new DefaultUriRequest (mContext, "/moremenu")
                        .putExtra ("moduleId", moduleInfoBean.getId ())
                        .putExtra ("name", moduleInfoBean.getModuleTitle ())
                        .start ();
                break;
        }
    }
}
