/*
 * Shows one presale product: a banner of pictures whose first page is a video page, presale and
 * original prices, a countdown to the end of balance payment, services, comments, three HTML
 * sections and a recommendation pager. initView binds the views and listeners and reads the
 * presale, product and sku ids from the launching intent. onResume then refreshes the login token
 * and, unless isLookPic is set, runs loadData, whose view-model observers fill the page and keep
 * the detail in bean. Scrolling the NestedScrollView highlights one of four top tabs and, in the
 * detail section, one of three sub-tabs, while the app bar offset fades the header and moves a
 * playing video into a small window. The spec popup built by showSku keeps the chosen options in
 * skuList, chooseList and skuStr across openings and copies the matched stock entry's id, key,
 * stock and pictures back into activity fields and the page.
 */
package com.calravia.overdiscount.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.adapter.BannerPagerAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.GoodSizeAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.PresaleDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AddressBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CouponBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.PreServiceBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SalesBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nim.uikit.my.CommodityBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.adapter.PreDetailCommAdapter;
import com.calravia.overdiscount.adapter.PreSerciceAdapter;
import com.calravia.overdiscount.bean.RxBusPreDetailsBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 预售商品详情
 */
public class PresaleDetailsActivity extends BaseMVVMActivity<CommodityVM> implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Extra key for the value that onBindView casts to Integer and stores in productId. That id
     * feeds the second recommendation fragment, the QR code request and the share report, not the
     * detail request.
     */
    public static final String PRE_DETAILS_ID = "pre_id";
    /***
     * 规格码
     */
    public static final String SKU_CODE = "sku_code";
    /**
     * Set to true on every onResume and back to false just before the back icon finishes the
     * activity. Being static, the one value is shared by every instance of this activity and
     * outlives any single one.
     */
    public static boolean ignoreToken = false;
    private CoordinatorLayout clGood;
    private AppBarLayout alShopDetail;
    private CollapsingToolbarLayout collToolbarLayout;
    private ViewPager vpBanner;
    private TextView tvTime;
    private TextView tvStep;
    private NestedScrollView nsvGood;
    private LinearLayout commodityDetailLl;
    private RelativeLayout seckillRl;
    private TextView seckillTip;
    private ConstraintLayout seckillLeftCons;
    private TextView nowPriceTv;
    private TextView oldPriceTv;
    private TextView seckillTipTv;
    private TextView commodityPriceTv;
    private TextView yu;
    private TextView vipCardTv;
    private TextView commodityNameTv;
    private TextView commodityDetailTv;
    private LinearLayout vipLl;
    private TextView vipTv;
    private TextView openVipTv;
    private LinearLayout appointLl;
    private RecyclerView appointRv;
    private TextView preCollect;
    private TextView couponTv;
    private ImageView couponIv;
    private LinearLayout selectSkuLl;
    private TextView specificationsTv;
    private ImageView specificationsIv;
    private TextView addressTv;
    private ImageView addressIv;
    private RecyclerView serviceRv;
    private ImageView serviceIv;
    private ImageView iv_vedio;
    private LinearLayout commentLl;
    private TextView evaluateNumTv;
    private TextView evaluatePercentTv;
    private TextView jumpEvaluateTv;
    private RecyclerView evaluateRv;
    private ImageView shopIv;
    private TextView shopNameTv;
    private TextView shopNumTv;
    private ImageView shopMoreIv;
    private TextView storeTitleTv;
    private TextView storeNameTv;
    private TextView storeDistanceTv;
    private TextView storeAddressTv;
    private TextView storeAddressDetailTv;
    private RelativeLayout suitRl;
    private TextView suitTitleTv;
    private ImageView suitMoreIv;
    private RecyclerView suitTitleRv;
    private RecyclerView suitRv;
    private TextView suitTotalTv;
    private TextView suitOldTotalTv;
    private TextView suitBuyTv;
    private LinearLayout recommendDetailLl;
    private SlidingTabLayout recommendTab;
    private ViewPager recommendVp;
    private LinearLayout commodityBottomLl;
    private TextView introduceSubTv;
    private WebView introduceWebview;
    private TextView paramSubTv;
    private WebView paramWebview;
    private TextView packSubTv;
    private WebView packWebview;
    private TextView tvHomeStatusbar;
    private LinearLayout llHead;
    private RelativeLayout toolbar;
    private ImageView ivBack;
    private ImageView ivMore;
    private ImageView ivShare;
    private ImageView closeVedio;
    private LinearLayout llTab;
    private LinearLayout commodityLl;
    private TextView commodityTv;
    private View commodityLine;
    private LinearLayout evaluateLl;
    private TextView evaluateTv;
    private View evaluateLine;
    private LinearLayout recommendLl;
    private TextView recommendTv;
    private View recommendLine;
    private LinearLayout detailLl;
    private TextView detailTv;
    private View detailLine;
    private TextView msgNumTv;
    private LinearLayout commodityTab;
    private RelativeLayout introduceLl;
    private TextView introduceTv;
    private View introduceLine;
    private RelativeLayout paramLl;
    private TextView paramTv;
    private View paramLine;
    private RelativeLayout packLl;
    private TextView packTv;
    private View packLine;

    /**
     * Replaced each time the banner is rebuilt, in loadData and when a spec click matches a stock
     * entry, because page 0 is inflated anew each time. It stays null until the first detail
     * arrives, which is why onResume checks it before calling getCurPlay.
     */
    LandLayoutVideo player_vedio;

    /**
     * Banner position recorded when a drag starts; on idle, onPageScrollStateChanged compares it
     * with position to tell which way the user swiped.
     */
    private int oldPositon;
    /**
     * Number of pictures in the banner now shown, used as the denominator of the "n/N" step text;
     * it is reset both by loadData and by a matching spec click.
     */
    private int bannerPageSize;
    /**
     * Header background alpha from 0 to 255, derived from the app bar offset in onOffsetChanged;
     * it also selects which of the three header styles is applied.
     */
    private int mAlpha;
    /**
     * Last page index reported by onPageScrolled; while a swipe is under way this is the left page
     * of the pair on screen.
     */
    private int position;
    /**
     * True only while the app bar is fully collapsed, that is while the negated offset equals the
     * total scroll range.
     */
    private boolean isBottom;  //是否固定在顶部
    /**
     * Updated only by hasCollection from the server result, and read by the collect button to
     * choose between deleting and adding the collection.
     */
    private boolean isCollection; //是否收藏
    /**
     * 是否在小屏幕播放
     */
    private boolean isSamll;
    /**
     * When true, the next onResume skips loadData once and clears the flag instead.
     */
    private boolean isLookPic;
    /**
     * Reset to false on each detail load; when the user swipes back to page 0 it decides whether
     * the player is resumed or the cover picture is shown.
     */
    private boolean alreadyPlay = false;
    /**
     * True when the current stock entry's video flag is 0; it decides whether the duration label
     * comes back when the cover page is shown again.
     */
    private boolean haveVedio = false;
    /**
     * Reset on each detail load. While true, a transparent header shows the close-video button and
     * a fully opaque header moves the video into the small window.
     */
    private boolean isPlay = false;
    float pressX = 0.0f;
    float pressY = 0.0f;
    float moveX = 0.0f;
    float moveY = 0.0f;
    /**
     * Disabled while the video plays in the small window and enabled again when the header leaves
     * the opaque state.
     */
    private OrientationUtils orientationUtils;
    private SalesBottomPop salesBottomPop;
    /**
     * Tab titles matched by index with the two fragments that onBindView adds to
     * mRecommendFragment.
     */
    private String[] recommendTitles = {"相似推荐", "热销排行榜"};
    /**
     * The same list instance is handed to PreDetailCommAdapter in initView, so loadData clears and
     * refills it in place and then calls notifyDataSetChanged instead of creating a new list.
     */
    List<PresaleDetailBean.CommentListBean> commentLists = new ArrayList<>();
    /**
     * One PopMenu per loaded address, with only the first checked at load. Its indexes match
     * addressBeans, so a position chosen in the address popup also picks the matching id.
     */
    private List<PopMenu> addressList = new ArrayList<>();
    /**
     * Share link set from the getShare result; null until that result arrives, and used both for
     * the share sheet and for copyUrl.
     */
    private String webUrl;
    /**
     * Default share description, title and picture, each replaced by the getShare result when it
     * is non-null.
     */
    private String webDes = "描述";
    private String webTitle = "标题";
    private String webPic = "http://static.example/picture/default.jpeg";
    /**
     * String returned by the QR code request, turned into a bitmap by
     * VideoThumbnail.stringToBitmap and shown in bottomPopu.
     */
    private String code;
    /**
     * 预览 标识
     */
    private int previewFlag = -1;
    /**
     * Read from CacheManager on each onResume. A null value sends the address, message, collect,
     * coupon and spec-confirm actions to the login screen, and also skips the collection-state
     * request in loadData.
     */
    private TokenBean token;
    /**
     * 商品详情id
     */
    private Integer productId;
    /**
     * Last non-empty address list from the server, indexed in step with addressList.
     */
    private List<AddressBean> addressBeans;
    private AddressBottomPop addressBottomPop;
    /**
     * Id of the address shown in addressTv: the first address after loading, or the one picked in
     * the address popup.
     */
    private int addressId;
    /**
     * One LocalMedia per banner picture, holding its path and type, rebuilt in the same loop that
     * builds the banner views so the indexes match.
     */
    private List<LocalMedia> bannerPicList = new ArrayList<>();
    private BannerPagerAdapter pagerAdapter;

    /**
     * Shared by PreSerciceAdapter and the service popup; loadData refills it in place so both see
     * the current services.
     */
    private List<PresaleDetailBean.ServiceListBean> serviceList = new ArrayList<>();
    private PreSerciceAdapter serciceAdapter;
    private PreDetailCommAdapter preDetailCommAdapter;
    /**
     * Latest coupon list. It stays null until the first coupon response and is replaced after each
     * successful claim.
     */
    private List<CouponBean> couponBeans;
    private CouponBottomPop couponBottomPop;
    /**
     * 商品详情对象
     */
    private PresaleDetailBean bean;
    /**
     * Holds the two recommendation pages in tab order; see recommendTitles.
     */
    private ArrayList<Fragment> mRecommendFragment;
    /**
     * The spec popup now open; its close button dismisses through this field.
     */
    private BottomPopupView bottomPopupView;
    /**
     * 选中的规格数据及其列表位置
     */
    private LinkedList<String> skuList;
    /**
     * Index of the chosen option within each attribute, in the same order as skuList.
     * GoodSizeAdapter receives it to mark selections, and flClick updates it in place.
     */
    private LinkedList<Integer> chooseList = new LinkedList<>();
    /**
     * The "skuId" extra, -1 when absent, passed straight to the detail request.
     */
    private long skuId;
    /**
     * Sku data cached by getSku so the spec icon can reopen the popup without a new request.
     */
    private SkuBean skuBean;
    /**
     * Id of the stock entry now chosen; it becomes the sku id of the order request bean built for
     * type 2.
     */
    private int productSkuId;
    /**
     * 商品数量选择器，默认从1开始
     */
    private int quantity = 1;
    /**
     * spData of the chosen stock entry, set from the first entry by getSku and from the matched
     * entry by the popup.
     */
    private String productSkuAttr;
    /**
     * Key of the chosen stock entry, written into the spec text, the product name suffix and the
     * cart bean.
     */
    private String productSkuKey;
    /**
     * Stock of the chosen stock entry. It is the upper bound for quantity, and a value of 0 blocks
     * the confirm button.
     */
    private int stock;
    /**
     * Set only when the launching bundle carries SKU_CODE; otherwise it stays null.
     */
    private String skuCode;
    /**
     * 店铺详情
     */
    private String storeId = "1";
    private String storeName = "示例商店";
    /**
     * A new service popup is created on each click of the service icon.
     */
    private PreServiceBottomPop serviceBottomPop;
    /**
     * 商品id
     */
    private long preSaleRelateProductId;
    /**
     * 预售id
     */
    private long preSaleRelateId;
    /**
     * Plain concatenation of the skuList entries with no separator. It is compared with stock keys
     * after spaces are removed from both.
     */
    private StringBuffer skuStr;
    /**
     * Labels and timer fields for the balance-payment countdown, filled on every tick.
     */
    private TextView allPreTv;
    private TextView litterPreTv;
    TextView tv_time_day;
    TextView tv_time_hour;
    TextView tv_time_minute;
    TextView tv_time_second;
    /**
     * Milliseconds from now until the balance payment end time, used as the countdown length.
     */
    private long distanceTime;
    /**
     * Kept so that a new detail load can cancel the previous timer before it starts another;
     * otherwise two timers would write to the same labels.
     */
    private CountDownTimer countDownTimer;
    private TextView preTv;
    private TextView preMsgTv;
    private TextView preCollectTv;
    private LinearLayout preBottomLl;
    /**
     * 判断 播放状态
     */
    private boolean isPause;
    /**
     * Video address of the stock entry picked in the spec popup, set only when that entry has a
     * video.
     */
    private String videoUrl;
    /**
     * Cover picture for the video: the product picture after loadData, or the first picture of the
     * chosen stock entry.
     */
    private String videoPic;

    /**
     * The base activity inflates this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_presale_details;
    }

    /**
     * Reads the three long ids from the intent with -1 as the default, binds every view, attaches
     * click listeners and then builds the service and comment adapters over the shared lists
     * before any data arrives. listener() comes last because it reads several of these fields.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        preSaleRelateProductId = intent.getLongExtra("ProId", -1);
        preSaleRelateId = intent.getLongExtra("id", -1);
        skuId = intent.getLongExtra("skuId", -1);

        // Dark status bar text, so icons stay readable over the light header.
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        clGood = findViewById(R.id.cl_good);
        alShopDetail = findViewById(R.id.al_shop_detail);
        collToolbarLayout = findViewById(R.id.coll_toolbar_layout);
        vpBanner = findViewById(R.id.vp_banner);
        // The activity itself tracks banner pages for the step text and the video state changes.
        vpBanner.setOnPageChangeListener(this);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        tvStep = findViewById(R.id.tv_step);
        nsvGood = findViewById(R.id.nsv_good);
        commodityDetailLl = findViewById(R.id.commodity_detail_ll);
        seckillRl = findViewById(R.id.seckill_rl);
        seckillLeftCons = findViewById(R.id.seckill_left_cons);
        seckillTip = findViewById(R.id.seckill_tip);
        nowPriceTv = findViewById(R.id.now_price_tv);
        oldPriceTv = findViewById(R.id.old_price_tv);
        seckillTipTv = findViewById(R.id.seckill_tip_tv);
        commodityPriceTv = findViewById(R.id.commodity_price_tv);
        yu = findViewById(R.id.yu);
        vipCardTv = findViewById(R.id.vip_card_tv);
        commodityNameTv = findViewById(R.id.commodity_name_tv);
        commodityDetailTv = findViewById(R.id.commodity_detail_tv);
        vipLl = findViewById(R.id.vip_ll);
        vipLl.setOnClickListener(this);
        vipTv = findViewById(R.id.vip_tv);
        vipTv.setOnClickListener(this);
        openVipTv = findViewById(R.id.open_vip_tv);
        openVipTv.setOnClickListener(this);
        appointLl = findViewById(R.id.appoint_ll);
        appointRv = findViewById(R.id.appoint_rv);
        preCollect = findViewById(R.id.pre_Collect);
        couponTv = findViewById(R.id.coupon_tv);
        couponIv = findViewById(R.id.coupon_iv);
        couponIv.setOnClickListener(this);
        selectSkuLl = findViewById(R.id.select_sku_ll);
        specificationsTv = findViewById(R.id.specifications_tv);
        specificationsIv = findViewById(R.id.specifications_iv);
        specificationsIv.setOnClickListener(this);
        addressTv = findViewById(R.id.address_tv);
        addressIv = findViewById(R.id.address_iv);
        addressIv.setOnClickListener(this);
        //服务
        serviceRv = findViewById(R.id.service_rv);
        serviceIv = findViewById(R.id.service_iv);
        serviceIv.setOnClickListener(this);
        commentLl = findViewById(R.id.comment_ll);
        evaluateNumTv = findViewById(R.id.evaluate_num_tv);
        evaluatePercentTv = findViewById(R.id.evaluate_percent_tv);
        jumpEvaluateTv = findViewById(R.id.jump_evaluate_tv);
        jumpEvaluateTv.setOnClickListener(this);
        evaluateRv = findViewById(R.id.evaluate_rv);
        shopIv = findViewById(R.id.shop_iv);
        shopNameTv = findViewById(R.id.shop_name_tv);
        shopNumTv = findViewById(R.id.shop_num_tv);
        shopMoreIv = findViewById(R.id.shop_more_iv);
        storeTitleTv = findViewById(R.id.store_title_tv);
        storeNameTv = findViewById(R.id.store_name_tv);
        storeDistanceTv = findViewById(R.id.store_distance_tv);
        storeAddressTv = findViewById(R.id.store_address_tv);
        storeAddressDetailTv = findViewById(R.id.store_address_detail_tv);
        suitRl = findViewById(R.id.suit_rl);
        suitTitleTv = findViewById(R.id.suit_title_tv);
        suitMoreIv = findViewById(R.id.suit_more_iv);
        suitMoreIv.setOnClickListener(this);
        suitTitleRv = findViewById(R.id.suit_title_rv);
        suitRv = findViewById(R.id.suit_rv);
        suitTotalTv = findViewById(R.id.suit_total_tv);
        suitOldTotalTv = findViewById(R.id.suit_old_total_tv);
        suitBuyTv = findViewById(R.id.suit_buy_tv);
        suitBuyTv.setOnClickListener(this);
        recommendDetailLl = findViewById(R.id.recommend_detail_ll);
        recommendTab = findViewById(R.id.recommend_tab);
        recommendVp = findViewById(R.id.recommend_vp);
        commodityBottomLl = findViewById(R.id.commodity_bottom_ll);
        introduceSubTv = findViewById(R.id.introduce_sub_tv);
        introduceWebview = findViewById(R.id.introduce_webview);
        paramSubTv = findViewById(R.id.param_sub_tv);
        paramWebview = findViewById(R.id.param_webview);
        packSubTv = findViewById(R.id.pack_sub_tv);
        packWebview = findViewById(R.id.pack_webview);

        tvHomeStatusbar = findViewById(R.id.tv_home_statusbar);
        //头布局
        llHead = findViewById(R.id.ll_head);
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivMore = findViewById(R.id.iv_more);
        ivShare = findViewById(R.id.iv_share);
        ivMore.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        closeVedio = findViewById(R.id.close_vedio);
        closeVedio.setOnClickListener(this);
        llTab = findViewById(R.id.ll_tab);
        commodityLl = findViewById(R.id.commodity_ll);
        commodityLl.setOnClickListener(this);
        commodityTv = findViewById(R.id.commodity_tv);
        commodityLine = findViewById(R.id.commodity_line);
        evaluateLl = findViewById(R.id.evaluate_ll);
        evaluateLl.setOnClickListener(this);
        evaluateTv = findViewById(R.id.evaluate_tv);
        evaluateLine = findViewById(R.id.evaluate_line);
        recommendLl = findViewById(R.id.recommend_ll);
        recommendLl.setOnClickListener(this);
        recommendTv = findViewById(R.id.recommend_tv);
        recommendLine = findViewById(R.id.recommend_line);
        detailLl = findViewById(R.id.detail_ll);
        detailLl.setOnClickListener(this);
        detailTv = findViewById(R.id.detail_tv);
        detailLine = findViewById(R.id.detail_line);
        msgNumTv = findViewById(R.id.msg_num_tv);
        commodityTab = findViewById(R.id.commodity_tab);
        introduceLl = findViewById(R.id.introduce_ll);
        introduceLl.setOnClickListener(this);
        introduceTv = findViewById(R.id.introduce_tv);
        introduceLine = findViewById(R.id.introduce_line);
        paramLl = findViewById(R.id.param_ll);
        paramLl.setOnClickListener(this);
        paramTv = findViewById(R.id.param_tv);
        paramLine = findViewById(R.id.param_line);
        packLl = findViewById(R.id.pack_ll);
        packLl.setOnClickListener(this);
        packTv = findViewById(R.id.pack_tv);
        packLine = findViewById(R.id.pack_line);
        preBottomLl = findViewById(R.id.pre_bottom_ll);
        preTv = findViewById(R.id.pre_tv);
        preMsgTv = findViewById(R.id.pre_msg_tv);
        preMsgTv.setOnClickListener(this);
        preCollectTv = findViewById(R.id.pre_collect_tv);
        preCollectTv.setOnClickListener(this);
        allPreTv = findViewById(R.id.all_pre_tv);
        litterPreTv = findViewById(R.id.litter_pre_tv);
        tv_time_day = findViewById(R.id.tv_time_day);
        tv_time_hour = findViewById(R.id.tv_time_hour);
        tv_time_minute = findViewById(R.id.tv_time_minute);
        tv_time_second = findViewById(R.id.tv_time_second);
        // Both adapters wrap list instances that loadData later clears and refills, so the
        // adapters never need to be replaced.
        serciceAdapter = new PreSerciceAdapter(serviceList, this);
        serviceRv.setAdapter(serciceAdapter);
        preDetailCommAdapter = new PreDetailCommAdapter(commentLists, this);
        evaluateRv.setAdapter(preDetailCommAdapter);
        // Runs after all findViewById calls because the scroll and offset listeners use the views
        // bound above.
        listener();
    }

    /**
     * Expects a non-null extras bundle whose PRE_DETAILS_ID value is stored as an Integer, because
     * the value is cast directly. SKU_CODE is optional. The second recommendation page is given
     * the product id as a string.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        productId = (Integer) bundle.get(PRE_DETAILS_ID);
        if (bundle.get(SKU_CODE) != null) {
            skuCode = (String) bundle.get(SKU_CODE);
        }
        mRecommendFragment = new ArrayList<>();
        // Fragment order must match recommendTitles: index 0 takes only a type, index 1 also takes
        // the product id.
        mRecommendFragment.add(PresaleDetailsFragment.newInstance(0));
        mRecommendFragment.add(PresaleDetailsFragment.newInstance(1, productId + ""));
        recommendTab.setViewPager(recommendVp, recommendTitles, this, mRecommendFragment);

    }


    /**
     * Shows the loading state and starts the detail, default address, share text and coupon
     * requests, plus the collection state when logged in. onResume calls it each time the screen
     * comes back, so returning from login or from adding an address reloads the data.
     */
    private void loadData() {
        showLoading();
        //根据商品id 查看商品详情
        mViewModel.getPreDetail(preSaleRelateId, preSaleRelateProductId, skuId).observe(this, bean -> {
            if (bean != null) {
                showLoadSuccess();
                this.bean = bean;
                //预售价格
                nowPriceTv.setText("￥" + bean.getProductPrePrice());
                //商品原价
                commodityPriceTv.setText("￥" + bean.getProductPrice());
                //商品简介
                commodityNameTv.setText(bean.getProductSubTitle());
                //商品详情
                commodityDetailTv.setText(bean.getProductName());
                //已订数量
                oldPriceTv.setText("已订" + bean.getProductCount() + "份");
                //优惠券
                preCollect.setText(bean.getCouponName());
                //规格
                if (!TextUtils.isEmpty(bean.getPmsSkuStockDto().getKey())) {
                    specificationsTv.setText(bean.getPmsSkuStockDto().getKey());
                }

                // Posts the loaded detail on RxBus so any subscribers, such as the recommendation
                // pages, get the same object.
                RxBus.get().post(new RxBusPreDetailsBean(bean));

                // Here a video flag of 0 means the entry has a video, which turns on the duration
                // label.
                if (bean.getPmsSkuStockDto().getVideoFlag() == 0) {
                    //有视频
                    haveVedio = true;
                    //显示视频标识
                    tvTime.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getPmsSkuStockDto().getVideoLength())) {
                        // The length is a string of whole seconds, turned into milliseconds for
                        // the formatters. It must be numeric, since Integer.valueOf throws
                        // otherwise.
                        long videoTime = Integer.valueOf(bean.getPmsSkuStockDto().getVideoLength()) * 1000;

                        String varMinute = CountTimeUtil.formatMinute(videoTime);
                        // Parts of one character are zero-padded, so a minute part "1" and second
                        // part "15" give the label 01'15''.
                        if (varMinute.length() == 1) {
                            //一位分钟
                            varMinute = "0" + varMinute;
                        }
                        String varSecond = CountTimeUtil.formatSecond(videoTime);
                        if (varSecond.length() == 1) {
                            //一位秒
                            varSecond = "0" + varSecond;
                        }
                        tvTime.setText(String.format("%s'%s''", varMinute, varSecond));
                    }
                    List<String> picLs = new ArrayList<>();
                    picLs.add(bean.getProductPic());
                    // The cover picture is the product picture, taken through a one-element list.
                    videoPic = picLs.get(0);

                } else {
                    haveVedio = false;
                    //不显示视频标识
                    tvTime.setVisibility(View.GONE);
                }

                // A new banner starts with the cover shown, so the play flags are reset before the
                // pages are rebuilt.
                isPlay = false;
                alreadyPlay = false;

                // The step label restarts at page 1 because a new adapter is set below.
                bannerPageSize = bean.getPmsSkuStockDto().getPicList().size();
                tvStep.setText("1/" + bannerPageSize);
                // Cleared so the media list is rebuilt in step with the views list below, index
                // for index.
                bannerPicList.clear();
                List<View> views = new ArrayList<>();
                for (int i = 0; i < bean.getPmsSkuStockDto().getPicList().size(); i++) {
                    // Page 0 uses the video layout whatever the video flag, with the first picture
                    // as its cover; every later page is a plain picture.
                    if (i == 0) {
                        //视频View
                        View vedioBanner = View.inflate(this, com.fenvitec.dwxc.commonlibrary.R.layout.vedio_banner_item, null);
                        player_vedio = vedioBanner.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.player_vedio);
                        iv_vedio = vedioBanner.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_vedio);
                        // The cover and picture clicks go through the activity's onClick
                        // dispatcher.
                        iv_vedio.setOnClickListener(this::onClick);
                        GlideUtil.setGrid(this, bean.getPmsSkuStockDto().getPicList().get(i).getPic(), iv_vedio);
                        views.add(vedioBanner);
                    } else {
                        //图片详情
                        View itemPicView = View.inflate(this, com.fenvitec.dwxc.commonlibrary.R.layout.view_detail_pic, null);
                        ImageView picIv = itemPicView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_detail_pic);
                        picIv.setOnClickListener(this::onClick);
                        GlideUtil.setGrid(this, bean.getPmsSkuStockDto().getPicList().get(i).getPic(), picIv);
                        views.add(itemPicView);
                    }

                    LocalMedia media = new LocalMedia();
                    media.setPath(bean.getPmsSkuStockDto().getPicList().get(i).getPic());
                    media.setChooseModel(bean.getPmsSkuStockDto().getPicList().get(i).getType());
                    bannerPicList.add(media);
                }
                // A new adapter replaces every page, dropping the previous player view along with
                // it.
                pagerAdapter = new BannerPagerAdapter(views);
                vpBanner.setAdapter(pagerAdapter);
                //优惠卷
                couponTv.setText(bean.getCouponName());
                //服务
                serviceList.clear();
                serviceList.addAll(bean.getServiceList());
                serciceAdapter.notifyDataSetChanged();
                //倒计时
                distanceTime = CountTimeUtil.getDistanceTime(System.currentTimeMillis(), DateUtils.dateToTimeStamp(bean.getBalancePayEndTime(), "yyyy-MM-dd HH:mm:ss"));
                // Cancels the timer from an earlier load before a new one starts.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Ticks once per second; each tick writes the day, hour, minute and second parts
                // of the time left.
                countDownTimer = new CountDownTimer(distanceTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //距离天
                        tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished));
                        //距离时
                        tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                        //距离分
                        tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                        //距离秒
                        tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));

                    }

                    @Override
                    public void onFinish() {
                        //倒计时结束
                        tv_time_second.setText("00");
                    }
                };
                countDownTimer.start();

                //商品介绍
                if (!TextUtils.isEmpty(bean.getMobileDetailHtml())) {
                    String introDuceHtml = bean.getMobileDetailHtml();
                    // Every image is given a full width so it fits the WebView; for example `<img
                    // src="a.jpg">` becomes `<img  width="100%" src="a.jpg">`.
                    introDuceHtml = introDuceHtml.replace("<img", "<img  width=\"100%\"");
                    int overHeightIndex;// height 属性起始位置
                    int position;// height 属性值结束的引号位置
                    // Each pass removes one height attribute. It finds the first ` height="`,
                    // then the quote that closes its value. The cut runs from "height" through
                    // that closing quote. For
                    // `<img height="300" src="a.jpg">` the cut is `height="300"`, which leaves
                    // `<img  src="a.jpg">`. The loop stops once no ` height="` remains, so the
                    // word in plain text or in style rules is left as it is.
                    while ((overHeightIndex = introDuceHtml.indexOf(" height=\"")) != -1) {//去除 height 属性
                        // The search starts 9 characters after the match, the length of `
                        // height="`, so the quote found is the one that closes the value rather
                        // than the one that opens it.
                        position = introDuceHtml.indexOf("\"", overHeightIndex + 9);
                        // Without this exit an unclosed value would leave the match in place and
                        // the loop would find it forever.
                        if (position == -1) {
                            break;
                        }
                        // Keeping everything up to overHeightIndex + 1 keeps the space before the
                        // attribute, so the neighbouring attributes stay apart.
                        introDuceHtml = introDuceHtml.substring(0, overHeightIndex + 1) + introDuceHtml.substring(position + 1);
                    }
                    // With no base URL, relative image paths have nothing to resolve against.
                    introduceWebview.loadDataWithBaseURL(null, introDuceHtml,
                            "text/html", "utf-8", null);
                }
                //规格参数
                if (!TextUtils.isEmpty(bean.getMobileSpecificationsHtml())) {
                    String paramHtml = bean.getMobileSpecificationsHtml();
                    // The parameters and after-sale sections only get the full width; their height
                    // attributes are left in place.
                    paramHtml = paramHtml.replace("<img", "<img  width=\"100%\"");
                    paramWebview.loadDataWithBaseURL(null, paramHtml,
                            "text/html", "utf-8", null);
                }
                if (!TextUtils.isEmpty(bean.getMobileAfterSaleHtml())) {
                    String packHtml = bean.getMobileAfterSaleHtml();
                    packHtml = packHtml.replace("<img", "<img  width=\"100%\"");
                    packWebview.loadDataWithBaseURL(null, packHtml,
                            "text/html", "utf-8", null);
                }
                //商品评价
                if (bean.getCommentList().size() > 0) {
                    //评论数量 》0 ，显示评论列表
                    commentLists.clear();
                    commentLists.addAll(bean.getCommentList());
                    preDetailCommAdapter.notifyDataSetChanged();
                    evaluateNumTv.setText(String.format("用户评价（%d）", bean.getCommentCount()));
                    // A whole-number satisfaction drops its ".0": 98.0 becomes "98" and is shown
                    // as 98%, while 97.5 is shown as 97.5%.
                    String satisfactiona = String.valueOf(bean.getSatisfaction());
                    if (satisfactiona.endsWith(".0")) {
                        satisfactiona = satisfactiona.replace(".0", "");
                    }
                    evaluatePercentTv.setText(String.format("%s%%", satisfactiona));
                    jumpEvaluateTv.setText("满意");
                } else {
                    //评论数量为0，不显示评论列表
                    evaluateRv.setVisibility(View.GONE);
                    evaluateNumTv.setText("用户评价");
                    evaluatePercentTv.setText("");
                    jumpEvaluateTv.setText("暂无评价");
                }
            } else {
                // No detail means nothing to show, so the screen closes.
                showLoadSuccess();
                finish();
            }
        });

        //默认地址
        mViewModel.getAddress().observe(this, addressBeans -> {
            if (addressBeans != null && addressBeans.size() > 0) {
                addressTv.setText(addressBeans.get(0).getProvince() + addressBeans.get(0).getCity() + addressBeans.get(0).getRegion() + addressBeans.get(0).getDetailAddress());
                addressId = addressBeans.get(0).getId();
                this.addressBeans = addressBeans;
                addressList.clear();
                for (int i = 0; i < addressBeans.size(); i++) {
                    if (i == 0) {
                        // Only the first entry starts checked, matching the address shown in
                        // addressTv.
                        addressList.add(new PopMenu(true, addressBeans.get(i).getProvince() + addressBeans.get(i).getCity() + addressBeans.get(i).getRegion() + addressBeans.get(i).getDetailAddress()));
                    } else {
                        addressList.add(new PopMenu(false, addressBeans.get(i).getProvince() + addressBeans.get(i).getCity() + addressBeans.get(i).getRegion() + addressBeans.get(i).getDetailAddress()));
                    }
                }
            } else {
                addressTv.setText(Constants.address_first);
            }
        });

        //获取分享标题、描述
        mViewModel.getShare(1, (int) preSaleRelateProductId).observe(this, bean -> {
            if (bean != null) {
                webUrl = bean.getUrl();
                webTitle = bean.getName();
                webDes = bean.getDescribe();
                webPic = bean.getPic();

            }

        });
        // Coupons are loaded now so the coupon popup has data when opened; the collection state
        // needs a login, hence the token check.
        loadCoupon();
        if (token != null) {
            hasCollection();
        }
    }

    /**
     * Links scrolling to the tab highlights and the app bar offset to the header style and video
     * window.
     */
    private void listener() {
        //整个ScrollView滚动监听
        nsvGood.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each section boundary is its top minus 180 px, so a tab is highlighted just
                // before its section reaches the top. With the comment block at 2000 px, scrollY
                // 1819 selects the first tab and 1820 the second. The onClick scroll targets use
                // the same 180.
                if (scrollY < commentLl.getTop() - 180) {
                    commodityTab.setVisibility(View.GONE);
                    firstLevelChoice(0);
                } else if (scrollY < recommendDetailLl.getTop() - 180) {
                    commodityTab.setVisibility(View.GONE);
                    firstLevelChoice(1);
                } else if (scrollY < commodityBottomLl.getTop() - 180) {
                    commodityTab.setVisibility(View.GONE);
                    firstLevelChoice(2);
                } else {
                    // The sub-tab row appears only once the detail section is reached.
                    commodityTab.setVisibility(View.VISIBLE);
                    firstLevelChoice(3);
                }
                // isShown is true only when the sub-tab row and all its ancestors are visible, so
                // this runs only in the detail section. The first boundary is the end of the
                // introduction block. The second adds the parameters title and parameters WebView heights.
                // onClick for param_ll and pack_ll scrolls to exactly these two sums minus 180, so
                // clicks and scrolling select the same sub-tab.
                if (commodityTab.isShown()) {
                    if (scrollY < commodityBottomLl.getTop() + introduceSubTv.getMeasuredHeight() + introduceWebview.getMeasuredHeight() - 180) {
                        secondLevelChoice(0);
                    } else if (scrollY < commodityBottomLl.getTop() + introduceSubTv.getMeasuredHeight() + introduceWebview.getMeasuredHeight() + paramSubTv.getMeasuredHeight() + paramWebview.getMeasuredHeight() - 180) {
                        secondLevelChoice(1);
                    } else {
                        secondLevelChoice(2);
                    }
                }

            }
        });

        //头布局滚动监听
        alShopDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the total scroll range
                // when fully collapsed.
                if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
                    if (!isBottom) {
                        isBottom = true;

                    }
                } else {
                    isBottom = false;
                }
                // Returns early until the banner has been measured, since the fade distance comes
                // from its height.
                if (vpBanner == null || vpBanner.getMeasuredHeight() == 0)//尚未测量完毕
                    return;
                // The fade spans half the banner height. The 255 fallback covers a measured height
                // of 1, which halves to 0.
                int distance = vpBanner.getMeasuredHeight() / 2;
                if (distance == 0) {
                    distance = 255;
                }
                // The middle branch runs only when 50 < |offset| <= distance, so distance - 50 is
                // positive there. With a banner of 800 px the distance is 400: an offset of -225
                // gives (225 - 50) * 200 / 350 = 100, an offset of -400 gives 200, and -401 jumps
                // to 255.
                if (Math.abs(verticalOffset) <= 50) {//当滑到特定距离时开始顶部渐变
                    mAlpha = 0;
                } else if (Math.abs(verticalOffset) > distance) {
                    mAlpha = 255;
                } else {
                    mAlpha = (Math.abs(verticalOffset) - 50) * 200 / (distance - 50);
                }
                // Fully transparent header: tabs hidden, icons drawn for the picture behind, and
                // the close-video button shown only while playing.
                if (mAlpha <= 0) {
                    if (isPlay) {
                        closeVedio.setVisibility(View.VISIBLE);
                    } else {
                        closeVedio.setVisibility(View.GONE);
                    }
                    llHead.setBackgroundColor(Color.argb(0, 255, 255, 255));//背景色透明
                    llTab.setVisibility(View.GONE);
                    ivBack.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_back_bg);
                    ivMore.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_shortcut_navigation_bg);
                    ivShare.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_share_bg);

                } else if (mAlpha >= 255) {
                    closeVedio.setVisibility(View.GONE);
                    if (!isSamll) {
                        if (isPlay) {
                            //切换到小窗口播放
                            isSamll = true;
                            int wSc = CommonUtil.dip2px(PresaleDetailsActivity.this, 150);
                            int hSc = CommonUtil.dip2px(PresaleDetailsActivity.this, 100);
                            player_vedio.showSmallVideo(new Point(wSc, hSc), true, true);
                            orientationUtils.setEnable(false);
                        }

                    }
                    llHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    ivBack.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.icon_arrow_back);
                    ivMore.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.more_dian);
                    ivShare.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.share);

                } else {
                    //顶部渐变
                    llHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    llTab.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_back_bg);
                    ivMore.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_shortcut_navigation_bg);
                    ivShare.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_share_bg);

                    if (isSamll) {
                        isSamll = false;
                        orientationUtils.setEnable(true);
                        player_vedio.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                player_vedio.hideSmallVideo();
                            }
                        }, 50);
                    }
                }
            }
        });
    }


    /**
     * Dispatches every click by view id. Actions that need a login open the login screen and
     * return when token is null; collect, share and more also stop with a toast while previewFlag
     * is 0.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_iv) {
            if (token == null) {
                LoginNewActivity.start(PresaleDetailsActivity.this);
                return;
            } else {
                showAddress();
            }
        } else if (v.getId() == R.id.specifications_iv) {
            // showSku uses the skuBean already cached by an earlier getSku call. Without one,
            // getSku loads it under the loading state and then opens the popup.
            if (skuBean != null) {
                showSku(skuBean, 0);
            } else {
                showLoading();
                getSku();
            }
        } else if (v.getId() == R.id.pre_msg_tv) {
            //客服
            if (token == null) {
                LoginNewActivity.start(PresaleDetailsActivity.this);
                return;
            } else {
                MsgService();

            }
        } else if (v.getId() == R.id.pre_collect_tv) {
            //收藏
            if (token == null) {
                LoginNewActivity.start(PresaleDetailsActivity.this);
                return;
            }
            // The preview check runs after the login check, so a user who is not logged in goes to
            // login first.
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            // Chooses the action from the last known server state; each action calls hasCollection
            // again when it succeeds.
            if (isCollection) {
                deleteCollection();
            } else {
                addCollection();
            }

        } else if (v.getId() == R.id.coupon_iv) {
            if (token == null) {
                LoginNewActivity.start(PresaleDetailsActivity.this);
                return;
            } else {
                showCoupons();
            }

        } else if (v.getId() == R.id.service_iv) {
            // The popup reads serviceList, the same list that loadData refills.
            serviceBottomPop = new PreServiceBottomPop(this);
            serviceBottomPop.setData(serviceList).showDialog();
        } else if (v.getId() == R.id.param_ll) {
            // The sub-tab is highlighted at once. The scroll is posted so it runs after the layout
            // pass, when the WebView heights are current, and it targets exactly the boundary the
            // scroll listener uses, so the listener picks the same sub-tab.
            secondLevelChoice(1);
            nsvGood.post(new Runnable() {
                @Override
                public void run() {
                    nsvGood.smoothScrollTo(0, commodityBottomLl.getTop() + introduceSubTv.getMeasuredHeight() + introduceWebview.getMeasuredHeight() - 180);
                }
            });
        } else if (v.getId() == R.id.pack_ll) {
            secondLevelChoice(2);
            nsvGood.post(new Runnable() {
                @Override
                public void run() {
                    nsvGood.smoothScrollTo(0, commodityBottomLl.getTop() + introduceSubTv.getMeasuredHeight() + introduceWebview.getMeasuredHeight() + paramSubTv.getMeasuredHeight() + paramWebview.getMeasuredHeight() - 180);
                }
            });
        } else if (v.getId() == R.id.iv_back) {
            // Cleared before the activity finishes.
            ignoreToken = false;
            finish();
        } else if (v.getId() == com.fenvitec.dwxc.commonlibrary.R.id.iv_share) {
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            sharePopu();
        } else if (v.getId() == com.fenvitec.dwxc.commonlibrary.R.id.iv_more) {
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            MenuAttachPop menuAttachPop = new MenuAttachPop(PresaleDetailsActivity.this);
            menuAttachPop.showDialog(ivMore);
        } else if (v.getId() == R.id.commodity_ll) {
            // The first tab expands the app bar and scrolls to the top of the detail block; the
            // other tabs collapse it first.
            alShopDetail.setExpanded(true);
            nsvGood.post(new Runnable() {
                @Override
                public void run() {

                    nsvGood.smoothScrollTo(0, commodityDetailLl.getTop());
                }
            });
        } else if (v.getId() == R.id.evaluate_ll) {
            alShopDetail.setExpanded(false);
            nsvGood.post(new Runnable() {
                @Override
                public void run() {
                    // Landing exactly on commentLl.getTop() - 180 fails the first test in the
                    // scroll listener, so the comments tab becomes highlighted.
                    nsvGood.smoothScrollTo(0, commentLl.getTop() - 180);
                }
            });
        } else if (v.getId() == R.id.recommend_ll) {
            alShopDetail.setExpanded(false);
            nsvGood.post(new Runnable() {
                @Override
                public void run() {
                    nsvGood.smoothScrollTo(0, recommendDetailLl.getTop() - 180);
                }
            });
        } else if (v.getId() == R.id.detail_ll) {
            alShopDetail.setExpanded(false);
            nsvGood.post(new Runnable() {
                @Override
                public void run() {
                    nsvGood.smoothScrollTo(0, commodityBottomLl.getTop() - 180);
                }
            });
        } else if (v.getId() == R.id.introduce_ll) {
            secondLevelChoice(0);
            nsvGood.post(new Runnable() {
                @Override
                public void run() {
                    // This target equals the detail section boundary, so the listener selects the
                    // detail tab and, being under the introduction end, the introduction sub-tab.
                    nsvGood.smoothScrollTo(0, commodityBottomLl.getTop() - 180);
                }
            });
        }

    }

    /**
     * 规格弹窗
     *
     * @param skuBean
     * @param type    弹窗类型
     */
    private void showSku(SkuBean skuBean, int type) {
        // Shows a toast when no sku data exists; otherwise builds the spec popup. Type 0 shows the
        // confirm button and hides detail_ll, types 1 and 2 do the reverse, and both callers in
        // this file pass 0.
        if (skuBean == null) {
            ToastUtils.showToast("获取规格失败");
        } else {
            // The popup content is built in onCreate when XPopup shows it, so the views are looked
            // up there.
            bottomPopupView = (BottomPopupView) new XPopup.Builder(this).hasShadowBg(true).asCustom(new BottomPopupView(this) {

                private ImageView iv_goods_xpopu;
                private TextView tv_goods_name_xpopu;
                private TextView tv_goods_price_xpopu;
                private TextView tv_goods_number_xpopu;
                private TextView tv_pcs_n, tv_count_n;
                private ImageView iv_reduce_item;
                private ImageView iv_add_item;
                private EditText tv_price_item;
                private ImageView iv_close_size_xpopu;
                private RecyclerView rv_goods_parent_xpopu;
                private Button btn_ok_xpopu;
                private TextView tv_goods_price_vip_xpopu;
                private TextView vip_card_tvp_xpopu;
                private LinearLayout detail_ll;

                @Override
                protected int getImplLayoutId() {
                    return R.layout._xpopup_shop_car_goods_size_y;
                }

                @Override
                protected void onCreate() {
                    super.onCreate();
                    iv_goods_xpopu = findViewById(R.id.iv_goods_xpopu);
                    tv_goods_name_xpopu = findViewById(R.id.tv_goods_name_xpopu);
                    tv_count_n = findViewById(R.id.tv_count_n);
                    tv_goods_price_xpopu = findViewById(R.id.tv_goods_price_xpopu);
                    tv_goods_number_xpopu = findViewById(R.id.tv_goods_number_xpopu);
                    tv_pcs_n = findViewById(R.id.tv_pcs_n);
                    iv_reduce_item = findViewById(R.id.iv_reduce_item);
                    iv_add_item = findViewById(R.id.iv_add_item);
                    tv_price_item = findViewById(R.id.tv_price_item);
                    iv_close_size_xpopu = findViewById(R.id.iv_close_size_xpopu);
                    rv_goods_parent_xpopu = findViewById(R.id.rv_goods_parent_xpopu);
                    detail_ll = findViewById(R.id.detail_ll);
                    btn_ok_xpopu = findViewById(R.id.btn_ok_xpopu);
                    tv_goods_price_vip_xpopu = findViewById(R.id.tv_goods_price_vip_xpopu);
                    vip_card_tvp_xpopu = findViewById(R.id.vip_card_tvp_xpopu);
                    tv_goods_name_xpopu.setText(bean.getProductName());

                    if (type == 0) {
                        detail_ll.setVisibility(View.GONE);
                        btn_ok_xpopu.setVisibility(View.VISIBLE);
                    } else if (type == 1 || type == 2) {
                        detail_ll.setVisibility(View.VISIBLE);
                        btn_ok_xpopu.setVisibility(View.GONE);
                    }
                    // The quantity box starts from the saved quantity, with the cursor placed at
                    // the end of the text.
                    tv_price_item.setText(quantity + "");
                    tv_price_item.setSelection(String.valueOf(quantity).length());

                    // The first time the popup opens, the choice lists are still empty and get
                    // seeded. If the detail carries a spec key, the stock entry with that exact
                    // key is chosen. Then, for every attribute, the longest option whose text is
                    // contained in the key is recorded, or the first option if none is, with
                    // chooseList receiving the option's index within its attribute. So each
                    // attribute adds exactly one index.
                    if (ListUtils.isEmpty(skuList)) {
                        skuList = new LinkedList<>();
                        skuStr = new StringBuffer();
                        if (!TextUtils.isEmpty(bean.getPmsSkuStockDto().getKey())) {
                            for (int i = 0; i < skuBean.getPmsSkuStockList().size(); i++) {
                                // When no stock entry key equals the detail key, this branch adds
                                // nothing, so skuList stays empty and the next opening seeds
                                // again.
                                if (bean.getPmsSkuStockDto().getKey().equals(skuBean.getPmsSkuStockList().get(i).getKey())) {
                                    for (int l = 0; l < skuBean.getPmsProductAttributeValueList().size(); l++) {
                                        int match = 0;
                                        int matchLength = -1;
                                        for (int k = 0; k < skuBean.getPmsProductAttributeValueList().get(l).getSubList().size(); k++) {
                                            // Taking the longest contained option keeps a short
                                            // option from stealing a longer one: for the key
                                            // "RedXL" with size options "L" and "XL", both are
                                            // contained, and "XL" wins because its length 2 beats
                                            // 1.
                                            if (bean.getPmsSkuStockDto().getKey().contains(skuBean.getPmsProductAttributeValueList().get(l).getSubList().get(k))
                                                    && skuBean.getPmsProductAttributeValueList().get(l).getSubList().get(k).length() > matchLength) {
                                                match = k;
                                                matchLength = skuBean.getPmsProductAttributeValueList().get(l).getSubList().get(k).length();
                                            }
                                        }
                                        skuList.add(skuBean.getPmsProductAttributeValueList().get(l).getSubList().get(match));
                                        skuStr.append(skuBean.getPmsProductAttributeValueList().get(l).getSubList().get(match));
                                        chooseList.add(match);
                                    }
                                    productSkuAttr = skuBean.getPmsSkuStockList().get(i).getSpData();
                                    productSkuId = skuBean.getPmsSkuStockList().get(i).getId();
                                    productSkuKey = skuBean.getPmsSkuStockList().get(i).getKey();
                                    // A stock flag of 0 shows the stock count labels; any other
                                    // value hides them.
                                    if (skuBean.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                        tv_pcs_n.setVisibility(View.VISIBLE);
                                        tv_count_n.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_pcs_n.setVisibility(View.GONE);
                                        tv_count_n.setVisibility(View.GONE);

                                    }
                                    Glide.with(PresaleDetailsActivity.this).load(skuBean.getPmsSkuStockList().get(i).getPic()).into(iv_goods_xpopu);
                                    // The member price row appears only for a non-null price above
                                    // 0; otherwise only the regular price is shown.
                                    if (skuBean.getPmsSkuStockList().get(i).getVipPrice() != null && skuBean.getPmsSkuStockList().get(i).getVipPrice().doubleValue() > 0) {
                                        tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());

                                        tv_goods_price_vip_xpopu.setVisibility(View.VISIBLE);
                                        vip_card_tvp_xpopu.setVisibility(View.VISIBLE);

                                        tv_goods_price_vip_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getVipPrice());

                                    } else {
                                        tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());
                                        tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                        vip_card_tvp_xpopu.setVisibility(View.GONE);
                                    }
                                    tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(i).getSkuCode());
                                    tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(i).getStock() + ")");
                                    // Saved as the upper bound for the quantity controls and the
                                    // confirm check.
                                    stock = skuBean.getPmsSkuStockList().get(i).getStock();
                                }
                            }
                        } else {
                            // Without a spec key, the first option of every attribute and the
                            // first stock entry are chosen. Each option list and the stock list
                            // need at least one entry, since index 0 is read.
                            for (int l = 0; l < skuBean.getPmsProductAttributeValueList().size(); l++) {
                                skuList.add(skuBean.getPmsProductAttributeValueList().get(l).getSubList().get(0));
                                skuStr.append(skuBean.getPmsProductAttributeValueList().get(l).getSubList().get(0));
                                chooseList.add(0);
                            }
                            productSkuAttr = skuBean.getPmsSkuStockList().get(0).getSpData();
                            productSkuId = skuBean.getPmsSkuStockList().get(0).getId();
                            productSkuKey = skuBean.getPmsSkuStockList().get(0).getKey();
                            if (skuBean.getPmsSkuStockList().get(0).getStockFlag() == 0) {
                                tv_pcs_n.setVisibility(View.VISIBLE);
                                tv_count_n.setVisibility(View.VISIBLE);
                            } else {
                                tv_pcs_n.setVisibility(View.GONE);
                                tv_count_n.setVisibility(View.GONE);

                            }
                            tv_goods_name_xpopu.setText(bean.getProductName());
                            Glide.with(PresaleDetailsActivity.this).load(skuBean.getPmsSkuStockList().get(0).getPic()).into(iv_goods_xpopu);
                            if (skuBean.getPmsSkuStockList().get(0).getVipPrice() != null && skuBean.getPmsSkuStockList().get(0).getVipPrice().doubleValue() > 0) {
                                tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(0).getPrice());

                                tv_goods_price_vip_xpopu.setVisibility(View.VISIBLE);
                                vip_card_tvp_xpopu.setVisibility(View.VISIBLE);

                                tv_goods_price_vip_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(0).getVipPrice());

                            } else {
                                tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(0).getPrice());
                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                vip_card_tvp_xpopu.setVisibility(View.GONE);
                            }
                            tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(0).getSkuCode());
                            tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(0).getStock() + ")");
                            stock = skuBean.getPmsSkuStockList().get(0).getStock();
                        }
                    } else {
                        // On later openings the stock entry is found by comparing its key with
                        // skuStr, both with spaces removed: the key "Red XL" matches a skuStr of
                        // "RedXL".
                        for (int i = 0; i < skuBean.getPmsSkuStockList().size(); i++) {
                            if (skuBean.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "").equals(skuStr.toString().replaceAll(" ", ""))) {
                                Glide.with(PresaleDetailsActivity.this).load(skuBean.getPmsSkuStockList().get(i).getPic()).into(iv_goods_xpopu);
                                if (skuBean.getPmsSkuStockList().get(i).getVipPrice() != null && skuBean.getPmsSkuStockList().get(i).getVipPrice().doubleValue() > 0) {

                                    tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());
                                    tv_goods_price_vip_xpopu.setVisibility(View.VISIBLE);
                                    vip_card_tvp_xpopu.setVisibility(View.VISIBLE);

                                    tv_goods_price_vip_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getVipPrice());

                                } else {
                                    tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                    vip_card_tvp_xpopu.setVisibility(View.GONE);
                                    tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());
                                }
                                tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(i).getSkuCode());
                                if (skuBean.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                    tv_pcs_n.setVisibility(View.VISIBLE);
                                    tv_count_n.setVisibility(View.VISIBLE);
                                } else {
                                    tv_pcs_n.setVisibility(View.GONE);
                                    tv_count_n.setVisibility(View.GONE);

                                }
                                tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(i).getStock() + ")");
                                stock = skuBean.getPmsSkuStockList().get(i).getStock();
                                productSkuAttr = skuBean.getPmsSkuStockList().get(i).getSpData();
                                productSkuId = skuBean.getPmsSkuStockList().get(i).getId();
                                productSkuKey = skuBean.getPmsSkuStockList().get(i).getKey();
                                tv_price_item.setText(quantity + "");
                                tv_price_item.setSelection(String.valueOf(quantity).length());
                            }
                        }
                    }

                    // The attribute list is cast to ArrayList, so the sku data must hold one. The
                    // adapter marks each attribute's option from chooseList.
                    GoodSizeAdapter adapter = new GoodSizeAdapter((ArrayList<SkuBean.PmsProductAttributeValueListBean>) skuBean.getPmsProductAttributeValueList(), PresaleDetailsActivity.this, chooseList);

                    rv_goods_parent_xpopu.setAdapter(adapter);
                    // Final copy of the EditText for use inside the listeners.
                    EditText finalTv_price_item = tv_price_item;
                    adapter.setListener(new GoodSizeAdapter.ClickListener() {
                        @Override
                        public void flClick(int position, String skuName, int position2) {
                            //刷新规格
                            chooseList.set(position, position2);
                            skuList.set(position, skuName);
                            int length = skuStr.length();
                            skuStr.delete(0, length);
                            // Both branches append the same way, so skuStr is the options joined
                            // with no separator.
                            for (int i = 0; i < skuList.size(); i++) {
                                if (i == 0) {
                                    skuStr.append(skuList.get(i));
                                } else {
                                    skuStr.append(skuList.get(i));
                                }
                            }
                            //刷新金额等
                            for (int i = 0; i < skuBean.getPmsSkuStockList().size(); i++) {
                                if (skuBean.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "").equals(skuStr.toString().replaceAll(" ", ""))) {
                                    Glide.with(PresaleDetailsActivity.this).load(skuBean.getPmsSkuStockList().get(i).getPic()).into(iv_goods_xpopu);
                                    if (skuBean.getPmsSkuStockList().get(i).getVipPrice() != null && skuBean.getPmsSkuStockList().get(i).getVipPrice().doubleValue() > 0) {

                                        tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());
                                        tv_goods_price_vip_xpopu.setVisibility(View.VISIBLE);
                                        vip_card_tvp_xpopu.setVisibility(View.VISIBLE);

                                        tv_goods_price_vip_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getVipPrice());

                                    } else {
                                        tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());
                                        tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                        vip_card_tvp_xpopu.setVisibility(View.GONE);
                                    }
                                    tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(i).getSkuCode());
                                    if (skuBean.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                        tv_pcs_n.setVisibility(View.VISIBLE);
                                        tv_count_n.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_pcs_n.setVisibility(View.GONE);
                                        tv_count_n.setVisibility(View.GONE);

                                    }
                                    tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(i).getStock() + ")");
                                    stock = skuBean.getPmsSkuStockList().get(i).getStock();
                                    productSkuAttr = skuBean.getPmsSkuStockList().get(i).getSpData();
                                    productSkuId = skuBean.getPmsSkuStockList().get(i).getId();
                                    productSkuKey = skuBean.getPmsSkuStockList().get(i).getKey();
                                    finalTv_price_item.setText(quantity + "");
                                    finalTv_price_item.setSelection(String.valueOf(quantity).length());

                                    commodityNameTv.setText(bean.getProductName() + "(" + productSkuKey + ")");
                                    specificationsTv.setText(productSkuKey);

                                    // The banner is rebuilt as in loadData, from this entry's
                                    // pictures, with page 0 again using the video layout.
                                    bannerPicList.clear();
                                    List<View> listView = new ArrayList<>();
                                    for (int j = 0; j < skuBean.getPmsSkuStockList().get(i).getPicList().size(); j++) {
                                        if (j == 0) {
                                            //视频View
                                            View vedioBanner = View.inflate(PresaleDetailsActivity.this, com.fenvitec.dwxc.commonlibrary.R.layout.vedio_banner_item, null);
                                            player_vedio = vedioBanner.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.player_vedio);
                                            iv_vedio = vedioBanner.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_vedio);
                                            iv_vedio.setOnClickListener(PresaleDetailsActivity.this::onClick);
                                            GlideUtil.setGrid(PresaleDetailsActivity.this, skuBean.getPmsSkuStockList().get(i).getPicList().get(j).getPic(), iv_vedio);
                                            listView.add(vedioBanner);
                                        } else {
                                            //图片详情
                                            View itemPicView = View.inflate(PresaleDetailsActivity.this, com.fenvitec.dwxc.commonlibrary.R.layout.view_detail_pic, null);
                                            ImageView picIv = itemPicView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_detail_pic);
                                            picIv.setOnClickListener(PresaleDetailsActivity.this::onClick);
                                            GlideUtil.setGrid(PresaleDetailsActivity.this, skuBean.getPmsSkuStockList().get(i).getPicList().get(j).getPic(), picIv);
                                            listView.add(itemPicView);
                                        }
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(skuBean.getPmsSkuStockList().get(i).getPicList().get(j).getPic());
                                        media.setChooseModel(skuBean.getPmsSkuStockList().get(i).getPicList().get(j).getType());
                                        bannerPicList.add(media);
                                    }
                                    bannerPageSize = skuBean.getPmsSkuStockList().get(i).getPicList().size();
                                    tvStep.setText("1/" + bannerPageSize);
                                    BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(listView);
                                    vpBanner.setAdapter(bannerPagerAdapter);

                                    if (skuBean.getPmsSkuStockList().get(i).getVideoFlag() == 0) {
                                        //有视频
                                        haveVedio = true;
                                        //显示视频标识
                                        tvTime.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(bean.getPmsSkuStockDto().getVideoLength())) {
                                            long videoTime = Integer.valueOf(bean.getPmsSkuStockDto().getVideoLength()) * 1000;

                                            String varMinute = CountTimeUtil.formatMinute(videoTime);
                                            if (varMinute.length() == 1) {
                                                //一位分钟
                                                varMinute = "0" + varMinute;
                                            }
                                            String varSecond = CountTimeUtil.formatSecond(videoTime);
                                            if (varSecond.length() == 1) {
                                                //一位秒
                                                varSecond = "0" + varSecond;
                                            }
                                            tvTime.setText(String.format("%s'%s''", varMinute, varSecond));
                                        }
                                        // The video address and cover come from the matched entry.
                                        videoUrl = skuBean.getPmsSkuStockList().get(i).getVideoUrl();
                                        videoPic = skuBean.getPmsSkuStockList().get(i).getPicList().get(0).getPic();
                                    } else {
                                        haveVedio = false;
                                        //不显示视频标识
                                        tvTime.setVisibility(View.GONE);
                                    }

                                    if (skuBean.getPmsSkuStockList().get(i).getVipPrice() != null && skuBean.getPmsSkuStockList().get(i).getVipPrice().doubleValue() > 0) {
                                        vipCardTv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });

                    btn_ok_xpopu.setOnClickListener((View v) -> {
                        // Types 0 and 1 check the login, then stock, then quantity before closing
                        // and writing skuStr into the spec label.
                        if (type == 0 || type == 1) {
                            if (token == null) {
                                LoginNewActivity.start(PresaleDetailsActivity.this);
                                return;
                            }
                            if (stock == 0) {
                                ToastUtils.showToast("当前库存为0，请重新选择");
                                return;
                            }
                            if (quantity == 0) {
                                ToastUtils.showToast("请选择购买数量");
                                return;
                            }
                            dismiss();
                            specificationsTv.setText(skuStr.toString());
                        } else if (type == 2) {
                            if (token == null) {
                                LoginNewActivity.start(PresaleDetailsActivity.this);
                                return;
                            }
                            if (stock == 0) {
                                ToastUtils.showToast("当前库存为0，请重新选择");
                                return;
                            }
                            if (quantity == 0) {
                                ToastUtils.showToast("请选择购买数量");
                                return;
                            }
                            dismiss();
                            List<ShoppingCarDataBean> list = new ArrayList<>();
                            ShoppingCarDataBean bean = new ShoppingCarDataBean();
                            // storeId has to parse as an int here.
                            bean.setStoreId(Integer.parseInt(storeId));
                            bean.setStoreName(storeName);
                            List<ShoppingCarDataBean.ListBean> listBeans = new ArrayList<>();
                            ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
                            if (PresaleDetailsActivity.this.bean != null) {
                                listBean.setProductId(PresaleDetailsActivity.this.bean.getProductId());
                                listBean.setProductName(PresaleDetailsActivity.this.bean.getProductName());
                                // The cart item uses the first picture of the detail's stock
                                // entry, so that picture list must not be empty.
                                listBean.setProductPic(PresaleDetailsActivity.this.bean.getPmsSkuStockDto().getPicList().get(0).getPic());
                                listBean.setSpData(productSkuKey);
                                listBean.setProductAttrKey(productSkuKey);
                                listBean.setQuantity(quantity);
                                listBean.setPrice(PresaleDetailsActivity.this.bean.getProductPrice());
                            }
                            listBeans.add(listBean);
                            bean.setList(listBeans);
                            list.add(bean);

                            WriteOrderRequestBean requestBean = new WriteOrderRequestBean();
                            List<WriteOrderRequestBean.ListBean> buyListBean = new ArrayList<>();
                            WriteOrderRequestBean.ListBean listBean1 = new WriteOrderRequestBean.ListBean(productSkuId, quantity);
                            buyListBean.add(listBean1);
                            requestBean.setList(buyListBean);

                        }
                    });

                    iv_close_size_xpopu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomPopupView.dismiss();
                        }
                    });

                    EditText finalTv_price_item1 = tv_price_item;
                    // Each tap raises the number by one until it equals stock, then shows a toast.
                    // The new text goes through the TextWatcher, which updates quantity.
                    iv_add_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String str = finalTv_price_item1.getText().toString();
                            if (str.equals("")) {
                                return;
                            }
                            int number = Integer.valueOf(str);
                            if (number == stock) {
                                ToastUtils.showToast("数量超出范围");
                                return;
                            }
                            number++;
                            finalTv_price_item1.setText(number + "");
                        }
                    });

                    //减数量
                    iv_reduce_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping minus stops at 1; a field showing 0 can only come from
                            // typing.
                            String str = finalTv_price_item1.getText().toString();
                            if (str.equals("")) {
                                return;
                            }
                            if (str.equals("1") || str.equals("0")) {
                                ToastUtils.showToast("商品不能再减少了");
                                return;
                            } else {
                                finalTv_price_item1.setText(Integer.parseInt(str) - 1 + "");
                            }
                        }
                    });

                    // A value above stock is replaced by stock. For stock 5, typing 8 sets the
                    // text to 5 and quantity to 5. That setText calls this watcher again, and the
                    // equal value takes the else branch, so it stops there. An empty field sets
                    // quantity to 0.
                    finalTv_price_item1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (!s.toString().equals("")) {
                                if (Integer.valueOf(s.toString()) > stock) {
                                    finalTv_price_item1.setText(stock + "");
                                    finalTv_price_item1.setSelection(String.valueOf(stock).length());
                                    quantity = stock;
                                } else {
                                    finalTv_price_item1.setSelection(s.length());
                                    quantity = Integer.valueOf(s.toString());
                                }
                            } else {
                                quantity = 0;
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }

            });
            bottomPopupView.show();
        }

    }

    /**
     * Loads sku data for the product with a second argument of 0 and caches it. The first stock
     * entry becomes the default choice, then the loading state ends and showSku runs whether or
     * not the request returned data.
     */
    private void getSku() {
        mViewModel.getSku(preSaleRelateProductId, 0).observe(this, skuBean -> {
            if (skuBean != null) {
                this.skuBean = skuBean;
                if (skuBean.getPmsSkuStockList() != null && skuBean.getPmsSkuStockList().size() > 0) {
                    // An empty spData leaves the previous productSkuAttr in place.
                    if (!TextUtils.isEmpty(skuBean.getPmsSkuStockList().get(0).getSpData())) {
                        productSkuAttr = skuBean.getPmsSkuStockList().get(0).getSpData();
                    }
                    productSkuId = skuBean.getPmsSkuStockList().get(0).getId();
                    productSkuKey = skuBean.getPmsSkuStockList().get(0).getKey();
                }
            }
            showLoadSuccess();
            // With a null result this.skuBean keeps its earlier value, so showSku may only show
            // its failure toast.
            showSku(this.skuBean, 0);
        });
    }

    private void loadCoupon() {
        // A null response keeps the previous coupon list.
        mViewModel.getCoupons(preSaleRelateProductId).observe(PresaleDetailsActivity.this, couponBeans -> {
            if (couponBeans != null) {
                this.couponBeans = couponBeans;
            }
        });
    }

    @Override
    protected void onResume() {
        // player_vedio is null before the first detail load, and getCurPlay reads it directly.
        if (player_vedio != null) {
            getCurPlay().onVideoResume();
        }
        super.onResume();
        isPause = false;

        // Re-reading the token on every resume picks up a login finished on the login screen.
        token = CacheManager.getToken();

        ignoreToken = true;

        // This is how data gets reloaded after returning from other screens; the unread-message
        // badge is refreshed every time.
        if (!isLookPic) {
            loadData();
        } else {
            isLookPic = false;
        }
        updateMsg();
    }

    /**
     * 删除收藏
     */
    private void deleteCollection() {
        // Sends the product id, cast to int, as the only id with type 0; a true result refreshes
        // the icon through hasCollection.
        List<Integer> integerList = new ArrayList<>();
        AddCommentsbean commentsbean = new AddCommentsbean();
        integerList.add((int) preSaleRelateProductId);
        commentsbean.setIds(integerList);
        commentsbean.setType(0);
        mViewModel.deleteComment(commentsbean).observe(PresaleDetailsActivity.this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToast("取消收藏成功");
                hasCollection();
            }
        });
    }

    private void addCollection() {
        // Same request shape as deleteCollection but adding the product; a true result refreshes
        // the icon.
        List<Integer> integerList = new ArrayList<>();
        AddCommentsbean commentsbean = new AddCommentsbean();
        integerList.add((int) preSaleRelateProductId);
        commentsbean.setIds(integerList);
        commentsbean.setType(0);
        mViewModel.addComment(commentsbean).observe(PresaleDetailsActivity.this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToast("收藏成功");
                hasCollection();
            }
        });
    }

    /**
     * 是否收藏
     */
    private void hasCollection() {
        // A result of 0 means not collected and shows the collect icon; 1 means collected and
        // shows the cancel icon.
        mViewModel.hasCollection(preSaleRelateProductId, 0L).observe(this, aDouble -> {
            Drawable collectionDrawable = null;
            if (aDouble == 0d) {
                collectionDrawable = getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.collection);
                isCollection = false;
            } else if (aDouble == 1d) {
                collectionDrawable = getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.cancel_collection);
                isCollection = true;
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first.
            collectionDrawable.setBounds(0, 0, collectionDrawable.getMinimumWidth(), collectionDrawable.getMinimumHeight());
            preCollectTv.setCompoundDrawables(null, collectionDrawable, null, null);
        });
    }

    private void showCoupons() {
        // The popup and its listener are created once and reused; each opening just passes the
        // current coupon list.
        if (couponBottomPop == null) {
            couponBottomPop = new CouponBottomPop(PresaleDetailsActivity.this);
            couponBottomPop.setDialogListener(new CouponBottomPop.DialogListener() {
                @Override
                public void getCoupon(int position) {
                    // Claims the coupon at the clicked index of couponBeans, then reloads the list
                    // and pushes it into the open popup.
                    mViewModel.getCoupon(couponBeans.get(position).getId()).observe(PresaleDetailsActivity.this, aBoolean -> {
                        if (aBoolean) {
                            ToastUtils.showToast("您已成功领取一张优惠券");
                            mViewModel.getCoupons(preSaleRelateProductId).observe(PresaleDetailsActivity.this, couponBeans -> {
                                if (couponBeans != null) {
                                    PresaleDetailsActivity.this.couponBeans = couponBeans;
                                    couponBottomPop.setData(PresaleDetailsActivity.this.couponBeans);
                                }
                            });
                        }
                    });

                }
            });
        }
        couponBottomPop.setData(couponBeans).showDialog();
    }

    /**
     * 当前显示的播放器（全屏时为全屏播放器）
     */
    private GSYVideoPlayer getCurPlay() {
        // Returns the full-screen player while one exists, so resume reaches the player the user
        // is looking at.
        if (player_vedio.getFullWindowPlayer() != null) {
            return player_vedio.getFullWindowPlayer();
        }
        return player_vedio;
    }

    /**
     * 更新消息
     */
    private void updateMsg() {
        // The unread count comes from the messaging SDK. The badge is hidden at 0, and otherwise
        // shows the value that ReminderSettings gives for that count.
        int num = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        msgNumTv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        if (num > 0) {
            msgNumTv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(num)));

        }
    }

    /**
     * 客服跳转至聊天界面 并携带商品信息
     */
    private void MsgService() {
        // Opens a customer-service chat with a product card taken from the loaded detail, so bean
        // must be non-null here.
        CommodityBean commodityBean = new CommodityBean();
        commodityBean.setId(bean.getPmsSkuStockDto().getId() + "");
        commodityBean.setTitle(bean.getProductName());
        commodityBean.setPrice(bean.getPmsSkuStockDto().getPrice() + "");
        commodityBean.setPic(bean.getProductPic());
        final ProductAttachment attachment = new ProductAttachment();
        attachment.setCommodityBean(commodityBean);

        // History, roaming, self-sync and persistence are all switched off for this card, and it
        // is inserted into the local session rather than sent before the chat opens.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        config.enablePersist = false;
        IMMessage message = MessageBuilder.createCustomMessage(Constants.Customer_Service, SessionTypeEnum.P2P, "产品信息", attachment, config);
        NIMClient.getService(MsgService.class).insertLocalMessage(message, Constants.Customer_Service);

        SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
    }


    /**
     * 分享底部弹窗
     */
    private void sharePopu() {
        // Fills the share sheet from the share fields loaded in loadData. Each platform's success
        // callback reports the share through afterShare.
        ShareDetailBean shareDetailBean = new ShareDetailBean();
        shareDetailBean.setShareWebUrl(webUrl);
        shareDetailBean.setShareDescription(webDes);
        shareDetailBean.setShareTitle(webTitle);
        shareDetailBean.setShareImgUrl(webPic);
        ShareBottomPop shareBottomPop = new ShareBottomPop(this);
        shareBottomPop.setContext(this).setData(shareDetailBean)
                .setDialogListener(new ShareListener() {
                    @Override
                    public void wxSuccess() {
                        //微信分享成功回调
                        afterShare();
                    }


                    @Override
                    public void wxCircleSuccess() {
                        //微信朋友圈分享成功回调
                        afterShare();
                    }

                    @Override
                    public void wbSuccess() {
                        //微博分享成功回调
                        afterShare();
                    }


                    @Override
                    public void qqSuccess() {
                        //QQ分享成功回调
                        afterShare();
                    }

                    @Override
                    public void qqRoomSuccess() {
                        //QQ空间分享成功回调
                        afterShare();
                    }

                    @Override
                    public void aliSuccess() {
                        //支付宝分享成功回调
                        afterShare();
                    }

                    @Override
                    public void zxingCreate() {
                        // A 200 response carries the code string, which becomes the bitmap shown
                        // in bottomPopu. A 401 opens the login screen, and any other code shows
                        // the server message.
                        mViewModel.createZxing(String.valueOf(productId), "productQRCode").observe(PresaleDetailsActivity.this, responseBean -> {
                            if (responseBean.code == 200) {
                                //根据返回值生成对应二维码
                                code = responseBean.data.toString();
                                Log.e("TAG", "zxingCreate: " + code);
                                Bitmap bitmap = VideoThumbnail.stringToBitmap(code);
                                bottomPopu(bitmap);
                            } else if (responseBean.code == 401) {
                                LoginNewActivity.start(PresaleDetailsActivity.this);
                            } else {
                                ToastUtils.showToast(responseBean.message);
                            }

                        });

                    }

                    @Override
                    public void copyUrl() {
                        // Copies webUrl, which stays null until the share request has answered.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", webUrl);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showToast("复制成功");
                    }

                    @Override
                    public void posterImg() {

                    }
                }).showDialog();
    }

    private void afterShare() {
        // Reports the share with the "productShare" type and productId; only a failure shows a
        // message.
        mViewModel.afterShare("productShare", productId).observe(PresaleDetailsActivity.this, responseBean -> {
            if (responseBean.code == 200) {
                Log.e("TAG", "afterShare分享成功");
            } else {
                ToastUtils.showToast(responseBean.message);
            }

        });
    }

    private void bottomPopu(Bitmap bitmap) {
        // Shows the QR code bitmap in a full-screen popup centred over the root layout; the close
        // icon dismisses it.
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        View contentView = View.inflate(this, com.fenvitec.dwxc.commonlibrary.R.layout.popup_zxing, null);
        ImageView view1 = contentView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_close);
        ImageView view2 = contentView.findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_zxing);
        popupWindow.setContentView(contentView);
        //设置菜单显示的位置
        popupWindow.showAtLocation(clGood, Gravity.CENTER, 0, 0);
        //设置背景，响应返回键
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置外部可点击
        popupWindow.setOutsideTouchable(true);
        view2.setImageBitmap(bitmap);

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page indexes start at 0 while the label starts at 1, so index 2 of 5 reads "3/5".
        tvStep.setText((position + 1) + "/" + bannerPageSize);
        //pos当前滑动到那个图片
        this.position = position;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The position at the start of a drag is compared with the position when the pager settles
        // to tell which way it moved.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            //记录下开始滑动的位置
            oldPositon = position;

        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The same page means the swipe did not change pages; these branches only log.
            if (position == oldPositon) {
                if (position == 0) {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到第一页，继续向右滑");
                } else if (position == vpBanner.getAdapter().getCount() - 1) {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到最后一页，继续向左滑");
                } else {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到一半时停止滑动，当前停留在第position页");
                }
            } else if (position < oldPositon) {
                Log.e("TAG", "onPageScrollStateChanged===从左向右");
                if (this.position == 0) {
                    if (alreadyPlay) {
                        //滑动到视频页——已播放
                        isPlay = true;
                        player_vedio.onVideoResume();
                        player_vedio.setVisibility(View.VISIBLE);
                        iv_vedio.setVisibility(View.GONE);
                        closeVedio.setVisibility(View.VISIBLE);
                        tvStep.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                    } else {
                        //滑动到视频页——未播放，显示图片
                        player_vedio.onVideoPause();
                        player_vedio.setVisibility(View.GONE);
                        iv_vedio.setVisibility(View.VISIBLE);
                        closeVedio.setVisibility(View.GONE);
                        tvStep.setVisibility(View.VISIBLE);
                        if (haveVedio) {
                            tvTime.setVisibility(View.VISIBLE);
                        } else {
                            tvTime.setVisibility(View.GONE);
                        }


                    }

                }
            } else {
                Log.e("TAG", "onPageScrollStateChanged===从右向左");

                //滑离视频页之后 不再播放
                if (alreadyPlay) {
                    isPlay = false;

                    closeVedio.setVisibility(View.GONE);
                    player_vedio.onVideoPause();
                    tvStep.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                    player_vedio.setVisibility(View.GONE);
                    iv_vedio.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    /**
     * Positions come from addressList, which is filled only together with addressBeans, so the
     * same index is valid in both. A newly added address shows up after the return triggers
     * onResume and loadData.
     */
    private void showAddress() {
        addressBottomPop = new AddressBottomPop(this);
        addressBottomPop.setData(addressList).setDialogListener(new AddressBottomPop.DialogListener() {
            @Override
            public void sure(int position) {
                for (int i = 0; i < addressList.size(); i++) {
                    addressList.get(i).setCheck(false);
                }
                addressList.get(position).setCheck(true);
                addressTv.setText(addressList.get(position).getName());
                addressId = addressBeans.get(position).getId();
            }

            @Override
            public void addAddress() {
                //增加地址
                AddAddressActivity.start(PresaleDetailsActivity.this, 0, null);
            }
        }).showDialog();
    }

    /**
     * 一级标题选中更改
     *
     * @param Level0ChildPosition
     */
    private void firstLevelChoice(int Level0ChildPosition) {
        // Gives the chosen top tab (0 comment-free detail, 1 comments, 2 recommendations, 3
        // details) the highlight colour and underline, and resets the other three; values outside
        // 0 to 3 change nothing.
        if (Level0ChildPosition == 0) {
            commodityTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            commodityLine.setVisibility(View.VISIBLE);
            evaluateTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            evaluateLine.setVisibility(View.GONE);
            recommendTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            recommendLine.setVisibility(View.GONE);
            detailTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            detailLine.setVisibility(View.GONE);
        } else if (Level0ChildPosition == 1) {
            commodityTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            commodityLine.setVisibility(View.GONE);
            evaluateTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            evaluateLine.setVisibility(View.VISIBLE);
            recommendTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            recommendLine.setVisibility(View.GONE);
            detailTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            detailLine.setVisibility(View.GONE);
        } else if (Level0ChildPosition == 2) {
            commodityTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            commodityLine.setVisibility(View.GONE);
            evaluateTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            evaluateLine.setVisibility(View.GONE);
            recommendTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            recommendLine.setVisibility(View.VISIBLE);
            detailTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            detailLine.setVisibility(View.GONE);
        } else if (Level0ChildPosition == 3) {
            commodityTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            commodityLine.setVisibility(View.GONE);
            evaluateTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            evaluateLine.setVisibility(View.GONE);
            recommendTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            recommendLine.setVisibility(View.GONE);
            detailTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            detailLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 二级标题选中更改
     *
     * @param Level1ChildPosition
     */
    private void secondLevelChoice(int Level1ChildPosition) {
        // Same pattern for the three detail sub-tabs: introduction, parameters and after-sale,
        // numbered 0 to 2.
        if (Level1ChildPosition == 0) {
            introduceTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            introduceLine.setVisibility(View.VISIBLE);
            paramTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            paramLine.setVisibility(View.GONE);
            packTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            packLine.setVisibility(View.GONE);
        } else if (Level1ChildPosition == 1) {
            introduceTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            introduceLine.setVisibility(View.GONE);
            paramTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            paramLine.setVisibility(View.VISIBLE);
            packTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            packLine.setVisibility(View.GONE);
        } else if (Level1ChildPosition == 2) {
            introduceTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            introduceLine.setVisibility(View.GONE);
            paramTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            paramLine.setVisibility(View.GONE);
            packTv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            packLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page tracking relies on onPageScrolled and onPageScrollStateChanged, so this callback does
     * nothing.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onLeftViewClick(TextView tv_left_view) {
        // The base handler runs first, then the activity closes.
        super.onLeftViewClick(tv_left_view);
        finish();
    }
}
