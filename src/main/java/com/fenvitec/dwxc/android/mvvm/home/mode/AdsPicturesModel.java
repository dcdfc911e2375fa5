/*
 * Binds one home-page advertisement cell and turns a tap on it into navigation. initView finds the
 * cell root and image in the holder. It loads the first advertisement's picture with Glide, or
 * collapses the root to zero size when the list is empty, and sets a click listener on the image.
 * The click passes the whole advertisement list, the first entry's resource type and id, and
 * position 0 to scrollBannerListener. That method sends an analytics event for the entry, then
 * switches on the string type code. Each case opens a screen itself, starts a router URI, or fills
 * a local intent that is started once at the end. The context from the constructor is used for
 * every launch.
 */
package com.fenvitec.dwxc.android.mvvm.home.mode;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.zenlezo.experience.net.model.homebean.HomeModelBean;
import com.zenlezo.experience.net.model.homebean.SelectModuleContentBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.zenlezo.experience.ui.activity.ShopActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.ui.EventsActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsPicturesModel {
    /**
     * Looked up again from the holder on every initView call, so it always points at the view of
     * the current bind.
     */
    private ImageView iv_advertise;
    /**
     * Cell root that gets width and height 0 when the bean has no advertisements.
     */
    private View all;
    private Context mContext;
    private static final String TAG = "AdsPicturesModel";
    private List<SelectModuleContentBean> selectModuleContentBeans;

    public AdsPicturesModel(Context context) {
        mContext = context;
    }

    /**
     * Runs on every bind of the holder. The click lambda captures moduleAdv from this call, so a
     * rebind replaces the listener together with the list it reads.
     */
    public void initView(BaseViewHolder helper, HomeModelBean mode) {
        List<HomeModelBean.AppAdvertiseList> moduleAdv = mode.getAppAdvertiseList();
        all = helper.findView(R.id.all);
        // Runs on every bind, before the empty check below may set the root size to zero.
        ModuleSize.restore(all);
        iv_advertise = helper.findView(R.id.iv_advertise);
        // The listener always reports entry 0, the same entry whose picture is loaded below.
        iv_advertise.setOnClickListener(view -> {
            scrollBannerListener(moduleAdv, moduleAdv.get(0).getResourcesType(),
                    moduleAdv.get(0).getResourcesId(), 0);
        });

        // A null or empty list sets both layout sizes of the root to 0 so the cell takes no space.
        // Otherwise entry 0's URL is loaded, with default_square shown while loading and on error.
        if (ListUtils.isEmpty(mode.getAppAdvertiseList()) && (mode.getAppAdvertiseList() == null || mode.getAppAdvertiseList().size() <= 0)) {
            ViewGroup.LayoutParams params = all.getLayoutParams();
            params.height = 0;
            params.width = 0;
            all.setLayoutParams(params);
        } else {
            Glide.with(mContext)
                    .load(mode.getAppAdvertiseList().get(0).getUrl())
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .into(iv_advertise);
        }
    }

    /**
     * banner上的轮播图
     */
    private void scrollBannerListener(List<HomeModelBean.AppAdvertiseList> home_top_data, String targetType,
                                      String targetId, int position) {
        // Only cases that build an Intent assign this. Cases that launch on their own leave it
        // null, so the check at the end skips startActivity for them.
        Intent intent = null;
        Log.d(TAG, "scrollBannerListener: " + home_top_data.toString());
        // Analytics run before navigation. A JSONException only prints the stack trace, and
        // navigation still goes ahead.
        try {
            JSONObject info = new JSONObject();
            info.put("图片名称", home_top_data.get(position).getName());
            info.put("图片id", home_top_data.get(position).getId());
            info.put("活动名称", home_top_data.get(position).getResourcesName());
            info.put("活动id", home_top_data.get(position).getResourcesId());
            ZhugeSDK.getInstance().track(mContext, "首页-点击活动图", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // targetType is a string code from the advertisement data, and a code with no case opens
        // nothing. A null targetType makes this string switch throw NullPointerException.
        switch (targetType) {
            case "1":
                //跳转到H5页面
                HomeH5Activity.startActivity(mContext, home_top_data.get(position).getContentUrl() + "?type=1" + "&userid=" + (Preferences.getUserID() != null ? Preferences.getUserID() : "")
                        + "&id=" + targetId);
                break;
            case "2":
                //代表跳转到商品列表
                ShopActivity.start(mContext);
                break;
            case "3":
                //跳转到商品专区
                intent = new Intent(mContext, OtherTabActivity.class);
                // resourcesId must be a numeric string. Integer.valueOf throws
                // NumberFormatException otherwise, and that happens before any screen opens. The
                // same holds for every Integer.valueOf on an id below.
                intent.putExtra("ID", Integer.valueOf(home_top_data.get(position).getResourcesId()));
                intent.putExtra("title", home_top_data.get(position).getName());
                break;
            case "4":
                //跳转到厨艺文化列表
                CookingCultureActivity.start(mContext);
                break;
            case "5":
                //跳转到活动直播
                EventDetailActivity.start(mContext, Integer.valueOf(targetId), "详情");
                break;
            case "6":
                //跳转到好厨服务
                switch (targetId) {
                    case "1":
                        //发布我的菜单
                        intent = new Intent(mContext, NewSendMenuActivity.class);
                        break;
                    case "2":
                        Router.startUri(mContext, "/union_members");
                        break;
                    case "3":
                        //我的商户
                        intent = new Intent(mContext, UnionMembersActivity.class);
                        // Cases 3 and 4 open the same screen and differ only in this extra, 2 here
                        // and 1 in case 4.
                        intent.putExtra("union_members_str", 2);
                        break;
                    case "4":
                        // 我的足迹
                        intent = new Intent(mContext, UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 1);
                        break;
                    case "5":
                        // Without a token, the login screen opens and the method returns at once,
                        // so the shared intent is never started. Case 7 works the same way.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(mContext);
                            return;
                        }
                        new DefaultUriRequest(mContext, "/my_point").start();
                        break;
                    case "6":
                        //领券中心
                        intent = new Intent(mContext, ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        //我的饭票
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(mContext);
                            return;
                        }
                        new DefaultUriRequest(mContext, "/my_ticket").start();
                        break;
                    case "8":
                        //菜谱点赞
                        Router.startUri(mContext, "/menu_Like");
                        break;
                    case "9":
                        //特惠
                        new DefaultUriRequest(mContext, "/over_discount")
                                .putExtra("type", "SeckillingFragment")
                                .start();
                        break;
                    case "10":
                        //活动专区
                        intent = new Intent(mContext, EventsActivity.class);
                        intent.putExtra("type", "SeckillingFragment");
                        break;
                    case "11":
                        //拼团
                        new DefaultUriRequest(mContext, "/over_discount")
                                .putExtra("type", "GroupFragment")
                                .start();
                        break;
                    case "12":
                        //本周热门
                        new DefaultUriRequest(mContext, "/over_discount")
                                .putExtra("type", "ShiCaiSeckillingFragment")
                                .start();
                        break;
                    case "13":
                        //储值会员卡
                        new DefaultUriRequest(mContext, "/storedvaluecard").start();
                        break;
                }
                break;
            case "7":
                //商品
                new DefaultUriRequest(mContext, "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(home_top_data.get(position).getResourcesId()))
                        .putExtra("newStoreId", 1)
                        .start();
                break;
            case "8":
                //菜谱
                new DefaultUriRequest(mContext, "/menu_newdetail")
                        .putExtra("menu_id", home_top_data.get(position).getResourcesId())
                        .start();
                break;
            case "9":
                //文章
                String menu_token = "";
                if (CacheManager.getToken() != null) {
                    menu_token = CacheManager.getToken().getToken();
                    menu_token = CacheManager.getToken().getTokenHead() + " " + menu_token;
                }

                // The page URL takes the token and the numeric id. The share URL takes only the
                // id.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, menu_token,
                        Integer.valueOf(home_top_data.get(position).getResourcesId()));
                String url_share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE,
                        Integer.valueOf(home_top_data.get(position).getResourcesId()));

                H5Activity.startActivity(mContext, url, "产品文章", Integer.valueOf(home_top_data.get(position).getResourcesId()), url_share);
                break;
            case "10":
                //名厨中心
                intent = new Intent(mContext, LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", Integer.valueOf(home_top_data.get(position).getResourcesId()));
                break;
            case "11":
                //跳转到拼货
                new DefaultUriRequest(mContext, "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(home_top_data.get(position).getResourcesId()))
                        .putExtra("newStoreId", 2)
                        .start();
                break;
            case "12":
                // Cases 12 to 15 build and start their own intents instead of using the shared
                // variable. Each passes targetId, not resourcesId, as the int extra "id".
                Intent intent1 = new Intent(mContext, KitchenAppointmentDescActivity.class);
                intent1.putExtra("id", Integer.valueOf(targetId));
                mContext.startActivity(intent1);
                break;
            case "13":
                Intent intent2 = new Intent(mContext, DinningRoomDescActivity.class);
                intent2.putExtra("id", Integer.valueOf(targetId));
                mContext.startActivity(intent2);
                break;
            case "14":
                Intent intent3 = new Intent(mContext, PrivateFeastDescActivity.class);
                intent3.putExtra("type", 3);
                intent3.putExtra("id", Integer.valueOf(targetId));
                mContext.startActivity(intent3);
                break;
            case "15":
                Intent intent4 = new Intent(mContext, DineShopDescActivity.class);
                intent4.putExtra("id", Integer.valueOf(targetId));
                mContext.startActivity(intent4);
                break;
            case "16":
                //餐厅
                Constants.type = "product";
                SearchResultActivity.start(mContext, home_top_data.get(position).getResourcesName(), "" + targetId, 0, false, null, 1);
                break;
            case "17":
                //食材
                Constants.type = "shicai";
                SearchResultActivity.start(mContext, home_top_data.get(position).getResourcesName(), "" + targetId, 0, false, home_top_data.get(position).getStoreId() + "", 1);
                break;
            case "18":
                //菜谱
                Constants.type = "menu";
                SearchResultActivity.start(mContext, home_top_data.get(position).getResourcesName(), "" + targetId, 1, false, home_top_data.get(position).getStoreId() + "", 1);
                break;
            case "19":
                //商城
                Constants.type = "product";
                SearchResultActivity.start(mContext, home_top_data.get(position).getResourcesName(), "" + targetId, 0, false, null, 2);
                break;
            case "20":
                //商城食材
                Constants.type = "shicai";
                SearchResultActivity.start(mContext, home_top_data.get(position).getResourcesName(), "" + targetId, 0, false, home_top_data.get(position).getStoreId() + "", 2);
                break;
            case "21":
                //分享出去的菜谱详情
                Constants.type = "menu";
                // The null check guards parseInt. A null targetId leaves this case without opening
                // anything, although a non-numeric one still throws NumberFormatException.
                if (targetId != null) {
                    MenuShareActivity.start(mContext, Integer.parseInt(targetId));
                }
                break;
            case "22":
                //大神饭单
                RankingActivity.start(mContext, targetId);
                break;
        }
        // This is the single launch point for every case that filled the shared intent.
        if (intent != null) mContext.startActivity(intent);
    }
}
