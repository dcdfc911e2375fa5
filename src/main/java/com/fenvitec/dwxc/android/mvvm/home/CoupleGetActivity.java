/*
 * Shows a new-user promotion screen: initView reads the launch status, builds empty coupon and
 * product lists bound to their adapters, then initData makes one request whose reply sets the
 * background colour, top image, coupon rows, a one-image advertise banner and the product list.
 * The coupon ids collected from that reply are kept in ids and sent as a JSON body when the claim
 * button is tapped. A successful claim swaps the button image and starts a second request that
 * refreshes newPeopleHomePageStatus, which the click handler reads to choose between claiming and
 * opening the coupon route. Banner taps go to scrollBannerListener11, which picks a destination
 * from the advertise resource type. Every subscription is added to one CompositeDisposable that
 * onDestroy clears.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.mvvm.home.adapter.CoupleOneAdapter;
import com.fenvitec.dwxc.android.mvvm.home.adapter.CoupleTwoAdapter;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.NewPeopleActivityBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.view.MyLoader;
import com.fenvitec.dwxc.menushare.ui.MenuShareActivity;
import com.fenvitec.dwxc.mine.adapter.InviteRebateAdapter_XinRenLiBao;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity;
import com.bumptech.glide.Glide;
import com.example.kitchen.more.dineshop.DineShopDescActivity;
import com.example.kitchen.more.dinningroom.DinningRoomDescActivity;
import com.example.kitchen.more.privatefeast.PrivateFeastDescActivity;
import com.example.kitchen.pinglun.KitchenAppointmentDescActivity;
import com.google.gson.Gson;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.NewUserBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.calravia.overdiscount.ui.EventsActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CoupleGetActivity extends BaseMVVMActivity<MineVM> {

    private NestedScrollView nest_scroll;
    private static final String TAG = "CoupleGetActivity";
    /**
     * Backing list of the product adapter; initRvData only appends to it and never clears it.
     */
    private List<NewPeopleActivityBean.IndexProductListDTO> mList;
    private InviteRebateAdapter_XinRenLiBao inviteRebateAdapter_xinRenLiBao;
    private RecyclerView rv_couple_one;
    private ArrayList<NewPeopleActivityBean.IndexCouponListDTO> couponOne;
    private CoupleOneAdapter coupleOneAdapter;
    private RecyclerView rv_couple_two;
    private ArrayList<NewPeopleActivityBean.IndexCouponListDTO> couponTwo;
    private CoupleTwoAdapter coupleTwoAdapter;
    /**
     * Every coupon id from the reply, in reply order, later serialized as the claim request body;
     * it is only ever appended to.
     */
    private ArrayList<Long> ids;
    private ImageView iv_lingqu;
    /**
     * Zero means the claim button still claims; any other value makes a tap open the coupon route,
     * and a positive value also shows the "use" image.
     */
    private int newPeopleHomePageStatus;
    private Banner double_11;
    private ImageView ivPic;
    /**
     * Collects each request's Disposable so onDestroy can dispose all of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_couple_get;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending requests, so their callbacks do not reach views of a destroyed
        // screen; it runs before super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);

        findViewById(R.id.tv_lefty).setOnClickListener(v -> finish());
        // Defaults to 0 (not yet claimed) when the extra is absent; it must be read before
        // initCouple, which picks the button image from it.
        newPeopleHomePageStatus = getIntent().getIntExtra("newPeopleHomePageStatus",0);

        double_11 = findViewById(R.id.iv_guanggaowei);
        nest_scroll = findViewById(R.id.nest_scroll);
        ivPic = findViewById(R.id.iv_pic);

        // initCouple and initRv come first because initData's callback writes into the lists and
        // adapters they create.
        initCouple();
        initRv();
        initData();
    }


    private void initData() {
        NetUtils.getInstance().newPeopleActivity().subscribe(new Observer<BaseResponse<NewPeopleActivityBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(BaseResponse<NewPeopleActivityBean> response) {
                // Only a reply with code 200 and non-null data changes the screen; otherwise the
                // lists stay empty and the layout keeps its defaults.
                if (response.code==200){
                    if (response.data!=null){
                        Log.d(TAG, "onNext: "+response.data);
                        if (response.data.getBackgroundColor()!=null){
                            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and
                            // throws IllegalArgumentException on other text; the null check does
                            // not cover that.
                            nest_scroll.setBackgroundColor(Color.parseColor(response.data.getBackgroundColor()));
                        }
                        if (response.data.getTopPic()!=null&&!response.data.getTopPic().equals("")){
                            Glide.with(CoupleGetActivity.this).load(response.data.getTopPic()).into(ivPic);
                        }
                        Log.d(TAG, "onNext: "+response.data.toString());
                        // Coupons are loaded before anything else so ids is filled before a claim
                        // tap can send it.
                        initCoupleData(response.data.getIndexCouponList());
                        Log.d(TAG, "onNext: "+ response.data.getAppAdvertise());
                        initGuangGaoWeiData(response.data.getAppAdvertise());
                        initRvData(response.data.getIndexProductList());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load is only logged; the screen keeps whatever state the views already
                // had.
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {}
        });
    }

    private void initCouple() {
        rv_couple_one = findViewById(R.id.rv_couple_one);
        couponOne = new ArrayList<>();
        // The adapter keeps this same list object, so later addAll plus notifyDataSetChanged
        // displays the items; assigning a new list to couponOne would leave the adapter on the old
        // one.
        coupleOneAdapter = new CoupleOneAdapter(R.layout.adapter_couple_one, couponOne);
        rv_couple_one.setAdapter(coupleOneAdapter);

        rv_couple_two = findViewById(R.id.rv_couple_two);
        couponTwo = new ArrayList<>();
        coupleTwoAdapter = new CoupleTwoAdapter(R.layout.adapter_couple_two, couponTwo);
        rv_couple_two.setAdapter(coupleTwoAdapter);

        // Filled in initCoupleData and read by getCoupon.
        ids = new ArrayList<>();

        iv_lingqu = findViewById(R.id.iv_lingqu);
        // Uses the status from the launching Intent, so a user who already claimed sees the "use"
        // image at once.
        if (newPeopleHomePageStatus>0){
            iv_lingqu.setBackground(getResources().getDrawable(R.mipmap.qushiyong));
        }
        iv_lingqu.setOnClickListener(v -> {
            // The status is read at click time, so once initNewCouple updates it, the next tap
            // opens the coupon page instead of claiming again.
            // Both branches need a token; without one the login screen opens instead.
            if (CacheManager.getToken()==null){
                LoginNewActivity.start(this);
                return;
            }
            if (newPeopleHomePageStatus==0){
                getCoupon();
            }else {
                Router.startUri(this, "/my_ticket");
            }

        });
    }

    private void initRv() {
        RecyclerView rv_xinrenzhuanshu = findViewById(R.id.rv_xinrenzhuanshu);
        mList = new ArrayList<>();
        inviteRebateAdapter_xinRenLiBao = new InviteRebateAdapter_XinRenLiBao(mList);
        rv_xinrenzhuanshu.setAdapter(inviteRebateAdapter_xinRenLiBao);
    }

    private void initRvData(List<NewPeopleActivityBean.IndexProductListDTO> indexProductList) {
        // A null or empty list leaves the product list untouched.
        if (indexProductList != null && indexProductList.size()>0) {
            for(int i=0;i<indexProductList.size();i++){
                // Each product is tagged with shop type 4 in place, on the reply's own objects,
                // before being added.
                indexProductList.get(i).setShopType(4);
            }
            // Appends rather than replaces, so calling this twice would show the products twice.
            mList.addAll(indexProductList);
            inviteRebateAdapter_xinRenLiBao.notifyDataSetChanged();
        }
    }

    private void getCoupon() {
        // The body is ids as a JSON array, e.g. ids holding 12 and 15 gives "[12,15]"; with no
        // coupons it is "[]".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(ids));
        RequestClient.getInstance(this).getCoupon(Long.valueOf(Preferences.getUserID()), body)
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The image switches at once, but newPeopleHomePageStatus changes only
                        // when initNewCouple's reply arrives with code 200; until then a tap still
                        // takes the claim branch.
                        if (httpResult.getCode() == 200) {
                            initNewCouple();
                            iv_lingqu.setBackground(getResources().getDrawable(R.mipmap.qushiyong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed claim is only logged; the image and status stay as they were,
                        // so the next tap claims again.
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    private void initNewCouple() {
        // Fetches the user's new-user state after a claim so the click handler stops claiming.
        RequestClient.getInstance(this).newUser(Preferences.getUserID())
                .subscribe(new Observer<HttpResult<NewUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(HttpResult<NewUserBean> result) {
                        if (result.getCode() == 200) {
                            // Only a code-200 reply updates the status; any other reply leaves it
                            // at its old value.
                            newPeopleHomePageStatus=result.getData().getNewPeopleHomePageStatus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }
    /**
     * Splits coupons across two rows: up to three go to row one and row two is hidden; with more,
     * indexes 0 to 2 go to row one and the rest to row two, e.g. 5 coupons give 3 and 2. A null
     * list hides both rows and the claim button, while an empty list takes the first branch and
     * shows an empty row one with the button.
     */
    private void initCoupleData(List<NewPeopleActivityBean.IndexCouponListDTO> indexCouponList) {
        if (indexCouponList != null) {
            for (int i=0;i<indexCouponList.size();i++){
                // Ids are widened to long so the serialized body holds plain numbers.
                ids.add((long) indexCouponList.get(i).getId());
            }
            if (indexCouponList.size()<=3){
                couponOne.addAll(indexCouponList);
                coupleOneAdapter.notifyDataSetChanged();

                rv_couple_two.setVisibility(View.GONE);
                rv_couple_one.setVisibility(View.VISIBLE);
                iv_lingqu.setVisibility(View.VISIBLE);
            }else {
                for (int i=0;i<3;i++){
                    couponOne.add(indexCouponList.get(i));
                }
                coupleOneAdapter.notifyDataSetChanged();

                for (int i=3;i<indexCouponList.size();i++){
                    couponTwo.add(indexCouponList.get(i));
                }
                coupleTwoAdapter.notifyDataSetChanged();

                rv_couple_one.setVisibility(View.VISIBLE);
                rv_couple_two.setVisibility(View.VISIBLE);
                iv_lingqu.setVisibility(View.VISIBLE);
            }
        }else {
            rv_couple_one.setVisibility(View.GONE);
            rv_couple_two.setVisibility(View.GONE);
            iv_lingqu.setVisibility(View.GONE);
        }
    }
    private void initGuangGaoWeiData(NewPeopleActivityBean.AppAdvertiseDTO appAdvertise) {
        // The banner gets one image, the advertise URL, when an advertise entry exists, and every
        // click uses the same appAdvertise whatever the position.
        ArrayList<Object> guanggaoLists = new ArrayList<>();
        if (appAdvertise != null) {
            guanggaoLists.add(appAdvertise.getUrl());
        }
        // The list is empty only when appAdvertise is null, so the banner is hidden exactly when
        // no advertise entry came back.
        if (guanggaoLists.size() == 0) {//广告位
            double_11.setVisibility(View.GONE);
        } else {
            double_11.setVisibility(View.VISIBLE);
            double_11.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            double_11.setImageLoader(new MyLoader());
            double_11.setImages(guanggaoLists);
            double_11.setBannerAnimation(Transformer.Default);
            // Clips the banner to a rectangle with corner radius 15 pixels; clipping takes effect
            // only together with setClipToOutline below.
            double_11.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 15);
                }
            });
            double_11.setClipToOutline(true);
            // Three seconds between pages while autoplay is on.
            double_11.setDelayTime(3000);
            double_11.isAutoPlay(true);
            double_11.setIndicatorGravity(BannerConfig.CENTER).setOnBannerListener(position -> {
                // jumpType is concatenated into a String, so resources type 6 becomes "6" and
                // picks the member branch; a null type becomes "null" and matches no case, so
                // nothing opens.
                Integer jumpType = appAdvertise.getResourcesType();
                Integer id = appAdvertise.getResourcesId();
                scrollBannerListener11(appAdvertise, jumpType + "", id, position);
            }).start();
        }

    }
    /**
     * Each case either starts its destination directly or assigns intent, which is started once at
     * the end; the login-gated cases return early, and a type with no case opens nothing.
     */
    private void scrollBannerListener11(NewPeopleActivityBean.AppAdvertiseDTO appAdvertise, String jumpType, Integer id, int position) {
        Intent intent = null;
        switch (jumpType) {

            case "1"://H5
                if (CacheManager.getToken()==null){
                    LoginNewActivity.start(this);
                    return;
                }
                // The content URL gets "?type=1&user_id=" appended, e.g. user id 42 gives
                // contentUrl + "?type=1&user_id=42"; the user_id value is left blank when there is
                // no user id.
                HomeH5Activity.startActivity(this, appAdvertise.getContentUrl() + "?type=1&user_id=" + (Preferences.getUserID() != null ? Preferences.getUserID() : ""), appAdvertise.getName());
                break;
            case "2": //门店

                intent = new Intent(this, DoorShopDetailsActivity.class);
                intent.putExtra("storeId", id);

                break;
            case "3":
                intent = new Intent(this, OtherTabActivity.class);
                intent.putExtra("ID", id);
                intent.putExtra("title", appAdvertise.getResourcesName());
                break;
            case "4": //烹饪文化
                CookingCultureActivity.start(this);
                break;
            case "5": //活动
                EventDetailActivity.start(this, id, "详情");
                break;
            case "6"://会员
                // For member resources the id picks the destination; routed cases start
                // immediately, others set intent, and ids outside 1 to 13 open nothing.
                switch (id) {
                    case 1:
                        intent = new Intent(this, NewSendMenuActivity.class);
                        break;
                    case 2://普通会员
                        Router.startUri(this, "/union_members");
                        break;
                    case 3:
                        intent = new Intent(this, UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 2);
                        break;
                    case 4:
                        intent = new Intent(this, UnionMembersActivity.class);
                        intent.putExtra("union_members_str", 1);
                        break;
                    case 5://会员积分

                        // Member points (5) and my coupons (7) need a token and send the user to
                        // login instead.
                        if (CacheManager.getToken()==null){
                            LoginNewActivity.start(this);
                            return;
                        }
                        new DefaultUriRequest(this, "/my_point").start();
                        break;
                    case 6://领券中心
                        intent = new Intent(this, ReceiveCouponActivity.class);
                        intent.putExtra("HomeToMyVolume", true);
                        break;
                    case 7://我的优惠
                        if (CacheManager.getToken()==null){
                            LoginNewActivity.start(this);
                            return;
                        }
                        new DefaultUriRequest(this, "/my_ticket").start();
                        break;
                    case 8://喜欢的菜单
                        Router.startUri(this, "/menu_Like");
                        break;
                    case 9: //秒杀
                        new DefaultUriRequest(this, "/over_discount").putExtra("type", "SeckillingFragment").start();
                        break;
                    case 10: //在线报名
                        intent = new Intent(this, EventsActivity.class);
                        intent.putExtra("type", "SeckillingFragment");
                        break;
                    case 11: //拼团
                        new DefaultUriRequest(this, "/over_discount").putExtra("type", "GroupFragment").start();
                        break;
                    case 12: //食材秒杀
                        new DefaultUriRequest(this, "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                        break;
                    case 13: //储值卡
                        new DefaultUriRequest(this, "/storedvaluecard").start();
                        break;
                    default:
                        break;
                }
                break;
            case "7"://商品
                new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", id).putExtra("newStoreId", 0).start();
                break;
            case "8"://菜单
                new DefaultUriRequest(this, "/menu_newdetail").putExtra("menu_id", id).start();
                break;
            case "9"://产品文章
                // When logged in the token becomes head plus a space plus token, e.g. head "H" and
                // token "T" give "H T"; with no token the article URL is built with an empty
                // token.
                String token = "";
                if (CacheManager.getToken() != null) {
                    token = CacheManager.getToken().getToken();
                    token =CacheManager.getToken().getTokenHead()+" " + token;
                }
                // The token and id fill the article template in that order; the share template
                // takes only the id.
                String artUrl = String.format(Constants.PRODUCT_ARTICLE_URL, token, id);
                String shareUrl = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, id);
                H5Activity.startActivity(this, artUrl, "产品文章",id,shareUrl);
                break;
            case "10"://讲师介绍
                intent = new Intent(this, LecturerInfoActivity.class);
                intent.putExtra("lectyrer_id", id);
                break;
            case "11"://商品

                new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", id).putExtra("newStoreId", 0).start();
                break;
            case "12"://跳转预约私厨
                // Cases 12 to 15 start their own Intent right away instead of using the shared
                // one.
                Intent subscribe = new Intent(this, KitchenAppointmentDescActivity.class);
                subscribe.putExtra("id", id);
                startActivity(subscribe);
                break;
            case "13": //跳转家常菜馆
                Intent intent4 = new Intent(this, DinningRoomDescActivity.class);
                intent4.putExtra("id", id);
                startActivity(intent4);
                break;
            case "14": //跳转私厨上门 （聚会派对）
                Intent intent3 = new Intent(this, PrivateFeastDescActivity.class);
                intent3.putExtra("type", 3);
                intent3.putExtra("id", id);
                startActivity(intent3);
                break;
            case "15": //跳转私房菜
                Intent intent5 = new Intent(this, DineShopDescActivity.class);
                intent5.putExtra("id", id);
                startActivity(intent5);
                break;
            case "16"://跳转商品

                // Cases 16 to 21 first set the static Constants.type, shared with other screens,
                // then start the destination; 16 to 20 differ only in that type, the fourth
                // argument (1 only for menus), null versus empty sixth argument, and the last
                // argument, 1 or 2.
                Constants.type = "product";
                SearchResultActivity.start(this, appAdvertise.getResourcesName(), id + "", 0, false, null, 1);
                break;
            case "17"://跳转食材
                Constants.type = "shicai";
                SearchResultActivity.start(this, appAdvertise.getResourcesName(), id + "", 0, false, "", 1);
                break;
            case "18"://跳转菜谱
                Constants.type = "menu";
                SearchResultActivity.start(this, appAdvertise.getResourcesName(), id + "", 1, false, "", 1);
                break;
            case "19"://跳转品牌
                Constants.type = "product";
                SearchResultActivity.start(this, appAdvertise.getResourcesName(), id + "", 0, false, null, 2);
                break;
            case "20"://跳转品牌
                Constants.type = "shicai";
                SearchResultActivity.start(this, appAdvertise.getResourcesName(), id + "", 0, false, "", 2);
                break;
            case "21"://菜谱分享
                Constants.type = "menu";
                MenuShareActivity.start(this, id);
                break;
        }
        // intent is non-null only for cases that assigned it; directly started cases leave it
        // null, so nothing starts twice.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
