package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.UmsInvoiceBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.OmsFullReductionGiftProductDto;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.QuerySelfTakeList;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteAdressBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {
    WriteOrderBean lBean = new WriteOrderBean();
    private static int type1 = 1,//这是针对积分换购
    type2;//积分换购购买

    /**
     * Always two decimals with at least one integer digit, so 0.5 gives "0.50". DecimalFormat
     * rounds half-even by default, so 1.125 gives "1.12".
     */
    DecimalFormat df = new DecimalFormat("#####0.00");


    private WriteOrderRequestBean bean;
    private List<ShoppingCarDataBean> carList;
    WriteAdapter writeAdapter;
    private RelativeLayout rl_no_address;//没有地址
    private RelativeLayout rl_yes_address;
    private RelativeLayout rl_open;
    private View view_open;
    private LinearLayout ll_huangou;
    private LinearLayout ll_manJian;
    private LinearLayout ll_yuyouyouhui;//预售优惠活动标记显示
    private TextView tv_manjian_price;//满减价格
    private TextView tv_yushou_price;//预售阶梯优惠

    UmsInvoiceBean invoiceBean = new UmsInvoiceBean();
    private int invoiceLimit = 0;
    private List<WriteOrderBean.CartStoreListBean> responseCartStoreList;//该参数专门为了活动使用（只判断第一个商品的活动是否存在）
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> couponListBeanList;
    private double freightAmount;
    private BigDecimal fullReductionAmount;
    private HashMap<String, String> generateConfirmOrderPurchaseQuantity;
    private String offlineShip_xianxiadian;//线下门店Id
    /**
     * null means express delivery. It holds a store id once self pickup has been applied.
     */
    private String offlineShipId = null;
    private String orderDeliveryType = null;
    private List<QuerySelfTakeList> querySelfTakeLists;
    private TextView mTvAddressWriteOrder;
    private TextView mTvDetailAddressWriteOrder;
    private TextView mTvCallWriteOrder;
    private TextView mIvN2;
    private int addressId = 0;

    private int menuId;//如果点击了 配餐 我要定制最终返回的一个id
    private TextView mothed_type;
    private SaveOrderBean saveOrderBean = new SaveOrderBean();
    private TextView mTvCheapPrice;
    private TextView mTvFreightPrice;
    private TextView mTvCheapTicket;
    private TextView mTvTotalPrice;
    private TextView mTvInvoice;
    private TextView mTvGoodsPrice;
    /**
     * Stays -1 until the first order response sets the payable amount.
     */
    private double totalAmount =  -1;//该值为结算的支付金额值
    private int type;//Pick提过来的参数 表示这个东西 是那个活动过来的数据
    private int unit = 0;
    private TextView tv_tag;//首先默认地址的标签
    private RelativeLayout rl_yes_write_mothed;//有填写配送信息的 方式
    private TextView tv_name;//门店自提 用户名字
    private TextView tv_address;//门店自提 用户的地址
    private List<WriteOrderBean.CartStoreListBean> myCartStoreList = new ArrayList<>();
    private TextView tv_dabao_price;//菜品预约上门 打包费
    private int activityId;//活动id
    private int activityId_gouwuche_miaosha;
    private int activityFlag_gouwuche_miaosha;
    private int ontrailOrderId;
    private int parentOrderId;
    private int yuShouPriceType;
    private boolean isMiaoShao;
    private List<OmsFullReductionGiftProductDto> reductionGiftProductDtos = new ArrayList<>();//满赠商品list
    private RelativeLayout rl_manzeng_info;//满赠信息的布局
    private TextView tv_manzeng_warn;//满赠信息
    private TextView tv_manzeng_good_title;//单张满赠商品标题
    private TextView tv_manzeng_good_price;//单张满赠商品价格

    private TextView tv_manzeng_good_count;//单张满赠商品数量
    private TextView tv_manzeng_count;//多张满赠商品数量
    private ImageView iv_manzeng_good;//单个商品
    private ImageView iv1_goods_manzeng, iv2_goods_manzeng, iv3_goods_manzeng, iv4_goods_manzeng;//多张满赠商品
    private RelativeLayout rl_manzeng_good;//单张商品布局
    private RelativeLayout rl_manzeng_good_more;//多张商品布局
    private List<WriteOrderBean.MemberReceiveAddressListBean> addressList = new ArrayList<>();
    private TextView tv_price_heji;//商品合计
    private ImageView pei; // 配送方式
    private TextView tv_kuaidiyunshu;//快递运输
    private int isVirtualOrder = 0;//是否是虚拟商品（无需物流）
    private TextView tv_youhuijuan_count;//可用优惠卷
    private TextView tv_full_reduce;//满减优惠金额
    private List<CouponBean> list = new ArrayList<>();

    private TextView tv_mendianziti;//门店自提
    private int deliveryTypes1 = 0;//配送方式 1自提
    private int payMode = 1;
    private int activity_flag;
    private int pintuan_tag;
    private int mainCategoryId;//主分类id
    private int productMainCategoryId;//产品主分类id
    private int dingqigou;//特判定期购2

    private TextView tv_change_reduce;//换购优惠金额

    private int mRightsCardStatus = -1;//查询权益卡结果
    private String rightsCardAmount;//权益卡总额度
    private long crowdFundingId;//众筹Id
    private long crowdFundingGradingId;//众筹档位ID
    private TextView tv_already_choose_count;
    private double moneyOne;
    /**
     * Index into querySelfTakeLists used whenever self pickup is applied.
     */
    private int mDeliveryDeful = 0;
    /**
     * Cleared only on the first type 16 response with delivery type 2.
     */
    private boolean isFirst = true;
    private TextView tvRightsCount;//权益卡可选次

    private Integer newParentOrderId;//之前发起的拼团orderId
    private int openGroupFlag;//是否拼团标识

    private WriteAdressBean writeAdressBean;//预售的配送方式选择
    private TextView tv_chuzhika_count;//储值卡可选张数
    private WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    private LinearLayout ll_manjianyouhui;
    private int activityIds;//活动id


    private void initData() {
        activityIds = getIntent().getIntExtra("activityId", 0);
        GetOrderInfoBean bean = new GetOrderInfoBean();
        bean.setPayMode(payMode);
        Log.d("WriteOrderActivity", "saveOrder: 2222");
        bean.setPurchaseQuantity(generateConfirmOrderPurchaseQuantity);

        // 0 means no address chosen yet, so the field is left out of the request.
        if (addressId != 0) {
            bean.setAddressId(addressId);
        }
        // activity_flag 6, 1 and 5 are checked before type, so they win over the type switch. They
        // read the first entry of this.bean's list and of carList, so both must be non-empty.
        if (activity_flag == 6) {
            bean.setAddressId(addressId);
            // The address id is sent even when it is 0, unlike the guarded set above.
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setProductId(this.carList.get(0).getList().get(0).getProductId() + "");
            bean.setStoreId(this.carList.get(0).getStoreId());
            bean.setStoreName(this.carList.get(0).getStoreName());
            bean.setProductAttrKey(this.carList.get(0).getList().get(0).getProductAttrKey());
            // dingqigou 2 marks this purchase as order type 14 and takes the activity id from the
            // first cart line.
            if (dingqigou == 2) {

                bean.setActivityId(this.carList.get(0).getList().get(0).getActivityid());

                bean.setOrderType(14);//定期购订单

            }
        } else if (activity_flag == 1) {//秒杀 商城列表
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
                    // This loop runs after the isMiaoShao block, so a cart line with activity type
                    // 11 turns the order type to 11 even when 1 was set above. When several lines
                    // qualify, the last one with a non-null activity id supplies the id.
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


                    // type is overwritten with pintuan_tag here, so the tag chosen below, the
                    // later response checks for types 7 and 10, and the invoice check all see the
                    // group-buy tag, not 3. A later call of initData also switches on the new
                    // value.
                    type = pintuan_tag;
                    break;
                case 6://积分换购购买
                    // The trial order and activity ids go into saveOrderBean only when the list
                    // has items. The request bean always gets both.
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
                    if (this.addressId != 0) {
                        bean.setAddressId(addressId);
                    }
                    // Unlike the other cases this one guards against a null or empty cart and item
                    // list.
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
                    // menuId -1 means no recipe was chosen, and then no order type or recipe is
                    // sent.
                    if (menuId != -1) {
                        bean.setOrderType(10);//定制订单
                        bean.setRecipesId(menuId);
                        bean.setMainCategoryId(mainCategoryId);
                    }
                    break;
                case 12://权益订单
                    bean.setOrderType(12);
                    bean.setActivityId(activityId);
                    break;
                case 16://线下积分
                    bean.setOfflineShopId(offlineShip_xianxiadian);
                    bean.setOrderType(16);
                    break;
                default:
                    break;
            }
        }

        // Tag 0 is the own cart, 4 is type 16 and 1 is everything else. A virtual order overrides
        // all of them with 2, because that check runs last.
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
        // The lambda parameter shadows the lBean field. The field is only replaced further down,
        // once the response has been applied.
        mViewModel.writeOrder(bean).observe(this, (lBean) -> {
            // The callback reads getCalcAmount() and the first line of the first store here before
            // any null check, so every response must carry both.
            tv_dabao_price.setText(lBean.getCalcAmount().getPromotionAmount() + "元");

            //查询结果记录
            mRightsCardStatus = lBean.getRightsCardStatus();
            //存储权益卡总额度
            rightsCardAmount = lBean.getRightsCardAmount();
            // Main category id is taken from the first line of the first store.
            productMainCategoryId = lBean.getCartStoreList().get(0).getList().get(0).getProductMainCategoryId();
            if (activity_flag == 5) {
                if (yuShouPriceType != 0) {
                    //预售阶梯优惠布局
                    ll_yuyouyouhui.setVisibility(View.VISIBLE);
                    //赋值
                    tv_yushou_price.setText(lBean.getCalcAmount().getPromotionAmount() + "元");
                }
            }

            // The full-reduction label shows the promotion amount, the same value as the packing
            // fee and the presale discount.
            tv_manjian_price.setText("-¥" + lBean.getCalcAmount().getPromotionAmount() + "元");

            Logger.d("配送方式：deliveryType = %s", lBean.getDeliveryTypes());
            //配送方式 1 门店自提
            deliveryTypes1 = lBean.getDeliveryTypes();
            // Delivery type 0 hides self pickup. Type 1 switches the page to self pickup at index
            // mDeliveryDeful, which must lie inside querySelfTakeLists.
            if (lBean.getDeliveryTypes() == 0) {
                tv_mendianziti.setVisibility(View.GONE);
                setMethed(0);
            }
            if (lBean.getDeliveryTypes() == 1) {
                rl_yes_address.setVisibility(View.GONE);
                rl_no_address.setVisibility(View.GONE);
                rl_yes_write_mothed.setVisibility(View.VISIBLE);
                mothed_type.setText("门店自提");
                if (querySelfTakeLists != null) {
                    tv_name.setText(querySelfTakeLists.get(mDeliveryDeful).getName());
                    tv_address.setText(querySelfTakeLists.get(mDeliveryDeful).getAddress());
                    // Setting offlineShipId here is what later hides freight from the totals.
                    offlineShipId = querySelfTakeLists.get(mDeliveryDeful).getId() + "";
                }
                orderDeliveryType = "1";
                tv_kuaidiyunshu.setVisibility(View.GONE);
                setMethed(1);
            }
            // For type 16 a delivery type of 2 switches to self pickup only on the first response.
            // isFirst is then cleared, so later refreshes leave the user's chosen method alone.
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
            if (storedValueCardWrapperDto != null) {
                // The pay-password flag is written to a shared static, so it outlives this screen.
                Constants.isPayPassword = storedValueCardWrapperDto.getIsPayPassword();
                tv_chuzhika_count.setVisibility(View.VISIBLE);
                tv_chuzhika_count.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");

                tvRightsCount.setVisibility(View.VISIBLE);
                tvRightsCount.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");


            }

            //拼团、秒杀、预售不使用优惠卷
            if ((getIntent().getSerializableExtra("activity_flag") == null ? false : activity_flag == 2) || activity_flag == 1 || activity_flag == 5 || isMiaoShao || (!(carList == null || carList.get(0).getList() == null || carList.get(0).getList().get(0).getActivityFlag() == null) && ("3".equals(carList.get(0).getList().get(0).getActivityFlag())) && pintuan_tag == 5)) {
                if (calcAmount == null) {
                    calcAmount = new WriteOrderBean.CalcAmountBean();
                }
                calcAmount.setFullReductionAmount(null);
                if (pintuan_tag != 5 && activity_flag != 5) {
                    // Without coupons the pay amount is rebuilt as goods total plus freight. For
                    // example, 100.00 plus 10.00 freight gives 110.00. Group buy (pintuan_tag 5)
                    // and presale (flag 5) keep the pay amount the server sent.
                    calcAmount.setPayAmount(calcAmount.getTotalAmount() + calcAmount.getFreightAmount());
                }

                calcAmount.setCouponCount(new BigDecimal(0));

                calcAmount.setCouponAmount(new BigDecimal(0));

            }

            // Reset to a new empty list on every response.
            couponListBeanList = new ArrayList<>();

            if (lBean != null) {
                if (lBean.getCalcAmount() != null) {
                    if (lBean.getCalcAmount().getFullReductionAmount() != null) {
                        BigDecimal fullReductionAmount = lBean.getCalcAmount().getFullReductionAmount();
                        // Only a strictly positive amount shows the row. Zero or a negative value
                        // leaves its visibility as it was, and null hides it.
                        if (fullReductionAmount.compareTo(BigDecimal.ZERO) == 1) {
                            ll_manJian.setVisibility(View.VISIBLE);
                            tv_full_reduce.setText("-¥" + fullReductionAmount);
                        }
                    } else {
                        ll_manJian.setVisibility(View.GONE);
                    }
                }

                if (lBean.getCalcAmount() != null) {
                    if (lBean.getCalcAmount().getExchangeDisCountAmount() != null) {
                        BigDecimal exchangeDisCountAmount = lBean.getCalcAmount().getExchangeDisCountAmount();
                        // Same rule as full reduction: positive shows, zero keeps, null hides.
                        if (exchangeDisCountAmount.compareTo(BigDecimal.ZERO) == 1) {
                            ll_huangou.setVisibility(View.VISIBLE);
                            tv_change_reduce.setText("-¥" + exchangeDisCountAmount);
                        }
                    } else {
                        ll_huangou.setVisibility(View.GONE);
                    }
                }
                Integer fullReductionGiftFlag = lBean.getFullReductionGiftFlag();
                if (fullReductionGiftFlag != null) {
                    // Gift flag 0 shows the gift block and 1 hides it. Any other value leaves it
                    // untouched.
                    if (fullReductionGiftFlag == 0) {
                        rl_manzeng_info.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(lBean.getFullReductionGiftStr())) {
                            tv_manzeng_warn.setText(lBean.getFullReductionGiftStr());
                        }
                        if (lBean.getReductionGiftProductDtos() != null && lBean.getReductionGiftProductDtos().size() > 0) {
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
                int invoiceLimit = lBean.getInvoiceLimit();
                this.invoiceLimit = invoiceLimit;
                // The field is updated before the visibility check so later screens see the latest
                // limit.
                if (invoiceLimit == 0) {//0表示不显示
                    rl_open.setVisibility(View.GONE);
                    view_open.setVisibility(View.GONE);
                } else {
                    rl_open.setVisibility(View.VISIBLE);
                    view_open.setVisibility(View.VISIBLE);
                }
                this.lBean = lBean;
                responseCartStoreList = lBean.getCartStoreList();
                // unit counts cart lines, not item quantities. For example, two stores with 2 and
                // 3 lines give 5, shown as "(5件)" after the total.
                unit = 0;
                if (!ListUtils.isEmpty(responseCartStoreList)) {
                    for (int i = 0; i < responseCartStoreList.size(); i++) {
                        if (!ListUtils.isEmpty(responseCartStoreList.get(i).getList())) {
                            for (int j = 0; j < responseCartStoreList.get(i).getList().size(); j++) {
                                unit++;
                            }
                        }
                    }
                    // Activity id and flag come from the first line of the first store only.
                    if (!ListUtils.isEmpty(responseCartStoreList.get(0).getList())) {
                        activityId_gouwuche_miaosha = responseCartStoreList.get(0).getList().get(0).getActivityId();
                        activityFlag_gouwuche_miaosha = responseCartStoreList.get(0).getList().get(0).getActivityFlag();
                        Logger.d("购物车activityId = %s , activityFlag = %s", activityId_gouwuche_miaosha, activityFlag_gouwuche_miaosha);
                    }
                    // The list is refilled in place rather than replaced, so anything holding this
                    // reference sees the new entries. An empty store list skips this and keeps the
                    // previous entries.
                    myCartStoreList.clear();
                    myCartStoreList.addAll(responseCartStoreList);

                }
                writeAdapter.setActivityFlag(activity_flag);
                Logger.d("myCartStoreList = %s", myCartStoreList.toString());
                writeAdapter.notifyDataSetChanged();


                // More than one store hides the delivery-method icon.
                if (myCartStoreList.size() > 1) {
                    pei.setVisibility(View.GONE);
                } else {
                    pei.setVisibility(View.VISIBLE);
                }

                //支付总金额
                moneyOne = lBean.getCalcAmount().getTotalAmount();
                totalAmount = lBean.getCalcAmount().getPayAmount();
                mTvGoodsPrice.setText("¥" + df.format(lBean.getCalcAmount().getTotalAmount()));
                freightAmount = lBean.getCalcAmount().getFreightAmount();

                // offlineShipId is non-null only after self pickup was applied. In that case
                // freight is shown as zero and subtracted from the pay amount. For example, pay
                // 58.00 with freight 8.00 shows 50.00.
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

                if (MathUtil.bigDecimalToDouble(lBean.getCalcAmount().getCouponCount(), 0) == 0) {
                    tv_already_choose_count.setVisibility(View.GONE);
                } else {
                    tv_already_choose_count.setText("已选" + lBean.getCalcAmount().getCouponCount() + "张");
                }


                //点餐和配餐显示促销优惠金额
                if (type == 7 || type == 10) {
                    String price = df.format(lBean.getCalcAmount().getPromotionAmount());
                    mTvCheapTicket.setText("优惠¥" + price);
                } else {
                    if (lBean.getCalcAmount().getCouponAmount() != null) {
                        int compareTo = lBean.getCalcAmount().getCouponAmount().compareTo(BigDecimal.ZERO);
                        // A positive coupon amount shows "优惠¥x". Zero clears the text. A negative
                        // value or null leaves the previous text.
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
                        // Unlike the label above, zero or less shows "-¥0.00" here.
                        if (lBean.getCalcAmount().getCouponAmount().compareTo(BigDecimal.ZERO) == 1) {
                            String price = df.format(lBean.getCalcAmount().getCouponAmount());
                            mTvCheapPrice.setText("-¥" + price);

                        } else {
                            mTvCheapPrice.setText("-¥0.00");
                        }

                    }
                    int isSelect = 0;

                    if (lBean.getCouponDto() != null) {
                        if (!ListUtils.isEmpty(lBean.getCouponDto().getCouponList())) {
                            for (int i = 0; i < lBean.getCouponDto().getCouponList().size(); i++) {
                                // A coupon counts as selected only when its isSelect renders as
                                // the text "0.0", so a floating zero matches while "0", "1.0" or
                                // null do not.
                                if ("0.0".equals(lBean.getCouponDto().getCouponList().get(i).getIsSelect() + "")) {
                                    isSelect++;
                                }
                            }
                        }
                    }
                    if (isSelect != 0) {
                        tv_youhuijuan_count.setVisibility(View.VISIBLE);
                        tv_youhuijuan_count.setText("已选" + isSelect + "张");
                    } else {
                        tv_youhuijuan_count.setVisibility(View.VISIBLE);
                        // With nothing selected the label shows how many coupons are offered. With
                        // no couponDto at all it shows isSelect, which is 0 here.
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
                // A server invoice replaces the local one, and the label resets to no invoice.
                if (lBean.getUmsInvoice() != null) {
                    bean1 = lBean.getUmsInvoice();
                    invoiceBean = bean1;
                    if (invoiceBean != null) {
                        mTvInvoice.setText("不开发票");
                    }
                }
            }
            // Runs after every response, once all fields above are set.
            newInitView();
        });
    }


    /**
     * 没有选择地址 默认选择了一个
     */
    private void defaultAddress(List<WriteOrderBean.MemberReceiveAddressListBean> addressList, WriteOrderBean bean) {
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

}
