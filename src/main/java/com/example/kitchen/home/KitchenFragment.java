/*
 * Builds a kitchen home screen with a banner carousel, a module list, a city label and an orders
 * icon that is shown or left hidden depending on a chef-status reply. initView runs the setup in a
 * fixed order: find the orders icon, request banner data, bind the module list to the view model's
 * sort data, observe the chef status, then wire clicks. Banner items come from a JSON request. A
 * tap on one is filtered in setBannerData and dispatched by scrollBannerListener, which maps a
 * string resource type (and, for type 6, a resource id) to an Intent or a router request. The city
 * label starts from Constants.city and can later be replaced through setPlace_tv.
 */
package com.example.kitchen.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.RankingActivity;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.example.kitchen.R;
import com.example.kitchen.adapter.KitchenHomeModuleAdapter;
import com.example.kitchen.bean.KitchenHomeModelBean;
import com.example.kitchen.cheforder.ChefOrderActivity;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.example.kitchen.region_selection.RegionSelectionActivity;
import com.example.kitchen.search.KitchenSearchActivity;
import com.example.kitchen.util.MyLoader2;
import com.example.kitchen.vm.KitchenVm;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.ScrollBean;
import com.zenlezo.experience.net.model.json.AppBannerQueryJson;
import com.zenlezo.experience.ui.activity.CourseDetailsActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.MoveAboutDetailsActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uses the base fragment's mViewModel, rootView and findView, and handles every click itself
 * through onClick by comparing view ids.
 */
public class KitchenFragment extends BaseMVVMFragment<KitchenVm> implements View.OnClickListener {

    private static final String TAG = "KitchenFragment";

    /**
     * Assigned only in initOnClick, which runs last in initView, so setPlace_tv must not be called
     * before initView has finished.
     */
    private TextView place_tv;
    private TextView tv_righty;
    private Banner banner;
    /**
     * Holds the same list instance as kitchenHomeModelBeans, so appending to that list and
     * notifying is enough to refresh the rows.
     */
    private KitchenHomeModuleAdapter homeModuleAdapter;
    private ArrayList<KitchenHomeModelBean> kitchenHomeModelBeans;
    private ImageView iv_myorders;

