/*
 * Shows a centred promotional popup whose image carousel is built from a list of PopupBean
 * entries, and turns a tap on an image into navigation. showDialog wraps the view in an XPopup
 * with a shadow background that an outside touch does not close. onCreate fills the Banner with
 * each bean's url in list order and installs the click handler. The handler reads the tapped
 * bean's resource type, and usually its resource id, then either starts a screen itself and
 * returns, or builds an Intent that is launched once after the switch. Several routes first check
 * for a login token and open the login screen instead.
 */
package com.fenvitec.dwxc.android.view;

import android.content.Context;
import android.content.Intent;

import com.fenvitec.dwxc.android.R;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.SendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.view.MyLoader;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.zenlezo.experience.net.model.homebean.PopupBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class AppPopup extends CenterPopupView
{
    /**
     * The click handler indexes this list by banner position, so its order has to match the URL
     * list built from it in onCreate.
     */
    private List<PopupBean> data;
    /**
     * Context from the constructor; Intents built in the click handler are started through this
     * field rather than through getContext().
     */
    private Context context;

    public AppPopup(Context context, List<PopupBean> data)
    {
        super(context);
        this.context = context;
        this.data = data;
    }

    public void showDialog()
    {
        // Touching outside does not dismiss the popup; the close icon wired in onCreate calls
        // dismiss.
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(this)
                .show();
    }

    @Override
    protected int getImplLayoutId()
    {
        // The layout has to provide iv_close and iv_img, both looked up by id in onCreate.
        return R.layout.popup_app;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        Banner banner = findViewById(R.id.iv_img);
        List<String> list = new ArrayList<>();
        // Collects one URL per bean, so page i shows data.get(i).getUrl(); an empty list gives a
        // banner with no pages and nothing to tap.
        for (int i = 0; i < data.size(); i++)
        {
            list.add(data.get(i).getUrl());
        }
        banner.setImages(list);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置是否自动轮播（不设置则没有轮播）
        banner.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(BannerConfig.CENTER).start();
        //设置点击监听
        banner.setOnBannerListener(new OnBannerListener()
        {
            @Override
            public void OnBannerClick(int position)
            {
                Intent intent = null;
                // The resource type picks the destination. A type with no case here, such as 0 or
                // 22, falls out of the switch with intent still null, so the tap does nothing.
                int classid = data.get(position).getResourcesType();
                switch (classid)
                {
                    case 1:
                    {
                        // A null token means no login, so the login screen opens and the H5 page
                        // does not.
                        if (CacheManager.getToken() == null)
                        {
                            LoginNewActivity.start(getContext());
                            return;
                        } else
                        {
                            // A query string is appended directly with '?', so the content URL is
                            // expected to carry none of its own; when Preferences has no user id,
                            // the URL ends in "user_id=" with an empty value.
                            HomeH5Activity.startActivity(getContext(), data.get(position).getContentUrl()+"?type=1&user_id=" + (Preferences.getUserID() == null ? "" : Preferences.getUserID()));
                        }
                    } break;
                    case 2:
                    {//商家
                        // Types 2, 3 and 10 only build an Intent here and break; the launch
                        // happens after the switch.
                        intent = new Intent(AppPopup.this.getContext(), DoorShopDetailsActivity.class);
                        intent.putExtra("storeId", Integer.valueOf(data.get(position).getResourcesId()));

                    }
                    break;
                    case 3:
                    {//标签

                        intent = new Intent(AppPopup.this.getContext(), OtherTabActivity.class);
                        intent.putExtra("ID", Integer.valueOf(data.get(position).getResourcesId()));
                        intent.putExtra("title", data.get(position).getResourcesName());
                    }
                    break;

                    case 4:
                    {//烹饪文化
                        CookingCultureActivity.start(getContext());
                        return;
                    }

                    case 5:
                    {//活动
                        EventDetailActivity.start(getContext(), Integer.valueOf(data.get(position).getResourcesId()), "详情");
                        return;
                    }

                    case 6:
                    {
                        // For type 6 the resource id picks one of the fixed feature entries below
                        // rather than a record. Id 8, or any id outside 1 to 13, reaches default
                        // and returns without navigating.
                        switch (Integer.valueOf(data.get(position).getResourcesId()))
                        {
                            case 1:
                            {
                                intent = new Intent(AppPopup.this.context, SendMenuActivity.class);
                            }
                            break;
                            case 2: {
                                // Router-based subcases start their own navigation and break with
                                // intent still null, so the launch after the switch is skipped for
                                // them.
                                Router
                                        .startUri(AppPopup.this.getContext(), "/union_members");
                            }
                            break;
                            case 3: {//邀请加入
                                intent = new Intent(AppPopup.this.context, UnionMembersActivity.class);
                                intent.putExtra("union_members_str", 2);
                            }
                            break;
                            case 4: {//分享获得
                                intent = new Intent(AppPopup.this.context, UnionMembersActivity.class);
                                intent.putExtra("union_members_str", 1);
                            }
                            break;
                            case 5: {//我的积分
                                // Points and tickets need a login; without a token the login
                                // screen opens instead.
                                if (CacheManager.getToken() == null) {
                                    LoginNewActivity.start(getContext());
                                    return;
                                }
                                new DefaultUriRequest(getContext(), "/my_point").start();
                                return;
                            }
                            case 6: {//领取卡券
                                intent = new Intent(AppPopup.this.context, ReceiveCouponActivity.class);
                                intent.putExtra("HomeToMyVolume", true);
                            }
                            break;
                            case 7: {//我的卡券
                                if (CacheManager.getToken() == null) {
                                    LoginNewActivity.start(getContext());
                                    return;
                                }
                                new DefaultUriRequest(
                                        getContext(),
                                        "/my_ticket"
                                ).start();
                                return;
                            }

                            case 9: {//新秒杀
                                // Subcases 9 and 11 open the same "/over_discount" path and differ
                                // only in the "type" extra naming the fragment to show.
                                new DefaultUriRequest(
                                        getContext(),
                                        "/over_discount"
                                ).putExtra("type", "SeckillingFragment").start();
                            }
                            break;
                            case 10: {//至尊会员
                                Router
                                        .startUri(AppPopup.this.getContext(), "/over_viponlyenjoy");
                            }
                            break;
                            case 11: {//拼团
                                new DefaultUriRequest(
                                        getContext(),
                                        "/over_discount"
                                ).putExtra("type", "GroupFragment").start();
                            }
                            break;
                            case 12: {//食材折扣
                                Router
                                        .startUri(AppPopup.this.getContext(), "/shicai_over_discount");
                            }
                            break;

                            case 13: {//储值金额卡
                                new DefaultUriRequest(
                                        getContext(),
                                        "/storedvaluecard"
                                ).start();
                            }
                            break;
                            default: {
                                return;
                            }
                        }
                    }
                    break;

                    case 7:
                    {//产品
                        // Types 7 and 11 send the same request, with the resource id as
                        // commodity_id and the store id as newStoreId.
                        new DefaultUriRequest(
                                AppPopup.this.getContext(),
                                "/commodity_details"
                        ).
                                putExtra(
                                        "commodity_id",
                                        Integer.valueOf(data.get(position)
                                                .getResourcesId())
                                ).
                                putExtra(
                                        "newStoreId",
                                        Integer.valueOf(data.get(position)
                                                .getStoreId())
                                ).start();
                        return;
                    }

                    case 8:
                    {//菜谱
                        new DefaultUriRequest(
                                AppPopup.this.getContext(),
                                "/menu_detail"
                        ).
                                putExtra(
                                        "menu_id",
                                        data.get(position)
                                                .getResourcesId()
                                ).start();
                        return;
                    }
                    case 9:
                    {
                        // The authorization string is built only when logged in, as head, a space,
                        // then token. For example, head "Bearer" and token "abc" give "Bearer
                        // abc"; otherwise an empty string goes into the URL.
                        String token = "";
                        if (CacheManager.getToken() != null)
                        {
                            token = CacheManager.getToken().getToken();
                            token = CacheManager.getToken().getTokenHead() + " " + token;
                        }
                        // The page URL is formatted with the token first and the id second. The
                        // share URL is formatted with the id alone, so the token never reaches the
                        // shared link.
                        String url = String.format(Constants.PRODUCT_ARTICLE_URL
                                , token
                                , Integer.valueOf(data.get(position).getResourcesId()));

                        String shareurl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE
                                , Integer.valueOf(data.get(position).getResourcesId()));
                        H5Activity.startActivity(AppPopup.this.getContext(), url, "产品文章", Integer.valueOf(data.get(position).getResourcesId()), shareurl);

                        return;
                    }

                    case 10:
                    {//讲师

                        intent = new Intent(AppPopup.this.getContext(), LecturerInfoActivity.class);
                        intent.putExtra("lectyrer_id", Integer.valueOf(data.get(position).getResourcesId()));

                    }
                    break;
                    case 11:
                    {
                        new DefaultUriRequest(
                                AppPopup.this.getContext(),
                                "/commodity_details"
                        ).
                                putExtra(
                                        "commodity_id",
                                        Integer.valueOf(data.get(position)
                                                .getResourcesId())
                                ).
                                putExtra(
                                        "newStoreId",
                                        Integer.valueOf(data.get(position)
                                                .getStoreId())
                                ).start();
                        return;
                    }
                    case 12:
                        // Cases 12 to 15 start their Intent directly and return, instead of
                        // relying on the launch after the switch.
                        intent = new Intent(AppPopup.this.getContext(), KitchenAppointmentDescActivity.class);
                        intent.putExtra("id", Integer.valueOf(data.get(position).getResourcesId()));
                        AppPopup.this.context.startActivity(intent);
                        return;
                    case 13:
                        intent =  new Intent(AppPopup.this.getContext(), DinningRoomDescActivity.class);
                        intent.putExtra("id", Integer.valueOf(data.get(position).getResourcesId()));
                        AppPopup.this.context.startActivity(intent);
                        return;
                    case 14:
                        intent =  new Intent(AppPopup.this.getContext(), PrivateFeastDescActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("id", Integer.valueOf(data.get(position).getResourcesId()));
                        AppPopup.this.context.startActivity(intent);
                        return;
                    case 15:
                        intent =  new Intent(AppPopup.this.getContext(), DineShopDescActivity.class);
                        intent.putExtra("id", Integer.valueOf(data.get(position).getResourcesId()));
                        AppPopup.this.context.startActivity(intent);
                        return;
                    case 16:
                        // Constants.type is a static that stays set after the popup closes. Types
                        // 16 to 20 pass the type number as a string; product searches pass a null
                        // store id, while shicai and menu searches pass the bean's store id.
                        Constants.type = "product";
                        SearchResultActivity.start(AppPopup.this.getContext(), data.get(position).getResourcesName(), classid + "", 0, false, null, 1);
                        return;
                    case 17:
                        Constants.type = "shicai";
                        SearchResultActivity.start(AppPopup.this.getContext(), data.get(position).getResourcesName(), classid + "", 0, false, data.get(position).getStoreId() + "", 1);
                        return;
                    case 18:
                        Constants.type = "menu";
                        SearchResultActivity.start(AppPopup.this.getContext(), data.get(position).getResourcesName(), classid + "", 1, false, data.get(position).getStoreId() + "", 1);
                        return;
                    case 19:
                        Constants.type = "product";
                        // Types 19 and 20 repeat 16 and 17 but pass 2 instead of 1 as the last
                        // argument.
                        SearchResultActivity.start(AppPopup.this.getContext(), data.get(position).getResourcesName(), classid + "", 0, false, null, 2);
                        return;
                    case 20:
                        Constants.type = "shicai";
                        SearchResultActivity.start(AppPopup.this.getContext(), data.get(position).getResourcesName(), classid + "", 0, false, data.get(position).getStoreId() + "", 2);
                        return;
                    case 21:
                        Constants.type = "menu";
                        // Type 21 sets Constants.type to "menu" but opens MenuShareActivity with
                        // the numeric type rather than a search.
                        MenuShareActivity.start(getContext(), classid);
                        return;
                }
                // Reached only through a break: it launches the Intent from types 2, 3 and 10 and
                // from type-6 subcases 1, 3, 4 and 6, using the stored context.
                if(intent != null) AppPopup.this.context.startActivity(intent);


            }
        });
    }
}
