/*
 * Binds one home-page module card from a HomeModelBean into a list view holder: a header icon or
 * plain divider, the title, an optional "more" link, and a banner of content items. initView is
 * the only entry point. Its click handlers keep a reference to the bean and route each tap by its
 * contentLinkType: types 1 and 2 open commodity details with store id 1 or 2, and type 3 opens a
 * recipe detail. Each tap also sends a ZhugeSDK tracking event. When the content list is empty,
 * the root view is shrunk to zero size so the module takes no space.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.IndexAppContentListBean;
import com.zenlezo.experience.net.model.homebean.SelectModuleContentBean;
import com.zenlezo.experience.view.MyBannerViewPager;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AStyleModel {
    /**
     * Fetched again from the holder on every initView call, so it always points at the banner of
     * the card bound most recently.
     */
    private MyBannerViewPager mBanner;
    private Context mContext;
    /**
     * Root of the module card; it is passed to ModuleSize.restore at bind time and has its width
     * and height zeroed when there are no content items.
     */
    private View all;
    private List<SelectModuleContentBean> selectModuleContentBeans;
    private HomeModelBean moduleInfoBean;
    private static final String TAG="AStyleModel";
    /**
     * The context is used for Glide image loads, tracking calls and router requests.
     */
    public AStyleModel(Context context) {
        this.mContext = context;
    }

    /**
     * Visibility and title are read from the bean right away, but both click listeners read the
     * bean again when tapped, so changing the bean after binding changes where taps go.
     */
    public void initView(final BaseViewHolder tHelper, final HomeModelBean bean){
        this.moduleInfoBean= bean;
        Log.d(TAG, "initView--: "+bean.toString());
        all=tHelper.findView(R.id.all);
        // This runs before the empty-list branch at the end of the method can zero the layout
        // size, and holders are reused across modules.
        ModuleSize.restore(all);
        View view= tHelper.findView(R.id.view);

        ImageView imageView=tHelper.findView(R.id.iv_puboliu);
        // A null or an empty icon URL both count as no icon: the plain divider view is shown and
        // no image is loaded.
        if (bean.getModuleIcon()==null ||"".equals(bean.getModuleIcon())){
            view.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.setGrid(mContext,
                    bean.getModuleIcon(), imageView);
        }
        ((TextView) tHelper.findView(R.id.tv_name)).setText(bean.getModuleTitle());
        TextView tv_more = tHelper.findView(R.id.tv_more);
        ImageView iv_youpin = tHelper.findView(R.id.iv_youpin);
        // Only the value 1 shows the more text and its arrow icon; any other value hides both,
        // although the click listener below is still attached.
        if (bean.getModuleHaveMore()==1){//1是有更多
            tv_more.setVisibility(View.VISIBLE);
            iv_youpin.setVisibility(View.VISIBLE);
        }else {
            tv_more.setVisibility(View.GONE);
            iv_youpin.setVisibility(View.GONE);
        }
        tv_more.setOnClickListener((View view1) ->{
                ZhugeSDK.getInstance().track(mContext, "首页-好物精选点击更多");
                // Link types 1 and 2 both open the shop list, and type 3 opens the menu list; any
                // other type only records the tracking event.
                switch (bean.getContentLinkType()) {
                    case 1:
                        new DefaultUriRequest(mContext, "/moreshop")
                                .putExtra("moduleId", bean.getId())
                                .putExtra("name", bean.getModuleTitle())
                                .start();
                        break;
                    case 2:
                        new DefaultUriRequest(mContext, "/moreshop")
                                .putExtra("moduleId", bean.getId())
                                .putExtra("name", bean.getModuleTitle())
                                .start();
                        break;
                    case 3:
                        new DefaultUriRequest(mContext, "/moremenu")
                                .putExtra("moduleId", bean.getId())
                                .putExtra("name", bean.getModuleTitle())
                                .start();
                        break;

                }
        });
        mBanner = tHelper.getView(R.id.mBanner);
        mBanner.remove();
        // The position is used as an index into getIndexAppContentList, the same list passed to
        // initBanner below, so page order and item order must stay aligned.
        mBanner.addBannerListener((int position) -> {
              switch (bean.getContentLinkType()) {
                    case 1:
                        // A JSON error only skips the tracking event; the navigation below still
                        // runs.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("商品名称", bean.getIndexAppContentList().get(position).getName());
                            jsonObject.put("商品编号", bean.getIndexAppContentList().get(position).getId());
                            ZhugeSDK.getInstance().track(mContext, "首页-好物精选点击商品", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Apart from the tracked fields, the store id 1 here, versus 2 for link
                        // type 2, is the only difference between the two commodity routes.
                        new DefaultUriRequest(mContext, "/commodity_details")
                                .putExtra("commodity_id", bean.getIndexAppContentList().get(position).getId())
                                .putExtra("newStoreId", 1)
                                .start();
                        break;
                    case 2:
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("商品名称", bean.getIndexAppContentList().get(position).getName());
                            jsonObject.put("商品编号", bean.getIndexAppContentList().get(position).getId());
                            jsonObject.put("商品价格", bean.getIndexAppContentList().get(position).getPrice());
                            ZhugeSDK.getInstance().track(mContext, "首页-食材精选点击商品", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new DefaultUriRequest(mContext, "/commodity_details")
                                .putExtra("commodity_id", bean.getIndexAppContentList().get(position).getId())
                                .putExtra("newStoreId", 2)
                                .start();
                        break;
                    case 3:
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("菜谱名称", bean.getIndexAppContentList().get(position).getName());
                            jsonObject.put("菜谱id", bean.getIndexAppContentList().get(position).getId());
                            jsonObject.put("作者名称", bean.getIndexAppContentList().get(position).getUserName());
                            ZhugeSDK.getInstance().track(mContext, "首页-菜谱推荐点击菜谱", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Recipes open their detail page by id alone, with no store id extra.
                        new DefaultUriRequest(mContext, "/menu_newdetail")
                                .putExtra("menu_id", bean.getIndexAppContentList().get(position).getId())
                                .start();
                        break;
              }

          });
        // For example, a list of three items gives three image URLs and three banner pages; an
        // empty list goes to the collapse branch instead.
        if (!ListUtils.isEmpty(bean.getIndexAppContentList())){
            ArrayList<String> images=new ArrayList<>();
            ArrayList<String> titles=new ArrayList<>();
            List<IndexAppContentListBean> list=bean.getIndexAppContentList();
            for (int i=0;i<list.size();i++){
                images.add(list.get(i).getPic());
                titles.add(list.get(i).getBeltPic());
            }
            // The banner gets the image URLs and the full item list, and the click listener above
            // indexes into that same list.
            mBanner.initBanner(images,list,true)
                    .addPageMargin(0, 48)
                    .addRoundCorners(3)
                    .finishConfig();
        }else {
            // Zeroing the size, rather than only hiding the view, makes the card take no space in
            // the list; the restore call at the top of initView runs before this on every bind.
            ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
            layoutParams.height=0;
            layoutParams.width=0;
            all.setLayoutParams(layoutParams);
        }
    }

}
