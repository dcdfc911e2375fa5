/*
 * Shows one product's detail page and drives every purchase flow that starts from it. onBindView
 * reads the product, SKU, store and group extras, and a link Uri can override them. loadData then
 * asks CommodityVM for the detail, addresses, cart count, favourite state and coupons, and
 * onChanged lays the page out by the detail's activity flag: plain, seckill, group buy, full
 * reduction, presale or subscription. showSku builds a bottom sheet where the user picks attribute
 * values and a quantity; its buttons end in addCart or in WriteOrderActivity. Fields such as
 * productSkuId, productSkuKey, newSkuCode, quantity, stock, skuList, skuStr and chooseList are
 * shared state: getSku and the sheet write them, and the cart and order calls read them. Scroll
 * and app-bar listeners keep the tab highlight, the header fade and the banner video window in
 * step with the scroll position.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.BannerPagerAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.SaleTypeAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.KFBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.AppointStepAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.CommentAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.CommentServiceAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.CouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.GroupCommodityAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.JigsawPuzzleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.LabelAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SalesDetailAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.ShopInfoAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitTitleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.YuYueLiuChengAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ActivityRuleStrBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.LabelBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AddressBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CouponBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SalesBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ServiceBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BottomPopupView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.Observer;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.zhuge.analysis.stat.ZhugeSDK;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Color;
import android.graphics.Point;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.luck.picture.lib.PictureSelector;
import com.sankuai.waimai.router.Router;
import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop3;
import com.tbruyelle.rxpermissions2.RxPermissions;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.adapter.GoodSizeAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.commonlibrary.widget.StringUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.util.MyNavigationUtils;
import com.netease.nim.uikit.my.CommodityBean;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;
import android.text.Html;
import com.alibaba.fastjson.JSONArray;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCommodityBean;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.MapDistance;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import java.util.Collections;
import java.util.Comparator;

/**
 * 商品详情
 *
 * @description 商品详情页面
 *
 * Product detail screen. It reads its inputs from intent extras and then from the data Uri, so for
 * a link-opened screen the Uri's "id" and "skuCode" override productId and skuCode taken from the
 * extras.
 *
 * @ClassName CommodityDetailsActivity
 * @Description 商品详情
 *
 * Product detail screen. It routes every click through one listener and tracks the banner pages.
 * Most purchase actions need a login token and a previewFlag other than 0.
 *
 * Product detail screen. Customer service, sharing, coupon, discount and address pickers are all
 * popups started from here.
 *
 * 商品详情页
 *
 * * Description:商品详情
 *
 * Product detail screen that fills its views from a CommodityDetailBean and lays them out
 * differently for each activity type.
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Extra key for the product id. onBindView reads the same literal and casts the value to
     * Integer, so a caller that puts any other type there makes that cast throw
     * ClassCastException. The recommended-shop click in initView also writes this key when it
     * opens another detail page.
     */
    public static final String COMMODITY_ID = "commodity_id";
    /**
     * Extra key for the SKU code, read as a String. A caller may pass the literal text "null";
     * loadData turns that back into a real null before the detail request is sent.
     */
    public static final String SKU_CODE = "sku_code";
    private static final String TAG = "CommodityDetailsActivit";
    /**
     * Set to true on every onResume and to false only when the back icon closes the page. This
     * class writes the flag but never reads it.
     */
    public static boolean ignoreToken;
    /**
     * Boxed activity flag that chooses which WriteOrderActivity overload the buy buttons call;
     * null means no activity branch has set it. onChanged sets it for flags 1, 4, 5, 6 and for the
     * seckill branch, where 0 is rewritten to 2. Each SKU value tap in the sheet overwrites it
     * with the matched stock entry's flag.
     */
    private Integer activityFlag;
    //活动规则
    private ArrayList<ActivityRuleStrBean> activityRuleStrBeanslist;
    //立减
    /*秒杀部分*/
    private Button add_cart_btn;
    /**
     * Raw address list from the last non-empty address reply. Entry i matches row i of
     * addressList, because loadData builds both in the same loop. showAddress relies on this to
     * turn a picked row back into an address id.
     */
    private List<AddressBean> addressBeans;
    private AddressBottomPop addressBottomPop;
    /**
     * Address id passed to the order and evaluate screens. It stays 0 until an address reply holds
     * at least one entry, then takes the first entry's id, and later takes whatever the address
     * pop picks.
     */
    private int addressId;
    private ImageView address_iv;
    private TextView address_tv;
    private LinearLayout advert_ll;
    private TextView advertising_look_tv;
    private TextView advertising_tv;
    private AppBarLayout al_shop_detail;
    private TextView all_pre_tv;
    private TextView all_pre_tv_dingqigou;
    private AppointStepAdapter appointStepAdapter;
    private LinearLayout appoint_ll;
    private RecyclerView appoint_rv;
    /**
     * Denominator of the banner counter; for example, four pictures give "1/4". It is set whenever
     * a banner is built, either in onChanged or after a SKU value tap, and onPageScrolled reads it
     * on every scroll.
     */
    private int bannerPageSize;
    private BottomSheetDialog bottomDialog;
    private BottomPopupView bottomPopupView;
    //添加购物车
    private Button buy_now_btn;
    private TextView cart_tv;
    private TextView cart_tv_dingqigou;
    /**
     * Index of the package last tapped in the suit title list; the click handler writes it and
     * nothing in this class reads it back.
     */
    private int checkSuit;
    //视频
    //客服弹出框
    private ImageView close_vedio;
    /**
     * QR payload string returned by createZxing; VideoThumbnail.stringToBitmap turns it into the
     * bitmap that bottomPopu shows.
     */
    private String code;
    //商品问题
    private TextView collection_tv;
    private CommentAdapter commentAdapter;
    //评价
    private LinearLayout comment_ll;
    /**
     * Detail of the product on screen. It is assigned partway through onChanged and stays null
     * until the first non-null detail arrives. That is why the share, cart, service and VIP click
     * branches return early when it is null.
     */
    private CommodityDetailBean commodityDetailBean;
    //详情，规格，包装，评论，商品
    private LinearLayout commodity_bottom_ll;
    private LinearLayout commodity_detail_ll;
    private TextView commodity_detail_tv;
    private View commodity_line;
    private LinearLayout commodity_ll;
    private TextView commodity_name_tv;
    private TextView commodity_price_tv;
    private LinearLayout commodity_tab;
    private TextView commodity_tv;
    private ConstraintLayout constq;
    private CountDownTimer countDownTimer;
    private List<CouponBean> couponBeans;
    private CouponBottomPop couponBottomPop;
    private ImageView coupon_iv;
    private RecyclerView coupon_rv;
    private TextView coupon_tv;
    private View detail_line;
    private LinearLayout detail_ll;
    private TextView detail_tv;
    /**
     * Records which subscription button opened the sheet: 1 for all_pre_tv_dingqigou, 2 for
     * litter_pre_tv_dingqigou, and 0 if neither was used. It is handed as the first argument to
     * the WriteOrderActivity overload used for non-presale activity orders.
     */
    private int dingqigou;
    /**
     * Length of the current countdown in milliseconds. It is recomputed only when timeLimitFlag is
     * 1 or 2. Any other flag starts the new timer with the previous value, which is 0 on first
     * use.
     */
    private long distanceTime;
    private View evaluate_line;
    private LinearLayout evaluate_ll;
    private TextView evaluate_num_tv;
    private TextView evaluate_percent_tv;
    private RecyclerView evaluate_rv;
    private TextView evaluate_tv;
    private TextView fahuo_address_tv;
    private GroupCommodityAdapter groupCommodityAdapter;
    private String groupMembers;
    private LinearLayout group_bottom_ll;
    private TextView group_change_tv;
    private TextView group_collect_tv;
    private ConstraintLayout group_ctl;
    private ImageView group_iv;
    private LinearLayout group_ll;
    private TextView group_money_tv;
    //秒杀横幅
    //通知
    private TextView group_msg_tv;
    //秒杀 团购 一起买
    private RelativeLayout group_rl;
    private RecyclerView group_rv;
    private TextView group_tip_tv;
    private TextView group_title_tv;
    //换一些
    private TextView group_tv;
    /**
     * Id and SKU code from the query of a link Uri. A non-null h5_id also makes onBackPressed
     * start the main route before it leaves.
     */
    private String h5_id;
    private String h5_skuCode;
    //判断收藏
    //商品id.购物车id.购物车sku_id
    private int id_2;
    private ImageView imageView6;
    private View introduce_line;
    //商品条目
    private RelativeLayout introduce_ll;
    //包装信息描述
    private TextView introduce_sub_tv;
    private TextView introduce_tv;
    private WebView introduce_webview;
    /**
     * True while the app bar is fully collapsed, that is, when the total scroll range equals
     * -verticalOffset. Any other offset sets it back to false.
     */
    private boolean isBottom;
    /**
     * Favourite state from the last hasCollection reply. The collect buttons use it to decide
     * whether to call deleteCollection or addCollection.
     */
    private boolean isCollection;
    /**
     * Set when a banner picture preview opens and cleared on the next onResume.
     */
    private boolean isLookPic;
    /**
     * True between onPause and onResume. While it is set, onConfigurationChanged leaves the player
     * alone.
     */
    private boolean isPause;
    /**
     * True while the banner video shows as the small floating window after the header became
     * opaque. It stops the app-bar listener from shrinking the video twice or restoring it twice.
     */
    private boolean isSamll;
    //立即购买
    private ImageView iv_back;
    private ImageView iv_doorsshop;
    //包装信息
    private ImageView iv_more;
    private ImageView iv_share;
    private ImageView iv_shop_to;
    private ImageView iv_vedio;
    private JigsawPuzzleAdapter jigsawPuzzleAdapter;
    private ArrayList<CommodityDetailBean.OpeningRecordMainDto.RecordDtoList> jigsawPuzzleList;
    private TextView jump_evaluate_tv;
    private KFBean kfBean;
    private LabelAdapter labelAdapter;
    private TextView label_down_tv;
    private RecyclerView label_rv;
    private TextView label_top_tv;
    private TextView litter_pre_tv;
    private TextView litter_pre_tv_dingqigou;
    private LinearLayout llHead;
    private LinearLayout ll_cart;
    private LinearLayout ll_dingqigou;
    //自营和跨境
    private LinearLayout ll_kuajing;
    private LinearLayout ll_one;
    /*拼团*/
    private LinearLayout ll_pintuan;
    private LinearLayout ll_tab;
    private LinearLayout ll_two;
    private LinearLayout ll_ziying;
    /**
     * Header background alpha from 0 to 255, derived from the app-bar offset; see the offset
     * listener for the formula.
     */
    private int mAlpha;
    private CommonSimpleWindow mCommonSimpleWindow2;
    /**
     * Member-card discount rows. onChanged takes them from the detail, and a SKU value tap
     * rebuilds them from the entry's member price list when the next VIP price is positive.
     */
    private List<CommodityDetailBean.PmsMemberCardDiscountDto> mList;
    private PopupWindow mPopupWindow;
    private ArrayList<Fragment> mRecommendFragment;
    /**
     * Both level fields get the same value from the membership card reply and stay 0 until that
     * reply arrives. memberLevelId feeds mallPrice2 and mallpinPrice2;
     * memberLevelId_memberShipCardInfo feeds mallPrice3.
     */
    private int memberLevelId;
    private int memberLevelId_memberShipCardInfo;
    /**
     * Nearest offline store after onChanged sorts the store list. goDiTu does nothing while this
     * is null.
     */
    private CommodityDetailBean.MerchantOfflineShopList merchantOfflineShopList1;
    private TextView msg_num_tv;
    private String nameX;
    /**
     * SKU code of the current selection. It starts from the default SKU in onChanged and is
     * replaced each time the sheet resolves a stock entry. Sharing, addCart and the order calls
     * all read it.
     */
    private String newSkuCode;
    /**
     * Store id from the extras, 0 when absent. It is sent with the detail request and the
     * customer-service lookup, and passed to several order-screen overloads.
     */
    private int newStoreId;
    //倒计时
    private long nowTime;
    private TextView now_price_tv;
    private NestedScrollView nsv_good;
    /**
     * Banner page at the moment a drag began. When scrolling goes idle, onPageScrollStateChanged
     * compares it with position to tell which way the user swiped.
     */
    private int oldPositon;
    private TextView old_price_tv;
    private TextView old_price_tv2;
    /**
     * 0 when the user starts a new group, 1 when joining an existing one; the group order screen
     * receives this value.
     */
    private int openGroupFlag;
    private TextView open_vip_tv;
    private String orderId;
    private OrientationUtils orientationUtils;
    private TextView original_price_tv;
    private View pack_line;
    private RelativeLayout pack_ll;
    //商品介绍
    private TextView pack_sub_tv;
    private TextView pack_tv;
    private WebView pack_webview;
    //多件套装
    private ArrayList<CommodityDetailBean.PackagePromotionDtoListBean> packagePromotionDtoListBeans;
    private BannerPagerAdapter pagerAdapter;
    private View param_line;
    private RelativeLayout param_ll;
    private TextView param_sub_tv;
    private TextView param_tv;
    private WebView param_webview;
    /**
     * Order id of the group row the user tapped in the group list; the group order screen receives
     * it.
     */
    private int parentOrderId;
    private String pic;
    /**
     * 1 for the single-purchase button on a group-buy page, 5 for starting or joining a group; the
     * value is forwarded to the group order screen.
     */
    private int pintuan_Tag;
    //视频播放器
    LandLayoutVideo player_vedio;
    /**
     * Last banner page index reported by onPageScrolled; onPageScrollStateChanged compares it with
     * oldPositon.
     */
    private int position;
    private LinearLayout pre_bottom_ll;
    private LinearLayout pre_bottom_ll_dingqigou;
    private TextView pre_collect_tv;
    private TextView pre_collect_tv_dingqigou;
    private TextView pre_msg_tv;
    private TextView pre_msg_tv_dingqigou;
    private TextView pre_tv;
    private LinearLayout price_ll;
    /**
     * Boxed like activityFlag, so it is null until set and must be checked before unboxing. It
     * sits beside the int productId1, which defaults to 0 instead.
     */
    //sku属性
    private Integer productId;
    /**
     * Product id of the first item in the selected package; suit_buy_tv puts it into the one-item
     * cart it builds.
     */
    private int productId1;
    //商品key
    private String productSkuAttr;
    /**
     * Together with productSkuAttr and productSkuKey, this describes the chosen stock entry.
     * getSku seeds the three from the first entry, the sheet replaces them with the entry it
     * matches, and addCart and the order calls read them.
     */
    private int productSkuId;
    private String productSkuKey;
    //客服页面跳转的二维码
    private String qrCodeUrl;
    //商品
    private LinearLayout recommend_detail_ll;
    private View recommend_line;
    private LinearLayout recommend_ll;
    private SlidingTabLayout recommend_tab;
    private TextView recommend_tv;
    private ViewPager recommend_vp;
    private TextView reduc_price_tv;
    private RelativeLayout rl_right;
    private RelativeLayout rl_top;
    private RelativeLayout rl_yugao;
    private RelativeLayout rl_yuyueliucheng;
    private RecyclerView rv_jigsawPuzzle;
    private SalesDetailAdapter salesAdapter;
    private SalesBottomPop salesBottomPop;
    private ImageView sales_iv;
    private LinearLayout sales_ll;
    private TextView sales_price_tv;
    private RecyclerView sales_rv;
    private TextView sales_tv;
    private LinearLayout seckill_bottom_ll;
    private TextView seckill_buy_tv;
    private TextView seckill_collect_tv;
    private ConstraintLayout seckill_left_cons;
    private TextView seckill_msg_tv;
    private RelativeLayout seckill_rl;
    private TextView seckill_tip;
    private TextView seckill_tip_tv;
    private TextView seckill_tv;
    private LinearLayout select_sku_ll;
    private CommentServiceAdapter serviceAdapter;
    private ServiceBottomPop serviceBottomPop;
    private ImageView service_iv;
    private RecyclerView service_rv;
    private TextView service_tv;
    private ShopInfoAdapter shopInfoAdapter;
    private ImageView shop_iv;
    private ImageView shop_more_iv;
    private TextView shop_name_tv;
    private TextView shop_num_tv;
    private TextView single_money_tv;
    private RelativeLayout single_rl;
    /**
     * SKU data from the last getSku reply. It is null until that reply arrives, and showSku only
     * shows a failure toast while it is null.
     */
    private SkuBean skuBean;
    private String skuCode;
    /**
     * Chosen value for each attribute group, in group order. It is built the first time the sheet
     * opens and kept afterwards, so a reopened sheet keeps the previous choice.
     */
    private LinkedList<String> skuList;
    /**
     * Matching key made of the chosen values joined together, a comma, the same values in reverse
     * order, and another comma. For example, the values "Red" and "L" give "RedL,LRed,". Stock
     * keys are searched for inside it.
     */
    private StringBuffer skuStr;
    /**
     * 1 on a group-buy page, otherwise 0. When it is 1, every getSku reply opens the buy sheet
     * straight away, and buying goes to the group order screen as type 3.
     */
    private int skuType;
    private ImageView specifications_iv;
    private TextView specifications_tv;
    private ArrayList<String> splitList;
    /**
     * Stock of the matched entry. The plus button, the quantity clamp and every confirm check in
     * the sheet read it.
     */
    private int stock;
    /**
     * Online shop id as an int, used by the presale, activity and plain order overloads in
     * btn_ok_xpopu. storeId holds the same id as a string.
     */
    private int storeIds;
    private TextView store_address_detail_tv;
    private TextView store_address_tv;
    private TextView store_distance_tv;
    private TextView store_name_tv;
    private SuitAdapter suitAdapter;
    private SuitTitleAdapter suitTitleAdapter;
    private TextView suit_buy_tv;
    private ImageView suit_more_iv;
    private TextView suit_old_total_tv;
    private RelativeLayout suit_rl;
    private RecyclerView suit_rv;
    private RecyclerView suit_title_rv;
    private TextView suit_title_tv;
    private TextView suit_total_tv;
    //商品id
    private TokenBean token;
    private TextView tvSelect;
    private TextView tv_already_robbed;
    private TextView tv_cart_count;
    private TextView tv_cishu_four;
    private TextView tv_cishu_one;
    private TextView tv_cishu_three;
    private TextView tv_cishu_two;
    private TextView tv_dwxc;
    private TextView tv_go_store;
    private TextView tv_jianshu;
    private TextView tv_jigsawPuzzle;
    private TextView tv_juli;
    private TextView tv_kuaidiyunshu;
    private TextView tv_kuajing_name;
    private TextView tv_name;
    private TextView tv_price1;
    private TextView tv_qiding;
    private TextView tv_shouqing;
    private TextView tv_sold_out;
    private TextView tv_start_group;
    private TextView tv_step;
    //轮播数字
    private TextView tv_time;
    private TextView tv_time_day;
    private TextView tv_time_hour;
    private TextView tv_time_minute;
    private TextView tv_time_second;
    private TextView tv_weizhi;
    private TextView tv_xiangqing;
    private TextView tv_yugao;
    private TextView tv_zitiyunshu;
    private LinearLayout type_label_ll;
    /**
     * Address and cover picture of the banner video, taken from the default SKU or from the tapped
     * entry. initVideo reads both.
     */
    private String videoPic;
    private String videoUrl;
    private ImageView vip_card_tv;
    private LinearLayout vip_ll;
    private TextView vip_tv;
    private CouponAdapter voucherAdapter;
    //轮播
    private ViewPager vp_banner;
    //判断拼团类型
    private String webUrl;
    private YuYueLiuChengAdapter yuYueLiuChengAdapter;
    private RecyclerView yuyueliucheng_rv;
    //sku编码 ,订单编号, 开团人数
    private boolean alreadyPlay = false;
    /**
     * Whether the SKU on screen has a video. When the banner returns to page 0 with no video
     * started, the duration label shows only if this is true.
     */
    private boolean haveVedio = false;
    //是否播放过视频
    private boolean isPlay = false;
    float pressX = 0.0F;
    float pressY = 0.0F;
    float moveX = 0.0F;
    float moveY = 0.0F;
    /**
     * -1 until the detail arrives. A value of 0 marks a back-end preview, on which purchase,
     * share, more and favourite actions only show the preview toast.
     */
    private int previewFlag = -1;
    /**
     * Backing list of serviceAdapter. onChanged clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private List<CommodityDetailBean.ServiceListBean> serviceList = new ArrayList<>();
    /**
     * commendList collects every loaded comment and is only ever appended to. commendList1 is the
     * comment adapter's own list and holds at most the first two.
     */
    private List<CommodityDetailBean.CommentListBean> commendList = new ArrayList<>();
    private List<CommodityDetailBean.CommentListBean> commendList1 = new ArrayList<>();
    /**
     * Tab titles in the same order as mRecommendFragment: index 0 is similar items and index 1 is
     * the bestseller ranking.
     */
    private String[] recommendTitles = new String[]{"相似推荐", "热销排行榜"};
    private List<String> imgs = new ArrayList<>();
    private List<String> tips = new ArrayList<>();
    /**
     * Rows shown in AddressBottomPop, one per address, with the first row marked as checked when
     * loadData builds them.
     */
    private List<PopMenu> addressList = new ArrayList<>();
    /**
     * Index of the chosen value in each attribute group, in group order. GoodSizeAdapter receives
     * this same list to highlight values, and flClick updates it in place.
     */
    private LinkedList<Integer> chooseList = new LinkedList<>();
    /**
     * Purchase quantity. It starts at 1, is raised to the minimum order when the sheet opens, and
     * is then set by the quantity field's watcher, which writes 0 for an empty field.
     */
    private int quantity = 1;
    /*门店id*/
    private String storeId = "1";
    /**
     * storeId and storeName fill the cart and order beans and keep their defaults until onChanged
     * sees an online shop. A storeId of "0" switches the page to the self-operated store block.
     */
    private String storeName = "示例商城";
    /**
     * Share title, description and picture, overwritten by each non-null share reply before
     * sharePopu runs.
     */
    private String webDes = "描述";
    private String webTitle = "标题";
    private String webPic = "http://media.example/picture/sample.jpeg";
    /**
     * Preview media in banner page order, so the pager's current index picks the same picture in
     * the external preview.
     */
    private List<LocalMedia> bannerPicList = new ArrayList<>();
    /**
     * initView adds two empty entries to this list; nothing else in this class fills it.
     */
    private List<LabelBean> labelBeans = new ArrayList<>();
    private List<String> appointList = new ArrayList<>();
    private List<CommodityDetailBean.ProductMerchantRecommandList> productMerchantRecommandList = new ArrayList<>();
    /**
     * Group record to join. makeUpGroupValidate sets it, or btn_ok_xpopu sets it from orderId when
     * the extras carried groupMembers "1". The group order screen receives it as an int.
     */
    private Integer newParentOrderId = 0;
    /**
     * Becomes 3 once onChanged sees a group-buy product and stays 0 otherwise. The sheet and the
     * value taps check it to switch to group pricing.
     */
    private Integer pintuan_activityFlag = 0;
    /**
     * List passed to saleTypeAdapter when the adapter is constructed; onChanged refills it in
     * place and notifies the adapter.
     */
    private ArrayList<String> saleTypelist = new ArrayList<>();
    private SaleTypeAdapter saleTypeAdapter = new SaleTypeAdapter(R.layout.adapter_sale_type, saleTypelist);
    /**
     * 1 when buying alone on a group-buy page, 2 when starting or joining a group. The sheet uses
     * it to choose between mallPrice2 and mallpinPrice2.
     */
    private int pinTuanType = 0;
    private Boolean isSkuList = false;

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class; every findViewById call in initView depends on ids
        // declared in it.
        return R.layout.activity_commodity_details_test;
    }



    @Override
    protected void initView() {

        // Start of the dwell time that onDestroy reports to analytics.
        nowTime = System.currentTimeMillis();

        // Dark status-bar text is set before any views are bound.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();


        tv_start_group = (TextView) findViewById(R.id.tv_Start_Group);

        imageView6 = (ImageView) findViewById(R.id.imageView6);
        old_price_tv2 = (TextView) findViewById(R.id.old_price_tv2);
        ll_pintuan = (LinearLayout) findViewById(R.id.ll_pintuan);
        tv_jigsawPuzzle = (TextView) findViewById(R.id.tv_jigsawPuzzle);


        rv_jigsawPuzzle = (RecyclerView) findViewById(R.id.rv_jigsawPuzzle);
        // List of open groups for group buys; onChanged appends records to it. Each row's join
        // callback needs a token and then validates the group record.
        jigsawPuzzleList = new ArrayList<>();
        jigsawPuzzleAdapter = new JigsawPuzzleAdapter(R.layout.item_jigsawpuzzlelist, jigsawPuzzleList);
        jigsawPuzzleAdapter.setIJigsawPuzzle(new JigsawPuzzleAdapter.JigsawPuzzle() {
            @Override
            public void setJigsawPuzzle(int id, int position) {
                // Without a login token the tap only opens the login screen. The adapter's second
                // value reaches makeUpGroupValidate as virtualOrder and is carried from there into
                // getSku and the order screen.
                if (token == null) {
                    LoginNewActivity.start(CommodityDetailsActivity.this);

                } else {
                    makeUpGroupValidate(id, position);

                }
            }
        });
        rv_jigsawPuzzle.setAdapter(jigsawPuzzleAdapter);

        seckill_left_cons = (ConstraintLayout) findViewById(R.id.seckill_left_cons);
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);

        // constq is the anchor below which PickUp1 and bottomPopu drop their full-screen popups.
        constq = (ConstraintLayout) findViewById(R.id.content_cl);
        tv_dwxc = (TextView) findViewById(R.id.tv_dwxc);
        vp_banner = (ViewPager) findViewById(R.id.vp_banner);
        // The activity itself listens to banner pages, updating the counter and pausing or
        // resuming the first-page video as the user swipes.
        vp_banner.setOnPageChangeListener(this);

        tv_go_store = (TextView) findViewById(R.id.tv_go_store);
        close_vedio = (ImageView) findViewById(R.id.close_vedio);
        close_vedio.setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        tv_step = (TextView) findViewById(R.id.tv_step);
        ll_cart = (LinearLayout) findViewById(R.id.ll_cart);
        add_cart_btn = (Button) findViewById(R.id.add_cart_btn);
        // Passing this::onClick and passing this both route taps to onClick below; the two forms
        // behave the same.
        add_cart_btn.setOnClickListener(this::onClick);
        buy_now_btn = (Button) findViewById(R.id.buy_now_btn);
        buy_now_btn.setOnClickListener(this::onClick);
        tv_cart_count = (TextView) findViewById(R.id.tv_cart_count);
        cart_tv = (TextView) findViewById(R.id.cart_tv);
        cart_tv.setOnClickListener(this::onClick);
        collection_tv = (TextView) findViewById(R.id.collection_tv);
        pre_collect_tv = (TextView) findViewById(R.id.pre_collect_tv);
        pre_tv = (TextView) findViewById(R.id.pre_tv);
        pre_tv.setOnClickListener(this::onClick);
        collection_tv.setOnClickListener(this::onClick);
        pre_collect_tv.setOnClickListener(this::onClick);
        service_tv = (TextView) findViewById(R.id.service_tv);
        service_tv.setOnClickListener(this::onClick);
        commodity_bottom_ll = (LinearLayout) findViewById(R.id.commodity_bottom_ll);
        // The three WebViews hold the product intro, spec and after-sale HTML. The scroll listener
        // and the tab taps measure their heights to place the second-level tabs.
        introduce_webview = (WebView) findViewById(R.id.introduce_webview);
        param_webview = (WebView) findViewById(R.id.param_webview);
        pack_webview = (WebView) findViewById(R.id.pack_webview);
        introduce_sub_tv = (TextView) findViewById(R.id.introduce_sub_tv);
        param_sub_tv = (TextView) findViewById(R.id.param_sub_tv);
        pack_sub_tv = (TextView) findViewById(R.id.pack_sub_tv);
        nsv_good = (NestedScrollView) findViewById(R.id.nsv_good);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        msg_num_tv = (TextView) findViewById(R.id.msg_num_tv);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_back.setOnClickListener(this::onClick);
        iv_more.setOnClickListener(this::onClick);
        iv_share.setOnClickListener(this::onClick);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        commodity_ll = (LinearLayout) findViewById(R.id.commodity_ll);
        evaluate_ll = (LinearLayout) findViewById(R.id.evaluate_ll);
        recommend_ll = (LinearLayout) findViewById(R.id.recommend_ll);
        detail_ll = (LinearLayout) findViewById(R.id.detail_ll);
        commodity_ll.setOnClickListener(this::onClick);
        evaluate_ll.setOnClickListener(this::onClick);
        recommend_ll.setOnClickListener(this::onClick);
        detail_ll.setOnClickListener(this::onClick);
        commodity_tv = (TextView) findViewById(R.id.commodity_tv);
        commodity_line = findViewById(R.id.commodity_line);
        evaluate_tv = (TextView) findViewById(R.id.evaluate_tv);
        jump_evaluate_tv = (TextView) findViewById(R.id.jump_evaluate_tv);
        jump_evaluate_tv.setOnClickListener(this::onClick);
        evaluate_line = findViewById(R.id.evaluate_line);
        recommend_tv = (TextView) findViewById(R.id.recommend_tv);
        recommend_line = findViewById(R.id.recommend_line);
        detail_tv = (TextView) findViewById(R.id.detail_tv);
        detail_line = findViewById(R.id.detail_line);
        introduce_ll = (RelativeLayout) findViewById(R.id.introduce_ll);
        param_ll = (RelativeLayout) findViewById(R.id.param_ll);
        pack_ll = (RelativeLayout) findViewById(R.id.pack_ll);
        introduce_ll.setOnClickListener(this::onClick);
        param_ll.setOnClickListener(this::onClick);
        pack_ll.setOnClickListener(this::onClick);
        introduce_tv = (TextView) findViewById(R.id.introduce_tv);
        introduce_line = findViewById(R.id.introduce_line);
        param_tv = (TextView) findViewById(R.id.param_tv);
        param_line = findViewById(R.id.param_line);
        pack_tv = (TextView) findViewById(R.id.pack_tv);
        pack_line = findViewById(R.id.pack_line);
        // App bar whose offset drives the header fade and the small-window video; the section tabs
        // expand or collapse it before they scroll.
        al_shop_detail = (AppBarLayout) findViewById(R.id.al_shop_detail);
        llHead = (LinearLayout) findViewById(R.id.ll_head);
        commodity_detail_ll = (LinearLayout) findViewById(R.id.commodity_detail_ll);
        comment_ll = (LinearLayout) findViewById(R.id.comment_ll);
        recommend_detail_ll = (LinearLayout) findViewById(R.id.recommend_detail_ll);
        commodity_name_tv = (TextView) findViewById(R.id.commodity_name_tv);
        commodity_detail_tv = (TextView) findViewById(R.id.commodity_detail_tv);
        reduc_price_tv = (TextView) findViewById(R.id.reduc_price_tv);
        reduc_price_tv.setOnClickListener(this::onClick);
        commodity_price_tv = (TextView) findViewById(R.id.commodity_price_tv);
        price_ll = (LinearLayout) findViewById(R.id.price_ll);
        vip_card_tv = (ImageView) findViewById(R.id.vip_card_tv);
        sales_price_tv = (TextView) findViewById(R.id.sales_price_tv);
        original_price_tv = (TextView) findViewById(R.id.original_price_tv);
        advert_ll = (LinearLayout) findViewById(R.id.advert_ll);
        advertising_tv = (TextView) findViewById(R.id.advertising_tv);
        advertising_look_tv = (TextView) findViewById(R.id.advertising_look_tv);
        select_sku_ll = (LinearLayout) findViewById(R.id.select_sku_ll);
        specifications_tv = (TextView) findViewById(R.id.specifications_tv);
        specifications_iv = (ImageView) findViewById(R.id.specifications_iv);
        specifications_iv.setOnClickListener(this::onClick);
        coupon_rv = (RecyclerView) findViewById(R.id.coupon_rv);
        coupon_tv = (TextView) findViewById(R.id.coupon_tv);
        coupon_iv = (ImageView) findViewById(R.id.coupon_iv);
        coupon_iv.setOnClickListener(this::onClick);
        address_tv = (TextView) findViewById(R.id.address_tv);
        address_iv = (ImageView) findViewById(R.id.address_iv);
        address_iv.setOnClickListener(this::onClick);
        service_rv = (RecyclerView) findViewById(R.id.service_rv);
        service_iv = (ImageView) findViewById(R.id.service_iv);
        service_iv.setOnClickListener(this::onClick);
        evaluate_rv = (RecyclerView) findViewById(R.id.evaluate_rv);
        pre_msg_tv = (TextView) findViewById(R.id.pre_msg_tv);
        pre_msg_tv.setOnClickListener(this::onClick);
        evaluate_num_tv = (TextView) findViewById(R.id.evaluate_num_tv);
        evaluate_percent_tv = (TextView) findViewById(R.id.evaluate_percent_tv);
        recommend_tab = (SlidingTabLayout) findViewById(R.id.recommend_tab);
        recommend_vp = (ViewPager) findViewById(R.id.recommend_vp);
        seckill_rl = (RelativeLayout) findViewById(R.id.seckill_rl);
        seckill_tip = (TextView) findViewById(R.id.seckill_tip);
        now_price_tv = (TextView) findViewById(R.id.now_price_tv);
        old_price_tv = (TextView) findViewById(R.id.old_price_tv);
        seckill_tip_tv = (TextView) findViewById(R.id.seckill_tip_tv);
        tv_time_day = (TextView) findViewById(R.id.tv_time_day);
        tv_time_hour = (TextView) findViewById(R.id.tv_time_hour);
        tv_time_minute = (TextView) findViewById(R.id.tv_time_minute);
        tv_time_second = (TextView) findViewById(R.id.tv_time_second);
        vip_ll = (LinearLayout) findViewById(R.id.vip_ll);
        vip_ll.setOnClickListener(this);
        vip_tv = (TextView) findViewById(R.id.vip_tv);
        vip_tv.setOnClickListener(this::onClick);
        open_vip_tv = (TextView) findViewById(R.id.open_vip_tv);
        open_vip_tv.setOnClickListener(this::onClick);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        // specifications_tv still holds its layout text at this point, so this visibility reflects
        // only that text; onChanged and the sheet change the spec text later.
        if (!specifications_tv.getText().equals("请选择")) {
            tvSelect.setVisibility(View.VISIBLE);
        } else {
            tvSelect.setVisibility(View.GONE);
        }
        commentAdapter = new CommentAdapter(commendList1, this);
        evaluate_rv.setAdapter(commentAdapter);
        serviceAdapter = new CommentServiceAdapter(serviceList, this);
        service_rv.setAdapter(serviceAdapter);
        commodity_tab = (LinearLayout) findViewById(R.id.commodity_tab);
        // The close button stays hidden until a video plays; the app-bar listener shows it only
        // while isPlay is true at full transparency.
        close_vedio.setVisibility(View.GONE);

        label_rv = (RecyclerView) findViewById(R.id.label_rv);
        // Two empty beans seed the label list before the adapter is created.
        labelBeans.add(new LabelBean());
        labelBeans.add(new LabelBean());
        labelAdapter = new LabelAdapter(labelBeans);
        label_rv.setAdapter(labelAdapter);
        sales_tv = (TextView) findViewById(R.id.sales_tv);
        sales_ll = (LinearLayout) findViewById(R.id.sales_ll);
        sales_rv = (RecyclerView) findViewById(R.id.sales_rv);
        salesAdapter = new SalesDetailAdapter();
        sales_rv.setAdapter(salesAdapter);
        sales_iv = (ImageView) findViewById(R.id.sales_iv);
        sales_iv.setOnClickListener(this::onClick);
        shop_iv = (ImageView) findViewById(R.id.shop_iv);
        shop_name_tv = (TextView) findViewById(R.id.shop_name_tv);
        shop_num_tv = (TextView) findViewById(R.id.shop_num_tv);
        shop_more_iv = (ImageView) findViewById(R.id.shop_more_iv);
        store_name_tv = (TextView) findViewById(R.id.store_name_tv);
        store_distance_tv = (TextView) findViewById(R.id.store_distance_tv);
        store_address_tv = (TextView) findViewById(R.id.store_address_tv);
        store_address_detail_tv = (TextView) findViewById(R.id.store_address_detail_tv);
        group_ctl = (ConstraintLayout) findViewById(R.id.group_ctl);
        group_ll = (LinearLayout) findViewById(R.id.group_ll);
        group_title_tv = (TextView) findViewById(R.id.group_title_tv);
        group_change_tv = (TextView) findViewById(R.id.group_change_tv);
        group_change_tv.setOnClickListener(this::onClick);
        group_rv = (RecyclerView) findViewById(R.id.group_rv);
        groupCommodityAdapter = new GroupCommodityAdapter();
        group_rv.setAdapter(groupCommodityAdapter);
        group_tip_tv = (TextView) findViewById(R.id.group_tip_tv);
        group_iv = (ImageView) findViewById(R.id.group_iv);
        appoint_ll = (LinearLayout) findViewById(R.id.appoint_ll);
        appoint_rv = (RecyclerView) findViewById(R.id.appoint_rv);
        // Separate bottom bars exist for seckill, group, presale and subscription pages; onChanged
        // shows the one that fits the activity flag.
        seckill_bottom_ll = (LinearLayout) findViewById(R.id.seckill_bottom_ll);
        seckill_tv = (TextView) findViewById(R.id.seckill_tv);
        seckill_msg_tv = (TextView) findViewById(R.id.seckill_msg_tv);
        seckill_collect_tv = (TextView) findViewById(R.id.seckill_collect_tv);
        seckill_buy_tv = (TextView) findViewById(R.id.seckill_buy_tv);
        seckill_buy_tv.setOnClickListener(this);
        group_bottom_ll = (LinearLayout) findViewById(R.id.group_bottom_ll);
        group_tv = (TextView) findViewById(R.id.group_tv);
        group_tv.setOnClickListener(this::onClick);
        group_msg_tv = (TextView) findViewById(R.id.group_msg_tv);
        group_msg_tv.setOnClickListener(this::onClick);
        group_collect_tv = (TextView) findViewById(R.id.group_collect_tv);
        group_collect_tv.setOnClickListener(this::onClick);
        single_rl = (RelativeLayout) findViewById(R.id.single_rl);
        single_rl.setOnClickListener(this::onClick);
        single_money_tv = (TextView) findViewById(R.id.single_money_tv);
        group_rl = (RelativeLayout) findViewById(R.id.group_rl);
        group_rl.setOnClickListener(this::onClick);
        group_money_tv = (TextView) findViewById(R.id.group_money_tv);
        // Both labels swallow clicks without acting on them
        tv_sold_out = (TextView) findViewById(R.id.tv_sold_out);
        tv_sold_out.setOnClickListener(view -> {

        });
        tv_already_robbed = (TextView) findViewById(R.id.tv_Already_robbed);
        tv_already_robbed.setOnClickListener(view -> {
        });
        rl_yuyueliucheng = findViewById(R.id.rl_yuyueliucheng);
        rl_top = findViewById(R.id.rl_top);
        yuyueliucheng_rv = (RecyclerView) findViewById(R.id.yuyueliucheng_rv);
        activityRuleStrBeanslist = new ArrayList<>();
        // Presale rule steps; onChanged clears and refills this list from the activity rule JSON
        // when the flag is 5.
        yuYueLiuChengAdapter = new YuYueLiuChengAdapter(R.layout.item_yuyueliucheng_layout, activityRuleStrBeanslist);
        yuyueliucheng_rv.setAdapter(yuYueLiuChengAdapter);

        pre_bottom_ll = (LinearLayout) findViewById(R.id.pre_bottom_ll);
        pre_tv = (TextView) findViewById(R.id.pre_tv);
        all_pre_tv = (TextView) findViewById(R.id.all_pre_tv);
        all_pre_tv.setOnClickListener(this);
        litter_pre_tv = (TextView) findViewById(R.id.litter_pre_tv);
        litter_pre_tv.setOnClickListener(this::onClick);
        type_label_ll = (LinearLayout) findViewById(R.id.type_label_ll);
        label_top_tv = (TextView) findViewById(R.id.label_top_tv);
        label_down_tv = (TextView) findViewById(R.id.label_down_tv);
        tv_price1 = (TextView) findViewById(R.id.tv_price1);
        // Subscription views: the two bottom buttons and the plan rows that onChanged fills for
        // flag 6.
        pre_bottom_ll_dingqigou = (LinearLayout) findViewById(R.id.pre_bottom_ll_dingqigou);
        pre_msg_tv_dingqigou = (TextView) findViewById(R.id.pre_msg_tv_dingqigou);
        pre_collect_tv_dingqigou = (TextView) findViewById(R.id.pre_collect_tv_dingqigou);
        cart_tv_dingqigou = (TextView) findViewById(R.id.cart_tv_dingqigou);
        all_pre_tv_dingqigou = (TextView) findViewById(R.id.all_pre_tv_dingqigou);
        litter_pre_tv_dingqigou = (TextView) findViewById(R.id.litter_pre_tv_dingqigou);
        ll_dingqigou = (LinearLayout) findViewById(R.id.ll_dingqigou);
        tv_qiding = (TextView) findViewById(R.id.tv_qiding);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        tv_cishu_one = (TextView) findViewById(R.id.tv_cishu_one);
        tv_cishu_two = (TextView) findViewById(R.id.tv_cishu_two);
        ll_two = (LinearLayout) findViewById(R.id.ll_two);
        tv_cishu_three = (TextView) findViewById(R.id.tv_cishu_three);
        tv_cishu_four = (TextView) findViewById(R.id.tv_cishu_four);
        tv_jianshu = (TextView) findViewById(R.id.tv_jianshu);

        pre_msg_tv_dingqigou.setOnClickListener(this);
        pre_collect_tv_dingqigou.setOnClickListener(this);
        cart_tv_dingqigou.setOnClickListener(this);
        all_pre_tv_dingqigou.setOnClickListener(this);
        litter_pre_tv_dingqigou.setOnClickListener(this);
        suit_rl = (RelativeLayout) findViewById(R.id.suit_rl);
        suit_title_tv = (TextView) findViewById(R.id.suit_title_tv);
        suit_more_iv = (ImageView) findViewById(R.id.suit_more_iv);
        suit_more_iv.setOnClickListener(this::onClick);
        suit_title_rv = (RecyclerView) findViewById(R.id.suit_title_rv);
        suit_rv = (RecyclerView) findViewById(R.id.suit_rv);
        suit_total_tv = (TextView) findViewById(R.id.suit_total_tv);
        suit_old_total_tv = (TextView) findViewById(R.id.suit_old_total_tv);
        suit_buy_tv = (TextView) findViewById(R.id.suit_buy_tv);
        suit_buy_tv.setOnClickListener(this::onClick);

        packagePromotionDtoListBeans = new ArrayList<>();
        // The package titles share this list; onChanged appends the detail's packages to it and
        // notifies the adapter.
        suitTitleAdapter = new SuitTitleAdapter(R.layout.item_suit_title_layout, packagePromotionDtoListBeans);
        suit_title_rv.setAdapter(suitTitleAdapter);
        suitAdapter = new SuitAdapter();
        suit_rv.setAdapter(suitAdapter);
        // Sale-type tags; the adapter was built at field initialisation over saleTypelist.
        RecyclerView rv_sale_type = (RecyclerView) findViewById(R.id.rv_sale_type);
        rv_sale_type.setAdapter(saleTypeAdapter);
        iv_doorsshop = findViewById(R.id.iv_doorsshop);

        tv_xiangqing = findViewById(R.id.tv_xiangqing);
        tv_name = findViewById(R.id.tv_name);
        tv_weizhi = findViewById(R.id.tv_weizhi);
        tv_juli = (TextView) findViewById(R.id.tv_juli);
        // Tapping the distance label opens the map chooser for the nearest store.
        tv_juli.setOnClickListener(view -> {
            goDiTu();
        });

        // Self-operated and shop blocks; onChanged shows exactly one of them, depending on
        // storeId.
        ll_ziying = (LinearLayout) findViewById(R.id.ll_ziying);
        ll_kuajing = (LinearLayout) findViewById(R.id.ll_kuajing);
        iv_shop_to = findViewById(R.id.iv_shop_to);
        tv_kuajing_name = findViewById(R.id.tv_kuajing_name);

        //推荐店铺
        RecyclerView rv_shop_info = (RecyclerView) findViewById(R.id.rv_shop_info);

        shopInfoAdapter = new ShopInfoAdapter(R.layout.adapter_shop_info, productMerchantRecommandList);
        rv_shop_info.setAdapter(shopInfoAdapter);
        // Opens the recommended product's detail with its store id and then finishes this page, so
        // back does not return here. The store id string must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        shopInfoAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
            new DefaultUriRequest(CommodityDetailsActivity.this, "/commodity_details").putExtra("commodity_id",productMerchantRecommandList.get(position1).getId())
                    .putExtra("newStoreId",Integer.valueOf(productMerchantRecommandList.get(position1).getStoreId()))
                    .start();
            finish();
        });

        // Express and self-pickup labels, shown by the detail's delivery mode array.
        tv_kuaidiyunshu = findViewById(R.id.tv_kuaidiyunshu);
        tv_zitiyunshu = findViewById(R.id.tv_zitiyunshu);
        RelativeLayout rl_dwxc = (RelativeLayout) findViewById(R.id.rl_dwxc);
        rl_dwxc.setOnClickListener(view -> {
            // Opens the experience-store route; the detail is not needed.
            new DefaultUriRequest(this, "/experience_store").start();
        });

        tv_shouqing = findViewById(R.id.tv_shouqing);

        //优惠券
        RecyclerView couponRecyclerView = (RecyclerView) findViewById(R.id.coupon_rv);
        splitList = new ArrayList<>();
        // Coupon row adapter over splitList.
        voucherAdapter = new CouponAdapter(R.layout.adapter_coupon, splitList);
        couponRecyclerView.setAdapter(voucherAdapter);

        // Activity notice row; onChanged and the SKU value taps show it when a notice exists.
        rl_yugao = (RelativeLayout) findViewById(R.id.rl_yugao);
        tv_yugao = (TextView) findViewById(R.id.tv_yugao);

        // listener() registers callbacks on groupCommodityAdapter, suitTitleAdapter and
        // suitAdapter, so it must run after those adapters are created above.
        listener();

        fahuo_address_tv = (TextView) findViewById(R.id.fahuo_address_tv);

    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Extras are read first and the link Uri second. Each extra is fetched by its literal key
        // and cast, so a commodity_id or newStoreId that is not an Integer throws
        // ClassCastException.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.get("commodity_id") != null) {
                productId = (Integer)bundle.get("commodity_id");
            }
            if (bundle.get("newStoreId") != null) {
                newStoreId = (Integer)bundle.get("newStoreId");
            }
            Logger.d("newStoreId = %s",newStoreId);
            if (bundle.get("sku_code") != null) {
                skuCode = (String)bundle.get("sku_code");
            }
            if (bundle.get("groupMembers") != null) {
                groupMembers = (String)bundle.get("groupMembers");
            }
            if (bundle.get("orderId") != null) {
                orderId = (String)bundle.get("orderId");
            }
            Logger.d("拼团 groupMembers = %s",groupMembers);
            Logger.d("拼团 orderId = %s",orderId);
            Logger.d("商品 skuCode = %s", skuCode);
        }
        // A non-numeric id in the query makes Integer.valueOf throw NumberFormatException here.
        Uri uri = getIntent().getData();
        Logger.d("商品 h5 getIntent().getData() = %s", getIntent().getData());
        if (uri != null) {
            h5_id = uri.getQueryParameter("id");
            h5_skuCode = uri.getQueryParameter("skuCode");
            if (h5_id != null) {
                productId = Integer.valueOf(h5_id);
            }

            if (h5_skuCode != null) {
                skuCode = h5_skuCode;
            }
            Logger.d("商品 h5 skuCode = %s", skuCode + "");
        }

        // Fragment 0 needs no product. Fragment 1 gets the product id as a string, which is "null"
        // when no id was supplied.
        mRecommendFragment = new ArrayList<>();
        mRecommendFragment.add(RecommendFragment.newInstance(0));
        mRecommendFragment.add(RecommendFragment.newInstance(1, productId + ""));
        recommend_tab.setViewPager(recommend_vp, recommendTitles, this, mRecommendFragment);
        // Three fixed presale step labels: deposit, balance, then shipping when due.
        appointList.add("预付定金");
        appointList.add("支付尾款");
        appointList.add("到期发货");
        appointStepAdapter = new AppointStepAdapter(appointList);
        appoint_rv.setAdapter(appointStepAdapter);

        // cardInfo and loadData both start requests at once and nothing here orders their replies.
        // Prices drawn by onChanged therefore use whatever level ids hold at that moment, which is
        // 0 before the card reply.
        cardInfo();
        loadData();
    }


    private void cardInfo() {
        // A null reply leaves both level fields as they were.
        mViewModel.cardInfo().observe(this, memberShipCardInfoBean -> {
            if (memberShipCardInfoBean != null) {
                memberLevelId_memberShipCardInfo = memberShipCardInfoBean.getMemberLevelId();
                memberLevelId = memberShipCardInfoBean.getMemberLevelId();
                Logger.d("memberLevelId_memberShipCardInfo = %s", memberLevelId_memberShipCardInfo);
            }
        });
    }


    private void initKFPhone() {
        Log.d("KFB", "initKFPhone: " + newStoreId);
        // Caches the customer-service bean for newStoreId. PickUp1 reads its phone number and
        // needs this bean to be non-null.
        mViewModel.getKFBean(newStoreId).observe(this, new Observer<KFBean>() {
            @Override
            public void onChanged(KFBean kfBean) {
                CommodityDetailsActivity.this.kfBean = kfBean;

            }
        });
    }


    @Override
    protected void onResume() {

        // Resumes the full-screen player when one exists, otherwise the inline one, before
        // super.onResume. The token is read again on every resume, so a login finished on another
        // screen applies as soon as the user returns.
        if (player_vedio != null) {
            getCurPlay().onVideoResume();
        }
        super.onResume();
        isPause = false;
        token = CacheManager.getToken();
        ignoreToken = true;
        if (isLookPic) {
            isLookPic = false;
        }
    }


    private void updateMsg() {
        // The unread badge shows only when the count is above 0, with its text from
        // ReminderSettings' display rule.
        int noReadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (noReadCount > 0) {
            msg_num_tv.setVisibility(View.VISIBLE);
        } else {
            msg_num_tv.setVisibility(View.GONE);
        }
        if (noReadCount > 0) {
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(noReadCount)));
        }
    }


    private void loadData() {
        // showLoadSuccess inside onChanged ends this loading state when the detail reply arrives.
        showLoading();
        // A caller may pass the literal text "null"; it is mapped back to a real null so it is not
        // sent as a SKU code.
        if ("null".equals(skuCode)) {
            skuCode = null;
        }
        mViewModel.getCommodityDetail(productId, skuCode, newStoreId).observe(this, commodityDetailBean -> {
            onChanged(commodityDetailBean);
        });
        mViewModel.getAddress().observe(this, addressBeans -> {
            // The address text joins province, city, region and detail with no separator. A null
            // or empty reply shows the placeholder from Constants and leaves addressId at 0.
            if (addressBeans != null && addressBeans.size() > 0) {
                address_tv.setText(addressBeans.get(0).getProvince() + addressBeans.get(0).getCity() + addressBeans.get(0).getRegion() + addressBeans.get(0).getDetailAddress());
                addressId = addressBeans.get(0).getId();
                this.addressBeans = addressBeans;
                addressList.clear();
                // The rows are built in the same order as addressBeans, so a picked row index maps
                // to the same address.
                for (int i = 0; i < addressBeans.size(); i++) {
                    if (i == 0) {
                        addressList.add(new PopMenu(true, addressBeans.get(i).getProvince() + addressBeans.get(i).getCity() + addressBeans.get(i).getRegion() + addressBeans.get(i).getDetailAddress()));
                    } else {
                        addressList.add(new PopMenu(false, addressBeans.get(i).getProvince() + addressBeans.get(i).getCity() + addressBeans.get(i).getRegion() + addressBeans.get(i).getDetailAddress()));
                    }
                }
            } else {
                address_tv.setText(Constants.address_first);
            }
        });
        // The cart badge, favourite state and coupons need only productId, so they start without
        // waiting for the detail.
        getCartNum();
        hasCollection();
        loadCoupon();
    }


    private String getFromHtml(String s1, String s2) {
        // Renders s1 large in the accent colour followed by s2 in grey. Callers pass the result
        // through Html.fromHtml; for example, ("3", "期起订") gives a large 3 followed by the
        // minimum-phases text.
        String s = "<font color='#9C1635'><big>" + s1 + "</big></font><font color='#333333'>" + s2 + "</font>";
        return s;
    }


    private void getSku(int type, int isVirtualOrder) {
        Logger.d("type = %s", type);
        // type is sent with the request; isVirtualOrder is only carried through to showSku. A null
        // reply changes nothing.
        mViewModel.getSku(productId, type).observe(this, sKuBean -> {
            if (sKuBean != null) {
                skuBean = sKuBean;
                // The first stock entry becomes the default choice, so the cart and order calls
                // have ids even if the sheet never resolves a match. spData keeps its earlier
                // value when the first entry's spData is empty.
                if (skuBean.getPmsSkuStockList() != null && skuBean.getPmsSkuStockList().size() > 0) {
                    if (!TextUtils.isEmpty(skuBean.getPmsSkuStockList().get(0).getSpData())) {
                        productSkuAttr = skuBean.getPmsSkuStockList().get(0).getSpData();
                    }
                    productSkuId = skuBean.getPmsSkuStockList().get(0).getId();
                    productSkuKey = skuBean.getPmsSkuStockList().get(0).getKey();
                }
                // Only group-buy pages (skuType 1) open the sheet from here, in buy mode and with
                // no payment-label view. Other pages fetch the SKUs silently and open the sheet
                // when a button is tapped.
                if (skuType == 1) {
                    showSku(skuBean, 2, isVirtualOrder, null);
                }

            }
        });
    }


    private void addCart() {
        // The analytics event is sent before the request, and a JSON error is only printed. The
        // VIP price slot carries the same price as the plain price slot.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("商品名称", commodityDetailBean.getName());
            jsonObject.put("商品编号", commodityDetailBean.getId());
            jsonObject.put("商品价格", commodityDetailBean.getPrice());
            jsonObject.put("商品vip价格", commodityDetailBean.getPrice());
            jsonObject.put("数量", quantity);
            ZhugeSDK.getInstance().track(this, "商品详情页-加入购物车-点击确定", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // storeId and storeName come from the online shop in onChanged, or keep their defaults.
        AddCartBean addCartBean = new AddCartBean();
        addCartBean.setProductId(productId);
        addCartBean.setProductSkuAttr(productSkuAttr);
        addCartBean.setProductSkuId(productSkuId);
        addCartBean.setProductSkuKey(productSkuKey);
        addCartBean.setQuantity(quantity);
        addCartBean.setStoreId(storeId);
        addCartBean.setStoreName(storeName);
        addCartBean.setActivityId(commodityDetailBean.getActivityId() + "");
        // newSkuCode is the code of the last stock entry the sheet resolved, or the default SKU
        // code from onChanged.
        addCartBean.setProductSkuCode(newSkuCode);

        // Maps the detail's activity flag to the cart's activity type
        if (commodityDetailBean.getActivityFlag() != null) {
            // Flags 0 and 2 both send type "1". As examples, flag 4 sends "11", and an unknown
            // flag sends "0", the same as a null flag.
            switch (commodityDetailBean.getActivityFlag()) {
                case 0:
                    addCartBean.setActivityTyep("1");
                    break;
                case 1:
                    addCartBean.setActivityTyep("9");
                    break;
                case 2:
                    addCartBean.setActivityTyep("1");
                    break;
                case 3:
                    addCartBean.setActivityTyep("5");
                    break;
                case 4:
                    addCartBean.setActivityTyep("11");
                    break;
                case 5:
                    addCartBean.setActivityTyep("8");
                    break;
                default:
                    addCartBean.setActivityTyep("0");
                    break;
            }
        } else {
            addCartBean.setActivityTyep("0");
        }

        Logger.d("请求加入购物车参数 addCartBean = %s", addCartBean);

        // A non-null reply counts as success: the badge is refreshed through getCartNum and a
        // toast is shown. A null reply gives no feedback here.
        mViewModel.addCart(addCartBean).observe(this, addCartResponse -> {
            if (addCartResponse != null) {
                getCartNum();
                ToastUtils.showToast("加入购物车成功");
                Logger.d("加入购物车成功");
            }
        });

    }


    private void getCartNum() {
        // A count of 0 or a null reply hides the cart badge; any other count is shown as text.
        mViewModel.getCartNum().observe(this, cartNum -> {
            if (cartNum != null) {
                if (cartNum.getCartCount() != 0) {
                    tv_cart_count.setVisibility(View.VISIBLE);
                    tv_cart_count.setText(cartNum.getCartCount() + "");
                } else {
                    tv_cart_count.setVisibility(View.GONE);
                }

            } else {
                tv_cart_count.setVisibility(View.GONE);
            }
        });
    }


    // 1 已收藏 0 未收藏
    private void hasCollection() {
        // The second argument is sent as 0L. Bounds are set from the drawable's minimum size
        // because setCompoundDrawables draws with whatever bounds it is given, and the same
        // drawable instance goes to all three collect buttons.
        mViewModel.hasCollection(productId, 0L).observe(this, collect -> {
            Drawable drawable1 = null;
            if (collect == 0) {
                drawable1 = getResources().getDrawable(R.drawable.collection);
                isCollection = false;
            } else if (collect == 1) {
                drawable1 = getResources().getDrawable(R.drawable.cancel_collection);
                isCollection = true;
            }
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            pre_collect_tv.setCompoundDrawables(null, drawable1, null, null);
            collection_tv.setCompoundDrawables(null, drawable1, null, null);
            pre_collect_tv_dingqigou.setCompoundDrawables(null, drawable1, null, null);
        });

    }


    private void deleteCollection() {
        // Sends a one-id list with type 0. On success the state is read again from the server
        // instead of being flipped locally.
        List<Integer> collection = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        collection.add(productId);
        addCommentsbean.setIds(collection);
        addCommentsbean.setType(0);
        mViewModel.deleteComment(addCommentsbean).observe(this, deleteSuccess -> {
            if (deleteSuccess) {
                ToastUtils.showToast("取消收藏成功");
                hasCollection();
            }
        });
    }


    private void addCollection() {
        // Same request shape as deleteCollection, sent to the add call; on success the state is
        // read again.
        List<Integer> collection = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        collection.add(productId);
        addCommentsbean.setIds(collection);
        addCommentsbean.setType(0);
        mViewModel.addComment(addCommentsbean).observe(this, isAddSuccess -> {
            if (isAddSuccess) {
                ToastUtils.showToast("收藏成功");
                hasCollection();
            }
        });
    }


    private void loadCoupon() {
        // A null reply keeps couponBeans unchanged, which is still null if no reply has succeeded
        // yet; showCoupons passes it on as it is.
        mViewModel.getCoupons(productId).observe(this, coupons -> {
            if (coupons != null) {
                couponBeans = coupons;
            }
        });
    }


    private void getGroupList() {
        // The header shows the group count and the adapter's list is replaced, so the refresh
        // button swaps the rows instead of appending.
        mViewModel.getGroupList(productId, 0).observe(this, groupListBean -> {
            if (groupListBean != null) {
                group_title_tv.setText("已有" + groupListBean.getGroupCount() + "人参与活动");
                groupCommodityAdapter.setNewData(groupListBean.getRecordDtoList());
            }
        });
    }


    private void makeUpGroupValidate(int recordId, int virtualOrder) {
        // "1" in data means the user may join. The record becomes newParentOrderId and, unless the
        // page is a preview, the page switches to join mode (openGroupFlag 1, pintuan_Tag 5,
        // pinTuanType 2) and fetches SKUs with type 1; with skuType 1 that reply opens the buy
        // sheet. Any other data shows the already-joined toast, and a null reply does nothing.
        mViewModel.makeUpGroupValidate(recordId).observe(this, makeGroupValidateBean -> {
            if (makeGroupValidateBean != null) {
                if ("1".equals(makeGroupValidateBean.data)) {
                    newParentOrderId = recordId;
                    if (previewFlag == 0) {
                        ToastUtils.showToast("后台发布商品预览");
                    } else {
                        openGroupFlag = 1;
                        pintuan_Tag = 5;
                        pinTuanType = 2;
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 11");
                        getSku(1, virtualOrder);
                    }
                } else {
                    ToastUtils.showToast("你已参团");
                }
            }
        });
    }


    private void listener() {
        tv_go_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shop page with the id, picture and name saved by onChanged; before the
                // detail arrives these are the defaults or null.
                new DefaultUriRequest(view.getContext(), "/mine_shop_store")
                        .putExtra("storeId", storeId)
                        .putExtra("pic", pic)
                        .putExtra("name", nameX)
                        .start();
            }
        });
        nsv_good.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each section counts as reached 180 px before its top. For example, with
                // comment_ll at 1200, scrollY 1019 still selects tab 0 and 1020 selects tab 1. The
                // detail tab bar appears only past the top of commodity_bottom_ll.
                if (scrollY < comment_ll.getTop() - 180) {
                    commodity_tab.setVisibility(View.GONE);
                    firstLevelChoice(0);
                } else if (scrollY < recommend_detail_ll.getTop() - 180) {
                    commodity_tab.setVisibility(View.GONE);
                    firstLevelChoice(1);
                } else if (scrollY < commodity_bottom_ll.getTop() - 180) {
                    commodity_tab.setVisibility(View.GONE);
                    firstLevelChoice(2);
                } else {
                    commodity_tab.setVisibility(View.VISIBLE);
                    firstLevelChoice(3);
                }

                // The second-level tabs split the detail area by the measured heights of the intro
                // and pack blocks, with the same 180 px lead as the first-level tabs.
                if (commodity_tab.isShown()) {
                    if (scrollY < (commodity_bottom_ll.getTop() + +introduce_sub_tv.getMeasuredHeight() + introduce_webview.getMeasuredHeight() - 180)) {
                        secondLevelChoice(0);
                    } else if (scrollY < (commodity_bottom_ll.getTop() + +introduce_sub_tv.getMeasuredHeight() + introduce_webview.getMeasuredHeight()
                            + pack_sub_tv.getMeasuredHeight() + pack_webview.getMeasuredHeight() - 180)) {
                        secondLevelChoice(1);
                    } else {
                        secondLevelChoice(2);
                    }
                }
            }
        });

        /**
         * AppBarLayout 滑动监听事件
         */
        al_shop_detail.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // isBottom becomes true when the bar is fully collapsed and false at any other offset.
            if (appBarLayout.getTotalScrollRange() == -verticalOffset) {//收缩了
                if (isBottom == false) {
                    isBottom = true;

                }
            } else {
                isBottom = false;
            }
            // The fade waits until the banner has been measured. A 1 px banner would give a
            // half-height of 0, and that case falls back to 255.
            if (vp_banner == null || vp_banner.getMeasuredHeight() == 0) {
                return;
            }
            int totalHeight = vp_banner.getMeasuredHeight() / 2;
            if (totalHeight == 0) {
                totalHeight = 255;
            }
            // Alpha stays 0 up to 50 px, becomes 255 beyond half the banner height, and scales in
            // between. Example with an 800 px banner: half is 400; offset -225 gives
            // (225-50)*200/(400-50) = 100. Exactly 400 gives 200, so the value jumps to 255 just
            // past half height.
            if (Math.abs(verticalOffset) <= 50) {//根据verticalOffset绝对值 确定透明度
                mAlpha = 0;
            } else if (Math.abs(verticalOffset) > totalHeight) {
                mAlpha = 255;
            } else {
                mAlpha = (Math.abs(verticalOffset) - 50) * 200 / (totalHeight - 50);
            }
            if (mAlpha <= 0) {
                // Fully transparent header: the tab strip hides and the icon variants for the
                // transparent header are used. The close button shows only while a video is
                // playing.
                if (isPlay) {
                    //播放元素展示出来
                    close_vedio.setVisibility(View.VISIBLE);
                } else {
                    //播放元素不要展示出来
                    close_vedio.setVisibility(View.GONE);
                }

                llHead.setBackgroundColor(Color.argb(0, 255, 255, 255));
                ll_tab.setVisibility(View.GONE);
                iv_back.setImageResource(R.drawable.commodity_back_bg);
                iv_more.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                iv_share.setImageResource(R.drawable.commodity_share_bg);
            } else if (mAlpha >= 255) {
                // Opaque header: a playing inline video shrinks once into the small window at a
                // point computed from dip sizes, and rotation is turned off while it is small.
                close_vedio.setVisibility(View.GONE);
                if (!isSamll && isPlay) {
                    isSamll = true;
                    int top = CommonUtil.dip2px(this, 150);
                    int left = CommonUtil.dip2px(this, 100);
                    player_vedio.showSmallVideo(new Point(top, left), true, true);
                    orientationUtils.setEnable(false);
                }

                llHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                iv_back.setImageResource(R.drawable.icon_arrow_back);
                iv_more.setImageResource(R.drawable.more_dian);
                iv_share.setImageResource(R.drawable.share);
            } else {
                // Partial fade: the header is tinted and the tabs show. If the video was small,
                // rotation is turned on again and startWindowFullscreen is called on the player 50
                // ms later.
                llHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                ll_tab.setVisibility(View.VISIBLE);
                iv_back.setImageResource(R.drawable.commodity_back_bg);
                iv_more.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                iv_share.setImageResource(R.drawable.commodity_share_bg);
                if (isSamll) {
                    isSamll = false;
                    orientationUtils.setEnable(true);
                    player_vedio.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player_vedio.startWindowFullscreen(CommodityDetailsActivity.this, false, true);
                        }
                    }, 50);
                }
            }
        });
        // Only taps on group_btn inside a row are reported. Such a tap marks a join (openGroupFlag
        // 1) with that row's order id and fetches SKUs with type 1, which opens the buy sheet on a
        // group-buy page.
        groupCommodityAdapter.addChildClickViewIds(R.id.group_btn);
        groupCommodityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            openGroupFlag = 1;
            parentOrderId = groupCommodityAdapter.getData().get(position).getOrderId();
            Log.d("CommodityDetailsActivit", "makeUpGroupValidate: " + 1010);
            getSku(1, 0);
        });
        suitTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.d("CommodityDetailsActivit", "listener: 111");
            adapter.getData();
            // The loop marks only the tapped package as checked. id_2 and productId1 are read from
            // the tapped position on every pass, so they end with the same values a single read
            // would give.
            for (int i = 0; i < commodityDetailBean.getPackagePromotionDtoList().size(); i++) {
                id_2 = commodityDetailBean.getPackagePromotionDtoList().get(position).getId();
                productId1 = commodityDetailBean.getPackagePromotionDtoList().get(position).getPackagePromotionProductList().get(0).getProductId();
                if (i == position) {
                    Log.d("CommodityDetailsActivit", "listener11: " + position + "---" + i);
                    commodityDetailBean.getPackagePromotionDtoList().get(i).setCheck(true);
                } else {
                    Log.d("CommodityDetailsActivit", "listener22: " + position + "---" + i);
                    commodityDetailBean.getPackagePromotionDtoList().get(i).setCheck(false);
                }
            }
            suitTitleAdapter.notifyDataSetChanged();

            // The product rows and both totals come from the tapped package. The strike-through
            // set on suit_old_total_tv in onChanged stays on that view.
            checkSuit = position;
            suitAdapter.setNewData(commodityDetailBean.getPackagePromotionDtoList().get(position).getPackagePromotionProductList());
            suit_total_tv.setText(commodityDetailBean.getPackagePromotionDtoList().get(position).getPromotionPrice().toString());
            suit_old_total_tv.setText(commodityDetailBean.getPackagePromotionDtoList().get(position).getPrice().toString());
        });
        suitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any product row in the package opens the combination screen for the current
                // product's id.
                SuitCombinationActivity.start(CommodityDetailsActivity.this, commodityDetailBean.getId());
            }
        });
    }


    @Override
    public void onClick(View view) {
        // This check is a separate if statement, so after its toast the else-if chain below still
        // runs, and no branch in it matches this id.
        if (view.getId() == R.id.seckill_buy_tv) {
            ToastUtils.showToast("立即秒杀");
        }
        if (view.getId() == R.id.reduc_price_tv) {
            // Needs a login and a non-preview product. The detail's price is passed as a string
            // together with the current SKU id.
            if (token == null) {
                LoginNewActivity.start(CommodityDetailsActivity.this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            PriceReducActivity.start(this,
                    productId,
                    productSkuId,
                    String.valueOf(commodityDetailBean.getPrice()));
        } else if (view.getId() == R.id.commodity_ll) {
            // The app bar is expanded first and the scroll is posted, so the scroll runs after the
            // app-bar change already requested. The target is the top of the product block.
            al_shop_detail.setExpanded(true);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, commodity_detail_ll.getTop());
                        }
                    }
            );
        } else if (view.getId() == R.id.evaluate_ll) {
            // The other section tabs collapse the app bar and stop 180 px above their section, the
            // same lead the scroll listener uses, so the highlight it picks matches the tab that
            // was tapped.
            al_shop_detail.setExpanded(false);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, comment_ll.getTop() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.recommend_ll) {
            al_shop_detail.setExpanded(false);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, recommend_detail_ll.getTop() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.detail_ll) {
            al_shop_detail.setExpanded(false);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, commodity_bottom_ll.getTop() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.introduce_ll) {//商品介绍
            // Second-level taps set the highlight first; each posted scroll then lands where the
            // scroll listener keeps that same tab selected.
            secondLevelChoice(0);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, commodity_bottom_ll.getTop() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.param_ll) {//规格参数
            secondLevelChoice(1);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // For example, with the detail top at 3000, an intro title of 60 px
                            // and an intro WebView of 900 px, this scrolls to 3780.
                            nsv_good.smoothScrollTo(0, commodity_bottom_ll.getTop() + introduce_sub_tv.getMeasuredHeight() + introduce_webview.getMeasuredHeight() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.pack_ll) {//包装信息
            secondLevelChoice(2);
            nsv_good.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            nsv_good.smoothScrollTo(0, commodity_bottom_ll.getTop() + introduce_sub_tv.getMeasuredHeight() + introduce_webview.getMeasuredHeight() + pack_sub_tv.getMeasuredHeight() + pack_webview.getMeasuredHeight() - 180);
                        }
                    }
            );
        } else if (view.getId() == R.id.iv_back) {
            // ignoreToken becomes false only on this path; the system back key goes through
            // onBackPressed and leaves it true.
            ignoreToken = false;
            this.finish();
        } else if (view.getId() == R.id.iv_share) {
            // Sharing needs a loaded detail and a non-preview product. The share request uses the
            // last resolved SKU code.
            if (commodityDetailBean == null) {
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            Logger.d("获取分享 skuCode = %s", newSkuCode);
            // sharePopu runs even when the bean is null. The web fields then keep whatever they
            // held before; on the first share the link is still null and nothing opens.
            mViewModel.getShare(1, productId, newSkuCode).observe(this, (bean) -> {
                if (bean != null) {
                    webUrl = bean.getUrl();
                    webTitle = bean.getName();
                    webDes = bean.getDescribe();
                    webPic = bean.getPic();
                }
                sharePopu();
            });
            // This event is logged when the share request starts, not when sharing succeeds;
            // successful shares are reported through afterShare.
            new BuriedPoint().initBBuriedPoint(3, 3, "分享商品：" + commodityDetailBean.getName());
        } else if (view.getId() == R.id.iv_more) {
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            // The quick-navigation menu opens anchored to the more icon; previews get only the
            // toast.
            new MenuAttachPop(this).showDialog(iv_more);
        } else if (view.getId() == R.id.add_cart_btn) {
            // Cart mode (status 1). Without a loaded detail name the tap does nothing.
            // litter_pre_tv is passed only as the source of the payment label the sheet reads for
            // presale pricing.
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (commodityDetailBean == null || commodityDetailBean.getName() == null) {
                return;
            }
            new BuriedPoint().initBBuriedPoint(3, 2, "加入购物车：" + commodityDetailBean.getName());
            showSku(skuBean, 1, 0, litter_pre_tv);
        } else if (view.getId() == R.id.buy_now_btn || view.getId() == R.id.litter_pre_tv) {
            // Buy mode (status 2). On presale pages the text of litter_pre_tv, set from priceType,
            // tells the sheet which price and order type to use; for example, priceType 1 labels
            // it full payment.
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            Log.d("CommodityDetailsActivit", "onClick: 1111");
            //一单
            showSku(skuBean, 2, 0, litter_pre_tv);
        } else if (view.getId() == R.id.all_pre_tv_dingqigou) {
            // dingqigou records the single-purchase subscription button (1) before the sheet
            // opens. The order screen receives it on the non-presale activity path.
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            dingqigou = 1;
            //一单
            showSku(skuBean, 2, 0, all_pre_tv_dingqigou);
        } else if (view.getId() == R.id.litter_pre_tv_dingqigou) {
            // Same as the branch above, but records the periodic subscription button as 2 and
            // passes that button's text to the sheet.
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            dingqigou = 2;
            //一单
            showSku(skuBean, 2, 0, litter_pre_tv_dingqigou);
        } else if (view.getId() == R.id.buy_now_btn || view.getId() == R.id.all_pre_tv) {
            //一单
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            // all_pre_tv passes its own text, so the sheet and the order use whichever payment
            // mode that button is labelled with.
            showSku(skuBean, 2, 0, all_pre_tv);
        } else if (view.getId() == R.id.cart_tv || view.getId() == R.id.cart_tv_dingqigou) {
            //去往购物车
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // The cart screen opens with argument 0 once logged in.
            ShopCarActivity.start(CommodityDetailsActivity.this, 0);
        } else if (view.getId() == R.id.tv_time) {
            //显示视频
            player_vedio.setVisibility(View.VISIBLE);
            iv_vedio.setVisibility(View.GONE);
            vp_banner.setCurrentItem(0);
            tv_step.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            // initVideo builds the player options on player_vedio, so it must run before the start
            // button is clicked. alreadyPlay then lets a swipe back to page 0 resume playback.
            initVideo();
            alreadyPlay = true;
            player_vedio.getStartButton().performClick();

        } else if (view.getId() == R.id.close_vedio) {
            // Restores the cover, counter and duration label. The player is released only if
            // onPrepared had marked it as playing.
            alreadyPlay = false;
            iv_vedio.setVisibility(View.VISIBLE);
            vp_banner.setCurrentItem(0);
            tv_step.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            player_vedio.setVisibility(View.GONE);
            if (isPlay) {
                getCurPlay().release();
            }
            isPlay = false;
        } else if (view.getId() == R.id.collection_tv
                || view.getId() == R.id.group_collect_tv
                || view.getId() == R.id.pre_collect_tv
                || view.getId() == R.id.pre_collect_tv_dingqigou) {
            // The analytics event fires before the login check, so taps from logged-out users are
            // tracked too. The toggle trusts isCollection from the last hasCollection reply.
            JSONObject jsonObject = new JSONObject();
            try {
                if (commodityDetailBean != null) {
                    jsonObject.put("商品名称", commodityDetailBean.getName());
                    jsonObject.put("商品编号", commodityDetailBean.getId());
                    jsonObject.put("商品价格", commodityDetailBean.getPrice());
                    jsonObject.put("商品vip价格", commodityDetailBean.getPrice());
                    ZhugeSDK.getInstance().track(this, "商品详情页-点击收藏", jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            if (isCollection) {
                deleteCollection();
            } else {
                addCollection();
            }
        } else if (view.getId() == R.id.service_tv
                || view.getId() == R.id.group_msg_tv
                || view.getId() == R.id.pre_msg_tv
                || view.getId() == R.id.pre_msg_tv_dingqigou) {
            // This branch reads the merchant shop only once the bean and its shop are loaded.
            if (commodityDetailBean == null || commodityDetailBean.getMerchantOnlineShop() == null) {
                return;
            }
            Logger.d("commodityDetailBean.getMerchantOnlineShop().getIdX() = %s", commodityDetailBean.getMerchantOnlineShop().getIdX());
            // Shop id 0 goes to the in-app help route, which needs a token read fresh from
            // CacheManager. Other shops go through WxConfig.WxKeFu with the shop's QR code URL,
            // and nothing happens when that URL is null or empty.
            if (commodityDetailBean.getMerchantOnlineShop().getIdX() == 0) {
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(this);
                    return;
                }
                Router.startUri(this, "/servicehelp");
            } else {
                if (qrCodeUrl != null && !qrCodeUrl.isEmpty())
                    WxConfig.WxKeFu(this, qrCodeUrl);
            }
        } else if (view.getId() == R.id.pre_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Opens the discount route on its presale fragment once logged in.
            new DefaultUriRequest(this, "/over_discount").putExtra("type", "mPresellFragment").start();
        } else if (view.getId() == R.id.specifications_iv) {
            // Status 0 is browse mode: the detail block shows, the confirm button hides, and no
            // login is needed.
            showSku(skuBean, 0, 0, litter_pre_tv);
        } else if (view.getId() == R.id.address_iv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Only logged-in users can pick an address.
            showAddress();
        } else if (view.getId() == R.id.service_iv) {
            // A new service pop each tap, filled with the current serviceList.
            serviceBottomPop = new ServiceBottomPop(this);
            serviceBottomPop.setData(serviceList).showDialog();
        } else if (view.getId() == R.id.coupon_iv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Only logged-in users can claim coupons.
            showCoupons();

        } else if (view.getId() == R.id.jump_evaluate_tv) {
            if (CacheManager.getToken() == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Passes the detail and the current selection (quantity, SKU attr, id and key,
            // address, skuType). The login check reads the token fresh from CacheManager.
            CommodityEvaluateActivity.start(this, commodityDetailBean, quantity, productSkuAttr, productSkuId, productSkuKey, addressId, skuType);
        } else if (view.getId() == R.id.open_vip_tv) {
            if (commodityDetailBean == null) return;
            // Opens the VIP purchase route only after the detail has loaded.
            new DefaultUriRequest(this, "/bug_vip").start();
        } else if (view.getId() == R.id.vip_tv) {

        } else if (view.getId() == R.id.iv_detail_pic) {
            // The pager's current index selects from bannerPicList, which was filled in the same
            // loop as the pages. isLookPic is cleared on the next onResume.
            isLookPic = true;
            //详情图片预览
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(vp_banner.getCurrentItem(), bannerPicList);
        } else if (view.getId() == R.id.iv_vedio) {
            // The video cover previews the same media list from the current page, like the picture
            // pages.
            isLookPic = true;
            PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(vp_banner.getCurrentItem(), bannerPicList);
        } else if (view.getId() == R.id.suit_more_iv) {
            // The combination screen opens for the current product id.
            SuitCombinationActivity.start(this, commodityDetailBean.getId());
        } else if (view.getId() == R.id.suit_buy_tv) {
            // Builds a one-store, one-item cart that holds only productId1, the first product of
            // the chosen package, and calls suitBuy with 12 and the package id id_2.
            List<ShoppingCarDataBean> listBeans = new ArrayList<>();
            ShoppingCarDataBean bean = new ShoppingCarDataBean();
            List<ShoppingCarDataBean.ListBean> beans = new ArrayList<>();
            ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
            listBean.setProductId(productId1);
            beans.add(listBean);
            bean.setList(beans);
            listBeans.add(bean);
            WriteOrderActivity.suitBuy(CommodityDetailsActivity.this, 12, id_2, listBeans);
        } else if (view.getId() == R.id.group_change_tv) {//刷新拼团
            // Reloads and replaces the group rows.
            getGroupList();
        } else if (view.getId() == R.id.group_tv) {//去往拼团
            // The go-to-group button only closes this page.
            finish();
        } else if (view.getId() == R.id.single_rl) {//立即
            if (token == null) {
                LoginNewActivity.start(CommodityDetailsActivity.this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            // Single purchase on a group-buy page: pinTuanType 1 makes the sheet use mallPrice2.
            // Because skuType is 1, the getSku reply opens the sheet at once.
            pintuan_Tag = 1;
            pinTuanType = 1;
            Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 99");
            getSku(0, 0);
        } else if (view.getId() == R.id.group_rl) {//拼团
            if (token == null) {
                LoginNewActivity.start(CommodityDetailsActivity.this);
                return;
            }
            if (previewFlag == 0) {
                ToastUtils.showToast("后台发布商品预览");
                return;
            }
            // When the extras carried groupMembers "1", orderId is parsed with Integer.valueOf and
            // validated as the group to join. Otherwise a new group starts, with openGroupFlag 0.
            if ("1".equals(groupMembers)) {
                makeUpGroupValidate(Integer.valueOf(orderId), 0);
            } else {
                openGroupFlag = 0;
                pintuan_Tag = 5;
                pinTuanType = 2;
                Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 88");
                getSku(1, 0);
            }
        } else if (view.getId() == R.id.sales_iv) {
            // Shows the full-reduction pop for the loaded detail.
            showSalesPop();
        }
    }


    /**
     * 联系客服
     */
    private void PickUp() {
        // Opens customer service through WxConfig.WxKeFu with no QR code URL.
        WxConfig.WxKeFu(this);
    }


    private void PickUp1() {

        // The popup is built and shown only while mPopupWindow is null, and the exit button nulls
        // it so the next call builds a fresh one. kfBean must already be set by initKFPhone,
        // because its phone fills the text.
        if (mPopupWindow == null) {
            View inflate = View.inflate(this, R.layout.kf_pop1, null);
            TextView phone = inflate.findViewById(R.id.kf_phone);
            TextView exit = inflate.findViewById(R.id.exit);
            ImageView clickIv = inflate.findViewById(R.id.click_iv);
            //创建弹窗的时候一定要指定宽和高，不能为0  -1为占满屏幕
            mPopupWindow = new PopupWindow(inflate, -1, -1);
            phone.setText(kfBean.getPhone());
            //展示弹窗
            mPopupWindow.showAsDropDown(constq);

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //消失弹窗
                    mPopupWindow.dismiss();
                    if (mPopupWindow != null) {
                        mPopupWindow = null;//手动置空
                    }

                }
            });
            clickIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the phone icon requests the call permission on the io/main
                    // schedulers and then dials kfBean's number.
                    RxPermissions rxPermissions = new RxPermissions(CommodityDetailsActivity.this);
                    rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .compose(RxSchedulers.io_main())
                            .doOnNext(b -> {
                                // The dial screen opens once the request result arrives, granted
                                // or not, as dialing needs no permission.
                                Intent intent = new Intent(Intent.ACTION_DIAL); //指定intent要执行的动作
                                intent.setData(Uri.parse("tel:" + kfBean.getPhone())); //为intent设置数据 协议
                                startActivity(intent);
                            }).subscribe();

                }
            });
        }

    }


    /**
     * 分享
     */
    private void sharePopu() {
        // Nothing shows until a share reply has set webUrl. The link gets one fixed string
        // replacement before sharing, while copyUrl copies the webUrl value without that
        // replacement.
        if (webUrl == null) {
            return;
        }
        ShareDetailBean shareDetailBean = new ShareDetailBean();
        String url = webUrl.replace("https://oldapp.shop.example", "http://oldapp.shop.example/");
        shareDetailBean.setShareWebUrl(url);
        shareDetailBean.setShareDescription(webDes);
        shareDetailBean.setShareTitle(webTitle);
        shareDetailBean.setShareImgUrl(webPic);
        // Every platform's success callback reports the share through afterShare; the poster
        // callback does nothing.
        new ShareBottomPop3(CommodityDetailsActivity.this).setContext(this).setData(shareDetailBean).setDialogListener(new ShareListener() {
            @Override
            public void wxSuccess() {
                afterShare();
            }

            @Override
            public void wxCircleSuccess() {
                afterShare();
            }

            @Override
            public void wbSuccess() {
                afterShare();
            }

            @Override
            public void qqSuccess() {
                afterShare();
            }

            @Override
            public void qqRoomSuccess() {
                afterShare();
            }

            @Override
            public void aliSuccess() {
                afterShare();
            }

            @Override
            public void posterImg() {

            }

            @Override
            public void zxingCreate() {
                // Code 200 turns the payload into a bitmap for bottomPopu, 401 sends the user to
                // login, and any other code shows the server message.
                mViewModel.createZxing(String.valueOf(productId),"productQRCode").observe(CommodityDetailsActivity.this, response -> {
                    if (response.code==200){
                        code = response.data.toString();
                        Log.e("TAG", "zxingCreate: "+code );
                        Bitmap commBitmap = VideoThumbnail.stringToBitmap(code);
                        bottomPopu(commBitmap);
                    } else if (response.code==401){
                        LoginNewActivity.start(CommodityDetailsActivity.this);
                    } else {
                        ToastUtils.showToast(response.message);
                    }

                });
            }

            @Override
            public void copyUrl() {
                // Copies the share link to the clipboard as plain text and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", webUrl);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
            }
        }).showDialog();
    }


    //分享后调用
    private void afterShare() {
        // Reports a finished share for productId; a non-200 response shows the server message.
        mViewModel.afterShare("productShare", productId).observe(this, response -> {
            if (response.code == 200) {
                Log.e("TAG", "afterShare分享成功");
            } else {
                ToastUtils.showToast(response.message);
            }
        });
    }


    /**
     * 优惠券
     */
    private void showCoupons() {
        // The pop and its listener are created once and reused. A claim uses the couponBeans entry
        // at the tapped position, then reloads the coupons and pushes the new list into the same
        // pop.
        if (couponBottomPop == null) {
            couponBottomPop = new CouponBottomPop(this);
            couponBottomPop.setDialogListener(new CouponBottomPop.DialogListener() {
                @Override
                public void getCoupon(int position) {
                    mViewModel.getCoupon(couponBeans.get(position).getId()).observe(CommodityDetailsActivity.this, b -> {
                        if (b) {
                            ToastUtils.showToast("您已成功领取一张优惠券");
                            mViewModel.getCoupons(productId).observe(CommodityDetailsActivity.this, getCoupon -> {
                                if (getCoupon != null) {
                                    couponBeans = getCoupon;
                                    couponBottomPop.setData(couponBeans);
                                }
                            });
                        }
                    });
                }
            });
        }
        // couponBeans may still be null here if the coupon reply has not arrived.
        couponBottomPop.setData(couponBeans).showDialog();
    }


    /**
     * 满减满折
     */
    private void showSalesPop() {
        // The pop is created once. The activity id and the discount list are set again on every
        // open, so it always shows the latest detail.
        if (null == salesBottomPop) {
            salesBottomPop = new SalesBottomPop(this);

        }
        salesBottomPop.setActivityId(commodityDetailBean.getActivityId());
        salesBottomPop.setData(commodityDetailBean.getFullDiscountDtoList()).showDialog();

    }


    /**
     * 分享二维码底部dialog
     */
    private void bottomPopu(Bitmap bitmap) {
        // A new full-screen popup on each call, dropped below constq. The empty ColorDrawable
        // background and outside touch are set after showAsDropDown.
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        View view = View.inflate(this, R.layout.popup_zxing, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView ivZxing = view.findViewById(R.id.iv_zxing);
        popupWindow.setContentView(view);
        popupWindow.showAsDropDown(constq);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        ivZxing.setImageBitmap(bitmap);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


    }



    /**
     * 地址
     */
    private void showAddress() {
        // A new pop on each call, filled with addressList.
        addressBottomPop = new AddressBottomPop(CommodityDetailsActivity.this);
        addressBottomPop.setData(addressList).setDialogListener(new AddressBottomPop.DialogListener() {
            @Override
            public void sure(int position) {
                // Only the picked row stays checked. addressBeans must hold the same order as
                // addressList, as loadData builds them, so the same index yields the right id.
                for (int k = 0; k < addressList.size(); k++) {
                    addressList.get(k).setCheck(false);
                }
                addressList.get(position).setCheck(true);
                address_tv.setText(addressList.get(position).getName());
                addressId = addressBeans.get(position).getId();
            }

            @Override
            public void addAddress() {
                // Opens the add-address screen with 0 and null; the list here is not reloaded.
                AddAddressActivity.start(CommodityDetailsActivity.this,0,null);

            }
        }).showDialog();
    }


    /**
     * status 0 browses specs, 1 adds to the cart, and 2 buys. paymentMethodTV supplies the presale
     * label, 全款预定 (full payment) or 定金预定 (deposit), which is read when a stock entry has activity
     * flag 5. All selection state lives in fields, so a new sheet carries on from the last one.
     */
    private void showSku(SkuBean carData2, int status, int isVirtualOrder, TextView paymentMethodTV) {
        if (carData2 == null) {
            ToastUtils.showToastOnline("获取规格失败");
            return;
        }

        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout._xpopup_shop_car_goods_size;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        ImageView iv_goods_xpopu = findViewById(R.id.iv_goods_xpopu);
                        TextView tv_goods_name_xpopu = findViewById(R.id.tv_goods_name_xpopu);
                        TextView tv_count_n = findViewById(R.id.tv_count_n);
                        TextView tv_goods_price_xpopu = findViewById(R.id.tv_goods_price_xpopu);
                        TextView tv_goods_number_xpopu = findViewById(R.id.tv_goods_number_xpopu);
                        TextView vip_goods_price_huaheng = findViewById(R.id.vip_goods_price_huaheng);
                        TextView tv_pcs_n = findViewById(R.id.tv_pcs_n);
                        ImageView iv_reduce_item = findViewById(R.id.iv_reduce_item);
                        ImageView iv_add_item = findViewById(R.id.iv_add_item);
                        EditText tv_price_item = findViewById(R.id.tv_price_item);
                        ImageView iv_close_size_xpopu = findViewById(R.id.iv_close_size_xpopu);
                        RecyclerView rv_goods_parent_xpopu = findViewById(R.id.rv_goods_parent_xpopu);
                        LinearLayout detail_ll = findViewById(R.id.detail_ll);
                        Button btn_add_xpopu = findViewById(R.id.btn_add_xpopu);
                        Button btn_buy_xpopu = findViewById(R.id.btn_buy_xpopu);
                        Button btn_ok_xpopu = findViewById(R.id.btn_ok_xpopu);
                        TextView tv_goods_price_vip_xpopu = findViewById(R.id.tv_goods_price_vip_xpopu);
                        ImageView vip_card_tvp_xpopu = findViewById(R.id.vip_card_tvp_xpopu);
                        LinearLayout gouwu_ll = findViewById(R.id.gouwu_ll);
                        Button btn_add_gouwu = findViewById(R.id.btn_add_gouwu);

                        // Status 0 shows the detail block and hides the confirm button; statuses 1
                        // and 2 hide the detail block and show confirm. The gouwu row hides in all
                        // three.
                        if (status == 0) {
                            detail_ll.setVisibility(View.VISIBLE);
                            btn_ok_xpopu.setVisibility(View.GONE);
                            gouwu_ll.setVisibility(View.GONE);
                        } else if (status == 1 || status == 2) {
                            detail_ll.setVisibility(View.GONE);
                            gouwu_ll.setVisibility(View.GONE);
                            btn_ok_xpopu.setVisibility(View.VISIBLE);
                        }
                        // The quantity starts at least at the minimum order; for example, a
                        // minimum of 3 with quantity 1 becomes 3. A minimum of 0 leaves the
                        // quantity as it is.
                        if (commodityDetailBean.getMinOrderNum() > 0 && quantity < commodityDetailBean.getMinOrderNum()) {
                            quantity = commodityDetailBean.getMinOrderNum();
                        }
                        tv_price_item.setText(quantity + "");
                        tv_price_item.setSelection(String.valueOf(quantity).length());
                        // First opening only: the selection is seeded from the detail's default
                        // SKU key, or from the first value of every attribute group when that key
                        // is empty.
                        if (ListUtils.isEmpty(skuList)) {
                            skuList = new LinkedList<>();
                            skuStr = new StringBuffer();
                            for (int i = 0; i < carData2.getPmsProductAttributeValueList().size(); i++) {

                            }
                            if (!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getKey())) {
                                for (int i = 0; i < carData2.getPmsSkuStockList().size(); i++) {
                                    // Finds the stock entry whose key equals the default key, then
                                    // collects every attribute value the key contains, in group
                                    // order, with each value's index for chooseList.
                                    if (commodityDetailBean.getPmsSkuStockDto().getKey().equals(carData2.getPmsSkuStockList().get(i).getKey())) {
                                        for (int j = 0; j < carData2.getPmsProductAttributeValueList().size(); j++) {
                                            for (int k = 0; k < carData2.getPmsProductAttributeValueList().get(j).getSubList().size(); k++) {
                                                if (commodityDetailBean.getPmsSkuStockDto().getKey().contains(carData2.getPmsProductAttributeValueList().get(j).getSubList().get(k))) {
                                                    skuList.add(carData2.getPmsProductAttributeValueList().get(j).getSubList().get(k));
                                                    skuStr.append(carData2.getPmsProductAttributeValueList().get(j).getSubList().get(k));
                                                    chooseList.add(k);
                                                }
                                            }
                                        }
                                        // Completes skuStr as values, comma, reversed values,
                                        // comma, for example "RedL,LRed,", so a two-part key
                                        // written in either order, followed by a comma, is found
                                        // in it.
                                        skuStr.append(",");
                                        for (int k = skuList.size() - 1; k >= 0; k--) {
                                            skuStr.append(skuList.get(k));
                                        }
                                        skuStr.append(",");
                                        productSkuAttr = carData2.getPmsSkuStockList().get(i).getSpData();
                                        productSkuId = carData2.getPmsSkuStockList().get(i).getId();
                                        productSkuKey = carData2.getPmsSkuStockList().get(i).getKey();
                                        // stockFlag 0 shows the stock count views; any other value
                                        // hides them.
                                        if (carData2.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                            tv_pcs_n.setVisibility(View.VISIBLE);
                                            tv_count_n.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_pcs_n.setVisibility(View.GONE);
                                            tv_count_n.setVisibility(View.GONE);
                                        }
                                        tv_goods_name_xpopu.setText(commodityDetailBean.getName());
                                        Glide.with(CommodityDetailsActivity.this)
                                                .load(carData2.getPmsSkuStockList().get(i).getPic())
                                                .into(iv_goods_xpopu);
                                        Logger.d("price = %s , vipNextPrice =%s , originalPrice = %s , isVipPrice =%s",
                                                carData2.getPmsSkuStockList().get(i).getPrice(),
                                                carData2.getPmsSkuStockList().get(i).getVipNextPrice(),
                                                carData2.getPmsSkuStockList().get(i).getOriginalPrice(),
                                                carData2.getPmsSkuStockList().get(i).getIsVipPrice()
                                        );
                                        // Group-buy products are priced by pinTuanType: 1 (alone)
                                        // uses mallPrice2 with the price twice, and 2 (group) uses
                                        // mallpinPrice2. Presale entries (flag 5) show the presale
                                        // price for full payment or the plain price for deposit
                                        // and hide the VIP views. All others go through
                                        // mallPrice3, which is told whether the user is logged
                                        // out.
                                        if (pintuan_activityFlag == 3) {
                                            if (pinTuanType == 1) {
                                                CommonMallPrice.mallPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                        tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                        carData2.getPmsSkuStockList().get(i).getPrice() + "",
                                                        carData2.getPmsSkuStockList().get(i).getPrice() + "",
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice() + "");
                                            }
                                            if (pinTuanType == 2) {
                                                CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                        tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            }

                                        } else {
                                            if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {
                                                if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                                    tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice(), 13, 17));
                                                    tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                    vip_goods_price_huaheng.setVisibility(View.GONE);
                                                } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                                    tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPrice(), 13, 17));
                                                    tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                    vip_goods_price_huaheng.setVisibility(View.GONE);
                                                }

                                            } else {
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                                CommonMallPrice.mallPrice3(getContext(), tv_goods_price_xpopu,
                                                        tv_goods_price_vip_xpopu, vip_card_tvp_xpopu,
                                                        commodityDetailBean.getIsVipPrice(),
                                                        memberLevelId_memberShipCardInfo,
                                                        token == null,
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            }
                                        }

                                        // The resolved code becomes newSkuCode and also labels the
                                        // sheet.
                                        newSkuCode = carData2.getPmsSkuStockList().get(i).getSkuCode();
                                        tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(i).getSkuCode());
                                        // Negative stock displays as (0), but stock keeps the raw
                                        // value; exactly 0 disables confirm and labels it as sold
                                        // out.
                                        if (carData2.getPmsSkuStockList().get(i).getStock() < 0) {
                                            tv_pcs_n.setText("(0)");
                                        } else {
                                            tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(i).getStock() + ")");
                                        }
                                        stock = carData2.getPmsSkuStockList().get(i).getStock();
                                        if (carData2.getPmsSkuStockList().get(i).getStock() == 0) {
                                            btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                            btn_ok_xpopu.setText("已售罄");
                                            btn_ok_xpopu.setEnabled(false);
                                        } else {
                                            btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                            btn_ok_xpopu.setText("确认");
                                            btn_ok_xpopu.setEnabled(true);
                                        }
                                    }
                                }
                            } else {

                                // With an empty default key, the first value of each group is
                                // chosen and the first stock entry is taken as the match. Pricing
                                // here uses mallPrice2, with vipNextPrice as the second price.
                                for (int i = 0; i < carData2.getPmsProductAttributeValueList().size(); i++) {
                                    skuList.add(carData2.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                                    skuStr.append(carData2.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                                    chooseList.add(0);
                                }
                                productSkuAttr = carData2.getPmsSkuStockList().get(0).getSpData();
                                productSkuId = carData2.getPmsSkuStockList().get(0).getId();
                                productSkuKey = carData2.getPmsSkuStockList().get(0).getKey();
                                if (carData2.getPmsSkuStockList().get(0).getStockFlag() == 0) {
                                    tv_pcs_n.setVisibility(View.VISIBLE);
                                    tv_count_n.setVisibility(View.VISIBLE);
                                } else {
                                    tv_pcs_n.setVisibility(View.GONE);
                                    tv_count_n.setVisibility(View.GONE);
                                }
                                tv_goods_name_xpopu.setText(commodityDetailBean.getName());
                                Glide.with(CommodityDetailsActivity.this)
                                        .load(carData2.getPmsSkuStockList().get(0).getPic())
                                        .into(iv_goods_xpopu);
                                CommonMallPrice.mallPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                        tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                        carData2.getPmsSkuStockList().get(0).getPrice() + "",
                                        carData2.getPmsSkuStockList().get(0).getVipNextPrice() + "",
                                        carData2.getPmsSkuStockList().get(0).getOriginalPrice() + "");

                                newSkuCode = carData2.getPmsSkuStockList().get(0).getSkuCode();
                                tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(0).getSkuCode());
                                if (carData2.getPmsSkuStockList().get(0).getStock() < 0) {
                                    tv_pcs_n.setText("(0)");
                                } else {
                                    tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(0).getStock() + ")");
                                }
                                stock = carData2.getPmsSkuStockList().get(0).getStock();
                                if (carData2.getPmsSkuStockList().get(0).getStock() == 0) {
                                    btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                    btn_ok_xpopu.setText("已售罄");
                                    btn_ok_xpopu.setEnabled(false);
                                } else {
                                    btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                    btn_ok_xpopu.setText("确认");
                                    btn_ok_xpopu.setEnabled(true);
                                }
                            }
                        } else {
                            // Later openings look up the entry that matches the remembered skuStr,
                            // ignoring spaces, and reset quantity to the minimum order or to 1.
                            tv_goods_name_xpopu.setText(commodityDetailBean.getName());
                            for (int i = 0; i < carData2.getPmsSkuStockList().size(); i++) {
                                // For example, the key "Red L" becomes "RedL" and is found as
                                // "RedL," inside "RedL,LRed,".
                                if (skuStr.toString().replaceAll(" ", "").contains(carData2.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "") + ",")) {
                                    Glide.with(CommodityDetailsActivity.this)
                                            .load(carData2.getPmsSkuStockList().get(i).getPic())
                                            .into(iv_goods_xpopu);
                                    if (pintuan_activityFlag == 3) {
                                        if (pinTuanType == 1) {
                                            CommonMallPrice.mallPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                    tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                    carData2.getPmsSkuStockList().get(i).getPrice() + "",
                                                    carData2.getPmsSkuStockList().get(i).getPrice() + "",
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice() + "");
                                        }
                                        if (pinTuanType == 2) {
                                            CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                    tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                        }

                                    } else {
                                        if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {
                                            if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                                tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice(), 13, 17));
                                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                            } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                                tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPrice(), 13, 17));
                                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                            }

                                        } else {
                                            vip_goods_price_huaheng.setVisibility(View.GONE);
                                            CommonMallPrice.mallPrice3(getContext(), tv_goods_price_xpopu,
                                                    tv_goods_price_vip_xpopu, vip_card_tvp_xpopu,
                                                    commodityDetailBean.getIsVipPrice(),
                                                    memberLevelId_memberShipCardInfo,
                                                    token == null,
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                        }
                                    }
                                    newSkuCode = carData2.getPmsSkuStockList().get(i).getSkuCode();
                                    tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(i).getSkuCode());
                                    if (carData2.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                        tv_pcs_n.setVisibility(View.VISIBLE);
                                        tv_count_n.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_pcs_n.setVisibility(View.GONE);
                                        tv_count_n.setVisibility(View.GONE);
                                    }
                                    if (carData2.getPmsSkuStockList().get(i).getStock() < 0) {
                                        tv_pcs_n.setText("(0)");
                                    } else {
                                        tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(i).getStock() + ")");
                                    }
                                    if (carData2.getPmsSkuStockList().get(i).getStock() == 0) {
                                        btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                        btn_ok_xpopu.setText("已售罄");
                                        btn_ok_xpopu.setEnabled(false);
                                    } else {
                                        btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                        btn_ok_xpopu.setText("确认");
                                        btn_ok_xpopu.setEnabled(true);
                                    }
                                    stock = carData2.getPmsSkuStockList().get(i).getStock();
                                    productSkuAttr = carData2.getPmsSkuStockList().get(i).getSpData();
                                    productSkuId = carData2.getPmsSkuStockList().get(i).getId();
                                    productSkuKey = carData2.getPmsSkuStockList().get(i).getKey();
                                    // Quantity resets on reopening, so a count typed in an earlier
                                    // sheet is not kept.
                                    if (commodityDetailBean.getMinOrderNum() > 0) {
                                        quantity = commodityDetailBean.getMinOrderNum();
                                        tv_price_item.setText(quantity + "");
                                        tv_price_item.setSelection(String.valueOf(quantity).length());
                                    } else {
                                        tv_price_item.setText("1");
                                        tv_price_item.setSelection(1);
                                        quantity = 1;
                                    }
                                }
                            }
                        }
                        // The adapter gets chooseList to highlight values; flClick updates this
                        // same list object.
                        GoodSizeAdapter goodSizeAdapter = new GoodSizeAdapter((ArrayList<SkuBean.PmsProductAttributeValueListBean>) carData2.getPmsProductAttributeValueList(),
                                CommodityDetailsActivity.this,
                                chooseList);
                        rv_goods_parent_xpopu.setAdapter(goodSizeAdapter);
                        goodSizeAdapter.setListener(new GoodSizeAdapter.ClickListener() {
                            @Override
                            public void flClick(int titlePosition, String key2, int position) {
                                // Replaces the tapped group's value and index, then rebuilds
                                // skuStr in the same values, comma, reversed values, comma form.
                                chooseList.set(titlePosition, position);
                                skuList.set(titlePosition, key2);
                                int len = skuStr.length();

                                skuStr.delete(0, len);

                                for (int i = 0; i < skuList.size(); i++) {
                                    skuStr.append(skuList.get(i));
                                }
                                skuStr.append(",");
                                for (int k = skuList.size() - 1; k >= 0; k--) {
                                    skuStr.append(skuList.get(k));
                                }
                                skuStr.append(",");
                                // index counts the matching stock entries. Exactly one match
                                // drives the full update of sheet and page; zero or several
                                // matches use the fallback after the loop.
                                int index = 0;
                                for (int i = 0; i < carData2.getPmsSkuStockList().size(); i++) {
                                    if (skuStr.toString().replaceAll(" ", "").contains(carData2.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "") + ",")) {
                                        index += 1;
                                        Glide.with(CommodityDetailsActivity.this)
                                                .load(carData2.getPmsSkuStockList().get(i).getPic())
                                                .into(iv_goods_xpopu);
                                        // Entries with a positive next-VIP price are priced only
                                        // on the first match. They also show the member block,
                                        // with a fresh discount list, unless the detail's member
                                        // level is 4.
                                        if (carData2.getPmsSkuStockList().get(i).getVipNextPrice() != null && carData2.getPmsSkuStockList().get(i).getVipNextPrice().doubleValue() > 0) {
                                            if (index == 1) {
                                                if (pintuan_activityFlag == 3 && pinTuanType == 2) {
                                                    CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                            tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                            carData2.getPmsSkuStockList().get(i).getPrice(),
                                                            carData2.getPmsSkuStockList().get(i).getPrice(),
                                                            carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                                } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {
                                                    if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                                        tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice(), 13, 17));
                                                        tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                        vip_goods_price_huaheng.setVisibility(View.GONE);
                                                    } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                                        tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPrice(), 13, 17));
                                                        tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                        vip_goods_price_huaheng.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    vip_goods_price_huaheng.setVisibility(View.GONE);
                                                    CommonMallPrice.mallPrice3(getContext(), tv_goods_price_xpopu,
                                                            tv_goods_price_vip_xpopu, vip_card_tvp_xpopu,
                                                            commodityDetailBean.getIsVipPrice(),
                                                            memberLevelId_memberShipCardInfo,
                                                            token == null,
                                                            carData2.getPmsSkuStockList().get(i).getPrice(),
                                                            carData2.getPmsSkuStockList().get(i).getPrice(),
                                                            carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                                }
                                            }
                                            if (commodityDetailBean.getMemberLevelId() != 4) {
                                                vip_ll.setVisibility(View.VISIBLE);
                                                mList = new ArrayList<>();
                                                List<SkuBean.PmsSkuStockListBean.MemberPriceListBean> memberPriceList
                                                        = carData2.getPmsSkuStockList().get(i).getMemberPriceList();
                                                if (!ListUtils.isEmpty(memberPriceList)) {
                                                    for (int j = 0; j < memberPriceList.size(); j++) {
                                                        // Each member price becomes a discount row whose
                                                        // saving is price minus member price; for example,
                                                        // 100 and 88 give 预计可剩下12元, about 12 yuan saved.
                                                        CommodityDetailBean.PmsMemberCardDiscountDto pmsMemberCardDiscountDto
                                                                = new CommodityDetailBean.PmsMemberCardDiscountDto(
                                                                Long.valueOf(memberPriceList.get(j).getMemberLevelId()),
                                                                memberPriceList.get(j).getMemberLevelName(),
                                                                "预计可剩下" + carData2.getPmsSkuStockList().get(i).getPrice().subtract(memberPriceList.get(j).getMemberPrice()) + "元",
                                                                carData2.getPmsSkuStockList().get(i).getPrice(),
                                                                memberPriceList.get(j).getMemberPrice()
                                                        );

                                                        mList.add(pmsMemberCardDiscountDto);
                                                    }
                                                }
                                            }
                                        } else if (pintuan_activityFlag == 3) {
                                            if (pinTuanType == 2) {
                                                CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                        tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            }
                                            if (pinTuanType == 1) {
                                                tv_goods_price_xpopu.setText("¥" + carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            }
                                            if (pinTuanType == 2) {
                                                tv_goods_price_xpopu.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice());
                                            }
                                            vip_ll.setVisibility(View.GONE);
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {
                                            if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                                tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice(), 13, 17));
                                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                            } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                                tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPrice(), 13, 17));
                                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                            }
                                        } else {
                                            vip_ll.setVisibility(View.GONE);
                                            vip_goods_price_huaheng.setVisibility(View.GONE);
                                            CommonMallPrice.mallPrice3(getContext(), tv_goods_price_xpopu,
                                                    tv_goods_price_vip_xpopu, vip_card_tvp_xpopu,
                                                    commodityDetailBean.getIsVipPrice(),
                                                    memberLevelId_memberShipCardInfo,
                                                    token == null,
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                        }
                                        newSkuCode = carData2.getPmsSkuStockList().get(i).getSkuCode();
                                        tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(i).getSkuCode());
                                        if (carData2.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                            tv_pcs_n.setVisibility(View.VISIBLE);
                                            tv_count_n.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_pcs_n.setVisibility(View.GONE);
                                            tv_count_n.setVisibility(View.GONE);
                                        }
                                        if (carData2.getPmsSkuStockList().get(i).getStock() < 0) {
                                            tv_pcs_n.setText("(0)");
                                        } else {
                                            tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(i).getStock() + ")");
                                        }
                                        stock = carData2.getPmsSkuStockList().get(i).getStock();
                                        if (carData2.getPmsSkuStockList().get(i).getStock() == 0) {
                                            btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                            btn_ok_xpopu.setText("已售罄");
                                            btn_ok_xpopu.setEnabled(false);
                                        } else {
                                            btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                            btn_ok_xpopu.setText("确认");
                                            btn_ok_xpopu.setEnabled(true);
                                        }
                                        productSkuAttr = carData2.getPmsSkuStockList().get(i).getSpData();
                                        productSkuId = carData2.getPmsSkuStockList().get(i).getId();
                                        productSkuKey = carData2.getPmsSkuStockList().get(i).getKey();
                                        if (commodityDetailBean.getMinOrderNum() > 0) {
                                            quantity = commodityDetailBean.getMinOrderNum();
                                            tv_price_item.setText(quantity + "");
                                            tv_price_item.setSelection(String.valueOf(quantity).length());
                                        } else {
                                            tv_price_item.setText("1");
                                            tv_price_item.setSelection(1);
                                            quantity = 1;
                                        }
                                        // The page follows the sheet: the title gets the key in
                                        // brackets, and the spec line shows the key.
                                        commodity_name_tv.setText(commodityDetailBean.getName() + "(" + productSkuKey + ")");
                                        specifications_tv.setText(productSkuKey);
                                        // The banner is rebuilt from the entry's pictures. Page 0
                                        // uses the video layout and replaces player_vedio and
                                        // iv_vedio, so later video calls act on the new page.
                                        bannerPicList.clear();
                                        //轮播图
                                        List<View> views = new ArrayList<>();
                                        for (int j = 0; j < carData2.getPmsSkuStockList().get(i).getPicList().size(); j++) {
                                            View bannerView;
                                            if (j == 0) {
                                                bannerView = View.inflate(CommodityDetailsActivity.this, R.layout.vedio_banner_item, null);
                                                player_vedio = bannerView.findViewById(R.id.player_vedio);
                                                iv_vedio = bannerView.findViewById(R.id.iv_vedio);
                                                ImageView iv_belt_pic = bannerView.findViewById(R.id.iv_belt_pic);
                                                iv_vedio.setOnClickListener(CommodityDetailsActivity.this::onClick);
                                                views.add(bannerView);
                                            } else {
                                                bannerView = View.inflate(CommodityDetailsActivity.this, R.layout.view_detail_pic, null);
                                                ImageView iv_detail_pic = bannerView.findViewById(R.id.iv_detail_pic);
                                                iv_detail_pic.setOnClickListener(CommodityDetailsActivity.this::onClick);
                                                GlideUtil.setGrid(CommodityDetailsActivity.this, carData2.getPmsSkuStockList().get(i).getPicList().get(j).getPic(), iv_detail_pic);
                                                views.add(bannerView);// 装进view集合
                                            }
                                            LocalMedia media = new LocalMedia();
                                            media.setPath(carData2.getPmsSkuStockList().get(i).getPicList().get(j).getPic());
                                            media.setChooseModel(carData2.getPmsSkuStockList().get(i).getPicList().get(j).getType());
                                            bannerPicList.add(media);
                                        }
                                        // The counter restarts at 1 of the entry's picture count.
                                        bannerPageSize = carData2.getPmsSkuStockList().get(i).getPicList().size();
                                        tv_step.setText(1 + "/" + bannerPageSize);
                                        //创建适配器填充数据
                                        BannerPagerAdapter adapter = new BannerPagerAdapter(views);

                                        vp_banner.setAdapter(adapter);
                                        // videoFlag 0 means the entry has a video: the duration
                                        // label shows and the video URL and cover are taken from
                                        // the entry.
                                        if (carData2.getPmsSkuStockList().get(i).getVideoFlag() == 0) {
                                            haveVedio = true;
                                            tv_time.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getVideoLength())) {
                                                int videoSecTime = Integer.valueOf(commodityDetailBean.getPmsSkuStockDto().getVideoLength()).intValue() * 1000;
                                                String videoMin = CountTimeUtil.formatMinute(videoSecTime);
                                                if (videoMin.length() == 1) {
                                                    videoMin = "0" + videoMin;
                                                }
                                                String videoSec = CountTimeUtil.formatSecond(videoSecTime);
                                                if (videoSec.length() == 1) {
                                                    videoSec = "0" + videoSec;
                                                }

                                                tv_time.setText(String.format("%s'%s''", videoMin, videoSec));
                                            }
                                            videoUrl = carData2.getPmsSkuStockList().get(i).getVideoUrl();
                                            videoPic = carData2.getPmsSkuStockList().get(i).getPicList().get(0).getPic();
                                        } else {
                                            haveVedio = false;
                                            tv_time.setVisibility(View.GONE);
                                        }
                                        // The notice row shows the entry's own activity notice, or
                                        // hides when it has none.
                                        if (!StringUtils.isEmpty(carData2.getPmsSkuStockList().get(i).getActivityNotice())) {
                                            rl_yugao.setVisibility(View.VISIBLE);
                                            tv_yugao.setText(carData2.getPmsSkuStockList().get(i).getActivityNotice());
                                        } else {
                                            rl_yugao.setVisibility(View.GONE);
                                        }

                                        // activityFlag now follows the entry, which changes which
                                        // order-screen overload the buy buttons pick.
                                        activityFlag = carData2.getPmsSkuStockList().get(i).getActivityFlag();
                                        Logger.d("price = %s , vipNextPrice =%s , originalPrice = %s , isVipPrice =%s , activityFlag = %s , vipPrice = %s",
                                                carData2.getPmsSkuStockList().get(i).getPrice(),
                                                carData2.getPmsSkuStockList().get(i).getVipNextPrice(),
                                                carData2.getPmsSkuStockList().get(i).getOriginalPrice(),
                                                carData2.getPmsSkuStockList().get(i).getIsVipPrice(),
                                                carData2.getPmsSkuStockList().get(i).getActivityFlag(),
                                                carData2.getPmsSkuStockList().get(i).getPrice()
                                        );
                                        // Group-buy pages keep their layout and, for a group buy
                                        // (pinTuanType 2), reprice the header and both bottom
                                        // buttons from the entry.
                                        if (pintuan_activityFlag == 3) {
                                            type_label_ll.setVisibility(View.GONE);
                                            add_cart_btn.setBackgroundColor(Color.parseColor("#FF164677"));
                                            add_cart_btn.setEnabled(true);
                                            rl_yuyueliucheng.setVisibility(View.GONE);
                                            //拼团
                                            if (pinTuanType == 2) {
                                                seckill_rl.setVisibility(View.VISIBLE);
                                                CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, now_price_tv, old_price_tv, old_price_tv2, imageView6,
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice());

                                                single_money_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getVipPrice());
                                                group_money_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice());

                                            }
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 2) {//秒杀
                                            type_label_ll.setVisibility(View.GONE);
                                            add_cart_btn.setBackgroundColor(Color.parseColor("#FF164677"));
                                            add_cart_btn.setEnabled(true);
                                            seckill_rl.setVisibility(View.VISIBLE);
                                            reduc_price_tv.setVisibility(View.GONE);
                                            price_ll.setVisibility(View.GONE);
                                            original_price_tv.setVisibility(View.GONE);
                                            now_price_tv.setText(carData2.getPmsSkuStockList().get(i).getPrice() + "");
                                            rl_yuyueliucheng.setVisibility(View.GONE);
                                            old_price_tv.getPaint().setFlags(old_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            old_price_tv.setText(carData2.getPmsSkuStockList().get(i).getOriginalPrice() + "");
                                            long currentTime = System.currentTimeMillis();
                                            // timeLimitFlag 1 counts down to the start time and 2
                                            // to the end time; both timestamps are parsed as
                                            // yyyy-MM-dd HH:mm:ss.
                                            if (carData2.getPmsSkuStockList().get(i).getTimeLimitFlag() == 1) {
                                                seckill_tip_tv.setText("距离开始还剩:");
                                                long startTime = DateUtils.dateToTimeStamp(carData2.getPmsSkuStockList().get(i).getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss");
                                                distanceTime = CountTimeUtil.getDistanceTime(currentTime, startTime);
                                            } else if (carData2.getPmsSkuStockList().get(i).getTimeLimitFlag() == 2) {
                                                seckill_tip_tv.setText("距离结束还剩:");
                                                long endTime = DateUtils.dateToTimeStamp(carData2.getPmsSkuStockList().get(i).getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss");
                                                distanceTime = CountTimeUtil.getDistanceTime(currentTime, endTime);
                                            }
                                            // The running timer is cancelled before it is
                                            // replaced, so on this path two timers do not write
                                            // the same labels.
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }
                                            countDownTimer = new CountDownTimer(distanceTime, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    // The day label shows only for a positive day part;
                                                    // the hour, minute and second labels update on every
                                                    // tick.
                                                    if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)).intValue() > 0) {
                                                        tv_time_day.setVisibility(View.VISIBLE);
                                                        tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                                                    } else {
                                                        tv_time_day.setVisibility(View.GONE);
                                                    }
                                                    tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                                    tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                                    tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                                                }

                                                @Override
                                                public void onFinish() {

                                                }
                                            };
                                            countDownTimer.start();
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 1) {
                                            // Flag 1 shows the type label row and a struck-through
                                            // original price, and hides the discount, card and
                                            // step views.
                                            type_label_ll.setVisibility(View.VISIBLE);
                                            commodity_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice());
                                            sales_price_tv.setVisibility(View.VISIBLE);
                                            sales_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            sales_price_tv.getPaint().setFlags(sales_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            original_price_tv.setVisibility(View.GONE);
                                            reduc_price_tv.setVisibility(View.GONE);
                                            vip_card_tv.setVisibility(View.GONE);
                                            rl_yuyueliucheng.setVisibility(View.GONE);
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 4) {
                                            // Flag 4 shows the price, a struck-through original
                                            // price and the tag label.
                                            commodity_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice());
                                            sales_price_tv.setVisibility(View.VISIBLE);
                                            sales_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            sales_price_tv.getPaint().setFlags(sales_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            reduc_price_tv.setVisibility(View.GONE);
                                            original_price_tv.setVisibility(View.GONE);
                                            vip_card_tv.setVisibility(View.GONE);
                                            tv_price1.setVisibility(View.VISIBLE);
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {//预定
                                            // Presale entries switch to the reservation bar with
                                            // the booked count and the presale price.
                                            pre_bottom_ll_dingqigou.setVisibility(View.GONE);
                                            pre_bottom_ll.setVisibility(View.VISIBLE);
                                            group_bottom_ll.setVisibility(View.GONE);
                                            ll_cart.setVisibility(View.GONE);
                                            seckill_rl.setVisibility(View.VISIBLE);
                                            sales_price_tv.setVisibility(View.GONE);
                                            seckill_tip.setBackgroundColor(Color.WHITE);
                                            seckill_tip.setText(carData2.getPmsSkuStockList().get(i).getActivityTypeName());
                                            now_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice() + "");
                                            old_price_tv.setText("已定" + carData2.getPmsSkuStockList().get(i).getSales() + "份");
                                            commodity_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice());
                                            vip_card_tv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yudingjia));
                                            rl_yuyueliucheng.setVisibility(View.VISIBLE);
                                            Logger.d("priceType = %s", carData2.getPmsSkuStockList().get(i).getPriceType());
                                            // priceType sets the two presale buttons. 0 greys out
                                            // full payment on all_pre_tv; 1 swaps the labels,
                                            // greying out deposit on the left and putting full
                                            // payment on litter_pre_tv, and hides the step header;
                                            // 2 enables both. Other values leave the buttons
                                            // unchanged.
                                            switch (carData2.getPmsSkuStockList().get(i).getPriceType()) {
                                                case 0:
                                                    all_pre_tv.setBackgroundColor(Color.parseColor("#D9D9D9"));
                                                    all_pre_tv.setEnabled(false);
                                                    all_pre_tv.setText("全款预定");
                                                    litter_pre_tv.setText("定金预定");
                                                    break;
                                                case 1:
                                                    all_pre_tv.setBackgroundColor(Color.parseColor("#D9D9D9"));
                                                    all_pre_tv.setEnabled(false);
                                                    all_pre_tv.setText("定金预定");
                                                    litter_pre_tv.setText("全款预定");
                                                    findViewById(R.id.view).setVisibility(View.GONE);
                                                    rl_top.setVisibility(View.GONE);
                                                    break;
                                                case 2:
                                                    all_pre_tv.setText("全款预定");
                                                    all_pre_tv.setEnabled(true);
                                                    litter_pre_tv.setText("定金预定");
                                                    break;
                                            }
                                            long currentTime = System.currentTimeMillis();
                                            if (carData2.getPmsSkuStockList().get(i).getTimeLimitFlag() == 1) {
                                                seckill_tip_tv.setText("距离开始还剩:");
                                                long startTime = DateUtils.dateToTimeStamp(carData2.getPmsSkuStockList().get(i).getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss");
                                                distanceTime = CountTimeUtil.getDistanceTime(currentTime, startTime);
                                            } else if (carData2.getPmsSkuStockList().get(i).getTimeLimitFlag() == 2) {
                                                seckill_tip_tv.setText("距离结束还剩:");
                                                long endTime = DateUtils.dateToTimeStamp(carData2.getPmsSkuStockList().get(i).getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss");
                                                distanceTime = CountTimeUtil.getDistanceTime(currentTime, endTime);
                                            }

                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }
                                            countDownTimer = new CountDownTimer(distanceTime, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)).intValue() > 0) {
                                                        tv_time_day.setVisibility(View.VISIBLE);
                                                        tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                                                    } else {
                                                        tv_time_day.setVisibility(View.GONE);
                                                    }
                                                    tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                                    tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                                    tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                                                }

                                                @Override
                                                public void onFinish() {

                                                }
                                            };
                                            countDownTimer.start();
                                        } else {
                                            // Any other flag restores the plain cart bar and plain
                                            // pricing through mallPrice3.
                                            pre_bottom_ll_dingqigou.setVisibility(View.GONE);
                                            pre_bottom_ll.setVisibility(View.GONE);
                                            group_bottom_ll.setVisibility(View.GONE);
                                            ll_cart.setVisibility(View.VISIBLE);
                                            type_label_ll.setVisibility(View.GONE);
                                            add_cart_btn.setBackgroundColor(Color.parseColor("#FF164677"));
                                            add_cart_btn.setEnabled(true);
                                            price_ll.setVisibility(View.VISIBLE);
                                            reduc_price_tv.setVisibility(View.GONE);
                                            seckill_rl.setVisibility(View.GONE);
                                            rl_yuyueliucheng.setVisibility(View.GONE);
                                            tv_price1.setVisibility(View.GONE);
                                            original_price_tv.setVisibility(View.GONE);
                                            CommonMallPrice.mallPrice3(getContext(), commodity_price_tv, sales_price_tv, vip_card_tv,
                                                    commodityDetailBean.getIsVipPrice(),
                                                    memberLevelId_memberShipCardInfo,
                                                    token == null,
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                        }
                                    }

                                }

                                // Zero or several matches: the sheet image and code and the page
                                // price come from the stock entry whose list index equals the
                                // tapped value's position in its group.
                                if (index != 1) {
                                    Glide.with(CommodityDetailsActivity.this)
                                            .load(carData2.getPmsSkuStockList().get(position).getPic())
                                            .into(iv_goods_xpopu);
                                    original_price_tv.setVisibility(View.GONE);
                                    CommonMallPrice.mallPrice3(getContext(), commodity_price_tv,
                                            sales_price_tv, vip_card_tv,
                                            commodityDetailBean.getIsVipPrice(),
                                            memberLevelId_memberShipCardInfo,
                                            token == null,
                                            carData2.getPmsSkuStockList().get(position).getPrice(),
                                            carData2.getPmsSkuStockList().get(position).getPrice(),
                                            carData2.getPmsSkuStockList().get(position).getOriginalPrice());
                                    newSkuCode = carData2.getPmsSkuStockList().get(position).getSkuCode();
                                    tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(position).getSkuCode());
                                    if (carData2.getPmsSkuStockList().get(position).getStockFlag() == 0) {
                                        tv_pcs_n.setVisibility(View.VISIBLE);
                                        tv_count_n.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_pcs_n.setVisibility(View.GONE);
                                        tv_count_n.setVisibility(View.GONE);
                                    }
                                    if (carData2.getPmsSkuStockList().get(position).getStock() < 0) {
                                        tv_pcs_n.setText("(0)");
                                    } else {
                                        tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(position).getStock() + ")");
                                    }
                                    stock = carData2.getPmsSkuStockList().get(position).getStock();
                                    if (carData2.getPmsSkuStockList().get(position).getStock() == 0) {
                                        btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                        btn_ok_xpopu.setText("已售罄");
                                        btn_ok_xpopu.setEnabled(false);
                                    } else {
                                        btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                        btn_ok_xpopu.setText("确认");
                                        btn_ok_xpopu.setEnabled(true);
                                    }
                                    productSkuAttr = carData2.getPmsSkuStockList().get(position).getSpData();
                                    productSkuId = carData2.getPmsSkuStockList().get(position).getId();
                                    productSkuKey = carData2.getPmsSkuStockList().get(position).getKey();
                                    if (commodityDetailBean.getMinOrderNum() > 0) {
                                        quantity = commodityDetailBean.getMinOrderNum();
                                        tv_price_item.setText(quantity + "");
                                        tv_price_item.setSelection(String.valueOf(quantity).length());
                                    } else {
                                        tv_price_item.setText("1");
                                        tv_price_item.setSelection(1);
                                        quantity = 1;
                                    }
                                    commodity_name_tv.setText(commodityDetailBean.getName() + "(" + productSkuKey + ")");
                                    specifications_tv.setText(productSkuKey);
                                }
                            }
                        });

                        // The add guards run in order: login, stock 0, quantity 0 (an empty
                        // field), then below the minimum order. If all pass, the sheet closes, the
                        // spec line shows skuStr, and addCart runs.
                        btn_add_xpopu.setOnClickListener(v -> {//加入购物车
                            if (token == null) {
                                LoginNewActivity.start(CommodityDetailsActivity.this);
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
                            if (commodityDetailBean.getMinOrderNum() > quantity) {
                                ToastUtils.showToast("商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件");
                                return;
                            }
                            dismiss();
                            specifications_tv.setText(skuStr.toString());
                            addCart();
                        });
                        // Same guards and the same action as the add button above.
                        btn_add_gouwu.setOnClickListener(v -> {
                            if (token == null) {
                                LoginNewActivity.start(CommodityDetailsActivity.this);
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
                            if (commodityDetailBean.getMinOrderNum() > quantity) {
                                ToastUtils.showToast("商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件");
                                return;
                            }
                            dismiss();
                            specifications_tv.setText(skuStr.toString());
                            addCart();
                        });

                        btn_buy_xpopu.setOnClickListener(v -> {
                            // The purchase event is logged before the guards, so blocked attempts
                            // are tracked too.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("商品名称", commodityDetailBean.getName());
                                jsonObject.put("商品编号", commodityDetailBean.getId());
                                jsonObject.put("商品价格", commodityDetailBean.getPrice());
                                jsonObject.put("商品vip价格", commodityDetailBean.getPrice());
                                jsonObject.put("数量", quantity);
                                ZhugeSDK.getInstance().track(CommodityDetailsActivity.this, "商品详情页-立即购买-点击确定", jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (token == null) {
                                LoginNewActivity.start(CommodityDetailsActivity.this);
                                return;
                            }
                            if (stock == 0) {
                                ToastUtils.showToastOnline("当前库存为0，请重新选择");
                                return;
                            }
                            if (quantity == 0) {
                                ToastUtils.showToastOnline("请选择购买数量");
                                return;
                            }
                            if (commodityDetailBean.getMinOrderNum() > quantity) {
                                ToastUtils.showToastOnline("商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件");
                                return;
                            }

                            dismiss();
                            List<ShoppingCarDataBean> shoppingCarDataBeanList = new ArrayList<>();
                            ShoppingCarDataBean shoppingCarDataBean = new ShoppingCarDataBean();
                            // storeId must parse as an integer; its default "1" does.
                            shoppingCarDataBean.setStoreId(Integer.parseInt(storeId));
                            shoppingCarDataBean.setStoreName(storeName);
                            List<ShoppingCarDataBean.ListBean> list = new ArrayList<>();
                            ShoppingCarDataBean.ListBean bean = new ShoppingCarDataBean.ListBean();
                            if (commodityDetailBean != null) {
                                bean.setProductId(commodityDetailBean.getId());
                                bean.setId(commodityDetailBean.getId());
                                bean.setProductName(commodityDetailBean.getName());
                                bean.setProductPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());
                                bean.setSpData(productSkuKey);
                                bean.setProductAttrKey(productSkuKey);
                                bean.setQuantity(quantity);
                                bean.setPrice(commodityDetailBean.getPrice());
                                bean.setActivityid(commodityDetailBean.getActivityId());
                            }
                            list.add(bean);
                            shoppingCarDataBean.setList(list);
                            shoppingCarDataBeanList.add(shoppingCarDataBean);
                            WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                            List<WriteOrderRequestBean.ListBean> listBeans = new ArrayList<>();
                            listBeans.add(new WriteOrderRequestBean.ListBean(productSkuId, quantity));
                            writeOrderRequestBean.setList(listBeans);
                            Logger.i("跳转 -1");
                            Logger.i("跳转 预览订单");
                            // Order screen choice: group-buy pages use type 3 with openGroupFlag
                            // and parentOrderId; any activity flag uses type 1 with that flag and
                            // the detail's activity id; otherwise plain type 1. The quantity is
                            // passed as the text shown in the field.
                            if (skuType == 1) {
                                Logger.i("跳转 -2");
                                WriteOrderActivity.start(CommodityDetailsActivity.this, 3, addressId, shoppingCarDataBeanList, writeOrderRequestBean, openGroupFlag, parentOrderId, newStoreId, newSkuCode, tv_price_item.getText().toString());
                            } else if (activityFlag != null) {
                                Logger.i("跳转 -3");
                                WriteOrderActivity.start(CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList, writeOrderRequestBean,
                                        activityFlag.intValue(), newStoreId, newSkuCode, tv_price_item.getText().toString(), commodityDetailBean.getActivityId().intValue());
                            } else {
                                Logger.i("跳转 -4");
                                WriteOrderActivity.start(CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList, writeOrderRequestBean,
                                        newStoreId, newSkuCode, tv_price_item.getText().toString());
                            }
                        });

                        btn_ok_xpopu.setOnClickListener(v -> {
                            // Status 1 repeats the add-to-cart guards with plain Toasts. Status 2
                            // repeats the buy flow and adds the SKU code to the order line; status
                            // 0 does nothing.
                            if (status == 1) {
                                if (token == null) {
                                    LoginNewActivity.start(CommodityDetailsActivity.this);
                                    return;
                                }
                                if (stock == 0) {
                                    Toast.makeText(CommodityDetailsActivity.this, "当前库存为0，请重新选择", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (quantity == 0) {
                                    Toast.makeText(CommodityDetailsActivity.this, "请选择购买数量", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (commodityDetailBean.getMinOrderNum() > quantity) {
                                    Toast.makeText(CommodityDetailsActivity.this, "商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dismiss();
                                specifications_tv.setText(skuStr.toString());
                                addCart();
                            } else if (status == 2) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("商品名称", commodityDetailBean.getName());
                                    jsonObject.put("商品编号", commodityDetailBean.getId());
                                    jsonObject.put("商品价格", commodityDetailBean.getPrice());
                                    jsonObject.put("商品vip价格", commodityDetailBean.getPrice());
                                    jsonObject.put("数量", quantity);
                                    ZhugeSDK.getInstance().track(CommodityDetailsActivity.this, "商品详情页-立即购买-点击确定", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (token == null) {
                                    LoginNewActivity.start(CommodityDetailsActivity.this);
                                    return;
                                }
                                if (stock == 0) {
                                    ToastUtils.showToastOnline("当前库存为0，请重新选择");
                                    return;
                                }
                                if (quantity == 0) {
                                    ToastUtils.showToastOnline("请选择购买数量");
                                    return;
                                }
                                if (commodityDetailBean.getMinOrderNum() > quantity) {
                                    ToastUtils.showToastOnline("商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件");
                                    return;
                                }
                                dismiss();
                                List<ShoppingCarDataBean> shoppingCarDataBeanList = new ArrayList<>();
                                ShoppingCarDataBean shoppingCarDataBean = new ShoppingCarDataBean();
                                shoppingCarDataBean.setStoreId(Integer.parseInt(storeId));
                                shoppingCarDataBean.setStoreName(storeName);
                                List<ShoppingCarDataBean.ListBean> list = new ArrayList<>();
                                ShoppingCarDataBean.ListBean bean = new ShoppingCarDataBean.ListBean();
                                if (commodityDetailBean != null) {
                                    bean.setActivityid(commodityDetailBean.getActivityId());
                                    bean.setActivityFlag(commodityDetailBean.getActivityFlag() == null ? null : commodityDetailBean.getActivityFlag() + "");
                                    bean.setProductId(commodityDetailBean.getId());
                                    bean.setId(commodityDetailBean.getId());
                                    bean.setProductName(commodityDetailBean.getName());
                                    bean.setProductPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());
                                    bean.setSpData(productSkuKey);
                                    bean.setProductAttrKey(productSkuKey);
                                    bean.setQuantity(quantity);
                                    bean.setPrice(commodityDetailBean.getPrice());
                                }
                                list.add(bean);
                                shoppingCarDataBean.setList(list);
                                shoppingCarDataBeanList.add(shoppingCarDataBean);
                                WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                                List<WriteOrderRequestBean.ListBean> listBeans = new ArrayList<>();
                                Logger.d("productSkuId = %s ， newSkuCode = %s", productSkuId, newSkuCode);
                                listBeans.add(new WriteOrderRequestBean.ListBean(productSkuId, quantity, newSkuCode));
                                writeOrderRequestBean.setList(listBeans);
                                // groupMembers "1" from the extras switches to joining the group
                                // whose id is orderId, overriding the values set earlier.
                                if ("1".equals(groupMembers)) {
                                    openGroupFlag = 1;
                                    newParentOrderId = Integer.valueOf(orderId);
                                }
                                Log.d("CommodityDetailsActivit", "onCreate: " + skuType + "--" + activityFlag + "--" + newStoreId);
                                Logger.i("跳转 预览订单");
                                // Group pages pass parentOrderId (the tapped row) and
                                // newParentOrderId (the validated or extras record), plus
                                // pintuan_Tag and isVirtualOrder.
                                if (skuType == 1) {
                                    Logger.i("跳转 -5");
                                    WriteOrderActivity.start(CommodityDetailsActivity.this, 3, addressId,
                                            shoppingCarDataBeanList, writeOrderRequestBean, openGroupFlag, parentOrderId, newStoreId, newSkuCode,
                                            newParentOrderId.intValue(), pintuan_Tag, tv_price_item.getText().toString(), isVirtualOrder);
                                } else if (activityFlag != null) {
                                    // Presale picks the order type from the payment label: full
                                    // payment gives 2 and deposit gives 0. For example,
                                    // litter_pre_tv labelled full payment under priceType 1 gives
                                    // 2.
                                    if (activityFlag == 5) {
                                        int type = 0;
                                        if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                            type = 2;
                                        } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                            type = 0;
                                        }
                                        Logger.i("跳转 -6");
                                        WriteOrderActivity.start(CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList,
                                                writeOrderRequestBean, activityFlag.intValue(), storeIds, newSkuCode, tv_price_item.getText().toString(), commodityDetailBean.getActivityId().intValue(), type);
                                    } else {
                                        // Other activities use the overload that takes dingqigou
                                        // first.
                                        Logger.i("跳转 -7");
                                        WriteOrderActivity.start(dingqigou, CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList,
                                                writeOrderRequestBean, activityFlag.intValue(), storeIds, newSkuCode, tv_price_item.getText().toString(), commodityDetailBean.getActivityId().intValue());
                                    }
                                } else {
                                    // With no activity flag the plain overload is used, with
                                    // storeIds as the store.
                                    Logger.i("跳转 -8");
                                    WriteOrderActivity.start(CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList,
                                            writeOrderRequestBean, storeIds, newSkuCode, tv_price_item.getText().toString());
                                }
                            }
                        });

                        iv_close_size_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the sheet without changing the selection state.
                                bottomPopupView.dismiss();
                            }
                        });

                        iv_add_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty text counts as 0. Plus stops when the count equals stock;
                                // the watcher also clamps higher typed values to stock.
                                String txt = tv_price_item.getText().toString();
                                if (txt == null || "".equals(txt)) {
                                    txt = "0";
                                }
                                if (Integer.valueOf(txt) == stock) {
                                    ToastUtils.showToast("数量超出范围");
                                    return;
                                }
                                tv_price_item.setText((Integer.parseInt(txt) + 1) + "");

                            }
                        });

                        iv_reduce_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Minus stops at 1 or 0 and at the minimum order; for example,
                                // with a minimum of 3 and text "3" it shows the minimum toast.
                                String txt = tv_price_item.getText().toString();
                                if ("".equals(txt)) {
                                    return;
                                }
                                if (txt.equals("1") || txt.equals("0")) {
                                    ToastUtils.showToast("商品不能再减少了");
                                    return;
                                }
                                if (commodityDetailBean.getMinOrderNum() > 0 && txt.equals((commodityDetailBean.getMinOrderNum() + ""))) {
                                    ToastUtils.showToast("该商品最小起购量为" + commodityDetailBean.getMinOrderNum());
                                    return;
                                }
                                tv_price_item.setText((Integer.parseInt(txt) - 1) + "");
                            }
                        });


                        tv_price_item.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Typed values above stock are replaced by stock; for example,
                                // stock 5 and "9" becomes "5". That setText re-enters the watcher
                                // with "5", which takes the else branch and stops. Empty text sets
                                // quantity to 0, which blocks the confirm buttons.
                                if (!s.toString().equals("")) {
                                    if (Integer.valueOf(s.toString()) > stock) {
                                        tv_price_item.setText(stock + "");
                                        tv_price_item.setSelection(String.valueOf(stock).length());
                                        quantity = stock;
                                    } else {
                                        tv_price_item.setSelection(s.length());
                                        quantity = Integer.valueOf(s.toString()).intValue();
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

                    /**
                     * 当库存预警值为空时按默认值预警
                     * 0|3
                     */
                    private void funAllarmeDice(TextView tv_pcs_n, int i) {
                        // Available stock is stock minus locked stock. With a low-stock threshold
                        // set (not null and not "0") the count shows at or below it; otherwise it
                        // shows below 4. For example, stock 10 and lock 8 give 2, shown as (2).
                        int stock = carData2.getPmsSkuStockList().get(i).getStock() - carData2.getPmsSkuStockList().get(i).getLockStock();
                        if (carData2.getPmsSkuStockList().get(i).getLowStock() != null && !"0".equals(carData2.getPmsSkuStockList().get(i).getLowStock())) {
                            if (stock <= Integer.parseInt(carData2.getPmsSkuStockList().get(i).getLowStock())) {
                                tv_pcs_n.setText("(" + stock + ")");
                                tv_pcs_n.setVisibility(View.VISIBLE);
                            } else {
                                tv_pcs_n.setVisibility(View.GONE);
                            }
                        } else {
                            if (stock < 4) {
                                tv_pcs_n.setText("(" + stock + ")");
                                tv_pcs_n.setVisibility(View.VISIBLE);
                            } else {
                                tv_pcs_n.setVisibility(View.GONE);
                            }
                        }
                    }

                }).show();
    }


    private void firstLevelChoice(int position) {
        // Highlights tab 0 to 3 (product, reviews, recommend, detail) and clears the other three;
        // any other value changes nothing.
        if (position == 0) {
            commodity_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            commodity_line.setVisibility(View.VISIBLE);
            evaluate_tv.setTextColor(getResources().getColor(R.color.font_black));
            evaluate_line.setVisibility(View.GONE);
            recommend_tv.setTextColor(getResources().getColor(R.color.font_black));
            recommend_line.setVisibility(View.GONE);
            detail_tv.setTextColor(getResources().getColor(R.color.font_black));
            detail_line.setVisibility(View.GONE);
        } else if (position == 1) {
            commodity_tv.setTextColor(getResources().getColor(R.color.font_black));
            commodity_line.setVisibility(View.GONE);
            evaluate_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            evaluate_line.setVisibility(View.VISIBLE);
            recommend_tv.setTextColor(getResources().getColor(R.color.font_black));
            recommend_line.setVisibility(View.GONE);
            detail_tv.setTextColor(getResources().getColor(R.color.font_black));
            detail_line.setVisibility(View.GONE);
        } else if (position == 2) {
            commodity_tv.setTextColor(getResources().getColor(R.color.font_black));
            commodity_line.setVisibility(View.GONE);
            evaluate_tv.setTextColor(getResources().getColor(R.color.font_black));
            evaluate_line.setVisibility(View.GONE);
            recommend_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            recommend_line.setVisibility(View.VISIBLE);
            detail_tv.setTextColor(getResources().getColor(R.color.font_black));
            detail_line.setVisibility(View.GONE);
        } else if (position == 3) {
            commodity_tv.setTextColor(getResources().getColor(R.color.font_black));
            commodity_line.setVisibility(View.GONE);
            evaluate_tv.setTextColor(getResources().getColor(R.color.font_black));
            evaluate_line.setVisibility(View.GONE);
            recommend_tv.setTextColor(getResources().getColor(R.color.font_black));
            recommend_line.setVisibility(View.GONE);
            detail_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            detail_line.setVisibility(View.VISIBLE);
        }
    }


    private void secondLevelChoice(int position) {
        // Highlights intro, spec or pack (0 to 2) and clears the other two; any other value
        // changes nothing.
        if (position == 0) {
            introduce_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            introduce_line.setVisibility(View.VISIBLE);
            param_tv.setTextColor(getResources().getColor(R.color.font_black));
            param_line.setVisibility(View.GONE);
            pack_tv.setTextColor(getResources().getColor(R.color.font_black));
            pack_line.setVisibility(View.GONE);
        } else if (position == 1) {
            introduce_tv.setTextColor(getResources().getColor(R.color.font_black));
            introduce_line.setVisibility(View.GONE);
            param_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            param_line.setVisibility(View.VISIBLE);
            pack_tv.setTextColor(getResources().getColor(R.color.font_black));
            pack_line.setVisibility(View.GONE);
        } else if (position == 2) {
            introduce_tv.setTextColor(getResources().getColor(R.color.font_black));
            introduce_line.setVisibility(View.GONE);
            param_tv.setTextColor(getResources().getColor(R.color.font_black));
            param_line.setVisibility(View.GONE);
            pack_tv.setTextColor(getResources().getColor(R.color.color_6C0024));
            pack_line.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        // The dwell time is sent in whole seconds, under the same event name used when the detail
        // loads; for example, 95 400 ms gives 95. Nothing is sent if no detail loaded.
        super.onDestroy();
        Logger.d("time = %s", Long.valueOf(CountTimeUtil.getDistanceTime(nowTime, System.currentTimeMillis())));
        try {
            if (commodityDetailBean != null) {
                JSONObject attributeMap = new JSONObject();
                attributeMap.put("商品名称", commodityDetailBean.getName());
                attributeMap.put("商品编号", commodityDetailBean.getId());
                attributeMap.put("商品价格", commodityDetailBean.getPrice());
                attributeMap.put("商品vip价格", commodityDetailBean.getPrice());
                attributeMap.put("停留时长（s）", CountTimeUtil.getDistanceTime(nowTime, System.currentTimeMillis()) / 1000L);
                ZhugeSDK.getInstance().track(this, "进入商品详情页", attributeMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stops the countdown held in countDownTimer and the group list's timers, then releases a
        // prepared player and all videos.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        jigsawPuzzleAdapter.cancelTimers();
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, page index 2 of 5 shows 3/5. The position is kept for
        // onPageScrollStateChanged.
        tv_step.setText((position + 1) + "/" + bannerPageSize);
        this.position = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is dragging, so the start page is remembered; state 0 is idle, and comparing the
        // two pages tells the direction.
        if (state == 1) {
            oldPositon = position;
        }
        if (state == 0) {
            if (position == oldPositon) {
                if (position == 0) {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到第一页，继续向右滑");
                } else if (position == vp_banner.getAdapter().getCount() - 1) {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到最后一页，继续向左滑");
                } else {
                    Log.e("TAG", "onPageScrollStateChanged===滑动到一半时停止滑动，当前停留在第position页");
                }
            } else if (position < oldPositon) {
                // Moving back: landing on page 0 either resumes the started video or shows its
                // cover and duration label.
                Log.e("TAG", "onPageScrollStateChanged===从左向右");
                if (position == 0) {
                    if (alreadyPlay) {
                        isPlay = true;
                        player_vedio.onVideoResume();
                        player_vedio.setVisibility(View.VISIBLE);
                        iv_vedio.setVisibility(View.GONE);
                        close_vedio.setVisibility(View.VISIBLE);
                        tv_step.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                    } else {
                        player_vedio.onVideoPause();
                        player_vedio.setVisibility(View.GONE);
                        iv_vedio.setVisibility(View.VISIBLE);
                        close_vedio.setVisibility(View.GONE);
                        tv_step.setVisibility(View.VISIBLE);
                        if (haveVedio) {
                            tv_time.setVisibility(View.VISIBLE);
                        } else {
                            tv_time.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Moving forward: a started video pauses and its cover returns.
                Log.e("TAG", "onPageScrollStateChanged===从右向左");
                if (alreadyPlay) {
                    isPlay = false;
                    close_vedio.setVisibility(View.GONE);
                    player_vedio.onVideoPause();
                    tv_step.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    player_vedio.setVisibility(View.GONE);
                    iv_vedio.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    @Override
    protected void onPause() {
        // Pauses whichever player is current before super.onPause; isPause then blocks rotation
        // handling.
        if (player_vedio != null) {
            getCurPlay().onVideoPause();
        }
        super.onPause();
        isPause = true;
    }


    private void initVideo() {
        // 商品轮播视频缩率图展示
        ImageView imageView = new ImageView(this);
        // The cover comes from videoPic. Rotation stays off until onPrepared; after that, full
        // screen and rotation follow the lock and configuration callbacks.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.setGrid(this, videoPic, imageView);
        resolveNormalVideoUI();

        //初始化不打开外部的旋转
        orientationUtils = new OrientationUtils(this, player_vedio);
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        // Touch gestures and automatic rotation are off, the full-screen lock is shown, and the
        // video is not cached while it plays.
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // isPlay becomes true only once the video is prepared, so the close button
                        // and onDestroy release only a prepared player.
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On completion, a small window is hidden after 50 ms and full screen is
                        // left.
                        isPlay = false;
                        if (isSamll) {
                            isSamll = false;
                            orientationUtils.setEnable(true);
                            player_vedio.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    player_vedio.hideSmallVideo();
                                }
                            }, 50L);
                        }
                        if (player_vedio.isIfCurrentIsFullscreen()) {
                            player_vedio.onBackFullscreen();
                        }
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(player_vedio);
        // The full-screen button turns the screen by click and opens full screen with the action
        // bar and status bar hidden.
        player_vedio.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player_vedio.startWindowFullscreen(CommodityDetailsActivity.this, true, true);
            }


        });
        // Link scroll is enabled on the inline player.
        player_vedio.setLinkScroll(true);
    }


    private void resolveNormalVideoUI() {
        //隐藏title
        player_vedio.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        player_vedio.getBackButton().setVisibility(View.GONE);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation goes to the player only while a video plays and the page is not paused.
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (isPlay && !isPause) {
            player_vedio.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    private GSYVideoPlayer getCurPlay() {
        // The full-window player wins when one exists, so pause, resume and release reach the
        // player that is on screen.
        if (player_vedio.getFullWindowPlayer() != null) {
            return player_vedio.getFullWindowPlayer();
        }
        return player_vedio;
    }


    private void MsgService() {
        // Builds a product card (id, name, price, first default picture, store) as a custom
        // message to the customer-service account, with history, roaming, self-sync and
        // persistence off. It is inserted locally and the chat opens. It needs a loaded detail
        // with at least one picture.
        CommodityBean item = new CommodityBean();
        item.setId("" + commodityDetailBean.getId());
        item.setTitle(commodityDetailBean.getName());
        item.setPrice("" + commodityDetailBean.getPrice());
        item.setPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());
        item.setStoreId(newStoreId);
        ProductAttachment attachment = new ProductAttachment();
        attachment.setCommodityBean(item);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        config.enablePersist = false;
        IMMessage message = MessageBuilder.createCustomMessage(Constants.Customer_Service, SessionTypeEnum.P2P, "产品信息", attachment, config);
        // 在本地会话中插入商品消息
        NIMClient.getService(MsgService.class).insertLocalMessage(message, Constants.Customer_Service);
        // 打开聊天界面
        SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
    }


    @Override
    public void onBackPressed() {
        // Pages opened from a link start the main route with the clear-top and single-top flags. A
        // full-screen video then consumes the back press; otherwise the page closes.
        if (h5_id != null) {
            new DefaultUriRequest(this, "/create_main").setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
        }
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    private void goDiTu() {
        // Needs a nearest store. The dialog is built once, so its coordinates come from the store
        // known at that moment.
        if (merchantOfflineShopList1 == null) {
            return;
        }
        if (bottomDialog == null) {
            bottomDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            View bottom = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_naviga1, null);
            bottom.findViewById(R.id.tv_close).setOnClickListener(view -> {
                bottomDialog.dismiss();
            });
            // The stored string holds longitude then latitude, as the distance sort reads it; each
            // map helper gets latitude (split[1]) first, then longitude.
            String[] split = merchantOfflineShopList1.getLongitudeAndLatitude().split(",");
            bottom.findViewById(R.id.tv_gaode).setOnClickListener(v -> {
                MyNavigationUtils.openGaoDeMap(this, Double.parseDouble(split[1]), Double.parseDouble(split[0]), merchantOfflineShopList1.getAddress());
            });
            bottom.findViewById(R.id.tv_baidu).setOnClickListener(v -> {
                MyNavigationUtils.openBaiduMap(this, Double.parseDouble(split[1]), Double.parseDouble(split[0]), merchantOfflineShopList1.getAddress());
            });
            bottom.findViewById(R.id.tv_tengxun).setOnClickListener(v -> {
                MyNavigationUtils.openTencent(this, Double.parseDouble(split[1]), Double.parseDouble(split[0]), merchantOfflineShopList1.getAddress());
            });
            bottomDialog.setContentView(bottom);
        }
        bottomDialog.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Page changes are handled in onPageScrolled and onPageScrollStateChanged.
     */
    @Override
    public void onPageSelected(int position) {

    }

    private void onChanged(CommodityDetailBean commodityDetailBean) {
        // showLoadSuccess runs even for a null detail, which then closes the page.
        showLoadSuccess();

        if (commodityDetailBean != null) {

            //诸葛埋点
            try {
                // Logs the page view with the same price in both price slots; a JSON error is only
                // printed.
                JSONObject zhuGeProperty = new JSONObject();
                zhuGeProperty.put("商品名称", commodityDetailBean.getName());
                zhuGeProperty.put("商品编号", commodityDetailBean.getId());
                zhuGeProperty.put("商品价格", commodityDetailBean.getPrice());
                zhuGeProperty.put("商品vip价格", commodityDetailBean.getPrice());
                ZhugeSDK.getInstance().track(this, "进入商品详情页", zhuGeProperty);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fahuo_address_tv.setText(commodityDetailBean.getShipmentPlacePrivinceName());
            if (commodityDetailBean.getMerchantOnlineShop() != null) {
                tv_dwxc.setText(commodityDetailBean.getMerchantOnlineShop().getNameX());
            }
            new BuriedPoint().initBBuriedPoint(3, 3, "查看商品详情：" + commodityDetailBean.getName());
            //会员专享
            if (commodityDetailBean.getMemberLevelId() == 4 || "0".equals(commodityDetailBean.getStock())
                    || commodityDetailBean.getPrice() == null || commodityDetailBean.getPrice().doubleValue() == 0.0) {
                // The member block hides for member level 4, stock "0", or a null or zero price.
                vip_ll.setVisibility(View.GONE);
            }
            if (commodityDetailBean.getMemberCardDiscountList() != null) {
                mList = commodityDetailBean.getMemberCardDiscountList();
            }
            // Refills the sale-type list in place so the adapter built at field time sees it.
            saleTypelist.clear();
            saleTypelist.addAll(commodityDetailBean.getSaleTypeList());
            saleTypeAdapter.notifyDataSetChanged();
            //配送方式：0.快递 1.自提
            if (commodityDetailBean.getDeliveryMode() != null) {
                // The mode is a JSON array of strings; for example, ["0","1"] shows both labels,
                // and a null field hides both.
                List<String> list = JSONArray.parseArray(commodityDetailBean.getDeliveryMode(), String.class);
                if (list.contains("0")) {
                    tv_kuaidiyunshu.setVisibility(View.VISIBLE);
                } else {
                    tv_kuaidiyunshu.setVisibility(View.GONE);
                }
                if (list.contains("1")) {
                    tv_zitiyunshu.setVisibility(View.VISIBLE);
                } else {
                    tv_zitiyunshu.setVisibility(View.GONE);
                }
            } else {
                tv_kuaidiyunshu.setVisibility(View.GONE);
                tv_zitiyunshu.setVisibility(View.GONE);
            }
            CommodityDetailBean.MerchantOnlineShopBean merchantOnlineShop = commodityDetailBean.getMerchantOnlineShop();
            if (merchantOnlineShop != null) {
                storeIds = merchantOnlineShop.getIdX();
            }

            //门店按距离由近到远排序
            List<CommodityDetailBean.MerchantOfflineShopList> merchantOfflineShopList = commodityDetailBean.getMerchantOfflineShopList();
            if (merchantOfflineShopList == null) {
                merchantOfflineShopList = new ArrayList<>();
            }
            // Stores are sorted nearest first by distance from Constants' longitude and latitude.
            // A pair with a missing coordinate string compares as equal, and Collections.sort is
            // stable, so such stores keep their order.
            merchantOfflineShopList.forEach(System.out::println);
            Collections.sort(merchantOfflineShopList, new Comparator<CommodityDetailBean.MerchantOfflineShopList>() {
                @Override
                public int compare(CommodityDetailBean.MerchantOfflineShopList o1, CommodityDetailBean.MerchantOfflineShopList o2) {
                    String longitudeAndLatitude1 = o1.getLongitudeAndLatitude();
                    String longitudeAndLatitude2 = o2.getLongitudeAndLatitude();
                    if (longitudeAndLatitude1 != null && longitudeAndLatitude2 != null) {
                        String[] split1 = longitudeAndLatitude1.split(",");
                        String[] split2 = longitudeAndLatitude2.split(",");
                        double distance1 = MapDistance.getDistance(Constants.longitude, Constants.latitude, Double.valueOf(split1[0]), Double.valueOf(split1[1]));
                        double distance2 = MapDistance.getDistance(Constants.longitude, Constants.latitude, Double.valueOf(split2[0]), Double.valueOf(split2[1]));
                        return new Double(distance1).compareTo(new Double(distance2));
                    } else {
                        return 0;
                    }
                }
            });

            merchantOfflineShopList.forEach(System.out::println);
            if (merchantOnlineShop != null) {
                // storeId, storeName, the shop picture and the QR URL follow the online shop;
                // without one they keep their earlier values.
                storeId = merchantOnlineShop.getIdX() + "";
                storeName = merchantOnlineShop.getNameX();
                GlideUtil.setGrid(this, merchantOnlineShop.getPic(), iv_doorsshop);
                nameX = merchantOnlineShop.getNameX();
                tv_kuajing_name.setText(merchantOnlineShop.getNameX());
                pic = merchantOnlineShop.getPic();
                GlideUtil.setGrid(this, merchantOnlineShop.getPic(), iv_shop_to);
                qrCodeUrl = merchantOnlineShop.getQrCodeUrl();
            }
            if (merchantOfflineShopList == null || merchantOfflineShopList.size() == 0) {
                shop_num_tv.setVisibility(View.GONE);
            } else {
                // The nearest store fills the store card and becomes goDiTu's target; the distance
                // label needs its coordinates.
                merchantOfflineShopList1 = merchantOfflineShopList.get(0);
                tv_xiangqing.setText(merchantOfflineShopList.size() + "个门店");
                tv_name.setText(merchantOfflineShopList.get(0).getName() + "(" + merchantOfflineShopList.get(0).getAddress() + ")");
                tv_weizhi.setText(merchantOfflineShopList.get(0).getCity() + merchantOfflineShopList.get(0).getArea() + merchantOfflineShopList.get(0).getAddress());
                String longitudeAndLatitude = merchantOfflineShopList.get(0).getLongitudeAndLatitude();
                if (longitudeAndLatitude != null) {
                    String[] split = longitudeAndLatitude.split(",");
                    tv_juli.setText("距离您" + MapDistance.getDistance(Constants.longitude, Constants.latitude, Double.valueOf(split[0]), Double.valueOf(split[1])) + "km");
                }
            }
            // "0" shows the self-operated block and any other value the shop block; storeId
            // defaults to "1".
            if ("0".equals(storeId)) {
                ll_ziying.setVisibility(View.VISIBLE);
            } else {
                ll_kuajing.setVisibility(View.VISIBLE);
            }

            List<CommodityDetailBean.ProductMerchantRecommandList> productMerchantRecommandList2 = commodityDetailBean.getProductMerchantRecommandList();
            if (productMerchantRecommandList2 != null) {
                // Refills the recommended list in place and tags every row with the detail's
                // member level before notifying the adapter.
                productMerchantRecommandList.clear();
                productMerchantRecommandList.addAll(productMerchantRecommandList2);
                if (productMerchantRecommandList != null) {
                    for (int i = 0; i < productMerchantRecommandList.size(); i++) {
                        productMerchantRecommandList.get(i).setMemberLevel(commodityDetailBean.getMemberLevelId());
                    }
                    shopInfoAdapter.notifyDataSetChanged();
                }
            }

            // The field is assigned only here, after the shop and delivery parts; the code above
            // reads the parameter.
            this.commodityDetailBean = commodityDetailBean;
            // previewFlag gates every purchase action from here on.
            previewFlag = commodityDetailBean.getPreviewFlag();
            // A non-empty default key seeds the spec text and newSkuCode.
            if (!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getKey())) {
                specifications_tv.setText(commodityDetailBean.getPmsSkuStockDto().getKey());
                newSkuCode = commodityDetailBean.getPmsSkuStockDto().getSkuCode();
            }
            // Publishes the loaded detail on RxBus inside an RxBusCommodityBean.
            RxBus.get().post(new RxBusCommodityBean(commodityDetailBean));
            //活动展示
            Logger.d("price = %s , vipNextPrice =%s , originalPrice = %s , isVipPrice =%s , vipPrice = %s , memberLevelId = %s", commodityDetailBean.getPrice(),
                    commodityDetailBean.getVipNextPrice(),
                    commodityDetailBean.getOriginalPrice(),
                    commodityDetailBean.getIsVipPrice(),
                    commodityDetailBean.getPrice(), memberLevelId);
            if (!StringUtils.isEmpty(commodityDetailBean.getActivityNotice())) {
                // Presale (flag 5) keeps the notice out of rl_yugao; the presale branch puts the
                // notice text into original_price_tv instead.
                if (commodityDetailBean.getActivityFlag() != null) {
                    if (commodityDetailBean.getActivityFlag() == 5) {
                        rl_yugao.setVisibility(View.GONE);
                    } else {
                        rl_yugao.setVisibility(View.VISIBLE);
                        tv_yugao.setText(commodityDetailBean.getActivityNotice());
                    }
                } else {
                    rl_yugao.setVisibility(View.VISIBLE);
                    tv_yugao.setText(commodityDetailBean.getActivityNotice());
                }
            } else {
                rl_yugao.setVisibility(View.GONE);
            }

            Logger.d("activityFlag = %s", commodityDetailBean.getActivityFlag());
            // A null flag or 12 takes the plain layout, 0 and 2 the seckill layout, and 3, 1, 4, 5
            // and 6 their own layouts; any other flag changes nothing in this block.
            if (commodityDetailBean.getActivityFlag() != null && commodityDetailBean.getActivityFlag() != 12) {
                if (commodityDetailBean.getActivityFlag() != 0 && commodityDetailBean.getActivityFlag() != 2) {
                    if (commodityDetailBean.getActivityFlag() == 3) {//拼团
                        // pintuan_activityFlag and skuType 1 put the sheet and buy buttons into
                        // group mode. getSku is not called here, so skuBean arrives only when a
                        // group button fetches it.
                        pintuan_activityFlag = commodityDetailBean.getActivityFlag();
                        ll_pintuan.setVisibility(View.VISIBLE);
                        CommonMallPrice.mallpinPrice2(this, memberLevelId, now_price_tv, old_price_tv, old_price_tv2, imageView6, commodityDetailBean.getPrice(), commodityDetailBean.getPrice(), commodityDetailBean.getOriginalPrice());

                        if (commodityDetailBean.getOpeningRecordMainDto() != null) {
                            Logger.d("openingRecordMainDto = %s ", commodityDetailBean.getOpeningRecordMainDto().toString());
                            tv_jigsawPuzzle.setText("已有" + commodityDetailBean.getOpeningRecordMainDto().getGroupCount() + "人参与活动");
                            // Open-group records are appended to the adapter's list, not swapped
                            // in.
                            jigsawPuzzleList.addAll(commodityDetailBean.getOpeningRecordMainDto().getRecordDtoList());
                            jigsawPuzzleAdapter.notifyDataSetChanged();
                        }
                        if ("1".equals(groupMembers)) {

                            tv_start_group.setText("我要参团");
                        }
                        findViewById(R.id.view).setVisibility(View.GONE);
                        reduc_price_tv.setVisibility(View.GONE);
                        price_ll.setVisibility(View.GONE);
                        original_price_tv.setVisibility(View.GONE);
                        seckill_left_cons.setBackground(getResources().getDrawable(R.mipmap.theleft));
                        rl_right.setBackground(getResources().getDrawable(R.mipmap.theright));
                        skuType = 1;
                        select_sku_ll.setVisibility(View.GONE);
                        ll_cart.setVisibility(View.GONE);
                        group_bottom_ll.setVisibility(View.VISIBLE);
                        seckill_rl.setVisibility(View.VISIBLE);
                        reduc_price_tv.setVisibility(View.GONE);
                        price_ll.setVisibility(View.GONE);
                        single_money_tv.setText("¥" + commodityDetailBean.getVipPrice());
                        group_money_tv.setText("¥" + commodityDetailBean.getPrice());
                        seckill_tip.setText("");
                        seckill_tip.setBackground(getResources().getDrawable(R.mipmap.jigsawpuzzle));
                        seckill_tip_tv.setTextColor(getColor(R.color.color_6C0024));
                        Logger.d("Stock = %s , LimitStock = %s", commodityDetailBean.getStock(), commodityDetailBean.getLimitStock());
                        // Stock strings are parsed as integers. The robbed label shows when the
                        // smaller of limit stock and stock is 0 or below; for example, limit 5
                        // with stock 0 takes the first branch, and limit 0 with stock 3 takes the
                        // second.
                        if (Integer.valueOf(commodityDetailBean.getStock()) <= 0) {
                            tv_sold_out.setVisibility(View.VISIBLE);
                        }
                        if (Integer.valueOf(commodityDetailBean.getLimitStock()) > Integer.valueOf(commodityDetailBean.getStock())) {
                            if (Integer.valueOf(commodityDetailBean.getStock()) <= 0) {
                                tv_already_robbed.setVisibility(View.VISIBLE);
                                ll_pintuan.setVisibility(View.GONE);
                            }
                        } else {
                            if (Integer.valueOf(commodityDetailBean.getLimitStock()) <= 0) {
                                tv_already_robbed.setVisibility(View.VISIBLE);
                                ll_pintuan.setVisibility(View.GONE);
                            }
                        }

                        getGroupList();

                        long currentTime = System.currentTimeMillis();
                        // timeLimitFlag 1 counts to the start and 2 to the end.
                        if (commodityDetailBean.getTimeLimitFlag() == 1) {
                            seckill_tip_tv.setText("距离开始还剩:");
                            distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                        } else if (commodityDetailBean.getTimeLimitFlag() == 2) {
                            seckill_tip_tv.setText("距离结束还剩:");
                            distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        countDownTimer = new CountDownTimer(distanceTime, 1000) {
                            /**
                             * @param millisUntilFinished The amount of time until finished.
                             */
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Same tick layout as the other countdowns, with the day label
                                // recoloured.
                                if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) > 0) {
                                    tv_time_day.setVisibility(View.VISIBLE);
                                    tv_time_day.setTextColor(getColor(R.color.color_6C0024));
                                    tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                                } else {
                                    tv_time_day.setVisibility(View.GONE);
                                }
                                tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                            }

                            /**
                             * Callback fired when the time is up.
                             */
                            @Override
                            public void onFinish() {
                            }
                        }.start();
                    } else if (commodityDetailBean.getActivityFlag() == 1) {
                        // activityFlag is set so buying picks the activity overload. getSku with
                        // type 0 prefetches the SKUs without opening the sheet, because skuType is
                        // 0.
                        activityFlag = commodityDetailBean.getActivityFlag();
                        skuType = 0;
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 55");
                        getSku(0, 0);
                        type_label_ll.setVisibility(View.VISIBLE);
                        commodity_price_tv.setText("¥" + commodityDetailBean.getPrice());
                        sales_price_tv.setVisibility(View.VISIBLE);
                        sales_price_tv.setText("¥" + commodityDetailBean.getOriginalPrice());
                        sales_price_tv.getPaint().setFlags(sales_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        original_price_tv.setVisibility(View.GONE);
                        reduc_price_tv.setVisibility(View.GONE);
                        vip_card_tv.setVisibility(View.GONE);
                    } else if (commodityDetailBean.getActivityFlag() == 4) {//满减价
                        // Full reduction: the 满减 tag shows, and the discount text row shows only
                        // when that text is non-empty.
                        skuType = 0;
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 44");
                        getSku(0, 0);
                        activityFlag = commodityDetailBean.getActivityFlag();
                        commodity_price_tv.setText("¥" + commodityDetailBean.getPrice());
                        sales_price_tv.setVisibility(View.VISIBLE);
                        sales_price_tv.setText("¥" + commodityDetailBean.getOriginalPrice());
                        sales_price_tv.getPaint().setFlags(sales_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        reduc_price_tv.setVisibility(View.GONE);
                        original_price_tv.setVisibility(View.GONE);

                        vip_card_tv.setVisibility(View.GONE);

                        tv_price1.setVisibility(View.VISIBLE);
                        tv_price1.setText("满减");
                        if (commodityDetailBean.getFullDiscountStr() != null && !"".equals(commodityDetailBean.getFullDiscountStr())) {
                            sales_ll.setVisibility(View.VISIBLE);
                            sales_tv.setText(commodityDetailBean.getFullDiscountStr());
                        }
                    } else if (commodityDetailBean.getActivityFlag() == 5) {//预售
                        // Presale shows the two reservation buttons in place of the cart bar, and
                        // the booked count where the old price would be.
                        activityFlag = commodityDetailBean.getActivityFlag();
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 33");
                        getSku(0, 0);
                        pre_bottom_ll.setVisibility(View.VISIBLE);
                        group_bottom_ll.setVisibility(View.GONE);
                        ll_cart.setVisibility(View.GONE);
                        pre_bottom_ll_dingqigou.setVisibility(View.GONE);
                        seckill_rl.setVisibility(View.VISIBLE);
                        seckill_left_cons.setBackground(getResources().getDrawable(R.mipmap.theleft));
                        rl_right.setBackground(getResources().getDrawable(R.mipmap.theright));
                        seckill_tip.setBackgroundColor(Color.WHITE);
                        seckill_tip.setText(commodityDetailBean.getActivityTypeName());
                        now_price_tv.setText(commodityDetailBean.getPrice() + "");
                        old_price_tv.setText("已定" + commodityDetailBean.getSales() + "份");
                        commodity_price_tv.setText(commodityDetailBean.getPreSalePrice());
                        vip_card_tv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yudingjia));
                        rl_yuyueliucheng.setVisibility(View.VISIBLE);
                        // The rule string is parsed into steps, and the adapter's list is cleared
                        // and refilled in place.
                        List<ActivityRuleStrBean> activityRuleStrBeanslist1 = GsonUtil.analysisArray(commodityDetailBean.getActivityRuleStr(), ActivityRuleStrBean.class);
                        activityRuleStrBeanslist.clear();
                        activityRuleStrBeanslist.addAll(activityRuleStrBeanslist1);
                        yuYueLiuChengAdapter.notifyDataSetChanged();
                        if (!StringUtils.isEmpty(commodityDetailBean.getActivityNotice())) {
                            // The notice text goes into original_price_tv; an empty notice hides
                            // that view.
                            original_price_tv.setText(commodityDetailBean.getActivityNotice());
                        } else {
                            original_price_tv.setVisibility(View.GONE);
                        }
                        Logger.d("priceType = %s", commodityDetailBean.getPriceType());
                        switch (commodityDetailBean.getPriceType()) {
                            case 0:
                                all_pre_tv.setBackgroundColor(Color.parseColor("#D9D9D9"));
                                all_pre_tv.setEnabled(false);
                                all_pre_tv.setText("全款预定");
                                litter_pre_tv.setText("定金预定");
                                break;
                            case 1:
                                all_pre_tv.setBackgroundColor(Color.parseColor("#D9D9D9"));
                                all_pre_tv.setEnabled(false);
                                all_pre_tv.setText("定金预定");
                                litter_pre_tv.setText("全款预定");
                                findViewById(R.id.view).setVisibility(View.GONE);
                                rl_top.setVisibility(View.GONE);
                                break;
                            case 2:
                                all_pre_tv.setText("全款预定");
                                all_pre_tv.setEnabled(true);
                                litter_pre_tv.setText("定金预定");
                                break;
                        }
                        long currentTime = System.currentTimeMillis();
                        if (commodityDetailBean.getTimeLimitFlag() == 1) {
                            seckill_tip_tv.setText("距离开始还剩:");
                            seckill_tip_tv.setTextColor(getColor(R.color.color_6C0024));
                            distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                        } else if (commodityDetailBean.getTimeLimitFlag() == 2) {
                            seckill_tip_tv.setText("距离结束还剩:");
                            seckill_tip_tv.setTextColor(getColor(R.color.color_6C0024));
                            distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        countDownTimer = new CountDownTimer(distanceTime, 1000) {
                            /**
                             * @param millisUntilFinished The amount of time until finished.
                             */
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) > 0) {
                                    tv_time_day.setVisibility(View.VISIBLE);
                                    tv_time_day.setTextColor(getColor(R.color.color_6C0024));
                                    tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                                } else {
                                    tv_time_day.setVisibility(View.GONE);
                                }
                                tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                            }

                            /**
                             * Callback fired when the time is up.
                             */
                            @Override
                            public void onFinish() {
                            }
                        }.start();
                    } else if (commodityDetailBean.getActivityFlag() == 6) {//定期购
                        // Subscription: the bar shows single purchase with the original price and
                        // the periodic button with the minimum order count.
                        skuType = 0;
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 22");
                        getSku(0, 0);
                        activityFlag = commodityDetailBean.getActivityFlag();
                        commodity_price_tv.setText("¥" + commodityDetailBean.getPrice());
                        sales_price_tv.setVisibility(View.VISIBLE);
                        sales_price_tv.setText("¥" + commodityDetailBean.getOriginalPrice());
                        sales_price_tv.getPaint().setFlags(sales_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        reduc_price_tv.setVisibility(View.GONE);
                        original_price_tv.setVisibility(View.GONE);
                        vip_card_tv.setVisibility(View.GONE);
                        tv_price1.setVisibility(View.VISIBLE);
                        tv_price1.setText("定期");
                        pre_bottom_ll_dingqigou.setVisibility(View.VISIBLE);
                        pre_bottom_ll.setVisibility(View.GONE);
                        group_bottom_ll.setVisibility(View.GONE);
                        ll_cart.setVisibility(View.GONE);
                        all_pre_tv_dingqigou.setText(commodityDetailBean.getOriginalPrice() + "\n单独购买");
                        litter_pre_tv_dingqigou.setText(commodityDetailBean.getMinOrderNum() + "期起订\n定期购");
                        ll_dingqigou.setVisibility(View.VISIBLE);
                        // The rule JSON gives the minimum phases, plan numbers, plan type and
                        // minimum pieces. Plan type "1" means per week (周); any other value means
                        // per month (月).
                        CommodityDetailBean.ActivityRuleStrBean bean = GsonUtil.getBean(
                                commodityDetailBean.getActivityRuleStr(),
                                CommodityDetailBean.ActivityRuleStrBean.class);
                        tv_qiding.setText(Html.fromHtml(getFromHtml(bean.getMinPhaseNum(), "期起订")));
                        // Plan numbers are comma separated and fill up to four labels in two rows;
                        // for example, "1,2,4" with plan type "1" fills three labels: 1次/周, 2次/周,
                        // 4次/周.
                        String[] planNum = bean.getPlanNum().split(",");
                        if (planNum.length >= 1) {
                            ll_one.setVisibility(View.VISIBLE);
                            tv_cishu_one.setVisibility(View.VISIBLE);
                            tv_cishu_one.setText(Html.fromHtml(getFromHtml(planNum[0], "次/" + ("1".equals(bean.getPlanType()) ? "周" : "月"))));
                        }
                        if (planNum.length >= 2) {
                            tv_cishu_two.setVisibility(View.VISIBLE);
                            tv_cishu_two.setText(Html.fromHtml(getFromHtml(planNum[1], "次/" + ("1".equals(bean.getPlanType()) ? "周" : "月"))));

                        }
                        if (planNum.length >= 3) {
                            ll_two.setVisibility(View.VISIBLE);
                            tv_cishu_three.setVisibility(View.VISIBLE);
                            tv_cishu_three.setText(Html.fromHtml(getFromHtml(planNum[2], "次/" + ("1".equals(bean.getPlanType()) ? "周" : "月"))));
                        }
                        if (planNum.length >= 4) {
                            tv_cishu_four.setVisibility(View.VISIBLE);
                            tv_cishu_four.setText(Html.fromHtml(getFromHtml(planNum[3], "次/" + ("1".equals(bean.getPlanType()) ? "周" : "月"))));
                        }
                        // The minimum pieces label uses the same large-number style.
                        tv_jianshu.setText(Html.fromHtml(getFromHtml(bean.getMinOrderNum(), "件起")));
                    }
                } else {//秒杀
                    // Flags 0 and 2 share the seckill layout; flag 0 is rewritten to 2 at the end,
                    // so the orders carry 2.
                    skuType = 0;
                    Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 66");
                    getSku(0, 0);
                    activityFlag = commodityDetailBean.getActivityFlag();
                    Logger.d("activity_flag = %s", activityFlag);
                    // Both branches show the cart bar; only a non-zero flag also hides
                    // seckill_bottom_ll.
                    if (activityFlag == 0) {
                        ll_cart.setVisibility(View.VISIBLE);
                    } else {
                        ll_cart.setVisibility(View.VISIBLE);
                        seckill_bottom_ll.setVisibility(View.GONE);
                    }
                    seckill_tip.setText("秒杀");
                    seckill_tip.setBackgroundColor(Color.WHITE);
                    findViewById(R.id.view).setVisibility(View.GONE);
                    seckill_rl.setVisibility(View.VISIBLE);
                    reduc_price_tv.setVisibility(View.GONE);
                    price_ll.setVisibility(View.GONE);
                    original_price_tv.setVisibility(View.GONE);
                    now_price_tv.setText(commodityDetailBean.getPrice() + "");
                    old_price_tv.getPaint().setFlags(old_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    old_price_tv.setText(commodityDetailBean.getOriginalPrice() + "");
                    long currentTime = System.currentTimeMillis();
                    if (commodityDetailBean.getTimeLimitFlag() == 1) {
                        seckill_tip_tv.setText("距离开始还剩:");
                        distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    } else if (commodityDetailBean.getTimeLimitFlag() == 2) {
                        seckill_tip_tv.setText("距离结束还剩:");
                        distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                    countDownTimer = new CountDownTimer(distanceTime, 1000) {
                        /**
                         * @param millisUntilFinished The amount of time until finished.
                         */
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) > 0) {
                                tv_time_day.setVisibility(View.VISIBLE);
                                tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                            } else {
                                tv_time_day.setVisibility(View.GONE);
                            }
                            tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                            tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                            tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                        }

                        /**
                         * Callback fired when the time is up.
                         */
                        @Override
                        public void onFinish() {
                        }
                    }.start();
                    //秒杀与普通自定义
                    if (activityFlag == 0) {//普通
                        activityFlag = 2;
                    }
                }
            } else {
                // Plain price through mallPrice3, which is told whether the user is logged out;
                // memberLevelId_memberShipCardInfo holds whatever the card reply has set so far.
                skuType = 0;
                Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 77");
                getSku(0, 0);
                price_ll.setVisibility(View.VISIBLE);
                original_price_tv.setVisibility(View.GONE);
                CommonMallPrice.mallPrice3(this, commodity_price_tv, sales_price_tv, vip_card_tv, commodityDetailBean.getIsVipPrice(), memberLevelId_memberShipCardInfo, token == null, commodityDetailBean.getPrice(), commodityDetailBean.getPrice(), commodityDetailBean.getOriginalPrice());
            }
            // The title gets the default key in brackets when one exists.
            if(!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getKey())){
                commodity_name_tv.setText(commodityDetailBean.getName()+"("+commodityDetailBean.getPmsSkuStockDto().getKey()+")");
            }else{
                commodity_name_tv.setText(commodityDetailBean.getName());
            }
            commodity_detail_tv.setText(commodityDetailBean.getSubTitle());
            // An empty ad text hides the whole ad row. The view link shows only when an ad URL
            // exists, and a tap passes that URL to UrlPassPathUtils.
            if (TextUtils.isEmpty(commodityDetailBean.getAdvertising())) {
                advert_ll.setVisibility(View.GONE);
            } else {
                advertising_tv.setText(commodityDetailBean.getAdvertising());
            }
            if (TextUtils.isEmpty(commodityDetailBean.getAdvertisingUrl())) {
                advertising_look_tv.setVisibility(View.GONE);
            } else {
                advertising_look_tv.setVisibility(View.VISIBLE);
            }
            advertising_look_tv.setOnClickListener(v -> {
                UrlPassPathUtils.passtype(this, commodityDetailBean.getAdvertisingUrl());
            });
            //videoFlag 为 0 时展示视频
            if (commodityDetailBean.getPmsSkuStockDto().getVideoFlag() == 0) {
                haveVedio = true;
                tv_time.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getVideoLength())) {
                    // The video length is in seconds and multiplied to milliseconds.
                    // Single-character minute and second parts are zero-padded, so parts "1" and
                    // "5" print as 01'05''.
                    long videoLeng = Integer.valueOf(commodityDetailBean.getPmsSkuStockDto().getVideoLength()) * 1000;
                    String videoLengM = CountTimeUtil.formatMinute(videoLeng);
                    if (videoLengM.length() == 1) {
                        videoLengM = "0" + videoLengM;
                    }
                    String videoLengS = CountTimeUtil.formatSecond(videoLeng);
                    if (videoLengS.length() == 1) {
                        videoLengS = "0" + videoLengS;
                    }
                    tv_time.setText(String.format("%s'%s''", videoLengM, videoLengS));
                }
                videoUrl = commodityDetailBean.getPmsSkuStockDto().getVideoUrl();
                videoPic = commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic();
            } else {
                haveVedio = false;
                tv_time.setVisibility(View.GONE);
            }
            // Playback flags are reset so a new detail starts with the cover shown.
            isPlay = false;
            alreadyPlay = false;

            bannerPageSize = commodityDetailBean.getPmsSkuStockDto().getPicList().size();
            tv_step.setText("1/" + bannerPageSize);
            bannerPicList.clear();
            //第一页为视频封面，其余为商品图
            List<View> views = new ArrayList<>();
            // Page 0 uses the video layout, with the first picture as the cover and an optional
            // belt overlay; the other pages are plain pictures. bannerPicList gets one entry per
            // page in the same order.
            for (int i = 0; i < commodityDetailBean.getPmsSkuStockDto().getPicList().size(); i++) {
                if (i == 0) {
                    View view = View.inflate(this, R.layout.vedio_banner_item, null);
                    player_vedio = view.findViewById(R.id.player_vedio);
                    iv_vedio = view.findViewById(R.id.iv_vedio);
                    iv_vedio.setOnClickListener(this);
                    GlideUtil.setGrid(this, commodityDetailBean.getPmsSkuStockDto().getPicList().get(i).getPic(), iv_vedio);
                    ImageView iv_belt_pic = view.findViewById(R.id.iv_belt_pic);
                    if (commodityDetailBean.getBeltPic() != null) {
                        if (!commodityDetailBean.getBeltPic().equals("")) {
                            iv_belt_pic.setVisibility(View.VISIBLE);
                            GlideUtil.setGrid(this, commodityDetailBean.getBeltPic(), iv_belt_pic);
                        } else {
                            iv_belt_pic.setVisibility(View.GONE);
                        }
                    } else {
                        iv_belt_pic.setVisibility(View.GONE);
                    }

                    views.add(view);
                } else {
                    View view = View.inflate(this, R.layout.view_detail_pic, null);
                    ImageView iv_detail_pic = view.findViewById(R.id.iv_detail_pic);
                    iv_detail_pic.setOnClickListener(this);
                    GlideUtil.setGrid(this, commodityDetailBean.getPmsSkuStockDto().getPicList().get(i).getPic(), iv_detail_pic);
                    views.add(view);
                }
                LocalMedia bannerPic = new LocalMedia();
                bannerPic.setPath(commodityDetailBean.getPmsSkuStockDto().getPicList().get(i).getPic());
                bannerPic.setChooseModel(commodityDetailBean.getPmsSkuStockDto().getPicList().get(i).getType());
                bannerPicList.add(bannerPic);

            }
            pagerAdapter = new BannerPagerAdapter(views);
            vp_banner.setAdapter(pagerAdapter);
            // Coupon name line from the detail.
            coupon_tv.setText(commodityDetailBean.getCouponName());
            // serviceList is cleared before the check. An empty, non-null list hides the whole
            // service row, and a null list leaves the row as it is.
            serviceList.clear();
            if (commodityDetailBean.getServiceList() != null && commodityDetailBean.getServiceList().size() == 0) {
                findViewById(R.id.ll_fuwu).setVisibility(View.GONE);
            }
            if (commodityDetailBean.getServiceList() != null) {
                serviceList.addAll(commodityDetailBean.getServiceList());
                serviceAdapter.notifyDataSetChanged();
            }
            //商品详情、规格参数、售后说明
            if (!TextUtils.isEmpty(commodityDetailBean.getMobileDetailHtml())) {
                // Every img tag is forced to full width, then each height attribute is cut out,
                // from "height" up to its closing quote. For example, <img src="a.png"
                // height="300" /> becomes <img  width="100%" src="a.png"  />. Only height="..."
                // counts; any other "height" text is skipped.
                String html = commodityDetailBean.getMobileDetailHtml().replace("<img", "<img  width=\"100%\"");
                int start = 0;
                // After a cut, start stays where it is, so the next search resumes at the text
                // that followed; on any other "height" the loop skips its six letters, so it
                // always moves forward.
                while ((start = html.indexOf("height", start)) != -1) {
                    // end lands on the quote that closes the value; adding one keeps that quote
                    // in the cut.
                    int end = html.startsWith("height=\"", start) ? html.indexOf("\"", start + 8) : -1;
                    if (end != -1) {
                        end = end + 1;
                        html = html.substring(0, start) + html.substring(end);
                    } else {
                        start += 6;
                    }
                }
                // The intro loads as UTF-8 HTML with no base URL.
                introduce_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
            if (!TextUtils.isEmpty(commodityDetailBean.getMobileSpecificationsHtml())) {
                // Spec and after-sale HTML get only the full-width image rule; their height
                // attributes stay.
                String html = commodityDetailBean.getMobileSpecificationsHtml().replace("<img", "<img  width=\"100%\"");
                param_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
            if (!TextUtils.isEmpty(commodityDetailBean.getMobileAfterSaleHtml())) {
                String html = commodityDetailBean.getMobileAfterSaleHtml().replace("<img", "<img  width=\"100%\"");
                pack_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            //用户评价
            if (commodityDetailBean.getCommentList().size() > 0) {
                // The adapter shows at most the first two comments. commendList keeps every loaded
                // comment and is appended to, never cleared.
                commendList1.clear();
                commendList.addAll(commodityDetailBean.getCommentList());
                commendList1.add(commendList.get(0));
                if (commodityDetailBean.getCommentList().size() > 1) {
                    commendList1.add(commendList.get(1));
                }
                commentAdapter.notifyDataSetChanged();
                evaluate_num_tv.setText(String.format("用户评价（%d）", commodityDetailBean.getCommentCount()));
                // A satisfaction of 98.0 prints as "98%"; 97.5 stays "97.5%".
                String percent = String.valueOf(commodityDetailBean.getSatisfaction());
                if (percent.endsWith(".0")) {
                    percent = percent.replace(".0", "");
                }
                evaluate_percent_tv.setText(String.format("%s%%", percent));
                jump_evaluate_tv.setText("满意");
            } else {
                // With no comments the list hides, the count and percent are cleared, and the jump
                // label reads no reviews.
                evaluate_rv.setVisibility(View.GONE);
                evaluate_num_tv.setText("用户评价");
                evaluate_percent_tv.setText("");
                jump_evaluate_tv.setText("暂无评价");
            }

            //套装组合
            if (commodityDetailBean.getPackagePromotionDtoList() != null && commodityDetailBean.getPackagePromotionDtoList().size() > 0) {
                // The first package starts checked and supplies id_2, productId1, the product rows
                // and the totals; the package titles are appended to the adapter's list.
                suit_rl.setVisibility(View.VISIBLE);
                suit_title_tv.setText("套装组合（" + commodityDetailBean.getPackagePromotionDtoList().size() + "）");
                if (commodityDetailBean.getPackagePromotionDtoList() != null) {
                    for (int i = 0; i < commodityDetailBean.getPackagePromotionDtoList().size(); i++) {
                        if (i == 0) {
                            commodityDetailBean.getPackagePromotionDtoList().get(0).setCheck(true);
                        } else {
                            commodityDetailBean.getPackagePromotionDtoList().get(i).setCheck(false);
                        }
                    }
                }
                id_2 = commodityDetailBean.getPackagePromotionDtoList().get(0).getId();
                productId1 = commodityDetailBean.getPackagePromotionDtoList().get(0).getPackagePromotionProductList().get(0).getProductId();
                packagePromotionDtoListBeans.addAll(commodityDetailBean.getPackagePromotionDtoList());
                suitTitleAdapter.notifyDataSetChanged();
                suitAdapter.setNewData(commodityDetailBean.getPackagePromotionDtoList().get(0).getPackagePromotionProductList());
                suit_total_tv.setText(commodityDetailBean.getPackagePromotionDtoList().get(0).getPromotionPrice());
                suit_old_total_tv.setText(commodityDetailBean.getPackagePromotionDtoList().get(0).getPrice());
                suit_old_total_tv.getPaint().setFlags(suit_old_total_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Stock "0" disables add and buy with grey backgrounds, labels buy as sold out, and
            // shows the sold-out mark.
            if ("0".equals(commodityDetailBean.getStock())) {
                add_cart_btn.setBackgroundColor(Color.parseColor("#D9D9D9"));
                buy_now_btn.setBackgroundColor(Color.parseColor("#D9D9D9"));
                buy_now_btn.setText("已售罄");
                add_cart_btn.setEnabled(false);
                buy_now_btn.setEnabled(false);
                tv_shouqing.setVisibility(View.VISIBLE);
            }
        } else {
            // A null detail closes the page.
            finish();
        }
    }

}
