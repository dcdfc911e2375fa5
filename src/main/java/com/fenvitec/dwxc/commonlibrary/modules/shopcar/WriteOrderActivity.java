/*
 * Runs checkout for many purchase paths: cart, buy-now, seckill, group buy, presale, trial,
 * crowdfunding, recipe, rights and offline-store orders. A static start overload packs extras, and
 * initView copies them into fields such as type, activity_flag, carList and bean. initData then
 * sends a GetOrderInfoBean to WriteOrderVM.writeOrder, whose reply repaints prices, gifts, cards,
 * coupons and addresses. Later choices of delivery method, quantity, payment mode, cards or
 * coupons re-price through initData or ticketRefresh, and the coupon sheet queries orderTicket.
 * Submit runs saveOrder, which fills the shared saveOrderBean and ends in ZhiFu_generateOrder.
 */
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
import android.graphics.Color;
import android.widget.Button;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeListBean;
import com.fenvitec.dwxc.commonlibrary.bean.QuerySelfTakeTimeSlotListBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.QuHuoRvOneAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.QuHuoRvTwoAdapter;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;
import android.util.Log;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import android.text.TextUtils;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderInfoBean;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.InputType;
import com.fenvitec.dwxc.commonlibrary.adapter.ExchangeGoodAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.FullGiveGoodsAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.mine.bean.GenerateOrderjson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.StoredValueCardActivity;
import com.fenvitec.dwxc.commonlibrary.widget.PayPsdInputView;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa;
import com.fenvitec.dwxc.commonlibrary.widget.pop.RightsCardPayPop;
import com.sankuai.waimai.router.Router;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.widget.address.ASelectAddressPop;
import com.fenvitec.dwxc.commonlibrary.widget.address.AddressDao;
import com.fenvitec.dwxc.commonlibrary.widget.address.StringUtils;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.google.android.material.tabs.TabLayout;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.NewRequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.json.OrderTicketQueryJson;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.google.gson.Gson;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Order confirmation screen. Every entry goes through one of the static start overloads below.
 * Each overload writes a different subset of extras, so any key an overload does not put is simply
 * absent from the Bundle. Reading an absent key with getSerializable yields null, and a typed
 * getter yields its default.
 *
 * 填写订单页面
 *
 * Order-filling screen. One click handler serves every tappable view. The payment mode and the
 * selected card ids drive each ticketRefresh call.
 *
 * Checkout screen that also hosts the invoice bottom sheet. Two request beans are kept apart:
 * invoiceDzBean for the electronic (plain) invoice and beannn for the VAT invoice. invoiceBean is
 * the last saved state; it seeds the sheet and is updated after each successful save.
 *
 * Order-filling screen that keeps the current cart, address, freight and coupon selection, and
 * shows popups for delivery choice and coupons.
 *
 * Order-filling screen. It holds the cart, address and coupon state, and re-queries coupons
 * whenever the address or the cart quantities change.
 */
public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    /**
     * Extra keys shared by the start overloads and initView. Several overloads, and most reads in
     * initView, spell the same keys as literals ("list", "bean", "intent_tag", "address_id",
     * "activity_flag"), so renaming a key here does not rename it there. putSerializable stores
     * boxed values, which is why initView can read ISMIAOSHAO with getBooleanExtra and MENU_ID
     * with getIntExtra.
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
    /**
     * Entry kinds passed as intentTag and stored in type. The branches in initData, ticketRefresh
     * and saveOrder compare type with bare numbers (0, 1, 2, 3, 5, 6, 7, 10, 12, 16) rather than
     * these names, so a value changed here has to be changed in those comparisons too.
     * NEW_GROUP_BUY and GROUP_BUY_5 both equal 5, the value a group-buy entry of type 3 can turn
     * into after its first price request.
     */
    public static final int NO_CAR_TYPE = 1;

    public static final int ISMIAOSHA = 2;

    public static final int GROUP_BUY = 3;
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
     * These belong to each instance, so a new WriteOrderActivity starts with the defaults rather
     * than the last selection made on an earlier one.
     */
    private int contentType = 0;
    //这是针对积分换购
    /**
     * type1 is 1 for electronic and 2 for VAT, type2 is 0 for a person and 1 for a company, and
     * contentType is 0 for goods detail, 1 for category and 2 for VAT. The submit handler branches
     * on these fields, not on the request beans.
     */
    private int type1 = 1;
    private int type2 = 0;
    /**
     * Province, city and district names from the last pick in the VAT invoice address picker.
     * name_t is filled only in the picker branch that reports a town; the VAT save sends all three
     * when name_t is non-empty and only the first two when just name_p is set.
     */
    private String name_p;
    private String name_c;
    private String name_t;
    /**
     * Read from the isMiaoShao extra, false when absent. Either this flag or activity_flag 2
     * switches type to 2 unless isGouWuChe is true, and either one removes coupons from the price
     * requests and from the submitted order. In the cart branch (type 0) it also adds the first
     * item's product, SKU and activity to the request.
     */
    private boolean isMiaoShao;


    /**
     * Always two decimals and at least one integer digit: 12 gives "12.00", 3.5 gives "3.50",
     * 0.456 gives "0.46".
     */
    //积分换购购买
    DecimalFormat df = new DecimalFormat("#####0.00");
    //尾款id
    private WriteOrderRequestBean bean;
    /**
     * Store groups from the list extra; null for the offline-store and recipe entries. Many
     * builders read carList.get(0).getList().get(0) without a check, so an entry that reaches them
     * has to carry at least one group holding one item. Quantities edited on this screen are
     * written back into these items, and remark stores each group's message here.
     */
    private List<ShoppingCarDataBean> carList;

    private RecyclerView rv_write;
    private EditText mEtMessage;
    WriteAdapter writeAdapter;
    /**
     * Freight from the last price reply. While a pickup store is set (offlineShipId non-null) the
     * shown totals subtract it, and every coupon query sends it as freightAmount.
     */
    private double freightAmount;

    /**
     * Invoice permission from the last initData reply. 0 hides the invoice row, 1 or 2 let a saved
     * electronic invoice be restored in the sheet, and only 2 enables the VAT option and restores
     * a saved VAT invoice.
     */
    private int invoiceLimit = 0;
    int ticketTotalCount = 0;
    double ticketTotalPrive = 0;

    /**
     * Ids of the coupons the order uses, sent as couponIdList on submit, or replaced by null for
     * orders that take no coupons. ticketInit rebuilds it from the reply's entries whose isSelect
     * is 0, and taps in the coupon sheet add an id or remove every copy of it.
     */
    private ArrayList<Integer> couponIdList = new ArrayList<>();
    /**
     * Whole coupon list, selected and not, as last received or as edited in the coupon sheet.
     * ticketRefresh posts it as the coupon list for orders that may use coupons and copies it into
     * couponBeanListOrigin; refreshList posts it as well.
     */
    private ArrayList<CouponBean> couponBeanList = new ArrayList<>();
    /**
     * Snapshot of couponBeanList taken by ticketInit and ticketRefresh. ticketAdapterInit sends it
     * when called with a non-zero argument, so reopening the coupon sheet shows prices for the
     * current selection rather than a fresh one.
     */
    private ArrayList<CouponBean> couponBeanListOrigin = new ArrayList<>();
    /**
     * 0 until the coupon sheet has opened once. The first opening calls ticketAdapterInit(0),
     * which sends no coupon list; every later opening calls ticketAdapterInit(1), which sends
     * couponBeanListOrigin.
     */
    private int isOne = 0;
    private String liuStr;

    String email_ed = null;
    String email_dw = null;
    /**
     * Pages and tab titles of the express-way sheet built in bottomPopupView2. Each opening
     * appends the two titles again, and the sheet's close button clears fragments.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    private ShopCarOnselfFragment shopCarOnselfFragment;
    private ShopCarExpressFragment shopCarExpressFragment;

    /**
     * Cards sent as storedValueCardList on submit. Each ticketRefresh reply empties it and adds
     * one entry for every enabled card whose id appears in the reply's selectCardIds.
     */
    private ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists;

    /**
     * Most recent writeOrder reply; initData and ticketRefresh both overwrite it when their reply
     * arrives, so it reflects whichever finished last.
     */
    WriteOrderBean lBean = new WriteOrderBean();

    //预售阶梯优惠
    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();

    /**
     * The invoice sheet is created on its first tap and reused afterwards, so text typed into it
     * survives closing and reopening. bottomPopupView2 and bottomPopupView3 are rebuilt on every
     * opening.
     */
    private BottomPopupView bottomPopupView;
    private BottomPopupView bottomPopupView2;
    private BottomPopupView bottomPopupView3;

    private BottomPopupView centerPopupView;
    private BottomPopupView exchangePopupView;
    private BottomPopupView fullGivePopupView;

    private CenterPopupView knowCenterPopupView;

    /**
     * Region tree for the VAT invoice address picker. getNetList appends to it on each emission,
     * and the picker's indexes walk it as province, then city, county and town children.
     */
    private List<NetAddressBean> addList = new ArrayList<>();
    private ArrayList<YesGoodsBean> yesGoodsBeans = new ArrayList<>();
    private ArrayList<NoGoodsBean> noGoodsBeans = new ArrayList<>();
    private ArrayList<NoGoodsBean> noGoodsBeans2 = new ArrayList<>();
    private ArrayList<NoGoodsBean> noGoodsBeans3 = new ArrayList<>();

    //门店自提
    //购货方式--自提数据显示
    private List<QuerySelfTakeList> querySelfTakeLists;


    /**
     * Shipping address id sent with price requests and on submit; 0 means none. Picking a pickup
     * store resets it to 0, and saveOrder refuses to submit while it is 0 unless orderDeliveryType
     * is "1".
     */
    private int addressId = 0;

    /**
     * Schedule of a regular-purchase order returned by DeliveryActivity (request code 2), together
     * with riqiBeans, riqiBeanList and isSelectPoision. The schedule row hands them back so that
     * screen can show the earlier choice, and changing the delivery method clears them. saveOrder
     * requires non-empty riqiBeanList and timeList and sends timeList.get(isSelectPoision) as the
     * pickup time.
     */
    private ArrayList<String> timeList;
    //购买商品（线下提货）
    private ArrayList<RiqiBean> riqiBeans;
    private ArrayList<String> riqiBeanList;


    /**
     * Submit body filled by saveOrder. It is one instance for the screen's life, so a field set by
     * an earlier attempt, including one stopped by a validation message, stays set on the next
     * attempt unless overwritten. initData's type 6 branch also writes ontrailOrderId and
     * activityId into it.
     */
    private SaveOrderBean saveOrderBean = new SaveOrderBean();

    //发票
    private RelativeLayout rl_ticket;
    /**
     * Full-reduction discount row. It is shown when a reply's fullReductionAmount is positive and
     * hidden when that value is null; a zero leaves it as it was.
     */
    private LinearLayout ll_manJian;
    /**
     * Id of the invoice saved through the invoice sheet, -1 before any save; saveOrder sends it
     * only when it is not -1.
     */
    private int invoideId = -1;
    /**
     * Set to 1 when the electronic invoice radio is tapped and sent on submit only when it is not
     * -1. Choosing VAT, or the restore that runs when the sheet opens, leaves it unchanged.
     */
    private int invoiceType = -1;
    /**
     * payAmount of the last price reply, -1 before the first reply. It is shown as is for shipping
     * and minus freight for pickup, and the rights-card popup is built with it.
     */
    private double totalAmount = -1;

    /**
     * 订单集合
     **/
    //门店自提 用户的地址
    private List<WriteOrderBean.CartStoreListBean> myCartStoreList = new ArrayList<>();

    /**
     * 满赠商品集合
     **/
    //换购商品
    private List<OmsFullReductionGiftProductDto> reductionGiftProductDtos = new ArrayList<>();

    /**
     * 满赠优惠券集合
     **/
    //满减赠送商品
    private List<SmsCouponListDto> reductionGiftCouponDtos = new ArrayList<>();

    /**
     * 地址的集合
     **/
    //多张商品布局
    private List<WriteOrderBean.MemberReceiveAddressListBean> addressList = new ArrayList<>();

    /**
     * 运费券集合
     **/
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> yunFeijianListBeanList = new ArrayList<>();

    /**
     * 适用数据
     **/
    //满减赠送优惠券
    private Map<String, Object> suitableResult = new HashMap<>();

    //满减优惠金额
    private List<CouponBean> list = new ArrayList<>();
    /**
     * Coupons the server reports as unusable, filled only by ticketAdapterInit and shown in the
     * coupon sheet's second tab. The list field beside it holds the usable coupons of the latest
     * coupon reply for the first tab.
     */
    private List<CouponBean> unavailablelList = new ArrayList<>();

    /**
     * 商品数量集合
     **/
    private List<Integer> numberLists = new ArrayList<>();

    /*购物车或秒杀的活动类型*/
    //是否是秒杀
    private int activityFlag_gouwuche_miaosha;
    //活动id
    //购物车秒杀参数
    private int activityId_gouwuche_miaosha;

    /*立即购买，进入确认订单时汇总时的请求参数*/
    private HashMap<String, String> generateConfirmOrderPurchaseQuantity;


    /*立即购买，提交确认订单时的请求参数*/
    private Map<String, String> purchaseQuantity = new HashMap<>();
    /**
     * Parent order for presale and group orders, 0 until set. initView fills it from the
     * parentOrderId extra when activity_flag is 5 or openGroupFlag is 1; the presale builders and
     * the type 3 submit send it.
     */
    private int parentOrderId;

    /*集合用于存储选择了哪些储值卡*/
    private List<Integer> stored_value_card_selectCardIds = new ArrayList<>();

    //配送方式 1自提
    private int payMode = 1;

    private int writePyte = 1;

    /**
     * 支付方式
     */
    private TextView pay_type;

    /**
     * Per-delivery quantity chosen in DeliveryActivity. Submit for a regular-purchase order stops
     * with a toast while it is null and otherwise sends it as phaseQuantity.
     */
    private String OrderNum;
    /**
     * Number of deliveries chosen in DeliveryActivity; required on submit for a regular-purchase
     * order and sent as phaseNum.
     */
    private String PhaseNum;
    //菜品预约上门 打包费
    private int activityId;
    /**
     * Re-read from the activityId extra, default 0, at the start of every initData call; only the
     * type 12 submit sends it. activityId, by contrast, ends as -1 when the extra is absent,
     * because initView reads it a second time with that default.
     */
    private int activityIds;
    /**
     * From the activity_flag extra, 0 when absent. The builders test it before type: 6 is a
     * regular-purchase item, 1 a seckill item (order type 9), 5 a presale item (order type 8). 2
     * behaves like isMiaoShao, and 4 marks a coupon-driven full-reduction order (order type 11) in
     * the buy-now path.
     */
    private int activity_flag;
    private String code;
    private RelativeLayout cons;
    //该参数专门为了活动使用（只判断第一个商品的活动是否存在）
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> couponListBeanList;
    //众筹Id
    //众筹id
    private long crowdFundingGradingId;
    //权益卡总额度
    private long crowdFundingId;
    private int deliveryTypes;
    /**
     * 是否定期购，为 2 时不可更改商品数量
     */
    //产品主分类id
    private int dingqigou;
    /**
     * exchangeAmount and fullReductionAmount are copied into saveOrderBean only when non-null. The
     * reply's full-reduction figure is shown through local variables of the same name and is not
     * stored in these fields.
     */
    private BigDecimal exchangeAmount;
    private BigDecimal fullReductionAmount;
    /**
     * Boxed; initView sets it in both branches, true only when the isGouWuChe extra says so, and
     * the seckill rule unboxes it. True keeps type unchanged for a seckill item bought from the
     * cart, so it is priced through the cart branch.
     */
    private Boolean isGouWuChe;
    /**
     * Index into timeList of the chosen pickup time, returned by DeliveryActivity and 0 by default
     * or after a delivery-method change.
     */
    private int isSelectPoision;
    //快递运输
    private int isVirtualOrder;
    //单个商品
    private ImageView iv1_goods_manzeng;
    /**
     * Gift thumbnails used when there are two or more gift items: two items fill two, three fill
     * three, and four or more fill all four with the first four pictures.
     */
    private ImageView iv2_goods_manzeng;
    private ImageView iv3_goods_manzeng;
    private ImageView iv4_goods_manzeng;
    private ImageView iv_address;
    private ImageView iv_huangou_good;
    private ImageView iv_income_sel;
    //多张满赠商品数量
    private ImageView iv_manzeng_good;
    /**
     * Membership icon; hidden when getMemberLevel returns a level above 0, shown otherwise, and a
     * tap routes to the members page.
     */
    private ImageView iv_right_yellow;
    /**
     * Stored-value and income pay choices; tapping either one only swaps the two checkmark images,
     * without touching payMode.
     */
    private ImageView iv_value_card_sel;
    /**
     * Stored-value card row; the pay-type sheet hides it when rights-card pay is chosen and shows
     * it again for online pay.
     */
    private LinearLayout ll_chuzhika;
    /**
     * Packing-fee row, made visible only for type 10; its price text is the reply's
     * promotionAmount followed by "元".
     */
    private LinearLayout ll_dabao;
    private LinearLayout ll_deposit;
    private LinearLayout ll_huangou;
    private LinearLayout ll_manjianyouhui;
    private LinearLayout ll_try_deposit;
    private LinearLayout ll_youhuijuan;
    private LinearLayout ll_yuyouyouhui;
    private ImageView mIvAddItem;
    private ImageView mIvN;
    /**
     * Default-address badge, visible when the shown address has defaultStatus 0.
     */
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
    /**
     * Invoice summary. It is reset to "不开发票" whenever a reply carries an invoice record, and set
     * to the saved invoice's title after each successful save.
     */
    private TextView mTvInvoice;
    /**
     * Submit button; its tap runs saveOrder only while isDianJi is true.
     */
    private TextView mTvOkPay;
    /**
     * Counter text edited by the reduce and add buttons, parsed as an int on each tap.
     */
    private TextView mTvPriceItem;
    private TextView mTvShopName;
    //总合计
    private TextView mTvTotalPrice;
    /**
     * Recipe main category from the mainCategoryId extra, -1 when absent; sent with type 10
     * requests when menuId was passed.
     */
    private int mainCategoryId;
    //活动ID
    //1为参团
    private int menuId;
    /**
     * Goods total (the reply's totalAmount, before freight and discounts), sent as calcAmount in
     * every coupon query.
     */
    private double moneyOne;
    //如果点击了 配餐 我要定制最终返回的一个id
    private TextView mothed_type;
    //权益卡可选次
    //满减金额
    private Integer newParentOrderId;
    /**
     * Last remark typed into any store group; the offline-cart submit sends it as its only note.
     */
    private String note;
    /**
     * Offline-store id from the type 16 entry. initView copies it into offlineShipId, and the type
     * 16 branches send it as offlineShopId and in the pickup-store query.
     */
    private String offlineShip_xianxiadian;
    //众筹等级id
    private int ontrailOrderId;
    //之前发起的拼团orderId
    private int openGroupFlag;
    //商品合计
    private ImageView pei;
    // 页面类型：2 秒杀，10 外卖，16 线下店
    private int pintuan_tag;
    /**
     * planDesc, planNum and planType come back from DeliveryActivity. planDesc is shown on the
     * schedule row, planNum is required on submit, and planType is sent only when non-zero.
     */
    private String planDesc;
    private String planNum;
    private int planType;
    //后台返回的parentOrderId，判断购物车拼团要不要开团
    private int priceType;
    /**
     * Quantity returned by DeliveryActivity, 0 when absent; it replaces the first item's quantity
     * in bean and carList before initData re-prices.
     */
    private int productCount;
    //主分类id
    private int productMainCategoryId;
    //换购金额
    private OmsFullReductionGiftProductDto reductionExchangeProductDtos;
    /**
     * Store groups of the last initData reply, sent as cartStoreList in every coupon query and
     * walked by the coupon sheet for item ids.
     */
    private List<WriteOrderBean.CartStoreListBean> responseCartStoreList;
    //查询权益卡结果
    private String rightsCardAmount;
    /**
     * Rights-card popup, built on the first tap of tvRightsCard with the card data and totalAmount
     * of that moment. ticketRefresh later pushes each reply's card data and payAmount into it once
     * it exists.
     */
    private RightsCardPop rightsCardPop;
    /**
     * Rights-card rows, shown when rights-card pay is picked in the pay-type sheet and hidden
     * again for online pay.
     */
    private RelativeLayout rlRightsCard;
    private RelativeLayout rlRightsMinus;
    private RelativeLayout rl_huangou_good;
    private RelativeLayout rl_huangou_info;
    private RelativeLayout rl_income;
    //多张满赠商品
    private RelativeLayout rl_manzeng_good;
    //单张商品布局
    private RelativeLayout rl_manzeng_good_more;
    //满赠商品list
    private RelativeLayout rl_manzeng_info;
    /**
     * One of three panels is shown at a time: no address, a shipping address, or a pickup store.
     * isShowAddress, the delivery callbacks and the price replies switch between them.
     */
    private RelativeLayout rl_no_address;
    private RelativeLayout rl_open;
    private RelativeLayout rl_value_card;
    //没有地址
    private RelativeLayout rl_yes_address;
    //设置收货地址
    //首先默认地址的标签
    private RelativeLayout rl_yes_write_mothed;
    //购货方式
    private List<String> skuCodes;
    //储值卡可选张数
    private WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    private TextView tvRightsCard;
    /**
     * Rights-card count label: "已选N张" when the reply has selected cards, otherwise "可选N张" with the
     * enabled count.
     */
    private TextView tvRightsCount;
    private TextView tvRightsMinus;
    private TextView tv_add_address;
    //自提门店名称
    //门店自提 用户名字
    private TextView tv_address;
    //众筹档位ID
    private TextView tv_already_choose_count;
    //特判定期购2
    private TextView tv_change_reduce;
    private TextView tv_chuzhika;
    //预售的配送方式选择
    private TextView tv_chuzhika_count;
    private TextView tv_dabao_price;
    private TextView tv_deposit_price;
    //自提门店地址
    private TextView tv_dingqigou;
    //可用优惠卷
    private TextView tv_full_reduce;
    private TextView tv_go_huangou;
    private TextView tv_huangou_good_price;
    private TextView tv_huangou_good_title;
    private TextView tv_huangou_warn;
    private TextView tv_income;
    // 配送方式
    private TextView tv_kuaidiyunshu;
    //预售优惠活动标记显示
    private TextView tv_manjian_price;
    //单张满赠商品数量
    private TextView tv_manzeng_count;
    //单张满赠商品价格
    private TextView tv_manzeng_good_count;
    //单张满赠商品标题
    private TextView tv_manzeng_good_price;
    //满赠信息
    private TextView tv_manzeng_good_title;
    //满赠信息的布局
    private TextView tv_manzeng_warn;
    private TextView tv_mendianziti;
    //实付金额
    //有填写配送信息的 方式
    private TextView tv_name;
    //+¥
    private TextView tv_price_heji;
    private TextView tv_tag;
    private TextView tv_time;
    private TextView tv_try_deposit;
    private TextView tv_value_card;
    //是否是虚拟商品（无需物流）
    private TextView tv_youhuijuan_count;
    //满减价格
    private TextView tv_yushou_price;
    //该值为结算的支付金额值
    private int type;
    /**
     * Divider shown and hidden together with rl_open according to invoiceLimit.
     */
    private View view_open;
    //源订单ID
    //是否拼团标识
    private WriteAdressBean writeAdressBean;
    //定期购
    private WriteMothedBottomPop writeMothedBottomPop;
    /**
     * Adapter of the coupon sheet, replaced each time that sheet opens. ticketAdapterInit and
     * refreshList write into it, so they rely on the sheet having been opened at least once.
     */
    private WriteOrderCouponAdapter writeOrderCouponAdapter;
    /**
     * Stored-value card popup, built once on the first tap when a pay password exists; later card
     * data reaches it through ticketRefresh.
     */
    private WriteOrdwe_ChuZhiKa_Pop writeOrdwe_chuZhiKa_pop;
    //预售价格类型
    private RelativeLayout write_method;
    private LinearLayout write_method_new;
    /**
     * Offline-store cart lines from the type 16 entry. Their SKU codes and quantities seed the
     * pickup-store query, and their presence makes saveOrder send a single line carrying only the
     * remark.
     */
    private ArrayList<XianXiaCarBean.ShopCartListBean> xianXiaCarBeans;
    //后台返回的预售定金还是全款标识
    private int yuShouPriceType;
    InvoiceRequestBean beannn = new InvoiceRequestBean();
    InvoiceRequestBean invoiceDzBean = new InvoiceRequestBean();
    /**
     * Card SKU ids from the last ticketRefresh reply, replaced on each reply and sent as
     * cardSkuIds on submit.
     */
    private ArrayList<String> skuIds = new ArrayList<>();
    /**
     * deliveryTypes of the last initData reply: 0 hides the pickup tab, 1 forces store pickup, and
     * for type 16 a 2 defaults to pickup on the first reply.
     */
    private int deliveryTypes1 = 0;
    //换购优惠金额
    //支付方式：1在线支付，2权益卡支付
    private int mRightsCardStatus = -1;
    /**
     * "0" for shipping and "1" for store pickup; initView sets "0" before anything reads it. A
     * presale balance restores it from the earlier order, and submit sends it as orderDeliveryType
     * and switches the analytics label on it.
     */
    private String orderDeliveryType = null;
    /**
     * 线下门店订单--门店Id
     */
    //线下门店Id
    private String offlineShipId = null;
    /**
     * Date and slot picked in the pickup-time sheet. Confirming joins them with one space into
     * dataTimeSlotList, which is shown under the store and sent as packUpTime; it stays empty
     * until a slot is confirmed.
     */
    private String data = "";
    private String timeSlotList = "";
    private String dataTimeSlotList = "";
    //Pick提过来的参数 表示这个东西 是那个活动过来的数据
    private int unit = 0;
    /**
     * Index into querySelfTakeLists of the chosen store, set by the store-pick callback and used
     * when a reply forces pickup; 0 before any pick.
     */
    private int mDeliveryDeful = 0;
    /**
     * Lets the type 16 reply apply its pickup default once, on the first reply with deliveryTypes
     * 2, so later replies do not reset the method.
     */
    private boolean isFirst = true;
    /**
     * Submit gate, true when idle. It is boxed, so the tap handler unboxes it.
     */
    private Boolean isDianJi = true;

    // 倒计时进行中时 isDianJi 为 false，结束后恢复为 true
    private CountDownTimer timer = new CountDownTimer(5000L, 1000L) {
        // onTick runs right after start and about once a second after that, keeping isDianJi
        // false; onFinish sets it back once the 5000 ms span ends. The tap handler starts the
        // timer after saveOrder returns, even when saveOrder stopped on a validation message, so
        // any further tap within five seconds is ignored.
        @Override
        public void onTick(long millisUntilFinished) {
            WriteOrderActivity.this.isDianJi = false;
        }

        @Override
        public void onFinish() {
            WriteOrderActivity.this.isDianJi = true;
        }
    };
    /**
     * Whether coupon taps are accepted. A tap sets it false and hands it to the adapter;
     * ticketAdapterInit sets it true again when its reply has usable coupons.
     */
    boolean isCLick = true;

    /**
     * Cart or buy-now entry. activity_flag is not written, so initView keeps it 0; with isMiaoShao
     * true the entry counts as seckill and type becomes 2, since the absent isGouWuChe reads as
     * false.
     */
    public static void start(Context context, int intentTag, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
            boolean isMiaoShao) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        bundle.putSerializable(INTENT_TAG, intentTag);
        bundle.putSerializable(LIST, (Serializable) list);
        bundle.putSerializable(ISMIAOSHAO, isMiaoShao);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Offline-store entry (intentTag 16). It sends neither bean nor list, so carList and bean stay
     * null and this path depends on the null checks around them; the store id is kept in
     * offlineShip_xianxiadian.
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
     * Same as the first overload plus newStoreId, which becomes the storeId of the pickup-store
     * query (0 when absent).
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
     * Adds isGouWuChe; true keeps type as passed even when isMiaoShao is true, so a seckill item
     * from the cart is priced through the cart branch.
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
     * Recipe entry, normally with intentTag 10. It carries only menuId and mainCategoryId; the
     * type 10 builders send recipesId and mainCategoryId, and initView skips the pickup-store
     * query for that type.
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
     * Buy-now entry with a preset address and activity_flag; the flag picks the seckill, presale
     * or regular-purchase builders before type is consulted.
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
     * Buy-now entry with a preset address and no activity flag, so type alone picks the builder.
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
     * Adds newStoreId, newSkuCode and numberA. When both strings are non-null, writeMethodZTData
     * narrows the pickup-store query to newSkuCode with the first bean item's quantity.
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
     * Adds activityId to the previous set; initView reads it with default -1 after an earlier read
     * with default 0.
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
     * Regular-purchase entry; dingqigou comes first only to give this overload its own signature.
     * With dingqigou 2 and activity_flag 6 the schedule row is shown and quantity changes are
     * refused.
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
     * Presale entry: priceType is read into yuShouPriceType (and into priceType) and sent by the
     * presale builders.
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
     * Presale balance entry. parentOrderId and writeAdressBean come from the earlier order; with
     * activity_flag 5 the earlier address or store is restored and cannot be changed.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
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
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Group-buy entry: openGroupFlag 1 means the order joins the group of parentOrderId, which
     * initView reads only in that case.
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


    /**
     * Group-buy entry with store and SKU; it spells the keys as literals equal to the constants
     * above.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
                             int openGroupFlag, int parentOrderId, int newStoreId, String newSkuCode, String numberA) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("address_id", addressId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("openGroupFlag", openGroupFlag);
        bundle.putSerializable("parentOrderId", parentOrderId);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("numberA", numberA);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Group-buy entry carrying newParentOrderId, which the group builders send as parentOrderId
     * when openGroupFlag is 1 and which decides join or open on submit for type 5.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
                             int openGroupFlag, int parentOrderId, int newStoreId, String newSkuCode, int newParentOrderId) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("address_id", addressId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("openGroupFlag", openGroupFlag);
        bundle.putSerializable("parentOrderId", parentOrderId);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("newParentOrderId", newParentOrderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Full group-buy entry. pintuanTag is stored under "pintuan_Tag", the exact key initView
     * reads, and isVirtualOrder 1 makes every request and the submit use tag 2.
     */
    public static void start(Context context, int intentTag, int addressId, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean,
                             int openGroupFlag, int parentOrderId, int newStoreId, String newSkuCode, int newParentOrderId,
                             int pintuanTag, String numberA, int isVirtualOrder) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("address_id", addressId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("openGroupFlag", openGroupFlag);
        bundle.putSerializable("parentOrderId", parentOrderId);
        bundle.putSerializable("newStoreId", newStoreId);
        bundle.putSerializable("newSkuCode", newSkuCode);
        bundle.putSerializable("newParentOrderId", newParentOrderId);
        bundle.putSerializable("pintuan_Tag", pintuanTag);
        bundle.putSerializable("numberA", numberA);
        bundle.putSerializable("isVirtualOrder", isVirtualOrder);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Crowdfunding entry; the two ids are stored as Long and read with getLongExtra, defaulting to
     * -1 when absent.
     */
    public static void start(Context context, int addressId, List<ShoppingCarDataBean> list, WriteOrderRequestBean bean, long crowdFundingId,
                             long crowdFundingGradingId, int intentTag) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("address_id", addressId);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("crowdFundingId", crowdFundingId);
        bundle.putSerializable("crowdFundingGradingId", crowdFundingGradingId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Trial entry: ontrailOrderId, activityId and priceType are sent by the type 6 builders and by
     * submit.
     */
    public static void startTry(Context context, int intentTag, int ontrailOrderId, int activityId, List<ShoppingCarDataBean> list,
                                WriteOrderRequestBean bean, int priceType) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_tag", intentTag);
        bundle.putSerializable("list", (Serializable) list);
        bundle.putSerializable("bean", bean);
        bundle.putSerializable("ontrailOrderId", ontrailOrderId);
        bundle.putSerializable("activityId", activityId);
        bundle.putSerializable("priceType", priceType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Suit entry; it writes extras straight onto the Intent rather than through a Bundle, and
     * initView reads them the same way. No bean is passed, so the type 12 branches use only
     * carList and activityId.
     */
    public static void suitBuy(Context context, int intentTag, int activityId, List<ShoppingCarDataBean> list) {
        Intent intent = new Intent(context, WriteOrderActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("intent_tag", intentTag);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }


    /**
     * Refreshes the express address list in the delivery popup whenever the screen resumes, so an
     * address added on another screen shows up there; it does nothing until initView has created
     * the popup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (writeMothedBottomPop != null) {
            writeMethodKDData();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_order;
    }


    /**
     * Loads the express address list, copies payMode into saveOrderBean and registers the delivery
     * popup's two pick callbacks. initData's reply calls it again, so the callbacks are replaced
     * after every price reply.
     */
    private void newInitView() {
        writeMethodKDData();
        saveOrderBean.setPayMode(payMode);
        // Store picked: show the store panel, switch to pickup, drop the shipping address and
        // re-price. The totals painted below still use the previous reply's amounts until
        // initData's reply repaints them.
        writeMothedBottomPop.setIMentionListInterface((querySelfTakeList, position) -> {
            rl_yes_address.setVisibility(View.GONE);
            rl_no_address.setVisibility(View.GONE);
            rl_yes_write_mothed.setVisibility(View.VISIBLE);
            tv_name.setText(querySelfTakeList.getName());
            tv_address.setText(querySelfTakeList.getAddress());
            orderDeliveryType = "1";
            offlineShipId = querySelfTakeList.getId() + "";
            // type is restored from the extra because the builders may have rewritten it (to 2, or
            // to pintuan_tag for group orders); the seckill rule from initView is then applied
            // again.
            type = (int) getIntent().getSerializableExtra("intent_tag");
            if (isMiaoShao || activity_flag == 2) {
                if (!isGouWuChe) {
                    type = 2;
                }
            }
            mDeliveryDeful = position;
            addressId = 0;
            type = (int) getIntent().getSerializableExtra("intent_tag");
            if (isMiaoShao || activity_flag == 2) {
                if (!isGouWuChe) {
                    type = 2;
                }
            }
            // Asynchronous: this sends the request and returns, so the lines after it run before
            // the new prices arrive.
            initData();
            setMethed(1);
            mothed_type.setText("门店自提");
            mTvFreightPrice.setText("+¥ 0.00");
            // Pickup charges no freight, so it is removed from the shown total: totalAmount 105.00
            // with freightAmount 5.00 shows ¥100.00, and the freight label shows 0.00.
            tv_price_heji.setText("¥" + df.format(totalAmount - freightAmount));
            mTvTotalPrice.setText("¥" + df.format(totalAmount - freightAmount) + " (" + unit + "件" + ")");

            Logger.d("querySelfTakeList.getPickUpEnabale() = %s", querySelfTakeList.getPickUpEnabale());
            // For a regular-purchase order the schedule depends on the store, so it is cleared and
            // must be chosen again. Otherwise a store with pickUpEnabale 1 fetches its time slots
            // and opens the slot sheet when any come back.
            if (activity_flag == 6 && dingqigou == 2) {
                planDesc = null;
                planNum = null;
                PhaseNum = null;
                OrderNum = null;
                if (!ListUtils.isEmpty(riqiBeans)) {
                    riqiBeans.clear();
                }
                if (!ListUtils.isEmpty(riqiBeanList)) {
                    riqiBeanList.clear();
                }
                if (!ListUtils.isEmpty(timeList)) {
                    timeList.clear();
                }
                isSelectPoision = 0;
                tv_dingqigou.setText("请选择");
            } else {
                if (querySelfTakeList.getPickUpEnabale() == 1) {
                    mViewModel.querySelfTakeTimeSlotList(querySelfTakeList.getId()).observe(this, querySelfTakeTimeSlotListBeanList -> {
                        if (!ListUtils.isEmpty(querySelfTakeTimeSlotListBeanList)) {
                            querySelfTakeTimeSlotList(querySelfTakeTimeSlotListBeanList);
                        }
                    });
                }
            }
        });
        // Shipping address picked: clear the store, set addressId, show the address panel and
        // re-price. The totals below use the previous reply until initData repaints them.
        writeMothedBottomPop.setIListInterface(data -> {
            orderDeliveryType = "0";
            offlineShipId = null;
            addressId = data.getId();
            changeAddress(data);
            rl_yes_address.setVisibility(View.VISIBLE);
            rl_yes_write_mothed.setVisibility(View.GONE);
            rl_no_address.setVisibility(View.GONE);
            type = (int) getIntent().getSerializableExtra("intent_tag");
            if (isMiaoShao || activity_flag == 2) {
                if (!isGouWuChe) {
                    type = 2;
                }
            }
            initData();
            setMethed(0);
            mothed_type.setText("快递运输");
            // Shipping totals include freight: totalAmount 105.00 with freight 5.00 shows ¥105.00
            // and +¥5.00.
            mTvFreightPrice.setText("+¥" + df.format(freightAmount));
            tv_price_heji.setText("¥" + df.format(totalAmount));
            mTvTotalPrice.setText("¥" + df.format(totalAmount) + " (" + unit + "件" + ")");
            // The schedule is cleared here when either activity_flag is 6 or dingqigou is 2, since
            // it was chosen for the previous delivery method.
            if (activity_flag == 6 || dingqigou == 2) {
                planDesc = null;
                planNum = null;
                PhaseNum = null;
                OrderNum = null;
                if (!ListUtils.isEmpty(riqiBeans)) {
                    riqiBeans.clear();
                }
                if (!ListUtils.isEmpty(riqiBeanList)) {
                    riqiBeanList.clear();
                }
                if (!ListUtils.isEmpty(timeList)) {
                    timeList.clear();
                }
                isSelectPoision = 0;
                tv_dingqigou.setText("请选择");
            }
        });
    }


    /**
     * Highlights one delivery tab: 0 the shipping tab, any other value the pickup tab. Only
     * colours and backgrounds change; the delivery state itself lives in orderDeliveryType and
     * offlineShipId.
     */
    private void setMethed(int i) {
        if (i == 0) {
            tv_kuaidiyunshu.setTextColor(Color.parseColor("#ff9c1635"));
            tv_kuaidiyunshu.setBackground(getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius14));
            tv_mendianziti.setTextColor(Color.parseColor("#ff333333"));
            tv_mendianziti.setBackground(getDrawable(R.drawable.bg_ffffffff__radius180));
        } else {
            tv_kuaidiyunshu.setTextColor(Color.parseColor("#ff333333"));
            tv_kuaidiyunshu.setBackground(getDrawable(R.drawable.bg_ffffffff__radius180));
            tv_mendianziti.setTextColor(Color.parseColor("#ff9c1635"));
            tv_mendianziti.setBackground(getDrawable(R.drawable.bg_ffff0f3_frame_ff9c1635_w1_radius14));
        }
    }


    /**
     * Shows the pickup-time sheet for a store: a date list and the time slots of the selected
     * date. The choice lives in the fields data and timeSlotList until the confirm button joins
     * them.
     */
    private void querySelfTakeTimeSlotList(List<QuerySelfTakeTimeSlotListBean> querySelfTakeTimeSlotListBeanList) {
        new XPopup.Builder(this).hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(new BottomPopupView(this) {


                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_quhuoshijian;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        ImageView imgClose = findViewById(R.id.img_close);
                        imgClose.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });

                        Button btn = findViewById(R.id.sure_btn);
                        btn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm needs a slot. It joins the date and the slot with one
                                // space, so date D and slot S give "D S", and shows the result as
                                // the pickup time.
                                if (timeSlotList != null && !"".equals(timeSlotList)) {
                                    dataTimeSlotList = data + " " + timeSlotList;
                                    Logger.i("dataTimeSlotList = %s", dataTimeSlotList);
                                    tv_time.setVisibility(View.VISIBLE);
                                    tv_time.setText("取货时间：" + dataTimeSlotList);
                                    dismiss();
                                } else {
                                    ToastUtils.showToast("请选择取货时间");
                                }
                            }
                        });
                        // preselect the first date that has both a date and at least one time slot
                        int i = 0;
                        // If no entry has both a date and slots, i stays 0 and data and
                        // timeSlotList keep whatever they held before, so the second list shows
                        // entry 0's slots.
                        for (int b = 0; b < querySelfTakeTimeSlotListBeanList.size(); b++) {
                            if (!ListUtils.isEmpty(querySelfTakeTimeSlotListBeanList.get(b).getTimeSlotList())) {
                                if (querySelfTakeTimeSlotListBeanList.get(b).getDate() != null) {
                                    data = querySelfTakeTimeSlotListBeanList.get(b).getDate();
                                    timeSlotList = querySelfTakeTimeSlotListBeanList.get(b).getTimeSlotList().get(0);
                                    i = b;
                                    break;
                                }
                            }
                        }
                        RecyclerView rvOne = findViewById(R.id.rv_one);
                        QuHuoRvOneAdapter quHuoRvOneAdapter = new QuHuoRvOneAdapter(querySelfTakeTimeSlotListBeanList);
                        quHuoRvOneAdapter.poisionCLick(i);
                        rvOne.setAdapter(quHuoRvOneAdapter);

                        RecyclerView rvTwo = findViewById(R.id.rv_two);
                        // The slot list starts with the slots of the preselected date; a date tap
                        // swaps its data.
                        QuHuoRvTwoAdapter quHuoRvTwoAdapter = new QuHuoRvTwoAdapter(querySelfTakeTimeSlotListBeanList.get(i).getTimeSlotList());
                        rvTwo.setAdapter(quHuoRvTwoAdapter);

                        quHuoRvOneAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A date tap highlights it, shows its slots, takes its date and
                                // preselects its first slot; a date without slots sets
                                // timeSlotList to null, which makes confirm ask for a time.
                                quHuoRvOneAdapter.poisionCLick(position);
                                quHuoRvTwoAdapter.setNewData(querySelfTakeTimeSlotListBeanList.get(position).getTimeSlotList());
                                quHuoRvTwoAdapter.notifyDataSetChanged();
                                data = querySelfTakeTimeSlotListBeanList.get(position).getDate();
                                if (!ListUtils.isEmpty(querySelfTakeTimeSlotListBeanList.get(position).getTimeSlotList())) {
                                    timeSlotList = querySelfTakeTimeSlotListBeanList.get(position).getTimeSlotList().get(0);
                                } else {
                                    timeSlotList = null;
                                }
                            }
                        });

                        quHuoRvTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A slot tap highlights it and stores its text as the chosen slot.
                                quHuoRvTwoAdapter.poisionCLick(position);
                                timeSlotList = (String) adapter.getData().get(position);
                            }
                        });
                    }

                }).show();
    }


    /**
     * Shows the panel that fits the current state. The no-address panel wins when visible;
     * otherwise the mothed_type text decides, "快递运输" giving the address panel and any other text
     * the store panel. It relies on mothed_type already holding its text.
     */
    public void isShowAddress() {
        if (rl_no_address.getVisibility() == View.VISIBLE) {
            rl_yes_address.setVisibility(View.GONE);
            rl_yes_write_mothed.setVisibility(View.GONE);
        } else if ("快递运输".equals(mothed_type.getText().toString())) {
            rl_yes_address.setVisibility(View.VISIBLE);
            rl_yes_write_mothed.setVisibility(View.GONE);
        } else {
            rl_yes_address.setVisibility(View.GONE);
            rl_yes_write_mothed.setVisibility(View.VISIBLE);
        }
    }



    private void writeMethodKDData() {
        // Loads saved addresses and gives them to the delivery popup's shipping list; the callback
        // does nothing if the popup does not exist yet.
        mViewModel.getAddress().observe(this, data -> {
            if (writeMothedBottomPop != null) {
                writeMothedBottomPop.setKuaiDiList((ArrayList) data);
            }
        });
    }


    /**
     * Builds the pickup-store query from the order's SKU codes and quantities plus the device
     * position, and gives the reply to the delivery popup. It needs skuCodes already created,
     * which initView does before calling it.
     */
    public void writeMethodZTData(double dlatitude, double dlongitude) {
        // Offline-cart lines seed the query first. purchaseQuantity is a HashMap keyed by SKU
        // code, so a repeated code keeps the later quantity.
        if (!ListUtils.isEmpty(xianXiaCarBeans)) {
            for (int i = 0; i < xianXiaCarBeans.size(); i++) {
                skuCodes.add(xianXiaCarBeans.get(i).getProductSkuCode());
                purchaseQuantity.put(xianXiaCarBeans.get(i).getProductSkuCode(), xianXiaCarBeans.get(i).getQuantity() + "");
            }
        }
        // When bean carries SKU codes and items, they replace skuCodes, while purchaseQuantity
        // keeps earlier keys. If the two lists differ in length the method returns before any
        // query is sent, and the popup gets no store list.
        if (bean != null && bean.getSkucode() != null && bean.getList() != null) {
            if (bean.getSkucode().size() != bean.getList().size()) {
                return;
            }
            if (bean.getList() != null && bean.getSkucode() != null) {
                skuCodes.clear();
                for (int i = 0; i < bean.getList().size(); i++) {
                    purchaseQuantity.put(bean.getSkucode().get(i), bean.getList().get(i).getQuantity() + "");
                    skuCodes.add(bean.getSkucode().get(i));
                }
            }

        }
        // A newSkuCode together with numberA narrows the query to that single SKU, using the first
        // bean item's quantity.
        if (getIntent().getStringExtra("newSkuCode") != null) {
            if (getIntent().getStringExtra("numberA") != null) {
                skuCodes.clear();
                skuCodes.add(getIntent().getStringExtra("newSkuCode"));
                purchaseQuantity.put(getIntent().getStringExtra("newSkuCode"), bean.getList().get(0).getQuantity() + "");
            }
        }
        QuerySelfTakeListBean beanA = new QuerySelfTakeListBean();
        beanA.setPurchaseQuantity(purchaseQuantity);
        beanA.setSkuCodes(skuCodes);
        // newStoreId defaults to 0 when absent; it is set only when bean exists.
        if (bean != null) {
            beanA.setStoreId(getIntent().getIntExtra("newStoreId", 0));
        }
        // Position is latitude then longitude joined by a comma, e.g. 31.2 and 121.5 give
        // "31.2,121.5".
        beanA.setPosition(dlatitude + "," + dlongitude);
        // Only the offline-store entry sends its shop id.
        if (type == 16) {
            beanA.setOfflineShopId(offlineShip_xianxiadian);
        }
        Logger.d("beanA = %s", beanA.toString());
        mViewModel.querySelfTakeList(beanA).observe(this, list -> {
            Logger.d("list = %s", list.toString());
            if (writeMothedBottomPop != null) {
                querySelfTakeLists = list;
                writeMothedBottomPop.setMentionList((ArrayList<QuerySelfTakeList>) list);
                // deliveryTypes1 comes from an initData reply. If that reply is already in and
                // forces pickup, the store at mDeliveryDeful fills the store panel; otherwise
                // initData's reply fills it once querySelfTakeLists is set.
                if (deliveryTypes1 == 1) {
                    tv_name.setText(querySelfTakeLists.get(mDeliveryDeful).getName());
                    tv_address.setText(querySelfTakeLists.get(mDeliveryDeful).getAddress());
                    offlineShipId = querySelfTakeLists.get(mDeliveryDeful).getId() + "";
                }
            }
        });
    }


    /**
     * Restores the shipping address of an earlier presale order and marks the order as shipping;
     * the receiver fields come from WriteAdressBean rather than from the address list.
     */
    private void yuGouAddress(WriteAdressBean data) {
        rl_yes_address.setVisibility(View.VISIBLE);
        rl_yes_write_mothed.setVisibility(View.GONE);
        rl_no_address.setVisibility(View.GONE);
        orderDeliveryType = "0";
        mTvAddressWriteOrder.setText(data.getReceiverProvince() + data.getReceiverCity() + data.getReceiverRegion());
        mTvDetailAddressWriteOrder.setText(data.getReceiverDetailAddress());
        mTvCallWriteOrder.setText(data.getReceiverName() + " " + data.getReceiverPhone());
    }
