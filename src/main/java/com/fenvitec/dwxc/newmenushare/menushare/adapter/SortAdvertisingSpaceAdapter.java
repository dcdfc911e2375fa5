/*
 * Renders each module row as a header with an icon, a title and a tap target, plus a rounded,
 * auto-playing image carousel built from the row's advertisement list. On a carousel tap, the
 * tapped item's resource type picks a destination: a web page, a native screen, a router path or a
 * search screen. Some destinations send the user to the login screen instead when no token is
 * cached. The header and carousel container views are kept in two adapter fields shared by every
 * row. When a row has no ads, the carousel's original size is stored in a view tag, and a later
 * row with ads restores it from that tag.
 */
package com.fenvitec.dwxc.newmenushare.menushare.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.VpMianBean;
import com.zenlezo.experience.net.model.menubean.ModuleInfoBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter instance binds every ModuleInfoBean row. The fields below are therefore overwritten
 * on each bind and always refer to the views of the row bound most recently.
 */
public class SortAdvertisingSpaceAdapter extends BaseQuickAdapter<ModuleInfoBean, BaseViewHolder> {

    /**
     * Header and carousel container of the row currently being bound; set by initTop and read by
     * initBanner and by the request callbacks in initData.
     */
    private RelativeLayout ll_topranking_top;
    private LinearLayout ll_banner;
    public SortAdvertisingSpaceAdapter(int layoutResId, List<ModuleInfoBean> data) {
        super(layoutResId, data);
    }

    /**
     * Binding order matters: initTop must run first because it assigns the container fields that
     * initBanner shows, hides or resizes.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, ModuleInfoBean o) {
        initTop(viewHolder,o);
        // Passes the module's own advertisement list, so binding needs no network request.
        initBanner(viewHolder,o.getAppAdvertiseList());
    }

    /**
     * 初始化上方文字 和横幅点击跳转
     * @param helper
     * @param o
     */
    private void initTop(BaseViewHolder helper,ModuleInfoBean o) {
        // Glide loads the icon asynchronously into the row's ImageView; a recycled row gets its
        // new icon request when it is rebound.
        Glide.with(getContext()).load(o.getModuleTitleIcon()).into((ImageView) helper.getView(R.id.iv_hot));
        helper.setText(R.id.tv_hot,o.getModuleTitle());

        // These assignments replace the views of any previously bound row, so whatever runs later
        // against the fields acts on this row.
        ll_topranking_top = helper.getView(R.id.ll_topranking_top);
        ll_banner = helper.getView(R.id.ll_banner);

        // A header tap opens the "/menu_topranking" route through the router, whatever data the
        // row holds.
        ll_topranking_top.setOnClickListener(v -> Router.startUri(getContext(),"/menu_topranking"));
    }

