/*
 * Binds the advertisement slot of a home-page list row: it loads the advert image into iv_img and
 * turns a tap on that image into navigation. The click handler reads the advert's resourcesType
 * string and picks a target screen, passing the resource id, name or store id as extras. Type "6"
 * instead switches on the numeric resource id to choose a function page. Some branches write the
 * shared static Constants.type before starting the search screen, and two check for a cached login
 * token first. Apart from the Context given to the constructor, nothing is kept between calls.
 */
package com.zenlezo.experience.newexperienceshopmodule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.R;
import com.zenlezo.experience.bean.NewExperienceShopBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.PrivateCustomActivity;
import com.zenlezo.experience.ui.activity.ShopActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

/**
 * 广告位模块
 */
public class AdvertisingPositionModule {

    /**
     * Context used for Glide and for every screen launch and route request; it is the only state
     * the module holds.
     */
    private Context mContext;


    public AdvertisingPositionModule(Context context) {
        mContext = context;
    }


    /**
     * Called on each bind with the row's holder and data; it sets a new click listener every time,
     * which replaces the one left by the previous bind of the same view.
     */
    public void initView(BaseViewHolder helper, NewExperienceShopBean item) {

        NewExperienceShopBean.AppAdvertiseBean appAdvertise = item.getAppAdvertise();
        // Without an advert no image request is made, and the click handler below returns at once.
        if(appAdvertise != null){
            // The default square drawable shows both while loading and when the load fails; the
            // image is center-cropped and then rounded by RoundTransform.
            Glide.with(mContext).load(appAdvertise.getUrl())
                    .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                    .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                    .apply(new RequestOptions().centerCrop().transform(new RoundTransform(mContext, 3)))
                    .into((ImageView)helper.getView(R.id.iv_img));
        }
        ((ImageView)helper.findView(R.id.iv_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // appAdvertise is captured when initView runs, so a tap acts on the advert that
                // was bound at that time.
                if (appAdvertise == null) {
                    return;
                }
                //1.h5 2.店铺页 3.商品分类 4.尝新厨艺工坊 5.活动详情页 6.按资源id跳转的功能页
                /* 7.商品详情页 8.菜品详情页 9.文章详情页 10.私人定制首页 11.私人定制商品详情
                   12.厨艺工坊预约 13.外派厨娘 14.私厨预约 15.订餐店铺详情页
                   16.商品搜索结果页 17.店铺内搜索结果页 18.外卖搜索结果页 */
                /* 19.商品标签搜索结果页
                   20.店铺内标签搜索结果页  21.外卖标签搜索结果页 22.榜单 */
                String resourcesType = item.getAppAdvertise().getResourcesType();
                // Stays empty unless case "9" fills it from the cached token.
                String token = "";
                // Matching is by exact string, so a type with no case here, such as "0" or "23",
                // does nothing on tap.
                switch(resourcesType){
                    case "1":
                        // The page URL gets type=1 and the user id appended, with an empty id when
                        // none is stored: content URL U and user 42 give U?type=1&userid=42. The
                        // second argument is the advert name followed by &id= and the resource id,
                        // so name N and id 7 give N&id=7.
                        HomeH5Activity.startActivity(mContext, appAdvertise.getContentUrl() + "?type=1&userid=" +
                                (Preferences.getUserID() != null ?Preferences.getUserID():""),appAdvertise.getName()+"&id="+appAdvertise.getResourcesId());
                        break;
                    case "2":
                        // Opens the shop screen without passing the advert's resource id.
                        ShopActivity.start(mContext);
                        break;
                    case "3":
                        //商品分类
                        new DefaultUriRequest(mContext, "/other_tab")
                                .putExtra("ID", appAdvertise.getResourcesId())
                                .putExtra("title", appAdvertise.getResourcesName())
                                .start();
                        break;
                    case "4":
                        // Opens the cooking culture list; no id is passed.
                        CookingCultureActivity.start(mContext);
                        break;
                    case "5":
                        // Opens the event detail for the advert's resource id under the fixed
                        // title 详情.
                        EventDetailActivity.start(mContext,appAdvertise.getResourcesId(),"详情");
                        break;
                    // Types "7" and "11" send the same route and extra, so both open the same
                    // commodity detail screen.
                    case "7":
                        new DefaultUriRequest(mContext, "/commodity_details")
                                .putExtra("commodity_id", appAdvertise.getResourcesId())
                                .start();
                        break;
                    case "8":
                        new DefaultUriRequest(mContext, "/menu_newdetail")
                                .putExtra("menu_id", appAdvertise.getResourcesId())
                                .start();
                        break;
                    case "9":
                        //文章详情
                        String tokenHead = "";
                        // With a cached token the URL carries head and token joined by a space, so
                        // head H and token T give "H T"; with no token an empty string is
                        // formatted in instead.
                        if (CacheManager.getToken()  != null){
                            token = CacheManager.getToken().getToken();
                            tokenHead = CacheManager.getToken().getTokenHead();
                            token = tokenHead + " " + token;
                        }
                        // Two URLs come from format patterns in Constants: the display one takes
                        // the token and resource id, the share one takes only the resource id.
                        String articleUrl = String.format(Constants.PRODUCT_ARTICLE_URL,token,appAdvertise.getResourcesId());
                        String articleUrlShare = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE,appAdvertise.getResourcesId());
                        H5Activity.startActivity(mContext,articleUrl,"产品文章",appAdvertise.getResourcesId(),articleUrlShare);
                        break;
                    case "10":
                        //私人定制首页
                        PrivateCustomActivity.start(mContext);
                        break;
                    case "11":
                        //商品详情页
                        new DefaultUriRequest(mContext, "/commodity_details")
                                .putExtra("commodity_id", appAdvertise.getResourcesId())
                                .start();
                        break;
                    case "12":
                        //厨艺工坊预约
                        new DefaultUriRequest(mContext, "/KitchenAppointmentDescActivity")
                                .putExtra("id", appAdvertise.getResourcesId())
                                .start();
                        break;
                    case "13":
                        //外派厨娘
                        new DefaultUriRequest(mContext, "/DinningRoomDesc")
                                .putExtra("id", appAdvertise.getResourcesId())
                                .start();
                        break;
                    case "14":
                        //私厨预约
                        new DefaultUriRequest(mContext, "/PrivateFeastDesc")
                                .putExtra("type", 3)
                                .putExtra("id", appAdvertise.getResourcesId())
                                .start();
                        break;
                    case "15":
                        //订餐商铺
                        new DefaultUriRequest(mContext, "/DineShopDesc")
                                .putExtra("id", appAdvertise.getResourcesId())
                                .start();
                        break;
                    case "16":
                        //商品搜索结果页
                        Constants.type = "product";
                        // Keyword search over products: the resource name and id as text, 0 as the
                        // fourth argument, no store id and 1 as the last argument; case "19"
                        // differs only by passing 2.
                        SearchResultActivity.start(mContext,appAdvertise.getResourcesName(),appAdvertise.getResourcesId()+"",0,false,null,1);
                        break;
                    case "17":
                        //店铺内搜索结果页
                        Constants.type = "shicai";
                        // Same call as case "16", but scoped by the store id turned into text.
                        SearchResultActivity.start(mContext,appAdvertise.getResourcesName(),appAdvertise.getResourcesId()+"",0,false,appAdvertise.getStoreid()+"",1);
                        break;
                    case "18":
                        //外卖搜索结果页
                        Constants.type = "menu";
                        // Menu search is the only search case that passes 1 instead of 0 as the
                        // fourth argument.
                        int mtype=1;
                        SearchResultActivity.start(mContext,appAdvertise.getResourcesName(),appAdvertise.getResourcesId()+"",mtype,false,appAdvertise.getStoreid()+"",1);
                        break;
                    case "19":
                        //商品标签搜索结果页
                        Constants.type = "product";
                        SearchResultActivity.start(mContext,appAdvertise.getResourcesName(),appAdvertise.getResourcesId()+"",0,false,null,2);
                        break;
                    case "20":
                        //店铺内标签搜索结果页
                        Constants.type = "shicai";
                        // Matches case "17" except for the final argument 2, which the tag
                        // variants "19" and "20" both use.
                        SearchResultActivity.start(mContext,appAdvertise.getResourcesName(),appAdvertise.getResourcesId()+"",0,false,appAdvertise.getStoreid()+"",2);
                        break;
                    case "21":
                        //外卖标签搜索结果页
                        Constants.type = "menu";
                        // Although Constants.type is set above, this case opens the /menu_share
                        // route with the id as showTypeId instead of the search screen.
                        new DefaultUriRequest(mContext, "/menu_share")
                                .putExtra("showTypeId", appAdvertise.getResourcesId())
                                .start();
                        break;
                    case "22":
                        //榜单
                        RankingActivity.start(mContext,appAdvertise.getResourcesId() + "");
                        break;
                    case "6":
                        //按资源id跳转到对应功能页
                        switch (appAdvertise.getResourcesId()){
                            case 1:
                                Router.startUri(mContext, "/menu_send");
                                break;
                            case 2:
                                // Ids 2, 3 and 4 all open /union_members; 3 and 4 add
                                // union_members_str of 2 and 1, while 2 sends no extra.
                                Router.startUri(mContext, "/union_members");
                                break;
                            case 3:
                                //联盟中心
                                new DefaultUriRequest(mContext, "/union_members").putExtra("union_members_str",2).start();
                                break;
                            case 4:
                                //入驻加盟
                                new DefaultUriRequest(mContext, "/union_members").putExtra("union_members_str",1).start();
                                break;
                            case 5:
                                //积分
                                if (CacheManager.getToken() == null) {
                                    LoginNewActivity.start(mContext);
                                    return;
                                }
                                new DefaultUriRequest(mContext, "/my_point").start();
                                break;
                            case 6:
                                // Opens the ticket center with HomeToMyVolume set to true, with no
                                // login check.
                                new DefaultUriRequest(mContext, "/my_ticket_center").putExtra("HomeToMyVolume",true).start();
                                break;
                            case 7:
                                if (CacheManager.getToken() == null) {
                                    LoginNewActivity.start(mContext);
                                    return;
                                }
                                new DefaultUriRequest(mContext, "/my_ticket").start();
                                break;
                            case 8:
                                Router.startUri(mContext, "/menu_Like");
                                break;
                            case 9:
                                //秒杀
                                new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "SeckillingFragment").start();
                                break;
                            case 10:
                                //VIP专享
                                new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                                break;
                            case 11:
                                //拼团
                                new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "GroupFragment").start();
                                break;
                            case 12:
                                //生鲜秒杀
                                new DefaultUriRequest(mContext, "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                                break;
                            case 13:
                                //储值卡
                                new DefaultUriRequest(mContext, "/storedvaluecard").start();
                                break;
                        }
                        break;
                }
            }
        });
    }
}