//支付尾款

    //初始化页面
    @Override
    protected void initView() {
        // Reads the extras into fields, finds the views, wires listeners and starts the first
        // price request. Order matters: type and the activity flags are settled before the adapter
        // and the delivery popup use them, skuCodes exists before writeMethodZTData, and initData
        // and newInitView run last. The tracking call records the screen entry.
        ZhugeSDK.getInstance().track(this, "进入填写订单页面");
//数据添加
        if (getIntent().getSerializableExtra("activity_flag") != null) {
            // Stays 0 when the extra is absent, because an absent Serializable reads as null.
            activity_flag = (Integer) getIntent().getSerializableExtra("activity_flag");
        }
        // getBooleanExtra reads the Boolean stored by putSerializable; absent means false.
        isMiaoShao = getIntent().getBooleanExtra("isMiaoShao", false);
        Logger.i("isMiaoShao = %s", isMiaoShao);
        // Every overload writes intent_tag; unboxing would fail if it were missing.
        type = (Integer) getIntent().getSerializableExtra("intent_tag");
        // This default of 0 does not last: activityId is read again further down with default -1.
        activityId = getIntent().getIntExtra("activityId", 0);
        if (getIntent().getSerializableExtra("isGouWuChe") != null) {
            isGouWuChe = (Boolean) getIntent().getSerializableExtra("isGouWuChe");
        } else {
            isGouWuChe = false;
        }

        Logger.d("activity_flag = %s",activity_flag);
        // Seckill rule: a seckill item not bought from the cart is priced and submitted as type 2.
        // The delivery callbacks repeat this after restoring type from the extra.
        if (isMiaoShao || activity_flag == 2) {
            //秒杀
            if(!isGouWuChe) {
                type = 2;
            }
        }
        // xianXiaCarBeans and offlineShip_xianxiadian come only from the offline-store entry and
        // stay null otherwise.
        xianXiaCarBeans = (ArrayList<XianXiaCarBean.ShopCartListBean>) getIntent().getSerializableExtra("xianXiaCarBeans");
        offlineShip_xianxiadian = getIntent().getStringExtra("offlineShip_xianxiadian");
        // Defaults when absent: newParentOrderId 0, pintuan_tag 0, dingqigou 0.
        newParentOrderId = getIntent().getIntExtra("newParentOrderId", 0);
        pintuan_tag = getIntent().getIntExtra("pintuan_Tag", 0);
        dingqigou = getIntent().getIntExtra("dingqigou", 0);
        Logger.d("dingqigou = %s",dingqigou);
        ImmersionBarUtil.BarForWhite(this);


        ll_manjianyouhui = findViewById(R.id.ll_manjianyouhui);
        tv_manjian_price = findViewById(R.id.tv_manjian_price);
        pay_type = findViewById(R.id.pay_type);
        rl_ticket = findViewById(R.id.rl_ticket);
        pay_type.setOnClickListener(this);
        mTbShopCar = findViewById(R.id.tb_shop_car);
        mIvN2 = findViewById(R.id.iv_n2);
        mTvAddressWriteOrder = findViewById(R.id.tv_address_write_order);
        mTvDetailAddressWriteOrder = findViewById(R.id.tv_detail_address_write_order);
        mTvCallWriteOrder = findViewById(R.id.tv_call_write_order);
        mIvN = findViewById(R.id.iv_n);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mTvPriceItem = findViewById(R.id.tv_price_item);
        mTvHowSend = findViewById(R.id.tv_how_send);
        mEtMessage = findViewById(R.id.et_message);
        mTvInvoice = findViewById(R.id.tv_invoice);
        mIvOpen2 = findViewById(R.id.iv_open2);
        mIvOpen2.setOnClickListener(this);
        mTvCheapTicket = findViewById(R.id.tv_cheap_ticket);
        tv_already_choose_count = findViewById(R.id.tv_already_choose_count);
        mIvOpen3 = findViewById(R.id.iv_open3);
        mIvOpen3.setOnClickListener(this);
        mTvGoodsPrice = findViewById(R.id.tv_goods_price);
        mTvFreightPrice = findViewById(R.id.tv_freight_price);
        mTvCheapPrice = findViewById(R.id.tv_cheap_price);
        tv_chuzhika = findViewById(R.id.tv_chuzhika);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mTvOkPay = findViewById(R.id.tv_ok_pay);
        tv_tag = findViewById(R.id.tv_tag);
        rv_write = findViewById(R.id.rv_write);
        iv_address = findViewById(R.id.iv_address111);
        tvRightsCard = findViewById(R.id.tv_rights_card);
        rl_yes_address = findViewById(R.id.rl_yes_address);
        rl_yes_address.setOnClickListener(this);
        rl_no_address = findViewById(R.id.rl_no_address);
        rl_no_address.setOnClickListener(this);
        tv_add_address = findViewById(R.id.tv_add_address);
        iv_right_yellow = findViewById(R.id.iv_right_yellow);
        iv_right_yellow.setOnClickListener(this);
        mTvOkPay.setOnClickListener(this);
        iv_address.setOnClickListener(this);
        mTvCheapPrice.setOnClickListener(this);
        tv_chuzhika.setOnClickListener(this);
        tvRightsCard.setOnClickListener(this);

        rl_value_card = findViewById(R.id.rl_value_card);
        rl_income = findViewById(R.id.rl_income);
        ll_deposit = findViewById(R.id.ll_deposit);
        tv_value_card = findViewById(R.id.tv_value_card);
        tv_income = findViewById(R.id.tv_income);
        iv_value_card_sel = findViewById(R.id.iv_value_card_sel);
        iv_value_card_sel.setOnClickListener(this);
        iv_income_sel = findViewById(R.id.iv_income_sel);
        iv_income_sel.setOnClickListener(this);


        tv_full_reduce = findViewById(R.id.tv_full_reduce);
        tv_change_reduce = findViewById(R.id.tv_change_reduce);

        tv_huangou_warn = findViewById(R.id.tv_huangou_warn);
        tv_go_huangou = findViewById(R.id.tv_go_huangou);
        tv_go_huangou.setOnClickListener(this);

        tv_huangou_good_title = findViewById(R.id.tv_huangou_good_title);
        tv_huangou_good_price = findViewById(R.id.tv_huangou_good_price);

        rl_huangou_good = findViewById(R.id.rl_huangou_good);
        iv_huangou_good = findViewById(R.id.iv_huangou_good);
        ll_manJian = findViewById(R.id.ll_manJian);
        ll_huangou = findViewById(R.id.ll_huangou);
        rl_huangou_info = findViewById(R.id.rl_huangou_good);
        rl_manzeng_info = findViewById(R.id.rl_manzeng_info);
        rl_manzeng_good_more = findViewById(R.id.rl_manzeng_good_more);
        rl_manzeng_good = findViewById(R.id.rl_manzeng_good);
        iv1_goods_manzeng = findViewById(R.id.iv1_goods_manzeng);
        iv2_goods_manzeng = findViewById(R.id.iv2_goods_manzeng);
        iv3_goods_manzeng = findViewById(R.id.iv3_goods_manzeng);
        iv4_goods_manzeng = findViewById(R.id.iv4_goods_manzeng);
        iv_manzeng_good = findViewById(R.id.iv_manzeng_good);
        tv_manzeng_good_title = findViewById(R.id.tv_manzeng_good_title);
        tv_manzeng_good_price = findViewById(R.id.tv_manzeng_good_price);
        tv_manzeng_good_count = findViewById(R.id.tv_manzeng_good_count);
        tv_manzeng_count = findViewById(R.id.tv_manzeng_count);
        tv_manzeng_count.setOnClickListener(this);
        tv_manzeng_warn = findViewById(R.id.tv_manzeng_warn);
        tvRightsCount = findViewById(R.id.tv_rights_count);
        ll_yuyouyouhui = findViewById(R.id.ll_yuyouyouhui);
        tv_yushou_price = findViewById(R.id.tv_yushou_price);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_write.setLayoutManager(manager);
        tv_price_heji = findViewById(R.id.tv_price_heji);
        tv_chuzhika_count = findViewById(R.id.tv_chuzhika_count);
        tv_youhuijuan_count = findViewById(R.id.tv_youhuijuan_count);
        findViewById(R.id.open_vip_tv).setOnClickListener(v -> new DefaultUriRequest(this, "/bug_vip").start());

        Logger.i("yuShouPriceType = %s", yuShouPriceType);

        // A member level above 0 hides the upgrade icon; a reply code other than 200 leaves it as
        // laid out.
        mViewModel.getMemberLevel().observe(this, response -> {
            if (response.code == 200) {
                if (Double.valueOf(response.data.toString()) > 0) {
                    iv_right_yellow.setVisibility(View.GONE);
                } else {
                    iv_right_yellow.setVisibility(View.VISIBLE);
                }
            }
        });
        // Fills the region tree used by the invoice address picker.
        mViewModel.getNetList().observe(this, list -> {
            addList.addAll(list);
        });
        Intent intent = getIntent();
        ll_youhuijuan = findViewById(R.id.ll_youhuijuan);
        ll_dabao = findViewById(R.id.ll_dabao);
        tv_dabao_price = findViewById(R.id.tv_dabao_price);
        ll_chuzhika = findViewById(R.id.ll_chuzhika);
        rlRightsMinus = findViewById(R.id.rl_rights_minus);
        rlRightsCard = findViewById(R.id.rl_rights_card);
        tvRightsMinus = findViewById(R.id.tv_rights_minus);
        // Crowdfunding, recipe and rights orders (types 7, 10, 12) show neither the coupon row nor
        // the invoice row; recipe orders also show the packing fee.
        if (type == 7||type==10||type==12) {
            ll_youhuijuan.setVisibility(View.GONE);
            rl_ticket.setVisibility(View.GONE);
        }
        if (type == 10) {
            ll_dabao.setVisibility(View.VISIBLE);
        }
        // -1 when absent; the type 10 branch in initData sends recipe fields only when menuId is
        // not -1.
        menuId = intent.getIntExtra("menuId", -1);
        mainCategoryId = intent.getIntExtra("mainCategoryId", -1);
        // carList and bean stay null for entries that do not pass them.
        carList = (List<ShoppingCarDataBean>) intent.getSerializableExtra("list");
        bean = (WriteOrderRequestBean) intent.getSerializableExtra("bean");
        skuCodes = new ArrayList<>();
        pei = findViewById(R.id.pei);
        // Coupons are hidden for activity_flag 2 and 1 and 5, for seckill, and for a group item
        // with activity flag "3" when pintuan_tag is 5. The same test decides whether initData's
        // reply zeroes coupon figures and whether saveOrder sends coupons. When carList is
        // non-null it must hold at least one group.
        if (getIntent().getSerializableExtra("activity_flag") != null && activity_flag == 2) {
            //秒杀不显示优惠券
            rl_ticket.setVisibility(View.GONE);
            ll_youhuijuan.setVisibility(View.GONE);
        } else if (activity_flag == 1 || activity_flag == 5 || isMiaoShao) {
            rl_ticket.setVisibility(View.GONE);
            ll_youhuijuan.setVisibility(View.GONE);
        } else if (carList != null && carList.get(0).getList() != null && carList.get(0).getList().get(0).getActivityFlag() != null) {
            if ("3".equals(carList.get(0).getList().get(0).getActivityFlag()) && pintuan_tag == 5) {
                rl_ticket.setVisibility(View.GONE);
                ll_youhuijuan.setVisibility(View.GONE);
            }
        }
        // The adapter gets the shared myCartStoreList, which later replies clear and refill in
        // place, and the type as settled above.
        writeAdapter = new WriteAdapter(myCartStoreList, WriteOrderActivity.this, type);
        rv_write.setAdapter(writeAdapter);
        // Group remarks go to remark, which stores them in carList for submit.
        writeAdapter.setMessageListener(WriteOrderActivity.this::remark);
        // Quantity change from a line item. Presale balance and offline-store orders refuse it
        // with a toast; otherwise the five values pass in order to goodsCount(position, position2,
        // spuId, totalCount, stockId).
        writeAdapter.setOnChangeCountListener(new WriteAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(int countRes, int promotionPrice, long goodsCount, int skuCodes, int weightType) {

                if (activity_flag == 5) {
                    //支付尾款
                    if (writeAdressBean != null) {
                        ToastUtils.showToast("支付尾款不支持再次修改数量");
                        return;
                    }
                }
                if (type == 16) {
                    ToastUtils.showToast("下线店不支持再次修改数量");
                    return;
                }
                goodsCount(countRes, promotionPrice, goodsCount, skuCodes, weightType);
            }
        });

        rl_yes_write_mothed = findViewById(R.id.rl_yes_write_mothed);
        cons = findViewById(R.id.cons);
        write_method_new = findViewById(R.id.write_method_new);
        tv_kuaidiyunshu = findViewById(R.id.tv_kuaidiyunshu);

        tv_mendianziti = findViewById(R.id.tv_mendianziti);
        write_method = findViewById(R.id.write_method);
        mothed_type = findViewById(R.id.mothed_type);
        // Shipping is the starting method; isShowAddress reads this text.
        mothed_type.setText("快递运输");

        orderDeliveryType = "0";
        // The offline-store entry starts with its shop as the store, so shown totals leave out
        // freight from the first reply.
        if (type == 16) {
            //线下点
            offlineShipId = offlineShip_xianxiadian;
        } else {
            offlineShipId = null;
        }

        // Created once. Outside type 10 the last argument evaluates to true without reading bean,
        // because type == 10 is false there.
        if (writeMothedBottomPop == null) {
            //外卖
            if (type == 10) {
                writeMothedBottomPop = new WriteMothedBottomPop(this, 0, mothed_type, false);
            } else {
                writeMothedBottomPop = new WriteMothedBottomPop(this, 0, mothed_type, type == 10 && bean.getList().size() > 1 ? false : true);
            }
        }
        // Adding an address opens AddAddressActivity with request code 999; result 666 reloads the
        // address lists and re-prices in onActivityResult.
        writeMothedBottomPop.setIAddAddress(new WriteMothedBottomPop.AddAddress() {
            @Override
            public void addAddress() {
                Intent intent = new Intent(WriteOrderActivity.this, AddAddressActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 999);
            }
        });
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_time = findViewById(R.id.tv_time);
        isShowAddress();
        LinearLayout layout1 = findViewById(R.id.ll_dingqigou);
        tv_dingqigou = findViewById(R.id.tv_dingqigou);
        // The schedule row appears only for regular-purchase orders (activity_flag 6 with
        // dingqigou 2).
        if (activity_flag == 6 && dingqigou == 2) {
            //定期购
            layout1.setVisibility(View.VISIBLE);
        }
        // Opens DeliveryActivity with request code 2, passing the delivery method, the store, the
        // first item's activity and SKU, and any earlier plan so the schedule screen can show it.
        // It reads carList and bean, which this kind of entry provides.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WriteOrderActivity.this, DeliveryActivity.class);
                intent.putExtra("orderDeliveryType", orderDeliveryType);
                intent.putExtra("offlineId", offlineShipId);
                intent.putExtra("activityId", carList.get(0).getList().get(0).getActivityid());
                intent.putExtra("skuCode", bean.getList().get(0).getSkuCode());
                if (planType != 0) {
                    intent.putExtra("planType", planType);
                }
                if (planNum != null) {
                    intent.putExtra("planNum", planNum);
                    intent.putExtra("planDesc", planDesc);
                }
                if (PhaseNum != null) {
                    intent.putExtra("PhaseNum", PhaseNum);
                }
                if (OrderNum != null) {
                    intent.putExtra("OrderNum", OrderNum);
                }

                if (!ListUtils.isEmpty(riqiBeans)) {
                    intent.putExtra("riqiBeans", riqiBeans);
                }
                if (!ListUtils.isEmpty(riqiBeanList)) {
                    intent.putExtra("riqiBeanList", riqiBeanList);
                }
                if (!ListUtils.isEmpty(timeList)) {
                    intent.putExtra("timeList", timeList);
                    intent.putExtra("isSelectPoision", isSelectPoision);
                }
                startActivityForResult(intent, 2);
            }
        });
        // Presale price type, left 0 when absent; it goes out with presale requests and decides
        // whether the tier discount row appears.
        if (getIntent().getSerializableExtra("priceType") != null) {
            yuShouPriceType = (Integer) getIntent().getSerializableExtra("priceType");
        }

        // Presale balance: restore the earlier order's delivery. "0" restores its shipping
        // address; "1" shows its store and marks pickup. Any other value leaves the shipping
        // default set above.
        if (activity_flag == 5) {
            if (getIntent().getSerializableExtra("parentOrderId") != null) {
                parentOrderId = (Integer) getIntent().getSerializableExtra("parentOrderId");
            }
            if (getIntent().getSerializableExtra("writeAdressBean") != null) {
                writeAdressBean = (WriteAdressBean) getIntent().getSerializableExtra("writeAdressBean");
                switch (writeAdressBean.getOrderDeliveryType()) {
                    case "0"://配送到家
                        yuGouAddress(writeAdressBean);
                        break;
                    case "1":
                        rl_yes_address.setVisibility(View.GONE);
                        rl_no_address.setVisibility(View.GONE);
                        rl_yes_write_mothed.setVisibility(View.VISIBLE);
                        tv_name.setText(writeAdressBean.getMerchantOfflineShop().getName());
                        tv_address.setText(writeAdressBean.getMerchantOfflineShop().getAddress());
                        orderDeliveryType = "1";
                        offlineShipId = "" + writeAdressBean.getMerchantOfflineShop().getId();
                        break;
                }
            }
        }
        // While a presale balance is being paid the delivery method and address are fixed, so
        // these handlers show a toast and stop.
        write_method.setOnClickListener(v -> {
            if (activity_flag == 5) {
                if (writeAdressBean != null) {
                    ToastUtils.showToast("支付尾款不支持再次修改地址");
                    return;
                }
            }
            writeMothedBottomPop.showDialog();
        });
        // Shipping tab: selected cards are cleared and prices refreshed before the popup opens at
        // its shipping page.
        tv_kuaidiyunshu.setOnClickListener(v -> {
            if (activity_flag == 5) {
                if (writeAdressBean != null) {
                    ToastUtils.showToast("支付尾款不支持再次修改地址");
                    return;
                }
            }
            if (stored_value_card_selectCardIds.size() > 0) {
                stored_value_card_selectCardIds.clear();
            }
            ticketRefresh();
            writeMothedBottomPop.setDeliveryTypes(0);
            writeMothedBottomPop.showDialog();
        });

        // This listener replaces the activity listener registered on the same view earlier in this
        // method.
        rl_yes_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity_flag == 5) {
                    if (writeAdressBean != null) {
                        ToastUtils.showToast("支付尾款不支持再次修改地址");
                        return;
                    }
                }
                writeMothedBottomPop.setDeliveryTypes(0);
                writeMothedBottomPop.showDialog();
            }
        });
        // Pickup tab: same steps as the shipping tab, but the popup opens at its pickup page.
        tv_mendianziti.setOnClickListener(v -> {
            if (activity_flag == 5) {
                if (writeAdressBean != null) {
                    ToastUtils.showToast("支付尾款不支持再次修改地址");
                    return;
                }
            }
            if (stored_value_card_selectCardIds.size() > 0) {
                stored_value_card_selectCardIds.clear();
            }
            ticketRefresh();
            writeMothedBottomPop.setDeliveryTypes(1);
            writeMothedBottomPop.showDialog();
        });
        // -1 when absent. Only a value of 1 reads parentOrderId, itself defaulting to -1.
        openGroupFlag = intent.getIntExtra("openGroupFlag", -1);
        if (openGroupFlag == 1) {
            parentOrderId = intent.getIntExtra("parentOrderId", -1);
        }
        // isVirtualOrder is 0 and the crowdfunding ids are -1 when absent.
        isVirtualOrder = intent.getIntExtra("isVirtualOrder", 0);
        crowdFundingId = intent.getLongExtra("crowdFundingId", -1);
        crowdFundingGradingId = intent.getLongExtra("crowdFundingGradingId", -1);
        // A preset address id from the extra; without it addressId stays 0 until a reply picks the
        // default.
        if (intent.hasExtra("address_id")) {
            addressId = (Integer) intent.getSerializableExtra("address_id");
        }
        // priceType is -1 when absent, unlike yuShouPriceType, which read the same extra and
        // defaults to 0; only the type 6 submit sends priceType.
        priceType = intent.getIntExtra("priceType", -1);
        ontrailOrderId = intent.getIntExtra("ontrailOrderId", -1);
        // Overwrites the earlier read, so activityId is -1 when the extra is absent.
        activityId = intent.getIntExtra("activityId", -1);
        rl_open = findViewById(R.id.rl_open);
        view_open = findViewById(R.id.view_open);
        // Store list for pickup, queried with the cached device coordinates; recipe orders skip
        // it.
        if (type != 10) {
            Logger.d("longitude = %s , latitude = %s", Constants.longitude,Constants.latitude);
            writeMethodZTData(Constants.latitude,Constants.longitude);
        }
        // Created before initData, because ticketRefresh replies clear and refill it.
        storedValueCardLists = new ArrayList<>();
        initData();
        // Registers the delivery popup callbacks now; initData's reply registers them again.
        newInitView();
    }


    /**
     * 商品数量改变通知
     *
     * @param position 父级position
     * @param position2 子级position
     * @param spuId skuSpuId
     * @param totalCount 当前数量
     * @param stockId stockId
     */
    public void goodsCount(int position, int position2, long spuId, int totalCount, int stockId) {

        // With a pickup store, builds the purchaseQuantity map that the next initData sends: stock
        // 88, count 3 and store "12" give {skuId=88, quantity=3, offLineStoreId=12}. Without a
        // store the map is dropped and initData sends null.
        if (offlineShipId != null) {
            generateConfirmOrderPurchaseQuantity = new HashMap<>();
            generateConfirmOrderPurchaseQuantity.put("skuId", stockId + "");
            generateConfirmOrderPurchaseQuantity.put("quantity", totalCount + "");
            generateConfirmOrderPurchaseQuantity.put("offLineStoreId", offlineShipId + "");
            for (Map.Entry<String, String> entry : generateConfirmOrderPurchaseQuantity.entrySet()) {
                Logger.d(" %s == %s ", entry.getKey(), entry.getValue());
            }

        } else {
            generateConfirmOrderPurchaseQuantity = null;

        }


        // Only types 0, 1 and 2 act on the new count; other types ignore it.
        switch (type) {
            case 0:
                // Cart orders update the cart line on the server first and copy the count into
                // bean and re-price only on code 200, so a rejected change leaves prices as they
                // were and shows the server message.
                mViewModel.goodsCount(spuId, totalCount).observe(this, goodsCount -> {
                    if (goodsCount.code == 200) {
                        bean.getList().get(position2).setQuantity(totalCount);
                        initData();
                    } else {
                        Log.e("TAG", "onChangeCount失败:======");
                        ToastUtils.showToast(goodsCount.message + "");
                    }
                });
                break;
            // Regular-purchase quantities are fixed by the schedule, so the change is refused with
            // a toast; other buy-now orders change bean and carList locally and re-price.
            case 1:
                //  订单数量修改
                if (activity_flag == 6 && dingqigou == 2) {
                    ToastUtils.showToast("定期购商品不可更改数量");
                } else {
                    bean.getList().get(position2).setQuantity(totalCount);
                    carList.get(position).getList().get(position2).setQuantity(totalCount);
                    initData();
                }

                break;
            // Seckill single items change the count locally in bean and carList and re-price.
            case 2:
                //  订单数量修改
                bean.getList().get(position2).setQuantity(totalCount);
                carList.get(position).getList().get(position2).setQuantity(totalCount);
                initData();
                break;
            default:
        }
    }


    /**
     * 获取订单可用优惠券
     */
    private void ticketInit() {
        // Queries coupons for the current items and stores the reply as the coupon state used by
        // the sheet and by submit. initData's reply calls it for every type except 2 and 7. Item
        // ids are collected across all groups and their number becomes productCount: groups of 2
        // and 1 items give 3.
        List<Integer> productIdList = new ArrayList<>();
        if (!ListUtils.isEmpty(carList))
            for (int i = 0; i < carList.size(); i++) {
                for (int j = 0; j < carList.get(i).getList().size(); j++) {
                    productIdList.add(carList.get(i).getList().get(j).getId());
                }
            }
        // calcAmount is the goods total and useType 0; no coupon list is sent here.
        RequestOrderTicket ticket = new RequestOrderTicket();
        ticket.setCalcAmount(moneyOne);
        ticket.setUseType(0);
        ticket.setProductIdList(productIdList);
        ticket.setFreightAmount(freightAmount);
        ticket.setProductCount(productIdList.size());
        ticket.setCartStoreList(responseCartStoreList);
        ticket.setMemberReceiveAddressList(addressList);

        // The usable list is cleared first. A null reply, or one without coupons, leaves
        // couponBeanList, couponBeanListOrigin and couponIdList unchanged.
        mViewModel.orderTicket(ticket).observe(this, couponBean -> {
            list.clear();
            if (couponBean != null) {
                suitableResult = couponBean.getSuitableResult();

                yunFeijianListBeanList.clear();
                for (int i = 0; i < couponBean.getCouponList().size(); i++) {
                    List<ShopCouponBean.CouponListBean> couponList = couponBean.getCouponList();
                    // isSelect 0 marks a selected coupon; selected coupons of couponType 3 also go
                    // into yunFeijianListBeanList, which saveOrder appends when suitableResult is
                    // null.
                    if (couponBean.getCouponList().get(i).getIsSelect() == 0  && couponBean.getCouponList().get(i).getCouponType() == 3) {
                        WriteOrderBean.CouponDtoBean.CouponListBean couponListBean = new WriteOrderBean.CouponDtoBean.CouponListBean(
                                couponList.get(i).getAmount()
                                , couponList.get(i).getConditionSub()
                                , couponList.get(i).getConditionSubIos()
                                , couponList.get(i).getConditionTotal()
                                , couponList.get(i).getConditionUnit()
                                , couponList.get(i).getCouponType()
                                , couponList.get(i).getCreateTime()
                                , couponList.get(i).getEffectiveEndTime()
                                , couponList.get(i).getEffectiveStartTime()
                                , couponList.get(i).getEffectiveType()
                                , couponList.get(i).getGetInvalidDays()
                                , null
                                , couponList.get(i).getId()
                                , 0
                                , couponList.get(i).getIsSelect()
                                , couponList.get(i).getName()
                                , couponList.get(i).getPicBright()
                                , couponList.get(i).getPicDark()
                                , null
                                , couponList.get(i).getServiceType()
                                , couponList.get(i).getSubDateStr()
                                , couponList.get(i).getUseStatus()
                                , couponList.get(i).getUseType()
                        );
                        yunFeijianListBeanList.add(couponListBean);
                    }
                    // Every coupon in the reply, selected or not, becomes a CouponBean with its
                    // amount and thresholds as BigDecimal.
                    list.add(new com.fenvitec.dwxc.commonlibrary.bean.CouponBean(
                            couponBean.getCouponList().get(i).getUseStatus()
                            , couponBean.getCouponList().get(i).getCouponType()
                            , 0
                            , 0
                            , new BigDecimal(couponBean.getCouponList().get(i).getAmount())
                            , new BigDecimal(couponBean.getCouponList().get(i).getConditionSub())
                            , new BigDecimal(couponBean.getCouponList().get(i).getConditionTotal())
                            , couponBean.getCouponList().get(i).getEffectiveEndTime()
                            , couponBean.getCouponList().get(i).getEffectiveStartTime()
                            , couponBean.getCouponList().get(i).getId()
                            , couponBean.getCouponList().get(i).getName()
                            , null
                            , couponBean.getCouponList().get(i).getUseType()
                            , null, null
                            , couponBean.getCouponList().get(i).getPicBright()
                            , couponBean.getCouponList().get(i).getPicDark()
                            , couponBean.getCouponList().get(i).getServiceType()
                            , couponBean.getCouponList().get(i).getIsSelect()
                            , couponBean.getCouponList().get(i).getConditionUnit()
                            , couponBean.getCouponList().get(i).getSubDateStr()));
                }

            }



            if (list != null && list.size() > 0) {
                couponBeanList.clear();
                couponIdList.clear();
                couponBeanList.addAll(list);
                // couponBeanListOrigin, couponBeanList and couponIdList are all replaced with
                // the latest response.
                couponBeanListOrigin.clear();
                couponBeanListOrigin.addAll(list);

                // couponIdList ends holding exactly the ids marked selected in this reply.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsSelect() == 0) {
                        couponIdList.add(list.get(i).getId());
                    }
                }



            }
        });
    }
