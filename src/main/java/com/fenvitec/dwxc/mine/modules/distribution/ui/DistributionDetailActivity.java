/*
 * Shows one product's detail page for the distribution flow and lets the user buy it, share a
 * link, make a poster or reach customer service. initView picks a mode. An extra position of 999
 * or a data URI switches to plain purchase and first asks userIncomeQuery for the promoter's
 * rebate state; the default path loads the product at once for the logged-in user in discount
 * mode. The product is loaded by goodsInfoQuery, which remembers its arguments for onResume and
 * passes a successful response to initSetting, which fills prices, banner, service tags and the
 * HTML WebViews. The click handlers later read fields such as goodsInfoQueryBean, sourceType and
 * the promotion ids, so taps made before a response arrives see null or zero values.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.NewWriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GoodsInfoQueryBean;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop2;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.GoodsInfoQueryRequestBean;
import com.fenvitec.dwxc.mine.modules.distribution.adapter.VpBannerAdapter;
import com.fenvitec.dwxc.mine.modules.distribution.bean.ServicesBean;
import com.fenvitec.dwxc.mine.modules.distribution.bean.UserIncomeQueryBean;
import com.fenvitec.dwxc.mine.pop.DiscountPurchasePop;
import com.fenvitec.dwxc.mine.pop.SharePosterPop;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.netease.nim.uikit.my.CommodityBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description: 分销详情
 */
