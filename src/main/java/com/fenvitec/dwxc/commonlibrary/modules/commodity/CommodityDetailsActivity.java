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

/**
 * 商品详情
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * This is a public compile-time constant, so its value is copied into every class that reads
     * it. After changing the string, recompile all users of this key too.
     */
    public static final String COMMODITY_ID = "commodity_id";
    public static final String SKU_CODE = "sku_code";
    /**
     * The tag is 23 characters, one short of the class name, because older Android API levels
     * reject log tags longer than 23 characters.
     */
    private static final String TAG = "CommodityDetailsActivit";
    /**
     * Static, so one value is shared by every instance of this activity and outlives each of them
     * until the process ends. It starts false.
     */
    public static boolean ignoreToken;
    /**
     * Boxed and null until assigned. Unboxing it to an int before then throws
     * NullPointerException.
     */
    private Integer activityFlag;
    private ArrayList<ActivityRuleStrBean> activityRuleStrBeanslist;
    private Button add_cart_btn;
    private List<AddressBean> addressBeans;
    private AddressBottomPop addressBottomPop;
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
    private int bannerPageSize;
    private BottomSheetDialog bottomDialog;
    private BottomPopupView bottomPopupView;
    private Button buy_now_btn;
    private TextView cart_tv;
    private TextView cart_tv_dingqigou;
    private int checkSuit;
    private ImageView close_vedio;
    private String code;
    private TextView collection_tv;
    private CommentAdapter commentAdapter;
    private LinearLayout comment_ll;
    private CommodityDetailBean commodityDetailBean;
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
    private int dingqigou;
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
    private TextView group_msg_tv;
    private RelativeLayout group_rl;
    private RecyclerView group_rv;
    private TextView group_tip_tv;
    private TextView group_title_tv;
    private TextView group_tv;
    private String h5_id;
    private String h5_skuCode;
    private int id_2;
    private ImageView imageView6;
    private View introduce_line;
    private RelativeLayout introduce_ll;
    private TextView introduce_sub_tv;
    private TextView introduce_tv;
    private WebView introduce_webview;
    private boolean isBottom;
    private boolean isCollection;
    private boolean isLookPic;
    private boolean isPause;
    private boolean isSamll;
    private ImageView iv_back;
    private ImageView iv_doorsshop;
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
    private LinearLayout ll_kuajing;
    private LinearLayout ll_one;
    private LinearLayout ll_pintuan;
    private LinearLayout ll_tab;
    private LinearLayout ll_two;
    private LinearLayout ll_ziying;
    private int mAlpha;
    private CommonSimpleWindow mCommonSimpleWindow2;
    private List<CommodityDetailBean.PmsMemberCardDiscountDto> mList;
    private PopupWindow mPopupWindow;
    private ArrayList<Fragment> mRecommendFragment;
    private int memberLevelId;
    private int memberLevelId_memberShipCardInfo;
    private CommodityDetailBean.MerchantOfflineShopList merchantOfflineShopList1;
    private TextView msg_num_tv;
    private String nameX;
    private String newSkuCode;
    private int newStoreId;
    private long nowTime;
    private TextView now_price_tv;
    private NestedScrollView nsv_good;
    private int oldPositon;
    private TextView old_price_tv;
    private TextView old_price_tv2;
    private int openGroupFlag;
    private TextView open_vip_tv;
    private String orderId;
    private OrientationUtils orientationUtils;
    private TextView original_price_tv;
    private View pack_line;
    private RelativeLayout pack_ll;
    private TextView pack_sub_tv;
    private TextView pack_tv;
    private WebView pack_webview;
    private ArrayList<CommodityDetailBean.PackagePromotionDtoListBean> packagePromotionDtoListBeans;
    private BannerPagerAdapter pagerAdapter;
    private View param_line;
    private RelativeLayout param_ll;
    private TextView param_sub_tv;
    private TextView param_tv;
    private WebView param_webview;
    private int parentOrderId;
    private String pic;
    private int pintuan_Tag;
    LandLayoutVideo player_vedio;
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
    private Integer productId;
    private int productId1;
    private String productSkuAttr;
    private int productSkuId;
    private String productSkuKey;
    private String qrCodeUrl;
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
    private SkuBean skuBean;
    private String skuCode;
    private LinkedList<String> skuList;
    private StringBuffer skuStr;
    private int skuType;
    private ImageView specifications_iv;
    private TextView specifications_tv;
    private ArrayList<String> splitList;
    private int stock;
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
    private String videoPic;
    private String videoUrl;
    private ImageView vip_card_tv;
    private LinearLayout vip_ll;
    private TextView vip_tv;
    private CouponAdapter voucherAdapter;
    private ViewPager vp_banner;
    private String webUrl;
    private YuYueLiuChengAdapter yuYueLiuChengAdapter;
    private RecyclerView yuyueliucheng_rv;
    private boolean alreadyPlay = false;
    private boolean haveVedio = false;
    private boolean isPlay = false;
    /**
     * These floats are package-private, so other classes in this package can read and write them.
     * All four start at 0.
     */
    float pressX = 0.0F;
    float pressY = 0.0F;
    float moveX = 0.0F;
    float moveY = 0.0F;
    /**
     * Starts at -1 rather than the int default 0, so an unassigned value can be told apart from a
     * real 0.
     */
    private int previewFlag = -1;
    private List<CommodityDetailBean.ServiceListBean> serviceList = new ArrayList<>();
    private List<CommodityDetailBean.CommentListBean> commendList = new ArrayList<>();
    private List<CommodityDetailBean.CommentListBean> commendList1 = new ArrayList<>();
    private String[] recommendTitles = new String[]{"相似推荐", "热销排行榜"};
    private List<String> imgs = new ArrayList<>();
    private List<String> tips = new ArrayList<>();
    private List<PopMenu> addressList = new ArrayList<>();
    /**
     * This holds boxed Integers, so remove(int) removes by index, not by value. To remove a value,
     * call remove(Integer.valueOf(x)).
     */
    private LinkedList<Integer> chooseList = new LinkedList<>();
    /**
     * Starts at 1, not the int default 0.
     */
    private int quantity = 1;
    /**
     * storeId is a String, while storeIds and newStoreId are ints holding their own values. These
     * four strings start non-null, so reads before any assignment get these values rather than
     * null.
     */
    private String storeId = "1";
    private String storeName = "示例商城";
    private String webDes = "描述";
    private String webTitle = "标题";
    private String webPic = "http://media.example/picture/sample.jpeg";
    private List<LocalMedia> bannerPicList = new ArrayList<>();
    private List<LabelBean> labelBeans = new ArrayList<>();
    private List<String> appointList = new ArrayList<>();
    private List<CommodityDetailBean.ProductMerchantRecommandList> productMerchantRecommandList = new ArrayList<>();
    /**
     * Starts at 0 so unboxing before any assignment yields 0 instead of throwing.
     * pintuan_activityFlag and isSkuList get non-null starting values for the same reason.
     */
    private Integer newParentOrderId = 0;
    private Integer pintuan_activityFlag = 0;
    private ArrayList<String> saleTypelist = new ArrayList<>();
    /**
     * Field initializers run top to bottom, so saleTypelist must stay declared above this line. If
     * it is moved below, the adapter is built while that field is still null.
     */
    private SaleTypeAdapter saleTypeAdapter = new SaleTypeAdapter(R.layout.adapter_sale_type, saleTypelist);
    private int pinTuanType = 0;
    private Boolean isSkuList = false;

    /**
     * The R.layout reference is checked at build time, so renaming or removing this layout file
     * breaks the build here.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_details_test;
    }
}