    /**
     * Posting to the view's queue means the text is applied later on the UI thread, so callers off
     * the main thread can use this too.
     */
    public void setPlace_tv(String place) {
        place_tv.post(new Runnable() {
            @Override
            public void run() {
                place_tv.setText(place);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kitchen;
    }

    @Override
    protected void initView(View rootView) {
        // Looked up first because checkKitchenChefStatus and initOnClick both dereference it.
        iv_myorders = findView(R.id.iv_myorders);
        // The banner field must be set before initBannerData starts the request, since its
        // callbacks change the banner's visibility and content.
        initBanner();
        initBannerData();
        // initModule must run before initDataModule, whose observer appends to the list and
        // adapter created here.
        initModule();
        initDataModule();
        checkKitchenChefStatus();
        // Runs last; until then place_tv and tv_righty are null.
        initOnClick();
    }

    private void checkKitchenChefStatus() {
        // Observing with the fragment as lifecycle owner limits callbacks to when the fragment is
        // active.
        mViewModel.checkKitchenChefStatus().observe(this, (BaseResponse response) -> {
            Logger.d("data = %s",response.data);
            // response.data is a Double, so 1.0 concatenates to "1.0" and null becomes "null".
            // Only exactly 1.0 shows the orders icon, and nothing here ever hides it again.
            if("1.0".equals(response.data+"")){
                ((View) iv_myorders.getParent()).setVisibility(View.VISIBLE);
            }
        });
    }

    private void initModule() {
        // Only the adapter is attached here; the item layout comes from the RecyclerView setup
        // elsewhere.
        RecyclerView rv_module = rootView.findViewById(R.id.rv_module);
        kitchenHomeModelBeans = new ArrayList<>();
        homeModuleAdapter = new KitchenHomeModuleAdapter(kitchenHomeModelBeans);
        rv_module.setAdapter(homeModuleAdapter);
    }

    private void initDataModule() {
        // Each emission appends rather than replaces, so two emissions of 3 items leave 6 rows.
        mViewModel.getSort().observe(this, list -> {
            kitchenHomeModelBeans.addAll(list);
            homeModuleAdapter.notifyDataSetChanged();
        });
    }

    private void initBanner() {
        banner = rootView.findViewById(R.id.banner);
    }

    private void initBannerData() {
        //拼接json传参
        AppBannerQueryJson bannerQueryJson = new AppBannerQueryJson(9);
        // The query object is serialised by Gson into a JSON request body.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json"),  new Gson().toJson(bannerQueryJson));
        // The callbacks change views directly, so the returned observable has to deliver on the
        // main thread.
        RequestClient.getInstance(getContext()).scrollBannerQuery(body).subscribe(new Observer<HttpResult<List<ScrollBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<ScrollBean>> listHttpResult) {
                // Only code 200 changes anything; any other code leaves the banner visible and
                // unfilled.
                if (listHttpResult.getCode() == 200) {
                    if (!ListUtils.isEmpty(listHttpResult.getData())) {
                        setBannerData(listHttpResult.getData());
                    } else {
                        // An empty result hides the banner so no blank carousel takes space.
                        banner.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also hides the banner; the exception message is only logged.
                banner.setVisibility(View.GONE);
                    Log.e("ZJW_LOG",getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initOnClick() {
        findView(R.id.tv_lefty).setOnClickListener(this);
        tv_righty = findView(R.id.tv_righty);
        tv_righty.setOnClickListener(this);
        place_tv = findView(R.id.place_tv);
        place_tv.setOnClickListener(this);
        EditText search_et = findView(R.id.search_et);
        search_et.setOnClickListener(this);
        iv_myorders.setOnClickListener(this);
        // With no stored city the label keeps whatever text the layout gives it.
        if (Constants.city != null) {
            place_tv.setText(Constants.city);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_lefty) {
            // The left button closes the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (v.getId() == R.id.tv_righty) {
            MenuAttachPop attachPop = new MenuAttachPop(getActivity());
            attachPop.showDialog(tv_righty);
        } else if (v.getId() == R.id.place_tv) {
            Intent intent = new Intent(getContext(), RegionSelectionActivity.class);
            // The label's current text is sent to the selection screen under the "city" extra.
            intent.putExtra("city", place_tv.getText().toString());
            // Started from the activity with request code 1, so the result arrives in the host
            // activity's onActivityResult, not in this fragment.
            getActivity().startActivityForResult(intent, 1);
        } else if(v.getId() == R.id.search_et){
            Intent intent = new Intent(getContext(), KitchenSearchActivity.class);
            getContext().startActivity(intent);
        } else if(v.getId() == R.id.iv_myorders){
            startActivity(new Intent(getContext(), ChefOrderActivity.class));
        }
    }

    /**
     * 初始化-轮播图数
     *
     * @param datas
     */
    private void setBannerData(List<ScrollBean> datas) {
        // URLs are added in the same order as datas, so a banner position can index datas directly
        // in the click handler.
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            imgs.add(datas.get(i).getUrl());
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new MyLoader2());
        banner.setImages(imgs);
        banner.setBannerAnimation(Transformer.Default);
        banner.setClipToOutline(true);
        // Slides advance every 3000 ms while auto play is on.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
         banner.setIndicatorGravity(6)
                 .setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is the index of the tapped image and therefore of its ScrollBean in
                // datas.
                String resourcesType = datas.get(position).getResourcesType();
                String resourcesId = datas.get(position).getResourcesId();
                // A null type is ignored because switching on a null String in
                // scrollBannerListener would throw a NullPointerException.
                if(resourcesType!=null){
                    if("6".equals(resourcesType)){//type 6 needs a resource id
                        if(resourcesId!=null){
                            scrollBannerListener(datas,resourcesType,resourcesId,position);
                        }
                    }else{
                        scrollBannerListener(datas,resourcesType,resourcesId,position);
                    }
                }
            }
        })
        .start();
    }

    /**
     * @param scrollBeans
     * @param pageType
     * @param resourcesId
     * @param position    点击条目下标
     */
    private void scrollBannerListener(List<ScrollBean> scrollBeans, String pageType, String resourcesId, int position) {
        // Stays empty unless a case fills it; type 1 uses the user id and type 9 uses the login
        // token.
        String token = "";
        // Cases that open their target themselves leave this null; the check at the end starts
        // only a non-null intent, so no screen opens twice.
        Intent intent = null;
        switch (pageType) {
            case "1":
                if (Preferences.getUserID() != null) {
                    token = Preferences.getUserID();
                }
                // With content URL U and no user id, the page opened is U?type=1&userid= with an
                // empty id.
                HomeH5Activity.startActivity(getContext(), scrollBeans.get(position).getContentUrl() + "?type=1" + "&userid=" + token);
                break;
            case "2": //门店
                intent = new Intent(this.getContext(), DoorShopDetailsActivity.class);
                // The resource id has to be a decimal string, for example "42" becomes 42; the
                // same parsing is used by the other numeric cases.
                intent.putExtra("storeId", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                break;
            case "3":
                intent = new Intent(getContext(), OtherTabActivity.class);
                intent.putExtra("ID", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                intent.putExtra("title",scrollBeans.get(position).getResourcesName());
                break;
            case "4":
                intent = new Intent(this.getContext(),CourseDetailsActivity.class);
                intent.putExtra("ID", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                break;
            case "5":
                intent = new Intent(getActivity(), MoveAboutDetailsActivity.class);
                intent.putExtra("wholeId", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                break;
            case "6": //resourcesId selects the target page
                // resourcesId is never null here because OnBannerClick only calls with type 6 when
                // the id is present.
                switch (resourcesId) {
                    case "1":
                        intent = new Intent(getActivity(), NewSendMenuActivity.class);
                        break;
                    case "2":
                        Router.startUri(this.getContext(), "/union_members");
                        break;
                    case "3":
                        new DefaultUriRequest(this.getContext(), "/union_members")
                                .putExtra("union_members_str", 2)
                                .start();
                        break;
                    case "4":
                        new DefaultUriRequest(this.getContext(), "/union_members")
                                .putExtra("union_members_str", 1)
                                .start();
                        break;
                    case "5":
                        // Without a login token the user is sent to login, and the early return
                        // skips the final intent check.
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_point").start();
                        break;
                    case "6": //优惠券
                        intent = new Intent(getActivity(), ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case "7":
                        if (CacheManager.getToken() == null) {
                            LoginNewActivity.start(getContext());
                            return;
                        }
                        new DefaultUriRequest(getContext(), "/my_ticket").start();
                        break;
                    case "8":
                        Router.startUri(this.getContext(), "/menu_Like");
                        break;
                    case "9":
                        new DefaultUriRequest(this.getContext(), "/over_discount")
                                .putExtra("type", "SeckillingFragment")
                                .start();
                        break;
                    case "10":
                        new DefaultUriRequest(this.getContext(), "/over_discount")
                                .putExtra("type", "vipOnlyEnjoyFragment")
                                .start();
                        break;
                    case "11":
                        new DefaultUriRequest(this.getContext(), "/over_discount")
                                .putExtra("type", "GroupFragment")
                                .start();
                        break;
                    case "12":
                        new DefaultUriRequest(this.getContext(), "/over_discount")
                                .putExtra("type", "ShiCaiSeckillingFragment")
                                .start();
                        break;
                    case "13":
                        new DefaultUriRequest(getContext(), "/storedvaluecard").start();
                        break;
                    // An unknown id returns without opening anything.
                    default:
                        return;
                }
                // Only ids 1 and 6 set intent; the other ids have already navigated through the
                // router.
                break;
            case "7":
                new DefaultUriRequest(this.getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(scrollBeans.get(position).getResourcesId()))
                        .putExtra("newStoreId", scrollBeans.get(position).getStoreId())
                        .start();
                break;
            case "8":
                new DefaultUriRequest(this.getContext(), "/menu_newdetail")
                        .putExtra("menu_id", Integer.valueOf(scrollBeans.get(position).getResourcesId()))
                        .start();
                break;
            case "9":
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    // The token becomes head, a space, then the token, so head H and token T give
                    // "H T".
                    token = CacheManager.getToken().getTokenHead() + " " + token;
                }
                // The format receives the token first and the parsed id second; when logged out
                // the token part is empty.
                String url = String.format(Constants.PRODUCT_ARTICLE_URL, token, Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                //分享地址
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                H5Activity.startActivity(getContext(), url, "产品文章", Integer.valueOf(scrollBeans.get(position).getResourcesId()), shareUrl);
                break;
            case "10": //讲师
                intent = new Intent(this.getContext(),LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id",Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                break;
            case "11":
                new DefaultUriRequest(this.getContext(), "/commodity_details")
                        .putExtra("commodity_id", Integer.valueOf(scrollBeans.get(position).getResourcesId()))
                        .putExtra("newStoreId", scrollBeans.get(position).getStoreId())
                        .start();
                break;
            case "12": //上门厨师 预约
                // Cases 12 to 15 start their own intents and leave intent null, so the final start
                // does not repeat them.
                Intent intent1 = new Intent(getContext(), KitchenAppointmentDescActivity.class);
                intent1.putExtra("id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                startActivity(intent1);
                break;
            case "13": //餐厅 预约
                Intent intent12 = new Intent(getContext(), DinningRoomDescActivity.class);
                intent12.putExtra("id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                startActivity(intent12);
                break;
            case "14": //私房菜 预约
                Intent intent13 = new Intent(getContext(), PrivateFeastDescActivity.class);
                // This screen also gets a fixed type value of 3 along with the id.
                intent13.putExtra("type", 3);
                intent13.putExtra("id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                startActivity(intent13);
                break;
            case "15": //餐饮店 预约
                Intent intent14 = new Intent(getContext(), DineShopDescActivity.class);
                intent14.putExtra("id", Integer.valueOf(scrollBeans.get(position).getResourcesId()));
                startActivity(intent14);
                break;
            case "16":
                // Cases 16 to 21 write the shared static Constants.type before navigating, so the
                // value stays set after this method returns.
                Constants.type = "product";
                // resourcesId + "" turns a null id into the text "null"; cases 16 to 18 pass 1 as
                // the last argument and cases 19 and 20 pass 2.
                SearchResultActivity.start(getContext(), scrollBeans.get(position).getResourcesName(), resourcesId + "",0,false,null,1);
                break;
            case "17":
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), scrollBeans.get(position).getResourcesName(), resourcesId + "",0,false,"0",1);
                break;
            case "18":
                Constants.type = "menu";
                SearchResultActivity.start(getContext(), scrollBeans.get(position).getResourcesName(), resourcesId + "",1,false,"0",1);
                break;
            case "19":
                Constants.type = "product";
                SearchResultActivity.start(getContext(), scrollBeans.get(position).getResourcesName(), resourcesId + "",0,false,null,2);
                break;
            case "20":
                Constants.type = "shicai";
                SearchResultActivity.start(getContext(), scrollBeans.get(position).getResourcesName(), resourcesId + "",0,false,"0",2);
                break;
            case "21":
                Constants.type = "menu";
                // A null id skips navigation, but Constants.type has already been changed to
                // "menu".
                if(resourcesId!=null){
                    new DefaultUriRequest(this.getContext(), "/menu_share")
                            .putExtra("showTypeId", resourcesId)
                            .start();
                }
                break;
            case "22": //排行榜
                // The raw resourcesId is passed through unchanged and may be null.
                RankingActivity.start(getContext(),resourcesId);
                break;
            default:
                // An unrecognised type returns without navigating.
                return;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