public class DistributionDetailActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener{
    /**
     * Intent extra key for the product id, read by the default path, the share link and the
     * poster.
     */
    public static final String ID = "ID";
    public static final String TYPE = "type";
    private TextView mTvStep;
    private TextView mTvPrice;
    private TextView mTvPriceDel;
    private TextView mTvName;
    private TextView mTvCommentCount;
    private TextView mTvDiscount;
    private TextView mTvExpectEarnings;
    private TextView mTvCode;
    private TextView mTvServiceOne;
    private TextView mTvServiceTwo;
    private TextView mTvServiceThere;
    private RecyclerView mServiceRv;
    private ImageView mServiceIv;
    private TextView tv_time;
    private LandLayoutVideo player_vedio;
    /**
     * Starts the page with no extras, so position, ID and SHOPTYPE all read as 0 and the default
     * discount path runs for product id 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DistributionDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * Header background alpha from 0 to 255, recomputed on each app bar offset change; its range
     * also picks the icon set.
     */
    private int mAlpha;
    private RecyclerView mVpBanner;
    private CollapsingToolbarLayout mCollToolbarLayout;
    private AppBarLayout mAlShopDetail;
    private WebView mWebview;
    private WebView saleWebview;
    /**
     * Banner items shared with vpBannerAdapter by reference: initSetting clears and refills this
     * same list, then notifies the adapter, so the field must not be replaced by a new list.
     */
    private ArrayList<String> imageList;
    private CoordinatorLayout mClGood;
    private NestedScrollView mNsvGood;
    private VpBannerAdapter vpBannerAdapter;
    private TextView mTvHomeStatusbar;
    private ImageView mIvBack;
    private ImageView mIvMore;
    private ImageView iv_share;
    private RelativeLayout mToolbar;
    private LinearLayout mLlHead;
    private LinearLayout llService;
    private TextView tv_Coupon_price;
    /**
     * Decides whether the bar holding close_vedio is shown while the header is fully transparent.
     */
    private boolean isPlay = false;
    private TextView mTvXiaochengxu;
    private TextView mTvSharePosters;
    private TextView mTvBuyCheap;
    private ImageView close_vedio;
    /**
     * Customer-service contact delivered by initKFPhone; null until it arrives, and the service
     * button does nothing before then.
     */
    private KFBean kfBean;
    private String mobileVideoCover;
    /**
     * Product from the last response with code 200 and non-null data; null before that, which the
     * share and poster handlers check, while the order screen receives it as is.
     */
    private GoodsInfoQueryBean goodsInfoQueryBean;
    /**
     * These promotion values and huiyuan_type are set by initView for the chosen mode and
     * forwarded unchanged as extras to NewWriteOrderActivity.
     */
    private int promotionGoodsType;
    private int promotionUserId;
    private int promotionGoodsId;
    /**
     * 0 in plain purchase mode (position 999 or a data URI), 1 in the default discount mode.
     */
    private int sourceType;
    private OrientationUtils orientationUtils;
    private DiscountPurchasePop discountPurchasePop;
    /**
     * Package type: sent as the goods type of the product request and as the type extra to the
     * order screen; a value of 2 makes initSetting rewrite image sizes in the HTML.
     */
    private int huiyuan_type;
    /**
     * Read once here; the buy button and the pull-status check query CacheManager again at the
     * time they run.
     */
    private TokenBean token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        token = CacheManager.getToken();
        mVpBanner = findViewById(R.id.vp_banner);
        mTvStep = findViewById(R.id.tv_step);
        mCollToolbarLayout = findViewById(R.id.coll_toolbar_layout);
        mAlShopDetail = findViewById(R.id.al_shop_detail);
        mTvPrice = findViewById(R.id.tv_price);
        mTvPriceDel = findViewById(R.id.tv_price_del);
        mTvName = findViewById(R.id.tv_name);
        mTvCommentCount = findViewById(R.id.tv_comment_count);
        mTvDiscount = findViewById(R.id.tv_discount);
        mTvExpectEarnings = findViewById(R.id.tv_expect_earnings);
        mTvCode = findViewById(R.id.tv_code);
        mTvServiceOne = findViewById(R.id.tv_service_one);
        mTvServiceTwo = findViewById(R.id.tv_service_two);
        mTvServiceThere = findViewById(R.id.tv_service_there);
        mServiceRv = findViewById(R.id.service_rv);
        mServiceIv = findViewById(R.id.service_iv);
        // Each tappable view gets this activity as listener; onClick dispatches on the view id.
        mServiceIv.setOnClickListener(this);
        tv_time = findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        close_vedio = findViewById(R.id.close_vedio);
        close_vedio.setOnClickListener(this);
        mWebview = findViewById(R.id.web_Product_desciption);
        saleWebview = findViewById(R.id.web_Packaging_after_sale);
        mNsvGood = findViewById(R.id.nsv_good);
        mClGood = findViewById(R.id.cl_good);
        mTvHomeStatusbar = findViewById(R.id.tv_home_statusbar);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mIvMore = findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(this);
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        mToolbar = findViewById(R.id.toolbar);
        mLlHead = findViewById(R.id.ll_head);
        llService = findViewById(R.id.ll_service);
        mTvXiaochengxu = findViewById(R.id.tv_xiaochengxu);
        mTvXiaochengxu.setOnClickListener(this);
        mTvSharePosters = findViewById(R.id.tv_share_posters);
        mTvSharePosters.setOnClickListener(this);
        mTvBuyCheap = findViewById(R.id.tv_buy_cheap);
        mTvBuyCheap.setOnClickListener(this);
        tv_Coupon_price = findViewById(R.id.tv_Coupon_price);
        // 设置横向滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVpBanner.setLayoutManager(layoutManager);
        // 按页吸附滚动
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mVpBanner);
        imageList = new ArrayList<>();
        // The cover passed here is mobileVideoCover as it stands now, before any response has set
        // the field.
        vpBannerAdapter = new VpBannerAdapter(com.zenlezo.experience.R.layout.item_course_details, imageList, mobileVideoCover);
        mVpBanner.setAdapter(vpBannerAdapter);

        Log.d("ppp0000","position: "+getIntent().getIntExtra("position",0));
        // An extra position of 999 opens plain purchase mode from extras: earnings, mini-program
        // and poster entries hide, and the rebate state decides the price status. The return skips
        // everything below, including listener() and initKFPhone().
        if (getIntent().getIntExtra("position",0)==999){
            // The ids arrive as int extras defaulting to 0, are turned into strings here and
            // parsed back below.
            String uri_id=getIntent().getIntExtra("uri_id",0)+"";
            String uri_type=getIntent().getIntExtra("uri_type",0)+"";
            String uri_userId=getIntent().getIntExtra("uri_userId",0)+"";
            String type =getIntent().getIntExtra("type2",0)+"";
            mTvExpectEarnings.setVisibility(View.GONE);
            mTvXiaochengxu.setVisibility(View.GONE);
            mTvSharePosters.setVisibility(View.GONE);
            mTvBuyCheap.setText("立即购买");
            mTvBuyCheap.setTextSize(14);
            sourceType=0;
            promotionUserId= Integer.valueOf( uri_userId == null ? "0" : uri_userId);
            promotionGoodsType= Integer.valueOf(  uri_type );
            promotionGoodsId= Integer.valueOf( uri_id);
            huiyuan_type= Integer.valueOf(type);
            //  产品ID   商品类型  用户ID    套餐类型
            if (uri_userId != null & uri_id != null &uri_type != null){
                // Asks for the promoter's rebate state first; the product request is made only
                // from that response.
                userIncomeQuery(Integer.valueOf(uri_id),Integer.valueOf(uri_type),Integer.valueOf( uri_userId == null ? "0" : uri_userId),huiyuan_type);
            }
            return;
        }else {
            // Default mode: shows the promotion entries and loads the product right away for the
            // logged-in user.
            mTvExpectEarnings.setVisibility(View.VISIBLE);
            mTvXiaochengxu.setVisibility(View.VISIBLE);
            mTvSharePosters.setVisibility(View.VISIBLE);
            mTvBuyCheap.setText("优惠购买");
            mTvBuyCheap.setTextSize(13);
            sourceType=1;
            // A stored user id of exactly one space is read as 0; any other value goes through
            // parseInt, so it must be numeric.
            promotionUserId=Integer.parseInt(" ".equals(Preferences.getUserID())?"0":  Preferences.getUserID());
            promotionGoodsType=getIntent().getIntExtra("SHOPTYPE",0);
            promotionGoodsId=getIntent().getIntExtra(ID,0);
            huiyuan_type=getIntent().getIntExtra("TYPE",0);
            // STATUS defaults to 1, which initSetting treats like any status other than 2: list
            // price only, no coupon or earnings.
            initData(promotionGoodsId, promotionGoodsType,Integer.parseInt(" ".equals(Preferences.getUserID())?"0": Preferences.getUserID()), getIntent().getIntExtra("STATUS",1),huiyuan_type);
        }

        // Reached only when position is not 999. A data URI replaces the extras just applied with
        // its productId, goodsType, userId and type parameters and sets purchase mode again;
        // productId, goodsType and type must be present and numeric because they are parsed before
        // the null check.
        uri=getIntent().getData();
        if (uri != null){
            String productId = uri.getQueryParameter("productId");
            String goodsType = uri.getQueryParameter("goodsType");
            String userId = uri.getQueryParameter("userId");
            String type =uri.getQueryParameter("type");
            mTvExpectEarnings.setVisibility(View.GONE);
            mTvXiaochengxu.setVisibility(View.GONE);
            mTvSharePosters.setVisibility(View.GONE);
            mTvBuyCheap.setText("立即购买");
            mTvBuyCheap.setTextSize(14);
            sourceType=0;
            // A missing userId becomes 0.
            promotionUserId= Integer.valueOf( userId == null ? "0" : userId);
            promotionGoodsType= Integer.valueOf(  goodsType );
            promotionGoodsId= Integer.valueOf( productId);
            huiyuan_type= Integer.valueOf(type);
            //  产品ID   商品类型  用户ID    套餐类型
            if (userId != null &productId != null &goodsType != null){
                userIncomeQuery(Integer.valueOf(productId),Integer.valueOf(goodsType),Integer.valueOf( userId == null ? "0" : userId),huiyuan_type);
            }
            return;
        }else {
            // With no data URI the default-mode settings are applied again and initData issues
            // another product request with the same arguments.
            mTvExpectEarnings.setVisibility(View.VISIBLE);
            mTvXiaochengxu.setVisibility(View.VISIBLE);
            mTvSharePosters.setVisibility(View.VISIBLE);
            mTvBuyCheap.setText("优惠购买");
            mTvBuyCheap.setTextSize(13);
            sourceType=1;
            promotionUserId=Integer.parseInt(" ".equals(Preferences.getUserID())?"0":  Preferences.getUserID());
            promotionGoodsType=getIntent().getIntExtra("SHOPTYPE",0);
            promotionGoodsId=getIntent().getIntExtra(ID,0);
            huiyuan_type=getIntent().getIntExtra("TYPE",0);
            initData(getIntent().getIntExtra(ID,0), getIntent().getIntExtra("SHOPTYPE",0),Integer.parseInt(" ".equals(Preferences.getUserID())?"0": Preferences.getUserID()), getIntent().getIntExtra("STATUS",1),huiyuan_type);
        }

        // Only this path registers the header fade listener and loads the customer-service
        // contact; both purchase-mode paths have already returned.
        listener();
        initKFPhone();
    }
    /**
     * Data URI of the launching intent, read only when position is not 999; when non-null, the
     * back button routes to the main page instead of finishing.
     */
    private Uri uri;
    private void initKFPhone() {
        // Requests contact data with argument 0 and stores each value delivered in kfBean.
        mViewModel.getKFBean(0).observe(this, data -> {
            this.kfBean = data;
        });
    }

    /*
    初始化数据
     */
    private void initData(int id, int shopType,int userId,int status,int type) {
        // Forwards to goodsInfoQuery; the last argument is the package type, which becomes
        // mGoodsType there.
        goodsInfoQuery(id, shopType,userId,status,type);
    }

    private void listener() {

        // 监听appBar的滑动状态
        mAlShopDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 是否已完全折叠
                if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
                    if (!isBottom) {
                        isBottom = true;
                    }
                } else {
                    isBottom = false;
                }
                // Before layout the banner height is 0, so the fade is skipped instead of being
                // computed from an empty range.
                if (mVpBanner == null || mVpBanner.getMeasuredHeight() == 0) {
                    return;
                }
                // The fade range ends at half the banner height. Example: a 600 px banner gives
                // 300, and an offset of -175 yields (175-50)*200/(300-50) = 100.
                int diviHeight = mVpBanner.getMeasuredHeight() / 2;
                // A 1 px banner halves to 0, which is replaced by 255 so the fade runs from 50 to
                // 255.
                if (diviHeight == 0) {
                    diviHeight = 255;
                }
                // 滑动区间【50-diviHeight】内按比例计算透明度，超出后为255
                if (Math.abs(verticalOffset) <= 50) {
                    mAlpha = 0;
                } else if (Math.abs(verticalOffset) > diviHeight) {
                    mAlpha = 255;
                } else {
                    // Inside the range alpha rises only to 200 and jumps to 255 once the offset
                    // passes diviHeight; with diviHeight of 50 or less no offset reaches this
                    // branch, so the divisor is never zero.
                    mAlpha = ((Math.abs(verticalOffset) - 50) * 200 / (diviHeight - 50));
                }
                // Three looks: transparent header with the backdrop icon set at 0, solid white
                // header with plain icons at 255, and a partly white header that keeps the
                // backdrop icons in between.
                if (mAlpha <= 0) {
                    if (isPlay){
                        ((View) close_vedio.getParent()).setVisibility(View.VISIBLE);
                    }else {
                        ((View) close_vedio.getParent()).setVisibility(View.GONE);
                    }
                    mLlHead.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mIvBack.setImageResource(R.drawable.commodity_back_bg);
                    mIvMore.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                    iv_share.setImageResource(R.drawable.commodity_share_bg);
                } else if (mAlpha >= 255) {
                    mLlHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    mIvBack.setImageResource(R.drawable.icon_arrow_back);
                    mIvMore.setImageResource(R.drawable.more_dian);
                    iv_share.setImageResource(R.drawable.share);
                } else {
                    mLlHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    mIvBack.setImageResource(R.drawable.commodity_back_bg);
                    mIvMore.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                    iv_share.setImageResource(R.drawable.commodity_share_bg);
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            // When opened from a data URI, back starts the /create_main route with CLEAR_TOP and
            // SINGLE_TOP, reusing an existing main screen and clearing what lies above it;
            // otherwise the page just finishes.
            if (uri != null){
                DefaultUriRequest request = new DefaultUriRequest(this,"/create_main");
                request.setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                request.start();
            }else {
                finish();
            }
        } else if (viewId == R.id.iv_more) {
            // The popup's finish listener closes this page as well.
            MenuAttachPop leaveMessagePop = new MenuAttachPop(this);
            leaveMessagePop.showDialog(mIvMore);

            leaveMessagePop.setFinishListener(()->{
                finish();
            });
        } else if (viewId == R.id.iv_share) {
            // Without a loaded product the title is blank spaces. The link carries the logged-in
            // user id and the ID and SHOPTYPE extras rather than the promotion fields, so in URI
            // or position 999 mode the ids fall back to the extras' default of 0.
            sharePopu(goodsInfoQueryBean==null?"  "
                    :goodsInfoQueryBean.getName(), "   ","http://h5.mall.example//receiveCoupon/index.html?userId=" + Integer.parseInt(" ".equals(Preferences.getUserID())?"0":  Preferences.getUserID())
                    +"&productId="+getIntent().getIntExtra(ID,0)
                    +"&goodsType="+getIntent().getIntExtra("SHOPTYPE",0));
        } else if (viewId == R.id.tv_xiaochengxu) {
            // Contact data arrives asynchronously; until it does, the tap is ignored.
            if (kfBean != null){
                PickUp();
            }
        } else if (viewId == R.id.tv_share_posters) {
            SharePosterPop();
        } else if (viewId == R.id.tv_buy_cheap) {
            // Login is checked at tap time, so after logging in through LoginNewActivity the same
            // page can order; goodsInfoQueryBean may still be null and is passed as is.
            if (CacheManager.getToken() != null){
                Intent intent = new Intent(this, NewWriteOrderActivity.class);
                intent.putExtra("bean",goodsInfoQueryBean);
                intent.putExtra("sourceType",sourceType);
                intent.putExtra("promotionUserId",promotionUserId);
                intent.putExtra("promotionGoodsType",promotionGoodsType);
                intent.putExtra("promotionGoodsId",promotionGoodsId);
                intent.putExtra("type",huiyuan_type);
                startActivity(intent);
            }else {
                LoginNewActivity.start(this);
            }
        }
    }

    /**
     * 分销海报
     */
    private void SharePosterPop() {
        // Picks the poster image the same way as the other readers of picDetail: goods type 1
        // stores a single URL string, any other type a JSON array whose first entry is used, so
        // that array must hold at least one entry.
        String share= "";

        if (goodsInfoQueryBean != null) {
            if (mGoodsType == 1){
                share  = goodsInfoQueryBean.getPicDetail();
            }else {
                List list = new Gson().fromJson(goodsInfoQueryBean.getPicDetail(),List.class);
                share = (String) list.get(0);
            }
        }
        if (goodsInfoQueryBean != null) {
            // The poster gets both prices, the name and the raw ID, SHOPTYPE and TYPE extras; with
            // no product loaded a bare poster popup opens instead.
            new SharePosterPop(this,share,goodsInfoQueryBean.getPreferentialPrice(),goodsInfoQueryBean.getPrice(),goodsInfoQueryBean.getName()
                    ,getIntent().getIntExtra(ID,0)
                    ,getIntent().getIntExtra("SHOPTYPE",0)
                    ,getIntent().getIntExtra("TYPE",0)).showDialog();
        }else {
            new SharePosterPop(this).showDialog();
        }
    }

    /**
     * Cached contact popup, non-null while it is showing so repeated taps do not stack popups; the
     * exit button nulls it so the next tap builds a fresh one from the current contact data.
     */
    PopupWindow mPopupWindow;
    /*
    客服电话弹窗
     */
    private void PickUp() {
        if (mPopupWindow == null){
            View item = View.inflate(this, com.fenvitec.dwxc.commonlibrary.R.layout.kf_pop, null);
            TextView phone = item.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.kf_phone);
            ImageView exit = item.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.kf_exit);
            ImageView phone_iv = item.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.click_iv);
            ImageView imga = item.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.img);
            GlideUtil.setGrid2(this, kfBean.getQrCodeRrl(), imga);
            phone.setText(kfBean.getPhone());
            mPopupWindow = new PopupWindow(item, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Shown full screen, anchored below the coordinator layout.
            mPopupWindow.showAsDropDown(mClGood);
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    if (mPopupWindow!= null){
                        mPopupWindow = null;
                    }
                }
            });
            phone_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new RxPermissions(DistributionDetailActivity.this)
                            .request(Manifest.permission.CALL_PHONE)
                            .compose(RxSchedulers.io_main())
                            .doOnNext(aBoolean -> {
                                // Dialling goes ahead after the prompt, granted or not, as
                                // dialing needs no permission.
                                Intent intent = new Intent(Intent.ACTION_DIAL); // 打开拨号界面
                                intent.setData(Uri.parse("tel:" + kfBean.getPhone()));
                                startActivity(intent);
                            })
                            .subscribe();
                }
            });
        }

    }
    private void sharePopu(String title, String subtitle, String url) {
        // Opens the bottom share sheet with an empty ShareDetailBean; every callback is left
        // empty, so this page does not react to a share finishing or to copy, QR or poster
        // actions.
        ShareBottomPop2 shareBottomPop = new ShareBottomPop2(this);
        shareBottomPop.setContext(this).sharePopu(title,subtitle,url)
                .setData(new ShareDetailBean())
                .setDialogListener(new ShareListener() {
                    @Override
                    public void copyUrl() {

                    }

                    @Override
                    public void qqSuccess() {

                    }

                    @Override
                    public void qqRoomSuccess() {

                    }

                    @Override
                    public void wxSuccess() {

                    }

                    @Override
                    public void wxCircleSuccess() {

                    }

                    @Override
                    public void wbSuccess() {

                    }

                    @Override
                    public void aliSuccess() {

                    }

                    @Override
                    public void zxingCreate() {

                    }

                    @Override
                    public void posterImg() {

                    }
                }).showDialog();
    }

    private void MsgService() {
        // Requires goodsInfoQueryBean to be loaded. Builds a product card for the customer-service
        // account, inserts it only into that conversation's local history, then opens the P2P chat
        // where the card appears.
        CommodityBean commodityBean = new CommodityBean();
        commodityBean.setId(""+goodsInfoQueryBean.getId());
        commodityBean.setTitle(goodsInfoQueryBean.getName());
        commodityBean.setPrice(""+goodsInfoQueryBean.getPrice());
        // Same picDetail rule as the poster: type 1 is one URL, otherwise the first entry of a
        // JSON array.
        if (mGoodsType==1){
            commodityBean.setPic(goodsInfoQueryBean.getPicDetail());
        }else {
            List strings = new Gson().fromJson(goodsInfoQueryBean.getPicDetail(), List.class);
            commodityBean.setPic((String) strings.get(0));
        }
        ProductAttachment productAttachment = new ProductAttachment();
        productAttachment.setCommodityBean(commodityBean);
        // The four flags turn off history, roaming, self-sync and persistence for this message,
        // which is inserted locally rather than sent.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        config.enablePersist = false;
        IMMessage message = MessageBuilder.createCustomMessage(
                Constants.Customer_Service,
                SessionTypeEnum.P2P,
                "产品信息",
                productAttachment, config);
        NIMClient.getService(MsgService.class).insertLocalMessage(message, Constants.Customer_Service);
        SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the product whenever an earlier query stored a non-zero id and user id, so the
        // page reflects current data on return; a product id of 0 or a user id of 0 gets no
        // reload.
        if (onResumeId != 0 && onResumeUserId != 0) {
            goodsInfoQuery(onResumeId, onResumeType, onResumeUserId, onResumeStatus, onResumeGoodsType);
        }


    }
    /**
     * 1 means picDetail holds a single URL; other values mean a JSON array of URLs. Set by each
     * goodsInfoQuery from its last argument.
     */
    private int mGoodsType;
    /**
     * Arguments of the latest goodsInfoQuery, replayed by onResume.
     */
    int onResumeId;
    int onResumeType;
    int onResumeUserId;
    int onResumeStatus;
    int onResumeGoodsType;
    /**
     * True while the app bar is fully collapsed, kept up to date by the offset listener.
     */
    private boolean isBottom;
    private void goodsInfoQuery(int id, int type, int userId,int status,int mGoodsType) {
        // Recorded before the request is made, so onResume repeats it even if this one fails.
        onResumeId = id;
        onResumeType = type;
        onResumeUserId = userId;
        onResumeStatus=status;
        onResumeGoodsType=mGoodsType;
        this.mGoodsType=mGoodsType;
        // The request bean takes its arguments in the order id, user id, status, shop type, goods
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(new GoodsInfoQueryRequestBean(id,userId,status, type, mGoodsType)));
        Log.d("ppp0000","id: "+id+" userId = "+userId+" status = "+status+" type = "+type+" goodsType = "+mGoodsType);
        // Shop type 4 posts to newGoodsInfoQuery, every other type to goodsInfoQuery, with the
        // same body. Only code 200 with non-null data reaches initSetting; other codes are dropped
        // silently and errors are only logged, leaving the page as it was.
        if (type == 4){
            NetUtils.getInstance().newGoodsInfoQuery(body).subscribe(new Observer<BaseResponse<GoodsInfoQueryBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<GoodsInfoQueryBean> tokenBeanBaseResponse) {
                    if (tokenBeanBaseResponse.code == 200) {
                        if (tokenBeanBaseResponse.data != null) {
                            initSetting(tokenBeanBaseResponse,status,mGoodsType);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("NET_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            NetUtils.getInstance().goodsInfoQuery(body).subscribe(new Observer<BaseResponse<GoodsInfoQueryBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<GoodsInfoQueryBean> tokenBeanBaseResponse) {
                    if (tokenBeanBaseResponse.code == 200) {
                        if (tokenBeanBaseResponse.data != null) {
                            initSetting(tokenBeanBaseResponse,status,mGoodsType);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("NET_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    @SuppressLint("SetTextI18n")
    private void initSetting(BaseResponse<GoodsInfoQueryBean> tokenBeanBaseResponse,int status,int mGoodsType) {
        goodsInfoQueryBean = tokenBeanBaseResponse.data;
        // Status 2 comes from a rebate-authorized promoter or the STATUS extra and shows the
        // preferential price with the list price struck through, the coupon tag, the earnings row
        // and the share/buy row; any other status shows only the list price.
        if (status == 2) {
            tv_Coupon_price.setVisibility(View.VISIBLE);
            mTvPrice.setText("￥" + tokenBeanBaseResponse.data.getPreferentialPrice());
            mTvPriceDel.setText("￥" + tokenBeanBaseResponse.data.getPrice());
            // Adds strike-through while keeping the paint flags already set.
            mTvPriceDel.setPaintFlags(mTvPriceDel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            findViewById(R.id.ll_shouyi).setVisibility(View.VISIBLE);

            // A quota of 0 hides the coupon amount; a quota of 20 shows as "20 元券".
            if (tokenBeanBaseResponse.data.getPreferentialQuota() == 0) {
                mTvDiscount.setVisibility(View.GONE);
            } else {
                mTvDiscount.setText(tokenBeanBaseResponse.data.getPreferentialQuota() + " 元券");
            }

            if (tokenBeanBaseResponse.data.getIncome() == null){
                mTvExpectEarnings.setVisibility(View.GONE);
            }else {
                mTvExpectEarnings.setVisibility(View.VISIBLE);
                mTvExpectEarnings.setText("预计收益：" + "¥" + tokenBeanBaseResponse.data.getIncome());
            }

            findViewById(R.id.ll_ke_share_bug).setVisibility(View.VISIBLE);
            if (mTvBuyCheap.getText().toString().equals("优惠购买")){


            }
        } else {
            tv_Coupon_price.setVisibility(View.GONE);
            mTvPrice.setText("￥" + tokenBeanBaseResponse.data.getPrice());
            mTvPriceDel.setVisibility(View.GONE);
            findViewById(R.id.ll_shouyi).setVisibility(View.GONE);
            findViewById(R.id.ll_ke_share_bug).setVisibility(View.GONE);
        }
        // A pull status of "2" for a logged-in user overrides the label set by the mode: the
        // button turns grey, reads as first-order only and stops taking taps, and no later
        // response re-enables it here.
        if ("2".equals(tokenBeanBaseResponse.data.getPullStatus()) && CacheManager.getToken() != null) {
            mTvBuyCheap.setText("限首单购买");
            mTvBuyCheap.setBackgroundColor(Color.GRAY);
            mTvBuyCheap.setEnabled(false);
        }
        // The banner is rebuilt on every response: the video URL comes first when present, then
        // the images, so position 0 holds the video only when the product has one.
        imageList.clear();
        if (tokenBeanBaseResponse.data.getMobileVideo() != null) {
            imageList.add(tokenBeanBaseResponse.data.getMobileVideo());
            mobileVideoCover =goodsInfoQueryBean.getMobileVideoCover();
        }
        if (tokenBeanBaseResponse.data.getPicDetail() != null) {
            if (mGoodsType==1){
                imageList.add(tokenBeanBaseResponse.data.getPicDetail());
            }else {
                // Example: a picDetail of ["a.jpg","b.jpg"] adds two entries; the string is parsed
                // again on each loop test and on each add.
                for (int j = 0; j < new Gson().fromJson(tokenBeanBaseResponse.data.getPicDetail(), List.class).size(); j++) {
                    imageList.add((String) new Gson().fromJson(tokenBeanBaseResponse.data.getPicDetail(), List.class).get(j));

                }
            }
        }
        vpBannerAdapter.notifyDataSetChanged();
        mTvName.setText(tokenBeanBaseResponse.data.getName());

        mTvCode.setText(tokenBeanBaseResponse.data.getProductSn()+"");
        // Up to three service titles fill the three fixed labels and further entries are ignored;
        // an empty or unparsable array leaves the section visible with its earlier texts, and only
        // a null services string hides it.
        if (tokenBeanBaseResponse.data.getServices() != null){
            List listServices = analysisArray(tokenBeanBaseResponse.data.getServices(), ServicesBean.class);
            if (listServices.size() > 0) {
                mTvServiceOne.setText(((ServicesBean) listServices.get(0)).getTitle());
            }
            if (listServices.size() > 1) {
                mTvServiceTwo.setText(((ServicesBean) listServices.get(1)).getTitle());
            }
            if (listServices.size() > 2) {
                mTvServiceThere.setText(((ServicesBean) listServices.get(2)).getTitle());
            }
        }else {
            llService.setVisibility(View.GONE);
        }

        // Package type 2 rewrites image attributes in both HTML parts before loading them; other
        // types load the HTML unchanged.
        if (huiyuan_type == 2){
            if (!TextUtils.isEmpty(tokenBeanBaseResponse.data.getMobileDetailHtml())) {
                // Every "alt=" gets alt="", width="100%" and height="0" placed in front of its old
                // value so images span the WebView width; the loop below then strips the height
                // attributes it can match.
                String des = tokenBeanBaseResponse.data.getMobileDetailHtml().replace("alt=", "alt=" + "\"\"" + " width=" + "\"100%\" " + " height=" + "\"0\"");
                String newStr = des;
                int j = 0;
                // Each pass cuts from a height=" up to the next quote that is followed by a space,
                // and removes every copy of that piece. Any other "height", or one with no such
                // quote-space pair after it, is skipped.
                while ((j = newStr.indexOf("height", j)) != -1) {
                    // Example: in <img height="300" src="a"> the piece height="300" is cut, with
                    // all its copies, leaving <img  src="a">; j stays put because the text at j
                    // has changed.
                    int end = newStr.startsWith("height=\"", j) ? newStr.indexOf("\" ", j + 7) : -1;
                    if (end == -1) {
                        j += 6;
                    } else {
                        newStr = newStr.replace(newStr.substring(j, end + 1), "");
                    }
                }
                // The section title is made visible only when there is HTML to load.
                findViewById(R.id.tv_Product_desciption).setVisibility(View.VISIBLE);
                // A null base URL gives the markup no origin, so relative links and image paths in
                // it cannot resolve.
                mWebview.loadDataWithBaseURL(null, newStr, "text/html", "utf-8", null);
            }
            if (!TextUtils.isEmpty(tokenBeanBaseResponse.data.getMobileAfterSaleHtml())) {
                // Same rewrite as the detail HTML, applied to the after-sale part.
                String des = tokenBeanBaseResponse.data.getMobileAfterSaleHtml().replace("alt=", "alt=" + "\"\"" + " width=" + "\"100%\" " + " height=" + "\"0\"");
                String newStr = des;
                int j = 0;
                while ((j = newStr.indexOf("height", j)) != -1) {
                    int end = newStr.startsWith("height=\"", j) ? newStr.indexOf("\" ", j + 7) : -1;
                    if (end == -1) {
                        j += 6;
                    } else {
                        newStr = newStr.replace(newStr.substring(j, end + 1), "");
                    }
                }
                findViewById(R.id.tv_Packaging_after_sale).setVisibility(View.VISIBLE);
                saleWebview.loadDataWithBaseURL(null, newStr, "text/html", "utf-8", null);
            }

        }else {
            // Other package types load both HTML parts unchanged and do not touch the section
            // titles' visibility.
            if (!TextUtils.isEmpty(tokenBeanBaseResponse.data.getMobileDetailHtml())) {
                mWebview.loadDataWithBaseURL(null, tokenBeanBaseResponse.data.getMobileDetailHtml(), "text/html", "utf-8", null);
            }
            if (!TextUtils.isEmpty(tokenBeanBaseResponse.data.getMobileAfterSaleHtml())) {
                saleWebview.loadDataWithBaseURL(null, tokenBeanBaseResponse.data.getMobileAfterSaleHtml(), "text/html", "utf-8", null);
            }
        }

    }
    /*
    解析数据
     */
    public static List<? extends Object> analysisArray(String jsonArrayDate, Type type) {
        // Parses a JSON array string item by item: each element is turned back into text and
        // decoded by Gson into type, so [{"title":"A"},{"title":"B"}] gives two ServicesBean
        // objects. A malformed array prints the stack trace and returns whatever was collected
        // before the error; a Gson decoding error is not caught here.
        List dataList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayDate);
            for (int i = 0; i < jsonArray.length(); i++) {
                dataList.add(new Gson().fromJson(String.valueOf(jsonArray.get(i)), type));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all JZ video players so none keeps playing after the page is gone.
        JzvdStd.releaseAllVideos();
    }




    /**
     * 用户收益查询
     */
    private void userIncomeQuery(int id,int type,int userId,int goodtype) {
        // Only the user id is sent; id, type and goodtype just pass through. With code 200, a
        // rebate state of "2" loads the product with status 2 (discount view), a null state loads
        // it with status 0, and any other state loads nothing; errors are only logged.
        NetUtils.getInstance().userIncomeQuery(userId).subscribe(new Observer<BaseResponse<UserIncomeQueryBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<UserIncomeQueryBean> tokenBeanBaseResponse) {
                if (tokenBeanBaseResponse.code == 200) {
                    if (tokenBeanBaseResponse.data.getRebateAuthState() != null){
                        if (tokenBeanBaseResponse.data.getRebateAuthState().equals("2")){
                            initData(Integer.valueOf(id), Integer.valueOf(type),userId,2,goodtype);
                        }
                    }else {
                        initData(Integer.valueOf(id), Integer.valueOf(type),userId,0,goodtype);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("NET_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
