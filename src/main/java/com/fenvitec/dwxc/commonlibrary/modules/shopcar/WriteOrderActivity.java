package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.InvoiceRequestBean;
import com.fenvitec.dwxc.commonlibrary.bean.NetAddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.NoGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.bean.YesGoodsBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.WriteOrderCouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.OmsFullReductionGiftProductDto;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SmsCouponListDto;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteAdressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBarView;
import com.fenvitec.dwxc.commonlibrary.widget.pop.RightsCardPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.WriteMothedBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.WriteOrdwe_ChuZhiKa_Pop;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order confirmation screen. Every entry goes through one of the static start overloads below.
 * Each overload writes a different subset of extras, so any key an overload does not put is simply
 * absent from the Bundle. Reading an absent key with getSerializable yields null, and a typed
 * getter yields its default.
 */
public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    /**
     * Bundle keys shared by the start overloads. Several extras ("newStoreId", "activityId",
     * "priceType", "parentOrderId" and others) are written with inline literals instead. The
     * reading side must match those literals character for character.
     */
    private static final String INTENT_TAG = "intent_tag";
    private static final String ACTIVITY_FLAG = "activity_flag";
    private static final String TAG = "WriteOrderActivity";
    private static final String ISMIAOSHAO = "isMiaoShao";
    private static final String ADDRESS_ID = "address_id";
    private static final String LIST = "list";
    private static final String BEAN = "bean";
    private static final String MENU_ID = "menuId";
    private static final String MAINCATEGORYID = "mainCategoryId";


    //购物车
    public static final int SHOP_CAR_TYPE = 0;
    public static final int NO_CAR_TYPE = 1;

    public static final int ISMIAOSHA = 2;

    public static final int GROUP_BUY = 3;
    /**
     * NEW_GROUP_BUY and GROUP_BUY_5 are both 5. A switch cannot list both as separate case labels,
     * because that is a duplicate-label compile error, and an int comparison cannot tell them
     * apart.
     */
    public static final int NEW_GROUP_BUY = 5;
    // 拼团
    public static final int GROUP_BUY_5 = 5;
    //试用
    public static final int TRY_BUY = 6;

    public static final int CROWD_BUY = 7;
    public static final int MENU_PACK = 10;
    // 组合套装
    public static final int SUIT = 12;
    public static final  int XIAXIADIAN = 16;

    /**
     * These are static, so they live as long as the process, not the Activity. A value written by
     * one WriteOrderActivity instance is still there when the next instance is created.
     */
    private static int contentType = 0;
    private static int type1 = 1;
    private static int type2 = 0;
    private String name_p;
    private String name_c;
    private String name_t;
    private boolean isMiaoShao;


    /**
     * Always prints at least one integer digit, exactly two decimals and no grouping separator.
     * Rounding is HALF_EVEN by default, so 5 gives "5.00", 0.5 gives "0.50" and 1234.567 gives
     * "1234.57". DecimalFormat keeps internal state, so one instance should not be shared across
     * threads.
     */
    DecimalFormat df = new DecimalFormat("#####0.00");
    private WriteOrderRequestBean bean;
    private List<ShoppingCarDataBean> carList;

    private RecyclerView rv_write;
    private EditText mEtMessage;
    WriteAdapter writeAdapter;
    private double freightAmount;

    private int invoiceLimit = 0;
    int ticketTotalCount = 0;
    double ticketTotalPrive = 0;

    private ArrayList<Integer> couponIdList = new ArrayList<>();
    private ArrayList<CouponBean> couponBeanList = new ArrayList<>();
    private ArrayList<CouponBean> couponBeanListOrigin = new ArrayList<>();
    private int isOne = 0;
    private String liuStr;

    String email_ed = null;
    String email_dw = null;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    private ShopCarOnselfFragment shopCarOnselfFragment;
    private ShopCarExpressFragment shopCarExpressFragment;

    private ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists;

    WriteOrderBean lBean = new WriteOrderBean();

    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();

    private BottomPopupView bottomPopupView;
    private BottomPopupView bottomPopupView2;
    private BottomPopupView bottomPopupView3;

    private BottomPopupView centerPopupView;
    private BottomPopupView exchangePopupView;
    private BottomPopupView fullGivePopupView;

    private CenterPopupView knowCenterPopupView;

    private List<NetAddressBean> addList = new ArrayList<>();
    private ArrayList<YesGoodsBean> yesGoodsBeans = new ArrayList<>();
    private ArrayList<NoGoodsBean> noGoodsBeans = new ArrayList<>();
    private ArrayList<NoGoodsBean> noGoodsBeans2 = new ArrayList<>();
    private ArrayList<NoGoodsBean> noGoodsBeans3 = new ArrayList<>();

    //门店自提
    private List<QuerySelfTakeList> querySelfTakeLists;


    private int addressId = 0;

    private ArrayList<String> timeList;
    private ArrayList<RiqiBean> riqiBeans;
    private ArrayList<String> riqiBeanList;


    private SaveOrderBean saveOrderBean = new SaveOrderBean();

    //发票
    private RelativeLayout rl_ticket;
    private LinearLayout ll_manJian;
    private int invoideId = -1;
    private int invoiceType = -1;
    private double totalAmount = -1;

    /**
     * 订单集合
     **/
    private List<WriteOrderBean.CartStoreListBean> myCartStoreList = new ArrayList<>();

    /**
     * 满赠商品集合
     **/
    private List<OmsFullReductionGiftProductDto> reductionGiftProductDtos = new ArrayList<>();

    /**
     * 满赠优惠券集合
     **/
    private List<SmsCouponListDto> reductionGiftCouponDtos = new ArrayList<>();

    /**
     * 地址的集合
     **/
    private List<WriteOrderBean.MemberReceiveAddressListBean> addressList = new ArrayList<>();

    /**
     * 运费券集合
     **/
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> yunFeijianListBeanList = new ArrayList<>();

    /**
     * 适用数据
     **/
    private Map<String, Object> suitableResult = new HashMap<>();

    private List<CouponBean> list = new ArrayList<>();
    private List<CouponBean> unavailablelList = new ArrayList<>();

    /**
     * 商品数量集合
     **/
    private List<Integer> numberLists = new ArrayList<>();

    /*购物车或秒杀的活动类型*/
    private int activityFlag_gouwuche_miaosha;
    private int activityId_gouwuche_miaosha;

    /*立即购买，进入确认订单时汇总时的请求参数*/
    private HashMap<String, String> generateConfirmOrderPurchaseQuantity;


    /*立即购买，提交确认订单时的请求参数*/
    private Map<String, String> purchaseQuantity = new HashMap<>();
    private int parentOrderId;

    /*集合用于存储选择了哪些储值卡*/
    private List<Integer> stored_value_card_selectCardIds = new ArrayList<>();

    private int payMode = 1;

    private int writePyte = 1;

    /**
     * 支付方式
     */
    private TextView pay_type;

    private String OrderNum;
    private String PhaseNum;
    private int activityId;
    private int activityIds;
    private int activity_flag;
    private String code;
    private RelativeLayout cons;
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> couponListBeanList;
    private long crowdFundingGradingId;
    private long crowdFundingId;
    private int deliveryTypes;
    private int dingqigou;
    private BigDecimal exchangeAmount;
    private BigDecimal fullReductionAmount;
    private Boolean isGouWuChe;
    private int isSelectPoision;
    private int isVirtualOrder;
    private ImageView iv1_goods_manzeng;
    private ImageView iv2_goods_manzeng;
    private ImageView iv3_goods_manzeng;
    private ImageView iv4_goods_manzeng;
    private ImageView iv_address;
    private ImageView iv_huangou_good;
    private ImageView iv_income_sel;
    private ImageView iv_manzeng_good;
    private ImageView iv_right_yellow;
    private ImageView iv_value_card_sel;
    private LinearLayout ll_chuzhika;
    private LinearLayout ll_dabao;
    private LinearLayout ll_deposit;
    private LinearLayout ll_huangou;
    private LinearLayout ll_manjianyouhui;
    private LinearLayout ll_try_deposit;
    private LinearLayout ll_youhuijuan;
    private LinearLayout ll_yuyouyouhui;
    private ImageView mIvAddItem;
    private ImageView mIvN;
    private TextView mIvN2;
    private ImageView mIvOpen1;
    private ImageView mIvOpen2;
    private ImageView mIvOpen3;
    private ImageView mIvReduceItem;
    private TitleBarView mTbShopCar;
    private TextView mTvAddressWriteOrder;
    private TextView mTvCallWriteOrder;
    private TextView mTvCheapPrice;
    private TextView mTvCheapTicket;
    private TextView mTvDetailAddressWriteOrder;
    private TextView mTvFreightPrice;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsPriceXpopu;
    private TextView mTvHowSend;
    private TextView mTvInvoice;
    private TextView mTvOkPay;
    private TextView mTvPriceItem;
    private TextView mTvShopName;
    private TextView mTvTotalPrice;
    private int mainCategoryId;
    private int menuId;
    private double moneyOne;
    private TextView mothed_type;
    private Integer newParentOrderId;
    private String note;
    private String offlineShip_xianxiadian;
    private int ontrailOrderId;
    private int openGroupFlag;
    private ImageView pei;
    private int pintuan_tag;
    private String planDesc;
    private String planNum;
    private int planType;
    private int priceType;
    private int productCount;
    private int productMainCategoryId;
    private OmsFullReductionGiftProductDto reductionExchangeProductDtos;
    private List<WriteOrderBean.CartStoreListBean> responseCartStoreList;
    private String rightsCardAmount;
    private RightsCardPop rightsCardPop;
    private RelativeLayout rlRightsCard;
    private RelativeLayout rlRightsMinus;
    private RelativeLayout rl_huangou_good;
    private RelativeLayout rl_huangou_info;
    private RelativeLayout rl_income;
    private RelativeLayout rl_manzeng_good;
    private RelativeLayout rl_manzeng_good_more;
    private RelativeLayout rl_manzeng_info;
    private RelativeLayout rl_no_address;
    private RelativeLayout rl_open;
    private RelativeLayout rl_value_card;
    private RelativeLayout rl_yes_address;
    private RelativeLayout rl_yes_write_mothed;
    private List<String> skuCodes;
    private WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    private TextView tvRightsCard;
    private TextView tvRightsCount;
    private TextView tvRightsMinus;
    private TextView tv_add_address;
    private TextView tv_address;
    private TextView tv_already_choose_count;
    private TextView tv_change_reduce;
    private TextView tv_chuzhika;
    private TextView tv_chuzhika_count;
    private TextView tv_dabao_price;
    private TextView tv_deposit_price;
    private TextView tv_dingqigou;
    private TextView tv_full_reduce;
    private TextView tv_go_huangou;
    private TextView tv_huangou_good_price;
    private TextView tv_huangou_good_title;
    private TextView tv_huangou_warn;
    private TextView tv_income;
    private TextView tv_kuaidiyunshu;
    private TextView tv_manjian_price;
    private TextView tv_manzeng_count;
    private TextView tv_manzeng_good_count;
    private TextView tv_manzeng_good_price;
    private TextView tv_manzeng_good_title;
    private TextView tv_manzeng_warn;
    private TextView tv_mendianziti;
    private TextView tv_name;
    private TextView tv_price_heji;
    private TextView tv_tag;
    private TextView tv_time;
    private TextView tv_try_deposit;
    private TextView tv_value_card;
    private TextView tv_youhuijuan_count;
    private TextView tv_yushou_price;
    private int type;
    private View view_open;
    private WriteAdressBean writeAdressBean;
    private WriteMothedBottomPop writeMothedBottomPop;
    private WriteOrderCouponAdapter writeOrderCouponAdapter;
    private WriteOrdwe_ChuZhiKa_Pop writeOrdwe_chuZhiKa_pop;
    private RelativeLayout write_method;
    private LinearLayout write_method_new;
    private ArrayList<XianXiaCarBean.ShopCartListBean> xianXiaCarBeans;
    private int yuShouPriceType;
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    private ArrayList<String> skuIds = new ArrayList<>();
    private int deliveryTypes1 = 0;
    private int mRightsCardStatus = -1;
    private String orderDeliveryType = null;
    private String offlineShipId = null;
    private String data = "";
    private String timeSlotList = "";
    private String dataTimeSlotList = "";
    private int unit = 0;
    private int mDeliveryDeful = 0;
    private boolean isFirst = true;
    private Boolean isDianJi = true;

    // 倒计时进行中时 isDianJi 为 false，结束后恢复为 true
    private CountDownTimer timer = new CountDownTimer(5000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            WriteOrderActivity.this.isDianJi = false;
        }

        @Override
        public void onFinish() {
            WriteOrderActivity.this.isDianJi = true;
        }
    };
    boolean isCLick = true;

    /**
     * Flash-sale/cart entry without an address. ADDRESS_ID, ACTIVITY_FLAG and "newStoreId" are not
     * written. Primitive arguments are boxed to Integer/Boolean by putSerializable.
     */
    public static void start(Context context, int intentTag, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
            boolean isMiaoShao) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        // The cast requires a Serializable List implementation such as ArrayList. A list that is
        // not Serializable throws ClassCastException here, before startActivity. A null list
        // passes the cast and is stored as null. The whole list is serialized into the Intent, so
        // a very large list can exceed the Binder transaction limit.
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ISMIAOSHAO, isMiaoShao);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Offline-store entry. Only INTENT_TAG and the two literal keys are written, so no LIST, BEAN
     * or ADDRESS_ID reaches the screen on this path.
     */
    public static void start(Context context, int intentTag, ArrayList<XianXiaCarBean.ShopCartListBean> xianXiaCarBeans,
            String offlineShip) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable("xianXiaCarBeans", xianXiaCarBeans);
        bundle.putSerializable("offlineShip_xianxiadian", offlineShip);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument cart entry plus "newStoreId".
     */
    public static void start(Context context, int intentTag, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
            boolean isMiaoShao, int newStoreId) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ISMIAOSHAO, isMiaoShao);
        bundle.putSerializable("newStoreId", newStoreId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Adds "isGouWuChe" on top of the "newStoreId" variant. It is stored as a boxed Boolean, so a
     * reader that unboxes an absent value gets null rather than false.
     */
    public static void start(Context context, int intentTag, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
            boolean isMiaoShao, int newStoreId, boolean isGouWuChe) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ISMIAOSHAO, isMiaoShao);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("isGouWuChe", isGouWuChe);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Menu entry. It carries no cart list and no request bean, only INTENT_TAG, MENU_ID and
     * MAINCATEGORYID.
     */
    public static void start(Context context, int intentTag, int menuId, int mainCategoryId) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(MENU_ID, menuId);
        bundle.putSerializable(MAINCATEGORYID, mainCategoryId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Address-aware entry with an activity flag. It writes no store, SKU or quantity extras.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list,
            WriteOrderRequestBean bean, int activityFlag) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ADDRESS_ID, addressId);
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(ACTIVITY_FLAG, activityFlag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the activity-flag variant without ACTIVITY_FLAG, so that key is absent and a typed
     * read returns its default.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list,
            WriteOrderRequestBean bean) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ADDRESS_ID, addressId);
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Adds store, SKU code and quantity, passed as a String "numberA". There is no ACTIVITY_FLAG
     * or "activityId" on this path.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list,
            WriteOrderRequestBean bean, int newStoreId, String newSkuCode, String numberA) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ADDRESS_ID, addressId);
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("numberA", numberA);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Full buy-now entry with an activity. This overload is the base the next three extend.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list,
            WriteOrderRequestBean bean, int activityFlag, int newStoreId, String newSkuCode, String numberA,
            int activityId) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ADDRESS_ID, addressId);
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(ACTIVITY_FLAG, activityFlag);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("numberA", numberA);
        bundle.putSerializable("activityId", activityId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * dingqigou comes first in the parameter list. Appending it at the end would give (Context,
     * int, int, List, bean, int, int, String, String, int, int), which is exactly the priceType
     * overload's signature and would not compile.
     */
    public static void start(int dingqigou, Context context, int intentTag, int addressId,
            List<ShoppingCarDataBean> list, WriteOrderRequestBean bean, int activityFlag, int newStoreId,
            String newSkuCode, String numberA, int activityId) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ADDRESS_ID, addressId);
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(ACTIVITY_FLAG, activityFlag);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("numberA", numberA);
        bundle.putSerializable("activityId", activityId);
        bundle.putSerializable("dingqigou", dingqigou);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same extras as the activity overload plus "priceType".
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list,
            WriteOrderRequestBean bean, int activityFlag, int newStoreId, String newSkuCode, String numberA,
            int activityId, int priceType) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ADDRESS_ID, addressId);
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(ACTIVITY_FLAG, activityFlag);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("numberA", numberA);
        bundle.putSerializable("activityId", activityId);
        bundle.putSerializable("priceType", priceType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The widest entry. It adds "parentOrderId" and the address bean, whose type must be
     * Serializable for putSerializable to accept it.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list,
            WriteOrderRequestBean bean, int activityFlag, int newStoreId, String newSkuCode, String numberA,
            int activityId, int priceType, int parentOrderId, WriteAdressBean writeAdressBean) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ADDRESS_ID, addressId);
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(ACTIVITY_FLAG, activityFlag);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("numberA", numberA);
        bundle.putSerializable("activityId", activityId);
        bundle.putSerializable("priceType", priceType);
        bundle.putSerializable("parentOrderId", parentOrderId);
        bundle.putSerializable("writeAdressBean", writeAdressBean);
        intent.putExtras(bundle);
        // Only this overload sets FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-Activity
        // Context such as the application context. The other overloads rely on being given an
        // Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Group-buy entry. openGroupFlag and parentOrderId are adjacent ints, so swapping them still
     * compiles. Unlike the wider overload, this one does not set FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list,
            WriteOrderRequestBean bean, int openGroupFlag, int parentOrderId) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ADDRESS_ID, addressId);
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable("openGroupFlag", openGroupFlag);
        bundle.putSerializable("parentOrderId", parentOrderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