//活动id


    private void initData() {
        // Builds the price request for the current entry and repaints most of the screen from the
        // reply. activity_flag 6, 1 and 5 are checked before type; otherwise type picks the
        // builder. activityIds is re-read here, 0 when absent.
        activityIds = getIntent().getIntExtra("activityId", 0);
        GetOrderInfoBean bean = new GetOrderInfoBean();
        bean.setPayMode(payMode);
        Log.d("WriteOrderActivity", "saveOrder: 2222");
        // purchaseQuantity is null unless goodsCount built it for a pickup store.
        bean.setPurchaseQuantity(generateConfirmOrderPurchaseQuantity);

        // An addressId of 0 is left out here, but most branches below set it anyway, even when it
        // is 0.
        if (addressId != 0) {
            bean.setAddressId(addressId);
        }
        // Regular-purchase item: order type 14 and the activity id are added only when dingqigou
        // is 2.
        if (activity_flag == 6) {
            bean.setAddressId(addressId);
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
            bean.setStoreId(this.carList.get(0).getStoreId());
            bean.setStoreName(this.carList.get(0).getStoreName());
            bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());
            if (dingqigou == 2) {

                bean.setActivityId(this.carList.get(0).getList().get(0).getActivityid());

                bean.setOrderType(14);//定期购订单

            }
        } else if (activity_flag == 1) {//秒杀 商城列表
            // Seckill item from the mall list: order type 9 with the item's activity id.
            bean.setAddressId(addressId);
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
            bean.setStoreId(this.carList.get(0).getStoreId());
            bean.setStoreName(this.carList.get(0).getStoreName());
            bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());

            bean.setActivityId(this.carList.get(0).getList().get(0).getActivityid());

            bean.setOrderType(9);//秒杀订单
        } else if (activity_flag == 5) {//商城列表  预售商品
            // Presale: order type 8 with the presale price type and the parent order of a balance
            // payment.
            bean.setAddressId(addressId);
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
            bean.setStoreId(this.carList.get(0).getStoreId());
            bean.setStoreName(this.carList.get(0).getStoreName());
            bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());

            bean.setActivityId(this.carList.get(0).getList().get(0).getActivityid());

            bean.setOrderType(8);//预售订单
            bean.setPriceType(yuShouPriceType);
            bean.setParentOrderId(parentOrderId);

        } else {
            switch (type) {
                // Cart checkout sends every cart line id. Seckill adds the first item as product,
                // and any line with activityType 11 turns the order into type 11, shows the
                // full-reduction row and, when the line has one, uses its activity id; the last
                // such line wins.
                case 0://我们自己app 购物车
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < carList.size(); i++) {
                        for (int j = 0; j < carList.get(i).getList().size(); j++) {
                            list.add(carList.get(i).getList().get(j).getId());
                        }
                    }
                    bean.setIds(list);
                    if (isMiaoShao) {
                        bean.setOrderType(1);
                        bean.setAddressId(addressId);
                        bean.setProductCount(this.bean.getList().get(0).getQuantity());
                        bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
                        bean.setProductSku(this.bean.getList().get(0).getId());
                        bean.setStoreId(this.carList.get(0).getStoreId());
                        bean.setStoreName(this.carList.get(0).getStoreName());
                        bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());

                        bean.setActivityId(this.carList.get(0).getList().get(0).getActivityid());


                    }
                    for (int i = 0; i < carList.size(); i++) {
                        for (int j = 0; j < carList.get(i).getList().size(); j++) {
                            if (carList.get(i).getList().get(j).getActivityType() == 11) {
                                ll_manjianyouhui.setVisibility(View.VISIBLE);
                                bean.setOrderType(11);
                                if (carList.get(i).getList().get(j).getActivityid() != null) {
                                    bean.setActivityId(carList.get(i).getList().get(j).getActivityid());
                                }
                            }
                        }
                    }
                    break;
                // Buy-now: the first item becomes the product; activity_flag 4 makes it a
                // full-reduction order (type 11) and shows its row.
                case 1://直接购买
                    bean.setAddressId(addressId);
                    bean.setProductCount(this.bean.getList().get(0).getQuantity());
                    bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setStoreId(this.carList.get(0).getStoreId());
                    bean.setStoreName(this.carList.get(0).getStoreName());
                    bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());
                    if (activity_flag == 4) {//优惠券点击立即购买进来的
                        bean.setOrderType(11);
                        bean.setActivityId(this.carList.get(0).getList().get(0).getActivityid());
                        ll_manjianyouhui.setVisibility(View.VISIBLE);
                    }
                    break;
                // Seckill priced as a single item with order type 1.
                case 2:
                    bean.setAddressId(addressId);
                    bean.setProductCount(this.bean.getList().get(0).getQuantity());
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
                    bean.setStoreId(this.carList.get(0).getStoreId());
                    bean.setStoreName(this.carList.get(0).getStoreName());
                    bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());
                    if (this.carList.get(0).getList().get(0).getActivityid() != null) {
                        bean.setActivityId(this.carList.get(0).getList().get(0).getActivityid());
                    }
                    bean.setOrderType(1);
                    type = 2;
                    break;
                // Group buy. pintuan_tag 5 gives order type 5, pintuan_tag 1 gives order type 0,
                // and type then takes pintuan_tag, so later calls switch on that value.
                case 3://拼团
                    bean.setAddressId(addressId);
                    bean.setProductCount(this.bean.getList().get(0).getQuantity());
                    bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setStoreId(this.carList.get(0).getStoreId());
                    bean.setStoreName(this.carList.get(0).getStoreName());
                    bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());
                    bean.setOpenGroupFlag(openGroupFlag);
                    if (openGroupFlag == 1) {
                        bean.setParentOrderId(newParentOrderId);
                    }
                    bean.setActivityId(this.carList.get(0).getList().get(0).getActivityid());
                    bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());

                    if (pintuan_tag == 5) {

                        bean.setOrderType(5);//拼团订单

                    }
                    if (pintuan_tag == 1) {

                        bean.setOrderType(0);
                    }


                    type = pintuan_tag;
                    break;
                // Trial order: activityId and ontrailOrderId go into both the request and
                // saveOrderBean.
                case 6://积分换购购买
                    if (this.bean.getList() != null) {
                        if (this.bean.getList().size() > 0) {
                            saveOrderBean.setOntrailOrderId(ontrailOrderId);
                            saveOrderBean.setActivityId(activityId);
                            bean.setProductCount(this.bean.getList().get(0).getQuantity());
                            bean.setProductSku(this.bean.getList().get(0).getId());
                            bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
                        }
                    }
                    bean.setActivityId(activityId);
                    bean.setOntrailOrderId(ontrailOrderId);
                    break;

                //点餐
                case 7:
                    // Crowdfunding: product fields only when present, plus the crowdfunding ids
                    // (-1 when absent).
                    if (this.addressId != 0) {
                        bean.setAddressId(addressId);
                    }
                    if (carList != null && carList.size() > 0) {
                        bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
                        bean.setStoreId(this.carList.get(0).getStoreId());
                        bean.setStoreName(this.carList.get(0).getStoreName());
                        bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());
                    }
                    if (this.bean.getList() != null && this.bean.getList().size() > 0) {
                        bean.setProductCount(this.bean.getList().get(0).getQuantity());

                        bean.setProductSku(this.bean.getList().get(0).getId());

                    }
                    bean.setCrowdFundingId(crowdFundingId);
                    bean.setCrowdFundingGradingId(crowdFundingGradingId);
                    break;

                //配餐
                case 10:
                    // Recipe order: type 10 with recipe and category, only when menuId was passed.
                    if (menuId != -1) {
                        bean.setOrderType(10);//定制订单
                        bean.setRecipesId(menuId);
                        bean.setMainCategoryId(mainCategoryId);
                    }
                    break;
                case 12://权益订单
                    // Rights order: type 12 with the entry's activityId.
                    bean.setOrderType(12);
                    bean.setActivityId(activityId);
                    break;
                case 16://线下积分
                    // Offline-store order: type 16 with its shop id.
                    bean.setOfflineShopId(offlineShip_xianxiadian);
                    bean.setOrderType(16);
                    break;
                default:
                    break;
            }
        }

        // tag is 0 for cart orders, 4 for offline-store orders and 1 otherwise; a virtual order
        // overrides it with 2.
        if (type == 0) {
            bean.setTag(0);
        } else if (type == 16) {
            bean.setTag(4);
        } else {
            bean.setTag(1);
        }
        if (isVirtualOrder == 1) {
            bean.setTag(2);
        }
        Logger.d("getOrderBean = %s", bean.toString());
        // Reply handler. It reads calcAmount and the first line of the first group without checks,
        // so the reply must carry both.
        mViewModel.writeOrder(bean).observe(this, (lBean) -> {
            tv_dabao_price.setText(lBean.getCalcAmount().getPromotionAmount() + "元");

            //查询结果记录
            mRightsCardStatus = lBean.getRightsCardStatus();
            //存储权益卡总额度
            rightsCardAmount = lBean.getRightsCardAmount();
            // The rights-card status and amount read above feed the pay-type sheet. The first
            // line's main category decides there whether the VIP offer shows (category 1) when
            // rights cards are unavailable.
            productMainCategoryId = lBean.getCartStoreList().get(0).getList().get(0).getProductMainCategoryId();
            // Presale with a non-zero price type shows the tier discount, taken from
            // promotionAmount.
            if (activity_flag == 5) {
                if (yuShouPriceType != 0) {
                    //预售阶梯优惠布局
                    ll_yuyouyouhui.setVisibility(View.VISIBLE);
                    //赋值
                    tv_yushou_price.setText(lBean.getCalcAmount().getPromotionAmount() + "元");
                }
            }

            // promotionAmount fills both the full-reduction price and, above, the packing fee
            // label.
            tv_manjian_price.setText("-¥" + lBean.getCalcAmount().getPromotionAmount() + "元");

            Logger.d("配送方式：deliveryType = %s", lBean.getDeliveryTypes());
            //配送方式 1 门店自提
            deliveryTypes1 = lBean.getDeliveryTypes();
            // deliveryTypes 0 means shipping only, so the pickup tab is hidden.
            if (lBean.getDeliveryTypes() == 0) {
                tv_mendianziti.setVisibility(View.GONE);
                setMethed(0);
            }
            // deliveryTypes 1 means pickup only. The store panel shows the store at mDeliveryDeful
            // once the store list has arrived, the method becomes pickup and the shipping tab is
            // hidden.
            if (lBean.getDeliveryTypes() == 1) {
                rl_yes_address.setVisibility(View.GONE);
                rl_no_address.setVisibility(View.GONE);
                rl_yes_write_mothed.setVisibility(View.VISIBLE);
                mothed_type.setText("门店自提");
                if (!ListUtils.isEmpty(querySelfTakeLists)) {
                    tv_name.setText(querySelfTakeLists.get(mDeliveryDeful).getName());
                    tv_address.setText(querySelfTakeLists.get(mDeliveryDeful).getAddress());
                    offlineShipId = querySelfTakeLists.get(mDeliveryDeful).getId() + "";
                }
                orderDeliveryType = "1";
                tv_kuaidiyunshu.setVisibility(View.GONE);
                setMethed(1);
            }
            // Offline-store orders default to pickup on the first reply with deliveryTypes 2;
            // isFirst stops later replies from resetting the method.
            if (type == 16) {
                if (isFirst && lBean.getDeliveryTypes() == 2) {
                    isFirst = false;
                    rl_yes_address.setVisibility(View.GONE);
                    rl_no_address.setVisibility(View.GONE);
                    rl_yes_write_mothed.setVisibility(View.VISIBLE);
                    mothed_type.setText("门店自提");
                    if (querySelfTakeLists != null) {
                        tv_name.setText(querySelfTakeLists.get(mDeliveryDeful).getName());
                        tv_address.setText(querySelfTakeLists.get(mDeliveryDeful).getAddress());
                        offlineShipId = querySelfTakeLists.get(mDeliveryDeful).getId() + "";
                    }
                    orderDeliveryType = "1";
                    setMethed(1);
                }
            }
            WriteOrderBean.CalcAmountBean calcAmount = lBean.getCalcAmount();
            Logger.d("isMiaoShao = %s", isMiaoShao);
            Logger.d("carList = %s", !(carList == null || carList.get(0).getList() == null || carList.get(0).getList().get(0).getActivityFlag() == null) && ("3".equals(carList.get(0).getList().get(0).getActivityFlag())));
            Logger.d("拼团 秒杀不使用优惠卷 = %s", (getIntent().getSerializableExtra("activity_flag") == null ? false : activity_flag == 2) || activity_flag == 1 || activity_flag == 5 || isMiaoShao || (!(carList == null || carList.get(0).getList() == null || carList.get(0).getList().get(0).getActivityFlag() == null) && ("3".equals(carList.get(0).getList().get(0).getActivityFlag()) && pintuan_tag == 5)));
            //储值卡赋值
            storedValueCardWrapperDto = lBean.getStoredValueCardWrapperDto();
            // The pay-password flag is copied into Constants, where the stored-value tap reads it;
            // both card count labels show the enabled card count.
            if (storedValueCardWrapperDto != null) {
                Constants.isPayPassword = storedValueCardWrapperDto.getIsPayPassword();
                tv_chuzhika_count.setVisibility(View.VISIBLE);
                tv_chuzhika_count.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");

                tvRightsCount.setVisibility(View.VISIBLE);
                tvRightsCount.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");


            }

            //拼团、秒杀、预售不使用优惠卷
            if ((getIntent().getSerializableExtra("activity_flag") == null ? false : activity_flag == 2) || activity_flag == 1 || activity_flag == 5 || isMiaoShao || (!(carList == null || carList.get(0).getList() == null || carList.get(0).getList().get(0).getActivityFlag() == null) && ("3".equals(carList.get(0).getList().get(0).getActivityFlag())) && pintuan_tag == 5)) {
                // Orders without coupons (same test as in initView) drop the full reduction and
                // coupon figures, and payAmount is rebuilt as total plus freight except for group
                // type 5 and presale: total 100 and freight 8 give 108. When getCalcAmount returns
                // the stored object, the later reads of lBean.getCalcAmount() see these changes.
                if (calcAmount == null) {
                    calcAmount = new WriteOrderBean.CalcAmountBean();
                }
                calcAmount.setFullReductionAmount(null);
                if (pintuan_tag != 5 && activity_flag != 5) {
                    calcAmount.setPayAmount(calcAmount.getTotalAmount() + calcAmount.getFreightAmount());
                }

                calcAmount.setCouponCount(new BigDecimal(0));

                calcAmount.setCouponAmount(new BigDecimal(0));

            }

            // Reset to an empty list on every reply; saveOrder copies it into the couponList it
            // sends.
            couponListBeanList = new ArrayList<>();

            if (lBean != null) {
                if (lBean.getCalcAmount() != null) {
                    // Full reduction: a positive value shows the row, null hides it, zero leaves
                    // it as it was. compareTo returns 1 only for a positive value.
                    if (lBean.getCalcAmount().getFullReductionAmount() != null) {
                        BigDecimal fullReductionAmount = lBean.getCalcAmount().getFullReductionAmount();
                        if (fullReductionAmount.compareTo(BigDecimal.ZERO) == 1) {
                            ll_manJian.setVisibility(View.VISIBLE);
                            tv_full_reduce.setText("-¥" + fullReductionAmount);
                        }
                    } else {
                        ll_manJian.setVisibility(View.GONE);
                    }
                }

                if (lBean.getCalcAmount() != null) {
                    // The exchange discount follows the same rule with its own row.
                    if (lBean.getCalcAmount().getExchangeDisCountAmount() != null) {
                        BigDecimal exchangeDisCountAmount = lBean.getCalcAmount().getExchangeDisCountAmount();
                        if (exchangeDisCountAmount.compareTo(BigDecimal.ZERO) == 1) {
                            ll_huangou.setVisibility(View.VISIBLE);
                            tv_change_reduce.setText("-¥" + exchangeDisCountAmount);
                        }
                    } else {
                        ll_huangou.setVisibility(View.GONE);
                    }
                }
                Integer fullReductionGiftFlag = lBean.getFullReductionGiftFlag();
                // Gift flag 0 shows the gift block, 1 hides it, null leaves it. With gifts, one
                // item fills the single view, two or three fill that many thumbnails, and four or
                // more fill all four with the first four pictures.
                if (fullReductionGiftFlag != null) {
                    if (fullReductionGiftFlag == 0) {
                        rl_manzeng_info.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(lBean.getFullReductionGiftStr())) {
                            tv_manzeng_warn.setText(lBean.getFullReductionGiftStr());
                        }
                        if (lBean.getReductionGiftProductDtos() != null && lBean.getReductionGiftProductDtos().size() > 0) {
                            reductionGiftProductDtos.clear();
                            reductionGiftProductDtos.addAll(lBean.getReductionGiftProductDtos());
                            if (reductionGiftProductDtos.size() == 1) {
                                rl_manzeng_good.setVisibility(View.VISIBLE);
                                rl_manzeng_good_more.setVisibility(View.GONE);
                                OmsFullReductionGiftProductDto omsFullReductionGiftProductDto = reductionGiftProductDtos.get(0);
                                GlideUtil.setGrid(this, omsFullReductionGiftProductDto.getProductPic(), iv_manzeng_good);
                                tv_manzeng_good_title.setText(omsFullReductionGiftProductDto.getProductName());
                                tv_manzeng_good_price.setText("¥" + omsFullReductionGiftProductDto.getPrice());
                                tv_manzeng_good_count.setText("x" + omsFullReductionGiftProductDto.getQuantity());
                            } else {
                                rl_manzeng_good.setVisibility(View.GONE);
                                rl_manzeng_good_more.setVisibility(View.VISIBLE);
                                tv_manzeng_count.setText("共" + lBean.getReductionGiftProductDtos().size() + "件");
                                if (reductionGiftProductDtos.size() == 2) {
                                    iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                    iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                    iv3_goods_manzeng.setVisibility(View.GONE);
                                    iv4_goods_manzeng.setVisibility(View.GONE);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                                } else if (reductionGiftProductDtos.size() == 3) {
                                    iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                    iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                    iv3_goods_manzeng.setVisibility(View.VISIBLE);
                                    iv4_goods_manzeng.setVisibility(View.GONE);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(2).getProductPic(), iv3_goods_manzeng);
                                } else {
                                    iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                    iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                    iv3_goods_manzeng.setVisibility(View.VISIBLE);
                                    iv4_goods_manzeng.setVisibility(View.VISIBLE);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(2).getProductPic(), iv3_goods_manzeng);
                                    GlideUtil.setGrid(this, reductionGiftProductDtos.get(3).getProductPic(), iv4_goods_manzeng);
                                }
                            }
                        }
                    } else {
                        if (fullReductionGiftFlag == 1) {
                            rl_manzeng_info.setVisibility(View.GONE);
                        }
                    }
                }
                // The local invoiceLimit shadows the field and is copied into it; 0 hides the
                // invoice row and its divider.
                int invoiceLimit = lBean.getInvoiceLimit();
                this.invoiceLimit = invoiceLimit;
                if (invoiceLimit == 0) {//0表示不显示
                    rl_open.setVisibility(View.GONE);
                    view_open.setVisibility(View.GONE);
                } else {
                    rl_open.setVisibility(View.VISIBLE);
                    view_open.setVisibility(View.VISIBLE);
                }
                this.lBean = lBean;
                responseCartStoreList = lBean.getCartStoreList();
                // unit counts line items, not quantities: groups with 2 and 3 lines give 5 even
                // when every line has quantity 4.
                unit = 0;
                if (!ListUtils.isEmpty(responseCartStoreList)) {
                    for (int i = 0; i < responseCartStoreList.size(); i++) {
                        if (!ListUtils.isEmpty(responseCartStoreList.get(i).getList())) {
                            for (int j = 0; j < responseCartStoreList.get(i).getList().size(); j++) {
                                unit++;
                            }
                        }
                    }
                    if (!ListUtils.isEmpty(responseCartStoreList.get(0).getList())) {
                        // The first line's activity id and flag are kept for the cart seckill
                        // submit.
                        activityId_gouwuche_miaosha = responseCartStoreList.get(0).getList().get(0).getActivityId();
                        activityFlag_gouwuche_miaosha = responseCartStoreList.get(0).getList().get(0).getActivityFlag();
                        Logger.d("购物车activityId = %s , activityFlag = %s", activityId_gouwuche_miaosha, activityFlag_gouwuche_miaosha);
                    }
                    // The adapter's list is refilled only when the reply has groups; an empty
                    // reply keeps the old lines.
                    myCartStoreList.clear();
                    myCartStoreList.addAll(responseCartStoreList);

                }
                writeAdapter.setActivityFlag(activity_flag);
                Logger.d("myCartStoreList = %s", myCartStoreList.toString());
                writeAdapter.notifyDataSetChanged();


                // The pei image shows only for a single store group.
                if (myCartStoreList.size() > 1) {
                    pei.setVisibility(View.GONE);
                } else {
                    pei.setVisibility(View.VISIBLE);
                }

                //支付总金额
                moneyOne = lBean.getCalcAmount().getTotalAmount();
                // moneyOne is the goods total used by coupon queries; totalAmount is what the user
                // pays, freight included.
                totalAmount = lBean.getCalcAmount().getPayAmount();
                mTvGoodsPrice.setText("¥" + df.format(lBean.getCalcAmount().getTotalAmount()));
                freightAmount = lBean.getCalcAmount().getFreightAmount();

                // Without a store the freight is charged; with one it is shown as 0.00 and removed
                // from the total: pay 58.00 with freight 6.00 shows ¥52.00.
                if (offlineShipId == null) {
                    //不是线下门店自提
                    mTvFreightPrice.setText("+¥" + df.format(freightAmount));
                    tv_price_heji.setText("¥" + df.format(totalAmount));
                    mTvTotalPrice.setText("¥" + df.format(totalAmount) + " (" + unit + "件)");
                } else {
                    //线下门店自提
                    mTvFreightPrice.setText("+¥ 0.00");
                    tv_price_heji.setText("¥" + df.format(totalAmount - freightAmount));
                    mTvTotalPrice.setText("¥" + df.format(totalAmount - freightAmount) + " (" + unit + "件)");
                }

                // A coupon count of 0 hides the chosen-count label; any other count is shown.
                if (MathUtil.bigDecimalToDouble(lBean.getCalcAmount().getCouponCount(), 0) == 0) {
                    tv_already_choose_count.setVisibility(View.GONE);
                } else {
                    tv_already_choose_count.setText("已选" + lBean.getCalcAmount().getCouponCount() + "张");
                }


                //点餐和配餐显示促销优惠金额
                if (type == 7 || type == 10) {
                    // Crowdfunding and recipe orders show promotionAmount as the discount. Other
                    // orders show couponAmount: positive fills both labels, zero clears the header
                    // and shows -¥0.00, and null leaves both as they were.
                    String price = df.format(lBean.getCalcAmount().getPromotionAmount());
                    mTvCheapTicket.setText("优惠¥" + price);
                } else {
                    if (lBean.getCalcAmount().getCouponAmount() != null) {
                        int compareTo = lBean.getCalcAmount().getCouponAmount().compareTo(BigDecimal.ZERO);
                        if (compareTo == 1) {
                            String price = df.format(lBean.getCalcAmount().getCouponAmount());
                            mTvCheapTicket.setText("优惠¥" + price);
                        } else if (compareTo == 0) {
                            mTvCheapTicket.setText("");
                        }
                    }
                }

                if (type == 7 || type == 10) {
                    String price = df.format(lBean.getCalcAmount().getPromotionAmount());
                    mTvCheapPrice.setText("-¥" + price);
                } else {
                    if (lBean.getCalcAmount().getCouponAmount() != null) {
                        if (lBean.getCalcAmount().getCouponAmount().compareTo(BigDecimal.ZERO) == 1) {
                            String price = df.format(lBean.getCalcAmount().getCouponAmount());
                            mTvCheapPrice.setText("-¥" + price);

                        } else {
                            mTvCheapPrice.setText("-¥0.00");
                        }

                    }
                    // Counts selected coupons in couponDto. isSelect is compared through its text,
                    // so only a value that prints as "0.0", a floating zero, counts; an integer 0
                    // would print "0".
                    int isSelect = 0;

                    if (lBean.getCouponDto() != null) {
                        if (!ListUtils.isEmpty(lBean.getCouponDto().getCouponList())) {
                            for (int i = 0; i < lBean.getCouponDto().getCouponList().size(); i++) {
                                if ("0.0".equals(lBean.getCouponDto().getCouponList().get(i).getIsSelect() + "")) {
                                    isSelect++;
                                }
                            }
                        }
                    }
                    // With any selected, the label reads "已选N张"; otherwise "可选N张" with the size of
                    // couponDto's list, or 0 when there is none.
                    if (isSelect != 0) {
                        tv_youhuijuan_count.setVisibility(View.VISIBLE);
                        tv_youhuijuan_count.setText("已选" + isSelect + "张");
                    } else {
                        tv_youhuijuan_count.setVisibility(View.VISIBLE);
                        if (lBean.getCouponDto() != null) {
                            if (lBean.getCouponDto().getCouponList() != null) {
                                tv_youhuijuan_count.setText("可选" + lBean.getCouponDto().getCouponList().size() + "张");
                            } else {
                                tv_youhuijuan_count.setText("可选0张");
                            }

                        } else {
                            tv_youhuijuan_count.setText("可选" + isSelect + "张");
                        }

                    }
                }

                //地址
                addressList = lBean.getMemberReceiveAddressList();

                //添加属于这个客户的发票抬头
                if (type != 2 && type != 7) {
                    // Coupon state is reloaded for every type except 2 and 7, judged after any
                    // type rewrite above.
                    ticketInit();
                }


                //预售全额时直接使用返回的地址id
                if (activity_flag == 5 && yuShouPriceType == 1 && writeAdressBean.getOrderDeliveryType().equals("0")) {
                    addressId = lBean.getAddressId();
                } else {
                    if (addressList != null && addressList.size() > 0) {
                        rl_no_address.setVisibility(View.GONE);//有收货地址
                        tv_tag.setVisibility(View.GONE);
                        defaultAddress(addressList, lBean);
                    } else {
                        //如果是门店自提
                        if (offlineShipId == null) {
                            rl_no_address.setVisibility(View.VISIBLE);//没有收货地址
                            rl_yes_address.setVisibility(View.GONE);
                        }
                    }
                }

                UmsInvoiceBean bean1;
                // A reply with an invoice record makes it the sheet's saved state and resets the
                // summary text.
                if (lBean.getUmsInvoice() != null) {
                    bean1 = lBean.getUmsInvoice();
                    invoiceBean = bean1;
                    if (invoiceBean != null) {
                        mTvInvoice.setText("不开发票");
                    }
                }
            }
            // Re-registers the delivery popup callbacks and reloads its address list after every
            // reply.
            newInitView();
        });
    }



    /**
     * 没有选择地址 默认选择了一个
     */
    private void defaultAddress(List<WriteOrderBean.MemberReceiveAddressListBean> addressList, WriteOrderBean bean) {
        // Picks the shown shipping address. The first entry with defaultStatus 0 is taken and the
        // loop stops; each non-default entry seen before it selects the first address. Statuses
        // [1, 1, 0] end on the third address; [1, 1] end on the first. A tag is shown only when
        // non-empty.
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getDefaultStatus() == 0) {
                mIvN2.setVisibility(View.VISIBLE);
                addressId = bean.getMemberReceiveAddressList().get(i).getId();
                WriteOrderBean.MemberReceiveAddressListBean bean1 = bean.getMemberReceiveAddressList().get(i);
                mTvAddressWriteOrder.setText(bean1.getProvince() + bean1.getCity() + bean1.getRegion());
                mTvDetailAddressWriteOrder.setText(bean1.getDetailAddress());
                mTvCallWriteOrder.setText(bean1.getName() + " " + bean1.getPhoneNumber());
                String tag = bean1.getTag();
                if (tag != null) {
                    if (tag.length() > 0) {
                        tv_tag.setVisibility(View.VISIBLE);
                        tv_tag.setText(tag);
                    }
                }
                break;
            } else {
                //否则取第一个地址
                mIvN2.setVisibility(View.GONE);
                addressId = bean.getMemberReceiveAddressList().get(0).getId();
                WriteOrderBean.MemberReceiveAddressListBean bean1 = bean.getMemberReceiveAddressList().get(0);
                mTvAddressWriteOrder.setText(bean1.getProvince() + bean1.getCity() + bean1.getRegion());
                mTvDetailAddressWriteOrder.setText(bean1.getDetailAddress());
                mTvCallWriteOrder.setText(bean1.getName() + " " + bean1.getPhoneNumber());
                String tag = bean1.getTag();
                if (tag != null) {
                    if (tag.length() > 0) {
                        tv_tag.setVisibility(View.VISIBLE);
                        tv_tag.setText(tag);
                    }
                }
            }
        }
    }



    /**
     * 刷新所有数据
     */
    private void ticketRefresh() {
        // Re-prices after a change of payment mode, cards, coupons or delivery method, then
        // repaints totals, cards, coupons and gifts. It sends the payment mode, the selected card
        // ids and, for orders that may use coupons, couponBeanList. Unlike initData it sends no
        // purchaseQuantity, and when payMode is not 1 the activity order types (seckill, full
        // reduction, group, rights) become 0.
        GetOrderInfoBean bean = new GetOrderInfoBean();
        bean.setPayMode(payMode);
        bean.setStoredValueCardIds(stored_value_card_selectCardIds);

        // Coupons are sent only when the order is not seckill (activity_flag 1 or 2, isMiaoShao)
        // and not a type-5 group item flagged "3"; that list is also snapshotted into
        // couponBeanListOrigin.
        if ((getIntent().getSerializableExtra("activity_flag") == null || activity_flag != 2) && activity_flag != 1 && !isMiaoShao) {
            if (carList == null || carList.get(0).getList() == null || carList.get(0).getList().get(0).getActivityFlag() == null || !"3".equals(carList.get(0).getList().get(0).getActivityFlag()) || pintuan_tag != 5) {
                bean.setCouponIdList(couponBeanList);
                couponBeanListOrigin.clear();
                couponBeanListOrigin.addAll(couponBeanList);
            } else {
                bean.setCouponIdList(null);
            }
        } else {
            bean.setCouponIdList(null);
        }


        // Regular-purchase item: order type 14 is set whatever dingqigou is.
        if (activity_flag == 6) {
            bean.setAddressId(addressId);
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
            bean.setStoreId(carList.get(0).getStoreId());
            bean.setStoreName(carList.get(0).getStoreName());
            bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
            bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            bean.setOrderType(14);
            if (dingqigou == 2) {
                bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                bean.setOrderType(14);
            }
        } else if (activity_flag == 1) {
            //立即购买的产品金额
            bean.setAddressId(addressId);
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setStoreId(carList.get(0).getStoreId());
            bean.setStoreName(carList.get(0).getStoreName());
            bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            bean.setOrderType(9);
            // Seckill keeps order type 9 only for online pay; other pay modes send 0.
            if (payMode == 1) {
                bean.setOrderType(9);
            } else {
                bean.setOrderType(0);
            }
        } else if (activity_flag == 5) {
            //类型5：预售
            bean.setAddressId(addressId);
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setStoreId(carList.get(0).getStoreId());
            bean.setStoreName(carList.get(0).getStoreName());
            bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            // Presale sends order type 8 whatever the pay mode.
            bean.setOrderType(8);
            bean.setPriceType(yuShouPriceType);
            bean.setParentOrderId(parentOrderId);
        } else {

//直接从购物车，来提交订单

            switch (type) {
                case 0://从购物车结算
                    //添加选定购物的选定的id集合
                    List<Integer> list = new ArrayList<>();
                    // Cart checkout sends every line id and the address; the seckill and
                    // activityType 11 order types apply only under online pay.
                    for (int i = 0; i < carList.size(); i++) {
                        for (int i1 = 0; i1 < carList.get(i).getList().size(); i1++) {
                            int cartId = carList.get(i).getList().get(i1).getId();
                            list.add(cartId);
                        }
                    }
                    bean.setIds(list);
                    bean.setAddressId(addressId);
                    if (isMiaoShao) {
                        //秒杀活动
                        if (payMode == 1) {
                            bean.setOrderType(1);
                        } else {
                            bean.setOrderType(0);
                        }
                        bean.setAddressId(addressId);
                        bean.setProductCount(this.bean.getList().get(0).getQuantity());
                        bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
                        bean.setProductSku(this.bean.getList().get(0).getId());
                        bean.setStoreId(carList.get(0).getStoreId());
                        bean.setStoreName(carList.get(0).getStoreName());
                        bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
                        bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                    }
                    for (int i = 0; i < carList.size(); i++) {
                        for (int i1 = 0; i1 < carList.get(i).getList().size(); i1++) {
                            ShoppingCarDataBean.ListBean listBean = carList.get(i).getList().get(i1);
                            if (listBean.getActivityType()==11) {
                                if (payMode == 1) {
                                    bean.setOrderType(11);
                                } else {
                                    bean.setOrderType(0);
                                }
                                if (listBean.getActivityid()!=null) {
                                    bean.setActivityId(listBean.getActivityid());
                                }

                            }
                        }

                    }
                    break;
                case 1:
                    bean.setAddressId(addressId);
                    // The buy-now quantity comes from the first line of the last reply rather than
                    // from bean.
                    bean.setProductCount(myCartStoreList.get(0).getList().get(0).getQuantity());
                    bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setStoreId(carList.get(0).getStoreId());
                    bean.setStoreName(carList.get(0).getStoreName());
                    bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());

                    if (activity_flag == 4) {
                        bean.setOrderType(11);
                        bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                    }
                    break;
                case 2:
                    bean.setAddressId(addressId);
                    bean.setProductCount(this.bean.getList().get(0).getQuantity());
                    bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setStoreId(carList.get(0).getStoreId());
                    bean.setStoreName(carList.get(0).getStoreName());
                    bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
                    bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                    // Seckill single item: order type 1 under online pay, 0 otherwise.
                    if (payMode == 1) {
                        bean.setOrderType(1);
                    } else {
                        bean.setOrderType(0);
                    }
                    type = 2;

                    break;
                case 5://拼团
                    // Group buy, reached once type has become 5; order type 5 only under online
                    // pay, and pintuan_tag 1 gives 0.
                    bean.setAddressId(addressId);
                    bean.setProductCount(this.bean.getList().get(0).getQuantity());
                    bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setStoreId(carList.get(0).getStoreId());
                    bean.setStoreName(carList.get(0).getStoreName());
                    bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
                    bean.setOpenGroupFlag(openGroupFlag);
                    if (openGroupFlag == 1) {
                        bean.setParentOrderId(newParentOrderId);
                    }
                    bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                    bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
                    if (pintuan_tag == 5) {
                        if (payMode == 1) {
                            bean.setOrderType(1);
                        } else {
                            bean.setOrderType(0);

                        }
                    }
                    if (pintuan_tag == 1) {
                        bean.setOrderType(0);
                    }
                    type = pintuan_tag;
                    break;
                case 7:
                    // Crowdfunding: address only when set, product fields only when present, plus
                    // the crowdfunding ids.
                    if (addressId != 0)
                        bean.setAddressId(addressId);//收货地址id
                    if (carList != null && carList.size() > 0) {
                        bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));

                        bean.setStoreId(carList.get(0).getStoreId());
                        bean.setStoreName(carList.get(0).getStoreName());
                        bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
                    }
                    if (this.bean.getList() != null && this.bean.getList().size() > 0) {
                        bean.setProductCount(this.bean.getList().get(0).getQuantity());
                        bean.setProductSku(this.bean.getList().get(0).getId());
                    }

                    bean.setCrowdFundingId(crowdFundingId);
                    bean.setCrowdFundingGradingId(crowdFundingGradingId);
                    break;
                case 10:
                    //类型10：营养菜谱
                    bean.setRecipesId(menuId);
                    bean.setOrderType(10);
                    bean.setMainCategoryId(mainCategoryId);
                    break;
                case 12:
                    // Rights order: type 12 under online pay, 0 otherwise.
                    if (payMode == 1) {
                        bean.setOrderType(12);
                    } else {
                        bean.setOrderType(0);

                    }
                    bean.setActivityId(activityId);
                    break;
                case 16:
                    //线下门店id
                    bean.setOfflineShopId(offlineShip_xianxiadian);
                    bean.setOrderType(16);
                    break;
            }
        }


        // Same tag rule as initData.
        if (this.type == 0) {
            bean.setTag(0);
        } else if (this.type == 16) {
            bean.setTag(4);
        } else {
            bean.setTag(1);
        }
        if (isVirtualOrder == 1) {
            bean.setTag(2);
        }

        Logger.d("getOrderBean = %s", bean.toString());
        mViewModel.writeOrder(bean).observe(this, lBean -> {

            // The adapter list is replaced with the reply's groups; unlike initData, an empty
            // reply empties it.
            myCartStoreList.clear();
            myCartStoreList.addAll(lBean.getCartStoreList());
            writeAdapter.notifyDataSetChanged();

            rightsCardAmount = lBean.getRightsCardAmount();
            storedValueCardWrapperDto = lBean.getStoredValueCardWrapperDto();
            // Counts selected coupons the same way initData does, by isSelect printing as "0.0".
            int couponCount = 0;
            if (lBean.getCouponDto() != null && !ListUtils.isEmpty(lBean.getCouponDto().getCouponList())) {
                for (int i = 0; i < lBean.getCouponDto().getCouponList().size(); i++) {
                    if ("0.0".equals("" + lBean.getCouponDto().getCouponList().get(i).getIsSelect())) {
                        couponCount++;
                    }
                }
            }
            // Reads the card wrapper without a null check, so this reply needs one. No enabled
            // cards shows "可选0张"; otherwise the selected count, or the enabled count when none is
            // selected.
            if (storedValueCardWrapperDto.getEnableCardList().size() == 0) {
                tvRightsCount.setVisibility(View.VISIBLE);
                tvRightsCount.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");
            } else {
                if (!ListUtils.isEmpty(storedValueCardWrapperDto.getSelectCardIds())) {
                    tvRightsCount.setVisibility(View.VISIBLE);
                    tvRightsCount.setText("已选" + storedValueCardWrapperDto.getSelectCardIds().size() + "张");
                } else {
                    tvRightsCount.setVisibility(View.VISIBLE);
                    tvRightsCount.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");
                }
            }

            if (couponCount != 0) {
                tv_youhuijuan_count.setVisibility(View.VISIBLE);
                tv_youhuijuan_count.setText("已选" + couponCount + "张");
            } else {
                tv_youhuijuan_count.setVisibility(View.VISIBLE);
                if (lBean.getCouponDto() != null) {
                    if (lBean.getCouponDto().getCouponList() != null) {
                        tv_youhuijuan_count.setText("可选" + lBean.getCouponDto().getCouponList().size() + "张");
                    } else {
                        tv_youhuijuan_count.setText("可选" + "0张");
                    }
                } else {
                    tv_youhuijuan_count.setText("可选" + couponCount + "张");
                }
            }

            // Open card popups receive the new card data; the rights popup also gets the new
            // payAmount.
            if (writeOrdwe_chuZhiKa_pop != null) {
                writeOrdwe_chuZhiKa_pop.setStoredValueCardWrapperDto(lBean.getStoredValueCardWrapperDto());

            }

            if (rightsCardPop != null) {
                rightsCardPop.setStoredValueCardWrapperDto(lBean.getStoredValueCardWrapperDto());
                rightsCardPop.setMoney(lBean.getCalcAmount().getPayAmount());
            }
            // Both deduction labels show selectCardAmount; saveOrder later parses tv_chuzhika's
            // text to decide whether a card password is needed.
            tv_chuzhika.setText("-¥" + lBean.getStoredValueCardWrapperDto().getSelectCardAmount());
            tvRightsCard.setText("-¥" + lBean.getStoredValueCardWrapperDto().getSelectCardAmount());
            tvRightsMinus.setText("-¥" + lBean.getCalcAmount().getPromotionAmount());
            // Rebuilds the submitted card list. Each enabled card whose id is in selectCardIds
            // gives one entry, in enabled order: enabled [3, 5, 9] with selected [9, 3] give 3
            // then 9.
            if (storedValueCardLists.size() > 0) {
                storedValueCardLists.clear();
            }
            //经传过来的可用的stored_vlaue_car_list拿到id;
            List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> disableCardLists = lBean.getStoredValueCardWrapperDto().getEnableCardList();

            List<Integer> selectCardIds = lBean.getStoredValueCardWrapperDto().getSelectCardIds();
            List<SaveOrderBean.StoredValueCardList> data = new ArrayList<>();
            for (int i = 0; i < disableCardLists.size(); i++) {
                for (int j = 0; j < selectCardIds.size(); j++) {
                    if (disableCardLists.get(i).getId() == selectCardIds.get(j)) {
                        SaveOrderBean.StoredValueCardList storedValueCardList = new SaveOrderBean.StoredValueCardList();
                        storedValueCardList.setId(disableCardLists.get(i).getId());
                        storedValueCardList.setCardName(disableCardLists.get(i).getCardName());
                        storedValueCardList.setCardBalance("" + disableCardLists.get(i).getCardBalance());
                        storedValueCardList.setUseAmount(disableCardLists.get(i).getUseAmount());
                        data.add(storedValueCardList);
                    }
                }
            }
            storedValueCardLists.addAll(data);

            // Card SKU ids are replaced by the reply's, or left empty when it has none.
            if (skuIds.size() > 0) {
                skuIds.clear();
            }
            List<String> cardSkuIds = lBean.getStoredValueCardWrapperDto().getCardSkuIds();
            if (!ListUtils.isEmpty(cardSkuIds)) {
                skuIds.addAll(cardSkuIds);
            }

            //满减金额
            BigDecimal fullReductionAmount = lBean.getCalcAmount().getFullReductionAmount();
            // Full reduction, exchange discount and gifts follow the same show, hide or leave
            // rules as in initData.
            if (fullReductionAmount != null) {
                if (fullReductionAmount.compareTo(BigDecimal.ZERO) == 1) {
                    ll_manJian.setVisibility(View.VISIBLE);
                    tv_full_reduce.setText("-¥" + fullReductionAmount);
                }
            } else {
                ll_manJian.setVisibility(View.GONE);
            }

            //换购
            BigDecimal exchangeDisCountAmount = lBean.getCalcAmount().getExchangeDisCountAmount();
            if (exchangeDisCountAmount != null) {
                if (exchangeDisCountAmount.compareTo(BigDecimal.ZERO) == 1) {
                    ll_huangou.setVisibility(View.VISIBLE);
                    tv_change_reduce.setText("-¥" + exchangeDisCountAmount);
                }
            } else {
                ll_huangou.setVisibility(View.GONE);
            }

            //满赠
            Integer fullReductionGiftFlag = lBean.getFullReductionGiftFlag();
            //用fullReductionGiftFlag是否满足满赠条件
            if (fullReductionGiftFlag != null) {
                if (fullReductionGiftFlag == 0) {
                    rl_manzeng_info.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(lBean.getFullReductionGiftStr())) {
                        tv_manzeng_warn.setText(lBean.getFullReductionGiftStr());
                    }
                    if (lBean.getReductionGiftProductDtos() != null && lBean.getReductionGiftProductDtos().size() > 0) {
                        // The field list is cleared and refilled with the gifts here. The
                        // count label reads the response list, while the single-gift view and the
                        // thumbnails read the field list.
                        reductionGiftProductDtos.clear();
                        reductionGiftProductDtos.addAll(lBean.getReductionGiftProductDtos());
                        if (reductionGiftProductDtos.size() == 1) {
                            rl_manzeng_good.setVisibility(View.VISIBLE);
                            rl_manzeng_good_more.setVisibility(View.GONE);
                            OmsFullReductionGiftProductDto omsFullReductionGiftProductDto = reductionGiftProductDtos.get(0);
                            GlideUtil.setGrid(this, omsFullReductionGiftProductDto.getProductPic(), iv_manzeng_good);
                            tv_manzeng_good_title.setText(omsFullReductionGiftProductDto.getProductName());
                            tv_manzeng_good_price.setText("¥" + omsFullReductionGiftProductDto.getPrice());
                            tv_manzeng_good_count.setText("x" + omsFullReductionGiftProductDto.getQuantity());
                        } else {
                            rl_manzeng_good.setVisibility(View.GONE);
                            rl_manzeng_good_more.setVisibility(View.VISIBLE);
                            tv_manzeng_count.setText("共" + lBean.getReductionGiftProductDtos().size() + "件");
                            if (reductionGiftProductDtos.size() == 2) {
                                iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                iv3_goods_manzeng.setVisibility(View.GONE);
                                iv4_goods_manzeng.setVisibility(View.GONE);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                            } else if (reductionGiftProductDtos.size() == 3) {
                                iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                iv3_goods_manzeng.setVisibility(View.VISIBLE);
                                iv4_goods_manzeng.setVisibility(View.GONE);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(2).getProductPic(), iv3_goods_manzeng);
                            } else {
                                iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                iv3_goods_manzeng.setVisibility(View.VISIBLE);
                                iv4_goods_manzeng.setVisibility(View.VISIBLE);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(2).getProductPic(), iv3_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(3).getProductPic(), iv4_goods_manzeng);
                            }
                        }
                    }
                    //满赠成功
                } else if (fullReductionGiftFlag == 1) {
                    //满赠失败
                    rl_manzeng_info.setVisibility(View.GONE);
                }
            }
            // unit is not recounted here, so the item count in the total label is the one from the
            // last initData reply.
            this.lBean = lBean;

            totalAmount = lBean.getCalcAmount().getPayAmount();
            moneyOne = lBean.getCalcAmount().getTotalAmount();
            mTvGoodsPrice.setText("¥" + df.format(lBean.getCalcAmount().getTotalAmount()));
            freightAmount = lBean.getCalcAmount().getFreightAmount();
            // Pickup hides freight from the shown amount: pay 58.00 with freight 6.00 shows 52.00.
            // The freight label here prints the raw double, e.g. 6.0 gives "+¥6.0".
            double shownAmount = offlineShipId == null ? totalAmount : totalAmount - freightAmount;
            tv_price_heji.setText("¥" + df.format(shownAmount));
            mTvFreightPrice.setText(offlineShipId == null ? "+¥" + freightAmount : "+¥ 0.00");
            mTvTotalPrice.setText("¥" + df.format(shownAmount) + " (" + unit + "件)");
            // The chosen-count label is set even for a count of 0.
            tv_already_choose_count.setText("已选" + lBean.getCalcAmount().getCouponCount() + "张");
            tv_price_heji.setText("¥" + df.format(shownAmount));
            // Discount header: promotionAmount for types 7 and 10, couponAmount otherwise, with a
            // zero clearing it.
            if (type != 7 && type != 10) {
                BigDecimal couponAmount = lBean.getCalcAmount().getCouponAmount();
                if (couponAmount != null) {
                    int result = couponAmount.compareTo(BigDecimal.ZERO);
                    if (result == 1) {
                        String format1 = df.format(lBean.getCalcAmount().getCouponAmount());
                        mTvCheapTicket.setText("优惠¥" + format1);
                    } else if (result == 0) {
                        mTvCheapTicket.setText("");
                    }
                }
            } else {
                String format1 = df.format(lBean.getCalcAmount().getPromotionAmount());
                mTvCheapTicket.setText("优惠¥" + format1);
            }

            if (type == 10 || type == 7) {
                mTvCheapPrice.setText("-¥" + lBean.getCalcAmount().getPromotionAmount());
            } else {
                BigDecimal couponAmount = lBean.getCalcAmount().getCouponAmount();
                mTvCheapPrice.setText("-¥" + MathUtil.bigDecimalToDouble(couponAmount, 2));
            }
        });


    }


    @Override
    public void remark(int position, String msg) {
        // Adapter callback for a group remark: it is stored on that group in carList, sent as each
        // group's note, and kept in note, sent for offline-cart orders.
        if (carList != null) {
            carList.get(position).setRemark(msg);
            for (int i = 0; i < carList.size(); i++) {
                Log.d("TAG", "remark: " + carList.get(i).getRemark());
            }
        }

        note = msg;
        Logger.d("note = %s", note);
    }
 //支付方式

    private void saveOrder() {
        // Fills saveOrderBean and submits. Order type is assigned in passes and the last write
        // wins: the per-group cases, then the type 10, 5 and 2 blocks, then activity_flag 1, 4 and
        // 5, then type 16, then regular purchase 14. It stops with a toast when shipping has no
        // address, when a regular-purchase plan is incomplete, or when rights-card pay has no
        // card.
        saveOrderBean.setPayMode(payMode);
        Log.d("WriteOrderActivity", "saveOrder: 11111");
        List<SaveOrderBean.ListBean> list = new ArrayList<>();
        // Offline-cart orders send one line holding only the remark.
        if (!ListUtils.isEmpty(xianXiaCarBeans)) {
            SaveOrderBean.ListBean listBean = new SaveOrderBean.ListBean();
            Logger.d("xianXiaCarBeans = %s", xianXiaCarBeans.toString());
            for (int j = 0; j < xianXiaCarBeans.size(); j++) {
            }
            listBean.setNote(note);
            list.add(listBean);
            saveOrderBean.setList(list);
        }

        // Crowdfunding and recipe orders send no lines. Otherwise each carList group becomes one
        // line with per-type product fields, followed by its note, store and way 0.
        if (type != 10 && type != 7) {
            if (null != carList) {
                for (int i = 0; i < carList.size(); i++) {
                    SaveOrderBean.ListBean listBean = new SaveOrderBean.ListBean();
                    switch (type) {
                        case 12: {
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            if (payMode == 1) {
                                saveOrderBean.setOrderType(12);
                            } else {
                                saveOrderBean.setOrderType(0);
                            }
                            saveOrderBean.setActivityId(activityIds);
                            break;
                        }
                        case 0: {
                            // Cart line ids of this group; seckill and activityType 11 order types
                            // apply only under online pay.
                            List<Integer> list1 = new ArrayList<>();
                            for (int j = 0; j < carList.get(i).getList().size(); j++) {
                                list1.add(carList.get(i).getList().get(j).getId());
                            }
                            listBean.setIds(list1);
                            //购物车限时秒杀
                            if (isMiaoShao) {
                                if (payMode == 1) {
                                    saveOrderBean.setOrderType(1);    //秒杀订单固定为 1
                                } else {
                                    saveOrderBean.setOrderType(0);
                                }
                                listBean.setProductCount(myCartStoreList.get(0).getList().get(0).getQuantity());
                                listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                                listBean.setProductSku(bean.getList().get(0).getId());
                                saveOrderBean.setActivityId(activityId_gouwuche_miaosha);
                                saveOrderBean.setActivityFlag(activityFlag_gouwuche_miaosha);
                            }
                            // This scan covers all groups on every pass of the outer loop; the
                            // last line with activityType 11 decides the activity id.
                            for (int l = 0; l < carList.size(); l++) {
                                for (int j = 0; j < carList.get(l).getList().size(); j++) {

                                    if (carList.get(l).getList().get(j).getActivityType() == 11) {
                                        if (payMode == 1) {
                                            saveOrderBean.setOrderType(11);
                                        } else {
                                            saveOrderBean.setOrderType(0);
                                        }
                                        if (carList.get(l).getList().get(j).getActivityid() != null) {
                                            saveOrderBean.setActivityId(carList.get(l).getList().get(j).getActivityid());
                                        }

                                    }
                                }
                            }


                            break;
                        }
                        case 1: {
                            // Buy-now and seckill counts come from the first line of the last
                            // reply.
                            listBean.setProductCount(myCartStoreList.get(0).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            listBean.setProductSku(bean.getList().get(0).getId());
                            break;
                        }
                        case 2: {
                            listBean.setProductCount(myCartStoreList.get(0).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            listBean.setProductSku(bean.getList().get(0).getId());
                            break;
                        }
                        case 3: {
                            // Group and trial counts come from the group's first carList line.
                            listBean.setProductCount(carList.get(i).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            listBean.setProductSku(bean.getList().get(0).getId());
                            break;
                        }
                        case 5: {
                            listBean.setProductCount(carList.get(i).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            listBean.setProductSku(bean.getList().get(0).getId());
                            break;
                        }
                        case 6: {
                            listBean.setProductSku(bean.getList().get(0).getId());
                            listBean.setProductCount(carList.get(i).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            break;
                        }
                        case 7: {
                            if (carList != null && carList.size() > 0) {
                                listBean.setProductCount(carList.get(i).getList().get(0).getQuantity());
                                listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            }
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                listBean.setProductSku(bean.getList().get(0).getId());
                            }
                            break;
                        }
                    }

                    listBean.setNote(carList.get(i).getRemark());
                    listBean.setStoreId((carList.get(i).getStoreId()));
                    listBean.setStoreName(carList.get(i).getStoreName());
                    listBean.setWay(0);
                    list.add(listBean);
                }

                saveOrderBean.setList(list);
            }


        }
        // Invoice id and type are added only after an invoice was saved or the electronic radio
        // tapped.
        if (invoideId != -1) {
            saveOrderBean.setInvoiceId(invoideId);
        }
        if (invoiceType != -1) {
            saveOrderBean.setInvoiceType(invoiceType);
        }
        // Shipping needs an address id; pickup does not.
        if (addressId == 0 && !"1".equals(orderDeliveryType)) {
            ToastUtils.showToastOnline("请选择配送地址");
            return;
        }
        saveOrderBean.setMemberReceiveAddressId(addressId);
        saveOrderBean.setPayType(0);
        // Same tag rule as the price requests.
        if (type == 0) {
            saveOrderBean.setTag(0);
        } else if(type == 16) {
            saveOrderBean.setTag(4);
        }
        else saveOrderBean.setTag(1);
        if (isVirtualOrder == 1) {
            saveOrderBean.setTag(2);  //虚拟订单的tag为2
        }

        if (type == 10) {
            if (menuId != -1) {
                saveOrderBean.setOrderType(10);
                saveOrderBean.setRecipesId(menuId);
                saveOrderBean.setMainCategoryId(mainCategoryId);
            }

        }
        // Type 3 group: the parent order is sent only when joining (openGroupFlag 1) and the id is
        // non-zero.
        if (type == 3) {
            saveOrderBean.setOpenGroupFlag(openGroupFlag);
            if (openGroupFlag == 1) {
                if (parentOrderId != 0) {
                    saveOrderBean.setParentOrderId(parentOrderId);
                }
            }
        } else if (type == 5) {
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            // Type 5 group: no parent (null or 0) opens a new group with flag 0; otherwise the
            // order joins that parent with flag 1.
            if (newParentOrderId == null || newParentOrderId == 0) {
                saveOrderBean.setOpenGroupFlag(0);
            } else {
                saveOrderBean.setOpenGroupFlag(1);
                saveOrderBean.setParentOrderId(newParentOrderId);
            }
            if (pintuan_tag == 5) {
                if (payMode == 1) {
                    saveOrderBean.setOrderType(5); //拼团
                } else {
                    saveOrderBean.setOrderType(0);
                }
            }
            if (pintuan_tag == 1) {
                saveOrderBean.setOrderType(0);  //普通订单
            }
        } else if (type == 7) {
            saveOrderBean.setCrowdFundingId(crowdFundingId);
            saveOrderBean.setCrowdFundingGradingId(crowdFundingGradingId);
        } else if (type == 6) {
            saveOrderBean.setActivityId(activityId);
            saveOrderBean.setPriceType(priceType);
            saveOrderBean.setOntrailOrderId(ontrailOrderId);
        } else if (type == 2) {
            if (payMode == 1) {
                saveOrderBean.setOrderType(1);
            } else {
                saveOrderBean.setOrderType(0);
            }
            saveOrderBean.setActivityId(activityId);
        }
        //设置优惠券
        saveOrderBean.setCouponIdList(couponIdList);
        //设置换购金额
        if (exchangeAmount != null)
            saveOrderBean.setExchangeAmount(exchangeAmount);
        //满减金额
        if (fullReductionAmount != null)
            saveOrderBean.setFullReductionAmount(fullReductionAmount);
        // Optional extras go in only when present: the exchange product, and the gift coupons and
        // gift products when non-empty.
        if (reductionExchangeProductDtos != null)
            saveOrderBean.setReductionExchangeProductDtos(reductionExchangeProductDtos);
        //设置满减赠送优惠券
        if (reductionGiftCouponDtos != null && reductionGiftCouponDtos.size() > 0)
            saveOrderBean.setReductionGiftCouponDtos(reductionGiftCouponDtos);
        //设置满减赠送商品
        if (reductionGiftProductDtos != null && reductionGiftProductDtos.size() > 0)
            saveOrderBean.setReductionGiftProductDtos(reductionGiftProductDtos);
        // couponList is a copy of couponListBeanList, which initData resets to an empty list on
        // every reply.
        saveOrderBean.setCouponList(couponListBeanList == null ? null : new ArrayList<WriteOrderBean.CouponDtoBean.CouponListBean>(couponListBeanList));

        //这些活动订单不使用运费优惠
        if ((getIntent().getSerializableExtra("activity_flag") != null && activity_flag == 2) || activity_flag == 1 || activity_flag == 5 || isMiaoShao) {
            // Seckill, presale and type-5 group items flagged "3" send no suitableResult; the
            // field itself stays null until the next coupon reply.
            suitableResult = null;
        } else if (carList != null && carList.get(0).getList() != null && carList.get(0).getList().get(0).getActivityFlag() != null && "3".equals(carList.get(0).getList().get(0).getActivityFlag()) && pintuan_tag == 5) {
            suitableResult = null;
        }

        saveOrderBean.setSuitableResult(suitableResult);
        // With no suitableResult, the selected freight coupons (couponType 3) are appended to
        // couponList.
        if (suitableResult == null) {
            saveOrderBean.getCouponList().addAll(yunFeijianListBeanList);
        }
        //这些活动订单不使用优惠券
        if ((getIntent().getSerializableExtra("activity_flag") != null && activity_flag == 2) || activity_flag == 1 || activity_flag == 5 || isMiaoShao) {
            // The same orders send no coupon ids.
            saveOrderBean.setCouponIdList(null);
        } else if (carList != null && carList.get(0).getList() != null && carList.get(0).getList().get(0).getActivityFlag() != null && "3".equals(carList.get(0).getList().get(0).getActivityFlag()) && pintuan_tag == 5) {
            saveOrderBean.setCouponIdList(null);
        }
        // Seckill item from the mall: order type 9 under online pay, 0 otherwise.
        if (activity_flag == 1) {
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            if (payMode == 1) {
                saveOrderBean.setOrderType(9);
            } else {
                saveOrderBean.setOrderType(0);
            }

        }
        // Coupon-driven full reduction: type 11 under online pay, 0 otherwise.
        if (activity_flag == 4) {
            if (payMode == 1) {
                saveOrderBean.setOrderType(11);
            } else {
                saveOrderBean.setOrderType(0);
            }
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
        }
        // Presale is type 8 with its price type and parent, whatever the pay mode.
        if (activity_flag == 5) {
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            saveOrderBean.setOrderType(8);
            saveOrderBean.setPriceType(yuShouPriceType);
            saveOrderBean.setParentOrderId(parentOrderId);
        }
        // Delivery method, store, and the pickup slot text, empty until a slot is confirmed.
        saveOrderBean.setOrderDeliveryType(orderDeliveryType);
        saveOrderBean.setOfflineShipId(offlineShipId);
        saveOrderBean.setPackUpTime(dataTimeSlotList);

        // Offline-store orders are type 16 regardless of earlier passes.
        if (type == 16) {
            saveOrderBean.setOrderType(16);
        }

        // Regular purchase: type 14, and the plan is checked field by field in this order:
        // planNum, PhaseNum, OrderNum, dates, time; the first gap stops submit with its message.
        if (activity_flag == 6 && dingqigou == 2) {
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            saveOrderBean.setOrderType(14);
            if (planType != 0) {
                saveOrderBean.setPlanType(planType);
            }
            if(planNum==null){
                ToastUtils.showToast("请选择定期购计划");
                return;
            }else {
                saveOrderBean.setPlanNum(planNum);
            }
            if(PhaseNum==null){
                ToastUtils.showToast("请选择定期购计划");
                return;
            }else {
                saveOrderBean.setPhaseNum(PhaseNum);
            }
            if(OrderNum==null){
                ToastUtils.showToast("请选择每次数量");
                return;
            }else {
                saveOrderBean.setPhaseQuantity(OrderNum);
            }
            if(ListUtils.isEmpty(riqiBeanList)){
                ToastUtils.showToast("请选择日期");
                return;
            }else {
                saveOrderBean.setPlanSelectDateList(riqiBeanList);
            }
            if(ListUtils.isEmpty(timeList)){
                ToastUtils.showToast("请选择时间段");
                return;
            }else {
                // The pickup time is the entry of timeList at isSelectPoision.
                saveOrderBean.setPickUpTime(timeList.get(isSelectPoision));
            }
        }

        saveOrderBean.setStoredValueCardList(storedValueCardLists);
        saveOrderBean.setCardSkuIds(skuIds);

        // Analytics payload built from the labels on screen; a JSON error is only printed and
        // submit continues.
        try {
            JSONObject object = new JSONObject();

            switch (orderDeliveryType) {
                case "0":
                    object.put("配送方式", "快递运输");
                    break;
                case "1":
                    object.put("配送方式", "门店自提");
                    break;
            }
            object.put("订单金额", mTvTotalPrice.getText().toString());
            object.put("运费", mTvFreightPrice.getText().toString());
            object.put("优惠券", mTvCheapPrice.getText().toString());

            if (!ListUtils.isEmpty(carList)) {
                object.put("商品名称", carList.get(0).getList().get(0).getProductName());
                object.put("商品编号", carList.get(0).getList().get(0).getProductId());
                object.put("商品价格", carList.get(0).getList().get(0).getPrice());
            }
            object.put("商品vip价格", "0");
            // The quantity is logged only for a pickup order whose count was changed.
            if (null != generateConfirmOrderPurchaseQuantity) {
                object.put("商品数量", generateConfirmOrderPurchaseQuantity.get("quantity"));
            }


            ZhugeSDK.getInstance().track(WriteOrderActivity.this, "填写订单-点击提交订单", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d("saveOrderBean = %s", saveOrderBean.toString());

        // Stored-value deduction: the label "-¥12.5" loses its first two characters to give
        // "12.5". Under online pay a non-empty amount other than "0.0" opens the password sheet
        // with it; otherwise rights-card pay needs a selected card, and the order is generated.
        if (tv_chuzhika.getText().toString() != null && !"".equals(tv_chuzhika.getText().toString()) && payMode == 1 && !"0.0".equals(tv_chuzhika.getText().toString().substring(2, tv_chuzhika.getText().toString().length())))
            centerPay(tv_chuzhika.getText().toString().substring(2, tv_chuzhika.getText().toString().length()));
        else {
            if (stored_value_card_selectCardIds.size() == 0 && payMode == 2) {
                ToastUtils.showToast("请选择权益卡");
                return;
            }
            ZhiFu_generateOrder();
        }
    }


    /**
     * Creates the order from saveOrderBean. orderStatus 1 settles the stored-value cards with
     * storeValueCard(orderId, 1) and, on code 200, opens PayAfterActivity with the amount; any
     * other status opens PayActivity. Both success paths finish this screen.
     */
    private void ZhiFu_generateOrder(){
        mViewModel.generateOrder(saveOrderBean).observe(this,order->{
            if (order.getOrderStatus() == 1) {
                mViewModel.storeValueCard(order.getOrderId(),1).observe(this, response->{
                    if (response.code == 200) {
                        // The amount is converted through its string form before being passed on.
                        PayAfterActivity.start(1,WriteOrderActivity.this,Double.valueOf(""+order.getAmount()));
                        finish();
                    } else {
                        ToastUtils.showToast(response.message);
                    }
                });
            } else {
                PayActivity.start(WriteOrderActivity.this, order, 0);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Single click handler for the views registered with this activity in initView; each
        // branch matches one view id.
        int i = v.getId();
        if (i == R.id.iv_reduce_item) {
            // The counter buttons parse the shown number and write it back one lower or one
            // higher.
            String s = mTvPriceItem.getText().toString();
            mTvPriceItem.setText(Integer.parseInt(s) - 1 + "");

        } else if (i == R.id.rl_no_address) {
            // No address yet: open the add-address screen; result 666 reloads the addresses and
            // re-prices.
            Intent intent = new Intent(this, AddAddressActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 999);

        } else if (i == R.id.iv_add_item) {
            String s2 = mTvPriceItem.getText().toString();
            mTvPriceItem.setText(Integer.parseInt(s2) + 1 + "");

        } else if (i == R.id.iv_open2) {
            // Invoice sheet.
            bottomPopupView();

        } else if (i == R.id.iv_open3 || i == R.id.tv_cheap_price) {
            // Coupon sheet, opened from either the arrow or the discount label.
            bottomPopupView3();

        } else if (i == R.id.tv_chuzhika) {
            // Stored-value cards. With a pay password ("1") the card popup is built once and
            // shown; picking cards sets online pay, replaces the selected ids, updates the count
            // label and re-prices. Without one, a prompt routes to the pay-password settings.
            Logger.d("Constants.isPayPassword = %s", Constants.isPayPassword);
            if ("1".equals(Constants.isPayPassword)) {//有支付密码
                if (writeOrdwe_chuZhiKa_pop == null) {
                    writeOrdwe_chuZhiKa_pop = new WriteOrdwe_ChuZhiKa_Pop(this, storedValueCardWrapperDto);
                    writeOrdwe_chuZhiKa_pop.setOnSelectClick(new WriteOrdwe_ChuZhiKa_Pop.OnSelectClick() {
                        @Override
                        public void onSelectClick(List<Integer> cardIds, String discountAmount, List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> selectDisableCardList, Double selectPayableAmount, ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardListsResult, List<String> discountVoucherListResult) {
                            payMode = 1;
                            if (stored_value_card_selectCardIds.size() > 0) {
                                stored_value_card_selectCardIds.clear();
                            }
                            stored_value_card_selectCardIds.addAll(cardIds);
                            if (!ListUtils.isEmpty(cardIds)) {
                                tv_chuzhika_count.setVisibility(View.VISIBLE);
                                tv_chuzhika_count.setText("已选" + cardIds.size() + "张");
                            } else {
                                tv_chuzhika_count.setVisibility(View.VISIBLE);
                                tv_chuzhika_count.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");
                            }
                            ticketRefresh();
                        }
                    });

                    writeOrdwe_chuZhiKa_pop.setIontv_OkClick((cardIds, selectPayableAmount, selectDisableCardList, selectDiscountVoucherList) -> {
                        writeOrdwe_chuZhiKa_pop.dismiss();
                    });
                }
                writeOrdwe_chuZhiKa_pop.showDialog();
            } else {//未设置支付密码
                MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa msgCenterCardPop_yuLanChuZhiKa_sheZhiMiMa = new MsgCenterCardPop_YuLanChuZhiKa_SheZhiMiMa(this, storedValueCardWrapperDto.getMessagePassword());

                msgCenterCardPop_yuLanChuZhiKa_sheZhiMiMa.setIConfirm(() -> {
                    Router.startUri(WriteOrderActivity.this, "/paysett");
                    msgCenterCardPop_yuLanChuZhiKa_sheZhiMiMa.dismiss();
                });
                msgCenterCardPop_yuLanChuZhiKa_sheZhiMiMa.showDialog();
            }

        } else if (i == R.id.tv_rights_card) {
            // Rights cards: the popup is built once. Picking cards sets rights-card pay, replaces
            // the ids and re-prices; its pay callback opens a recharge sheet whose amount creates
            // a card order and opens PayActivity.
            if (rightsCardPop == null) {
                rightsCardPop = new RightsCardPop(this, storedValueCardWrapperDto, totalAmount);
                rightsCardPop.setOnSelectClick(new RightsCardPop.OnSelectClick() {
                    @Override
                    public void onSelectClick(List<Integer> cardIds, String discountAmount, List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> selectDisableCardList, Double selectPayableAmount, ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardListsResult, List<String> discountVoucherListResult) {
                        payMode = 2;
                        if (stored_value_card_selectCardIds.size() > 0) {
                            stored_value_card_selectCardIds.clear();
                        }
                        stored_value_card_selectCardIds.addAll(cardIds);
                        if (!ListUtils.isEmpty(cardIds)) {
                            tvRightsCount.setVisibility(View.VISIBLE);
                            tvRightsCount.setText("已选" + cardIds.size() + "张");
                        } else {
                            tvRightsCount.setVisibility(View.VISIBLE);
                            tvRightsCount.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");
                        }
                        ticketRefresh();
                    }
                });

                rightsCardPop.setPayClick(new RightsCardPop.PayOnClick() {
                    @Override
                    public void pay(int min) {
                        Log.d("WriteOrderActivity", "pay: ---");
                        Log.d("WriteOrderActivity", "pay: " + min);
                        RightsCardPayPop rightsCardPayPop = new RightsCardPayPop(WriteOrderActivity.this);
                        rightsCardPayPop.setIds(min);
                        rightsCardPayPop.showDialog();
                        rightsCardPayPop.setPayClick(new RightsCardPayPop.GoPayOnClick() {
                            @Override
                            public void pay(String rechargeAmount) {
                                // Recharge order body: online pay, tag 1, order type 3, no
                                // invoice, and a single line for the card.
                                GenerateOrderjson generateOrderjson = new GenerateOrderjson();
                                generateOrderjson.setPayMode(1);
                                generateOrderjson.setTag(1);
                                generateOrderjson.setOrderType(3);
                                generateOrderjson.setInvoiceId(null);
                                generateOrderjson.setInvoiceType("0");
                                generateOrderjson.setPayType(0);
                                generateOrderjson.setRechargeAmount(rechargeAmount);
                                ArrayList<GenerateOrderjson.StirdValueCardBean> stirdValueCardBeans = new ArrayList<>();
                                GenerateOrderjson.StirdValueCardBean bean = new GenerateOrderjson.StirdValueCardBean();
                                bean.setStoreId("0");
                                bean.setStoreName("示例商城");
                                bean.setProductId("0");
                                bean.setProductCount("1");
                                stirdValueCardBeans.add(bean);
                                generateOrderjson.setList(stirdValueCardBeans);
                                mViewModel.valueCardGenerateOrder(generateOrderjson).observe(WriteOrderActivity.this, order -> {
                                    PayActivity.start(WriteOrderActivity.this, order, 0);
                                    finish();
                                });
                            }
                        });
                    }
                });

                rightsCardPop.setIontv_OkClick((cardIds, selectPayableAmount, selectDisableCardList, selectDiscountVoucherList) -> {
                    rightsCardPop.dismiss();
                });
            }
            rightsCardPop.showDialog();

        } else if (i == R.id.tv_ok_pay) {
            // Submit is accepted only while the five-second timer is idle.
            if (isDianJi) {
                saveOrder();
                timer.start();
            }
            Logger.d("timer = %s", timer);

        } else if (i == R.id.iv_right_yellow) {
            Router.startUri(WriteOrderActivity.this, "/union_members");

        } else if (i == R.id.pay_type) {//支付方式切换!
            // Pay-type sheet, rebuilt on each tap, showing the rights-card amount. Status 0 greys
            // out rights-card pay and offers only online pay; status 1 highlights the current
            // payMode and lets either be chosen. Any other status, such as -1 before the first
            // reply, wires neither option.
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.hasShadowBg(true)
                    .asCustom(new BottomPopupView(this) {
                @Override
                protected int getImplLayoutId() {
                    return R.layout.pop_pay_type;
                }

                @Override
                protected void onCreate() {
                    super.onCreate();

                    TextView tv_oneline_pay = findViewById(R.id.tv_oneline_pay);
                    TextView tv_equity_card_type = findViewById(R.id.tv_equity_card_type);
                    TextView tv_open_immediately = findViewById(R.id.tv_open_immediately);
                    LinearLayout vipLl = findViewById(R.id.vip_ll);
                    TextView moneyTv = findViewById(R.id.tv_money);
                    ImageView iv_notes_close = findViewById(R.id.iv_notes_close);

                    iv_notes_close.setOnClickListener(v -> dismiss());

                    moneyTv.setText(rightsCardAmount);

                    tv_open_immediately.setOnClickListener(v -> StoredValueCardActivity.start(getContext(), 6));


                    if (mRightsCardStatus == 0) {

                        // With rights cards unavailable, the VIP offer shows only for main
                        // category 1.
                        if (productMainCategoryId == 1) {
                            vipLl.setVisibility(View.VISIBLE);
                        } else {
                            vipLl.setVisibility(View.INVISIBLE);
                        }

                        tv_equity_card_type.setTextColor(Color.parseColor("#BBBBBB"));
                        tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        tv_equity_card_type.setClickable(false);
                        // Online pay here sets payMode 1, empties the cards and re-prices without
                        // changing which rows show.
                        tv_oneline_pay.setOnClickListener(v -> {
                            payMode = 1;
                            pay_type.setText("在线支付");
                            dismiss();
                            stored_value_card_selectCardIds.clear();
                            ticketRefresh();
                        });
                    } else if (mRightsCardStatus == 1) {
                        vipLl.setVisibility(View.INVISIBLE);
                        tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
                        tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        tv_equity_card_type.setClickable(true);

                        if (payMode == 1) {
                            tv_oneline_pay.setTextColor(Color.parseColor("#9C1635"));
                            tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                            tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
                            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        } else {
                            tv_equity_card_type.setTextColor(Color.parseColor("#9C1635"));
                            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                            tv_oneline_pay.setTextColor(Color.parseColor("#333333"));
                            tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                        }

                        // Online pay: coupon and stored-value rows come back, rights rows hide,
                        // cards are emptied and prices refreshed.
                        tv_oneline_pay.setOnClickListener(v -> {
                            payMode = 1;
                            tv_oneline_pay.setTextColor(Color.parseColor("#9C1635"));
                            tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                            tv_equity_card_type.setTextColor(Color.parseColor("#333333"));
                            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                            ll_youhuijuan.setVisibility(View.VISIBLE);
                            ll_chuzhika.setVisibility(View.VISIBLE);
                            rlRightsMinus.setVisibility(View.GONE);
                            rlRightsCard.setVisibility(View.GONE);
                            dismiss();
                            pay_type.setText("在线支付");
                            stored_value_card_selectCardIds.clear();
                            ticketRefresh();
                        });
                        // Rights-card pay: coupon and stored-value rows hide, rights rows show,
                        // cards are emptied, prices refreshed, and the card popup opens if it
                        // already exists.
                        tv_equity_card_type.setOnClickListener(v -> {
                            payMode = 2;
                            tv_equity_card_type.setTextColor(Color.parseColor("#9C1635"));
                            tv_equity_card_type.setBackground(getResources().getDrawable(R.drawable.bg_fff0f3_border_9c1635_));
                            tv_oneline_pay.setTextColor(Color.parseColor("#333333"));
                            tv_oneline_pay.setBackground(getResources().getDrawable(R.drawable.bg_fafafa_2));
                            ll_youhuijuan.setVisibility(View.GONE);
                            ll_chuzhika.setVisibility(View.GONE);
                            rlRightsMinus.setVisibility(View.VISIBLE);
                            rlRightsCard.setVisibility(View.VISIBLE);
                            dismiss();
                            pay_type.setText("权益卡支付");
                            stored_value_card_selectCardIds.clear();
                            ticketRefresh();
                            //弹出权益卡选择框
                            if (rightsCardPop != null) {
                                rightsCardPop.showDialog();
                            }
                        });
                    }
                }

            }).show();


        } else if (i == R.id.iv_value_card_sel) {//储值卡支付
            // Only swaps the two checkmarks; payMode is unchanged.
            iv_value_card_sel.setImageDrawable(getDrawable(R.drawable.choose_yes));
            iv_income_sel.setImageDrawable(getDrawable(R.drawable.choose_no_white));
        } else if (i == R.id.iv_income_sel) {//收益支付
            iv_value_card_sel.setImageDrawable(getDrawable(R.drawable.choose_no_white));
            iv_income_sel.setImageDrawable(getDrawable(R.drawable.choose_yes));
        } else if (R.id.tv_go_huangou == v.getId()) {//立即换购
            // Exchange sheet, then the gift sheet below.
            exchangePopu();
        } else if (R.id.tv_manzeng_count == v.getId()) {//满赠
            fullGivePopu();
        }

    }


    /**
     * Bottom sheet listing exchange goods through ExchangeGoodAdapter; the close icon dismisses
     * it.
     */
    private void exchangePopu() {

        XPopup.Builder builder = new XPopup.Builder(this);
        fullGivePopupView = (BottomPopupView) builder.hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_write_order_exchange_goods;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        ImageView ivX = findViewById(R.id.iv_x_close);
                        RecyclerView rv_exchange_goods = findViewById(R.id.rv_exchange_goods);
                        TextView tv_ok = findViewById(R.id.tv_ok);
                        ivX.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                ToastUtils.showToast("确认");
                            }
                        });
                        rv_exchange_goods.setAdapter(new ExchangeGoodAdapter(WriteOrderActivity.this));
                    }
                })
                .show();

    }


    /**
     * Bottom sheet listing the gift items. It passes the field list itself, so it shows the gifts
     * of the latest reply at the time it opens.
     */
    private void fullGivePopu() {

        XPopup.Builder builder = new XPopup.Builder(this);
        exchangePopupView = (BottomPopupView) builder.hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_write_order_full_give_goods;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        ImageView ivX = findViewById(R.id.iv_x_close);
                        RecyclerView rv_full_give_goods = findViewById(R.id.rv_full_give_goods);
                        ivX.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dismiss();
                            }
                        });
                        rv_full_give_goods.setAdapter(new FullGiveGoodsAdapter(WriteOrderActivity.this, reductionGiftProductDtos));
                    }
                })
                .show();

    }


    /**
     * Password sheet for a stored-value deduction showing price. When the password input reports
     * it is finished, cardPay checks it; code 200 generates the order and closes the sheet, any
     * other code shows the server message and keeps it open. The link routes to the pay-password
     * settings.
     */
    private void centerPay(String price) {
        XPopup.Builder builder = new XPopup.Builder(this);
        centerPopupView = (BottomPopupView) builder.hasShadowBg(true).dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_pay;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TextView tv_price = findViewById(R.id.tv_price);
                        PayPsdInputView pay_psd = findViewById(R.id.pay_psd);
                        ImageView img_close = findViewById(R.id.img_close);
                        tv_price.setText("￥" + price);
                        pay_psd.setFocusable(true);
                        pay_psd.setFocusableInTouchMode(true);
                        pay_psd.setInputType(InputType.TYPE_CLASS_NUMBER);
                        pay_psd.requestFocus();
                        pay_psd.setComparePassword(new PayPsdInputView.onPasswordListener() {
                            @Override
                            public void onDifference(String oldPsd, String newPsd) {


                            }

                            @Override
                            public void onEqual(String psd) {


                            }

                            @Override
                            public void inputFinished(String pass) {
                                // 回调这里表示密码已经输完

                                mViewModel.cardPay(pass).observe(WriteOrderActivity.this, response -> {
                                    if (response.code == 200) {
                                        ZhiFu_generateOrder();
                                        dismiss();
                                    } else {
                                        ToastUtils.showToast(response.message);
                                    }
                                });
                            }
                        });

                        findViewById(R.id.tv_wass).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.startUri(WriteOrderActivity.this, "/paysett");
                            }
                        });

                        img_close.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                })
                .show();
    }


    /**
     * Invoice sheet, created once and reused. onCreate restores the saved state from invoiceBean
     * into the form and into the two request beans, then wires the radios, the address picker, the
     * fold toggles and the save button.
     */
    public void bottomPopupView() {
        if (bottomPopupView == null) {
            bottomPopupView = (BottomPopupView) new XPopup.Builder(WriteOrderActivity.this)
                    .hasShadowBg(true)
                    .autoFocusEditText(true)
                    .asCustom(new BottomPopupView(WriteOrderActivity.this) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout._xpopup_shop_car_invoice;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            ImageView xclose = findViewById(R.id.iv_x_close);
                            xclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomPopupView.dismiss();
                                }
                            });

                            RadioGroup invoiceTpye = findViewById(R.id.rg_invoice2);
                            RadioGroup invoiceType = findViewById(R.id.rg_invoice);
                            RadioGroup invoiceContent = findViewById(R.id.rg_invoice3);
                            RadioButton personInvoice = findViewById(R.id.rb_invoice_person);
                            RadioButton erpInvoice = findViewById(R.id.rb_invoice_erp);
                            RadioButton elseInvoice = findViewById(R.id.rb_invoice_else);
                            RadioButton unitInvoice = findViewById(R.id.rb_invoice_unit);
                            RadioButton rbGoodsInfomation = findViewById(R.id.rb_invoice_goods_information);
                            RadioButton rbGoodsContent = findViewById(R.id.rb_invoice_goods_content);
                            TextView tip_tv = findViewById(R.id.tv_n9);

                            RelativeLayout rl_person_layout = findViewById(R.id.rl_person);
                            RelativeLayout rl_unit_layout = findViewById(R.id.rl_unit);
                            RelativeLayout rl_unit_open = findViewById(R.id.rl_unit_open);
                            TextView tv_unfold = findViewById(R.id.tv_unfold);
                            TextView tv_name4 = findViewById(R.id.tv_name4);
                            ImageView iv_down2 = findViewById(R.id.iv_down2);
                            TextView tv_pack_up = findViewById(R.id.tv_pack_up);
                            TextView tv_n3 = findViewById(R.id.tv_n3);
                            ImageView iv_up2 = findViewById(R.id.iv_up2);
                            Button button1 = findViewById(R.id.btn_ok_xpopu);

                            EditText et_cell = findViewById(R.id.et_cell);
                            EditText et_cell_unit = findViewById(R.id.et_cell_unit);
                            EditText et_email = findViewById(R.id.et_email);
                            EditText et_email_unit = findViewById(R.id.et_email_unit);
                            EditText et_unit_name = findViewById(R.id.et_unit_name);
                            EditText et_code = findViewById(R.id.et_code);
                            EditText et_login_address = findViewById(R.id.et_login_address);
                            EditText et_login_tell = findViewById(R.id.et_login_tell);
                            EditText et_bank_name = findViewById(R.id.et_bank_name);
                            EditText et_bank_number = findViewById(R.id.et_bank_number);
                            TextView tv_n4 = findViewById(R.id.tv_n4);
                            TextView zz_describe = findViewById(R.id.tv_zz_describe);
                            LinearLayout ll_dianzi = findViewById(R.id.ll_dianzi);
                            LinearLayout ll_zengzhi = findViewById(R.id.ll_zengzhi);
                            RelativeLayout rl_zengzhi = findViewById(R.id.rl_zengzhi);

                            EditText et_unit_name_zz = findViewById(R.id.et_unit_name_zz);
                            EditText et_code_zz = findViewById(R.id.et_code_zz);
                            EditText et_login_address_zz = findViewById(R.id.et_login_address_zz);
                            EditText et_login_tell_zz = findViewById(R.id.et_login_tell_zz);
                            EditText et_bank_name_zz = findViewById(R.id.et_bank_name_zz);
                            EditText et_bank_number_zz = findViewById(R.id.et_bank_number_zz);
                            RadioButton rb_invoice_goods_information_zz = findViewById(R.id.rb_invoice_goods_information_zz);
                            EditText et_name = findViewById(R.id.et_name_zz);
                            EditText et_cell_zz = findViewById(R.id.et_cell_zz);
                            EditText et_address_detail = findViewById(R.id.et_address_detail_zz);
                            TextView address = findViewById(R.id.tv_address_zz);
                            ImageView invoiceAddress = findViewById(R.id.iv_invoice_address);

                            // Restore order: content type first, then the invoice kind. A saved
                            // electronic invoice returns when invoiceLimit is 1 or 2, a VAT
                            // invoice only when it is 2. The listeners are attached after this
                            // block, so these setChecked calls do not fire them and invoiceType
                            // stays -1 until the user taps.
                            if (invoiceBean != null) {
                                if (invoiceBean.getContentType() == 0) {
                                    contentType = 0;
                                    invoiceDzBean.setContentType(contentType);
                                    rbGoodsInfomation.setChecked(true);
                                    rbGoodsContent.setChecked(false);
                                    tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                } else if (invoiceBean.getContentType() == 1) {
                                    contentType = 1;
                                    invoiceDzBean.setContentType(contentType);
                                    rbGoodsInfomation.setChecked(false);
                                    rbGoodsContent.setChecked(true);
                                    tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                }
                                erpInvoice.setChecked(true);
                                elseInvoice.setChecked(false);

                                // The local type shadows the activity's type field; here it is the
                                // saved invoice kind, 1 electronic and 2 VAT.
                                int type = invoiceBean.getType();
                                if (type == 1 && (invoiceLimit == 1 || invoiceLimit == 2)) {
                                    type1 = 1;
                                    invoiceDzBean.setType1(1);

                                    zz_describe.setVisibility(View.GONE);
                                    tv_n4.setVisibility(View.VISIBLE);
                                    ll_dianzi.setVisibility(View.VISIBLE);
                                    ll_zengzhi.setVisibility(View.GONE);
                                    rl_zengzhi.setVisibility(View.GONE);

                                    erpInvoice.setChecked(true);
                                    elseInvoice.setChecked(false);

                                    // Saved title 0 restores the person form and 1 the company
                                    // form; only non-empty saved values are copied into the fields
                                    // and into invoiceDzBean.
                                    int title = invoiceBean.getTitle();
                                    if (title == 0) {
                                        rl_person_layout.setVisibility(View.VISIBLE);
                                        rl_unit_layout.setVisibility(View.GONE);
                                        type2 = 0;
                                        invoiceDzBean.setType2(0);
                                        personInvoice.setChecked(true);
                                        unitInvoice.setChecked(false);

                                        String personPhone = invoiceBean.getPersonPhone();
                                        String receiverMail = invoiceBean.getReceiverMail();

                                        if (!TextUtils.isEmpty(personPhone)){
                                            invoiceDzBean.setPersonPhone(personPhone);
                                            et_cell.setText(personPhone);
                                        }
                                        if (!TextUtils.isEmpty(receiverMail)){
                                            invoiceDzBean.setReceiverMail(receiverMail);
                                            et_email.setText(receiverMail);
                                        }

                                    } else if (title == 1) {
                                        rl_person_layout.setVisibility(View.GONE);
                                        rl_unit_layout.setVisibility(View.VISIBLE);
                                        type2 = 1;
                                        invoiceDzBean.setType2(1);
                                        personInvoice.setChecked(false);
                                        unitInvoice.setChecked(true);


                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessName())){
                                            invoiceDzBean.setBusinessName(invoiceBean.getBusinessName());
                                            et_unit_name.setText(invoiceBean.getBusinessName());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())){
                                            invoiceDzBean.setBusinessCode(invoiceBean.getBusinessCode());
                                            et_code.setText(invoiceBean.getBusinessCode());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())){
                                            invoiceDzBean.setPersonPhone(invoiceBean.getPersonPhone());
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getReceiverMail())){
                                            invoiceDzBean.setReceiverMail(invoiceBean.getReceiverMail());
                                            et_email_unit.setText(invoiceBean.getReceiverMail());
                                        }

                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())){
                                            invoiceDzBean.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                            et_login_address.setText(invoiceBean.getBusinessRegistAddress());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())){
                                            invoiceDzBean.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                            et_login_tell.setText(invoiceBean.getBusinessRegistPhone());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())){
                                            invoiceDzBean.setBusinessBank(invoiceBean.getBusinessBank());
                                            et_bank_name.setText(invoiceBean.getBusinessBank());
                                        }
                                        if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())){
                                            invoiceDzBean.setBusinessAccount(invoiceBean.getBusinessAccount());
                                            et_bank_number.setText(invoiceBean.getBusinessAccount());
                                        }
                                    }

                                } else if (type == 2 && invoiceLimit == 2) {
                                    type1 = 2;
                                    beannn.setType1(2);
                                    zz_describe.setVisibility(View.VISIBLE);
                                    tv_n4.setVisibility(View.GONE);
                                    ll_dianzi.setVisibility(View.GONE);
                                    ll_zengzhi.setVisibility(View.VISIBLE);
                                    rl_zengzhi.setVisibility(View.VISIBLE);
                                    erpInvoice.setChecked(false);
                                    elseInvoice.setChecked(true);

                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessName())){
                                        beannn.setBusinessName(invoiceBean.getBusinessName());
                                        et_unit_name_zz.setText(invoiceBean.getBusinessName());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessCode())){
                                        beannn.setBusinessCode(invoiceBean.getBusinessCode());
                                        et_code_zz.setText(invoiceBean.getBusinessCode());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistAddress())){
                                        beannn.setBusinessRegistAddress(invoiceBean.getBusinessRegistAddress());
                                        et_login_address_zz.setText(invoiceBean.getBusinessRegistAddress());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessRegistPhone())){
                                        beannn.setBusinessRegistPhone(invoiceBean.getBusinessRegistPhone());
                                        et_login_tell_zz.setText(invoiceBean.getBusinessRegistPhone());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessBank())){
                                        beannn.setBusinessBank(invoiceBean.getBusinessBank());
                                        et_bank_name_zz.setText(invoiceBean.getBusinessBank());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getBusinessAccount())){
                                        beannn.setBusinessAccount(invoiceBean.getBusinessAccount());
                                        et_bank_number_zz.setText(invoiceBean.getBusinessAccount());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverName())){
                                        beannn.setReceiverName(invoiceBean.getReceiverName());
                                        et_name.setText(invoiceBean.getReceiverName());
                                    }
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverPhone())){
                                        beannn.setReceiverPhone(invoiceBean.getReceiverPhone());
                                        et_cell_zz.setText(invoiceBean.getReceiverPhone());
                                    }

                                    // The region label shows province, city and district when all
                                    // three are saved, or province and city when the district is
                                    // missing.
                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity()) && !TextUtils.isEmpty(invoiceBean.getReceiverRegin())){
                                        beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                        beannn.setReceiverRegin(invoiceBean.getReceiverRegin());
                                        address.setText(invoiceBean.getReceiverProvince()+invoiceBean.getReceiverCity()+invoiceBean.getReceiverRegin());
                                    }else if (!TextUtils.isEmpty(invoiceBean.getReceiverProvince()) && !TextUtils.isEmpty(invoiceBean.getReceiverCity())){
                                        beannn.setReceiverProvince(invoiceBean.getReceiverProvince());
                                        beannn.setReceiverCity(invoiceBean.getReceiverCity());
                                        address.setText(invoiceBean.getReceiverProvince()+invoiceBean.getReceiverCity());
                                    }

                                    if (!TextUtils.isEmpty(invoiceBean.getReceiverDetailAddress())){
                                        beannn.setReceiverDetailAddress(invoiceBean.getReceiverDetailAddress());
                                        et_address_detail.setText(invoiceBean.getReceiverDetailAddress());
                                    }

                                    if (invoiceBean.getContentType() == 2) {
                                        contentType = 2;
                                        beannn.setContentType(contentType);
                                        rb_invoice_goods_information_zz.setChecked(true);
                                    }

                                }

                            }
                            // The VAT invoice option is only selectable when invoiceLimit is 2
                            if (invoiceLimit == 2) {
                                invoiceType.getChildAt(1).setEnabled(true);
                            } else {
                                // Without VAT permission the VAT button is greyed and disabled and
                                // electronic is forced, so saving takes the electronic path.
                                elseInvoice.setTextColor(getResources().getColor(R.color.color_FF999999));
                                invoiceType.getChildAt(1).setEnabled(false);
                                elseInvoice.setChecked(false);
                                erpInvoice.setChecked(true);
                                type1 = 1;
                            }

                            tv_n3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the invoice notice dialog.
                                    centerPopup();
                                }
                            });
                            invoiceAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Region picker over addList. The chosen indexes walk the tree
                                    // to fill name_p and name_c, name_t only in the first branch,
                                    // and a region code; the label shows the names.
                                    final ASelectAddressPop aSelectAddressPop = new ASelectAddressPop(addList);
                                    aSelectAddressPop.setSelectAddresFinish(new AddAddressActivity.SelectAddresFinish() {
                                        @Override
                                        public void finish(int province, int city, int county, int town) {
                                            if (StringUtils.isNoEmpty("" + town)) {
                                                AddressDao.findAddress(addList, province, city, county, town);
                                                name_p = addList.get(province).getChildren().get(city).getName();
                                                name_c = addList.get(province).getChildren().get(city).getChildren().get(county).getName();
                                                name_t = addList.get(province).getChildren().get(city).getChildren().get(county).getChildren().get(town).getName();
                                                code = addList.get(province).getChildren().get(city).getChildren().get(county).getChildren().get(town).getCode();
                                                address.setText(name_p + name_c + name_t);
                                            } else {
                                                AddressDao.findAddress(addList, province, city, county, town);
                                                name_p = addList.get(province).getChildren().get(city).getName();
                                                name_c = addList.get(province).getChildren().get(city).getChildren().get(county).getName();
                                                code = addList.get(province).getChildren().get(city).getChildren().get(county).getChildren().get(town).getCode();
                                                address.setText(name_p + name_c);
                                            }
                                        }
                                    });
                                    aSelectAddressPop.show(WriteOrderActivity.this.getFragmentManager(), "address");

                                }
                            });

                            invoiceTpye.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // Person or company form; type2 follows the choice, and the
                                    // company form reuses the saved phone.
                                    if (i == personInvoice.getId()) {
                                        rl_person_layout.setVisibility(View.VISIBLE);
                                        rl_unit_layout.setVisibility(View.GONE);

                                        type2 = 0;
                                    } else if (i == unitInvoice.getId()) {
                                        rl_person_layout.setVisibility(View.GONE);
                                        rl_unit_layout.setVisibility(View.VISIBLE);

                                        type2 = 1;
                                        if (!TextUtils.isEmpty(invoiceBean.getPersonPhone())){
                                            et_cell_unit.setText(invoiceBean.getPersonPhone());
                                        }
                                    }

                                }
                            });

                            invoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // Electronic also sets the activity's invoiceType to 1 for
                                    // submit; VAT sets only type1. Both switch the visible form.
                                    if (i == erpInvoice.getId()) {
                                        WriteOrderActivity.this.invoiceType = 1;
                                        type1 = 1;
                                        zz_describe.setVisibility(View.GONE);
                                        tv_n4.setVisibility(View.VISIBLE);
                                        ll_dianzi.setVisibility(View.VISIBLE);
                                        ll_zengzhi.setVisibility(View.GONE);
                                        rl_zengzhi.setVisibility(View.GONE);
                                    } else if (i == elseInvoice.getId()) {
                                        type1 = 2;
                                        zz_describe.setVisibility(View.VISIBLE);
                                        tv_n4.setVisibility(View.GONE);
                                        ll_dianzi.setVisibility(View.GONE);
                                        ll_zengzhi.setVisibility(View.VISIBLE);
                                        rl_zengzhi.setVisibility(View.VISIBLE);

                                    }

                                }
                            });

                            invoiceContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // Content type 0 lists goods details and 1 goods categories;
                                    // the tip text follows the choice.
                                    if (i == R.id.rb_invoice_goods_information) {
                                        contentType = 0;
                                        tip_tv.setText("发票内容将显示详细商品名称与价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额。");
                                    } else if (i == R.id.rb_invoice_goods_content) {
                                        contentType = 1;
                                        tip_tv.setText("发票内容将显示本单商品所属类别（厨具及厨具配件）及价格信息，发票金额为实际支付金额，不含虚拟资产、优惠等扣减金额");
                                    }

                                }
                            });

                            tv_unfold.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Unfold and fold show or hide the optional company fields;
                                    // the text and the arrow beside it do the same.
                                    tv_unfold.setVisibility(GONE);
                                    iv_down2.setVisibility(View.GONE);
                                    tv_pack_up.setVisibility(View.VISIBLE);
                                    iv_up2.setVisibility(View.VISIBLE);
                                    tv_name4.setVisibility(View.GONE);
                                    rl_unit_open.setVisibility(View.VISIBLE);

                                }
                            });

                            iv_down2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_unfold.setVisibility(View.GONE);
                                    iv_down2.setVisibility(View.GONE);
                                    tv_pack_up.setVisibility(View.VISIBLE);
                                    iv_up2.setVisibility(View.VISIBLE);
                                    tv_name4.setVisibility(View.GONE);
                                    rl_unit_open.setVisibility(View.VISIBLE);

                                }
                            });

                            tv_pack_up.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_unfold.setVisibility(View.VISIBLE);
                                    iv_down2.setVisibility(View.VISIBLE);
                                    tv_pack_up.setVisibility(View.GONE);
                                    iv_up2.setVisibility(View.GONE);
                                    tv_name4.setVisibility(View.VISIBLE);
                                    rl_unit_open.setVisibility(View.GONE);
                                }
                            });


                            iv_up2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_unfold.setVisibility(View.VISIBLE);
                                    iv_down2.setVisibility(View.VISIBLE);
                                    tv_pack_up.setVisibility(View.GONE);
                                    iv_up2.setVisibility(View.GONE);
                                    tv_name4.setVisibility(View.VISIBLE);
                                    rl_unit_open.setVisibility(View.GONE);
                                }
                            });

                            button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Electronic save. A person needs a valid mobile and, when
                                    // given, a valid email. A company needs a name, an
                                    // 18-character tax code, a valid mobile and an optional valid
                                    // email; bank and registration fields are copied as typed. A
                                    // 17-character tax code stops with "税号应必填18位".
                                    if (type1 == 1) {
                                        invoiceDzBean.setContentType(contentType);
                                        invoiceDzBean.setType1(1);

                                        if (type2 == 0) {
                                            invoiceDzBean.setType2(0);

                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell.getText().toString());
                                            if (TextUtils.isEmpty(et_cell.getText().toString())) {
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            } else if (!mobileNO) {
                                                ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                return;
                                            } else {
                                                invoiceDzBean.setPersonPhone(et_cell.getText().toString());
                                            }


                                            if (!TextUtils.isEmpty(et_email.getText().toString())) {
                                                if (!PhoneVerifyUtil.isEmail(et_email.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setReceiverMail(et_email.getText().toString());
                                                }
                                            }


                                        } else if (type2 == 1) {
                                            invoiceDzBean.setType2(1);
                                            if (TextUtils.isEmpty(et_unit_name.getText().toString())) {
                                                ToastUtils.showToastOnline("请填写单位名称");
                                                Log.e("TAG", "请填写单位名称");
                                                return;
                                            } else {
                                                invoiceDzBean.setBusinessName(et_unit_name.getText().toString());
                                            }

                                            if (TextUtils.isEmpty(et_code.getText().toString())) {
                                                ToastUtils.showToastOnline("请填写纳税人识别码");
                                                return;
                                            } else if (et_code.getText().toString().length() != 18) {
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            } else {
                                                invoiceDzBean.setBusinessCode(et_code.getText().toString());
                                            }

                                            boolean mobileNO = PhoneVerifyUtil.isMobileNO(et_cell_unit.getText().toString());
                                            if (TextUtils.isEmpty(et_cell_unit.getText().toString())) {
                                                ToastUtils.showToastOnline("请输入11位正确手机号码");
                                                return;
                                            } else if (!mobileNO) {
                                                ToastUtils.showToastOnline("请输入有效的手机号码！");
                                                return;
                                            } else {
                                                invoiceDzBean.setPersonPhone(et_cell_unit.getText().toString());
                                            }

                                            if (!TextUtils.isEmpty(et_email_unit.getText().toString())) {
                                                if (!PhoneVerifyUtil.isEmail(et_email_unit.getText().toString())) {
                                                    ToastUtils.showToastOnline("邮箱格式不正确");
                                                    return;
                                                } else {
                                                    invoiceDzBean.setReceiverMail(et_email_unit.getText().toString());
                                                }
                                            }

                                            invoiceDzBean.setBusinessBank(et_bank_name.getText().toString());
                                            invoiceDzBean.setBusinessRegistAddress(et_login_address.getText().toString());
                                            invoiceDzBean.setBusinessRegistPhone(et_login_tell.getText().toString());
                                            invoiceDzBean.setBusinessAccount(et_bank_number.getText().toString());


                                        }

                                        // The receiver phone mirrors the contact phone.
                                        invoiceDzBean.setReceiverPhone(invoiceDzBean.getPersonPhone());

                                        // On reply the saved state is copied from invoiceDzBean,
                                        // the summary shows person or company, the id is kept for
                                        // submit and the sheet closes.
                                        mViewModel.completeInvoice(invoiceDzBean).observe(WriteOrderActivity.this, bean -> {
                                            invoiceBean.setType(invoiceDzBean.getType1());
                                            invoiceBean.setTitle(invoiceDzBean.getType2());
                                            invoiceBean.setContentType(invoiceDzBean.getContentType());

                                                if (invoiceDzBean.getType2() == 0) {
                                                    invoiceBean.setPersonPhone(invoiceDzBean.getPersonPhone());
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())){
                                                        invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                    }

                                                } else if (invoiceDzBean.getType2() == 1) {

                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessName())){
                                                        invoiceBean.setBusinessName(invoiceDzBean.getBusinessName());
                                                    }

                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessCode())){
                                                        invoiceBean.setBusinessCode(invoiceDzBean.getBusinessCode());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getReceiverMail())){
                                                        invoiceBean.setReceiverMail(invoiceDzBean.getReceiverMail());
                                                    }

                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistAddress())){
                                                        invoiceBean.setBusinessRegistAddress(invoiceDzBean.getBusinessRegistAddress());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessRegistPhone())){
                                                        invoiceBean.setBusinessRegistPhone(invoiceDzBean.getBusinessRegistPhone());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessBank())){
                                                        invoiceBean.setBusinessBank(invoiceDzBean.getBusinessBank());
                                                    }
                                                    if (!TextUtils.isEmpty(invoiceDzBean.getBusinessAccount())){
                                                        invoiceBean.setBusinessAccount(invoiceDzBean.getBusinessAccount());
                                                    }
                                                }

                                            ToastUtils.showToast("电子发票状态保存成功");

                                            // The summary uses type2 at reply time and the company
                                            // name as typed.
                                            if (type2 == 0) {
                                                mTvInvoice.setText("普票(商品明细-个人)");
                                            } else if (type2 == 1) {
                                                mTvInvoice.setText("普票(商品明细-" + et_unit_name.getText().toString() + ")");
                                            }

                                            invoideId = bean.getId();
                                            bottomPopupView.dismiss();

                                        });

                                    } else if (type1 == 2) {
                                        // VAT save: content type is set and then forced to 2. The
                                        // receiver mobile is checked first, then all nine text
                                        // fields must be non-empty, then the tax code must be 18
                                        // characters.
                                        beannn.setContentType(contentType);
                                        beannn.setType1(2);
                                        beannn.setContentType(2);


                                        String unitName = et_unit_name_zz.getText().toString();
                                        String code = et_code_zz.getText().toString();
                                        String loginAdress = et_login_address_zz.getText().toString();
                                        String loginTell = et_login_tell_zz.getText().toString();
                                        String bankName = et_bank_name_zz.getText().toString();
                                        String bankNumber = et_bank_number_zz.getText().toString();
                                        rb_invoice_goods_information_zz.getText().toString();
                                        String name = et_name.getText().toString();
                                        String cell = et_cell_zz.getText().toString();
                                        String detailAdress = et_address_detail.getText().toString();
                                        String addre = address.getText().toString();

                                        boolean mobileNO = PhoneVerifyUtil.isMobileNO(cell);
                                        if (TextUtils.isEmpty(cell)) {
                                            Toast.makeText(WriteOrderActivity.this, "请填写收票人手机", Toast.LENGTH_LONG).show();
                                            return;
                                        } else if (!mobileNO) {
                                            Toast.makeText(WriteOrderActivity.this, "请输入有效的手机号码", Toast.LENGTH_LONG).show();
                                            return;
                                        } else {
                                            beannn.setReceiverPhone(cell);
                                        }


                                        if (!TextUtils.isEmpty(unitName) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(loginAdress) && !TextUtils.isEmpty(loginTell) && !TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(detailAdress) && !TextUtils.isEmpty(addre)) {
                                            if (code.length() != 18) {
                                                ToastUtils.showToastOnline("税号应必填18位");
                                                return;
                                            } else {
                                                beannn.setBusinessCode(code);
                                                beannn.setBusinessName(unitName);
                                                beannn.setBusinessRegistAddress(loginAdress);
                                                beannn.setBusinessRegistPhone(loginTell);
                                                beannn.setBusinessBank(bankName);
                                                beannn.setBusinessAccount(bankNumber);

                                                beannn.setReceiverName(name);
                                                beannn.setReceiverDetailAddress(detailAdress);

                                                // Province, city and district come from the last
                                                // address-picker result (name_p, name_c, name_t),
                                                // when one exists, not from the text shown in
                                                // tv_address_zz. The
                                                // district is sent only when name_t is non-empty.
                                                if (!TextUtils.isEmpty(name_t)) {
                                                    beannn.setReceiverProvince(name_p);
                                                    beannn.setReceiverCity(name_c);
                                                    beannn.setReceiverRegin(name_t);
                                                } else if (!TextUtils.isEmpty(name_p)) {
                                                    beannn.setReceiverProvince(name_p);
                                                    beannn.setReceiverCity(name_c);
                                                }

                                                // On reply the non-empty VAT fields become the saved
                                                // state, the summary shows the company name, the id
                                                // is kept and the sheet closes.
                                                mViewModel.completeInvoice(beannn).observe(WriteOrderActivity.this, bean -> {

                                                    invoiceBean.setType(beannn.getType1());
                                                    invoiceBean.setContentType(beannn.getContentType());
                                                    if (!TextUtils.isEmpty(beannn.getBusinessName())){
                                                        invoiceBean.setBusinessName(beannn.getBusinessName());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessCode())){
                                                        invoiceBean.setBusinessCode(beannn.getBusinessCode());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessRegistAddress())){
                                                        invoiceBean.setBusinessRegistAddress(beannn.getBusinessRegistAddress());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessRegistPhone())){
                                                        invoiceBean.setBusinessRegistPhone(beannn.getBusinessRegistPhone());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessBank())){
                                                        invoiceBean.setBusinessBank(beannn.getBusinessBank());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getBusinessAccount())){
                                                        invoiceBean.setBusinessAccount(beannn.getBusinessAccount());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getReceiverName())){
                                                        invoiceBean.setReceiverName(beannn.getReceiverName());
                                                    }
                                                    if (!TextUtils.isEmpty(beannn.getReceiverPhone())){
                                                        invoiceBean.setReceiverPhone(beannn.getReceiverPhone());
                                                    }

                                                    if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity()) && !TextUtils.isEmpty(beannn.getReceiverRegin())){
                                                        invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                        invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                        invoiceBean.setReceiverRegin(beannn.getReceiverRegin());
                                                    }else if (!TextUtils.isEmpty(beannn.getReceiverProvince()) && !TextUtils.isEmpty(beannn.getReceiverCity())){
                                                        invoiceBean.setReceiverProvince(beannn.getReceiverProvince());
                                                        invoiceBean.setReceiverCity(beannn.getReceiverCity());
                                                    }

                                                    if (!TextUtils.isEmpty(beannn.getReceiverDetailAddress())){
                                                        invoiceBean.setReceiverDetailAddress(beannn.getReceiverDetailAddress());
                                                    }

                                                    mTvInvoice.setText("专票(商品明细-" + et_unit_name_zz.getText().toString() + ")");

                                                    Toast.makeText(WriteOrderActivity.this, "增值税发票状态保存成功", Toast.LENGTH_LONG).show();
                                                    invoideId = bean.getId();
                                                    bottomPopupView.dismiss();

                                                });
                                            }
                                        } else {
                                            // With any field empty, a general message shows,
                                            // followed by the message for the first empty field in
                                            // form order.
                                            Toast.makeText(WriteOrderActivity.this, "增值税发票信息必须全部填写！", Toast.LENGTH_LONG).show();
                                            if (TextUtils.isEmpty(unitName)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写单位名称", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(code)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写纳税人识别码", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(loginAdress)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写注册地址", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(loginTell)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写注册电话", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(bankName)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写单位开户银行", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(bankNumber)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写银行账号", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(name)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写收票人姓名", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(addre)) {
                                                Toast.makeText(WriteOrderActivity.this, "请选择所在地区", Toast.LENGTH_LONG).show();
                                                return;
                                            } else if (TextUtils.isEmpty(detailAdress)) {
                                                Toast.makeText(WriteOrderActivity.this, "请填写详细地址", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                }
                            });

                        }
                    });

            bottomPopupView.setFocusable(true);
        }
        bottomPopupView.show();
    }






    /**
     * Notice dialog that only its own button closes; back and outside taps are disabled.
     */
    private void centerPopup() {
        knowCenterPopupView = (CenterPopupView) new XPopup.Builder(WriteOrderActivity.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(WriteOrderActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_invoice_know;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        Button btn_ok = findViewById(R.id.btn_ok);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                }).show();
    }



    /**
     * Express-way sheet with shipping and pickup pages in a tab layout; each opening builds a new
     * pager adapter over fragments and titles.
     */
    public void bottomPopupView2() {
        bottomPopupView2 = (BottomPopupView) new XPopup.Builder(WriteOrderActivity.this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(WriteOrderActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout._xpopup_shop_car_express_way;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TabLayout tablayout_express_way = findViewById(R.id.tablayout_express_way);
                        ViewPager vp_express_way = findViewById(R.id.vp_express_way);
                        ImageView iv_x_close = findViewById(R.id.iv_x_close);

                        if (!shopCarExpressFragment.isAdded() && !shopCarOnselfFragment.isAdded()) {
                            fragments.clear();
                            shopCarExpressFragment = new ShopCarExpressFragment();
                            shopCarOnselfFragment = new ShopCarOnselfFragment();
                            fragments.add(shopCarExpressFragment);
                            fragments.add(shopCarOnselfFragment);
                        }
                        // Titles are appended on each opening.
                        titles.add("快递运输");
                        titles.add("门店自提");
                        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int i) {
                                return fragments.get(i);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return titles.get(position);
                            }

                            @Override
                            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                super.destroyItem(container, position, object);
                            }
                        };
                        vp_express_way.setAdapter(adapter);
                        tablayout_express_way.setupWithViewPager(vp_express_way);

                        // Close dismisses the sheet, clears the page list and calls onDestroy on
                        // both fragments.
                        iv_x_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomPopupView2.dismiss();
                                fragments.clear();
                                shopCarExpressFragment.onDestroy();
                                shopCarOnselfFragment.onDestroy();
                            }
                        });

                    }

                }).show();

    }


    /**
     * 优惠券弹框
     */

    public void bottomPopupView3() {

        // Coupon sheet, rebuilt on each opening with a new adapter. The first opening loads
        // without a selection and later ones with the last snapshot; the tabs switch between the
        // usable and unusable lists.
        bottomPopupView3 = (BottomPopupView) new XPopup.Builder(WriteOrderActivity.this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(WriteOrderActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_shop_car_cheaper_ticket;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // Tab colours: the first marks the active tab, the second the inactive
                        // one.
                        final int color = getResources().getColor(R.color.color_9C1635);
                        final int color1 = getResources().getColor(R.color.color_9A9A9A);


                        TextView tv_use = findViewById(R.id.tv_use);
                        ImageView iv_x_close = findViewById(R.id.iv_x_close);

                        TextView tv_can_use = findViewById(R.id.tv_can_use);
                        ImageView iv_red_can_use = findViewById(R.id.iv_red_can_use);
                        TextView tv_cannot_use = findViewById(R.id.tv_cannot_use);
                        ImageView iv_cannot_use = findViewById(R.id.iv_cannot_use);
                        TextView tv_ok = findViewById(R.id.tv_ok);

                        RecyclerView coupon_rv = findViewById(R.id.coupon_rv);
                        LinearLayout ll_can_use = findViewById(R.id.ll_can_use);
                        LinearLayout ll_cannot_use = findViewById(R.id.ll_cannot_use);


                        List<Integer> productList = new ArrayList<>();

                        if (!ListUtils.isEmpty(responseCartStoreList)) {
                            for (int i = 0; i < responseCartStoreList.size(); i++) {
                                for (int j = 0; j < responseCartStoreList.get(i).getList().size(); j++) {
                                    productList.add(responseCartStoreList.get(i).getList().get(j).getId());
                                }
                            }
                        }

                        RequestOrderTicket requestOrderTicket = new RequestOrderTicket();
                        requestOrderTicket.setCalcAmount(moneyOne);
                        requestOrderTicket.setProductIdList(productList);
                        requestOrderTicket.setFreightAmount(freightAmount);
                        requestOrderTicket.setProductCount(productList.size());
                        requestOrderTicket.setCartStoreList(responseCartStoreList);
                        writeOrderCouponAdapter = new WriteOrderCouponAdapter(WriteOrderActivity.this);
                        coupon_rv.setAdapter(writeOrderCouponAdapter);
                        writeOrderCouponAdapter.setOnSelectClick(new WriteOrderCouponAdapter.OnSelectClick() {
                            @Override
                            public void onSelectClick(int couponType, double sub, List<CouponBean> idList, boolean isSelect, int couponId) {
                                // A tap locks further taps, takes the adapter's full list as
                                // couponBeanList, and adds the coupon id or removes every copy of
                                // it.
                                isCLick = false;
                                writeOrderCouponAdapter.setCLick(isCLick);
                                couponBeanList.clear();
                                couponBeanList.addAll(idList);
                                if (isSelect) {
                                    couponIdList.add(couponId);
                                } else {
                                    // The i-- keeps the index on the next element after a removal:
                                    // [4, 7, 7] minus 7 gives [4].
                                    for (int i = 0; i < couponIdList.size(); i++) {
                                        if (couponIdList.get(i) == couponId) {
                                            couponIdList.remove(i);
                                            i--;
                                        }
                                    }
                                }
                                // With a list to send, the coupons are re-priced. The reply
                                // refreshes the usable list, the freight coupons and
                                // suitableResult, then ticketAdapterInit(1) reloads the tab and
                                // ticketRefresh re-prices the order.
                                if (idList != null && idList.size() > 0) {
                                    List<Integer> productList = new ArrayList<>();

                                    if (!ListUtils.isEmpty(carList)) {
                                        for (int i = 0; i < carList.size(); i++) {
                                            for (int j = 0; j < carList.get(i).getList().size(); j++) {
                                                productList.add(carList.get(i).getList().get(j).getId());
                                            }
                                        }
                                    }

                                    RequestOrderTicket requestOrderTicket = new RequestOrderTicket();
                                    requestOrderTicket.setCalcAmount(moneyOne);
                                    requestOrderTicket.setUseType(0);
                                    requestOrderTicket.setProductIdList(productList);
                                    requestOrderTicket.setFreightAmount(freightAmount);
                                    requestOrderTicket.setProductCount(productList.size());
                                    requestOrderTicket.setCartStoreList(responseCartStoreList);
                                    requestOrderTicket.setCouponList(idList);
                                    requestOrderTicket.setMemberReceiveAddressList(addressList);

                                    mViewModel.orderTicket(requestOrderTicket)
                                            .observe(WriteOrderActivity.this, orderTicketBean -> {

                                                if (orderTicketBean != null) {
                                                    suitableResult = orderTicketBean.getSuitableResult();
                                                }

                                                yunFeijianListBeanList.clear();
                                                list.clear();

                                                if (orderTicketBean != null && !ListUtils.isEmpty(orderTicketBean.getCouponList())) {

                                                    for (int j = 0; j < orderTicketBean.getCouponList().size(); j++) {
                                                        List<ShopCouponBean.CouponListBean> orderTicketBeanCouponList = orderTicketBean.getCouponList();
                                                        // Selected (isSelect 0) freight coupons (couponType
                                                        // 3) are kept for submit.
                                                        if (orderTicketBean.getCouponList().get(j).getIsSelect() == 0 && orderTicketBean.getCouponList().get(j).getCouponType() == 3) {


                                                            yunFeijianListBeanList.add(new WriteOrderBean.CouponDtoBean.CouponListBean(orderTicketBeanCouponList.get(j).getAmount(),
                                                                    orderTicketBeanCouponList.get(j).getConditionSub(), orderTicketBeanCouponList.get(j).getConditionSubIos(), orderTicketBeanCouponList.get(j).getConditionTotal(),
                                                                    orderTicketBeanCouponList.get(j).getConditionUnit(), orderTicketBeanCouponList.get(j).getCouponType(), orderTicketBeanCouponList.get(j).getCreateTime(),
                                                                    orderTicketBeanCouponList.get(j).getEffectiveEndTime(), orderTicketBeanCouponList.get(j).getEffectiveStartTime(), orderTicketBeanCouponList.get(j).getEffectiveType(),
                                                                    orderTicketBeanCouponList.get(j).getGetInvalidDays(), null, orderTicketBeanCouponList.get(j).getId(), 0, orderTicketBeanCouponList.get(j).getIsSelect(), orderTicketBeanCouponList.get(j).getName(),
                                                                    orderTicketBeanCouponList.get(j).getPicBright(), orderTicketBeanCouponList.get(j).getPicDark(), null, orderTicketBeanCouponList.get(j).getServiceType(), orderTicketBeanCouponList.get(j).getSubDateStr(),
                                                                    orderTicketBeanCouponList.get(j).getUseStatus(), orderTicketBeanCouponList.get(j).getUseType()));
                                                        }

                                                        list.add(new CouponBean(orderTicketBean.getCouponList().get(j).getUseStatus(),
                                                                orderTicketBean.getCouponList().get(j).getCouponType(),
                                                                0, 0,
                                                                new BigDecimal(orderTicketBean.getCouponList().get(j).getAmount()),
                                                                new BigDecimal(orderTicketBean.getCouponList().get(j).getConditionSub()),
                                                                new BigDecimal(orderTicketBean.getCouponList().get(j).getConditionTotal()),
                                                                orderTicketBean.getCouponList().get(j).getEffectiveEndTime(),
                                                                orderTicketBean.getCouponList().get(j).getEffectiveStartTime(),
                                                                orderTicketBean.getCouponList().get(j).getId(),
                                                                orderTicketBean.getCouponList().get(j).getName(), null, orderTicketBean.getCouponList().get(j).getUseType(), null, null, orderTicketBean.getCouponList().get(j).getPicBright(),
                                                                orderTicketBean.getCouponList().get(j).getPicDark(), orderTicketBean.getCouponList().get(j).getServiceType(), orderTicketBean.getCouponList().get(j).getIsSelect(),
                                                                orderTicketBean.getCouponList().get(j).getConditionUnit(), orderTicketBean.getCouponList().get(j).getSubDateStr()));
                                                    }
                                                }
                                                // A non-empty reply replaces the adapter data and
                                                // couponBeanList.
                                                if (list != null && list.size() > 0) {
                                                    writeOrderCouponAdapter.setSelAlreadyBoolean(false);
                                                    Logger.d("list = %s", list.size());
                                                    writeOrderCouponAdapter.setData(list, 0);

                                                    couponBeanList.clear();
                                                    couponBeanList.addAll(list);


                                                }
                                                ticketAdapterInit(1);
                                                ticketRefresh();

                                            });


                                }

                            }
                        });

                        // isOne marks the first opening.
                        if (isOne == 0) {
                            ticketAdapterInit(0);
                            isOne = 1;
                        } else {
                            ticketAdapterInit(1);
                        }

                        // Unusable tab: shows unavailablelList and swaps tab colours.
                        ll_cannot_use.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Logger.d("list = %s", unavailablelList.size());

                                writeOrderCouponAdapter.setData(unavailablelList, 1);

                                tv_cannot_use.setTextColor(color);
                                tv_can_use.setTextColor(color1);
                                iv_cannot_use.setVisibility(View.VISIBLE);
                                iv_red_can_use.setVisibility(View.INVISIBLE);
                            }
                        });


                        // Usable tab: shows the usable list and swaps tab colours back.
                        ll_can_use.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Logger.d("list = %s", list.size());
                                writeOrderCouponAdapter.setData(list, 0);

                                tv_cannot_use.setTextColor(color1);
                                tv_can_use.setTextColor(color);
                                iv_cannot_use.setVisibility(View.INVISIBLE);
                                iv_red_can_use.setVisibility(View.VISIBLE);
                            }
                        });



                        tv_use.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the coupon rules page.
                                H5Activity.startActivity(WriteOrderActivity.this, Constants.COUPON_RULE_URL, "使用说明");
                            }
                        });
                        iv_x_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm only closes; each tap already applied its choice.
                                dismiss();
                            }
                        });
                    }

                }).show();

    }



    /**
     * 加载订单可用与不可用优惠券列表
     */
    private void ticketAdapterInit(int i) {
        // Loads usable and unusable coupons into the sheet's adapter. Argument 0 sends no coupon
        // list; any other value sends couponBeanListOrigin so the reply reflects the last
        // selection. It needs the adapter created by the coupon sheet.
        List<Integer> list = new ArrayList<>();
        if (carList != null) {
            for (int i1 = 0; i1 < carList.size(); i1++) {
                for (int j = 0; j < carList.get(i1).getList().size(); j++) {
                    list.add(carList.get(i1).getList().get(j).getId());
                }
            }
        }
        RequestOrderTicket requestOrderTicket = new RequestOrderTicket();
        requestOrderTicket.setCalcAmount(moneyOne);
        requestOrderTicket.setUseType(0);
        requestOrderTicket.setProductIdList(list);
        requestOrderTicket.setFreightAmount(freightAmount);
        requestOrderTicket.setProductCount(list.size());
        requestOrderTicket.setCartStoreList(responseCartStoreList);
        if (i != 0) {
            requestOrderTicket.setCouponList(couponBeanListOrigin);
        }
        requestOrderTicket.setMemberReceiveAddressList(addressList);
        Gson gson = new Gson();
        OrderTicketQueryJson orderTicketQueryJson = new OrderTicketQueryJson(Preferences.getUserID(), list);
        String s = gson.toJson(orderTicketQueryJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        NewRequestOrderTicket newRequestOrderTicket = new NewRequestOrderTicket(Preferences.getUserID(), list);
        mViewModel.orderTicket(
                requestOrderTicket
        ).observe(this, orderTicketBean -> {
            // Both lists and the freight coupons are emptied before refilling, so a null reply
            // leaves them empty and the adapter untouched.
            this.list.clear();
            unavailablelList.clear();
            yunFeijianListBeanList.clear();
            if (orderTicketBean != null) {
                suitableResult = orderTicketBean.getSuitableResult();
                // Reads both coupon lists of a non-null reply without null checks.
                for (int j = 0; j < orderTicketBean.getCouponList().size(); j++) {
                    List<ShopCouponBean.CouponListBean> couponList = orderTicketBean.getCouponList();
                    if (orderTicketBean.getCouponList().get(j).getIsSelect()
                            == 0) {
                        if (orderTicketBean.getCouponList().get(j).getCouponType() == 3) {
                            yunFeijianListBeanList.add(new WriteOrderBean.CouponDtoBean.CouponListBean(
                                    couponList.get(j).getAmount(),
                                    couponList.get(j).getConditionSub(),
                                    couponList.get(j).getConditionSubIos(),
                                    couponList.get(j).getConditionTotal(),
                                    couponList.get(j).getConditionUnit(),
                                    couponList.get(j).getCouponType(),
                                    couponList.get(j).getCreateTime(),
                                    couponList.get(j).getEffectiveEndTime(),
                                    couponList.get(j).getEffectiveStartTime(),
                                    couponList.get(j).getEffectiveType(),
                                    couponList.get(j).getGetInvalidDays(),
                                    null,
                                    couponList.get(j).getId(),
                                    0,
                                    couponList.get(j).getIsSelect(),
                                    couponList.get(j).getName(),
                                    couponList.get(j).getPicBright(),
                                    couponList.get(j).getPicDark(),
                                    null,
                                    couponList.get(j).getServiceType(),
                                    couponList.get(j).getSubDateStr(),
                                    couponList.get(j).getUseStatus(),
                                    couponList.get(j).getUseType()));


                        }
                    }
                    this.list.add(new CouponBean(

                            orderTicketBean.getCouponList().get(j).getUseStatus(),
                            orderTicketBean.getCouponList().get(j).getCouponType(),
                            0,
                            0,
                            new BigDecimal(orderTicketBean.getCouponList().get(j).getAmount()),
                            new BigDecimal(orderTicketBean.getCouponList().get(j).getConditionSub()),
                            new BigDecimal(orderTicketBean.getCouponList().get(j).getConditionTotal()),
                            orderTicketBean.getCouponList().get(j).getEffectiveEndTime(),
                            orderTicketBean.getCouponList().get(j).getEffectiveStartTime(),
                            orderTicketBean.getCouponList().get(j).getId(),
                            orderTicketBean.getCouponList().get(j).getName(),

                            null,
                            orderTicketBean.getCouponList().get(j).getUseType(),

                            null,
                            null,
                            orderTicketBean.getCouponList().get(j).getPicBright(),
                            orderTicketBean.getCouponList().get(j).getPicDark(),
                            orderTicketBean.getCouponList().get(j).getServiceType(),
                            orderTicketBean.getCouponList().get(j).getIsSelect(),
                            orderTicketBean.getCouponList().get(j).getConditionUnit(),
                            orderTicketBean.getCouponList().get(j).getSubDateStr()


                    ));
                }
                for (int j = 0; j < orderTicketBean.getUnUsableCouponList().size(); j++) {
                    unavailablelList.add(new CouponBean(
                            orderTicketBean.getUnUsableCouponList().get(j).getUseStatus(),
                            orderTicketBean.getUnUsableCouponList().get(j).getCouponType(),
                            0,
                            0,
                            new BigDecimal(orderTicketBean.getUnUsableCouponList().get(j).getAmount()),
                            new BigDecimal(orderTicketBean.getUnUsableCouponList().get(j).getConditionSub()),
                            new BigDecimal(orderTicketBean.getUnUsableCouponList().get(j).getConditionTotal()),
                            orderTicketBean.getUnUsableCouponList().get(j).getEffectiveEndTime(),
                            orderTicketBean.getUnUsableCouponList().get(j).getEffectiveStartTime(),
                            orderTicketBean.getUnUsableCouponList().get(j).getId(),
                            orderTicketBean.getUnUsableCouponList().get(j).getName(),
                            null,
                            orderTicketBean.getUnUsableCouponList().get(j).getUseType(),
                            null,
                            null,

                            orderTicketBean.getUnUsableCouponList().get(j).getPicBright(),
                            orderTicketBean.getUnUsableCouponList().get(j).getPicDark(),
                            orderTicketBean.getUnUsableCouponList().get(j).getServiceType(),
                            orderTicketBean.getUnUsableCouponList().get(j).getIsSelect(),
                            orderTicketBean.getUnUsableCouponList().get(j).getConditionUnit(),
                            orderTicketBean.getUnUsableCouponList().get(j).getSubDateStr()

                    ));
                }

            }
            // Only a non-empty usable list updates the adapter and unlocks taps.
            if (this.list != null && this.list.size() > 0) {
                Logger.d("list = %s", this.list.size());
                writeOrderCouponAdapter.setData(this.list, 0);
                isCLick = true;
                writeOrderCouponAdapter.setCLick(isCLick);
            }
        });

    }


    /**
     * 优惠券重新结算
     */
    private void refreshList(int i) {
        // Re-queries coupons with couponBeanList and useType i, then shows the reply in tab i, or
        // clears the adapter when nothing usable comes back. carList must be non-null.
        List<Integer> list = new ArrayList<>();
        for (int j = 0; j < carList.size(); j++) {
            for (int j1 = 0; j1 < carList.get(j).getList().size(); j1++) {
                list.add(carList.get(j).getList().get(j1).getId());
            }
        }
        RequestOrderTicket requestOrderTicket = new RequestOrderTicket();
        requestOrderTicket.setCalcAmount(moneyOne);
        requestOrderTicket.setUseType(i);
        requestOrderTicket.setProductIdList(list);
        requestOrderTicket.setFreightAmount(freightAmount);
        requestOrderTicket.setCouponList(couponBeanList);
        requestOrderTicket.setProductCount(list.size());
        requestOrderTicket.setCartStoreList(responseCartStoreList);
        requestOrderTicket.setMemberReceiveAddressList(addressList);
        mViewModel.orderTicket(
                requestOrderTicket
        ).observe(this, orderTicketBean -> {
            this.list.clear();
            yunFeijianListBeanList.clear();
            for (int j = 0; j < orderTicketBean.getCouponList().size(); j++) {
                List<ShopCouponBean.CouponListBean> couponList = orderTicketBean.getCouponList();
                if (orderTicketBean.getCouponList().get(j).getIsSelect()
                        == 0) {
                    if (orderTicketBean.getCouponList().get(j).getCouponType() == 3) {
                        yunFeijianListBeanList.add(new WriteOrderBean.CouponDtoBean.CouponListBean(
                                couponList.get(j).getAmount(),
                                couponList.get(j).getConditionSub(),
                                couponList.get(j).getConditionSubIos(),
                                couponList.get(j).getConditionTotal(),
                                couponList.get(j).getConditionUnit(),
                                couponList.get(j).getCouponType(),
                                couponList.get(j).getCreateTime(),
                                couponList.get(j).getEffectiveEndTime(),
                                couponList.get(j).getEffectiveStartTime(),
                                couponList.get(j).getEffectiveType(),
                                couponList.get(j).getGetInvalidDays(),
                                null,
                                couponList.get(j).getId(),
                                0,
                                couponList.get(j).getIsSelect(),
                                couponList.get(j).getName(),
                                couponList.get(j).getPicBright(),
                                couponList.get(j).getPicDark(),
                                null,
                                couponList.get(j).getServiceType(),
                                couponList.get(j).getSubDateStr(),
                                couponList.get(j).getUseStatus(),
                                couponList.get(j).getUseType()));


                    }
                }
                this.list.add(new CouponBean(
                        orderTicketBean.getCouponList().get(j).getUseStatus(),
                        orderTicketBean.getCouponList().get(j).getCouponType(),
                        0,
                        0,
                        new BigDecimal(orderTicketBean.getCouponList().get(j).getAmount()),
                        new BigDecimal(orderTicketBean.getCouponList().get(j).getConditionSub()),
                        new BigDecimal(orderTicketBean.getCouponList().get(j).getConditionTotal()),
                        orderTicketBean.getCouponList().get(j).getEffectiveEndTime(),
                        orderTicketBean.getCouponList().get(j).getEffectiveStartTime(),
                        orderTicketBean.getCouponList().get(j).getId(),
                        orderTicketBean.getCouponList().get(j).getName(),

                        null,
                        orderTicketBean.getCouponList().get(j).getUseType(),

                        null,
                        null,
                        orderTicketBean.getCouponList().get(j).getPicBright(),
                        orderTicketBean.getCouponList().get(j).getPicDark(),
                        orderTicketBean.getCouponList().get(j).getServiceType(),
                        orderTicketBean.getCouponList().get(j).getIsSelect(),
                        orderTicketBean.getCouponList().get(j).getConditionUnit(),
                        orderTicketBean.getCouponList().get(j).getSubDateStr()


                ));
            }

            if (this.list != null && this.list.size() > 0) {
                Logger.d("list = %s", this.list.size());
                writeOrderCouponAdapter.setData(this.list, i);

            } else {
                writeOrderCouponAdapter.clearList();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("WriteOrderActivity", "onActivityResult: " + resultCode + "--" + requestCode);
        // Results: 291/291 carries a picked AddressBean under "myBean"; 999/666 follows adding an
        // address and reloads both address lists; 291/222 reloads the default address; request 2
        // returns a regular-purchase plan. The address cases re-price with ticketRefresh.
        if (requestCode == 291 && resultCode == 291) {
            Bundle bundle = data.getExtras();
            AddressBean addressBean = (AddressBean) bundle.getSerializable("myBean");
            addressId = addressBean.getId();
            changeAddress(addressBean);
            ticketRefresh();
        } else if (requestCode == 999 && resultCode == 666) {
            writeMethodKDData();
            addressInit();
            ticketRefresh();
        } else if (requestCode == 291 && resultCode == 222) {
            addressInit();
            ticketRefresh();
        } else if (requestCode == 2) {
            if (data != null) {
                // Plan fields are taken as returned, absent ones becoming 0 or null.
                planType = data.getIntExtra("planType", 0);
                planDesc = data.getStringExtra("planDesc");
                planNum = data.getStringExtra("planNum");
                PhaseNum = data.getStringExtra("PhaseNum");
                OrderNum = data.getStringExtra("OrderNum");
                riqiBeans = (ArrayList<RiqiBean>) data.getSerializableExtra("riqiBeans");
                riqiBeanList = (ArrayList<String>) data.getSerializableExtra("riqiBeanList");
                timeList = (ArrayList<String>) data.getSerializableExtra("timeList");
                isSelectPoision = data.getIntExtra("isSelectPoision", 0);
                productCount = data.getIntExtra("productCount", 0);
                // productCount replaces the first item's quantity in bean and carList, 0 when the
                // extra is absent; initData then re-prices with it.
                tv_dingqigou.setText(planDesc);
                bean.getList().get(0).setQuantity(productCount);
                carList.get(0).getList().get(0).setQuantity(productCount);
                initData();
            }
        }

    }




    /**
     * Reloads saved addresses and shows the default one (defaultStatus 0), or the first address
     * when none is default; it returns as soon as the default is found.
     */
    private void addressInit() {
        mViewModel.getAddress().observe(this, addressBeans -> {
            if (addressBeans != null && addressBeans.size() > 0) {
                rl_no_address.setVisibility(View.GONE);
                rl_yes_address.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.GONE);
                for (int i = 0; i < addressBeans.size(); i++) {
                    if (addressBeans.get(i).getDefaultStatus() == 0) {

                        mIvN2.setVisibility(View.VISIBLE);

                        addressId = addressBeans.get(i).getId();
                        AddressBean addressBean = addressBeans.get(i);
                        mTvAddressWriteOrder.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
                        mTvDetailAddressWriteOrder.setText(addressBean.getDetailAddress());
                        mTvCallWriteOrder.setText(addressBean.getName() + " " + addressBean.getPhoneNumber());
                        String tag = addressBean.getTag();
                        if (tag != null && tag.length() > 0) {
                            tv_tag.setVisibility(View.VISIBLE);
                            tv_tag.setText(tag);

                        }

                        return;

                    } else {
                        mIvN2.setVisibility(View.GONE);

                        addressId = addressBeans.get(0).getId();
                        AddressBean addressBean = addressBeans.get(0);
                        mTvAddressWriteOrder.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
                        mTvDetailAddressWriteOrder.setText(addressBean.getDetailAddress());
                        mTvCallWriteOrder.setText(addressBean.getName() + " " + addressBean.getPhoneNumber());
                        String tag = addressBean.getTag();
                        if (tag != null && tag.length() > 0) {
                            tv_tag.setVisibility(View.VISIBLE);
                            tv_tag.setText(tag);
                        }
                    }
                }

            }
        });
    }


    /**
     * Shows the given address. The tag label appears whenever the tag is non-null, even when
     * empty; the default badge follows defaultStatus 0.
     */
    private void changeAddress(AddressBean addressBean) {
        mTvAddressWriteOrder.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
        mTvDetailAddressWriteOrder.setText(addressBean.getDetailAddress());
        mTvCallWriteOrder.setText(addressBean.getName() + " " + addressBean.getPhoneNumber());
        String tag = addressBean.getTag();
        if (tag != null) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(tag);
        } else {
            tv_tag.setVisibility(View.GONE);
        }
        if (addressBean.getDefaultStatus() == 0) {
            mIvN2.setVisibility(View.VISIBLE);
        } else {
            mIvN2.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

}
