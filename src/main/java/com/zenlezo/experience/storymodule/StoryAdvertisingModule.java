/*
 * Binds an advertisement image into a list row and sends a tap on it to a destination screen.
 * initView first restores any size saved on the row root. It then attaches a click listener that
 * passes the advertisement's fields to scrollBannerListener. Finally it either loads the image
 * with Glide or collapses the row to zero size when the bean has no advertisement.
 * scrollBannerListener sends users with no cached token to login. Otherwise it picks a target from
 * resourcesType (and, for type "6", from resourcesId) and launches it directly, through a router
 * URI request, or through an Intent started at the end.
 */
package com.zenlezo.experience.storymodule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.StoryOneBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 广告
 */
public class StoryAdvertisingModule {


    /**
     * Used for Glide, as the source of every started screen and router request, and for login
     * redirects; set once in the constructor.
     */
    private Context mContext;
    /**
     * Both views are reassigned on each bind, so they refer to the holder bound most recently.
     */
    private ImageView iv_advertise;
    private View all;

    public StoryAdvertisingModule(Context context) {
        this.mContext = context;
    }

    /**
     * May be called with a recycled holder, so each bind first undoes any collapse left by an
     * earlier bind without an advertisement.
     */
    public void initView(BaseViewHolder baseViewHolder, StoryOneBean storyOneBean) {
        StoryOneBean.AppAdvertiseDTO appAdvertise = storyOneBean.getAppAdvertise();
        all = baseViewHolder.findView(R.id.all);
        // A size saved when this holder was collapsed for an empty module is set back first.
        if (all.getTag(R.id.all) instanceof int[]) {
            ViewGroup.LayoutParams savedParams = all.getLayoutParams();
            savedParams.width = ((int[]) all.getTag(R.id.all))[0];
            savedParams.height = ((int[]) all.getTag(R.id.all))[1];
            all.setLayoutParams(savedParams);
        }
        iv_advertise = baseViewHolder.findView(R.id.iv_advertise);
        // The lambda captures this bind's appAdvertise, so a reused image view routes with the
        // latest advertisement's type, URL, names and ids.
        iv_advertise.setOnClickListener(v -> {
            scrollBannerListener(appAdvertise.getResourcesType(), appAdvertise.getContentUrl(), appAdvertise.getName(), appAdvertise.getResourcesId(), appAdvertise.getResourcesName(), appAdvertise.getStoreId());
        });


        if (appAdvertise != null) {
            Glide.with(mContext)
                    .load(appAdvertise.getUrl())
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .into(iv_advertise);
        } else {
            // The current width and height are saved under R.id.all before being zeroed, so a
            // later bind of this holder can restore them. For example, a saved {-1, -2}
            // (MATCH_PARENT, WRAP_CONTENT) returns as full width and content height.
            ViewGroup.LayoutParams layoutParams = all.getLayoutParams();
            all.setTag(R.id.all, new int[]{layoutParams.width, layoutParams.height});
            layoutParams.height = 0;
            layoutParams.width = 0;
            all.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each case either starts its screen itself or only fills intent. The single startActivity at
     * the end covers the cases that set intent: types 2, 3 and 10, and type 6 with ids 1 and 6.
     * Types or type-6 ids not listed start nothing.
     */
    private void scrollBannerListener(String resourcesType, String contentUrl, String name, Integer resourcesId, String resourcesName, int storeId) {
        // Without a cached token the user is sent to login and the tap goes no further, so every
        // branch below runs with a non-null token.
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(mContext);
            return;
        }
        Intent intent = null;
        switch (resourcesType) {
            // The URL gets userid from Preferences and id from resourcesId, each replaced by an
            // empty string when null. For example, user 42 and resource 7 give contentUrl +
            // "?userid=42&type=1&id=7".
            case "1":
                /** H5跳转 */
                HomeH5Activity.startActivity(mContext, contentUrl + "?userid=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()) + "&type=" + "1" + "&id=" + (resourcesId == null ? "" : resourcesId), name);
                break;
            case "2":
                /** 门店详情跳转 */
                intent = new Intent(mContext, DoorShopDetailsActivity.class);
                // The store screen receives resourcesId, unboxed to int, as its storeId extra. The
                // storeId parameter is used only by types 7 and 11.
                intent.putExtra("storeId", resourcesId.intValue());
                break;
            case "3":
                //展示数据跳转
                intent = new Intent(mContext, OtherTabActivity.class);
                // Passing the Integer without intValue() selects putExtra's Serializable overload
                // under Java overload rules, so this extra is stored differently from the int
                // extras in other cases.
                intent.putExtra("ID", resourcesId);
                intent.putExtra("title", resourcesName);
                break;
            case "4":
                CookingCultureActivity.start(mContext);
                break;
            case "5":
                EventDetailActivity.start(mContext, resourcesId, "详情");
                break;
            /*
            自定义跳转
             */
            case "6":
                // Switching on the Integer unboxes it. Ids 2 to 4 all open /union_members: plain
                // for id 2, and with union_members_str set to 2 or 1 for ids 3 and 4.
                switch (resourcesId) {
                    case 1:
                        intent = new Intent(mContext, NewSendMenuActivity.class);
                        break;
                    case 2:
                        Router.startUri(mContext, "/union_members");
                        break;
                    case 3:
                        new DefaultUriRequest(mContext, "/union_members").putExtra("union_members_str", 2).start();
                        break;
                    case 4:
                        new DefaultUriRequest(mContext, "/union_members").putExtra("union_members_str", 1).start();
                        break;
                    case 5:
                        //我的积分
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(mContext);
                        } else {
                            new DefaultUriRequest(mContext, "/my_point").start();
                        }
                        break;
                    case 6:
                        intent = new Intent(mContext, ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case 7:
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(mContext);
                        } else {
                            new DefaultUriRequest(mContext, "/my_ticket").start();
                        }
                        break;
                    case 8:
                        //我的收藏
                        Router.startUri(mContext, "/menu_Like");
                        break;
                    case 9:
                        // Ids 9 to 12 all open /over_discount and differ only in the type extra
                        // that names the fragment to show.
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case 10:
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                        break;
                    case 11:
                        //拼团专区
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case 12:
                        //秒杀专区
                        new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case 13:
                        new DefaultUriRequest(mContext, "/storedvaluecard").start();
                        break;
                }
                break;
            // Types 7 and 11 build the same request: commodity_id from resourcesId and the
            // advertisement's storeId as newStoreId.
            case "7":
                //商品详情
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id", resourcesId.intValue()).putExtra("newStoreId", storeId).start();
                break;
            case "8":
                //菜单详情
                new DefaultUriRequest(mContext, "/menu_newdetail").putExtra("menu_id", resourcesId.intValue()).start();
                break;
            case "9":
                //产品文章
                String token = "";
                // When a token is cached, it is joined as head + space + token; for example, head
                // "Bearer" and token "abc" give "Bearer abc". That string fills the first slot of
                // PRODUCT_ARTICLE_URL and resourcesId fills the second, while the share URL takes
                // only resourcesId.
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                String articleUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, resourcesId);
                String shareurl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, resourcesId);
                H5Activity.startActivity(mContext, articleUrl, "产品文章", resourcesId, shareurl);
                break;
            case "10":
                intent = new Intent(mContext, LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", resourcesId.intValue());
                break;
            case "11":
                //商品详情
                new DefaultUriRequest(mContext, "/commodity_details").putExtra("commodity_id", resourcesId.intValue()).putExtra("newStoreId", storeId).start();
                break;
            case "12":
                //厨房预约详情
                new DefaultUriRequest(mContext, "/KitchenAppointmentDescActivity").putExtra("id", resourcesId.intValue()).start();
                break;
            case "13":
                // 包房详情
                new DefaultUriRequest(mContext, "/DinningRoomDesc").putExtra("id", resourcesId.intValue()).start();
                break;
            case "14":
                //私厨详情
                new DefaultUriRequest(mContext, "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", resourcesId.intValue()).start();
                break;
            case "15":
                //餐厅详情
                new DefaultUriRequest(mContext, "/DineShopDesc").putExtra("id", resourcesId.intValue()).start();
                break;
            case "16":
                // Types 16 to 20 set the static Constants.type before calling
                // SearchResultActivity.start, so the value is in place when the search screen
                // starts. Types 16 to 18 pass 1 as the last argument; 19 and 20 pass 2.
                Constants.type = "product";
                SearchResultActivity.start(mContext, resourcesName, resourcesId + "", 0, false, null, 1);
                break;
            case "17":
                Constants.type = "shicai";
                SearchResultActivity.start(mContext, resourcesName, resourcesId + "", 0, false, "", 1);
                break;
            case "18":
                Constants.type = "menu";
                SearchResultActivity.start(mContext, resourcesName, resourcesId + "", 1, false, "", 1);
                break;
            case "19":
                Constants.type = "product";
                SearchResultActivity.start(mContext, resourcesName, resourcesId + "", 0, false, null, 2);
                break;
            case "20":
                Constants.type = "shicai";
                SearchResultActivity.start(mContext, resourcesName, resourcesId + "", 0, false, "", 2);
                break;
            case "21":
                Constants.type = "menu";
                // Type 21 sets Constants.type but opens /menu_share only when resourcesId is
                // non-null; otherwise the tap changes only that static.
                if (resourcesId != null) {
                    new DefaultUriRequest(mContext, "/menu_share").putExtra("showTypeId", resourcesId).start();
                }
                break;
            // The ranking screen receives the id as text through toString().
            case "22":
                //排行榜
                RankingActivity.start(mContext, resourcesId.toString());
                break;
        }

        // A null intent here means the branch already started its own screen or matched no case.
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }
}
