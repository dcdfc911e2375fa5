/*
 * Binds a home-page module that shows a carousel of advert images and turns a tap on one into
 * navigation. initView collects one image URL per advert, keeping nulls so that banner positions
 * match the advert list, then configures the banner. When there are no adverts, it hides the
 * module by setting its root view's size to zero. scrollBannerListener sends an analytics event
 * for the tapped advert and then dispatches on its resource type, and for type 6 also on its
 * resource id. The target is either an Intent started at the end or a route or helper that starts
 * its own screen. Most targets parse the resource id as an integer.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvitec.dwxc.android.R;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.gallery.library.views.BannerViewPager2;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.SelectModuleContentBean;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.ui.EventsActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MultiImageAdSlotModel {

    /**
     * Used to start every target screen and for analytics.
     */
    private Context mContext;
    private List<SelectModuleContentBean> selectModuleContentBeans;
    private View all;
    private BannerViewPager2 banner_2;

    public MultiImageAdSlotModel(Context fragmentActivity) {
        this.mContext = fragmentActivity;
    }

    /**
     * The advert list is read once here; the click listener captures this local list, so a tap
     * resolves its position against the adverts of the item this banner was bound with.
     */
    public void initView(BaseViewHolder helper, HomeModelBean item){
        // 广告列表
        List<HomeModelBean.AppAdvertiseList> appAdvertiseList = item.getAppAdvertiseList();

        all = helper.findView(R.id.all);
        // Runs on every bind before the empty-list branch can set the size of all to 0 by 0.
        ModuleSize.restore(all);

        // 多图广告位
        banner_2 = helper.findView(R.id.banner_2);
        // Runs on every bind, before the banner is configured again with this item's images.
        banner_2.remove();

        if (!ListUtils.isEmpty(item.getAppAdvertiseList())){
            ArrayList<String> imagesList = new ArrayList<>();
            for (int i = 0; i < item.getAppAdvertiseList().size(); i++) {
                HomeModelBean.AppAdvertiseList advertise = item.getAppAdvertiseList().get(i);
                // A null advert adds a null URL rather than being skipped, so that index i in the
                // images matches index i in appAdvertiseList; a tap on that slot is ignored by the
                // null check below.
                imagesList.add(advertise == null ? null : advertise.getUrl());
            }
            banner_2.initBanner(imagesList, true)
                    .addPageMargin(0,30)
                    .addStartTimer(3)
                    .addPointBottom(7)
                    .addRoundCorners(20)
                    .finishConfig()
                    .addBannerListener(new BannerViewPager2.OnClickBannerListener() {
                        @Override
                        public void onBannerClick(int position) {
                            // The position is used directly as an index into the advert list,
                            // which holds because imagesList was built one entry per advert.
                            if (appAdvertiseList.get(position) != null) {
                                scrollBannerListener(appAdvertiseList, appAdvertiseList.get(position).getResourcesType(), appAdvertiseList.get(position).getResourcesId(), position);
                            }
                        }
                    });
        } else {
            ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            all.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both switches use Java string switching, so resourcesType, and resourcesId for type 6, must
     * not be null or a NullPointerException is thrown. Every Integer.valueOf call needs a numeric
     * resource id or it throws NumberFormatException. Tracking always runs first; a JSON failure
     * is only printed and does not stop navigation.
     */
    private void scrollBannerListener(List<HomeModelBean.AppAdvertiseList> appAdvertiseList, String resourcesType, String resourcesId,int i) {
        //首页-点击活动图
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            params.put("图片名称", appAdvertiseList.get(i).getName());
            params.put("图片id", appAdvertiseList.get(i).getId());
            params.put("活动名称", appAdvertiseList.get(i).getResourcesName());
            params.put("活动id", appAdvertiseList.get(i).getResourcesId());
            ZhugeSDK.getInstance().track(mContext, "首页-点击活动图", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays null for targets that start themselves and for any unknown type, so the final
        // check starts nothing in those cases.
        Intent intent = null;
        switch (resourcesType) {
            case "1":
                // The type and user id are appended as query parameters: content URL "X" and user
                // id "42" give "X?type=1&userid=42"; with no stored user id the value after
                // "userid=" is empty.
                HomeH5Activity.startActivity(mContext, appAdvertiseList.get(i).getContentUrl() + "?type=" + "1" + "&userid=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
                break;
            case "2":
                intent = new Intent(mContext, DoorShopDetailsActivity.class);
                intent.putExtra("storeId", Integer.valueOf(appAdvertiseList.get(i).getResourcesId()));
                break;
            case "3":
                intent = new Intent(mContext, OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(appAdvertiseList.get(i).getResourcesId()));
                intent.putExtra("title", appAdvertiseList.get(i).getName());
                break;
            case "4":
                intent = new Intent(mContext, CourseDetailsActivity.class);
                intent.putExtra("ID", Integer.valueOf(appAdvertiseList.get(i).getResourcesId()));
                break;
            case "5":
                intent = new Intent(mContext, MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", Integer.valueOf(appAdvertiseList.get(i).getResourcesId()));
                break;
            case "6":
                // For type 6 the resource id picks a fixed in-app screen. Ids 3 and 4 open the
                // same activity with union_members_str 2 and 1. Ids 5 and 7 send users without a
                // cached token to login first. Ids 9 and 10 both pass "SeckillingFragment", one
                // through a route and one through an Intent. Unknown ids do nothing.
                switch (resourcesId) {
                    case "1":
                        //定菜
                        intent = new Intent(mContext, NewSendMenuActivity.class);
                        break;
                    case "2":
                        //智选
                        Router.startUri(mContext, "/union_members");
                        break;
                    case "3":
                        //开通
                        intent = new Intent(mContext, UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 2);
                        break;
                    case "4":
                        //续费
                        intent = new Intent(mContext, UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 1);
                        break;
                    case "5":
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(mContext);
                        } else {
                            new DefaultUriRequest(mContext, "/my_point").start();
                        }
                        break;
                    case "6":
                        intent = new Intent(mContext, ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(mContext);
                        } else {
                            new DefaultUriRequest(mContext, "/my_ticket").start();
                        }
                        break;
                    case "8":
                        Router.startUri(mContext, "/menu_Like");
                        break;
                    case "9":
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case "10":
                        intent = new Intent(mContext, EventsActivity.class);
                        intent.putExtra("type", "SeckillingFragment");
                        //会员秒杀
                        break;
                    case "11":
                        //团购专场
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case "12":
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        //食材秒杀
                        break;
                    case "13":
                        new DefaultUriRequest(mContext, "/storedvaluecard").start();
                        //储值卡
                        break;
                }
                break;
            case "7":
                // Type 7 and type 11 open the same details route and differ only in newStoreId,
                // 1 versus 2.
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id", Integer.valueOf(appAdvertiseList.get(i).getResourcesId())).putExtra("newStoreId",  1).start();
                break;
            case "8":
                // Unlike the other types, the resource id is passed as the raw string, not parsed
                // to an integer.
                new DefaultUriRequest(mContext, "/menu_newdetail").putExtra("menu_id", appAdvertiseList.get(i).getResourcesId()).start();
                //菜谱详情
                break;
            case "9":
                // The auth value is the token head, a space and the token, so head "H" and token
                // "T" give "H T"; with no cached token it stays empty. It is formatted into the
                // article URL with the id, while the share URL gets only the id.
                String s = "";
                if (CacheManager.getToken() != null) {
                    String token = CacheManager.getToken().getToken();
                    String head = CacheManager.getToken().getTokenHead();
                    s = head + " " + token;
                }

                String url = String.format(Constants.PRODUCT_ARTICLE_URL, s, Integer.valueOf(appAdvertiseList.get(i).getResourcesId()));
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(appAdvertiseList.get(i).getResourcesId()));
                H5Activity.startActivity(mContext, url, "产品文章", Integer.valueOf(appAdvertiseList.get(i).getResourcesId()),
                        shareUrl);
                //产品文章
                break;

            case "10":
                // The id goes under the extra key spelled "lectyrer_id", which the receiving
                // screen must read under that exact name.
                intent = new Intent(mContext, LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(appAdvertiseList.get(i).getResourcesId()));
                //讲师
                break;

            case "11":
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id", Integer.valueOf(appAdvertiseList.get(i).getResourcesId())).putExtra("newStoreId",  2).start();
                break;

        }
        // Only the Intent-based cases reach this start; routes and helper starters above have
        // already launched their screens.
        if (intent != null) mContext.startActivity(intent);
    }
}