    /**
     * Fetches carousel items over the network with query argument 4 instead of taking them from
     * the row. The RxJava callbacks read the container fields when they fire, not when the request
     * starts.
     */
    private void initData(BaseViewHolder baseViewHolder) {
        RequestClient.getInstance(getContext()).appVpMainQuery(4).subscribe(new Observer<HttpResult<List<VpMianBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<VpMianBean>> listHttpResult) {
                if (listHttpResult.getCode() == 200){
                    if (listHttpResult.getCode() == 200) {
                        // Only a non-null, non-empty list reaches initBanner; that method repeats
                        // the emptiness check and hides the views itself.
                        if (listHttpResult.getData() != null && listHttpResult.getData().size() != 0) {
                            initBanner(baseViewHolder, listHttpResult.getData());
                        } else {
                            // Hiding alone is not relied on for the carousel: its layout size is
                            // also forced to 0 by 0 so it takes no space in the list.
                            ll_topranking_top.setVisibility(View.GONE);
                            ll_banner.setVisibility(View.GONE);
                            ViewGroup.LayoutParams linearParams = ll_banner.getLayoutParams();
                            linearParams.height = 0;
                            linearParams.width = 0;
                            ll_banner.setLayoutParams(linearParams);
                        }

                    } else {
                        ToastUtils.showToastOnline(listHttpResult.getMessage());
                        ll_topranking_top.setVisibility(View.GONE);
                        ll_banner.setVisibility(View.GONE);
                        ViewGroup.LayoutParams linearParams = ll_banner.getLayoutParams();
                        linearParams.height = 0;
                        linearParams.width = 0;
                        ll_banner.setLayoutParams(linearParams);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the carousel collapses the same way as on an empty result,
                // so the row shows no empty frame.
                ll_topranking_top.setVisibility(View.GONE);
                ll_banner.setVisibility(View.GONE);
                ViewGroup.LayoutParams linearParams = ll_banner.getLayoutParams();
                linearParams.height = 0;
                linearParams.width = 0;
                ll_banner.setLayoutParams(linearParams);
                // The log line records the exception message with the class name; no toast is
                // shown on this path.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 初始化轮播图
     * @param infoList
     */
    private void initBanner(BaseViewHolder holder,List<VpMianBean> infoList) {
        // ListUtils.isEmpty decides between showing the carousel and collapsing it, the latter in
        // the else branch below.
        if (!ListUtils.isEmpty(infoList)) {
            ll_topranking_top.setVisibility(View.VISIBLE);
            ll_banner.setVisibility(View.VISIBLE);
            // The tag holds {width, height} as saved by the collapse branch. For example, a layout
            // of MATCH_PARENT (-1) wide and 400 high is saved as {-1, 400}, zeroed, and put back
            // here when a later row brings ads.
            Object savedSize = ll_banner.getTag(R.id.ll_banner);
            if (savedSize != null) {
                int[] size = (int[]) savedSize;
                ViewGroup.LayoutParams params = ll_banner.getLayoutParams();
                params.width = size[0];
                params.height = size[1];
                ll_banner.setLayoutParams(params);
            }
            // URLs are copied in list order, so carousel position i always matches infoList index
            // i; the click handler depends on this.
            List<String> images = new ArrayList<>();
            for (int i = 0; i < infoList.size(); i++) {
                images.add(infoList.get(i).getUrl());
            }
            Banner banner = holder.getView(R.id.banner);
            banner.setBannerStyle(1);
            // The loader casts path to String, which holds because setImages receives only the
            // String list built above.
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    GlideUtil.setGrid2(context, (String) path, imageView);
                }
            })
            .setImages(images)
            .setBannerAnimation(Transformer.Default)
            .setDelayTime(3000);

            // The outline is computed from the view's current size each time, so the 30-pixel
            // rounded corners follow any size change.
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                }
            });
            // Without clipping to the outline, the images would draw over the rounded corners.
            banner.setClipToOutline(true);
            banner.isAutoPlay(true);
            banner.setIndicatorGravity(6)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Type and id are turned into strings by appending "" before dispatch.
                            // A null id therefore becomes the text "null" rather than a null
                            // reference.
                            scrollBannerListener(infoList, infoList.get(position).getResourcesType() + "", infoList.get(position).getResourcesId() + "", position);
                        }
                    })
                    .start();
        } else {
            //没有对应的数据，直接改为高和宽
            ll_topranking_top.setVisibility(View.GONE);
            ll_banner.setVisibility(View.GONE);
            ViewGroup.LayoutParams linearParams = ll_banner.getLayoutParams();
            // The size is saved only while no tag exists. A second collapse then cannot overwrite
            // the real size with the 0 by 0 already applied.
            if (ll_banner.getTag(R.id.ll_banner) == null) {
                ll_banner.setTag(R.id.ll_banner, new int[]{linearParams.width, linearParams.height});
            }
            // Zeroing after the size is saved lets a recycled view get its original dimensions
            // back in the branch above.
            linearParams.height = 0;
            linearParams.width =0;
            ll_banner.setLayoutParams(linearParams);
        }
    }

    /**
     * Dispatches a carousel tap: it first records an analytics event, then navigates according to
     * resourcesType. Only the id and name fields of the tapped item are read, and most branches
     * end with return.
     */
    private void scrollBannerListener(List<VpMianBean> homeDetailInfos, String resourcesType, String resourcesId, int position) {
        //埋点
        try {
            // The analytics payload carries the image name and id plus the linked resource name
            // and id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("图片名称", homeDetailInfos.get(position).getName());
            jsonObject.put("图片id", homeDetailInfos.get(position).getId());
            jsonObject.put("活动名称", homeDetailInfos.get(position).getResourcesName());
            jsonObject.put("活动id", homeDetailInfos.get(position).getResourcesId());
            ZhugeSDK.getInstance().track(getContext(), "菜谱首页-广告位点击推荐菜谱", jsonObject);
        } catch (JSONException e) {
            // A JSON failure is only printed, so the analytics step can never stop the navigation
            // below.
            e.printStackTrace();
        }

        switch (resourcesType) {
            case "1":
                // Type 1 needs a cached token: without one, only the login screen opens and the
                // web page is skipped.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(getContext());
                } else {
                    // The user id is appended as a query parameter. For content URL "p" and user
                    // id 42 the result is "p?type=1&user_id=42"; without an id it ends in
                    // "user_id=".
                    if (Preferences.getUserID() != null){
                        HomeH5Activity.startActivity(getContext(), homeDetailInfos.get(position).getContentUrl() + "?type=1&user_id="+Preferences.getUserID());
                    }else {
                        HomeH5Activity.startActivity(getContext(), homeDetailInfos.get(position).getContentUrl() + "?type=1&user_id="+"");
                    }
                }
                return;

            case "2":
                // Types 2, 3, 7, 8, 10, 11 and 12 to 15 pass the id as an Integer extra, so each
                // target screen receives a number rather than text.
                Intent intent = new Intent(getContext(), DoorShopDetailsActivity.class);
                intent.putExtra("storeId",  Integer.valueOf(homeDetailInfos.get(position).getResourcesId()));
                getContext().startActivity(intent);
                return;
            case "3":
                Intent intent1 = new Intent(getContext(), OtherTabActivity.class);
                intent1.putExtra("ID",  Integer.valueOf(homeDetailInfos.get(position).getResourcesId()));
                intent1.putExtra("title",  homeDetailInfos.get(position).getResourcesName());
                getContext().startActivity(intent1);
                // This case ends with break instead of return, which behaves the same because no
                // statements follow the outer switch.
                break;
            case  "4":
                CookingCultureActivity.start(getContext());
                return;

            // Types 5 and 12 to 15 parse the resourcesId parameter instead of reading the item
            // again, so an id that arrived as "null" makes Integer.valueOf throw here.
            case "5":
                //直接去活动页面
                EventDetailActivity.start(getContext(),  Integer.valueOf(resourcesId),"详情");

                return;

            // For type 6 the resource id is reused as a page code. Each inner case either starts a
            // router request at once or sets intents to be launched after the switch.
            case "6":
                // 跳转具体事项 ，每个事项对应一个pageType,
                String pageType = resourcesId;
                // Stays null for every code routed through the router, so only codes 1 and 6 start
                // an Activity through this Intent.
                Intent intents = null;
                switch (pageType) {
                    case "1":
                        intents = new Intent(getContext(), NewSendMenuActivity.class);
                        break;

                    case "2":
                        //在线申请
                        Router.startUri(getContext(),"/union_members");
                        break;
                    // Codes 3 and 4 open the same "/union_members" route and differ only in the
                    // union_members_str extra, 2 or 1.
                    case "3":
                        //下载协议
                        new DefaultUriRequest(getContext(), "/union_members")
                                .putExtra("union_members_str", 2)
                                .start();
                        break;
                    case "4":
                        new DefaultUriRequest(getContext(), "/union_members")
                                .putExtra("union_members_str", 1)
                                .start();
                        break;
                    // Codes 5 and 7 return straight after opening login when no token is cached,
                    // so the protected route is never started for a logged-out user.
                    case "5":
                        //积分账户
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }

                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;

                    case "6":
                        //查看领券
                        intents = new Intent(getContext(), ReceiveCouponActivity.class);
                        intents.putExtra("HomeToMyVolume", true);
                        break;

                    case "7":
                        //我的門票
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8":
                        //猜你喜歡----转换为猜你喜歡布局
                        Router.startUri(getContext(),"/menu_Like");
                        break;

                    // Codes 9 to 12 share the "/over_discount" route; the type extra names the
                    // fragment that screen should show.
                    case "9":
                        //限時秒殺
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "SeckillingFragment")
                                .start();
                        break;

                    case "10":
                        //Vip专享
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "vipOnlyEnjoyFragment")
                                .start();
                        break;

                    case "11":
                        //拼團折扣
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "GroupFragment")
                                .start();
                        break;
                    case "12":
                        //食材秒殺
                        new DefaultUriRequest(getContext(), "/over_discount")
                                .putExtra("type", "ShiCaiSeckillingFragment")
                                .start();
                        break;
                    case "13":
                        //储值卡
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                    // Any other page code does nothing and returns without navigating.
                    default:
                        return;
                }
                if (intents != null) {
                    getContext().startActivity(intents);

                }
                return;

            // Types 7 and 11 are handled identically: both open commodity details with the item's
            // id and its store id.
            case "7":
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(homeDetailInfos.get(position).getResourcesId()))
                        .putExtra("newStoreId", Integer.valueOf(homeDetailInfos.get(position).getStoreId())).start();
                return;
            case "8":
                //菜谱详情
                new DefaultUriRequest(getContext(), "/menu_newdetail")
                        .putExtra("menu_id", Integer.valueOf(homeDetailInfos.get(position).getResourcesId()))
                        .start();
                return;

            case "9":
                //产品文章，已登录时带上token
                String token = "";
                // The token header is built only when a token is cached. With head "Bearer" and
                // token "abc" it becomes "Bearer abc"; when logged out it stays the empty string.
                if (CacheManager.getToken() != null) {
                    String tokenValue = CacheManager.getToken().getToken();
                    token = CacheManager.getToken().getTokenHead() + " " + tokenValue;
                }
                // The article URL format takes the token first and the resource id second, so the
                // argument order must match the format string in Constants.
                String articleUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token,
                        Integer.valueOf(homeDetailInfos.get(position).getResourcesId()));
                // The share URL is formatted with the id only, so the token never appears in a
                // shared link.
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE,
                        Integer.valueOf(homeDetailInfos.get(position).getResourcesId()));
                // The numeric id is also passed separately to the web screen along with the title
                // and the share URL.
                H5Activity.startActivity(getContext(), articleUrl, "产品文章",
                        Integer.valueOf(homeDetailInfos.get(position).getResourcesId()).intValue(), shareUrl);
                return;

            case "10":
                //讲师详情
                Intent lecturerIntent = new Intent(getContext(), LecturerInfoActivity.class);
                // The extra key is spelled "lectyrer_id" and must match the key
                // LecturerInfoActivity reads.
                lecturerIntent.putExtra("lectyrer_id", Integer.valueOf(homeDetailInfos.get(position).getResourcesId()));
                getContext().startActivity(lecturerIntent);
                return;
            case "11":
                new DefaultUriRequest(getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(homeDetailInfos.get(position).getResourcesId()))
                        .putExtra("newStoreId", Integer.valueOf(homeDetailInfos.get(position).getStoreId())).start();
                return;

            case "12":
                /*
                打烊食堂食谱详情
                */
                new DefaultUriRequest(getContext(), "/KitchenAppointmentDescActivity")
                        .putExtra("id",Integer.valueOf(resourcesId))
                        .start();
                return;
            // Types 12 to 15 differ only in router path; type 14 alone adds a fixed type extra of
            // 3.
            case "13":
                /*
                厨房食堂详情
                */
                new DefaultUriRequest(getContext(), "/DinningRoomDesc")
                        .putExtra("id", Integer.valueOf(resourcesId))
                        .start();

                return;
            case "14":
                //宴会包厅详情
                new DefaultUriRequest(getContext(), "/PrivateFeastDesc")
                        .putExtra("type", 3)
                        .putExtra("id", Integer.valueOf(resourcesId))
                        .start();
                return;
            case "15":
                /*
                打烊食堂详情
                */
                new DefaultUriRequest(getContext(), "/DineShopDesc")
                        .putExtra("id", Integer.valueOf(resourcesId))
                        .start();
                return;
            // Types 16 to 20 write the static Constants.type before starting the search screen.
            // That value stays global until something else writes it.
            case "16":
                //商城卡-文字搜索查产品
                Constants.type = "product";
                SearchResultActivity.start(getContext(), homeDetailInfos.get(position).getResourcesName(), resourcesId + "", 0, false, null, 1);
                return;
            case "17":
                //食材-文字搜索查门店
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), homeDetailInfos.get(position).getResourcesName(), resourcesId + "", 0, false, homeDetailInfos.get(position).getStoreId() + "", 1);
                return;
            // The last search argument is 1 for types 16 to 18 and 2 for types 19 and 20. The
            // third is 1 only for type 18, and only 17, 18 and 20 pass a store id.
            case "18":
                //打烊食堂-文字搜索查门店
                Constants.type = "menu";
                SearchResultActivity.start(getContext(), homeDetailInfos.get(position).getResourcesName(), resourcesId + "", 1, false, homeDetailInfos.get(position).getStoreId() + "", 1);
                return;
            case "19":
                //打烊食堂-文字搜索查食谱
                Constants.type = "product";
                SearchResultActivity.start(getContext(), homeDetailInfos.get(position).getResourcesName(), resourcesId + "", 0, false, null, 2);
                return;
            case "20":
                //食材-文字搜索查食谱
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), homeDetailInfos.get(position).getResourcesName(), resourcesId + "", 0, false, homeDetailInfos.get(position).getStoreId() + "", 2);
                return;
            case "21":
                //菜谱-文字搜索查询菜谱
                Constants.type = "menu";
                // Of all the cases, only type 21 checks resourcesId before parsing it: a missing id
                // arrives as the text "null" and opens nothing. A non-numeric value still throws
                // NumberFormatException.
                if (resourcesId!=null && !"null".equals(resourcesId)){
                    MenuShareActivity.start(getContext(), Integer.parseInt(resourcesId));

                }
                return;
            // Unknown resource types still record the analytics event above but open nothing.
            default:
                return;
        }
    }
}
